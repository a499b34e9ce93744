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
    @Query("SELECT * FROM model_class_tbl ORDER BY `sortIndex` ASC")
    List<ModelToClassEntity> getAllModelToClass();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(final ModelToClassEntity modelToClass);

    @Update
    void updateModelToClass(List<ModelToClassEntity> modelToClasses);


    @Query("SELECT * FROM model_class_tbl WHERE sysObjectId=:sysObjectId")
    List<ModelToClassEntity> getModelToClassBySysObjectId(String sysObjectId);


    /**
     * Matches the short device name, ignoring ASCII case.
     */
    @Query("SELECT * FROM model_class_tbl WHERE LOWER(deviceShortName) = LOWER(:displayName) ")
    List<ModelToClassEntity> getAllModelToClassByDisplayName(String displayName);

    @Query("DELETE FROM model_class_tbl WHERE sysObjectId = :sysObjectId")
    void deleteModel(String sysObjectId);

    @Query("SELECT * FROM model_class_tbl WHERE sysObjectId NOT IN(:sysObjectIds) ORDER BY `sortIndex` ASC")
    List<ModelToClassEntity> getAllModelToClass(String[] sysObjectIds);

    /**
     * The sysObjectIds of the models kept out of the listing.
     */
    @Query("SELECT sysObjectId FROM model_class_tbl WHERE enableListing = 0")
    List<String> getAllEnableListingDevice();
}
