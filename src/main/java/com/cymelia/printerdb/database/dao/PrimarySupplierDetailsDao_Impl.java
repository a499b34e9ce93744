/*
 * Implements PrimarySupplierDetailsDao on a RoomDatabase for the table
 * primary_order_supplier_details. The constructor builds an insert adapter, an update adapter and
 * a shared delete statement once, and the write methods run them inside transactions that commit
 * only on success. Deletes and the lookup match on serial_no. The lookup reads all ten columns
 * into locals and passes them to the PrimarySupplierEntity constructor in column order. Every
 * column except id is a nullable string.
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

import com.cymelia.printerdb.database.entity.PrimarySupplierEntity;

import java.util.Collections;
import java.util.List;

public final class PrimarySupplierDetailsDao_Impl implements PrimarySupplierDetailsDao {
  /**
   * The database that every transaction and query here goes through; the adapters and shared
   * statement also receive it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its binding for insertOrReplaceSupplierDetails.
   */
  private final EntityInsertionAdapter<PrimarySupplierEntity> __insertionAdapterOfPrimarySupplierEntity;

  /**
   * Holds the id-keyed UPDATE statement and its binding for updateSupplierDetails.
   */
  private final EntityDeletionOrUpdateAdapter<PrimarySupplierEntity> __updateAdapterOfPrimarySupplierEntity;

  /**
   * A compiled DELETE by serial_no that is reused between calls; acquire and release must always
   * be paired.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSupplier;

  public PrimarySupplierDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrimarySupplierEntity = new EntityInsertionAdapter<PrimarySupplierEntity>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 becomes NULL through nullif, so a new entity does not store the key 0. Any
        // other id is kept, and OR REPLACE first deletes a row that clashes with it.
        return "INSERT OR REPLACE INTO `primary_order_supplier_details` (`id`,`serial_no`,`primary_supplier_name`,`primary_contact_info`,`primary_phone_number`,`primary_website_url`,`data_1`,`data_2`,`data_3`,`data_4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PrimarySupplierEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getSerialNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerialNumber());
        }
        if (value.getPrimarySupplierName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrimarySupplierName());
        }
        if (value.getPrimaryContactInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrimaryContactInfo());
        }
        if (value.getPrimaryPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrimaryPhoneNumber());
        }
        if (value.getPrimaryWebsiteUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrimaryWebsiteUrl());
        }
        // The four data columns follow the same null rule as the named fields.
        if (value.getData1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getData1());
        }
        if (value.getData2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getData2());
        }
        if (value.getData3() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getData3());
        }
        if (value.getData4() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getData4());
        }
      }
    };
    this.__updateAdapterOfPrimarySupplierEntity = new EntityDeletionOrUpdateAdapter<PrimarySupplierEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound both as the SET value and as the WHERE key, so it stays the same. An
        // entity whose id matches no row updates nothing, and a constraint clash aborts the
        // statement with an exception.
        return "UPDATE OR ABORT `primary_order_supplier_details` SET `id` = ?,`serial_no` = ?,`primary_supplier_name` = ?,`primary_contact_info` = ?,`primary_phone_number` = ?,`primary_website_url` = ?,`data_1` = ?,`data_2` = ?,`data_3` = ?,`data_4` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PrimarySupplierEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getSerialNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerialNumber());
        }
        if (value.getPrimarySupplierName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrimarySupplierName());
        }
        if (value.getPrimaryContactInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrimaryContactInfo());
        }
        if (value.getPrimaryPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrimaryPhoneNumber());
        }
        if (value.getPrimaryWebsiteUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrimaryWebsiteUrl());
        }
        if (value.getData1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getData1());
        }
        if (value.getData2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getData2());
        }
        if (value.getData3() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getData3());
        }
        if (value.getData4() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getData4());
        }
        // Parameter 11 is the WHERE key and must follow the ten SET values.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteSupplier = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on serial_no, so every row with that serial is removed.
        final String _query = "DELETE FROM primary_order_supplier_details WHERE serial_no=?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplaceSupplierDetails(PrimarySupplierEntity primarySupplierEntity) {
    // Throws if called inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction undoes the
      // write.
      __insertionAdapterOfPrimarySupplierEntity.insert(primarySupplierEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSupplierDetails(PrimarySupplierEntity primarySupplierEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE; the changed-row count it returns is discarded.
      __updateAdapterOfPrimarySupplierEntity.handle(primarySupplierEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSupplier(String serialNo) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before binding and handed back in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSupplier.acquire();
    int _argIndex = 1;
    // A null serialNo binds NULL. Since serial_no = NULL is never true, nothing is deleted.
    if (serialNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNo);
    }
    try {
      __db.beginTransaction();
      try {
        // The delete runs in its own transaction, which commits only if it returns normally.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSupplier.release(_stmt);
    }
  }

  @Override
  public PrimarySupplierEntity getSupplierDetailsByDeviceID(String serialNo) {
    final String _sql = "SELECT * FROM primary_order_supplier_details WHERE serial_no=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null serialNo binds NULL, which matches no row, so the result is null.
    if (serialNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is found once, by name; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_no");
      final int _cursorIndexOfPrimarySupplierName = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_supplier_name");
      final int _cursorIndexOfPrimaryContactInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_contact_info");
      final int _cursorIndexOfPrimaryPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_phone_number");
      final int _cursorIndexOfPrimaryWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_website_url");
      final int _cursorIndexOfData1 = CursorUtil.getColumnIndexOrThrow(_cursor, "data_1");
      final int _cursorIndexOfData2 = CursorUtil.getColumnIndexOrThrow(_cursor, "data_2");
      final int _cursorIndexOfData3 = CursorUtil.getColumnIndexOrThrow(_cursor, "data_3");
      final int _cursorIndexOfData4 = CursorUtil.getColumnIndexOrThrow(_cursor, "data_4");
      final PrimarySupplierEntity _result;
      // Only the first matching row is used. With none the method returns null, and any further
      // rows with the same serial are not read.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // id is read as a plain int, since the entity takes it as a primitive.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        final String _tmpPrimarySupplierName;
        if (_cursor.isNull(_cursorIndexOfPrimarySupplierName)) {
          _tmpPrimarySupplierName = null;
        } else {
          _tmpPrimarySupplierName = _cursor.getString(_cursorIndexOfPrimarySupplierName);
        }
        final String _tmpPrimaryContactInfo;
        if (_cursor.isNull(_cursorIndexOfPrimaryContactInfo)) {
          _tmpPrimaryContactInfo = null;
        } else {
          _tmpPrimaryContactInfo = _cursor.getString(_cursorIndexOfPrimaryContactInfo);
        }
        final String _tmpPrimaryPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPrimaryPhoneNumber)) {
          _tmpPrimaryPhoneNumber = null;
        } else {
          _tmpPrimaryPhoneNumber = _cursor.getString(_cursorIndexOfPrimaryPhoneNumber);
        }
        final String _tmpPrimaryWebsiteUrl;
        if (_cursor.isNull(_cursorIndexOfPrimaryWebsiteUrl)) {
          _tmpPrimaryWebsiteUrl = null;
        } else {
          _tmpPrimaryWebsiteUrl = _cursor.getString(_cursorIndexOfPrimaryWebsiteUrl);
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
        // The ten arguments follow the column order and must match the constructor's parameter
        // order. Swapping two strings here would compile but store them in the wrong fields.
        _result = new PrimarySupplierEntity(_tmpId,_tmpSerialNumber,_tmpPrimarySupplierName,_tmpPrimaryContactInfo,_tmpPrimaryPhoneNumber,_tmpPrimaryWebsiteUrl,_tmpData1,_tmpData2,_tmpData3,_tmpData4);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, because every column is read as an int or a String with no converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
