package com.cymelia.printerdb.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cymelia.printerdb.database.entity.XeroxRetailSupplierEntity

@Dao
interface XeroxRetailSupplierDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addXeroxRetailSupplier(xeroxRetailSupplierEntity: XeroxRetailSupplierEntity)

    /**
     * A null suppliesPlan never matches under SQL "=", so it returns null. Timezone is compared as
     * an exact double.
     */
    @Query("SELECT * FROM com_cymelia_retail_supplier_service WHERE supplies_plan = :suppliesPlan AND timezone = :timezoneDecimalValue LIMIT 1")
    fun getSupplierDetailsByLocale(suppliesPlan: Int?, timezoneDecimalValue: Double): XeroxRetailSupplierEntity?

    @Query("SELECT * FROM com_cymelia_retail_supplier_service")
    fun getAllXeroxSupplierDetails(): List<XeroxRetailSupplierEntity>?

    @Update
    fun updateXeroxSupplierDetails(xeroxRetailSupplierEntity: XeroxRetailSupplierEntity)
}
