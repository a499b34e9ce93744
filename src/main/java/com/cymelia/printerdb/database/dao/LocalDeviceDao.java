/*
 * Declares the queries on local_devices_tbl. There are whole-table reads ordered by id, lookups
 * and deletes by device_id or id, and narrow UPDATE statements that change one to three columns of
 * rows matched by device_id, serialNumber or id. The entity-based insert and update write whole
 * rows, while the string-parameter updates leave every other column as it was.
 */
package com.cymelia.printerdb.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.List;

@Dao
public interface LocalDeviceDao
{
    @Query("SELECT * FROM local_devices_tbl ORDER BY id ASC")
    List<LocalDeviceEntity> getAllLocalDevices();

    /**
     * Runs the same SQL as getAllLocalDevices, but wrapped in LiveData, so observers get the list
     * again whenever the table changes.
     */
    @Query("SELECT * FROM local_devices_tbl ORDER BY id ASC")
    LiveData<List<LocalDeviceEntity>> getAllLiveLocalDevices();

    @Query("SELECT * FROM local_devices_tbl WHERE device_id=:deviceID")
    LocalDeviceEntity getLocalDeviceByDeviceID(String deviceID);

    /**
     * REPLACE deletes any existing row that clashes on a unique key, such as the primary key, and
     * then inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(final LocalDeviceEntity localDevice);

    @Update
    void updateLocalDevice(LocalDeviceEntity localdevice);

    /**
     * Matches on serialNumber, so every row with that serial gets the new device_id and ipAddress.
     */
    @Query("UPDATE local_devices_tbl SET device_id=:deviceid, ipAddress=:ipaddress WHERE serialNumber=:serialNumber")
    void updateLocalDevice(String deviceid, String ipaddress, String serialNumber);

    @Query("DELETE FROM local_devices_tbl WHERE device_id=:deviceID")
    void deleteByDeviceId(final String deviceID);

    @Query("DELETE FROM local_devices_tbl WHERE id=:id")
    void deleteById(final int id);

    @Query("UPDATE local_devices_tbl SET serialNumber=:serialNumber WHERE device_id=:deviceid")
    void updateLocalDeviceSerialNumber(String deviceid, String serialNumber);

    /**
     * The first string selects rows by device_id and the second becomes ipAddress.
     * updateLocalDeviceSerialNumber takes two strings in the same order, so the compiler cannot
     * catch a mix-up between the two.
     */
    @Query("UPDATE local_devices_tbl SET ipAddress=:ipaddress WHERE device_id=:deviceid")
    void updateLocalDevice(String deviceid, String ipaddress);

    /**
     * Rows with a NULL ipAddress are left out of both lists, because a comparison with NULL is
     * never true.
     */
    @Query("SELECT * FROM local_devices_tbl WHERE ipAddress = ''")
    List<LocalDeviceEntity> getAllSetupPrinters();

    @Query("SELECT * FROM local_devices_tbl WHERE ipAddress != ''")
    List<LocalDeviceEntity> getAllNonSetupPrinters();

    @Query("UPDATE local_devices_tbl SET sysObjectId=:sysObjectId WHERE device_id=:deviceid")
    void updateSysObjectId(String deviceid, String sysObjectId);

    /**
     * Stores hideAlert as given in showOrderSuppliesAlertDialog for every row with this
     * serialNumber; getHideAlertDialogVisibility reads the same column back.
     */
    @Query("UPDATE local_devices_tbl SET showOrderSuppliesAlertDialog=:hideAlert WHERE serialNumber=:serialNumber")
    void setHideAlertDialogVisibility(String serialNumber, boolean hideAlert);

    @Query("SELECT showOrderSuppliesAlertDialog FROM local_devices_tbl WHERE serialNumber = :serialNumber")
    boolean getHideAlertDialogVisibility(String serialNumber);

    /**
     * Gives the row with this id a new device_id; the other columns keep their values.
     */
    @Query("UPDATE local_devices_tbl SET device_id=:deviceId WHERE id=:targetId")
    void updateFavoriteDevice(int targetId,String deviceId);


    /**
     * The parameter named id is compared with device_id, not with the id column.
     */
    @Query("UPDATE local_devices_tbl SET newDevice=:value WHERE device_id=:id")
    void updateNewlyAddedLocalDevice(String id, boolean value);

    /** Updates the friendly name and the location (address1) of the device with the given id. */
    @Query("UPDATE local_devices_tbl SET friendlyName=:name, address1=:label WHERE device_id=:deviceId")
    void updatePrinterNameAndLocation(String deviceId, String name, String label);

}
