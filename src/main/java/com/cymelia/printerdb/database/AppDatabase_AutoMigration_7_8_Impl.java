/*
 * Upgrades the schema from version 7 to 8 by adding two columns to model_class_tbl and creating
 * login_profile_tbl and login_profile_sort_order_tbl. Existing model rows get false for
 * isNFCSupported and the stated default for deviceShortName. Both new tables key rows by an
 * autoincrement id and declare every other column nullable.
 */
package com.cymelia.printerdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_7_8_Impl extends Migration {
    public AppDatabase_AutoMigration_7_8_Impl() {
        super(7, 8);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `model_class_tbl` "
                + "ADD COLUMN `isNFCSupported` INTEGER NOT NULL DEFAULT false");

        // deviceShortName is nullable, so its default fills only the existing rows and any insert
        // that omits the column.
        db.execSQL("ALTER TABLE `model_class_tbl` "
                + "ADD COLUMN `deviceShortName` TEXT DEFAULT ''");

        // No unique index is created on login_profile_id, so the schema allows the same profile id
        // to appear more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `login_profile_tbl` "
                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "`login_profile_id` TEXT, "
                + "`login_profile_name` TEXT, "
                + "`login_color_id` INTEGER, "
                + "`login_icon_id` INTEGER)");

        // This table repeats login_profile_id and login_profile_name from login_profile_tbl, but
        // no foreign key or index links the two, so nothing in the schema keeps them consistent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `login_profile_sort_order_tbl` "
                + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "`device_id` TEXT, "
                + "`serial_number` TEXT, `login_profile_id` TEXT, "
                + "`is_last_used_login` INTEGER, "
                + "`login_profile_name` TEXT, "
                + "`sort_index` INTEGER, "
                + "`printer_friendly_name` TEXT, "
                + "`printer_location` TEXT, "
                + "`printer_image_uri` TEXT, "
                + "`mark_as_deleted` INTEGER)");
    }
}
