/*
 * Upgrades the schema from version 3 to 4 by adding two nullable text columns, careARExperienceID
 * and careARContent, to model_class_tbl. ADD COLUMN keeps existing rows in place and gives them
 * NULL in both columns, so no table rebuild or copy is needed.
 */
package com.cymelia.printerdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_3_4_Impl extends Migration {
  public AppDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `model_class_tbl` ADD COLUMN `careARExperienceID` TEXT DEFAULT "
        + "NULL");
    db.execSQL("ALTER TABLE `model_class_tbl` ADD COLUMN `careARContent` TEXT DEFAULT NULL");
  }
}
