/*
 * Implements LocalDeviceXpsDao on a RoomDatabase. The constructor prepares an insert adapter, an
 * update adapter and a shared delete statement once, and each method then uses one of them or a
 * pooled query. Each write runs inside a transaction that is marked successful only after the
 * statement returns, so an exception leaves endTransaction to roll it back. Reads bind the
 * argument, find column indexes by name and copy each column into a LocalDeviceEntityXps, keeping
 * NULL as null. They then close the cursor and release the query in finally.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalDeviceXpsDao_Impl implements LocalDeviceXpsDao {
  /**
   * The database that every method's transactions and queries go through; the adapters and shared
   * statement also receive it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its binding for insertOrReplaceXps.
   */
  private final EntityInsertionAdapter<LocalDeviceEntityXps> __insertionAdapterOfLocalDeviceEntityXps;

  /**
   * Holds the id-keyed UPDATE statement and its binding for updateXpsLocalDevice.
   */
  private final EntityDeletionOrUpdateAdapter<LocalDeviceEntityXps> __updateAdapterOfLocalDeviceEntityXps;

  /**
   * One compiled DELETE statement reused across calls; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllXpsLocalDevices;

  public LocalDeviceXpsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalDeviceEntityXps = new EntityInsertionAdapter<LocalDeviceEntityXps>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that has no id yet does not store the
        // key 0. For example, id 0 is written as NULL, while id 5 is written as 5 and, through OR
        // REPLACE, replaces any row already holding 5.
        return "INSERT OR REPLACE INTO `local_devices_tbl_xps` (`id`,`device_id`,`name`,`deviceModelName`,`manufacturer`,`ipAddress`,`friendlyName`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LocalDeviceEntityXps value) {
        stmt.bindLong(1, value.getId());
        if (value.getDeviceID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceID());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDeviceModelName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceModelName());
        }
        if (value.getManufacturer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getManufacturer());
        }
        if (value.getIpAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIpAddress());
        }
        // The friendly name is read from the public field printerFriendlyName rather than a
        // getter, and it is stored in the friendlyName column.
        if (value.printerFriendlyName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.printerFriendlyName);
        }
      }
    };
    this.__updateAdapterOfLocalDeviceEntityXps = new EntityDeletionOrUpdateAdapter<LocalDeviceEntityXps>(__db) {
      @Override
      protected String createQuery() {
        // The id appears twice: as parameter 1 in SET and as parameter 8 in WHERE. Both come from
        // getId, so the key never changes. An entity whose id matches no row changes nothing, and
        // a constraint clash aborts the statement with an exception.
        return "UPDATE OR ABORT `local_devices_tbl_xps` SET `id` = ?,`device_id` = ?,`name` = ?,`deviceModelName` = ?,`manufacturer` = ?,`ipAddress` = ?,`friendlyName` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LocalDeviceEntityXps value) {
        stmt.bindLong(1, value.getId());
        if (value.getDeviceID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceID());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDeviceModelName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceModelName());
        }
        if (value.getManufacturer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getManufacturer());
        }
        if (value.getIpAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIpAddress());
        }
        if (value.printerFriendlyName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.printerFriendlyName);
        }
        // Parameter 8 is the WHERE key, and it must stay the last one bound.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllXpsLocalDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM local_devices_tbl_xps";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplaceXps(LocalDeviceEntityXps localDevice) {
    // Throws if called inside a suspending Room transaction, where this blocking call must not
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __insertionAdapterOfLocalDeviceEntityXps.insert(localDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateXpsLocalDevice(LocalDeviceEntityXps localDevice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this entity; the count of changed rows it returns is dropped.
      __updateAdapterOfLocalDeviceEntityXps.handle(localDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllXpsLocalDevices() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllXpsLocalDevices.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is not used.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllXpsLocalDevices.release(_stmt);
    }
  }

  @Override
  public LocalDeviceEntityXps getXpsLocalDeviceByDeviceID(String deviceID) {
    final String _sql = "SELECT * FROM local_devices_tbl_xps WHERE device_id=?";
    // Takes a query object from Room's pool, sized for one argument; the finally block at the end
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deviceID is bound as NULL. Since device_id = NULL is never true, the method then
    // returns null.
    if (deviceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by name, so the read does not depend on the column order of SELECT *. It
      // throws if a column is missing from the table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModelName");
      final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
      final int _cursorIndexOfPrinterFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
      final LocalDeviceEntityXps _result;
      // Only the first row is read. With no row the result is null, and later rows sharing the
      // device_id are ignored.
      if(_cursor.moveToFirst()) {
        _result = new LocalDeviceEntityXps();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpDeviceID;
        if (_cursor.isNull(_cursorIndexOfDeviceID)) {
          _tmpDeviceID = null;
        } else {
          _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
        }
        _result.setDeviceID(_tmpDeviceID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpDeviceModelName;
        if (_cursor.isNull(_cursorIndexOfDeviceModelName)) {
          _tmpDeviceModelName = null;
        } else {
          _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
        }
        _result.setDeviceModelName(_tmpDeviceModelName);
        final String _tmpManufacturer;
        if (_cursor.isNull(_cursorIndexOfManufacturer)) {
          _tmpManufacturer = null;
        } else {
          _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        }
        _result.setManufacturer(_tmpManufacturer);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _result.setIpAddress(_tmpIpAddress);
        final String _tmpPrinterFriendlyName;
        if (_cursor.isNull(_cursorIndexOfPrinterFriendlyName)) {
          _tmpPrinterFriendlyName = null;
        } else {
          _tmpPrinterFriendlyName = _cursor.getString(_cursorIndexOfPrinterFriendlyName);
        }
        // Written straight into the field, matching how bind reads it.
        _result.printerFriendlyName = _tmpPrinterFriendlyName;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both happen even
      // if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalDeviceEntityXps> getAllXpsLocalDevices() {
    final String _sql = "SELECT * FROM local_devices_tbl_xps ORDER BY id ASC";
    // No arguments are bound, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModelName");
      final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
      final int _cursorIndexOfPrinterFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
      // The list is presized to the row count; an empty table gives an empty list, never null.
      final List<LocalDeviceEntityXps> _result = new ArrayList<LocalDeviceEntityXps>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row in id order.
      while(_cursor.moveToNext()) {
        final LocalDeviceEntityXps _item;
        _item = new LocalDeviceEntityXps();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpDeviceID;
        if (_cursor.isNull(_cursorIndexOfDeviceID)) {
          _tmpDeviceID = null;
        } else {
          _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
        }
        _item.setDeviceID(_tmpDeviceID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDeviceModelName;
        if (_cursor.isNull(_cursorIndexOfDeviceModelName)) {
          _tmpDeviceModelName = null;
        } else {
          _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
        }
        _item.setDeviceModelName(_tmpDeviceModelName);
        final String _tmpManufacturer;
        if (_cursor.isNull(_cursorIndexOfManufacturer)) {
          _tmpManufacturer = null;
        } else {
          _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        }
        _item.setManufacturer(_tmpManufacturer);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpPrinterFriendlyName;
        if (_cursor.isNull(_cursorIndexOfPrinterFriendlyName)) {
          _tmpPrinterFriendlyName = null;
        } else {
          _tmpPrinterFriendlyName = _cursor.getString(_cursorIndexOfPrinterFriendlyName);
        }
        _item.printerFriendlyName = _tmpPrinterFriendlyName;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, since every column here maps to an int or a String with no type
   * converter involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
