/*
 * Stores and reads printer-model records in the SQLite table model_class_tbl through Room, turning
 * each row into a ModelToClassEntity and back. Writes go through three statements built once in
 * the constructor: an insert-or-replace, an update matched on sysObjectId, and a delete matched on
 * sysObjectId. Each write method opens a transaction, commits it, and ends it in a finally block,
 * so a thrown exception rolls the change back. The four queries that return entities map all 32
 * columns one field at a time, and they all close the cursor and release the pooled query in a
 * finally block.
 */
package com.cymelia.printerdb.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cymelia.printerdb.database.entity.ModelToClassEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state besides the database handle and the three statement helpers, all final and set
 * once in the constructor, so every call works against the same RoomDatabase.
 */
public final class ModelToClassDao_Impl implements ModelToClassDao {
  /**
   * The database every statement and query runs against; it also supplies the transaction calls
   * and the suspending-transaction check each public method makes first.
   */
  private final RoomDatabase __db;

  /**
   * Writes one entity as a full 32-column row; used by insertOrReplace, and its SQL replaces any
   * row that clashes on a unique constraint.
   */
  private final EntityInsertionAdapter<ModelToClassEntity> __insertionAdapterOfModelToClassEntity;

  /**
   * Rewrites every column of the row whose sysObjectId equals the entity's own sysObjectId; used
   * by updateModelToClass.
   */
  private final EntityDeletionOrUpdateAdapter<ModelToClassEntity> __updateAdapterOfModelToClassEntity;

