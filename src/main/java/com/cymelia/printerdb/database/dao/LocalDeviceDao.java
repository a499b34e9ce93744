package com.cymelia.printerdb.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.List;

/**
 * Room generates the implementation of these queries. Single-entity queries return null when no
 * row matches, and list queries return an empty list.
 */
@Dao
public interface LocalDeviceDao
{
    @Query("SELECT * FROM local_devices_tbl ORDER BY id ASC")
    List<LocalDeviceEntity> getAllLocalDevices();

    @Query("SELECT * FROM local_devices_tbl ORDER BY id ASC")
    LiveData<List<LocalDeviceEntity>> getAllLiveLocalDevices();

    /**
     * A null deviceID binds NULL. device_id = NULL is never true, so the method then returns null.
     */
    @Query("SELECT * FROM local_devices_tbl WHERE device_id=:deviceID")
    LocalDeviceEntity getLocalDeviceByDeviceID(String deviceID);

    /**
     * REPLACE deletes the stored row that conflicts and inserts the passed entity, so the stored
     * row takes every column from the entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(final LocalDeviceEntity localDevice);

    @Update
    void updateLocalDevice(LocalDeviceEntity localdevice);

    @Query("UPDATE local_devices_tbl SET ipAddress=:ipaddress,friendlyName=:friendlyName WHERE device_id=:deviceid")
    void updateLocalDevice(String deviceid, String ipaddress, String friendlyName);

    @Query("DELETE FROM local_devices_tbl WHERE device_id=:deviceID")
    void deleteByDeviceId(final String deviceID);

    @Query("DELETE FROM local_devices_tbl WHERE id=:id")
    void deleteById(final int id);

    @Query("UPDATE local_devices_tbl SET serialNumber=:serialNumber WHERE device_id=:deviceid")
    void updateLocalDeviceSerialNumber(String deviceid, String serialNumber);

    @Query("UPDATE local_devices_tbl SET ipAddress=:ipaddress WHERE device_id=:deviceid")
    void updateLocalDevice(String deviceid, String ipaddress);

    /**
     * SQLite reads the double-quoted values as string literals. Rows with a NULL deviceModelName
     * are left out too, because != against NULL is never true.
     */
    @Query("SELECT * FROM local_devices_tbl WHERE deviceModelName!=\"Unknown Device\" AND deviceModelName!=\"Unsupported\"")
    List<LocalDeviceEntity> getAllSetupPrinters();

    @Query("SELECT * FROM local_devices_tbl ORDER BY id ASC")
    List<LocalDeviceEntity> getAllNonSetupPrinters();

    @Query("UPDATE local_devices_tbl SET sysObjectId=:sysObjectId WHERE device_id=:deviceid")
    void updateSysObjectId(String deviceid, String sysObjectId);

    @Query("UPDATE local_devices_tbl SET sysObjectId=:hideAlert WHERE device_id=:deviceid")
    void setHideAlertDialogVisibility(String deviceid, boolean hideAlert);

    @Query("SELECT sysObjectId FROM local_devices_tbl WHERE device_id=:deviceid")
    boolean getHideAlertDialogVisibility(String deviceid);

    /**
     * Only rows with device_id = model change. The row whose id equals targetId gets 1 and the
     * others get 0. Rows with other device ids keep their flag.
     */
    @Query("UPDATE local_devices_tbl SET isFavorite = CASE WHEN id = :targetId THEN 1 ELSE 0 END WHERE device_id =:model")
    void updateFavoriteDevice(int targetId,String model);


    @Query("UPDATE local_devices_tbl SET isNewlyAdded =:value WHERE device_id =:id")
    void updateNewlyAddedLocalDevice(String id, boolean value);

    /** Updates the model name and friendly name of the device with the given id. */
    @Query("UPDATE local_devices_tbl SET deviceModelName =:name,friendlyName =:label WHERE device_id =:deviceId")
    void updatePrinterNameAndLocation(String deviceId, String name, String label);

}
