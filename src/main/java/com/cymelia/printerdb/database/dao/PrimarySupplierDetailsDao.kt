package com.cymelia.printerdb.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cymelia.printerdb.database.entity.PrimarySupplierEntity

@Dao
interface PrimarySupplierDetailsDao {

    /**
     * A row whose primary key collides is deleted and replaced as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplaceSupplierDetails(primarySupplierEntity: PrimarySupplierEntity)

    /**
     * Matches the device's serial number. Returns null when the device has no supplier row.
     */
    @Query("SELECT * FROM primary_order_supplier_details WHERE serial_no = :serialNo")
    fun getSupplierDetailsByDeviceID(serialNo: String): PrimarySupplierEntity?

    @Update
    fun updateSupplierDetails(primarySupplierEntity: PrimarySupplierEntity)

    //Delete the supplier details of a device
    @Query("DELETE FROM primary_order_supplier_details WHERE serial_no = :serialNo")
    fun deleteSupplier(serialNo: String)

}
