/*
 * Stores and reads printer records in the local_devices_tbl table of a Room database, as the
 * implementation of LocalDeviceDao. One RoomDatabase handle, passed in at construction, is shared
 * by every adapter and statement holder the constructor builds. Each write method acquires its
 * holder, binds arguments in placeholder order, runs the statement inside its own transaction and
 * then releases the holder. Read methods build a pooled RoomSQLiteQuery, copy each cursor row into
 * a fresh LocalDeviceEntity column by column, and release the query when done. Booleans travel as
 * 1 or 0 integers, and nullable text or time values travel as SQL NULL when the Java value is
 * null.
 */
package com.cymelia.printerdb.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Binds each LocalDeviceEntity column by a fixed position and reads it back by column name. Adding
 * or renaming a column therefore means keeping the SQL text, the bind indices and the cursor
 * lookups in step. The write methods are blocking: each begins and ends a transaction on the
 * calling thread and returns only after its statement has run.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDeviceDao_Impl implements LocalDeviceDao {
  // Database that compiles every statement below and owns the transactions the write methods open;
  // the same instance serves the plain reads and the LiveData invalidation tracking.
  private final RoomDatabase __db;

  // Reused holder for the 32-column INSERT OR REPLACE. insert() binds one entity through bind()
  // below and executes it, so this single adapter serves every insertOrReplace call.
  private final EntityInsertionAdapter<LocalDeviceEntity> __insertionAdapterOfLocalDeviceEntity;

  // Holder for the full-row UPDATE keyed by id. handle() binds one entity and runs the statement,
  // which changes at most the row whose id equals the entity's.
  private final EntityDeletionOrUpdateAdapter<LocalDeviceEntity> __updateAdapterOfLocalDeviceEntity;

  // Holder for the statement that sets ipAddress on rows found by device_id, used by the
  // two-argument updateLocalDevice.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalDevice;

  // Holder for the statement that rewrites device_id and ipAddress on rows found by serialNumber;
  // the numeric suffix only keeps it apart from the holder of the other updateLocalDevice
  // overload.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalDevice_1;

  // Holder for the statement that overwrites device_id on the row found by its numeric id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteDevice;

  // Holder for the statement that sets sysObjectId on rows found by device_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSysObjectId;

  // Holder for the delete keyed by the numeric id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Holder for the delete keyed by device_id, which removes every row carrying that value.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceId;

  // Holder for the statement that sets the newDevice flag on rows found by device_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNewlyAddedLocalDevice;

  // Holder for the statement that sets showOrderSuppliesAlertDialog on rows found by serialNumber;
  // getHideAlertDialogVisibility reads the same column back.
  private final SharedSQLiteStatement __preparedStmtOfSetHideAlertDialogVisibility;

  // Holder for the statement that writes friendlyName and address1 together on rows found by
  // device_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePrinterNameAndLocation;

  // Holder for the statement that sets serialNumber on rows found by device_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalDeviceSerialNumber;

  // Creates each adapter and statement holder against the given database. The SQL each one returns
  // from createQuery is compiled when the statement is first acquired, not here, so building this
  // object does not touch the database file.
  public LocalDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass that supplies the insert SQL and the per-entity binding; each insert()
    // call runs bind() on the compiled statement before executing it.
    this.__insertionAdapterOfLocalDeviceEntity = new EntityInsertionAdapter<LocalDeviceEntity>(__db) {
      @Override
      protected String createQuery() {
        // Lists 32 columns with 32 placeholders, and bind() fills them by position in this same
        // order, so column N here must be bind index N. OR REPLACE removes a row that clashes on a
        // unique or primary key constraint and inserts the new row in its place. nullif(?, 0)
        // turns a bound id of 0 into NULL, so an entity whose id is still 0 is stored with a NULL
        // id rather than 0, which lets SQLite pick the key when id is the integer primary key.
        return "INSERT OR REPLACE INTO `local_devices_tbl` (`id`,`device_id`,`deviceDescription`,`name`,`isFavorite`,`serialNumber`,`address1`,`deviceModelName`,`isColor`,`manufacturer`,`stapleSupport`,`duplexSupport`,`longEdgeSupport`,`shortEdgeSupport`,`ipAddress`,`siteName`,`ippPort`,`resourcePath`,`serviceName`,`deviceSSLCapable`,`timeStamp`,`friendlyName`,`performedDeviceAction`,`property1`,`property2`,`property3`,`property4`,`property5`,`property6`,`newDevice`,`showOrderSuppliesAlertDialog`,`sysObjectId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per inserted entity; statement positions start at 1, not 0.
      @Override
      protected void bind(SupportSQLiteStatement statement, LocalDeviceEntity value) {
        // The int id is widened to long. An id of 0 becomes NULL through the nullif in the SQL;
        // any other id is written as given and replaces an existing row with that id.
        statement.bindLong(1, value.getId());
        // Nullable text is bound with bindNull when the Java value is null and with bindString
        // otherwise, so a null field is stored as SQL NULL rather than as text; the same check
        // repeats for each nullable text field below.
        if (value.getDeviceID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDeviceID());
        }
        if (value.getDeviceDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDeviceDescription());
        }
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        // Boolean getters are stored as integers: an entity with isFavorite() true writes 1 into
        // isFavorite, false writes 0. The readers turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (value.getSerialNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSerialNumber());
        }
        if (value.getAddress1() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getAddress1());
        }
        if (value.getDeviceModelName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDeviceModelName());
        }
        // isColor follows the same 1 or 0 scheme at index 9.
        final int _tmp_1;
        _tmp_1 = value.isColor() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (value.getManufacturer() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getManufacturer());
        }
        // Staple, duplex, long-edge and short-edge support flags are written as 1 or 0 at indices
        // 11 through 14, in the order the column list gives them.
        final int _tmp_2;
        _tmp_2 = value.isStapleSupport() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDuplexSupport() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isLongEdgeSupport() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isShortEdgeSupport() ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        // A null ipAddress is stored as NULL, which neither getAllSetupPrinters nor
        // getAllNonSetupPrinters returns; an empty string instead places the row in
        // getAllSetupPrinters.
        if (value.getIpAddress() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getIpAddress());
        }
        if (value.getSiteName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getSiteName());
        }
        // getPort() is bound with no null check, so it must yield a number; it lands in the
        // ippPort column, whose name differs from the accessor.
        statement.bindLong(17, value.getPort());
        if (value.getResourcePath() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getResourcePath());
        }
        if (value.getServiceName() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getServiceName());
        }
        final int _tmp_6;
        // From here on the entity's public fields are read directly instead of through getters;
        // deviceSSLCapable is stored as 1 or 0 like the other flags.
        _tmp_6 = value.deviceSSLCapable ? 1 : 0;
        statement.bindLong(20, _tmp_6);
        // timeStamp is a nullable boxed value: null becomes SQL NULL, otherwise it is unboxed and
        // bound as a long at index 21.
        if (value.timeStamp == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, value.timeStamp);
        }
        // The field printerFriendlyName is written to the column named friendlyName; the readers
        // map it back the same way, so renaming only one side breaks the round trip.
        if (value.printerFriendlyName == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.printerFriendlyName);
        }
        final int _tmp_7;
        // performedDeviceAction is another 1 or 0 flag, at index 23.
        _tmp_7 = value.performedDeviceAction ? 1 : 0;
        statement.bindLong(23, _tmp_7);
        // property1 to property3 are nullable text columns at indices 24 to 26.
        if (value.property1 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.property1);
        }
        if (value.property2 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.property2);
        }
        if (value.property3 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.property3);
        }
        // property4 to property6 are bound with no null check, so these fields must hold numbers;
        // they fill indices 27 to 29.
        statement.bindLong(27, value.property4);
        statement.bindLong(28, value.property5);
        statement.bindLong(29, value.property6);
        final int _tmp_8;
        // newDevice and showOrderSuppliesAlertDialog close the flag set at indices 30 and 31.
        _tmp_8 = value.newDevice ? 1 : 0;
        statement.bindLong(30, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.showOrderSuppliesAlertDialog ? 1 : 0;
        statement.bindLong(31, _tmp_9);
        // sysObjectId is the last column, index 32, matching the final placeholder of the insert.
        if (value.getSysObjectId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.getSysObjectId());
        }
      }
    };
    // Adapter for full-row updates. UPDATE OR ABORT makes a constraint violation, such as a clash
    // on a unique column, stop the statement with an exception; the caller's transaction then ends
    // without being marked successful and is rolled back.
    this.__updateAdapterOfLocalDeviceEntity = new EntityDeletionOrUpdateAdapter<LocalDeviceEntity>(__db) {
      @Override
      protected String createQuery() {
        // Sets all 32 columns, id included, and uses a 33rd placeholder for WHERE id. Both are
        // bound from getId(), so the id itself stays the same and only the row with that id is
        // touched.
        return "UPDATE OR ABORT `local_devices_tbl` SET `id` = ?,`device_id` = ?,`deviceDescription` = ?,`name` = ?,`isFavorite` = ?,`serialNumber` = ?,`address1` = ?,`deviceModelName` = ?,`isColor` = ?,`manufacturer` = ?,`stapleSupport` = ?,`duplexSupport` = ?,`longEdgeSupport` = ?,`shortEdgeSupport` = ?,`ipAddress` = ?,`siteName` = ?,`ippPort` = ?,`resourcePath` = ?,`serviceName` = ?,`deviceSSLCapable` = ?,`timeStamp` = ?,`friendlyName` = ?,`performedDeviceAction` = ?,`property1` = ?,`property2` = ?,`property3` = ?,`property4` = ?,`property5` = ?,`property6` = ?,`newDevice` = ?,`showOrderSuppliesAlertDialog` = ?,`sysObjectId` = ? WHERE `id` = ?";
      }

      // Same field-to-index mapping as the insert adapter's bind, plus the WHERE id at index 33.
      @Override
      protected void bind(SupportSQLiteStatement statement, LocalDeviceEntity value) {
        // Indices 1 to 32 are bound exactly as in the insert adapter, so a change to either column
        // list or bind order must be mirrored in the other.
        statement.bindLong(1, value.getId());
        if (value.getDeviceID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDeviceID());
        }
        if (value.getDeviceDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDeviceDescription());
        }
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        final int _tmp;
        // isFavorite is written as 1 or 0 here too, so a row updated through this adapter reads
        // back the same as one inserted.
        _tmp = value.isFavorite() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (value.getSerialNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSerialNumber());
        }
        if (value.getAddress1() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getAddress1());
        }
        if (value.getDeviceModelName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDeviceModelName());
        }
        final int _tmp_1;
        _tmp_1 = value.isColor() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (value.getManufacturer() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getManufacturer());
        }
        final int _tmp_2;
        _tmp_2 = value.isStapleSupport() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDuplexSupport() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isLongEdgeSupport() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isShortEdgeSupport() ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        // As on insert, a null ipAddress here moves the row out of both setup and non-setup
        // listings once stored.
        if (value.getIpAddress() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getIpAddress());
        }
        if (value.getSiteName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getSiteName());
        }
        // ippPort again takes getPort(). An update rewrites every column, so whatever the entity
        // currently holds replaces the stored value, including fields the caller never set.
        statement.bindLong(17, value.getPort());
        if (value.getResourcePath() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getResourcePath());
        }
        if (value.getServiceName() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getServiceName());
        }
        final int _tmp_6;
        _tmp_6 = value.deviceSSLCapable ? 1 : 0;
        statement.bindLong(20, _tmp_6);
        // A null timeStamp on the entity clears the stored time to NULL, since every column is
        // rewritten.
        if (value.timeStamp == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, value.timeStamp);
        }
        if (value.printerFriendlyName == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.printerFriendlyName);
        }
        final int _tmp_7;
        _tmp_7 = value.performedDeviceAction ? 1 : 0;
        statement.bindLong(23, _tmp_7);
        if (value.property1 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.property1);
        }
        if (value.property2 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.property2);
        }
        if (value.property3 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.property3);
        }
        // property4 to property6 are rewritten unconditionally, with no null check.
        statement.bindLong(27, value.property4);
        statement.bindLong(28, value.property5);
        statement.bindLong(29, value.property6);
        final int _tmp_8;
        _tmp_8 = value.newDevice ? 1 : 0;
        statement.bindLong(30, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.showOrderSuppliesAlertDialog ? 1 : 0;
        statement.bindLong(31, _tmp_9);
        if (value.getSysObjectId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.getSysObjectId());
        }
        // Binds the 33rd placeholder, the WHERE id, from the same getId() as index 1; if no row
        // has that id, the update changes nothing and raises no error.
        statement.bindLong(33, value.getId());
      }
    };
    // Each holder from here on returns fixed SQL whose ? placeholders the matching DAO method
    // binds in left-to-right order.
    this.__preparedStmtOfUpdateLocalDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new ipAddress and placeholder 2 the device_id to match, the reverse
        // of the method's parameter order; every row with that device_id is updated.
        final String _query = "UPDATE local_devices_tbl SET ipAddress=? WHERE device_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocalDevice_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on serialNumber and rewrites device_id and ipAddress together in one statement.
        // With a NULL serial bound, no row matches, since a comparison with NULL is never true in
        // SQL.
        final String _query = "update local_devices_tbl set device_id= ?, ipAddress= ? where serialNumber= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavoriteDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches one row by id and writes a new device_id into it.
        final String _query = "UPDATE local_devices_tbl SET device_id=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSysObjectId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // sysObjectId is quoted with backticks here while the other names are bare; SQLite accepts
        // both forms.
        final String _query = "UPDATE local_devices_tbl SET `sysObjectId`= ? WHERE device_id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the one row whose id matches.
        final String _query = "DELETE FROM local_devices_tbl WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDeviceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose device_id matches, which can be more than one if several rows
        // share the value.
        final String _query = "DELETE FROM local_devices_tbl WHERE device_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNewlyAddedLocalDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes newDevice as the integer bound to placeholder 1, which the caller converts to 1
        // or 0.
        final String _query = "UPDATE local_devices_tbl SET newDevice=? WHERE device_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetHideAlertDialogVisibility = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on serialNumber rather than device_id, so every row sharing that serial is
        // updated.
        final String _query = "UPDATE local_devices_tbl SET showOrderSuppliesAlertDialog=? WHERE serialNumber=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePrinterNameAndLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the friendly name into friendlyName and the location into address1 for rows found
        // by device_id.
        final String _query = "update local_devices_tbl set friendlyName= ?, address1= ? where device_id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocalDeviceSerialNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets serialNumber for rows found by device_id; placeholder 1 is the serial, placeholder
        // 2 the device_id.
        final String _query = "update local_devices_tbl set serialNumber= ? where device_id= ?";
        return _query;
      }
    };
  }

  // Inserts the entity, or replaces the row it clashes with, inside one transaction; any exception
  // reaches the caller after the rollback.
  @Override
  public void insertOrReplace(final LocalDeviceEntity localDevice) {
    // Room's check that this blocking call is not made from within a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all 32 columns through the adapter's bind() and runs the insert; an exception here
      // skips setTransactionSuccessful.
      __insertionAdapterOfLocalDeviceEntity.insert(localDevice);
      // Marks the work to be committed; without this mark endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, committing if the transaction was marked successful and
      // rolling back otherwise.
      __db.endTransaction();
    }
  }

  // Rewrites every column of the row whose id equals the entity's id. The affected-row count from
  // handle() is discarded, so a missing row goes unnoticed.
  @Override
  public void updateLocalDevice(final LocalDeviceEntity localDeviceInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the 33 values through the update adapter; a constraint violation throws from here
      // and leaves the transaction unmarked, so it is rolled back.
      __updateAdapterOfLocalDeviceEntity.handle(localDeviceInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets ipAddress for every row whose device_id equals deviceID. Example: deviceID "a" and
  // ipAddress "b" bind "b" to placeholder 1 and "a" to placeholder 2. A null deviceID matches no
  // row, so nothing changes.
  @Override
  public void updateLocalDevice(final String deviceID, final String ipAddress) {
    __db.assertNotSuspendingTransaction();
    // Takes the holder's cached compiled statement, or a fresh one if another caller has it; it
    // must be handed back through release, which the outer finally guarantees.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalDevice.acquire();
    int _argIndex = 1;
    // A null ipAddress stores SQL NULL in the column.
    if (ipAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ipAddress);
    }
    // Index 2 is the WHERE value.
    _argIndex = 2;
    if (deviceID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceID);
    }
    // The outer try releases the statement even if beginning the transaction or running the update
    // throws.
    try {
      __db.beginTransaction();
      try {
        // Returns the number of changed rows, which is ignored; zero matches is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        // Without the success mark set just above, this rolls the update back.
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to its holder so the next call can reuse it.
      __preparedStmtOfUpdateLocalDevice.release(_stmt);
    }
  }

  // Finds rows by serialNumber and writes the given device_id and ipAddress into them. Unlike the
  // two-argument overload, the parameters bind in the order they are declared. Example: ("d1",
  // "ip", "s9") binds d1 to placeholder 1, ip to 2 and s9 to the WHERE at 3.
  @Override
  public void updateLocalDevice(final String deviceID, final String ipAddress,
      final String serialNumber) {
    __db.assertNotSuspendingTransaction();
    // Uses the _1 holder, separate from the two-argument overload's statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalDevice_1.acquire();
    int _argIndex = 1;
    if (deviceID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceID);
    }
    _argIndex = 2;
    if (ipAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ipAddress);
    }
    // serialNumber is bound last because it fills the WHERE placeholder.
    _argIndex = 3;
    if (serialNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNumber);
    }
    try {
      __db.beginTransaction();
      try {
        // Every row sharing the serial is changed by this one execution, inside the transaction.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released on both the success and the failure path.
      __preparedStmtOfUpdateLocalDevice_1.release(_stmt);
    }
  }

  // Overwrites device_id on the single row whose id matches. deviceID fills placeholder 1 and id
  // fills placeholder 2, the opposite of the parameter order.
  @Override
  public void updateFavoriteDevice(final int id, final String deviceID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteDevice.acquire();
    int _argIndex = 1;
    if (deviceID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceID);
    }
    _argIndex = 2;
    // id is a primitive int, so it is bound with no null check, widened to long.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // An id with no row changes nothing and raises nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFavoriteDevice.release(_stmt);
    }
  }

  // Sets sysObjectId on every row with the given device_id; sysObjectId binds first because it is
  // the SET value.
  @Override
  public void updateSysObjectId(final String deviceID, final String sysObjectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSysObjectId.acquire();
    int _argIndex = 1;
    // A null sysObjectId clears the stored value to SQL NULL.
    if (sysObjectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sysObjectId);
    }
    _argIndex = 2;
    if (deviceID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceID);
    }
    try {
      __db.beginTransaction();
      try {
        // Zero, one or many rows may change; the count is not returned to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSysObjectId.release(_stmt);
    }
  }

  // Deletes the row with this id inside a transaction; an id that is absent deletes nothing.
  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The only placeholder, so the bind index stays at 1.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Deletes all rows whose device_id matches. A null deviceID is bound as NULL, the = comparison
  // then matches nothing, and no row is removed.
  @Override
  public void deleteByDeviceId(final String deviceID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceId.acquire();
    int _argIndex = 1;
    if (deviceID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceID);
    }
    try {
      __db.beginTransaction();
      try {
        // The delete is committed only if this returns without throwing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByDeviceId.release(_stmt);
    }
  }

  // Sets the newDevice flag for rows with the given device_id; true is stored as 1 and false as 0.
  @Override
  public void updateNewlyAddedLocalDevice(final String deviceID, final boolean newDevice) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNewlyAddedLocalDevice.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The boolean is converted before binding because the column holds an integer.
    _tmp = newDevice ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // deviceID fills the WHERE placeholder at index 2.
    if (deviceID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceID);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateNewlyAddedLocalDevice.release(_stmt);
    }
  }

  // Writes the given boolean into showOrderSuppliesAlertDialog for every row with the serial
  // number. getHideAlertDialogVisibility reads the same column, so passing true here makes that
  // method return true for the same serial.
  @Override
  public void setHideAlertDialogVisibility(final String deviceSerialNumber,
      final boolean value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHideAlertDialogVisibility.acquire();
    int _argIndex = 1;
    final int _tmp;
    // true becomes 1, false becomes 0.
    _tmp = value ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null serial binds NULL and matches no row.
    if (deviceSerialNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceSerialNumber);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetHideAlertDialogVisibility.release(_stmt);
    }
  }

  // Writes printerFriendlyName into friendlyName and printerFriendlyLocation into address1 for
  // rows with the given device_id; both columns change in one statement within one transaction.
  @Override
  public void updatePrinterNameAndLocation(final String deviceID, final String printerFriendlyName,
      final String printerFriendlyLocation) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrinterNameAndLocation.acquire();
    int _argIndex = 1;
    // A null name clears friendlyName to NULL; the location is handled the same way next.
    if (printerFriendlyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, printerFriendlyName);
    }
    _argIndex = 2;
    if (printerFriendlyLocation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, printerFriendlyLocation);
    }
    _argIndex = 3;
    // deviceID binds third, to the WHERE placeholder.
    if (deviceID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceID);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePrinterNameAndLocation.release(_stmt);
    }
  }

  // Sets serialNumber for rows with the given device_id; afterwards calls that match by serial,
  // such as setHideAlertDialogVisibility, find those rows under the new serial.
  @Override
  public void updateLocalDeviceSerialNumber(final String deviceID, final String serialNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalDeviceSerialNumber.acquire();
    int _argIndex = 1;
    // serialNumber binds first as the SET value, deviceID second as the match.
    if (serialNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNumber);
    }
    _argIndex = 2;
    if (deviceID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceID);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLocalDeviceSerialNumber.release(_stmt);
    }
  }

  // Returns LiveData that loads all rows ordered by id when observed and reloads them after each
  // change to local_devices_tbl made through this database. The loading runs in the callable below
  // on Room's query executor, not on the caller's thread.
  @Override
  public LiveData<List<LocalDeviceEntity>> getAllLiveLocalDevices() {
    final String _sql = "SELECT * FROM local_devices_tbl ORDER BY id ASC";
    // Acquired once, with zero arguments, for the lifetime of the LiveData; every reload reuses
    // it, so it cannot be released at the end of a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list names what the invalidation tracker watches; false means each reload runs
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"local_devices_tbl"}, false, new Callable<List<LocalDeviceEntity>>() {
      @Override
      public List<LocalDeviceEntity> call() throws Exception {
        // Runs the query; false asks for the cursor not to be copied and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per reload, so the table's physical column
          // order does not matter; a missing column throws IllegalArgumentException before any row
          // is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceDescription");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModelName");
          final int _cursorIndexOfIsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "isColor");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfStapleSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "stapleSupport");
          final int _cursorIndexOfDuplexSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "duplexSupport");
          final int _cursorIndexOfLongEdgeSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "longEdgeSupport");
          final int _cursorIndexOfShortEdgeSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "shortEdgeSupport");
          final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "ippPort");
          final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resourcePath");
          final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
          final int _cursorIndexOfDeviceSSLCapable = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSSLCapable");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfPrinterFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
          final int _cursorIndexOfPerformedDeviceAction = CursorUtil.getColumnIndexOrThrow(_cursor, "performedDeviceAction");
          final int _cursorIndexOfProperty1 = CursorUtil.getColumnIndexOrThrow(_cursor, "property1");
          final int _cursorIndexOfProperty2 = CursorUtil.getColumnIndexOrThrow(_cursor, "property2");
          final int _cursorIndexOfProperty3 = CursorUtil.getColumnIndexOrThrow(_cursor, "property3");
          final int _cursorIndexOfProperty4 = CursorUtil.getColumnIndexOrThrow(_cursor, "property4");
          final int _cursorIndexOfProperty5 = CursorUtil.getColumnIndexOrThrow(_cursor, "property5");
          final int _cursorIndexOfProperty6 = CursorUtil.getColumnIndexOrThrow(_cursor, "property6");
          final int _cursorIndexOfNewDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "newDevice");
          final int _cursorIndexOfShowOrderSuppliesAlertDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "showOrderSuppliesAlertDialog");
          final int _cursorIndexOfSysObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysObjectId");
          // Sized from getCount so the list does not grow while filling; an empty table yields an
          // empty list, not null.
          final List<LocalDeviceEntity> _result = new ArrayList<LocalDeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalDeviceEntity _item;
            _item = new LocalDeviceEntity();
            final int _tmpId;
            // id is read with getInt to match the entity's int id.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDeviceID;
            // Each nullable text column is tested with isNull first so a stored NULL becomes a
            // Java null.
            if (_cursor.isNull(_cursorIndexOfDeviceID)) {
              _tmpDeviceID = null;
            } else {
              _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
            }
            _item.setDeviceID(_tmpDeviceID);
            final String _tmpDeviceDescription;
            if (_cursor.isNull(_cursorIndexOfDeviceDescription)) {
              _tmpDeviceDescription = null;
            } else {
              _tmpDeviceDescription = _cursor.getString(_cursorIndexOfDeviceDescription);
            }
            _item.setDeviceDescription(_tmpDeviceDescription);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            // A flag reads as true for any non-zero integer, so a stored 1 or 2 both give true and
            // only 0 gives false.
            _tmpIsFavorite = _tmp != 0;
            _item.setFavorite(_tmpIsFavorite);
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            _item.setSerialNumber(_tmpSerialNumber);
            final String _tmpAddress1;
            if (_cursor.isNull(_cursorIndexOfAddress1)) {
              _tmpAddress1 = null;
            } else {
              _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
            }
            _item.setAddress1(_tmpAddress1);
            final String _tmpDeviceModelName;
            if (_cursor.isNull(_cursorIndexOfDeviceModelName)) {
              _tmpDeviceModelName = null;
            } else {
              _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
            }
            _item.setDeviceModelName(_tmpDeviceModelName);
            final boolean _tmpIsColor;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsColor);
            _tmpIsColor = _tmp_1 != 0;
            _item.setColor(_tmpIsColor);
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            _item.setManufacturer(_tmpManufacturer);
            final boolean _tmpStapleSupport;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStapleSupport);
            _tmpStapleSupport = _tmp_2 != 0;
            _item.setStapleSupport(_tmpStapleSupport);
            final boolean _tmpDuplexSupport;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDuplexSupport);
            _tmpDuplexSupport = _tmp_3 != 0;
            _item.setDuplexSupport(_tmpDuplexSupport);
            final boolean _tmpLongEdgeSupport;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfLongEdgeSupport);
            _tmpLongEdgeSupport = _tmp_4 != 0;
            _item.setLongEdgeSupport(_tmpLongEdgeSupport);
            final boolean _tmpShortEdgeSupport;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShortEdgeSupport);
            _tmpShortEdgeSupport = _tmp_5 != 0;
            _item.setShortEdgeSupport(_tmpShortEdgeSupport);
            final String _tmpIpAddress;
            if (_cursor.isNull(_cursorIndexOfIpAddress)) {
              _tmpIpAddress = null;
            } else {
              _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
            }
            _item.setIpAddress(_tmpIpAddress);
            final String _tmpSiteName;
            if (_cursor.isNull(_cursorIndexOfSiteName)) {
              _tmpSiteName = null;
            } else {
              _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
            }
            _item.setSiteName(_tmpSiteName);
            final int _tmpPort;
            // The ippPort column fills setPort.
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            _item.setPort(_tmpPort);
            final String _tmpResourcePath;
            if (_cursor.isNull(_cursorIndexOfResourcePath)) {
              _tmpResourcePath = null;
            } else {
              _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
            }
            _item.setResourcePath(_tmpResourcePath);
            final String _tmpServiceName;
            if (_cursor.isNull(_cursorIndexOfServiceName)) {
              _tmpServiceName = null;
            } else {
              _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
            }
            _item.setServiceName(_tmpServiceName);
            // From here public fields are set directly, mirroring how the writers read them.
            _item.deviceSSLCapable = _cursor.getInt(_cursorIndexOfDeviceSSLCapable) != 0;
            // timeStamp keeps a stored NULL as Java null instead of reading it with getLong.
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _item.timeStamp = null;
            } else {
              _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            if (_cursor.isNull(_cursorIndexOfPrinterFriendlyName)) {
              _item.printerFriendlyName = null;
            } else {
              _item.printerFriendlyName = _cursor.getString(_cursorIndexOfPrinterFriendlyName);
            }
            _item.performedDeviceAction = _cursor.getInt(_cursorIndexOfPerformedDeviceAction) != 0;
            if (_cursor.isNull(_cursorIndexOfProperty1)) {
              _item.property1 = null;
            } else {
              _item.property1 = _cursor.getString(_cursorIndexOfProperty1);
            }
            if (_cursor.isNull(_cursorIndexOfProperty2)) {
              _item.property2 = null;
            } else {
              _item.property2 = _cursor.getString(_cursorIndexOfProperty2);
            }
            if (_cursor.isNull(_cursorIndexOfProperty3)) {
              _item.property3 = null;
            } else {
              _item.property3 = _cursor.getString(_cursorIndexOfProperty3);
            }
            // property4 to property6 are read with getInt and no NULL test.
            _item.property4 = _cursor.getInt(_cursorIndexOfProperty4);
            _item.property5 = _cursor.getInt(_cursorIndexOfProperty5);
            _item.property6 = _cursor.getInt(_cursorIndexOfProperty6);
            _item.newDevice = _cursor.getInt(_cursorIndexOfNewDevice) != 0;
            _item.showOrderSuppliesAlertDialog = _cursor.getInt(_cursorIndexOfShowOrderSuppliesAlertDialog) != 0;
            final String _tmpSysObjectId;
            if (_cursor.isNull(_cursorIndexOfSysObjectId)) {
              _tmpSysObjectId = null;
            } else {
              _tmpSysObjectId = _cursor.getString(_cursorIndexOfSysObjectId);
            }
            _item.setSysObjectId(_tmpSysObjectId);
            _result.add(_item);
          }
          // Each reload hands out a new list, so a list already delivered to observers is not
          // changed by a later run.
          return _result;
        } finally {
          // The cursor is closed after every reload, including when mapping throws.
          _cursor.close();
        }
      }

      // Releases the pooled query only when this callable is garbage-collected, since the LiveData
      // may rerun it at any point until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of every row ordered by id ascending; an empty table gives an empty list.
  @Override
  public List<LocalDeviceEntity> getAllLocalDevices() {
    final String _sql = "SELECT * FROM local_devices_tbl ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the query runs; this read opens no transaction of its own.
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, not copied first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name lookups again decouple the mapping from column order and throw if a column is
      // missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfDeviceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceDescription");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModelName");
      final int _cursorIndexOfIsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "isColor");
      final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
      final int _cursorIndexOfStapleSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "stapleSupport");
      final int _cursorIndexOfDuplexSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "duplexSupport");
      final int _cursorIndexOfLongEdgeSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "longEdgeSupport");
      final int _cursorIndexOfShortEdgeSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "shortEdgeSupport");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "ippPort");
      final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resourcePath");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfDeviceSSLCapable = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSSLCapable");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfPrinterFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
      final int _cursorIndexOfPerformedDeviceAction = CursorUtil.getColumnIndexOrThrow(_cursor, "performedDeviceAction");
      final int _cursorIndexOfProperty1 = CursorUtil.getColumnIndexOrThrow(_cursor, "property1");
      final int _cursorIndexOfProperty2 = CursorUtil.getColumnIndexOrThrow(_cursor, "property2");
      final int _cursorIndexOfProperty3 = CursorUtil.getColumnIndexOrThrow(_cursor, "property3");
      final int _cursorIndexOfProperty4 = CursorUtil.getColumnIndexOrThrow(_cursor, "property4");
      final int _cursorIndexOfProperty5 = CursorUtil.getColumnIndexOrThrow(_cursor, "property5");
      final int _cursorIndexOfProperty6 = CursorUtil.getColumnIndexOrThrow(_cursor, "property6");
      final int _cursorIndexOfNewDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "newDevice");
      final int _cursorIndexOfShowOrderSuppliesAlertDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "showOrderSuppliesAlertDialog");
      final int _cursorIndexOfSysObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysObjectId");
      // Presized to the row count of the result.
      final List<LocalDeviceEntity> _result = new ArrayList<LocalDeviceEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once and none on an
      // empty result.
      while(_cursor.moveToNext()) {
        final LocalDeviceEntity _item;
        _item = new LocalDeviceEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDeviceID;
        if (_cursor.isNull(_cursorIndexOfDeviceID)) {
          _tmpDeviceID = null;
        } else {
          _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
        }
        _item.setDeviceID(_tmpDeviceID);
        final String _tmpDeviceDescription;
        if (_cursor.isNull(_cursorIndexOfDeviceDescription)) {
          _tmpDeviceDescription = null;
        } else {
          _tmpDeviceDescription = _cursor.getString(_cursorIndexOfDeviceDescription);
        }
        _item.setDeviceDescription(_tmpDeviceDescription);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        _item.setFavorite(_tmpIsFavorite);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        _item.setAddress1(_tmpAddress1);
        final String _tmpDeviceModelName;
        if (_cursor.isNull(_cursorIndexOfDeviceModelName)) {
          _tmpDeviceModelName = null;
        } else {
          _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
        }
        _item.setDeviceModelName(_tmpDeviceModelName);
        final boolean _tmpIsColor;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsColor);
        _tmpIsColor = _tmp_1 != 0;
        _item.setColor(_tmpIsColor);
        final String _tmpManufacturer;
        if (_cursor.isNull(_cursorIndexOfManufacturer)) {
          _tmpManufacturer = null;
        } else {
          _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        }
        _item.setManufacturer(_tmpManufacturer);
        final boolean _tmpStapleSupport;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStapleSupport);
        _tmpStapleSupport = _tmp_2 != 0;
        _item.setStapleSupport(_tmpStapleSupport);
        final boolean _tmpDuplexSupport;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDuplexSupport);
        _tmpDuplexSupport = _tmp_3 != 0;
        _item.setDuplexSupport(_tmpDuplexSupport);
        final boolean _tmpLongEdgeSupport;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLongEdgeSupport);
        _tmpLongEdgeSupport = _tmp_4 != 0;
        _item.setLongEdgeSupport(_tmpLongEdgeSupport);
        final boolean _tmpShortEdgeSupport;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShortEdgeSupport);
        _tmpShortEdgeSupport = _tmp_5 != 0;
        _item.setShortEdgeSupport(_tmpShortEdgeSupport);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpSiteName;
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _tmpSiteName = null;
        } else {
          _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
        }
        _item.setSiteName(_tmpSiteName);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        _item.setPort(_tmpPort);
        final String _tmpResourcePath;
        if (_cursor.isNull(_cursorIndexOfResourcePath)) {
          _tmpResourcePath = null;
        } else {
          _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
        }
        _item.setResourcePath(_tmpResourcePath);
        final String _tmpServiceName;
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _tmpServiceName = null;
        } else {
          _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        _item.setServiceName(_tmpServiceName);
        // Flag columns again read as true when non-zero.
        _item.deviceSSLCapable = _cursor.getInt(_cursorIndexOfDeviceSSLCapable) != 0;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _item.timeStamp = null;
        } else {
          // timeStamp is read with getLong only when the column is not NULL.
          _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        if (_cursor.isNull(_cursorIndexOfPrinterFriendlyName)) {
          _item.printerFriendlyName = null;
        } else {
          _item.printerFriendlyName = _cursor.getString(_cursorIndexOfPrinterFriendlyName);
        }
        _item.performedDeviceAction = _cursor.getInt(_cursorIndexOfPerformedDeviceAction) != 0;
        if (_cursor.isNull(_cursorIndexOfProperty1)) {
          _item.property1 = null;
        } else {
          _item.property1 = _cursor.getString(_cursorIndexOfProperty1);
        }
        if (_cursor.isNull(_cursorIndexOfProperty2)) {
          _item.property2 = null;
        } else {
          _item.property2 = _cursor.getString(_cursorIndexOfProperty2);
        }
        if (_cursor.isNull(_cursorIndexOfProperty3)) {
          _item.property3 = null;
        } else {
          _item.property3 = _cursor.getString(_cursorIndexOfProperty3);
        }
        _item.property4 = _cursor.getInt(_cursorIndexOfProperty4);
        _item.property5 = _cursor.getInt(_cursorIndexOfProperty5);
        _item.property6 = _cursor.getInt(_cursorIndexOfProperty6);
        _item.newDevice = _cursor.getInt(_cursorIndexOfNewDevice) != 0;
        _item.showOrderSuppliesAlertDialog = _cursor.getInt(_cursorIndexOfShowOrderSuppliesAlertDialog) != 0;
        final String _tmpSysObjectId;
        if (_cursor.isNull(_cursorIndexOfSysObjectId)) {
          _tmpSysObjectId = null;
        } else {
          _tmpSysObjectId = _cursor.getString(_cursorIndexOfSysObjectId);
        }
        _item.setSysObjectId(_tmpSysObjectId);
        _result.add(_item);
      }
      // The list preserves the id order from the ORDER BY clause.
      return _result;
    } finally {
      // The cursor is closed first and the query returned to its pool second; both run even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose ipAddress is a non-empty string. There is no ORDER BY, so row order is
  // whatever SQLite yields. Rows with a NULL ipAddress are excluded too, because NULL != '' is not
  // true. Example: rows with ipAddress "x", "" and NULL return only the "x" row.
  @Override
  public List<LocalDeviceEntity> getAllNonSetupPrinters() {
    // '' is the SQL empty string literal; the != comparison is the only filter.
    final String _sql = "SELECT * FROM local_devices_tbl WHERE ipAddress != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without a transaction and without copying the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is still fetched and mapped, since the query selects all columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfDeviceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceDescription");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModelName");
      final int _cursorIndexOfIsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "isColor");
      final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
      final int _cursorIndexOfStapleSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "stapleSupport");
      final int _cursorIndexOfDuplexSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "duplexSupport");
      final int _cursorIndexOfLongEdgeSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "longEdgeSupport");
      final int _cursorIndexOfShortEdgeSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "shortEdgeSupport");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "ippPort");
      final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resourcePath");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfDeviceSSLCapable = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSSLCapable");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfPrinterFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
      final int _cursorIndexOfPerformedDeviceAction = CursorUtil.getColumnIndexOrThrow(_cursor, "performedDeviceAction");
      final int _cursorIndexOfProperty1 = CursorUtil.getColumnIndexOrThrow(_cursor, "property1");
      final int _cursorIndexOfProperty2 = CursorUtil.getColumnIndexOrThrow(_cursor, "property2");
      final int _cursorIndexOfProperty3 = CursorUtil.getColumnIndexOrThrow(_cursor, "property3");
      final int _cursorIndexOfProperty4 = CursorUtil.getColumnIndexOrThrow(_cursor, "property4");
      final int _cursorIndexOfProperty5 = CursorUtil.getColumnIndexOrThrow(_cursor, "property5");
      final int _cursorIndexOfProperty6 = CursorUtil.getColumnIndexOrThrow(_cursor, "property6");
      final int _cursorIndexOfNewDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "newDevice");
      final int _cursorIndexOfShowOrderSuppliesAlertDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "showOrderSuppliesAlertDialog");
      final int _cursorIndexOfSysObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysObjectId");
      // Presized to the number of filtered rows.
      final List<LocalDeviceEntity> _result = new ArrayList<LocalDeviceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalDeviceEntity _item;
        _item = new LocalDeviceEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDeviceID;
        if (_cursor.isNull(_cursorIndexOfDeviceID)) {
          _tmpDeviceID = null;
        } else {
          _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
        }
        _item.setDeviceID(_tmpDeviceID);
        final String _tmpDeviceDescription;
        if (_cursor.isNull(_cursorIndexOfDeviceDescription)) {
          _tmpDeviceDescription = null;
        } else {
          _tmpDeviceDescription = _cursor.getString(_cursorIndexOfDeviceDescription);
        }
        _item.setDeviceDescription(_tmpDeviceDescription);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        _item.setFavorite(_tmpIsFavorite);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        _item.setAddress1(_tmpAddress1);
        final String _tmpDeviceModelName;
        if (_cursor.isNull(_cursorIndexOfDeviceModelName)) {
          _tmpDeviceModelName = null;
        } else {
          _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
        }
        _item.setDeviceModelName(_tmpDeviceModelName);
        final boolean _tmpIsColor;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsColor);
        _tmpIsColor = _tmp_1 != 0;
        _item.setColor(_tmpIsColor);
        final String _tmpManufacturer;
        if (_cursor.isNull(_cursorIndexOfManufacturer)) {
          _tmpManufacturer = null;
        } else {
          _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        }
        _item.setManufacturer(_tmpManufacturer);
        final boolean _tmpStapleSupport;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStapleSupport);
        _tmpStapleSupport = _tmp_2 != 0;
        _item.setStapleSupport(_tmpStapleSupport);
        final boolean _tmpDuplexSupport;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDuplexSupport);
        _tmpDuplexSupport = _tmp_3 != 0;
        _item.setDuplexSupport(_tmpDuplexSupport);
        final boolean _tmpLongEdgeSupport;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLongEdgeSupport);
        _tmpLongEdgeSupport = _tmp_4 != 0;
        _item.setLongEdgeSupport(_tmpLongEdgeSupport);
        final boolean _tmpShortEdgeSupport;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShortEdgeSupport);
        _tmpShortEdgeSupport = _tmp_5 != 0;
        _item.setShortEdgeSupport(_tmpShortEdgeSupport);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        // By the WHERE clause, ipAddress here is always a non-empty string.
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpSiteName;
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _tmpSiteName = null;
        } else {
          _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
        }
        _item.setSiteName(_tmpSiteName);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        _item.setPort(_tmpPort);
        final String _tmpResourcePath;
        if (_cursor.isNull(_cursorIndexOfResourcePath)) {
          _tmpResourcePath = null;
        } else {
          _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
        }
        _item.setResourcePath(_tmpResourcePath);
        final String _tmpServiceName;
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _tmpServiceName = null;
        } else {
          _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        _item.setServiceName(_tmpServiceName);
        _item.deviceSSLCapable = _cursor.getInt(_cursorIndexOfDeviceSSLCapable) != 0;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _item.timeStamp = null;
        } else {
          _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        if (_cursor.isNull(_cursorIndexOfPrinterFriendlyName)) {
          _item.printerFriendlyName = null;
        } else {
          _item.printerFriendlyName = _cursor.getString(_cursorIndexOfPrinterFriendlyName);
        }
        _item.performedDeviceAction = _cursor.getInt(_cursorIndexOfPerformedDeviceAction) != 0;
        if (_cursor.isNull(_cursorIndexOfProperty1)) {
          _item.property1 = null;
        } else {
          _item.property1 = _cursor.getString(_cursorIndexOfProperty1);
        }
        if (_cursor.isNull(_cursorIndexOfProperty2)) {
          _item.property2 = null;
        } else {
          _item.property2 = _cursor.getString(_cursorIndexOfProperty2);
        }
        if (_cursor.isNull(_cursorIndexOfProperty3)) {
          _item.property3 = null;
        } else {
          _item.property3 = _cursor.getString(_cursorIndexOfProperty3);
        }
        _item.property4 = _cursor.getInt(_cursorIndexOfProperty4);
        _item.property5 = _cursor.getInt(_cursorIndexOfProperty5);
        _item.property6 = _cursor.getInt(_cursorIndexOfProperty6);
        _item.newDevice = _cursor.getInt(_cursorIndexOfNewDevice) != 0;
        _item.showOrderSuppliesAlertDialog = _cursor.getInt(_cursorIndexOfShowOrderSuppliesAlertDialog) != 0;
        final String _tmpSysObjectId;
        if (_cursor.isNull(_cursorIndexOfSysObjectId)) {
          _tmpSysObjectId = null;
        } else {
          _tmpSysObjectId = _cursor.getString(_cursorIndexOfSysObjectId);
        }
        _item.setSysObjectId(_tmpSysObjectId);
        _result.add(_item);
      }
      // Returns an empty list when no row has a non-empty ipAddress.
      return _result;
    } finally {
      // Closing and releasing happen whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up rows by device_id and returns the first match as a new entity, or null if none
  // matches. A null deviceId is bound as NULL, matches no row, and so also yields null.
  @Override
  public LocalDeviceEntity getLocalDeviceByDeviceID(final String deviceId) {
    final String _sql = "SELECT * FROM local_devices_tbl WHERE device_id=?";
    // The pooled query reserves one argument slot for the device_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // Checked once the argument is bound and before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved even when no row matches, so a missing column throws
      // regardless of the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfDeviceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceDescription");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModelName");
      final int _cursorIndexOfIsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "isColor");
      final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
      final int _cursorIndexOfStapleSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "stapleSupport");
      final int _cursorIndexOfDuplexSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "duplexSupport");
      final int _cursorIndexOfLongEdgeSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "longEdgeSupport");
      final int _cursorIndexOfShortEdgeSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "shortEdgeSupport");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "ippPort");
      final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resourcePath");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfDeviceSSLCapable = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSSLCapable");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfPrinterFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
      final int _cursorIndexOfPerformedDeviceAction = CursorUtil.getColumnIndexOrThrow(_cursor, "performedDeviceAction");
      final int _cursorIndexOfProperty1 = CursorUtil.getColumnIndexOrThrow(_cursor, "property1");
      final int _cursorIndexOfProperty2 = CursorUtil.getColumnIndexOrThrow(_cursor, "property2");
      final int _cursorIndexOfProperty3 = CursorUtil.getColumnIndexOrThrow(_cursor, "property3");
      final int _cursorIndexOfProperty4 = CursorUtil.getColumnIndexOrThrow(_cursor, "property4");
      final int _cursorIndexOfProperty5 = CursorUtil.getColumnIndexOrThrow(_cursor, "property5");
      final int _cursorIndexOfProperty6 = CursorUtil.getColumnIndexOrThrow(_cursor, "property6");
      final int _cursorIndexOfNewDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "newDevice");
      final int _cursorIndexOfShowOrderSuppliesAlertDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "showOrderSuppliesAlertDialog");
      final int _cursorIndexOfSysObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysObjectId");
      // Holds at most one entity, built only if a row exists.
      final LocalDeviceEntity _result;
      // True only when at least one row matched; any further matches are ignored, and with no
      // ORDER BY which one comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new LocalDeviceEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Fields are copied in the same order as in the list readers.
        _result.setId(_tmpId);
        final String _tmpDeviceID;
        if (_cursor.isNull(_cursorIndexOfDeviceID)) {
          _tmpDeviceID = null;
        } else {
          _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
        }
        _result.setDeviceID(_tmpDeviceID);
        final String _tmpDeviceDescription;
        if (_cursor.isNull(_cursorIndexOfDeviceDescription)) {
          _tmpDeviceDescription = null;
        } else {
          _tmpDeviceDescription = _cursor.getString(_cursorIndexOfDeviceDescription);
        }
        _result.setDeviceDescription(_tmpDeviceDescription);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        _result.setFavorite(_tmpIsFavorite);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _result.setSerialNumber(_tmpSerialNumber);
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        _result.setAddress1(_tmpAddress1);
        final String _tmpDeviceModelName;
        if (_cursor.isNull(_cursorIndexOfDeviceModelName)) {
          _tmpDeviceModelName = null;
        } else {
          _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
        }
        _result.setDeviceModelName(_tmpDeviceModelName);
        final boolean _tmpIsColor;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsColor);
        _tmpIsColor = _tmp_1 != 0;
        _result.setColor(_tmpIsColor);
        final String _tmpManufacturer;
        if (_cursor.isNull(_cursorIndexOfManufacturer)) {
          _tmpManufacturer = null;
        } else {
          _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        }
        _result.setManufacturer(_tmpManufacturer);
        final boolean _tmpStapleSupport;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStapleSupport);
        _tmpStapleSupport = _tmp_2 != 0;
        _result.setStapleSupport(_tmpStapleSupport);
        final boolean _tmpDuplexSupport;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDuplexSupport);
        _tmpDuplexSupport = _tmp_3 != 0;
        _result.setDuplexSupport(_tmpDuplexSupport);
        final boolean _tmpLongEdgeSupport;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLongEdgeSupport);
        _tmpLongEdgeSupport = _tmp_4 != 0;
        _result.setLongEdgeSupport(_tmpLongEdgeSupport);
        final boolean _tmpShortEdgeSupport;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShortEdgeSupport);
        _tmpShortEdgeSupport = _tmp_5 != 0;
        _result.setShortEdgeSupport(_tmpShortEdgeSupport);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        _result.setIpAddress(_tmpIpAddress);
        final String _tmpSiteName;
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _tmpSiteName = null;
        } else {
          _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
        }
        _result.setSiteName(_tmpSiteName);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        _result.setPort(_tmpPort);
        final String _tmpResourcePath;
        if (_cursor.isNull(_cursorIndexOfResourcePath)) {
          _tmpResourcePath = null;
        } else {
          _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
        }
        _result.setResourcePath(_tmpResourcePath);
        final String _tmpServiceName;
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _tmpServiceName = null;
        } else {
          _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        _result.setServiceName(_tmpServiceName);
        _result.deviceSSLCapable = _cursor.getInt(_cursorIndexOfDeviceSSLCapable) != 0;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _result.timeStamp = null;
        } else {
          _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        if (_cursor.isNull(_cursorIndexOfPrinterFriendlyName)) {
          _result.printerFriendlyName = null;
        } else {
          _result.printerFriendlyName = _cursor.getString(_cursorIndexOfPrinterFriendlyName);
        }
        _result.performedDeviceAction = _cursor.getInt(_cursorIndexOfPerformedDeviceAction) != 0;
        if (_cursor.isNull(_cursorIndexOfProperty1)) {
          _result.property1 = null;
        } else {
          _result.property1 = _cursor.getString(_cursorIndexOfProperty1);
        }
        if (_cursor.isNull(_cursorIndexOfProperty2)) {
          _result.property2 = null;
        } else {
          _result.property2 = _cursor.getString(_cursorIndexOfProperty2);
        }
        if (_cursor.isNull(_cursorIndexOfProperty3)) {
          _result.property3 = null;
        } else {
          _result.property3 = _cursor.getString(_cursorIndexOfProperty3);
        }
        _result.property4 = _cursor.getInt(_cursorIndexOfProperty4);
        _result.property5 = _cursor.getInt(_cursorIndexOfProperty5);
        _result.property6 = _cursor.getInt(_cursorIndexOfProperty6);
        _result.newDevice = _cursor.getInt(_cursorIndexOfNewDevice) != 0;
        _result.showOrderSuppliesAlertDialog = _cursor.getInt(_cursorIndexOfShowOrderSuppliesAlertDialog) != 0;
        final String _tmpSysObjectId;
        if (_cursor.isNull(_cursorIndexOfSysObjectId)) {
          _tmpSysObjectId = null;
        } else {
          _tmpSysObjectId = _cursor.getString(_cursorIndexOfSysObjectId);
        }
        // sysObjectId completes the entity, the last of the 32 columns.
        _result.setSysObjectId(_tmpSysObjectId);
      } else {
        // No matching row gives null, which callers must handle.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the query are released before the entity is returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads showOrderSuppliesAlertDialog for the given serial and returns it as a boolean. Example:
  // a stored 1 gives true, a stored 0 gives false; a serial with no row, or a null serial, gives
  // false.
  @Override
  public boolean getHideAlertDialogVisibility(final String deviceSerialNumber) {
    final String _sql = "SELECT showOrderSuppliesAlertDialog FROM local_devices_tbl WHERE serialNumber = ?";
    // One argument slot, for the serial number.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceSerialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceSerialNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is the only selected column, so no name lookup is needed.
        _tmp = _cursor.getInt(0);
        // Any non-zero stored value reads as true.
        _result = _tmp != 0;
      } else {
        // No matching row is reported as false rather than as an error.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both resources are released whether or not a row was found.
      _statement.release();
    }
  }

  // Returns rows whose ipAddress is exactly the empty string, with no ORDER BY. Rows with a NULL
  // ipAddress appear in neither this list nor getAllNonSetupPrinters, since both = '' and != ''
  // are not true for NULL. Example: rows with ipAddress "", "x" and NULL return only the "" row.
  @Override
  public List<LocalDeviceEntity> getAllSetupPrinters() {
    // Equality with '' selects the rows that getAllNonSetupPrinters leaves out, except those with
    // NULL.
    final String _sql = "SELECT * FROM local_devices_tbl WHERE ipAddress = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The full column set is resolved here too, so the returned entities are complete.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfDeviceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceDescription");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfDeviceModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModelName");
      final int _cursorIndexOfIsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "isColor");
      final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
      final int _cursorIndexOfStapleSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "stapleSupport");
      final int _cursorIndexOfDuplexSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "duplexSupport");
      final int _cursorIndexOfLongEdgeSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "longEdgeSupport");
      final int _cursorIndexOfShortEdgeSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "shortEdgeSupport");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "ippPort");
      final int _cursorIndexOfResourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resourcePath");
      final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
      final int _cursorIndexOfDeviceSSLCapable = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSSLCapable");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfPrinterFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
      final int _cursorIndexOfPerformedDeviceAction = CursorUtil.getColumnIndexOrThrow(_cursor, "performedDeviceAction");
      final int _cursorIndexOfProperty1 = CursorUtil.getColumnIndexOrThrow(_cursor, "property1");
      final int _cursorIndexOfProperty2 = CursorUtil.getColumnIndexOrThrow(_cursor, "property2");
      final int _cursorIndexOfProperty3 = CursorUtil.getColumnIndexOrThrow(_cursor, "property3");
      final int _cursorIndexOfProperty4 = CursorUtil.getColumnIndexOrThrow(_cursor, "property4");
      final int _cursorIndexOfProperty5 = CursorUtil.getColumnIndexOrThrow(_cursor, "property5");
      final int _cursorIndexOfProperty6 = CursorUtil.getColumnIndexOrThrow(_cursor, "property6");
      final int _cursorIndexOfNewDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "newDevice");
      final int _cursorIndexOfShowOrderSuppliesAlertDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "showOrderSuppliesAlertDialog");
      final int _cursorIndexOfSysObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "sysObjectId");
      // Presized to the count of rows with an empty ipAddress.
      final List<LocalDeviceEntity> _result = new ArrayList<LocalDeviceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalDeviceEntity _item;
        _item = new LocalDeviceEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDeviceID;
        if (_cursor.isNull(_cursorIndexOfDeviceID)) {
          _tmpDeviceID = null;
        } else {
          _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
        }
        _item.setDeviceID(_tmpDeviceID);
        final String _tmpDeviceDescription;
        if (_cursor.isNull(_cursorIndexOfDeviceDescription)) {
          _tmpDeviceDescription = null;
        } else {
          _tmpDeviceDescription = _cursor.getString(_cursorIndexOfDeviceDescription);
        }
        _item.setDeviceDescription(_tmpDeviceDescription);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        _item.setFavorite(_tmpIsFavorite);
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        _item.setAddress1(_tmpAddress1);
        final String _tmpDeviceModelName;
        if (_cursor.isNull(_cursorIndexOfDeviceModelName)) {
          _tmpDeviceModelName = null;
        } else {
          _tmpDeviceModelName = _cursor.getString(_cursorIndexOfDeviceModelName);
        }
        _item.setDeviceModelName(_tmpDeviceModelName);
        final boolean _tmpIsColor;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsColor);
        _tmpIsColor = _tmp_1 != 0;
        _item.setColor(_tmpIsColor);
        final String _tmpManufacturer;
        if (_cursor.isNull(_cursorIndexOfManufacturer)) {
          _tmpManufacturer = null;
        } else {
          _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
        }
        _item.setManufacturer(_tmpManufacturer);
        final boolean _tmpStapleSupport;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStapleSupport);
        _tmpStapleSupport = _tmp_2 != 0;
        _item.setStapleSupport(_tmpStapleSupport);
        final boolean _tmpDuplexSupport;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDuplexSupport);
        _tmpDuplexSupport = _tmp_3 != 0;
        _item.setDuplexSupport(_tmpDuplexSupport);
        final boolean _tmpLongEdgeSupport;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLongEdgeSupport);
        _tmpLongEdgeSupport = _tmp_4 != 0;
        _item.setLongEdgeSupport(_tmpLongEdgeSupport);
        final boolean _tmpShortEdgeSupport;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShortEdgeSupport);
        _tmpShortEdgeSupport = _tmp_5 != 0;
        _item.setShortEdgeSupport(_tmpShortEdgeSupport);
        final String _tmpIpAddress;
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _tmpIpAddress = null;
        } else {
          _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        // By the WHERE clause, the ipAddress read here is the empty string.
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpSiteName;
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _tmpSiteName = null;
        } else {
          _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
        }
        _item.setSiteName(_tmpSiteName);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        _item.setPort(_tmpPort);
        final String _tmpResourcePath;
        if (_cursor.isNull(_cursorIndexOfResourcePath)) {
          _tmpResourcePath = null;
        } else {
          _tmpResourcePath = _cursor.getString(_cursorIndexOfResourcePath);
        }
        _item.setResourcePath(_tmpResourcePath);
        final String _tmpServiceName;
        if (_cursor.isNull(_cursorIndexOfServiceName)) {
          _tmpServiceName = null;
        } else {
          _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        }
        _item.setServiceName(_tmpServiceName);
        _item.deviceSSLCapable = _cursor.getInt(_cursorIndexOfDeviceSSLCapable) != 0;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _item.timeStamp = null;
        } else {
          _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        if (_cursor.isNull(_cursorIndexOfPrinterFriendlyName)) {
          _item.printerFriendlyName = null;
        } else {
          _item.printerFriendlyName = _cursor.getString(_cursorIndexOfPrinterFriendlyName);
        }
        _item.performedDeviceAction = _cursor.getInt(_cursorIndexOfPerformedDeviceAction) != 0;
        if (_cursor.isNull(_cursorIndexOfProperty1)) {
          _item.property1 = null;
        } else {
          _item.property1 = _cursor.getString(_cursorIndexOfProperty1);
        }
        if (_cursor.isNull(_cursorIndexOfProperty2)) {
          _item.property2 = null;
        } else {
          _item.property2 = _cursor.getString(_cursorIndexOfProperty2);
        }
        if (_cursor.isNull(_cursorIndexOfProperty3)) {
          _item.property3 = null;
        } else {
          _item.property3 = _cursor.getString(_cursorIndexOfProperty3);
        }
        _item.property4 = _cursor.getInt(_cursorIndexOfProperty4);
        _item.property5 = _cursor.getInt(_cursorIndexOfProperty5);
        _item.property6 = _cursor.getInt(_cursorIndexOfProperty6);
        _item.newDevice = _cursor.getInt(_cursorIndexOfNewDevice) != 0;
        _item.showOrderSuppliesAlertDialog = _cursor.getInt(_cursorIndexOfShowOrderSuppliesAlertDialog) != 0;
        final String _tmpSysObjectId;
        if (_cursor.isNull(_cursorIndexOfSysObjectId)) {
          _tmpSysObjectId = null;
        } else {
          _tmpSysObjectId = _cursor.getString(_cursorIndexOfSysObjectId);
        }
        _item.setSysObjectId(_tmpSysObjectId);
        _result.add(_item);
      }
      // Returns an empty list when every row has an address or NULL.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converter classes this DAO needs; it is empty because every column above is
  // bound and read through built-in string, long and int calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
