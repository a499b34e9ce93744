/*
 * Declares the operations on local_devices_tbl_xps: a replace-on-conflict insert, a whole-entity
 * update, a lookup by device_id, a read of all rows by ascending id, and a delete that empties the
 * table.
 */
package com.cymelia.printerdb.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;

import java.util.List;

@Dao
public interface LocalDeviceXpsDao
{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceXps(final LocalDeviceEntityXps entity);

    @Update
    void updateXpsLocalDevice(final LocalDeviceEntityXps entity);

    /**
     * There is no WHERE clause, so every row is removed.
     */
    @Query("DELETE FROM local_devices_tbl_xps")
    void deleteAllXpsLocalDevices();

    @Query("SELECT * FROM local_devices_tbl_xps WHERE device_id=:deviceID")
    LocalDeviceEntityXps getXpsLocalDeviceByDeviceID(final String deviceID);

    @Query("SELECT * FROM local_devices_tbl_xps ORDER BY id ASC")
    List<LocalDeviceEntityXps> getAllXpsLocalDevices();
}
