/*
 * Upgrades the schema from version 6 to 7 by adding deviceNameProductRegistration and
 * showSetupFikOnIP to model_class_tbl and by creating local_devices_tbl_xps. Existing model rows
 * get NULL and false in the two new columns. The new table uses an autoincrement id as its key and
 * marks devices as unique by device_id.
 */
package com.cymelia.printerdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_6_7_Impl extends Migration {
    public AppDatabase_AutoMigration_6_7_Impl() {
        super(6, 7);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `model_class_tbl` "
                + "ADD COLUMN `deviceNameProductRegistration` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `model_class_tbl` "
                + "ADD COLUMN `showSetupFikOnIP` INTEGER NOT NULL DEFAULT false");
        //Added xps local devices support table
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_devices_tbl_xps` "
                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "`device_id` TEXT NOT NULL, `name` TEXT, `deviceModelName` TEXT, "
                + "`manufacturer` TEXT, `ipAddress` TEXT, `friendlyName` TEXT)");
        // Under default conflict handling, inserting a second row with the same device_id fails.
        // The column is NOT NULL, so every row takes part in that check.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_devices_tbl_xps_device_id` "
                + "ON `local_devices_tbl_xps` (`device_id`)");
    }
}
