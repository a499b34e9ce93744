/*
 * Upgrades the schema from version 2 to 3 by rebuilding model_class_tbl: it creates a replacement
 * table with the target columns, copies the old rows into it, drops the old table, renames the new
 * one into place and recreates the unique index. The steps must run in this order, because the old
 * table has to be gone before its name can be reused. The Room Migration base class records the
 * start and end versions, and Room calls migrate on a database that is at the start version.
 */
package com.cymelia.printerdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_2_3_Impl extends Migration {
  public AppDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The target shape adds rebootRequired and announcedYet. The copy below leaves both out, so
    // every existing row gets NULL in them.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_model_class_tbl` (`printerModel` TEXT NOT NULL, "
        + "`sysObjectId` TEXT NOT NULL, `defaultClass` TEXT NOT NULL, `displayName` TEXT, "
        + "`firmwareParseDigit` TEXT, `firmwareVersionRestrict` TEXT, `classIfRestricted` TEXT, "
        + "`youtubeVideoLink` TEXT, `isMFP` INTEGER NOT NULL, `isGUIPrinter` INTEGER NOT NULL, "
        + "`sortingOrder` REAL NOT NULL, `dynamicLinkURL` TEXT, `wifiSpeed` TEXT, "
        + "`printerUnBoxSide` TEXT, `screenSize` REAL NOT NULL, `internalName` TEXT, "
        + "`rebootRequired` TEXT, `announcedYet` TEXT, PRIMARY KEY(`sysObjectId`))");
    // Sixteen columns are copied by name. A row whose sysObjectId or defaultClass is NULL, or a
    // second row with the same sysObjectId, breaks a constraint of the new table and aborts the
    // statement.
    db.execSQL("INSERT INTO `_new_model_class_tbl` (`printerModel`,`sysObjectId`,`defaultClass`"
        + ",`displayName`,`firmwareParseDigit`,`firmwareVersionRestrict`,"
        + "`classIfRestricted`,`youtubeVideoLink`,`isMFP`,`isGUIPrinter`,`sortingOrder`"
        + ",`dynamicLinkURL`,`wifiSpeed`,`printerUnBoxSide`,`screenSize`,`internalName`) SELECT "
        + "`printerModel`,`sysObjectId`,`defaultClass`,`displayName`,`firmwareParseDigit`,"
        + "`firmwareVersionRestrict`,`classIfRestricted`,`youtubeVideoLink`,`isMFP`,"
        + "`isGUIPrinter`,`sortingOrder`,`dynamicLinkURL`,`wifiSpeed`,`printerUnBoxSide`,"
        + "`screenSize`,`internalName` FROM `model_class_tbl`");
    db.execSQL("DROP TABLE `model_class_tbl`");
    db.execSQL("ALTER TABLE `_new_model_class_tbl` RENAME TO `model_class_tbl`");
    // Dropping the old table also dropped its indexes, so the unique index on sysObjectId is
    // created again on the renamed table.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_model_class_tbl_sysObjectId` ON "
        + "`model_class_tbl` (`sysObjectId`)");
  }
}
