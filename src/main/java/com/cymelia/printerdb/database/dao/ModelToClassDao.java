package com.cymelia.printerdb.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cymelia.printerdb.database.entity.ModelToClassEntity;

import java.util.List;

@Dao
public interface ModelToClassDao
{
    @Query("SELECT * FROM model_device_name_to_printer_class_tbl ORDER BY id ASC")
    List<ModelToClassEntity> getAllModelToClass();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(final ModelToClassEntity modelToClass);

    @Update
    void updateModelToClass(List<ModelToClassEntity> modelToClasses);


    @Query("SELECT * FROM model_device_name_to_printer_class_tbl WHERE system_object_id=:sysObjectId")
    List<ModelToClassEntity> getModelToClassBySysObjectId(String sysObjectId);


    /**
     * Rows with a NULL display_name are also left out, because != against NULL is never true.
     */
    @Query("SELECT * FROM model_device_name_to_printer_class_tbl WHERE display_name!=:notEqualTo ORDER BY display_name ASC")
    List<ModelToClassEntity> getAllModelToClassByDisplayName(String notEqualTo);

    @Query("DELETE FROM model_device_name_to_printer_class_tbl WHERE display_name=:modelName")
    void deleteModel(String modelName);

    /**
     * Filters on display_name, not on system_object_id.
     */
    @Query("SELECT * FROM model_device_name_to_printer_class_tbl WHERE display_name NOT IN (:sysObjectIds)")
    List<ModelToClassEntity> getAllModelToClass(String[] sysObjectIds);

    /**
     * SQLite reads the double-quoted value as a string literal because no column has that name.
     */
    @Query("SELECT system_object_id FROM model_device_name_to_printer_class_tbl WHERE vendor_id=\"2511\"")
    List<String> getAllEnableListingDevice();
}
