/*
 * Implements PrinterClassToLosDao on a Room database, keeping one row per printer class in
 * class_los_tbl: a class text, a nullable service type text and twelve boolean feature flags
 * stored as 0/1 integers. Writes go through two adapters built once in the constructor. One is an
 * insert-or-replace adapter for single entities and the other an update adapter for lists, and
 * each write runs in its own transaction. Reads bind a query, copy each cursor row into a new
 * entity through its setters, and always close the cursor and release the statement in a finally
 * block. Placeholder numbers in the write SQL must stay in step with the bind indices, while reads
 * find columns by name.
 */
package com.cymelia.printerdb.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cymelia.printerdb.database.entity.PrinterClassToLosLookupEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrinterClassToLosDao_Impl implements PrinterClassToLosDao {
  // Database shared by both adapters and both queries; every transaction in this class begins and
  // ends on it.
  private final RoomDatabase __db;

  // Writes a single entity with the insert-or-replace SQL below; the adapter holds the statement
  // built from createQuery and binds each entity into it.
  private final EntityInsertionAdapter<PrinterClassToLosLookupEntity> __insertionAdapterOfPrinterClassToLosLookupEntity;

  // Updates entities with the UPDATE SQL below, matching each row by its class column.
  private final EntityDeletionOrUpdateAdapter<PrinterClassToLosLookupEntity> __updateAdapterOfPrinterClassToLosLookupEntity;

  // Both adapters are bound to the same database so their statements run inside transactions
  // opened on __db.
  public PrinterClassToLosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrinterClassToLosLookupEntity = new EntityInsertionAdapter<PrinterClassToLosLookupEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that collides on a unique or primary key is deleted and the new
        // row inserted whole, so all fourteen columns take the new entity's values rather than
        // being merged with the old row.
        return "INSERT OR REPLACE INTO `class_los_tbl` (`class`,`serviceType`,`hasAMakeConnectionQRCode`,`wifiSetupPossible`,`defaultWifi-D_Enabled`,`xeaInstallWizard`,`deviceSetting`,`iSolveSupportEngage`,`supplies`,`meter`,`alertMessage`,`testPrint`,`quickLink`,`reorderConsumables`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PrinterClassToLosLookupEntity value) {
        // bindString does not take null, so a missing class or service type is written as SQL NULL
        // explicitly.
        if (value.getPrinterClass() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrinterClass());
        }
        if (value.getServiceType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceType());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; for example, a reachable QR
        // code flag writes 1 into position 3.
        _tmp = value.isHasAMakeConnectionQRCode() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isWifiSetupPossible() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        // The column name contains a hyphen, which is why the SQL wraps every column in backticks.
        _tmp_2 = value.isDefault_wifi_d_enabled() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isXeaInstallWizard() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isDeviceSetting() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isISolveSupportEngage() ? 1 : 0;
        stmt.bindLong(8, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isSupplies() ? 1 : 0;
        stmt.bindLong(9, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isMeter() ? 1 : 0;
        stmt.bindLong(10, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isAlertMessage() ? 1 : 0;
        stmt.bindLong(11, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isTestPrint() ? 1 : 0;
        stmt.bindLong(12, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isQuickLink() ? 1 : 0;
        stmt.bindLong(13, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isReorderConsumables() ? 1 : 0;
        // Position 14 is the last placeholder; binding fewer than fourteen values would leave the
        // trailing columns as NULL.
        stmt.bindLong(14, _tmp_11);
      }
    };
    this.__updateAdapterOfPrinterClassToLosLookupEntity = new EntityDeletionOrUpdateAdapter<PrinterClassToLosLookupEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT undoes the failing statement on a constraint error and raises an exception.
        // Because the same class value fills both the SET and the WHERE, the class column itself
        // is never changed; an entity whose class has no row updates nothing and inserts nothing.
        return "UPDATE OR ABORT `class_los_tbl` SET `class` = ?,`serviceType` = ?,`hasAMakeConnectionQRCode` = ?,`wifiSetupPossible` = ?,`defaultWifi-D_Enabled` = ?,`xeaInstallWizard` = ?,`deviceSetting` = ?,`iSolveSupportEngage` = ?,`supplies` = ?,`meter` = ?,`alertMessage` = ?,`testPrint` = ?,`quickLink` = ?,`reorderConsumables` = ? WHERE `class` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PrinterClassToLosLookupEntity value) {
        if (value.getPrinterClass() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrinterClass());
        }
        if (value.getServiceType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceType());
        }
        final int _tmp;
        _tmp = value.isHasAMakeConnectionQRCode() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isWifiSetupPossible() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDefault_wifi_d_enabled() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isXeaInstallWizard() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isDeviceSetting() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isISolveSupportEngage() ? 1 : 0;
        stmt.bindLong(8, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isSupplies() ? 1 : 0;
        stmt.bindLong(9, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isMeter() ? 1 : 0;
        stmt.bindLong(10, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isAlertMessage() ? 1 : 0;
        stmt.bindLong(11, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isTestPrint() ? 1 : 0;
        stmt.bindLong(12, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isQuickLink() ? 1 : 0;
        stmt.bindLong(13, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isReorderConsumables() ? 1 : 0;
        stmt.bindLong(14, _tmp_11);
        // A null class binds NULL to the WHERE clause, and class = NULL is never true in SQL, so
        // such an entity matches no row.
        if (value.getPrinterClass() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPrinterClass());
        }
      }
    };
  }

  @Override
  public void insertOrReplace(final PrinterClassToLosLookupEntity printerClass) {
    // Room refuses this blocking call when the caller is inside a suspending Room transaction
    // running elsewhere.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. setTransactionSuccessful must come before
    // endTransaction for the row to commit; an exception skips it, so endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrinterClassToLosLookupEntity.insert(printerClass);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePrinterClassToLos(final List<PrinterClassToLosLookupEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity in the list is updated in turn inside the one transaction, so either every
      // update commits or a failure rolls them all back. An empty list runs no statement and
      // commits nothing. The affected-row count the adapter returns is dropped.
      __updateAdapterOfPrinterClassToLosLookupEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PrinterClassToLosLookupEntity getLosByPrinterClass(final String printerClass) {
    final String _sql = "SELECT * FROM class_los_tbl WHERE class=?";
    // The query object comes from Room's pool with one argument slot; it is handed back by
    // release() in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null printerClass binds NULL, which class=? never matches, so the method then returns
    // null.
    if (printerClass == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, printerClass);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the live cursor rather than a copied one, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading, so the order of SELECT * does
      // not matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfPrinterClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfHasAMakeConnectionQRCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAMakeConnectionQRCode");
      final int _cursorIndexOfWifiSetupPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiSetupPossible");
      final int _cursorIndexOfDefaultWifiDEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWifi-D_Enabled");
      final int _cursorIndexOfXeaInstallWizard = CursorUtil.getColumnIndexOrThrow(_cursor, "xeaInstallWizard");
      final int _cursorIndexOfDeviceSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSetting");
      final int _cursorIndexOfISolveSupportEngage = CursorUtil.getColumnIndexOrThrow(_cursor, "iSolveSupportEngage");
      final int _cursorIndexOfSupplies = CursorUtil.getColumnIndexOrThrow(_cursor, "supplies");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
      final int _cursorIndexOfAlertMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "alertMessage");
      final int _cursorIndexOfTestPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "testPrint");
      final int _cursorIndexOfQuickLink = CursorUtil.getColumnIndexOrThrow(_cursor, "quickLink");
      final int _cursorIndexOfReorderConsumables = CursorUtil.getColumnIndexOrThrow(_cursor, "reorderConsumables");
      final PrinterClassToLosLookupEntity _result;
      // Only the first matching row is read; any further rows are ignored, and no row at all
      // yields null.
      if(_cursor.moveToFirst()) {
        _result = new PrinterClassToLosLookupEntity();
        final String _tmpPrinterClass;
        // The null check comes first so that a stored NULL stays null instead of being read as a
        // string.
        if (_cursor.isNull(_cursorIndexOfPrinterClass)) {
          _tmpPrinterClass = null;
        } else {
          _tmpPrinterClass = _cursor.getString(_cursorIndexOfPrinterClass);
        }
        _result.setPrinterClass(_tmpPrinterClass);
        final String _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        _result.setServiceType(_tmpServiceType);
        final boolean _tmpHasAMakeConnectionQRCode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasAMakeConnectionQRCode);
        // Any nonzero integer reads as true; for example, a stored 1 becomes true and a stored 0
        // becomes false.
        _tmpHasAMakeConnectionQRCode = _tmp != 0;
        _result.setHasAMakeConnectionQRCode(_tmpHasAMakeConnectionQRCode);
        final boolean _tmpWifiSetupPossible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWifiSetupPossible);
        _tmpWifiSetupPossible = _tmp_1 != 0;
        _result.setWifiSetupPossible(_tmpWifiSetupPossible);
        final boolean _tmpDefault_wifi_d_enabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultWifiDEnabled);
        _tmpDefault_wifi_d_enabled = _tmp_2 != 0;
        _result.setDefault_wifi_d_enabled(_tmpDefault_wifi_d_enabled);
        final boolean _tmpXeaInstallWizard;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfXeaInstallWizard);
        _tmpXeaInstallWizard = _tmp_3 != 0;
        _result.setXeaInstallWizard(_tmpXeaInstallWizard);
        final boolean _tmpDeviceSetting;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDeviceSetting);
        _tmpDeviceSetting = _tmp_4 != 0;
        _result.setDeviceSetting(_tmpDeviceSetting);
        final boolean _tmpISolveSupportEngage;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfISolveSupportEngage);
        _tmpISolveSupportEngage = _tmp_5 != 0;
        _result.setISolveSupportEngage(_tmpISolveSupportEngage);
        final boolean _tmpSupplies;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSupplies);
        _tmpSupplies = _tmp_6 != 0;
        _result.setSupplies(_tmpSupplies);
        final boolean _tmpMeter;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMeter);
        _tmpMeter = _tmp_7 != 0;
        _result.setMeter(_tmpMeter);
        final boolean _tmpAlertMessage;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAlertMessage);
        _tmpAlertMessage = _tmp_8 != 0;
        _result.setAlertMessage(_tmpAlertMessage);
        final boolean _tmpTestPrint;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfTestPrint);
        _tmpTestPrint = _tmp_9 != 0;
        _result.setTestPrint(_tmpTestPrint);
        final boolean _tmpQuickLink;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfQuickLink);
        _tmpQuickLink = _tmp_10 != 0;
        _result.setQuickLink(_tmpQuickLink);
        final boolean _tmpReorderConsumables;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfReorderConsumables);
        _tmpReorderConsumables = _tmp_11 != 0;
        _result.setReorderConsumables(_tmpReorderConsumables);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs whether mapping succeeds or throws: the cursor is closed first, then the
      // query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PrinterClassToLosLookupEntity> getAll() {
    final String _sql = "SELECT * FROM class_los_tbl";
    // No arguments are bound, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, with no copy and no cancellation signal, as in
    // getLosByPrinterClass.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // As in the single-row read, each column is resolved by name before iterating, so the
      // per-row loop reuses the indices.
      final int _cursorIndexOfPrinterClass = CursorUtil.getColumnIndexOrThrow(_cursor, "class");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfHasAMakeConnectionQRCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAMakeConnectionQRCode");
      final int _cursorIndexOfWifiSetupPossible = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiSetupPossible");
      final int _cursorIndexOfDefaultWifiDEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWifi-D_Enabled");
      final int _cursorIndexOfXeaInstallWizard = CursorUtil.getColumnIndexOrThrow(_cursor, "xeaInstallWizard");
      final int _cursorIndexOfDeviceSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSetting");
      final int _cursorIndexOfISolveSupportEngage = CursorUtil.getColumnIndexOrThrow(_cursor, "iSolveSupportEngage");
      final int _cursorIndexOfSupplies = CursorUtil.getColumnIndexOrThrow(_cursor, "supplies");
      final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
      final int _cursorIndexOfAlertMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "alertMessage");
      final int _cursorIndexOfTestPrint = CursorUtil.getColumnIndexOrThrow(_cursor, "testPrint");
      final int _cursorIndexOfQuickLink = CursorUtil.getColumnIndexOrThrow(_cursor, "quickLink");
      final int _cursorIndexOfReorderConsumables = CursorUtil.getColumnIndexOrThrow(_cursor, "reorderConsumables");
      // The list is presized to the row count. An empty table returns an empty list, never null.
      final List<PrinterClassToLosLookupEntity> _result = new ArrayList<PrinterClassToLosLookupEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once and stops when
      // it returns false.
      while(_cursor.moveToNext()) {
        final PrinterClassToLosLookupEntity _item;
        _item = new PrinterClassToLosLookupEntity();
        final String _tmpPrinterClass;
        // Class and service type keep SQL NULL as Java null; the twelve flags below use the
        // nonzero-is-true rule.
        if (_cursor.isNull(_cursorIndexOfPrinterClass)) {
          _tmpPrinterClass = null;
        } else {
          _tmpPrinterClass = _cursor.getString(_cursorIndexOfPrinterClass);
        }
        _item.setPrinterClass(_tmpPrinterClass);
        final String _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        _item.setServiceType(_tmpServiceType);
        final boolean _tmpHasAMakeConnectionQRCode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasAMakeConnectionQRCode);
        _tmpHasAMakeConnectionQRCode = _tmp != 0;
        _item.setHasAMakeConnectionQRCode(_tmpHasAMakeConnectionQRCode);
        final boolean _tmpWifiSetupPossible;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWifiSetupPossible);
        _tmpWifiSetupPossible = _tmp_1 != 0;
        _item.setWifiSetupPossible(_tmpWifiSetupPossible);
        final boolean _tmpDefault_wifi_d_enabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultWifiDEnabled);
        _tmpDefault_wifi_d_enabled = _tmp_2 != 0;
        _item.setDefault_wifi_d_enabled(_tmpDefault_wifi_d_enabled);
        final boolean _tmpXeaInstallWizard;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfXeaInstallWizard);
        _tmpXeaInstallWizard = _tmp_3 != 0;
        _item.setXeaInstallWizard(_tmpXeaInstallWizard);
        final boolean _tmpDeviceSetting;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDeviceSetting);
        _tmpDeviceSetting = _tmp_4 != 0;
        _item.setDeviceSetting(_tmpDeviceSetting);
        final boolean _tmpISolveSupportEngage;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfISolveSupportEngage);
        _tmpISolveSupportEngage = _tmp_5 != 0;
        _item.setISolveSupportEngage(_tmpISolveSupportEngage);
        final boolean _tmpSupplies;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSupplies);
        _tmpSupplies = _tmp_6 != 0;
        _item.setSupplies(_tmpSupplies);
        final boolean _tmpMeter;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMeter);
        _tmpMeter = _tmp_7 != 0;
        _item.setMeter(_tmpMeter);
        final boolean _tmpAlertMessage;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAlertMessage);
        _tmpAlertMessage = _tmp_8 != 0;
        _item.setAlertMessage(_tmpAlertMessage);
        final boolean _tmpTestPrint;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfTestPrint);
        _tmpTestPrint = _tmp_9 != 0;
        _item.setTestPrint(_tmpTestPrint);
        final boolean _tmpQuickLink;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfQuickLink);
        _tmpQuickLink = _tmp_10 != 0;
        _item.setQuickLink(_tmpQuickLink);
        final boolean _tmpReorderConsumables;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfReorderConsumables);
        _tmpReorderConsumables = _tmp_11 != 0;
        _item.setReorderConsumables(_tmpReorderConsumables);
        // Rows are appended in cursor order; the SELECT has no ORDER BY, so that order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      // The caller owns the returned list; nothing in this class keeps a reference to it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list, since every column maps directly to a String or boolean and no type converter
  // is used.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
