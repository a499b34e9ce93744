/*
 * Upgrades the schema from version 5 to 6 by rebuilding three tables: model_class_tbl,
 * class_los_tbl and secondary_order_supplier_details. Each rebuild creates a _new_ table, copies
 * the chosen columns under their new names, drops the old table, renames the new one and recreates
 * its unique index. Old columns that are not copied are lost, and new columns that are not copied
 * take their DEFAULT. After all three rebuilds, the AppDatabase.LOSMigration spec's onPostMigrate
 * runs on the finished schema.
 */
package com.cymelia.printerdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_5_6_Impl extends Migration {
    /**
     * This spec instance is used only once, at the end of migrate, after every schema change has
     * been made.
     */
    private final AutoMigrationSpec callback = new AppDatabase.LOSMigration();

    public AppDatabase_AutoMigration_5_6_Impl() {
        super(5, 6);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        //Migrate model_class_tbl
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_model_class_tbl` (`model` TEXT NOT NULL, "
                + "`displayName` TEXT, `isMFP` INTEGER NOT NULL DEFAULT false, "
                + "`screenSize` REAL NOT NULL DEFAULT 0, `isGUI` INTEGER NOT NULL DEFAULT true, "
                + "`sysObjectId` TEXT NOT NULL, `defaultClass` TEXT NOT NULL, "
                + "`sortIndex` REAL NOT NULL, `firmwareParseDigit` INTEGER NOT NULL DEFAULT 0, "
                + "`firmwareVersionRestrict` TEXT, `restrictedClass` TEXT, "
                + "`youtubeVideoLink` TEXT, `appLinkUrl` TEXT, `wifiSpeed` TEXT DEFAULT '2.4', "
                + "`unboxStyle` TEXT DEFAULT 'top', `internalName` TEXT, "
                + "`rebootConfiguration` TEXT, `enableSetup` INTEGER NOT NULL DEFAULT false, "
                + "`enableListing` INTEGER NOT NULL DEFAULT true, "
                + "`showSetupFik` INTEGER NOT NULL DEFAULT false, "
                + "`showDeviceSettingsFik` INTEGER NOT NULL DEFAULT false, "
                + "`showCareAR` INTEGER NOT NULL DEFAULT false, "
                + "`careARExperienceID` TEXT, `paramD` TEXT, "
                + "`allowOpenSSID` INTEGER NOT NULL DEFAULT false, "
                + "`availabilityDate` INTEGER NOT NULL DEFAULT 0, "
                + "`holdService` INTEGER NOT NULL DEFAULT false, `additionalPdl` TEXT, "
                + "PRIMARY KEY(`sysObjectId`))");
        // Several columns are renamed by position in the copy: printerModel becomes model,
        // isGUIPrinter becomes isGUI, sortingOrder becomes sortIndex, classIfRestricted becomes
        // restrictedClass, dynamicLinkURL becomes appLinkUrl, printerUnBoxSide becomes unboxStyle,
        // rebootRequired becomes rebootConfiguration and announcedYet becomes enableListing.
        // IFNULL turns a NULL announcedYet into true. Defaults apply only to columns left out of
        // the list, so an old row with NULL wifiSpeed stays NULL rather than taking '2.4'. Text in
        // firmwareParseDigit is converted under SQLite's INTEGER affinity when it looks like an
        // integer.
        db.execSQL("INSERT INTO `_new_model_class_tbl` (`model`,`displayName`,"
                + "`isMFP`,`screenSize`,`isGUI`,`sysObjectId`,`defaultClass`,`sortIndex`,"
                + "`firmwareParseDigit`,`firmwareVersionRestrict`,`restrictedClass`,"
                + "`youtubeVideoLink`,`appLinkUrl`,`wifiSpeed`,`unboxStyle`,`internalName`,"
                + "`rebootConfiguration`,`enableListing`,`careARExperienceID`) SELECT "
                + "`printerModel`,`displayName`,`isMFP`,`screenSize`,`isGUIPrinter`,`sysObjectId`,"
                + "`defaultClass`,`sortingOrder`,`firmwareParseDigit`,`firmwareVersionRestrict`,"
                + "`classIfRestricted`,`youtubeVideoLink`,`dynamicLinkURL`,`wifiSpeed`,"
                + "`printerUnBoxSide`,`internalName`,`rebootRequired`,IFNULL(`announcedYet`, true),"
                + "`careARExperienceID` FROM `model_class_tbl`");
        // The drop must come before the rename, since the target name is still taken until the old
        // table is gone.
        db.execSQL("DROP TABLE `model_class_tbl`");
        db.execSQL("ALTER TABLE `_new_model_class_tbl` RENAME TO `model_class_tbl`");
        // The old index was removed along with the dropped table.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_model_class_tbl_sysObjectId` "
                + "ON `model_class_tbl` (`sysObjectId`)");

        //Migrate class_los_tbl
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_class_los_tbl` (`class` TEXT NOT NULL, "
                + "`serviceType` TEXT NOT NULL DEFAULT 'C', "
                + "`hasAMakeConnectionQRCode` INTEGER NOT NULL DEFAULT false, "
                + "`wifiSetupPossible` INTEGER NOT NULL DEFAULT false, "
                + "`defaultWifi-D_Enabled` INTEGER NOT NULL DEFAULT false, "
                + "`xeaInstallWizard` INTEGER NOT NULL DEFAULT false, "
                + "`deviceSetting` INTEGER NOT NULL DEFAULT false, "
                + "`iSolveSupportEngage` INTEGER NOT NULL DEFAULT true, "
                + "`supplies` INTEGER NOT NULL DEFAULT true, "
                + "`meter` INTEGER NOT NULL DEFAULT true, "
                + "`alertMessage` INTEGER NOT NULL DEFAULT true, "
                + "`testPrint` INTEGER NOT NULL DEFAULT true, "
                + "`quickLink` INTEGER NOT NULL DEFAULT true, "
                + "`reorderConsumables` INTEGER NOT NULL DEFAULT true, "
                + "PRIMARY KEY(`class`))");
        // printerClass becomes class and levelOfService becomes serviceType. The remaining flags
        // take their defaults, so for example deviceSetting is false and supplies is true for
        // every migrated class. A NULL printerClass or levelOfService breaks NOT NULL and aborts
        // the statement.
        db.execSQL("INSERT INTO `_new_class_los_tbl` (`class`,`serviceType`,"
                + "`hasAMakeConnectionQRCode`,`wifiSetupPossible`) SELECT `printerClass`,"
                + "`levelOfService`,`hasAMakeConnectionQRCode`,`wifiSetupPossible` FROM "
                + "`class_los_tbl`");
        db.execSQL("DROP TABLE `class_los_tbl`");
        db.execSQL("ALTER TABLE `_new_class_los_tbl` RENAME TO `class_los_tbl`");
        // The index is rebuilt on the renamed table, keyed on class as the primary key is.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_class_los_tbl_class` ON "
                + "`class_los_tbl` (`class`)");

        //Migrate secondary_order_supplier_details
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_secondary_order_supplier_details` "
                + "(`secondary_supplier_id` TEXT NOT NULL, `secondary_supplier_name` TEXT, "
                + "`secondary_contact_info` TEXT, `secondary_phone_number` TEXT, "
                + "`secondary_utc_lower` INTEGER, `secondary_utc_upper` INTEGER, "
                + "`secondary_supplies_plan` INTEGER, "
                + "`secondary_website_base_url` TEXT NOT NULL DEFAULT "
                + "'https://supplies.example/api/supplies/easy-assist?sku=%s&sysdesc=%s', "
                + "PRIMARY KEY(`secondary_supplier_id`))");
        // Only four columns are carried over, so the old secondary_website_url and locale values
        // are discarded. The utc and plan columns start as NULL, and secondary_website_base_url
        // gets its default template with two %s placeholders.
        db.execSQL("INSERT INTO `_new_secondary_order_supplier_details` "
                + "(`secondary_supplier_id`,`secondary_supplier_name`,`secondary_contact_info`,"
                + "`secondary_phone_number`) SELECT `secondary_supplier_id`,"
                + "`secondary_supplier_name`,`secondary_contact_info`,`secondary_phone_number` "
                + "FROM `secondary_order_supplier_details`");
        db.execSQL("DROP TABLE `secondary_order_supplier_details`");
        db.execSQL("ALTER TABLE `_new_secondary_order_supplier_details` RENAME TO "
                + "`secondary_order_supplier_details`");
        // The old composite index on locale and id went away with the dropped table. Because
        // locale no longer exists, the new index covers the id alone.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS "
                + "`index_secondary_order_supplier_details_secondary_supplier_id` "
                + "ON `secondary_order_supplier_details` (`secondary_supplier_id`)");
        // onPostMigrate runs after all three tables have their final shape, so it sees the version
        // 6 schema.
        callback.onPostMigrate(db);
    }
}
