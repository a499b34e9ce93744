/*
 * Stores and reads supply-order history rows in the supplies_order_history table of a Room
 * database. The constructor builds an insert adapter, an update adapter and two reusable delete
 * statements, all bound to the same database. Each write method runs its one statement in its own
 * transaction, so it either commits whole or rolls back alone. The read binds a serial number,
 * walks the cursor and rebuilds one entity per row, turning SQL NULLs into Java nulls.
 */
package com.cymelia.printerdb.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cymelia.printerdb.database.entity.SuppliesOrderHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SuppliesOrderHistoryDao_Impl implements SuppliesOrderHistoryDao {
  private final RoomDatabase db;

  /**
   * Writes with INSERT OR REPLACE, so a new row that clashes with an existing key or unique value
   * replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter<SuppliesOrderHistoryEntity> insertionAdapter;

  /**
   * Writes with UPDATE OR ABORT and matches rows by id; a constraint clash fails the call rather
   * than replacing anything.
   */
  private final EntityDeletionOrUpdateAdapter<SuppliesOrderHistoryEntity> updateAdapter;

  /**
   * A compiled DELETE keyed on last_order_date; acquire and release let repeated calls reuse one
   * prepared statement instead of compiling it again each time.
   */
  private final SharedSQLiteStatement deleteByLastOrderDateStatement;

  /**
   * The same reuse pattern, keyed on serial_no.
   */
  private final SharedSQLiteStatement deleteByDeviceIdStatement;

  public SuppliesOrderHistoryDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<SuppliesOrderHistoryEntity>(db) {
      @NonNull
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 is inserted
        // without an explicit id; any other id is written as given and, because of OR REPLACE,
        // overwrites a row that already has that id.
        return "INSERT OR REPLACE INTO `supplies_order_history` (`id`,`serial_no`,`notes`,`last_order_date`,`data_1`,`data_2`,`data_3`,`data_4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SuppliesOrderHistoryEntity entity) {
        // Parameter positions must follow the column order in createQuery. Each nullable string
        // goes through bindNull, because bindString does not accept null.
        statement.bindLong(1, entity.getId());
        if (entity.getSerialNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSerialNo());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNotes());
        }
        if (entity.getLastOrderDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastOrderDate());
        }
        if (entity.getData1() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getData1());
        }
        if (entity.getData2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getData2());
        }
        if (entity.getData3() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getData3());
        }
        if (entity.getData4() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getData4());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SuppliesOrderHistoryEntity>(db) {
      @NonNull
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `supplies_order_history` SET `id` = ?,`serial_no` = ?,`notes` = ?,`last_order_date` = ?,`data_1` = ?,`data_2` = ?,`data_3` = ?,`data_4` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SuppliesOrderHistoryEntity entity) {
        // Position 1 rewrites id with the same value that position 9 matches on, so an update
        // never moves a row to another id.
        statement.bindLong(1, entity.getId());
        if (entity.getSerialNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSerialNo());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNotes());
        }
        if (entity.getLastOrderDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastOrderDate());
        }
        if (entity.getData1() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getData1());
        }
        if (entity.getData2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getData2());
        }
        if (entity.getData3() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getData3());
        }
        if (entity.getData4() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getData4());
        }
        // The WHERE key. If no row has this id, nothing is updated and no error is raised.
        statement.bindLong(9, entity.getId());
      }
    };
    this.deleteByLastOrderDateStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supplies_order_history WHERE last_order_date=?";
        return _query;
      }
    };
    this.deleteByDeviceIdStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supplies_order_history WHERE serial_no=?";
        return _query;
      }
    };
  }

  @Override
  public void addSuppliesOrder(final SuppliesOrderHistoryEntity suppliesOrderHistoryEntity) {
    // Refuses to run inside a suspending Room transaction, because this blocking transaction would
    // not take part in it.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(suppliesOrderHistoryEntity);
      // If insert throws, this line is skipped and endTransaction in the finally block rolls back,
      // so the table is left unchanged.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateSupplierDetails(final SuppliesOrderHistoryEntity suppliesOrderHistoryEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapter.handle(suppliesOrderHistoryEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteSuppliesOrderHistoryBasedOnLastOrderDate(final String lastOrderDate) {
    db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The outer finally must hand it back through release
    // even when the delete throws, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = deleteByLastOrderDateStatement.acquire();
    // A null date binds SQL NULL, and last_order_date=NULL is never true. Passing null therefore
    // deletes no rows at all, not the rows whose date is null.
    if (lastOrderDate == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, lastOrderDate);
    }
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      deleteByLastOrderDateStatement.release(_stmt);
    }
  }

  @Override
  public void deleteSuppliesOrderHistoryBasedOnDeviceId(final String deviceId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByDeviceIdStatement.acquire();
    // As above, a null deviceId matches no row, so nothing is deleted.
    if (deviceId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, deviceId);
    }
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      deleteByDeviceIdStatement.release(_stmt);
    }
  }

  @Override
  public List<SuppliesOrderHistoryEntity> getSupplierDetailsByDeviceID(final String deviceId) {
    final String _sql = "SELECT * FROM supplies_order_history WHERE serial_no=?";
    // Takes a pooled query object sized for one argument; the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null deviceId the comparison serial_no=NULL is never true, so the result is an empty
    // list.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion once started.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // rather than letting the loop read the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_no");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfLastOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_order_date");
      final int _cursorIndexOfData1 = CursorUtil.getColumnIndexOrThrow(_cursor, "data_1");
      final int _cursorIndexOfData2 = CursorUtil.getColumnIndexOrThrow(_cursor, "data_2");
      final int _cursorIndexOfData3 = CursorUtil.getColumnIndexOrThrow(_cursor, "data_3");
      final int _cursorIndexOfData4 = CursorUtil.getColumnIndexOrThrow(_cursor, "data_4");
      // Sized from the row count. No matching rows give an empty list, never null.
      final List<SuppliesOrderHistoryEntity> _result = new ArrayList<SuppliesOrderHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SuppliesOrderHistoryEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSerialNo;
        if (_cursor.isNull(_cursorIndexOfSerialNo)) {
          _tmpSerialNo = null;
        } else {
          _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final String _tmpLastOrderDate;
        if (_cursor.isNull(_cursorIndexOfLastOrderDate)) {
          _tmpLastOrderDate = null;
        } else {
          _tmpLastOrderDate = _cursor.getString(_cursorIndexOfLastOrderDate);
        }
        final String _tmpData1;
        if (_cursor.isNull(_cursorIndexOfData1)) {
          _tmpData1 = null;
        } else {
          _tmpData1 = _cursor.getString(_cursorIndexOfData1);
        }
        final String _tmpData2;
        if (_cursor.isNull(_cursorIndexOfData2)) {
          _tmpData2 = null;
        } else {
          _tmpData2 = _cursor.getString(_cursorIndexOfData2);
        }
        final String _tmpData3;
        if (_cursor.isNull(_cursorIndexOfData3)) {
          _tmpData3 = null;
        } else {
          _tmpData3 = _cursor.getString(_cursorIndexOfData3);
        }
        final String _tmpData4;
        if (_cursor.isNull(_cursorIndexOfData4)) {
          _tmpData4 = null;
        } else {
          _tmpData4 = _cursor.getString(_cursorIndexOfData4);
        }
        // Arguments follow the entity constructor order: id, serial number, notes, last order
        // date, then data_1 to data_4.
        _item = new SuppliesOrderHistoryEntity(_tmpId,_tmpSerialNo,_tmpNotes,_tmpLastOrderDate,_tmpData1,_tmpData2,_tmpData3,_tmpData4);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a column lookup throws partway
      // through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: every column maps directly to int or String, so no type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