  /**
   * Reusable compiled DELETE keyed on sysObjectId; deleteModel borrows it with acquire and must
   * hand it back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteModel;

  /**
   * Builds the three statement helpers up front; no SQL runs here, because Room asks each helper
   * for its SQL only when the helper is first used.
   */
  public ModelToClassDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert helper whose createQuery and bind must agree: the Nth column named in the SQL
    // receives the value bound at index N.
    this.__insertionAdapterOfModelToClassEntity = new EntityInsertionAdapter<ModelToClassEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a clash on the table's primary key or any unique index deletes the old
        // row before this one goes in, so inserting an existing key overwrites it instead of
        // failing. The 32 placeholders match the 32 binds below.
        return "INSERT OR REPLACE INTO `model_class_tbl` (`model`,`displayName`,`deviceNameProductRegistration`,`isMFP`,`screenSize`,`isGUI`,`sysObjectId`,`defaultClass`,`sortIndex`,`firmwareParseDigit`,`firmwareVersionRestrict`,`restrictedClass`,`youtubeVideoLink`,`appLinkUrl`,`wifiSpeed`,`unboxStyle`,`internalName`,`rebootConfiguration`,`enableSetup`,`enableListing`,`showSetupFik`,`showDeviceSettingsFik`,`showCareAR`,`careARExperienceID`,`paramD`,`allowOpenSSID`,`availabilityDate`,`holdService`,`additionalPdl`,`showSetupFikOnIP`,`isNFCSupported`,`deviceShortName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the entity's fields in the column order of the INSERT, from index 1 (model) to 32
      // (deviceShortName); SQLite indexes start at 1, not 0.
      @Override
      protected void bind(SupportSQLiteStatement stmt, ModelToClassEntity value) {
        // Every String field follows this pattern: a null field becomes SQL NULL through bindNull,
        // otherwise the text is bound as is, so a null getter result never reaches bindString.
        if (value.getPrinterModel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrinterModel());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getDeviceNameProductRegistration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceNameProductRegistration());
        }
        // Booleans are stored as integers, true as 1 and false as 0; the readers below turn any
        // non-zero value back into true.
        final int _tmp = value.isMFP() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // screenSize is bound as a floating-point value and read back with getDouble, so a value
        // such as 6.5 survives the round trip unchanged.
        stmt.bindDouble(5, value.getScreenSize());
        final int _tmp_1 = value.isGUI() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // sysObjectId sits at index 7 here; the update helper binds it again as its 33rd value to
        // pick the row to change.
        if (value.getSysObjectId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSysObjectId());
        }
        if (value.getDefaultClass() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDefaultClass());
        }
        // sortIndex is stored as a double, so values such as 1.5 can sit between 1 and 2;
        // getAllModelToClass orders its results by this column.
        stmt.bindDouble(9, value.getSortIndex());
        // firmwareParseDigit is bound with bindLong, which widens it; the readers fetch it back
        // with getInt.
        stmt.bindLong(10, value.getFirmwareParseDigit());
        if (value.getFirmwareVersionRestrict() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFirmwareVersionRestrict());
        }
        if (value.getRestrictedClass() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRestrictedClass());
        }
        if (value.getYoutubeVideoLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getYoutubeVideoLink());
        }
        if (value.getAppLinkUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppLinkUrl());
        }
        if (value.getWifiSpeed() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWifiSpeed());
        }
        if (value.getUnboxStyle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUnboxStyle());
        }
        if (value.getInternalName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInternalName());
        }
        if (value.getRebootConfiguration() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRebootConfiguration());
        }
        // Indexes 19 to 23 are five flags in a row, each turned into 1 or 0 before binding, in the
        // same order as the column list of the INSERT.
        final int _tmp_2 = value.isEnableSetup() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3 = value.isEnableListing() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4 = value.isShowSetupFik() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        final int _tmp_5 = value.isShowDeviceSettingsFik() ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        final int _tmp_6 = value.isShowCareAR() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        // Index 24 takes careARExperienceID, which may be null; index 25 (paramD) follows the same
        // null rule.
        if (value.getCareARExperienceID() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCareARExperienceID());
        }
        if (value.getParamD() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getParamD());
        }
        final int _tmp_7 = value.isAllowOpenSSID() ? 1 : 0;
        stmt.bindLong(26, _tmp_7);
        // availabilityDate goes in through bindLong with no null case; the readers fetch it back
        // into an int with getInt.
        stmt.bindLong(27, value.getAvailabilityDate());
        final int _tmp_8 = value.isHoldService() ? 1 : 0;
        stmt.bindLong(28, _tmp_8);
        if (value.getAdditionalPdl() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAdditionalPdl());
        }
        final int _tmp_9 = value.isShowSetupFikOnIP() ? 1 : 0;
        stmt.bindLong(30, _tmp_9);
        final int _tmp_10 = value.isNFCSupported() ? 1 : 0;
        stmt.bindLong(31, _tmp_10);
        // The last column, deviceShortName, is filled from getDeviceShortModelName; the getter
        // name and the column name differ, and only this bind index ties them together.
        if (value.getDeviceShortModelName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDeviceShortModelName());
        }
      }
    };
    // Update helper whose SQL sets all 32 columns and then takes one more parameter, sysObjectId,
    // in the WHERE clause.
    this.__updateAdapterOfModelToClassEntity = new EntityDeletionOrUpdateAdapter<ModelToClassEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint clash fail the statement and undo its change; the WHERE
        // clause finds the row by sysObjectId, so an entity whose sysObjectId has no stored row
        // changes nothing.
        return "UPDATE OR ABORT `model_class_tbl` SET `model` = ?,`displayName` = ?,`deviceNameProductRegistration` = ?,`isMFP` = ?,`screenSize` = ?,`isGUI` = ?,`sysObjectId` = ?,`defaultClass` = ?,`sortIndex` = ?,`firmwareParseDigit` = ?,`firmwareVersionRestrict` = ?,`restrictedClass` = ?,`youtubeVideoLink` = ?,`appLinkUrl` = ?,`wifiSpeed` = ?,`unboxStyle` = ?,`internalName` = ?,`rebootConfiguration` = ?,`enableSetup` = ?,`enableListing` = ?,`showSetupFik` = ?,`showDeviceSettingsFik` = ?,`showCareAR` = ?,`careARExperienceID` = ?,`paramD` = ?,`allowOpenSSID` = ?,`availabilityDate` = ?,`holdService` = ?,`additionalPdl` = ?,`showSetupFikOnIP` = ?,`isNFCSupported` = ?,`deviceShortName` = ? WHERE `sysObjectId` = ?";
      }

      // Binds the same 32 values in the same order as the insert helper, then binds sysObjectId a
      // second time as the WHERE argument.
      @Override
      protected void bind(SupportSQLiteStatement stmt, ModelToClassEntity value) {
        if (value.getPrinterModel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrinterModel());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getDeviceNameProductRegistration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceNameProductRegistration());
        }
        final int _tmp = value.isMFP() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindDouble(5, value.getScreenSize());
        final int _tmp_1 = value.isGUI() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getSysObjectId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSysObjectId());
        }
        if (value.getDefaultClass() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDefaultClass());
        }
        stmt.bindDouble(9, value.getSortIndex());
        stmt.bindLong(10, value.getFirmwareParseDigit());
        if (value.getFirmwareVersionRestrict() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFirmwareVersionRestrict());
        }
        if (value.getRestrictedClass() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRestrictedClass());
        }
        if (value.getYoutubeVideoLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getYoutubeVideoLink());
        }
        if (value.getAppLinkUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppLinkUrl());
        }
        if (value.getWifiSpeed() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWifiSpeed());
        }
        if (value.getUnboxStyle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUnboxStyle());
        }
        if (value.getInternalName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInternalName());
        }
        if (value.getRebootConfiguration() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRebootConfiguration());
        }
        final int _tmp_2 = value.isEnableSetup() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3 = value.isEnableListing() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4 = value.isShowSetupFik() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        final int _tmp_5 = value.isShowDeviceSettingsFik() ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        final int _tmp_6 = value.isShowCareAR() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        if (value.getCareARExperienceID() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCareARExperienceID());
        }
        if (value.getParamD() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getParamD());
        }
        final int _tmp_7 = value.isAllowOpenSSID() ? 1 : 0;
        stmt.bindLong(26, _tmp_7);
        stmt.bindLong(27, value.getAvailabilityDate());
        final int _tmp_8 = value.isHoldService() ? 1 : 0;
        stmt.bindLong(28, _tmp_8);
        if (value.getAdditionalPdl() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAdditionalPdl());
        }
        final int _tmp_9 = value.isShowSetupFikOnIP() ? 1 : 0;
        stmt.bindLong(30, _tmp_9);
        final int _tmp_10 = value.isNFCSupported() ? 1 : 0;
        stmt.bindLong(31, _tmp_10);
        if (value.getDeviceShortModelName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDeviceShortModelName());
        }
        // Index 33 fills the WHERE clause. Because index 7 binds the same value, the key column
        // keeps its value. A null sysObjectId binds NULL, and sysObjectId = NULL is never true in
        // SQL, so no row is updated.
        if (value.getSysObjectId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSysObjectId());
        }
      }
    };
    // A shared statement is compiled once and reused across calls, as long as each acquire is
    // matched by a release.
    this.__preparedStmtOfDeleteModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameter is bound in deleteModel; with SQL's equality rules a null argument matches
        // no row, so nothing is deleted.
        final String _query = "DELETE FROM model_class_tbl WHERE sysObjectId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity, or replaces the row it clashes with, inside its own transaction.
   */
  @Override
  public void insertOrReplace(final ModelToClassEntity modelToClassEntity) {
    // Fails at once if this blocking call is made inside a suspending Room transaction, before any
    // database work starts.
    __db.assertNotSuspendingTransaction();
    // Starts a transaction so the write either commits whole or is rolled back if insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfModelToClassEntity.insert(modelToClassEntity);
      // Marks the work for commit; if insert threw, this line is skipped and endTransaction rolls
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, so the transaction is closed whether the insert succeeded or threw.
      __db.endTransaction();
    }
  }

  /**
   * Updates a batch of entities in one transaction, so either every row in the list is rewritten
   * or, if any update throws, none are.
   */
  @Override
  public void updateModelToClass(final List<ModelToClassEntity> modelClassEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update statement once per entity, matching each by its sysObjectId; the returned
      // count of changed rows is dropped. An empty list changes nothing and still commits.
      __updateAdapterOfModelToClassEntity.handleMultiple(modelClassEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows whose sysObjectId equals the argument, inside a transaction, using the shared
   * delete statement.
   */
  @Override
  public void deleteModel(final String sysObjectId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the compiled delete statement; the outer finally gives it back even if execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteModel.acquire();
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so a null argument deletes nothing without
    // throwing.
    if (sysObjectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sysObjectId);
    }
    try {
      // The inner try commits only after executeUpdateDelete returns; the outer try releases the
      // statement whatever happens.
      __db.beginTransaction();
      try {
        // Runs the DELETE; the count of removed rows it returns is not used, so deleting an id
        // that is absent passes silently.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the statement back so the next deleteModel call can reuse it instead of compiling a
      // new one.
      __preparedStmtOfDeleteModel.release(_stmt);
    }
  }

  /**
   * Returns every row whose sysObjectId equals the argument, as new entities in cursor order, or
   * an empty list when none match.
   */
  @Override
  public List<ModelToClassEntity> getModelToClassBySysObjectId(final String sysObjectId) {
    // A list is returned rather than a single entity, so several rows with the same sysObjectId
    // would all come back.
    final String _sql = "SELECT * FROM model_class_tbl WHERE sysObjectId=?";
    // Takes a query object from Room's pool sized for one argument; it must go back through
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL for a null id makes sysObjectId=NULL false for every row, so the result is an
    // empty list rather than an exception.
    if (sysObjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sysObjectId);
    }
    // The check sits after binding but before the query runs, so a call inside a suspending
    // transaction fails without touching the database.
    __db.assertNotSuspendingTransaction();
    // Runs the query; false asks Room not to copy the cursor into memory, and null means no
    // cancellation signal, so the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column's position once, before the loop; getColumnIndexOrThrow throws if a
      // column is missing from the result, so the table schema must contain every one of the 32
      // names.
      final int _cursorIndexOfPrinterModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfDeviceNameProductRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNameProductRegistration");
      final int _cursorIndexOfIsMFP = CursorUtil.getColumnIndexOrThrow(_cursor, "isMFP");
      final int _cursorIndexOfScreenSize = CursorUtil.getColumnIndexOrThrow(_cursor, "screenSize");
      final int _cursorIndexOfIsGUI = CursorUtil.getColumnIndexOrThrow(_cursor, "isGUI");
      final int _cursorIndexOfSysObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysObjectId");
      final int _cursorIndexOfDefaultClass = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultClass");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfFirmwareParseDigit = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareParseDigit");
      final int _cursorIndexOfFirmwareVersionRestrict = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersionRestrict");
      final int _cursorIndexOfRestrictedClass = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedClass");
      final int _cursorIndexOfYoutubeVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeVideoLink");
      final int _cursorIndexOfAppLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appLinkUrl");
      final int _cursorIndexOfWifiSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiSpeed");
      final int _cursorIndexOfUnboxStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "unboxStyle");
      final int _cursorIndexOfInternalName = CursorUtil.getColumnIndexOrThrow(_cursor, "internalName");
      final int _cursorIndexOfRebootConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "rebootConfiguration");
      final int _cursorIndexOfEnableSetup = CursorUtil.getColumnIndexOrThrow(_cursor, "enableSetup");
      final int _cursorIndexOfEnableListing = CursorUtil.getColumnIndexOrThrow(_cursor, "enableListing");
      final int _cursorIndexOfShowSetupFik = CursorUtil.getColumnIndexOrThrow(_cursor, "showSetupFik");
      final int _cursorIndexOfShowDeviceSettingsFik = CursorUtil.getColumnIndexOrThrow(_cursor, "showDeviceSettingsFik");
      final int _cursorIndexOfShowCareAR = CursorUtil.getColumnIndexOrThrow(_cursor, "showCareAR");
      final int _cursorIndexOfCareARExperienceID = CursorUtil.getColumnIndexOrThrow(_cursor, "careARExperienceID");
      final int _cursorIndexOfParamD = CursorUtil.getColumnIndexOrThrow(_cursor, "paramD");
      final int _cursorIndexOfAllowOpenSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "allowOpenSSID");
      final int _cursorIndexOfAvailabilityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "availabilityDate");
      final int _cursorIndexOfHoldService = CursorUtil.getColumnIndexOrThrow(_cursor, "holdService");
      final int _cursorIndexOfAdditionalPdl = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalPdl");
      final int _cursorIndexOfShowSetupFikOnIP = CursorUtil.getColumnIndexOrThrow(_cursor, "showSetupFikOnIP");
      final int _cursorIndexOfIsNFCSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isNFCSupported");
      final int _cursorIndexOfDeviceShortModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceShortName");
      // Sizes the list to the number of rows up front, so filling it never needs to grow the
      // backing array.
      final List<ModelToClassEntity> _result = new ArrayList<ModelToClassEntity>(_cursor.getCount());
      // moveToNext starts before the first row and returns false past the last, so an empty result
      // skips the loop and returns an empty list.
      while(_cursor.moveToNext()) {
        final ModelToClassEntity _item;
        // Each row gets a fresh entity, filled through its setters one column at a time.
        _item = new ModelToClassEntity();
        final String _tmpPrinterModel;
        // String columns are checked with isNull first, so SQL NULL becomes a Java null instead of
        // whatever getString would return.
        if (_cursor.isNull(_cursorIndexOfPrinterModel)) {
          _tmpPrinterModel = null;
        } else {
          _tmpPrinterModel = _cursor.getString(_cursorIndexOfPrinterModel);
        }
        _item.setPrinterModel(_tmpPrinterModel);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpDeviceNameProductRegistration;
        if (_cursor.isNull(_cursorIndexOfDeviceNameProductRegistration)) {
          _tmpDeviceNameProductRegistration = null;
        } else {
          _tmpDeviceNameProductRegistration = _cursor.getString(_cursorIndexOfDeviceNameProductRegistration);
        }
        _item.setDeviceNameProductRegistration(_tmpDeviceNameProductRegistration);
        // Flag columns are read as ints and compared with zero: 0 gives false, while 1 or any
        // other value, for example 2, gives true.
        final boolean _tmpIsMFP;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMFP);
        _tmpIsMFP = _tmp != 0;
        _item.setMFP(_tmpIsMFP);
        // Double columns are read directly, with no null check.
        final double _tmpScreenSize;
        _tmpScreenSize = _cursor.getDouble(_cursorIndexOfScreenSize);
        _item.setScreenSize(_tmpScreenSize);
        final boolean _tmpIsGUI;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGUI);
        _tmpIsGUI = _tmp_1 != 0;
        _item.setGUI(_tmpIsGUI);
        final String _tmpSysObjectId;
        if (_cursor.isNull(_cursorIndexOfSysObjectId)) {
          _tmpSysObjectId = null;
        } else {
          _tmpSysObjectId = _cursor.getString(_cursorIndexOfSysObjectId);
        }
        _item.setSysObjectId(_tmpSysObjectId);
        final String _tmpDefaultClass;
        if (_cursor.isNull(_cursorIndexOfDefaultClass)) {
          _tmpDefaultClass = null;
        } else {
          _tmpDefaultClass = _cursor.getString(_cursorIndexOfDefaultClass);
        }
        _item.setDefaultClass(_tmpDefaultClass);
        final double _tmpSortIndex;
        _tmpSortIndex = _cursor.getDouble(_cursorIndexOfSortIndex);
        _item.setSortIndex(_tmpSortIndex);
        final int _tmpFirmwareParseDigit;
        // firmwareParseDigit is read with getInt, with no null check, matching its int setter.
        _tmpFirmwareParseDigit = _cursor.getInt(_cursorIndexOfFirmwareParseDigit);
        _item.setFirmwareParseDigit(_tmpFirmwareParseDigit);
        final String _tmpFirmwareVersionRestrict;
        if (_cursor.isNull(_cursorIndexOfFirmwareVersionRestrict)) {
          _tmpFirmwareVersionRestrict = null;
        } else {
          _tmpFirmwareVersionRestrict = _cursor.getString(_cursorIndexOfFirmwareVersionRestrict);
        }
        _item.setFirmwareVersionRestrict(_tmpFirmwareVersionRestrict);
        final String _tmpRestrictedClass;
        if (_cursor.isNull(_cursorIndexOfRestrictedClass)) {
          _tmpRestrictedClass = null;
        } else {
          _tmpRestrictedClass = _cursor.getString(_cursorIndexOfRestrictedClass);
        }
        _item.setRestrictedClass(_tmpRestrictedClass);
        final String _tmpYoutubeVideoLink;
        if (_cursor.isNull(_cursorIndexOfYoutubeVideoLink)) {
          _tmpYoutubeVideoLink = null;
        } else {
          _tmpYoutubeVideoLink = _cursor.getString(_cursorIndexOfYoutubeVideoLink);
        }
        _item.setYoutubeVideoLink(_tmpYoutubeVideoLink);
        final String _tmpAppLinkUrl;
        if (_cursor.isNull(_cursorIndexOfAppLinkUrl)) {
          _tmpAppLinkUrl = null;
        } else {
          _tmpAppLinkUrl = _cursor.getString(_cursorIndexOfAppLinkUrl);
        }
        _item.setAppLinkUrl(_tmpAppLinkUrl);
        final String _tmpWifiSpeed;
        if (_cursor.isNull(_cursorIndexOfWifiSpeed)) {
          _tmpWifiSpeed = null;
        } else {
          _tmpWifiSpeed = _cursor.getString(_cursorIndexOfWifiSpeed);
        }
        _item.setWifiSpeed(_tmpWifiSpeed);
        final String _tmpUnboxStyle;
        if (_cursor.isNull(_cursorIndexOfUnboxStyle)) {
          _tmpUnboxStyle = null;
        } else {
          _tmpUnboxStyle = _cursor.getString(_cursorIndexOfUnboxStyle);
        }
        _item.setUnboxStyle(_tmpUnboxStyle);
        final String _tmpInternalName;
        if (_cursor.isNull(_cursorIndexOfInternalName)) {
          _tmpInternalName = null;
        } else {
          _tmpInternalName = _cursor.getString(_cursorIndexOfInternalName);
        }
        _item.setInternalName(_tmpInternalName);
        final String _tmpRebootConfiguration;
        if (_cursor.isNull(_cursorIndexOfRebootConfiguration)) {
          _tmpRebootConfiguration = null;
        } else {
          _tmpRebootConfiguration = _cursor.getString(_cursorIndexOfRebootConfiguration);
        }
        _item.setRebootConfiguration(_tmpRebootConfiguration);
        final boolean _tmpEnableSetup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnableSetup);
        _tmpEnableSetup = _tmp_2 != 0;
        _item.setEnableSetup(_tmpEnableSetup);
        final boolean _tmpEnableListing;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEnableListing);
        _tmpEnableListing = _tmp_3 != 0;
        _item.setEnableListing(_tmpEnableListing);
        final boolean _tmpShowSetupFik;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowSetupFik);
        _tmpShowSetupFik = _tmp_4 != 0;
        _item.setShowSetupFik(_tmpShowSetupFik);
        final boolean _tmpShowDeviceSettingsFik;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShowDeviceSettingsFik);
        _tmpShowDeviceSettingsFik = _tmp_5 != 0;
        _item.setShowDeviceSettingsFik(_tmpShowDeviceSettingsFik);
        final boolean _tmpShowCareAR;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowCareAR);
        _tmpShowCareAR = _tmp_6 != 0;
        _item.setShowCareAR(_tmpShowCareAR);
        final String _tmpCareARExperienceID;
        if (_cursor.isNull(_cursorIndexOfCareARExperienceID)) {
          _tmpCareARExperienceID = null;
        } else {
          _tmpCareARExperienceID = _cursor.getString(_cursorIndexOfCareARExperienceID);
        }
        _item.setCareARExperienceID(_tmpCareARExperienceID);
        final String _tmpParamD;
        if (_cursor.isNull(_cursorIndexOfParamD)) {
          _tmpParamD = null;
        } else {
          _tmpParamD = _cursor.getString(_cursorIndexOfParamD);
        }
        _item.setParamD(_tmpParamD);
        final boolean _tmpAllowOpenSSID;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAllowOpenSSID);
        _tmpAllowOpenSSID = _tmp_7 != 0;
        _item.setAllowOpenSSID(_tmpAllowOpenSSID);
        final int _tmpAvailabilityDate;
        // availabilityDate is read with getInt into an int, so the entity holds it as a 32-bit
        // value.
        _tmpAvailabilityDate = _cursor.getInt(_cursorIndexOfAvailabilityDate);
        _item.setAvailabilityDate(_tmpAvailabilityDate);
        final boolean _tmpHoldService;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHoldService);
        _tmpHoldService = _tmp_8 != 0;
        _item.setHoldService(_tmpHoldService);
        final String _tmpAdditionalPdl;
        if (_cursor.isNull(_cursorIndexOfAdditionalPdl)) {
          _tmpAdditionalPdl = null;
        } else {
          _tmpAdditionalPdl = _cursor.getString(_cursorIndexOfAdditionalPdl);
        }
        _item.setAdditionalPdl(_tmpAdditionalPdl);
        final boolean _tmpShowSetupFikOnIP;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfShowSetupFikOnIP);
        _tmpShowSetupFikOnIP = _tmp_9 != 0;
        _item.setShowSetupFikOnIP(_tmpShowSetupFikOnIP);
        final boolean _tmpIsNFCSupported;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsNFCSupported);
        _tmpIsNFCSupported = _tmp_10 != 0;
        _item.setNFCSupported(_tmpIsNFCSupported);
        final String _tmpDeviceShortModelName;
        if (_cursor.isNull(_cursorIndexOfDeviceShortModelName)) {
          _tmpDeviceShortModelName = null;
        } else {
          _tmpDeviceShortModelName = _cursor.getString(_cursorIndexOfDeviceShortModelName);
        }
        // The deviceShortName column fills setDeviceShortModelName, the same column-to-field
        // pairing the insert and update binds use.
        _item.setDeviceShortModelName(_tmpDeviceShortModelName);
        _result.add(_item);
      }
      // The returned list belongs to the caller; the cursor behind it is closed in the finally
      // block before the caller sees it.
      return _result;
    } finally {
      // Closes the cursor first, then returns the query object to the pool, on success or on any
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of the table as entities, ordered by sortIndex from low to high.
   */
  @Override
  public List<ModelToClassEntity> getAllModelToClass() {
    // Rows with equal sortIndex come back in no order that SQLite promises, so callers cannot
    // count on a stable order among ties.
    final String _sql = "SELECT * FROM model_class_tbl ORDER BY `sortIndex` ASC";
    // Zero arguments, because this query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No argument to bind, so the query runs straight after the suspending-transaction check, with
    // the same cursor settings as the other queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column lookups as the other entity queries; a column missing from the table throws
      // here, before any row is read.
      final int _cursorIndexOfPrinterModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfDeviceNameProductRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNameProductRegistration");
      final int _cursorIndexOfIsMFP = CursorUtil.getColumnIndexOrThrow(_cursor, "isMFP");
      final int _cursorIndexOfScreenSize = CursorUtil.getColumnIndexOrThrow(_cursor, "screenSize");
      final int _cursorIndexOfIsGUI = CursorUtil.getColumnIndexOrThrow(_cursor, "isGUI");
      final int _cursorIndexOfSysObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysObjectId");
      final int _cursorIndexOfDefaultClass = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultClass");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfFirmwareParseDigit = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareParseDigit");
      final int _cursorIndexOfFirmwareVersionRestrict = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersionRestrict");
      final int _cursorIndexOfRestrictedClass = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedClass");
      final int _cursorIndexOfYoutubeVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeVideoLink");
      final int _cursorIndexOfAppLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appLinkUrl");
      final int _cursorIndexOfWifiSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiSpeed");
      final int _cursorIndexOfUnboxStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "unboxStyle");
      final int _cursorIndexOfInternalName = CursorUtil.getColumnIndexOrThrow(_cursor, "internalName");
      final int _cursorIndexOfRebootConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "rebootConfiguration");
      final int _cursorIndexOfEnableSetup = CursorUtil.getColumnIndexOrThrow(_cursor, "enableSetup");
      final int _cursorIndexOfEnableListing = CursorUtil.getColumnIndexOrThrow(_cursor, "enableListing");
      final int _cursorIndexOfShowSetupFik = CursorUtil.getColumnIndexOrThrow(_cursor, "showSetupFik");
      final int _cursorIndexOfShowDeviceSettingsFik = CursorUtil.getColumnIndexOrThrow(_cursor, "showDeviceSettingsFik");
      final int _cursorIndexOfShowCareAR = CursorUtil.getColumnIndexOrThrow(_cursor, "showCareAR");
      final int _cursorIndexOfCareARExperienceID = CursorUtil.getColumnIndexOrThrow(_cursor, "careARExperienceID");
      final int _cursorIndexOfParamD = CursorUtil.getColumnIndexOrThrow(_cursor, "paramD");
      final int _cursorIndexOfAllowOpenSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "allowOpenSSID");
      final int _cursorIndexOfAvailabilityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "availabilityDate");
      final int _cursorIndexOfHoldService = CursorUtil.getColumnIndexOrThrow(_cursor, "holdService");
      final int _cursorIndexOfAdditionalPdl = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalPdl");
      final int _cursorIndexOfShowSetupFikOnIP = CursorUtil.getColumnIndexOrThrow(_cursor, "showSetupFikOnIP");
      final int _cursorIndexOfIsNFCSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isNFCSupported");
      final int _cursorIndexOfDeviceShortModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceShortName");
      // Capacity equals the row count, so for a table of 40 rows the list is allocated once with
      // room for 40.
      final List<ModelToClassEntity> _result = new ArrayList<ModelToClassEntity>(_cursor.getCount());
      // Each pass builds one entity with the same column-to-setter mapping as
      // getModelToClassBySysObjectId.
      while(_cursor.moveToNext()) {
        final ModelToClassEntity _item;
        _item = new ModelToClassEntity();
        final String _tmpPrinterModel;
        if (_cursor.isNull(_cursorIndexOfPrinterModel)) {
          _tmpPrinterModel = null;
        } else {
          _tmpPrinterModel = _cursor.getString(_cursorIndexOfPrinterModel);
        }
        _item.setPrinterModel(_tmpPrinterModel);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpDeviceNameProductRegistration;
        if (_cursor.isNull(_cursorIndexOfDeviceNameProductRegistration)) {
          _tmpDeviceNameProductRegistration = null;
        } else {
          _tmpDeviceNameProductRegistration = _cursor.getString(_cursorIndexOfDeviceNameProductRegistration);
        }
        _item.setDeviceNameProductRegistration(_tmpDeviceNameProductRegistration);
        final boolean _tmpIsMFP;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMFP);
        _tmpIsMFP = _tmp != 0;
        _item.setMFP(_tmpIsMFP);
        final double _tmpScreenSize;
        _tmpScreenSize = _cursor.getDouble(_cursorIndexOfScreenSize);
        _item.setScreenSize(_tmpScreenSize);
        final boolean _tmpIsGUI;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGUI);
        _tmpIsGUI = _tmp_1 != 0;
        _item.setGUI(_tmpIsGUI);
        final String _tmpSysObjectId;
        if (_cursor.isNull(_cursorIndexOfSysObjectId)) {
          _tmpSysObjectId = null;
        } else {
          _tmpSysObjectId = _cursor.getString(_cursorIndexOfSysObjectId);
        }
        _item.setSysObjectId(_tmpSysObjectId);
        final String _tmpDefaultClass;
        if (_cursor.isNull(_cursorIndexOfDefaultClass)) {
          _tmpDefaultClass = null;
        } else {
          _tmpDefaultClass = _cursor.getString(_cursorIndexOfDefaultClass);
        }
        _item.setDefaultClass(_tmpDefaultClass);
        final double _tmpSortIndex;
        _tmpSortIndex = _cursor.getDouble(_cursorIndexOfSortIndex);
        _item.setSortIndex(_tmpSortIndex);
        final int _tmpFirmwareParseDigit;
        _tmpFirmwareParseDigit = _cursor.getInt(_cursorIndexOfFirmwareParseDigit);
        _item.setFirmwareParseDigit(_tmpFirmwareParseDigit);
        final String _tmpFirmwareVersionRestrict;
        if (_cursor.isNull(_cursorIndexOfFirmwareVersionRestrict)) {
          _tmpFirmwareVersionRestrict = null;
        } else {
          _tmpFirmwareVersionRestrict = _cursor.getString(_cursorIndexOfFirmwareVersionRestrict);
        }
        _item.setFirmwareVersionRestrict(_tmpFirmwareVersionRestrict);
        final String _tmpRestrictedClass;
        if (_cursor.isNull(_cursorIndexOfRestrictedClass)) {
          _tmpRestrictedClass = null;
        } else {
          _tmpRestrictedClass = _cursor.getString(_cursorIndexOfRestrictedClass);
        }
        _item.setRestrictedClass(_tmpRestrictedClass);
        final String _tmpYoutubeVideoLink;
        if (_cursor.isNull(_cursorIndexOfYoutubeVideoLink)) {
          _tmpYoutubeVideoLink = null;
        } else {
          _tmpYoutubeVideoLink = _cursor.getString(_cursorIndexOfYoutubeVideoLink);
        }
        _item.setYoutubeVideoLink(_tmpYoutubeVideoLink);
        final String _tmpAppLinkUrl;
        if (_cursor.isNull(_cursorIndexOfAppLinkUrl)) {
          _tmpAppLinkUrl = null;
        } else {
          _tmpAppLinkUrl = _cursor.getString(_cursorIndexOfAppLinkUrl);
        }
        _item.setAppLinkUrl(_tmpAppLinkUrl);
        final String _tmpWifiSpeed;
        if (_cursor.isNull(_cursorIndexOfWifiSpeed)) {
          _tmpWifiSpeed = null;
        } else {
          _tmpWifiSpeed = _cursor.getString(_cursorIndexOfWifiSpeed);
        }
        _item.setWifiSpeed(_tmpWifiSpeed);
        final String _tmpUnboxStyle;
        if (_cursor.isNull(_cursorIndexOfUnboxStyle)) {
          _tmpUnboxStyle = null;
        } else {
          _tmpUnboxStyle = _cursor.getString(_cursorIndexOfUnboxStyle);
        }
        _item.setUnboxStyle(_tmpUnboxStyle);
        final String _tmpInternalName;
        if (_cursor.isNull(_cursorIndexOfInternalName)) {
          _tmpInternalName = null;
        } else {
          _tmpInternalName = _cursor.getString(_cursorIndexOfInternalName);
        }
        _item.setInternalName(_tmpInternalName);
        final String _tmpRebootConfiguration;
        if (_cursor.isNull(_cursorIndexOfRebootConfiguration)) {
          _tmpRebootConfiguration = null;
        } else {
          _tmpRebootConfiguration = _cursor.getString(_cursorIndexOfRebootConfiguration);
        }
        _item.setRebootConfiguration(_tmpRebootConfiguration);
        final boolean _tmpEnableSetup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnableSetup);
        _tmpEnableSetup = _tmp_2 != 0;
        _item.setEnableSetup(_tmpEnableSetup);
        final boolean _tmpEnableListing;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEnableListing);
        _tmpEnableListing = _tmp_3 != 0;
        _item.setEnableListing(_tmpEnableListing);
        final boolean _tmpShowSetupFik;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowSetupFik);
        _tmpShowSetupFik = _tmp_4 != 0;
        _item.setShowSetupFik(_tmpShowSetupFik);
        final boolean _tmpShowDeviceSettingsFik;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShowDeviceSettingsFik);
        _tmpShowDeviceSettingsFik = _tmp_5 != 0;
        _item.setShowDeviceSettingsFik(_tmpShowDeviceSettingsFik);
        final boolean _tmpShowCareAR;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowCareAR);
        _tmpShowCareAR = _tmp_6 != 0;
        _item.setShowCareAR(_tmpShowCareAR);
        final String _tmpCareARExperienceID;
        if (_cursor.isNull(_cursorIndexOfCareARExperienceID)) {
          _tmpCareARExperienceID = null;
        } else {
          _tmpCareARExperienceID = _cursor.getString(_cursorIndexOfCareARExperienceID);
        }
        _item.setCareARExperienceID(_tmpCareARExperienceID);
        final String _tmpParamD;
        if (_cursor.isNull(_cursorIndexOfParamD)) {
          _tmpParamD = null;
        } else {
          _tmpParamD = _cursor.getString(_cursorIndexOfParamD);
        }
        _item.setParamD(_tmpParamD);
        final boolean _tmpAllowOpenSSID;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAllowOpenSSID);
        _tmpAllowOpenSSID = _tmp_7 != 0;
        _item.setAllowOpenSSID(_tmpAllowOpenSSID);
        final int _tmpAvailabilityDate;
        _tmpAvailabilityDate = _cursor.getInt(_cursorIndexOfAvailabilityDate);
        _item.setAvailabilityDate(_tmpAvailabilityDate);
        final boolean _tmpHoldService;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHoldService);
        _tmpHoldService = _tmp_8 != 0;
        _item.setHoldService(_tmpHoldService);
        final String _tmpAdditionalPdl;
        if (_cursor.isNull(_cursorIndexOfAdditionalPdl)) {
          _tmpAdditionalPdl = null;
        } else {
          _tmpAdditionalPdl = _cursor.getString(_cursorIndexOfAdditionalPdl);
        }
        _item.setAdditionalPdl(_tmpAdditionalPdl);
        final boolean _tmpShowSetupFikOnIP;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfShowSetupFikOnIP);
        _tmpShowSetupFikOnIP = _tmp_9 != 0;
        _item.setShowSetupFikOnIP(_tmpShowSetupFikOnIP);
        final boolean _tmpIsNFCSupported;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsNFCSupported);
        _tmpIsNFCSupported = _tmp_10 != 0;
        _item.setNFCSupported(_tmpIsNFCSupported);
        final String _tmpDeviceShortModelName;
        if (_cursor.isNull(_cursorIndexOfDeviceShortModelName)) {
          _tmpDeviceShortModelName = null;
        } else {
          _tmpDeviceShortModelName = _cursor.getString(_cursorIndexOfDeviceShortModelName);
        }
        _item.setDeviceShortModelName(_tmpDeviceShortModelName);
        _result.add(_item);
      }
      // The list keeps the sortIndex order of the cursor, because rows are appended in the order
      // they are read.
      return _result;
    } finally {
      // Runs even if a setter or cursor read throws, so neither the cursor nor the pooled query is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows whose sysObjectId is not in the given array, ordered by sortIndex; the SQL is
   * built per call because the number of placeholders depends on the array length.
   */
  @Override
  public List<ModelToClassEntity> getAllModelToClass(final String[] sysObjectId) {
    // The SQL is assembled at run time instead of being a fixed string, so placeholders can be
    // added to fit the array.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM model_class_tbl WHERE sysObjectId NOT IN(");
    // Reading length makes a null array throw NullPointerException before any SQL is built.
    final int _inputSize = sysObjectId.length;
    // Appends one comma-separated question mark per element; for three ids the clause becomes NOT
    // IN(?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY `sortIndex` ASC");
    final String _sql = _stringBuilder.toString();
    // Each element takes one bind slot, so the pooled query is sized to the array length, e.g. 3
    // for three ids.
    final int _argCount = 0 + _inputSize;
    // The pool is asked for an object that can hold the argument count worked out above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the elements in array order to indexes 1, 2, 3 and so on. A null element binds NULL,
    // and under SQL's NOT IN rules that makes the test unknown for every row, so such a call
    // returns no rows.
    for (String _item : sysObjectId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Moves to the next parameter slot; without this every element would overwrite index 1 and
      // the other slots would stay unbound.
      _argIndex++;
    }
    // All arguments are bound before this check, so a failing check still leaves the query object
    // unreleased only until the pool reclaims it on its next acquire.
    __db.assertNotSuspendingTransaction();
    // Runs the finished NOT IN query with the same cursor settings as the other queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name, so placeholder count has no effect on them.
      final int _cursorIndexOfPrinterModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfDeviceNameProductRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNameProductRegistration");
      final int _cursorIndexOfIsMFP = CursorUtil.getColumnIndexOrThrow(_cursor, "isMFP");
      final int _cursorIndexOfScreenSize = CursorUtil.getColumnIndexOrThrow(_cursor, "screenSize");
      final int _cursorIndexOfIsGUI = CursorUtil.getColumnIndexOrThrow(_cursor, "isGUI");
      final int _cursorIndexOfSysObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysObjectId");
      final int _cursorIndexOfDefaultClass = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultClass");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfFirmwareParseDigit = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareParseDigit");
      final int _cursorIndexOfFirmwareVersionRestrict = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersionRestrict");
      final int _cursorIndexOfRestrictedClass = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedClass");
      final int _cursorIndexOfYoutubeVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeVideoLink");
      final int _cursorIndexOfAppLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appLinkUrl");
      final int _cursorIndexOfWifiSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiSpeed");
      final int _cursorIndexOfUnboxStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "unboxStyle");
      final int _cursorIndexOfInternalName = CursorUtil.getColumnIndexOrThrow(_cursor, "internalName");
      final int _cursorIndexOfRebootConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "rebootConfiguration");
      final int _cursorIndexOfEnableSetup = CursorUtil.getColumnIndexOrThrow(_cursor, "enableSetup");
      final int _cursorIndexOfEnableListing = CursorUtil.getColumnIndexOrThrow(_cursor, "enableListing");
      final int _cursorIndexOfShowSetupFik = CursorUtil.getColumnIndexOrThrow(_cursor, "showSetupFik");
      final int _cursorIndexOfShowDeviceSettingsFik = CursorUtil.getColumnIndexOrThrow(_cursor, "showDeviceSettingsFik");
      final int _cursorIndexOfShowCareAR = CursorUtil.getColumnIndexOrThrow(_cursor, "showCareAR");
      final int _cursorIndexOfCareARExperienceID = CursorUtil.getColumnIndexOrThrow(_cursor, "careARExperienceID");
      final int _cursorIndexOfParamD = CursorUtil.getColumnIndexOrThrow(_cursor, "paramD");
      final int _cursorIndexOfAllowOpenSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "allowOpenSSID");
      final int _cursorIndexOfAvailabilityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "availabilityDate");
      final int _cursorIndexOfHoldService = CursorUtil.getColumnIndexOrThrow(_cursor, "holdService");
      final int _cursorIndexOfAdditionalPdl = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalPdl");
      final int _cursorIndexOfShowSetupFikOnIP = CursorUtil.getColumnIndexOrThrow(_cursor, "showSetupFikOnIP");
      final int _cursorIndexOfIsNFCSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isNFCSupported");
      final int _cursorIndexOfDeviceShortModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceShortName");
      // Sized to the rows left after the exclusion, e.g. 40 stored rows with 3 excluded gives a
      // list of 37.
      final List<ModelToClassEntity> _result = new ArrayList<ModelToClassEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The row variable is named _item_1 because _item is already the loop variable that bound
        // the array elements above.
        final ModelToClassEntity _item_1;
        _item_1 = new ModelToClassEntity();
        final String _tmpPrinterModel;
        if (_cursor.isNull(_cursorIndexOfPrinterModel)) {
          _tmpPrinterModel = null;
        } else {
          _tmpPrinterModel = _cursor.getString(_cursorIndexOfPrinterModel);
        }
        _item_1.setPrinterModel(_tmpPrinterModel);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item_1.setDisplayName(_tmpDisplayName);
        final String _tmpDeviceNameProductRegistration;
        if (_cursor.isNull(_cursorIndexOfDeviceNameProductRegistration)) {
          _tmpDeviceNameProductRegistration = null;
        } else {
          _tmpDeviceNameProductRegistration = _cursor.getString(_cursorIndexOfDeviceNameProductRegistration);
        }
        _item_1.setDeviceNameProductRegistration(_tmpDeviceNameProductRegistration);
        final boolean _tmpIsMFP;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMFP);
        _tmpIsMFP = _tmp != 0;
        _item_1.setMFP(_tmpIsMFP);
        final double _tmpScreenSize;
        _tmpScreenSize = _cursor.getDouble(_cursorIndexOfScreenSize);
        _item_1.setScreenSize(_tmpScreenSize);
        final boolean _tmpIsGUI;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGUI);
        _tmpIsGUI = _tmp_1 != 0;
        _item_1.setGUI(_tmpIsGUI);
        final String _tmpSysObjectId;
        if (_cursor.isNull(_cursorIndexOfSysObjectId)) {
          _tmpSysObjectId = null;
        } else {
          _tmpSysObjectId = _cursor.getString(_cursorIndexOfSysObjectId);
        }
        _item_1.setSysObjectId(_tmpSysObjectId);
        final String _tmpDefaultClass;
        if (_cursor.isNull(_cursorIndexOfDefaultClass)) {
          _tmpDefaultClass = null;
        } else {
          _tmpDefaultClass = _cursor.getString(_cursorIndexOfDefaultClass);
        }
        _item_1.setDefaultClass(_tmpDefaultClass);
        final double _tmpSortIndex;
        _tmpSortIndex = _cursor.getDouble(_cursorIndexOfSortIndex);
        _item_1.setSortIndex(_tmpSortIndex);
        final int _tmpFirmwareParseDigit;
        _tmpFirmwareParseDigit = _cursor.getInt(_cursorIndexOfFirmwareParseDigit);
        _item_1.setFirmwareParseDigit(_tmpFirmwareParseDigit);
        final String _tmpFirmwareVersionRestrict;
        if (_cursor.isNull(_cursorIndexOfFirmwareVersionRestrict)) {
          _tmpFirmwareVersionRestrict = null;
        } else {
          _tmpFirmwareVersionRestrict = _cursor.getString(_cursorIndexOfFirmwareVersionRestrict);
        }
        _item_1.setFirmwareVersionRestrict(_tmpFirmwareVersionRestrict);
        final String _tmpRestrictedClass;
        if (_cursor.isNull(_cursorIndexOfRestrictedClass)) {
          _tmpRestrictedClass = null;
        } else {
          _tmpRestrictedClass = _cursor.getString(_cursorIndexOfRestrictedClass);
        }
        _item_1.setRestrictedClass(_tmpRestrictedClass);
        final String _tmpYoutubeVideoLink;
        if (_cursor.isNull(_cursorIndexOfYoutubeVideoLink)) {
          _tmpYoutubeVideoLink = null;
        } else {
          _tmpYoutubeVideoLink = _cursor.getString(_cursorIndexOfYoutubeVideoLink);
        }
        _item_1.setYoutubeVideoLink(_tmpYoutubeVideoLink);
        final String _tmpAppLinkUrl;
        if (_cursor.isNull(_cursorIndexOfAppLinkUrl)) {
          _tmpAppLinkUrl = null;
        } else {
          _tmpAppLinkUrl = _cursor.getString(_cursorIndexOfAppLinkUrl);
        }
        _item_1.setAppLinkUrl(_tmpAppLinkUrl);
        final String _tmpWifiSpeed;
        if (_cursor.isNull(_cursorIndexOfWifiSpeed)) {
          _tmpWifiSpeed = null;
        } else {
          _tmpWifiSpeed = _cursor.getString(_cursorIndexOfWifiSpeed);
        }
        _item_1.setWifiSpeed(_tmpWifiSpeed);
        final String _tmpUnboxStyle;
        if (_cursor.isNull(_cursorIndexOfUnboxStyle)) {
          _tmpUnboxStyle = null;
        } else {
          _tmpUnboxStyle = _cursor.getString(_cursorIndexOfUnboxStyle);
        }
        _item_1.setUnboxStyle(_tmpUnboxStyle);
        final String _tmpInternalName;
        if (_cursor.isNull(_cursorIndexOfInternalName)) {
          _tmpInternalName = null;
        } else {
          _tmpInternalName = _cursor.getString(_cursorIndexOfInternalName);
        }
        _item_1.setInternalName(_tmpInternalName);
        final String _tmpRebootConfiguration;
        if (_cursor.isNull(_cursorIndexOfRebootConfiguration)) {
          _tmpRebootConfiguration = null;
        } else {
          _tmpRebootConfiguration = _cursor.getString(_cursorIndexOfRebootConfiguration);
        }
        _item_1.setRebootConfiguration(_tmpRebootConfiguration);
        final boolean _tmpEnableSetup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnableSetup);
        _tmpEnableSetup = _tmp_2 != 0;
        _item_1.setEnableSetup(_tmpEnableSetup);
        final boolean _tmpEnableListing;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEnableListing);
        _tmpEnableListing = _tmp_3 != 0;
        _item_1.setEnableListing(_tmpEnableListing);
        final boolean _tmpShowSetupFik;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowSetupFik);
        _tmpShowSetupFik = _tmp_4 != 0;
        _item_1.setShowSetupFik(_tmpShowSetupFik);
        final boolean _tmpShowDeviceSettingsFik;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShowDeviceSettingsFik);
        _tmpShowDeviceSettingsFik = _tmp_5 != 0;
        _item_1.setShowDeviceSettingsFik(_tmpShowDeviceSettingsFik);
        final boolean _tmpShowCareAR;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowCareAR);
        _tmpShowCareAR = _tmp_6 != 0;
        _item_1.setShowCareAR(_tmpShowCareAR);
        final String _tmpCareARExperienceID;
        if (_cursor.isNull(_cursorIndexOfCareARExperienceID)) {
          _tmpCareARExperienceID = null;
        } else {
          _tmpCareARExperienceID = _cursor.getString(_cursorIndexOfCareARExperienceID);
        }
        _item_1.setCareARExperienceID(_tmpCareARExperienceID);
        final String _tmpParamD;
        if (_cursor.isNull(_cursorIndexOfParamD)) {
          _tmpParamD = null;
        } else {
          _tmpParamD = _cursor.getString(_cursorIndexOfParamD);
        }
        _item_1.setParamD(_tmpParamD);
        final boolean _tmpAllowOpenSSID;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAllowOpenSSID);
        _tmpAllowOpenSSID = _tmp_7 != 0;
        _item_1.setAllowOpenSSID(_tmpAllowOpenSSID);
        final int _tmpAvailabilityDate;
        _tmpAvailabilityDate = _cursor.getInt(_cursorIndexOfAvailabilityDate);
        _item_1.setAvailabilityDate(_tmpAvailabilityDate);
        final boolean _tmpHoldService;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHoldService);
        _tmpHoldService = _tmp_8 != 0;
        _item_1.setHoldService(_tmpHoldService);
        final String _tmpAdditionalPdl;
        if (_cursor.isNull(_cursorIndexOfAdditionalPdl)) {
          _tmpAdditionalPdl = null;
        } else {
          _tmpAdditionalPdl = _cursor.getString(_cursorIndexOfAdditionalPdl);
        }
        _item_1.setAdditionalPdl(_tmpAdditionalPdl);
        final boolean _tmpShowSetupFikOnIP;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfShowSetupFikOnIP);
        _tmpShowSetupFikOnIP = _tmp_9 != 0;
        _item_1.setShowSetupFikOnIP(_tmpShowSetupFikOnIP);
        final boolean _tmpIsNFCSupported;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsNFCSupported);
        _tmpIsNFCSupported = _tmp_10 != 0;
        _item_1.setNFCSupported(_tmpIsNFCSupported);
        final String _tmpDeviceShortModelName;
        if (_cursor.isNull(_cursorIndexOfDeviceShortModelName)) {
          _tmpDeviceShortModelName = null;
        } else {
          _tmpDeviceShortModelName = _cursor.getString(_cursorIndexOfDeviceShortModelName);
        }
        _item_1.setDeviceShortModelName(_tmpDeviceShortModelName);
        _result.add(_item_1);
      }
      // The result holds only rows not named in the array, still in ascending sortIndex order.
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, the same order the other
      // queries use.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only the sysObjectId values of rows whose enableListing flag is stored as 0, that is
   * false, rather than whole entities.
   */
  @Override
  public List<String> getAllEnableListingDevice() {
    // Tests the stored integer for exactly 0; a row written through this class has 0 here only
    // when isEnableListing was false at the time of writing.
    final String _sql = "SELECT sysObjectId FROM model_class_tbl WHERE enableListing = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Holds one String per matching row, sized to the row count.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The query selects one column, so its index is always 0 and no lookup by name is needed.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          // A row with a NULL sysObjectId adds a null entry to the list instead of being skipped.
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds rows by a case-insensitive match of the argument against deviceShortName; the
   * displayName column plays no part in the match, despite the method's name.
   */
  @Override
  public List<ModelToClassEntity> getAllModelToClassByDisplayName(final String displayName) {
    // Both sides are lowered, so "ABC" matches a stored "abc"; SQLite's built-in LOWER folds only
    // ASCII letters, so letters outside that range must match case exactly.
    final String _sql = "SELECT * FROM model_class_tbl WHERE LOWER(deviceShortName) = LOWER(?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument gives LOWER(NULL), which is NULL and equals nothing, so the result is an
    // empty list.
    if (displayName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, displayName);
    }
    // Same ordering as the other single-argument query: bind first, then check for a suspending
    // transaction, then run.
    __db.assertNotSuspendingTransaction();
    // Runs the case-insensitive match with the same cursor settings as the other queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is looked up by name, as in the other entity queries, so all four readers
      // fail the same way if the schema lacks a column.
      final int _cursorIndexOfPrinterModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfDeviceNameProductRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNameProductRegistration");
      final int _cursorIndexOfIsMFP = CursorUtil.getColumnIndexOrThrow(_cursor, "isMFP");
      final int _cursorIndexOfScreenSize = CursorUtil.getColumnIndexOrThrow(_cursor, "screenSize");
      final int _cursorIndexOfIsGUI = CursorUtil.getColumnIndexOrThrow(_cursor, "isGUI");
      final int _cursorIndexOfSysObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysObjectId");
      final int _cursorIndexOfDefaultClass = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultClass");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfFirmwareParseDigit = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareParseDigit");
      final int _cursorIndexOfFirmwareVersionRestrict = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersionRestrict");
      final int _cursorIndexOfRestrictedClass = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedClass");
      final int _cursorIndexOfYoutubeVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeVideoLink");
      final int _cursorIndexOfAppLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appLinkUrl");
      final int _cursorIndexOfWifiSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiSpeed");
      final int _cursorIndexOfUnboxStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "unboxStyle");
      final int _cursorIndexOfInternalName = CursorUtil.getColumnIndexOrThrow(_cursor, "internalName");
      final int _cursorIndexOfRebootConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "rebootConfiguration");
      final int _cursorIndexOfEnableSetup = CursorUtil.getColumnIndexOrThrow(_cursor, "enableSetup");
      final int _cursorIndexOfEnableListing = CursorUtil.getColumnIndexOrThrow(_cursor, "enableListing");
      final int _cursorIndexOfShowSetupFik = CursorUtil.getColumnIndexOrThrow(_cursor, "showSetupFik");
      final int _cursorIndexOfShowDeviceSettingsFik = CursorUtil.getColumnIndexOrThrow(_cursor, "showDeviceSettingsFik");
      final int _cursorIndexOfShowCareAR = CursorUtil.getColumnIndexOrThrow(_cursor, "showCareAR");
      final int _cursorIndexOfCareARExperienceID = CursorUtil.getColumnIndexOrThrow(_cursor, "careARExperienceID");
      final int _cursorIndexOfParamD = CursorUtil.getColumnIndexOrThrow(_cursor, "paramD");
      final int _cursorIndexOfAllowOpenSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "allowOpenSSID");
      final int _cursorIndexOfAvailabilityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "availabilityDate");
      final int _cursorIndexOfHoldService = CursorUtil.getColumnIndexOrThrow(_cursor, "holdService");
      final int _cursorIndexOfAdditionalPdl = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalPdl");
      final int _cursorIndexOfShowSetupFikOnIP = CursorUtil.getColumnIndexOrThrow(_cursor, "showSetupFikOnIP");
      final int _cursorIndexOfIsNFCSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isNFCSupported");
      final int _cursorIndexOfDeviceShortModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceShortName");
      // Several rows can share one short name once case is ignored, so a list is returned and each
      // match becomes its own entity.
      final List<ModelToClassEntity> _result = new ArrayList<ModelToClassEntity>(_cursor.getCount());
      // Rows come back in no set order, since this query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final ModelToClassEntity _item;
        _item = new ModelToClassEntity();
        final String _tmpPrinterModel;
        if (_cursor.isNull(_cursorIndexOfPrinterModel)) {
          _tmpPrinterModel = null;
        } else {
          _tmpPrinterModel = _cursor.getString(_cursorIndexOfPrinterModel);
        }
        _item.setPrinterModel(_tmpPrinterModel);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpDeviceNameProductRegistration;
        if (_cursor.isNull(_cursorIndexOfDeviceNameProductRegistration)) {
          _tmpDeviceNameProductRegistration = null;
        } else {
          _tmpDeviceNameProductRegistration = _cursor.getString(_cursorIndexOfDeviceNameProductRegistration);
        }
        _item.setDeviceNameProductRegistration(_tmpDeviceNameProductRegistration);
        final boolean _tmpIsMFP;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMFP);
        _tmpIsMFP = _tmp != 0;
        _item.setMFP(_tmpIsMFP);
        final double _tmpScreenSize;
        _tmpScreenSize = _cursor.getDouble(_cursorIndexOfScreenSize);
        _item.setScreenSize(_tmpScreenSize);
        final boolean _tmpIsGUI;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGUI);
        _tmpIsGUI = _tmp_1 != 0;
        _item.setGUI(_tmpIsGUI);
        final String _tmpSysObjectId;
        if (_cursor.isNull(_cursorIndexOfSysObjectId)) {
          _tmpSysObjectId = null;
        } else {
          _tmpSysObjectId = _cursor.getString(_cursorIndexOfSysObjectId);
        }
        _item.setSysObjectId(_tmpSysObjectId);
        final String _tmpDefaultClass;
        if (_cursor.isNull(_cursorIndexOfDefaultClass)) {
          _tmpDefaultClass = null;
        } else {
          _tmpDefaultClass = _cursor.getString(_cursorIndexOfDefaultClass);
        }
        _item.setDefaultClass(_tmpDefaultClass);
        final double _tmpSortIndex;
        _tmpSortIndex = _cursor.getDouble(_cursorIndexOfSortIndex);
        _item.setSortIndex(_tmpSortIndex);
        final int _tmpFirmwareParseDigit;
        _tmpFirmwareParseDigit = _cursor.getInt(_cursorIndexOfFirmwareParseDigit);
        _item.setFirmwareParseDigit(_tmpFirmwareParseDigit);
        final String _tmpFirmwareVersionRestrict;
        if (_cursor.isNull(_cursorIndexOfFirmwareVersionRestrict)) {
          _tmpFirmwareVersionRestrict = null;
        } else {
          _tmpFirmwareVersionRestrict = _cursor.getString(_cursorIndexOfFirmwareVersionRestrict);
        }
        _item.setFirmwareVersionRestrict(_tmpFirmwareVersionRestrict);
        final String _tmpRestrictedClass;
        if (_cursor.isNull(_cursorIndexOfRestrictedClass)) {
          _tmpRestrictedClass = null;
        } else {
          _tmpRestrictedClass = _cursor.getString(_cursorIndexOfRestrictedClass);
        }
        _item.setRestrictedClass(_tmpRestrictedClass);
        final String _tmpYoutubeVideoLink;
        if (_cursor.isNull(_cursorIndexOfYoutubeVideoLink)) {
          _tmpYoutubeVideoLink = null;
        } else {
          _tmpYoutubeVideoLink = _cursor.getString(_cursorIndexOfYoutubeVideoLink);
        }
        _item.setYoutubeVideoLink(_tmpYoutubeVideoLink);
        final String _tmpAppLinkUrl;
        if (_cursor.isNull(_cursorIndexOfAppLinkUrl)) {
          _tmpAppLinkUrl = null;
        } else {
          _tmpAppLinkUrl = _cursor.getString(_cursorIndexOfAppLinkUrl);
        }
        _item.setAppLinkUrl(_tmpAppLinkUrl);
        final String _tmpWifiSpeed;
        if (_cursor.isNull(_cursorIndexOfWifiSpeed)) {
          _tmpWifiSpeed = null;
        } else {
          _tmpWifiSpeed = _cursor.getString(_cursorIndexOfWifiSpeed);
        }
        _item.setWifiSpeed(_tmpWifiSpeed);
        final String _tmpUnboxStyle;
        if (_cursor.isNull(_cursorIndexOfUnboxStyle)) {
          _tmpUnboxStyle = null;
        } else {
          _tmpUnboxStyle = _cursor.getString(_cursorIndexOfUnboxStyle);
        }
        _item.setUnboxStyle(_tmpUnboxStyle);
        final String _tmpInternalName;
        if (_cursor.isNull(_cursorIndexOfInternalName)) {
          _tmpInternalName = null;
        } else {
          _tmpInternalName = _cursor.getString(_cursorIndexOfInternalName);
        }
        _item.setInternalName(_tmpInternalName);
        final String _tmpRebootConfiguration;
        if (_cursor.isNull(_cursorIndexOfRebootConfiguration)) {
          _tmpRebootConfiguration = null;
        } else {
          _tmpRebootConfiguration = _cursor.getString(_cursorIndexOfRebootConfiguration);
        }
        _item.setRebootConfiguration(_tmpRebootConfiguration);
        final boolean _tmpEnableSetup;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnableSetup);
        _tmpEnableSetup = _tmp_2 != 0;
        _item.setEnableSetup(_tmpEnableSetup);
        final boolean _tmpEnableListing;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEnableListing);
        _tmpEnableListing = _tmp_3 != 0;
        _item.setEnableListing(_tmpEnableListing);
        final boolean _tmpShowSetupFik;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowSetupFik);
        _tmpShowSetupFik = _tmp_4 != 0;
        _item.setShowSetupFik(_tmpShowSetupFik);
        final boolean _tmpShowDeviceSettingsFik;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShowDeviceSettingsFik);
        _tmpShowDeviceSettingsFik = _tmp_5 != 0;
        _item.setShowDeviceSettingsFik(_tmpShowDeviceSettingsFik);
        final boolean _tmpShowCareAR;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowCareAR);
        _tmpShowCareAR = _tmp_6 != 0;
        _item.setShowCareAR(_tmpShowCareAR);
        final String _tmpCareARExperienceID;
        if (_cursor.isNull(_cursorIndexOfCareARExperienceID)) {
          _tmpCareARExperienceID = null;
        } else {
          _tmpCareARExperienceID = _cursor.getString(_cursorIndexOfCareARExperienceID);
        }
        _item.setCareARExperienceID(_tmpCareARExperienceID);
        final String _tmpParamD;
        if (_cursor.isNull(_cursorIndexOfParamD)) {
          _tmpParamD = null;
        } else {
          _tmpParamD = _cursor.getString(_cursorIndexOfParamD);
        }
        _item.setParamD(_tmpParamD);
        final boolean _tmpAllowOpenSSID;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAllowOpenSSID);
        _tmpAllowOpenSSID = _tmp_7 != 0;
        _item.setAllowOpenSSID(_tmpAllowOpenSSID);
        final int _tmpAvailabilityDate;
        _tmpAvailabilityDate = _cursor.getInt(_cursorIndexOfAvailabilityDate);
        _item.setAvailabilityDate(_tmpAvailabilityDate);
        final boolean _tmpHoldService;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHoldService);
        _tmpHoldService = _tmp_8 != 0;
        _item.setHoldService(_tmpHoldService);
        final String _tmpAdditionalPdl;
        if (_cursor.isNull(_cursorIndexOfAdditionalPdl)) {
          _tmpAdditionalPdl = null;
        } else {
          _tmpAdditionalPdl = _cursor.getString(_cursorIndexOfAdditionalPdl);
        }
        _item.setAdditionalPdl(_tmpAdditionalPdl);
        final boolean _tmpShowSetupFikOnIP;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfShowSetupFikOnIP);
        _tmpShowSetupFikOnIP = _tmp_9 != 0;
        _item.setShowSetupFikOnIP(_tmpShowSetupFikOnIP);
        final boolean _tmpIsNFCSupported;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsNFCSupported);
        _tmpIsNFCSupported = _tmp_10 != 0;
        _item.setNFCSupported(_tmpIsNFCSupported);
        final String _tmpDeviceShortModelName;
        if (_cursor.isNull(_cursorIndexOfDeviceShortModelName)) {
          _tmpDeviceShortModelName = null;
        } else {
          _tmpDeviceShortModelName = _cursor.getString(_cursorIndexOfDeviceShortModelName);
        }
        _item.setDeviceShortModelName(_tmpDeviceShortModelName);
        _result.add(_item);
      }
      // Returns the matches, or an empty list when no deviceShortName matches the argument.
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released last, after the cursor that depends on it is closed.
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps to a String, a number or a boolean stored as
   * an integer, so Room needs no type converter for this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
