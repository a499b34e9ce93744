/*
 * Upgrades the schema from version 4 to 5 by adding ten columns to local_devices_tbl and creating
 * three supplier and order tables with their indexes. Each ADD COLUMN keeps the existing device
 * rows and fills the new column with its DEFAULT. The CREATE statements use IF NOT EXISTS, so they
 * leave an existing table or index of the same name untouched.
 */
package com.cymelia.printerdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_4_5_Impl extends Migration {
  public AppDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `local_devices_tbl` ADD COLUMN `timeStamp` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `local_devices_tbl` ADD COLUMN `friendlyName` TEXT DEFAULT NULL");
    // SQLite accepts a NOT NULL column from ADD COLUMN only when it has a non-NULL default. That
    // default is also the value every existing row receives, and the same rule applies to
    // property4 through property6 and showOrderSuppliesAlertDialog.
    db.execSQL("ALTER TABLE `local_devices_tbl` ADD COLUMN `performedDeviceAction` INTEGER NOT "
        + "NULL DEFAULT false");
    db.execSQL("ALTER TABLE `local_devices_tbl` ADD COLUMN `property1` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `local_devices_tbl` ADD COLUMN `property2` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `local_devices_tbl` ADD COLUMN `property3` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `local_devices_tbl` ADD COLUMN `property4` INTEGER NOT NULL DEFAULT "
        + "0");
    db.execSQL("ALTER TABLE `local_devices_tbl` ADD COLUMN `property5` INTEGER NOT NULL DEFAULT "
        + "0");
    db.execSQL("ALTER TABLE `local_devices_tbl` ADD COLUMN `property6` INTEGER NOT NULL DEFAULT "
        + "0");
    db.execSQL("ALTER TABLE `local_devices_tbl` ADD COLUMN `showOrderSuppliesAlertDialog` INTEGER "
        + "NOT NULL DEFAULT false");
    // serial_no may be NULL. The unique index below rejects a repeated non-NULL serial_no, but
    // SQLite lets several rows hold NULL there.
    db.execSQL("CREATE TABLE IF NOT EXISTS `primary_order_supplier_details` (`id` INTEGER PRIMARY"
        + " KEY AUTOINCREMENT NOT NULL, `serial_no` TEXT, `primary_supplier_name` TEXT NOT NULL, "
        + "`primary_contact_info` TEXT, `primary_phone_number` TEXT, `primary_website_url` TEXT, "
        + "`data_1` TEXT, `data_2` TEXT, `data_3` TEXT, `data_4` TEXT)");
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_primary_order_supplier_details_serial_no"
        + "` ON `primary_order_supplier_details` (`serial_no`)");
    // No index is placed on serial_no here, so several order history rows can carry the same
    // serial number.
    db.execSQL("CREATE TABLE IF NOT EXISTS `supplies_order_history` (`id` INTEGER PRIMARY KEY "
        + "AUTOINCREMENT NOT NULL, `serial_no` TEXT, `notes` TEXT, `last_order_date` TEXT NOT "
        + "NULL, `data_1` TEXT, `data_2` TEXT, `data_3` TEXT, `data_4` TEXT)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `secondary_order_supplier_details` "
        + "(`secondary_supplier_id` TEXT NOT NULL, `secondary_supplier_name` TEXT, "
        + "`secondary_contact_info` TEXT, `secondary_phone_number` TEXT, "
        + "`secondary_website_url` TEXT, `locale` TEXT NOT NULL, "
        + "PRIMARY KEY(`secondary_supplier_id`))");
    // The primary key on secondary_supplier_id already makes each id unique on its own. This
    // composite index therefore adds no stricter rule, but it does allow lookups keyed by locale
    // first.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
        + "`index_secondary_order_supplier_details_locale_secondary_supplier_id` ON "
        + "`secondary_order_supplier_details` (`locale`, `secondary_supplier_id`)");
  }
}
