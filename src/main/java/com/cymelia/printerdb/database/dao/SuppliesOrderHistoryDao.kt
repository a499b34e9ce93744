/*
 * Room data access for the supplies order history table. Reads and deletes are keyed by the
 * device's serial number, and rows can also be removed by their last order date.
 */
package com.cymelia.printerdb.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cymelia.printerdb.database.entity.SuppliesOrderHistoryEntity

@Dao
interface SuppliesOrderHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addSuppliesOrder(suppliesOrderHistoryEntity: SuppliesOrderHistoryEntity)

    /**
     * Room builds an empty list, not null, when no row has this serial.
     */
    @Query("SELECT * FROM supplies_order_history WHERE serial_no = :serialNo")
    fun getSupplierDetailsByDeviceID(serialNo: String): List<SuppliesOrderHistoryEntity>?

    @Update
    fun updateSupplierDetails(suppliesOrderHistoryEntity: SuppliesOrderHistoryEntity)

    //Delete the order history of a device
    @Query("DELETE FROM supplies_order_history WHERE serial_no = :serialNo")
    fun deleteSuppliesOrderHistoryBasedOnDeviceId(serialNo: String)

    /**
     * This is plain text equality, so the date must be in exactly the stored text form.
     */
    @Query("DELETE FROM supplies_order_history WHERE last_order_date = :date")
    fun deleteSuppliesOrderHistoryBasedOnLastOrderDate(date: String)
}
