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
     * A null suppliesPlan never matches under SQL "=", so it returns null. The timezone offset
     * matches a row whose UTC range holds it, both ends included.
     */
    @Query("SELECT * FROM secondary_order_supplier_details WHERE secondary_supplies_plan = :suppliesPlan AND :timezoneDecimalValue BETWEEN secondary_utc_lower AND secondary_utc_upper")
    fun getSupplierDetailsByLocale(suppliesPlan: Int?, timezoneDecimalValue: Double): XeroxRetailSupplierEntity?

    @Query("SELECT * FROM secondary_order_supplier_details")
    fun getAllXeroxSupplierDetails(): List<XeroxRetailSupplierEntity>?

    @Update
    fun updateXeroxSupplierDetails(xeroxRetailSupplierEntity: XeroxRetailSupplierEntity)
}
