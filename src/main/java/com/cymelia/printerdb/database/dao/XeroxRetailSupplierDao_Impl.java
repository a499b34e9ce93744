/*
 * Stores and looks up secondary supplier records in the secondary_order_supplier_details table,
 * keyed by the string secondary_supplier_id. Writes go through an insert adapter that replaces on
 * conflict and an update adapter that aborts on conflict, each inside its own transaction. One
 * read picks a single supplier whose supplies plan equals a given value and whose inclusive UTC
 * bounds enclose a given decimal time-zone value. The other read returns every row. Both reads
 * rebuild entities column by column, turning SQL NULL into Java null and the integer columns into
 * boxed Integer.
 */
package com.cymelia.printerdb.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cymelia.printerdb.database.entity.XeroxRetailSupplierEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XeroxRetailSupplierDao_Impl implements XeroxRetailSupplierDao {
  private final RoomDatabase db;

  /**
   * Uses INSERT OR REPLACE, so adding a supplier whose id already exists replaces the stored row
   * instead of raising a conflict.
   */
  private final EntityInsertionAdapter<XeroxRetailSupplierEntity> insertionAdapter;

  /**
   * Matches on secondary_supplier_id and aborts the statement on a constraint clash.
   */
  private final EntityDeletionOrUpdateAdapter<XeroxRetailSupplierEntity> updateAdapter;

  public XeroxRetailSupplierDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<XeroxRetailSupplierEntity>(db) {
      @NonNull
      @Override
      protected String createQuery() {
        // Unlike the history table, the key is a string bound as given, so the caller must supply
        // it; there is no nullif step to let the database pick one.
        return "INSERT OR REPLACE INTO `secondary_order_supplier_details` (`secondary_supplier_id`,`secondary_supplier_name`,`secondary_contact_info`,`secondary_phone_number`,`secondary_utc_lower`,`secondary_utc_upper`,`secondary_supplies_plan`,`secondary_website_base_url`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final XeroxRetailSupplierEntity entity) {
        // Bind positions 1 to 8 must match the column list above; reordering either side would
        // write values into the wrong columns.
        if (entity.getSecondarySupplierId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSecondarySupplierId());
        }
        if (entity.getSecondarySupplierName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSecondarySupplierName());
        }
        if (entity.getSecondaryContactInfo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSecondaryContactInfo());
        }
        if (entity.getSecondaryPhoneNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSecondaryPhoneNumber());
        }
        if (entity.getSecondarySupplierUtcLower() == null) {
          statement.bindNull(5);
        } else {
          // The UTC bounds and the plan are boxed Integers, so null is checked first and the value
          // is then unboxed and widened to long for bindLong.
          statement.bindLong(5, entity.getSecondarySupplierUtcLower());
        }
        if (entity.getSecondarySupplierUtcUpper() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSecondarySupplierUtcUpper());
        }
        if (entity.getSecondarySuppliesPlan() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSecondarySuppliesPlan());
        }
        if (entity.getSecondaryWebsiteBaseUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSecondaryWebsiteBaseUrl());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<XeroxRetailSupplierEntity>(db) {
      @NonNull
      @Override
      protected String createQuery() {
        // Every column, the key included, is set from the entity, and the WHERE clause picks the
        // row by that same key.
        return "UPDATE OR ABORT `secondary_order_supplier_details` SET `secondary_supplier_id` = ?,`secondary_supplier_name` = ?,`secondary_contact_info` = ?,`secondary_phone_number` = ?,`secondary_utc_lower` = ?,`secondary_utc_upper` = ?,`secondary_supplies_plan` = ?,`secondary_website_base_url` = ? WHERE `secondary_supplier_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final XeroxRetailSupplierEntity entity) {
        if (entity.getSecondarySupplierId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSecondarySupplierId());
        }
        if (entity.getSecondarySupplierName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSecondarySupplierName());
        }
        if (entity.getSecondaryContactInfo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSecondaryContactInfo());
        }
        if (entity.getSecondaryPhoneNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSecondaryPhoneNumber());
        }
        if (entity.getSecondarySupplierUtcLower() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSecondarySupplierUtcLower());
        }
        if (entity.getSecondarySupplierUtcUpper() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSecondarySupplierUtcUpper());
        }
        if (entity.getSecondarySuppliesPlan() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSecondarySuppliesPlan());
        }
        if (entity.getSecondaryWebsiteBaseUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSecondaryWebsiteBaseUrl());
        }
        // Position 9 repeats the id for the WHERE clause. A null id compares as NULL and matches
        // no row, so such an update changes nothing.
        if (entity.getSecondarySupplierId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSecondarySupplierId());
        }
      }
    };
  }

  @Override
  public void addXeroxRetailSupplier(final XeroxRetailSupplierEntity xeroxRetailSupplierEntity) {
    // Refuses to run inside a suspending Room transaction, because this blocking transaction would
    // not take part in it.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(xeroxRetailSupplierEntity);
      // Marks the transaction for commit; if insert throws, this is skipped and endTransaction
      // rolls back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateXeroxSupplierDetails(
      final XeroxRetailSupplierEntity xeroxRetailSupplierEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of rows changed, but it is discarded here, so an id with no
      // stored row goes unnoticed.
      updateAdapter.handle(xeroxRetailSupplierEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public XeroxRetailSupplierEntity getSupplierDetailsByLocale(final Integer suppliesPlan,
      final double timezoneDecimalValue) {
    // BETWEEN includes both ends and compares the bound double with the integer bounds
    // numerically. For example, a value of 5.5 matches a row with bounds 5 and 6, and 6.0 also
    // matches it. A row with a null bound never matches.
    final String _sql = "SELECT * FROM secondary_order_supplier_details WHERE secondary_supplies_plan=? AND ? BETWEEN secondary_utc_lower AND secondary_utc_upper";
    // Two arguments: position 1 is the plan and position 2 is the time-zone value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null plan binds SQL NULL, which equals nothing, so the lookup returns null.
    if (suppliesPlan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, suppliesPlan);
    }
    _argIndex = 2;
    // A primitive double cannot be null, so it is bound directly with no null check.
    _statement.bindDouble(_argIndex, timezoneDecimalValue);
    db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once; a column missing from the result throws here.
      final int _cursorIndexOfSecondarySupplierId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_supplier_id");
      final int _cursorIndexOfSecondarySupplierName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_supplier_name");
      final int _cursorIndexOfSecondaryContactInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_contact_info");
      final int _cursorIndexOfSecondaryPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_phone_number");
      final int _cursorIndexOfSecondarySupplierUtcLower = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_utc_lower");
      final int _cursorIndexOfSecondarySupplierUtcUpper = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_utc_upper");
      final int _cursorIndexOfSecondarySuppliesPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_supplies_plan");
      final int _cursorIndexOfSecondaryWebsiteBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_website_base_url");
      final XeroxRetailSupplierEntity _result;
      // Only the first row is read. The query has no ORDER BY, so when several rows match, which
      // one comes back is not fixed.
      if (_cursor.moveToFirst()) {
        final String _tmpSecondarySupplierId;
        if (_cursor.isNull(_cursorIndexOfSecondarySupplierId)) {
          _tmpSecondarySupplierId = null;
        } else {
          _tmpSecondarySupplierId = _cursor.getString(_cursorIndexOfSecondarySupplierId);
        }
        final String _tmpSecondarySupplierName;
        if (_cursor.isNull(_cursorIndexOfSecondarySupplierName)) {
          _tmpSecondarySupplierName = null;
        } else {
          _tmpSecondarySupplierName = _cursor.getString(_cursorIndexOfSecondarySupplierName);
        }
        final String _tmpSecondaryContactInfo;
        if (_cursor.isNull(_cursorIndexOfSecondaryContactInfo)) {
          _tmpSecondaryContactInfo = null;
        } else {
          _tmpSecondaryContactInfo = _cursor.getString(_cursorIndexOfSecondaryContactInfo);
        }
        final String _tmpSecondaryPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfSecondaryPhoneNumber)) {
          _tmpSecondaryPhoneNumber = null;
        } else {
          _tmpSecondaryPhoneNumber = _cursor.getString(_cursorIndexOfSecondaryPhoneNumber);
        }
        // Integer columns are read only after an isNull check, because getInt would return 0 for a
        // NULL and hide the missing value.
        final Integer _tmpSecondarySupplierUtcLower;
        if (_cursor.isNull(_cursorIndexOfSecondarySupplierUtcLower)) {
          _tmpSecondarySupplierUtcLower = null;
        } else {
          _tmpSecondarySupplierUtcLower = _cursor.getInt(_cursorIndexOfSecondarySupplierUtcLower);
        }
        final Integer _tmpSecondarySupplierUtcUpper;
        if (_cursor.isNull(_cursorIndexOfSecondarySupplierUtcUpper)) {
          _tmpSecondarySupplierUtcUpper = null;
        } else {
          _tmpSecondarySupplierUtcUpper = _cursor.getInt(_cursorIndexOfSecondarySupplierUtcUpper);
        }
        final Integer _tmpSecondarySuppliesPlan;
        if (_cursor.isNull(_cursorIndexOfSecondarySuppliesPlan)) {
          _tmpSecondarySuppliesPlan = null;
        } else {
          _tmpSecondarySuppliesPlan = _cursor.getInt(_cursorIndexOfSecondarySuppliesPlan);
        }
        final String _tmpSecondaryWebsiteBaseUrl;
        if (_cursor.isNull(_cursorIndexOfSecondaryWebsiteBaseUrl)) {
          _tmpSecondaryWebsiteBaseUrl = null;
        } else {
          _tmpSecondaryWebsiteBaseUrl = _cursor.getString(_cursorIndexOfSecondaryWebsiteBaseUrl);
        }
        // Arguments follow the entity constructor order: id, name, contact info, phone, lower
        // bound, upper bound, plan, website base URL.
        _result = new XeroxRetailSupplierEntity(_tmpSecondarySupplierId,_tmpSecondarySupplierName,_tmpSecondaryContactInfo,_tmpSecondaryPhoneNumber,_tmpSecondarySupplierUtcLower,_tmpSecondarySupplierUtcUpper,_tmpSecondarySuppliesPlan,_tmpSecondaryWebsiteBaseUrl);
      } else {
        // No matching row makes the method return null, so callers must handle that case.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement returned on every path, including a throw
      // from a column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<XeroxRetailSupplierEntity> getAllXeroxSupplierDetails() {
    final String _sql = "SELECT * FROM secondary_order_supplier_details";
    // A query with no parameters, so the pooled statement is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfSecondarySupplierId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_supplier_id");
      final int _cursorIndexOfSecondarySupplierName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_supplier_name");
      final int _cursorIndexOfSecondaryContactInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_contact_info");
      final int _cursorIndexOfSecondaryPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_phone_number");
      final int _cursorIndexOfSecondarySupplierUtcLower = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_utc_lower");
      final int _cursorIndexOfSecondarySupplierUtcUpper = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_utc_upper");
      final int _cursorIndexOfSecondarySuppliesPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_supplies_plan");
      final int _cursorIndexOfSecondaryWebsiteBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_website_base_url");
      // Sized from the row count. An empty table gives an empty list, not null.
      final List<XeroxRetailSupplierEntity> _result = new ArrayList<XeroxRetailSupplierEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final XeroxRetailSupplierEntity _item;
        final String _tmpSecondarySupplierId;
        if (_cursor.isNull(_cursorIndexOfSecondarySupplierId)) {
          _tmpSecondarySupplierId = null;
        } else {
          _tmpSecondarySupplierId = _cursor.getString(_cursorIndexOfSecondarySupplierId);
        }
        final String _tmpSecondarySupplierName;
        if (_cursor.isNull(_cursorIndexOfSecondarySupplierName)) {
          _tmpSecondarySupplierName = null;
        } else {
          _tmpSecondarySupplierName = _cursor.getString(_cursorIndexOfSecondarySupplierName);
        }
        final String _tmpSecondaryContactInfo;
        if (_cursor.isNull(_cursorIndexOfSecondaryContactInfo)) {
          _tmpSecondaryContactInfo = null;
        } else {
          _tmpSecondaryContactInfo = _cursor.getString(_cursorIndexOfSecondaryContactInfo);
        }
        final String _tmpSecondaryPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfSecondaryPhoneNumber)) {
          _tmpSecondaryPhoneNumber = null;
        } else {
          _tmpSecondaryPhoneNumber = _cursor.getString(_cursorIndexOfSecondaryPhoneNumber);
        }
        // The same null-aware read of integer columns as in the single-row lookup, so a missing
        // bound stays null instead of becoming 0.
        final Integer _tmpSecondarySupplierUtcLower;
        if (_cursor.isNull(_cursorIndexOfSecondarySupplierUtcLower)) {
          _tmpSecondarySupplierUtcLower = null;
        } else {
          _tmpSecondarySupplierUtcLower = _cursor.getInt(_cursorIndexOfSecondarySupplierUtcLower);
        }
        final Integer _tmpSecondarySupplierUtcUpper;
        if (_cursor.isNull(_cursorIndexOfSecondarySupplierUtcUpper)) {
          _tmpSecondarySupplierUtcUpper = null;
        } else {
          _tmpSecondarySupplierUtcUpper = _cursor.getInt(_cursorIndexOfSecondarySupplierUtcUpper);
        }
        final Integer _tmpSecondarySuppliesPlan;
        if (_cursor.isNull(_cursorIndexOfSecondarySuppliesPlan)) {
          _tmpSecondarySuppliesPlan = null;
        } else {
          _tmpSecondarySuppliesPlan = _cursor.getInt(_cursorIndexOfSecondarySuppliesPlan);
        }
        final String _tmpSecondaryWebsiteBaseUrl;
        if (_cursor.isNull(_cursorIndexOfSecondaryWebsiteBaseUrl)) {
          _tmpSecondaryWebsiteBaseUrl = null;
        } else {
          _tmpSecondaryWebsiteBaseUrl = _cursor.getString(_cursorIndexOfSecondaryWebsiteBaseUrl);
        }
        // Builds each entity with the same constructor order as the single-row lookup.
        _item = new XeroxRetailSupplierEntity(_tmpSecondarySupplierId,_tmpSecondarySupplierName,_tmpSecondaryContactInfo,_tmpSecondaryPhoneNumber,_tmpSecondarySupplierUtcLower,_tmpSecondarySupplierUtcUpper,_tmpSecondarySuppliesPlan,_tmpSecondaryWebsiteBaseUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading fails partway through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: every column maps directly to String or Integer, so no type converters
   * are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
