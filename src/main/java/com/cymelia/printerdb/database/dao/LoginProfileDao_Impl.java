/*
 * Stores and queries login profiles and their per-device ordering with the Room library on top of
 * SQLite, using two tables. login_profile_tbl holds one row per profile with its name, color id
 * and icon id. login_profile_sort_order_tbl holds rows keyed by device and profile, each with a
 * sort index, a last-used flag, the printer's name, location and image URI, and a soft-delete
 * flag. Whole-entity writes go through insert and update adapters built once in the constructor,
 * column-level writes go through reusable shared statements, and each write opens a transaction.
 * Reads bind their arguments, turn cursor rows into new entity objects, and close the cursor and
 * release the query in finally blocks.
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

import com.cymelia.printerdb.database.entity.LoginProfileEntity;
import com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements LoginProfileDao against one RoomDatabase. Every field is final and set in the
 * constructor, so the adapters and shared statements are created once per DAO instance and reused
 * by each call rather than rebuilt per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginProfileDao_Impl implements LoginProfileDao {
  // The database every method runs against. It is used to open and end transactions, to run the
  // suspending-transaction check, to compile statements and to run cursor queries.
  private final RoomDatabase __db;

  // Writes a whole LoginProfileEntity with INSERT OR REPLACE. The order of its bound parameters is
  // fixed by the column list in its createQuery.
  private final EntityInsertionAdapter<LoginProfileEntity> __insertionAdapterOfLoginProfileEntity;

  // Writes a whole LoginProfileSortOrderEntity with INSERT OR REPLACE into
  // login_profile_sort_order_tbl, converting its two Boolean fields to integers.
  private final EntityInsertionAdapter<LoginProfileSortOrderEntity> __insertionAdapterOfLoginProfileSortOrderEntity;

  // Overwrites all five columns of the login_profile_tbl row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<LoginProfileEntity> __updateAdapterOfLoginProfileEntity;

  // Overwrites all eleven columns of the login_profile_sort_order_tbl row whose id equals the
  // entity's id.
  private final EntityDeletionOrUpdateAdapter<LoginProfileSortOrderEntity> __updateAdapterOfLoginProfileSortOrderEntity;

  // Holds the DELETE by login_profile_id that deleteProfileFromSortOrderIndex acquires and
  // releases on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfileFromSortOrderIndex;

  // Holds the DELETE by device_id that deleteDeviceFromSortOrderIndex acquires and releases on
  // each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceFromSortOrderIndex;

  // Holds the UPDATE of mark_as_deleted for one device, used by
  // updateRegisteredPrinterProfileEnableStatus.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRegisteredPrinterProfileEnableStatus;

  // Holds the UPDATE of printer name and location for one device, used by
  // updateRegisteredPrinterNameAndLocation.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRegisteredPrinterNameAndLocation;

  // Holds the UPDATE of is_last_used_login for a single device and profile pair, used by
  // updateLastLoginStatus.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastLoginStatus;

  // Holds the UPDATE of sort_index for a single device and profile pair, used by the
  // three-argument updateLoginProfileSortOrderEntity.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLoginProfileSortOrderEntity;

  // Each adapter and shared statement only supplies its SQL text through createQuery. That text is
  // compiled when a statement is first acquired from the database, not here.
  public LoginProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginProfileEntity = new EntityInsertionAdapter<LoginProfileEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a new entity with id 0 does not write key 0
        // and leaves the key to the database. An id such as 7 is written as 7. OR REPLACE means a
        // row that clashes on the key or on a unique column is replaced rather than making the
        // insert fail.
        return "INSERT OR REPLACE INTO `login_profile_tbl` (`id`,`login_profile_id`,`login_profile_name`,`login_color_id`,`login_icon_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LoginProfileEntity value) {
        // Parameters follow the column list: 1 id, 2 login_profile_id, 3 login_profile_name, 4
        // login_color_id, 5 login_icon_id. Each nullable getter is checked first because
        // bindString and bindLong need a real value, so a null field is bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getProfileId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProfileId());
        }
        if (value.getProfileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfileName());
        }
        if (value.getColorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getColorId());
        }
        if (value.getIconId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getIconId());
        }
      }
    };
    this.__insertionAdapterOfLoginProfileSortOrderEntity = new EntityInsertionAdapter<LoginProfileSortOrderEntity>(__db) {
      @Override
      protected String createQuery() {
        // Uses the same nullif(?, 0) and OR REPLACE rule as the profile insert. An id of 0 becomes
        // NULL, and any other id replaces the existing row with that key.
        return "INSERT OR REPLACE INTO `login_profile_sort_order_tbl` (`id`,`device_id`,`serial_number`,`login_profile_id`,`is_last_used_login`,`login_profile_name`,`sort_index`,`printer_friendly_name`,`printer_location`,`printer_image_uri`,`mark_as_deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          LoginProfileSortOrderEntity value) {
        // Parameters 1 to 11 follow the column list in createQuery exactly. Reordering either side
        // without the other would write values into the wrong columns, because binding is by
        // position only.
        stmt.bindLong(1, value.getId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerialNumber());
        }
        if (value.getLoginProfileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLoginProfileId());
        }
        // Boolean columns are stored as integers: true is written as 1 and false as 0. A null
        // Boolean stays SQL NULL instead of being turned into 0.
        final Integer _tmp;
        if (value.is_last_used_login() == null) {
          _tmp = null;
        } else {
          _tmp = value.is_last_used_login() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getProfileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfileName());
        }
        if (value.getSortOrderIndex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSortOrderIndex());
        }
        if (value.getPrinterFriendlyName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrinterFriendlyName());
        }
        if (value.getPrinterLocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrinterLocation());
        }
        if (value.getPrinterImageUri() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPrinterImageUri());
        }
        // mark_as_deleted uses the same 1, 0 or NULL mapping. The read queries below test
        // mark_as_deleted = 0, so a row stored here with NULL is left out of them just like a row
        // stored with 1.
        final Integer _tmp_1;
        if (value.getMarkAsDeleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getMarkAsDeleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfLoginProfileEntity = new EntityDeletionOrUpdateAdapter<LoginProfileEntity>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT finds the row by the entity's id and rewrites every column. If no row
        // has that id, nothing changes and no error is raised. A constraint failure aborts only
        // this statement and surfaces as an exception from handle.
        return "UPDATE OR ABORT `login_profile_tbl` SET `id` = ?,`login_profile_id` = ?,`login_profile_name` = ?,`login_color_id` = ?,`login_icon_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LoginProfileEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getProfileId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProfileId());
        }
        if (value.getProfileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfileName());
        }
        if (value.getColorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getColorId());
        }
        if (value.getIconId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getIconId());
        }
        // Parameter 6 is the WHERE id, read from the same getter as parameter 1. This update
        // therefore cannot move a row to a new id; it can only rewrite the row that already has
        // this id.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__updateAdapterOfLoginProfileSortOrderEntity = new EntityDeletionOrUpdateAdapter<LoginProfileSortOrderEntity>(__db) {
      @Override
      protected String createQuery() {
        // Works like the profile update, matching by id. It overwrites all eleven columns, so a
        // null field in the entity clears that column to NULL.
        return "UPDATE OR ABORT `login_profile_sort_order_tbl` SET `id` = ?,`device_id` = ?,`serial_number` = ?,`login_profile_id` = ?,`is_last_used_login` = ?,`login_profile_name` = ?,`sort_index` = ?,`printer_friendly_name` = ?,`printer_location` = ?,`printer_image_uri` = ?,`mark_as_deleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          LoginProfileSortOrderEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerialNumber());
        }
        if (value.getLoginProfileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLoginProfileId());
        }
        // Converts the Boolean the same way as the insert adapter: true becomes 1, false becomes
        // 0, and null is bound as NULL.
        final Integer _tmp;
        if (value.is_last_used_login() == null) {
          _tmp = null;
        } else {
          _tmp = value.is_last_used_login() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getProfileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfileName());
        }
        if (value.getSortOrderIndex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSortOrderIndex());
        }
        if (value.getPrinterFriendlyName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrinterFriendlyName());
        }
        if (value.getPrinterLocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrinterLocation());
        }
        if (value.getPrinterImageUri() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPrinterImageUri());
        }
        final Integer _tmp_1;
        if (value.getMarkAsDeleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getMarkAsDeleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        // The twelfth parameter is the WHERE id and comes from the same getter as parameter 1.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteProfileFromSortOrderIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A soft-delete flag does not affect this DELETE. Flagged and unflagged rows of the
        // profile are both removed.
        final String _query = "DELETE FROM login_profile_sort_order_tbl WHERE login_profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeviceFromSortOrderIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the device's rows for every profile, not just one.
        final String _query = "DELETE FROM login_profile_sort_order_tbl WHERE device_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRegisteredPrinterProfileEnableStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No profile condition is present, so every row of the device gets the same flag.
        final String _query = "UPDATE login_profile_sort_order_tbl SET mark_as_deleted = ? WHERE device_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRegisteredPrinterNameAndLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters bind in SET order first, then the WHERE device_id. Every row of that device
        // receives the same name and location.
        final String _query = "UPDATE login_profile_sort_order_tbl SET printer_friendly_name = ?, printer_location = ? WHERE device_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastLoginStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the row matching both the device and the profile changes. Rows for other profiles
        // on the same device keep their current is_last_used_login value.
        final String _query = "UPDATE login_profile_sort_order_tbl SET is_last_used_login = ?  WHERE device_id = ? and login_profile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLoginProfileSortOrderEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters are bound in this order: 1 sort_index, 2 device_id, 3 login_profile_id. The
        // methods that order by sort_index below read the value written here.
        final String _query = "UPDATE login_profile_sort_order_tbl SET sort_index = ? WHERE device_id = ? AND login_profile_id = ?";
        return _query;
      }
    };
  }

  // No type converters are needed. Every column maps to a String, an integer, or a Boolean that
  // this class turns into 0 or 1 itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts or replaces one profile. setTransactionSuccessful is reached only if insert returns
  // normally. If insert throws, endTransaction in the finally rolls the insert back.
  @Override
  public void addLoginProfileEntity(LoginProfileEntity loginProfileEntity) {
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // runs before any transaction or statement is touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginProfileEntity.insert(loginProfileEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one sort-order row with the same commit or rollback pattern: success is
  // marked only after insert returns.
  @Override
  public void addLoginProfileSortOrderEntity(
      LoginProfileSortOrderEntity loginProfileSortOrderEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginProfileSortOrderEntity.insert(loginProfileSortOrderEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle returns the number of rows changed, but that number is dropped here. Callers therefore
  // cannot tell from this method whether a row with the entity's id existed.
  @Override
  public void updateLoginProfileEntity(LoginProfileEntity loginProfileEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLoginProfileEntity.handle(loginProfileEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites one sort-order row by its id inside a transaction. A missing id changes nothing and
  // raises no error.
  @Override
  public void updateLoginProfileSortOrderEntity(
      LoginProfileSortOrderEntity loginProfileSortOrderEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLoginProfileSortOrderEntity.handle(loginProfileSortOrderEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every sort-order row of one profile across all devices.
  @Override
  public void deleteProfileFromSortOrderIndex(String loginProfileId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the compiled statement kept by the shared holder. If that statement is
    // already in use, acquire compiles a fresh one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfileFromSortOrderIndex.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL. login_profile_id = NULL is never true in SQL, so such a call
    // deletes nothing.
    if (loginProfileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loginProfileId);
    }
    // The inner finally ends the transaction and the outer finally returns the statement to its
    // holder. Release runs even when executeUpdateDelete throws; without it, later acquire calls
    // would keep compiling new statements.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteProfileFromSortOrderIndex.release(_stmt);
    }
  }

  // Removes every sort-order row of one device for all profiles. This statement touches only
  // login_profile_sort_order_tbl.
  @Override
  public void deleteDeviceFromSortOrderIndex(String deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceFromSortOrderIndex.acquire();
    int _argIndex = 1;
    // A null deviceId is bound as NULL, so device_id = NULL matches no row and nothing is deleted.
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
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
      __preparedStmtOfDeleteDeviceFromSortOrderIndex.release(_stmt);
    }
  }

  // Writes the soft-delete flag on all of a device's sort-order rows. For example, true stores 1,
  // which removes those rows from getAllPrintersOfALoginProfile and
  // getDeviceCountForALoginProfile; false stores 0 and brings them back.
  @Override
  public void updateRegisteredPrinterProfileEnableStatus(String deviceId,
      boolean isMarksAsDeleted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRegisteredPrinterProfileEnableStatus.acquire();
    int _argIndex = 1;
    // Parameter 1 is the SET value and parameter 2 is the WHERE device_id, matching the order of
    // the placeholders in the SQL.
    _stmt.bindLong(_argIndex, isMarksAsDeleted ? 1L : 0L);
    _argIndex = 2;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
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
      __preparedStmtOfUpdateRegisteredPrinterProfileEnableStatus.release(_stmt);
    }
  }

  // Copies one printer name and location onto every row of the device. Either value may be null,
  // which clears that column to NULL.
  @Override
  public void updateRegisteredPrinterNameAndLocation(String deviceId, String printerName,
      String printerLocation) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRegisteredPrinterNameAndLocation.acquire();
    int _argIndex = 1;
    // Parameters are bound in this order: 1 friendly name, 2 location, 3 device id. This matches
    // the two SET placeholders followed by the WHERE placeholder.
    if (printerName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, printerName);
    }
    _argIndex = 2;
    if (printerLocation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, printerLocation);
    }
    _argIndex = 3;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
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
      __preparedStmtOfUpdateRegisteredPrinterNameAndLocation.release(_stmt);
    }
  }

  // Sets or clears the last-used flag for one device and profile pair. For example, isUserLoggedIn
  // true stores 1 and false stores 0.
  @Override
  public void updateLastLoginStatus(String deviceId, String lastLoggedInProfileId,
      boolean isUserLoggedIn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastLoginStatus.acquire();
    int _argIndex = 1;
    // The flag comes first because its placeholder precedes the two WHERE placeholders in the SQL.
    _stmt.bindLong(_argIndex, isUserLoggedIn ? 1L : 0L);
    _argIndex = 2;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    if (lastLoggedInProfileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastLoggedInProfileId);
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
      __preparedStmtOfUpdateLastLoginStatus.release(_stmt);
    }
  }

  // Moves one profile's position on one device by writing sortIndex. It leaves other rows alone,
  // so two profiles can end up with the same index.
  @Override
  public void updateLoginProfileSortOrderEntity(String deviceId, String loginProfileId,
      int sortIndex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLoginProfileSortOrderEntity.acquire();
    int _argIndex = 1;
    // An int is widened to the long that bindLong takes, so every int value is stored unchanged.
    _stmt.bindLong(_argIndex, sortIndex);
    _argIndex = 2;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    if (loginProfileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loginProfileId);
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
      __preparedStmtOfUpdateLoginProfileSortOrderEntity.release(_stmt);
    }
  }

  // Returns every login_profile_tbl row with the given profile id as a list. The query does not
  // assume the id is unique. The list is empty when nothing matches, and when the id is null,
  // because = NULL never matches.
  @Override
  public List<LoginProfileEntity> getLoginProfileId(String loginProfileId) {
    final String _sql = "SELECT * FROM login_profile_tbl WHERE login_profile_id=?";
    // RoomSQLiteQuery.acquire takes a query object from Room's pool sized for one argument. The
    // release in the finally returns it to that pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (loginProfileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginProfileId);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument returns the database cursor directly instead of copying it into memory,
    // and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, and reused for every row. A missing
      // column throws here instead of returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_id");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_name");
      final int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_color_id");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_icon_id");
      // The list is pre-sized to the row count, so it does not grow while rows are added.
      final List<LoginProfileEntity> _result = new ArrayList<LoginProfileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LoginProfileEntity _item;
        final int _tmpId;
        // The id column is read as a plain int. Every other column is checked with isNull first,
        // so SQL NULL becomes Java null instead of 0 or an empty value.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
        }
        final Integer _tmpColorId;
        if (_cursor.isNull(_cursorIndexOfColorId)) {
          _tmpColorId = null;
        } else {
          _tmpColorId = _cursor.getInt(_cursorIndexOfColorId);
        }
        final Integer _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
        }
        // Constructor arguments are in the order id, profile id, name, color id, icon id, matching
        // the order in which the columns are read above.
        _item = new LoginProfileEntity(_tmpId,_tmpProfileId,_tmpProfileName,_tmpColorId,_tmpIconId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all profiles ordered case-insensitively by name. Ties are broken by the exact name, so
  // "ann" and "Ann" both sort as "ANN", and then "Ann" comes first because uppercase letters have
  // lower codes.
  @Override
  public List<LoginProfileEntity> getAllLoginProfiles() {
    final String _sql = "SELECT * FROM login_profile_tbl ORDER BY UPPER(login_profile_name), login_profile_name";
    // The query takes no arguments, so the pooled query is acquired with a count of zero and
    // nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_id");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_name");
      final int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_color_id");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_icon_id");
      final List<LoginProfileEntity> _result = new ArrayList<LoginProfileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LoginProfileEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
        }
        final Integer _tmpColorId;
        if (_cursor.isNull(_cursorIndexOfColorId)) {
          _tmpColorId = null;
        } else {
          _tmpColorId = _cursor.getInt(_cursorIndexOfColorId);
        }
        final Integer _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
        }
        _item = new LoginProfileEntity(_tmpId,_tmpProfileId,_tmpProfileName,_tmpColorId,_tmpIconId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists one profile's sort-order rows that are not flagged as deleted. Rows holding 1 or NULL in
  // mark_as_deleted are excluded. There is no ORDER BY, so row order is whatever SQLite returns.
  @Override
  public List<LoginProfileSortOrderEntity> getAllPrintersOfALoginProfile(String loginProfileId) {
    final String _sql = "SELECT * FROM login_profile_sort_order_tbl WHERE login_profile_id = ? AND mark_as_deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (loginProfileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginProfileId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfLoginProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_id");
      // All eleven columns of the sort-order table are resolved before the loop.
      // login_profile_name is stored under the index named for the name field.
      final int _cursorIndexOfIsLastUsedLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_used_login");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_name");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
      final int _cursorIndexOfPrinterFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_friendly_name");
      final int _cursorIndexOfPrinterLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_location");
      final int _cursorIndexOfPrinterImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_image_uri");
      final int _cursorIndexOfMarkAsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_as_deleted");
      final List<LoginProfileSortOrderEntity> _result = new ArrayList<LoginProfileSortOrderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LoginProfileSortOrderEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        final String _tmpLoginProfileId;
        if (_cursor.isNull(_cursorIndexOfLoginProfileId)) {
          _tmpLoginProfileId = null;
        } else {
          _tmpLoginProfileId = _cursor.getString(_cursorIndexOfLoginProfileId);
        }
        // The integer column is read into an Integer first so that NULL can be told apart. Any
        // nonzero value reads as true, so a stored 2 would also give true.
        final Boolean _tmpIs_last_used_login;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLastUsedLogin)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLastUsedLogin);
        }
        if (_tmp == null) {
          _tmpIs_last_used_login = null;
        } else {
          _tmpIs_last_used_login = _tmp != 0;
        }
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpSortOrderIndex;
        if (_cursor.isNull(_cursorIndexOfSortIndex)) {
          _tmpSortOrderIndex = null;
        } else {
          _tmpSortOrderIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        }
        final String _tmpPrinterFriendlyName;
        if (_cursor.isNull(_cursorIndexOfPrinterFriendlyName)) {
          _tmpPrinterFriendlyName = null;
        } else {
          _tmpPrinterFriendlyName = _cursor.getString(_cursorIndexOfPrinterFriendlyName);
        }
        final String _tmpPrinterLocation;
        if (_cursor.isNull(_cursorIndexOfPrinterLocation)) {
          _tmpPrinterLocation = null;
        } else {
          _tmpPrinterLocation = _cursor.getString(_cursorIndexOfPrinterLocation);
        }
        final String _tmpPrinterImageUri;
        if (_cursor.isNull(_cursorIndexOfPrinterImageUri)) {
          _tmpPrinterImageUri = null;
        } else {
          _tmpPrinterImageUri = _cursor.getString(_cursorIndexOfPrinterImageUri);
        }
        // mark_as_deleted is read the same way: NULL gives null, 0 gives false, and any other
        // value gives true.
        final Boolean _tmpMark_as_deleted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMarkAsDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMarkAsDeleted);
        }
        if (_tmp_1 == null) {
          _tmpMark_as_deleted = null;
        } else {
          _tmpMark_as_deleted = _tmp_1 != 0;
        }
        // Arguments follow the entity's column order: id, device, serial, profile, last-used flag,
        // name, sort index, printer name, location, image URI, deleted flag.
        _item = new LoginProfileSortOrderEntity(_tmpId,_tmpDeviceId,_tmpSerialNumber,_tmpLoginProfileId,_tmpIs_last_used_login,_tmpProfileName,_tmpSortOrderIndex,_tmpPrinterFriendlyName,_tmpPrinterLocation,_tmpPrinterImageUri,_tmpMark_as_deleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the distinct printer serial numbers registered to a profile among rows not flagged as
  // deleted. For example, unflagged rows with serials A, A and B give 2. Rows whose serial is NULL
  // are not counted.
  @Override
  public int getDeviceCountForALoginProfile(String loginProfileId) {
    final String _sql = "SELECT COUNT(DISTINCT serial_number) FROM login_profile_sort_order_tbl WHERE mark_as_deleted = 0 AND login_profile_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (loginProfileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginProfileId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query always yields one row, so moveToFirst normally succeeds. The 0 fallback
      // covers a cursor that has no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a device's rows ordered by sort_index, then by name ignoring ASCII case, and includes
  // flagged rows. For example, rows with indexes 1 "bob", 1 "Amy" and 0 "zed" come back as zed,
  // Amy, bob.
  @Override
  public List<LoginProfileSortOrderEntity> getRegisteredProfileForADeviceSortByName(
      String deviceID) {
    // In ascending order SQLite places NULL sort_index values before any number, so rows without
    // an index come first.
    final String _sql = "\n    SELECT * FROM login_profile_sort_order_tbl \n    WHERE device_id = ? \n    ORDER BY \n        sort_index ASC, \n        login_profile_name COLLATE NOCASE ASC\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfLoginProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_id");
      final int _cursorIndexOfIsLastUsedLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_used_login");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_name");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
      final int _cursorIndexOfPrinterFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_friendly_name");
      final int _cursorIndexOfPrinterLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_location");
      final int _cursorIndexOfPrinterImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_image_uri");
      final int _cursorIndexOfMarkAsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_as_deleted");
      final List<LoginProfileSortOrderEntity> _result = new ArrayList<LoginProfileSortOrderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LoginProfileSortOrderEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        final String _tmpLoginProfileId;
        if (_cursor.isNull(_cursorIndexOfLoginProfileId)) {
          _tmpLoginProfileId = null;
        } else {
          _tmpLoginProfileId = _cursor.getString(_cursorIndexOfLoginProfileId);
        }
        final Boolean _tmpIs_last_used_login;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLastUsedLogin)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLastUsedLogin);
        }
        if (_tmp == null) {
          _tmpIs_last_used_login = null;
        } else {
          _tmpIs_last_used_login = _tmp != 0;
        }
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpSortOrderIndex;
        if (_cursor.isNull(_cursorIndexOfSortIndex)) {
          _tmpSortOrderIndex = null;
        } else {
          _tmpSortOrderIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        }
        final String _tmpPrinterFriendlyName;
        if (_cursor.isNull(_cursorIndexOfPrinterFriendlyName)) {
          _tmpPrinterFriendlyName = null;
        } else {
          _tmpPrinterFriendlyName = _cursor.getString(_cursorIndexOfPrinterFriendlyName);
        }
        final String _tmpPrinterLocation;
        if (_cursor.isNull(_cursorIndexOfPrinterLocation)) {
          _tmpPrinterLocation = null;
        } else {
          _tmpPrinterLocation = _cursor.getString(_cursorIndexOfPrinterLocation);
        }
        final String _tmpPrinterImageUri;
        if (_cursor.isNull(_cursorIndexOfPrinterImageUri)) {
          _tmpPrinterImageUri = null;
        } else {
          _tmpPrinterImageUri = _cursor.getString(_cursorIndexOfPrinterImageUri);
        }
        final Boolean _tmpMark_as_deleted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMarkAsDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMarkAsDeleted);
        }
        if (_tmp_1 == null) {
          _tmpMark_as_deleted = null;
        } else {
          _tmpMark_as_deleted = _tmp_1 != 0;
        }
        _item = new LoginProfileSortOrderEntity(_tmpId,_tmpDeviceId,_tmpSerialNumber,_tmpLoginProfileId,_tmpIs_last_used_login,_tmpProfileName,_tmpSortOrderIndex,_tmpPrinterFriendlyName,_tmpPrinterLocation,_tmpPrinterImageUri,_tmpMark_as_deleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Orders only by sort_index, with no tie-breaker. Rows that share an index may come back in any
  // order, and NULL indexes come first.
  @Override
  public List<LoginProfileSortOrderEntity> getRegisteredProfileForADeviceAsSortOrder(
      String deviceID) {
    final String _sql = "SELECT * FROM login_profile_sort_order_tbl WHERE device_id = ? ORDER BY sort_index ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfLoginProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_id");
      final int _cursorIndexOfIsLastUsedLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_used_login");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_name");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
      final int _cursorIndexOfPrinterFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_friendly_name");
      final int _cursorIndexOfPrinterLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_location");
      final int _cursorIndexOfPrinterImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_image_uri");
      final int _cursorIndexOfMarkAsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_as_deleted");
      final List<LoginProfileSortOrderEntity> _result = new ArrayList<LoginProfileSortOrderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LoginProfileSortOrderEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        final String _tmpLoginProfileId;
        if (_cursor.isNull(_cursorIndexOfLoginProfileId)) {
          _tmpLoginProfileId = null;
        } else {
          _tmpLoginProfileId = _cursor.getString(_cursorIndexOfLoginProfileId);
        }
        final Boolean _tmpIs_last_used_login;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLastUsedLogin)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLastUsedLogin);
        }
        if (_tmp == null) {
          _tmpIs_last_used_login = null;
        } else {
          _tmpIs_last_used_login = _tmp != 0;
        }
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpSortOrderIndex;
        if (_cursor.isNull(_cursorIndexOfSortIndex)) {
          _tmpSortOrderIndex = null;
        } else {
          _tmpSortOrderIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        }
        final String _tmpPrinterFriendlyName;
        if (_cursor.isNull(_cursorIndexOfPrinterFriendlyName)) {
          _tmpPrinterFriendlyName = null;
        } else {
          _tmpPrinterFriendlyName = _cursor.getString(_cursorIndexOfPrinterFriendlyName);
        }
        final String _tmpPrinterLocation;
        if (_cursor.isNull(_cursorIndexOfPrinterLocation)) {
          _tmpPrinterLocation = null;
        } else {
          _tmpPrinterLocation = _cursor.getString(_cursorIndexOfPrinterLocation);
        }
        final String _tmpPrinterImageUri;
        if (_cursor.isNull(_cursorIndexOfPrinterImageUri)) {
          _tmpPrinterImageUri = null;
        } else {
          _tmpPrinterImageUri = _cursor.getString(_cursorIndexOfPrinterImageUri);
        }
        final Boolean _tmpMark_as_deleted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMarkAsDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMarkAsDeleted);
        }
        if (_tmp_1 == null) {
          _tmpMark_as_deleted = null;
        } else {
          _tmpMark_as_deleted = _tmp_1 != 0;
        }
        _item = new LoginProfileSortOrderEntity(_tmpId,_tmpDeviceId,_tmpSerialNumber,_tmpLoginProfileId,_tmpIs_last_used_login,_tmpProfileName,_tmpSortOrderIndex,_tmpPrinterFriendlyName,_tmpPrinterLocation,_tmpPrinterImageUri,_tmpMark_as_deleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the profiles whose id is not in the given list, sorted like getAllLoginProfiles. For
  // example, ids ["p1","p2"] build "NOT IN (?,?)" with two arguments. With an empty list, SQLite
  // accepts "NOT IN ()" as true for every row, so all profiles are returned.
  @Override
  public List<LoginProfileEntity> getRecordsExcludingProfiles(List<String> loginProfileIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("    SELECT * FROM login_profile_tbl");
    _stringBuilder.append("\n");
    _stringBuilder.append("    WHERE login_profile_id NOT IN (");
    // size() throws NullPointerException when the list itself is null. Individual null elements
    // are handled in the binding loop below.
    final int _inputSize = loginProfileIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY UPPER(login_profile_name), login_profile_name");
    final String _sql = _stringBuilder.toString();
    // The argument count is just the list size, because the IN list is the only part of the query
    // that has placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound from position 1 in list order. A null element is bound as NULL, and a NOT IN
    // list containing NULL is never true, so such a call returns no profiles.
    for (String _item : loginProfileIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_id");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_name");
      final int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_color_id");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_icon_id");
      final List<LoginProfileEntity> _result = new ArrayList<LoginProfileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The row variable is named _item_1 because _item is already the loop variable of the
        // binding loop above.
        final LoginProfileEntity _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
        }
        final Integer _tmpColorId;
        if (_cursor.isNull(_cursorIndexOfColorId)) {
          _tmpColorId = null;
        } else {
          _tmpColorId = _cursor.getInt(_cursorIndexOfColorId);
        }
        final Integer _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
        }
        _item_1 = new LoginProfileEntity(_tmpId,_tmpProfileId,_tmpProfileName,_tmpColorId,_tmpIconId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns true when the device's highest sort_index is at or below threshold. For example, with
  // indexes 0, 0, 0 and threshold 0 the result is 1, so true; with indexes 0, 3 it is false. With
  // no rows, MAX is NULL, NULL <= threshold is not true, and the ELSE gives 0, so false.
  @Override
  public boolean isLoginProfileSortByName(String deviceID, double threshold) {
    final String _sql = "SELECT CASE WHEN MAX(sort_index) <= ? THEN 1 ELSE 0 END FROM login_profile_sort_order_tbl WHERE device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The threshold is bound as a double, and SQLite compares it numerically with the integer
    // sort_index values. For example, 2 <= 2.5 holds.
    _statement.bindDouble(_argIndex, threshold);
    _argIndex = 2;
    if (deviceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The aggregate always returns one row. Any nonzero first column is read as true, and false
      // is the fallback when the cursor is empty.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the largest sort_index of a device, or null. For example, indexes 0, 2 and 5 give 5. A
  // device with no rows still yields one row whose MAX is NULL, so the result is null, and callers
  // must handle that before unboxing.
  @Override
  public Integer getHighestSortOrderOfADevice(String deviceID) {
    final String _sql = "SELECT MAX(sort_index) FROM login_profile_sort_order_tbl WHERE device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        // The value is checked with isNull before getInt, because getInt would turn NULL into 0
        // and hide the no-rows case.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the sort-order rows for one device and profile pair, including flagged ones. The
  // result is a list because the query does not assume the pair is unique. If either argument is
  // null, the list is empty.
  @Override
  public List<LoginProfileSortOrderEntity> getLoginProfile(String deviceID,
      String loginProfileId) {
    final String _sql = "SELECT * FROM login_profile_sort_order_tbl WHERE device_id = ? AND login_profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Parameters are bound in this order: device id first, then profile id, matching the
    // placeholder order in the WHERE clause.
    int _argIndex = 1;
    if (deviceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceID);
    }
    _argIndex = 2;
    if (loginProfileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginProfileId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfLoginProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_id");
      final int _cursorIndexOfIsLastUsedLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_used_login");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_name");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
      final int _cursorIndexOfPrinterFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_friendly_name");
      final int _cursorIndexOfPrinterLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_location");
      final int _cursorIndexOfPrinterImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_image_uri");
      final int _cursorIndexOfMarkAsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_as_deleted");
      final List<LoginProfileSortOrderEntity> _result = new ArrayList<LoginProfileSortOrderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LoginProfileSortOrderEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        final String _tmpLoginProfileId;
        if (_cursor.isNull(_cursorIndexOfLoginProfileId)) {
          _tmpLoginProfileId = null;
        } else {
          _tmpLoginProfileId = _cursor.getString(_cursorIndexOfLoginProfileId);
        }
        final Boolean _tmpIs_last_used_login;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLastUsedLogin)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLastUsedLogin);
        }
        if (_tmp == null) {
          _tmpIs_last_used_login = null;
        } else {
          _tmpIs_last_used_login = _tmp != 0;
        }
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpSortOrderIndex;
        if (_cursor.isNull(_cursorIndexOfSortIndex)) {
          _tmpSortOrderIndex = null;
        } else {
          _tmpSortOrderIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        }
        final String _tmpPrinterFriendlyName;
        if (_cursor.isNull(_cursorIndexOfPrinterFriendlyName)) {
          _tmpPrinterFriendlyName = null;
        } else {
          _tmpPrinterFriendlyName = _cursor.getString(_cursorIndexOfPrinterFriendlyName);
        }
        final String _tmpPrinterLocation;
        if (_cursor.isNull(_cursorIndexOfPrinterLocation)) {
          _tmpPrinterLocation = null;
        } else {
          _tmpPrinterLocation = _cursor.getString(_cursorIndexOfPrinterLocation);
        }
        final String _tmpPrinterImageUri;
        if (_cursor.isNull(_cursorIndexOfPrinterImageUri)) {
          _tmpPrinterImageUri = null;
        } else {
          _tmpPrinterImageUri = _cursor.getString(_cursorIndexOfPrinterImageUri);
        }
        final Boolean _tmpMark_as_deleted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMarkAsDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMarkAsDeleted);
        }
        if (_tmp_1 == null) {
          _tmpMark_as_deleted = null;
        } else {
          _tmpMark_as_deleted = _tmp_1 != 0;
        }
        _item = new LoginProfileSortOrderEntity(_tmpId,_tmpDeviceId,_tmpSerialNumber,_tmpLoginProfileId,_tmpIs_last_used_login,_tmpProfileName,_tmpSortOrderIndex,_tmpPrinterFriendlyName,_tmpPrinterLocation,_tmpPrinterImageUri,_tmpMark_as_deleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the profiles whose name equals the given one under NOCASE. NOCASE folds only ASCII
  // letters, so "Ann" matches "ANN" but letters outside ASCII must match case exactly. A null name
  // counts 0.
  @Override
  public int getUserNameCount(String name) {
    final String _sql = "SELECT COUNT(*) FROM login_profile_tbl WHERE login_profile_name = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always returns one row. The 0 branch is reached only when the cursor has no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same lookup as getLoginProfileId and returns every login_profile_tbl row whose
  // login_profile_id equals the argument, in the order SQLite returns them.
  @Override
  public List<LoginProfileEntity> getProfile(String loginProfileId) {
    final String _sql = "SELECT * FROM login_profile_tbl WHERE login_profile_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (loginProfileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginProfileId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_id");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_name");
      final int _cursorIndexOfColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_color_id");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_icon_id");
      final List<LoginProfileEntity> _result = new ArrayList<LoginProfileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LoginProfileEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
        }
        final Integer _tmpColorId;
        if (_cursor.isNull(_cursorIndexOfColorId)) {
          _tmpColorId = null;
        } else {
          _tmpColorId = _cursor.getInt(_cursorIndexOfColorId);
        }
        final Integer _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
        }
        _item = new LoginProfileEntity(_tmpId,_tmpProfileId,_tmpProfileName,_tmpColorId,_tmpIconId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the device's row with the smallest sort_index, or null when the device has no rows.
  // Flagged rows are not excluded, and a NULL sort_index sorts before any number, so such a row
  // would be picked first.
  @Override
  public LoginProfileSortOrderEntity getDefaultProfileBySortOrderIndex(String deviceId) {
    final String _sql = "\n        SELECT * FROM login_profile_sort_order_tbl\n        WHERE device_id = ?\n        ORDER BY sort_index ASC\n        LIMIT 1\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfLoginProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_id");
      final int _cursorIndexOfIsLastUsedLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_used_login");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_name");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
      final int _cursorIndexOfPrinterFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_friendly_name");
      final int _cursorIndexOfPrinterLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_location");
      final int _cursorIndexOfPrinterImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_image_uri");
      final int _cursorIndexOfMarkAsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_as_deleted");
      final LoginProfileSortOrderEntity _result;
      // Because of LIMIT 1, at most one row exists. The entity is built only when moveToFirst
      // succeeds, so the no-row case returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        final String _tmpLoginProfileId;
        if (_cursor.isNull(_cursorIndexOfLoginProfileId)) {
          _tmpLoginProfileId = null;
        } else {
          _tmpLoginProfileId = _cursor.getString(_cursorIndexOfLoginProfileId);
        }
        final Boolean _tmpIs_last_used_login;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLastUsedLogin)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLastUsedLogin);
        }
        if (_tmp == null) {
          _tmpIs_last_used_login = null;
        } else {
          _tmpIs_last_used_login = _tmp != 0;
        }
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpSortOrderIndex;
        if (_cursor.isNull(_cursorIndexOfSortIndex)) {
          _tmpSortOrderIndex = null;
        } else {
          _tmpSortOrderIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        }
        final String _tmpPrinterFriendlyName;
        if (_cursor.isNull(_cursorIndexOfPrinterFriendlyName)) {
          _tmpPrinterFriendlyName = null;
        } else {
          _tmpPrinterFriendlyName = _cursor.getString(_cursorIndexOfPrinterFriendlyName);
        }
        final String _tmpPrinterLocation;
        if (_cursor.isNull(_cursorIndexOfPrinterLocation)) {
          _tmpPrinterLocation = null;
        } else {
          _tmpPrinterLocation = _cursor.getString(_cursorIndexOfPrinterLocation);
        }
        final String _tmpPrinterImageUri;
        if (_cursor.isNull(_cursorIndexOfPrinterImageUri)) {
          _tmpPrinterImageUri = null;
        } else {
          _tmpPrinterImageUri = _cursor.getString(_cursorIndexOfPrinterImageUri);
        }
        final Boolean _tmpMark_as_deleted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMarkAsDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMarkAsDeleted);
        }
        if (_tmp_1 == null) {
          _tmpMark_as_deleted = null;
        } else {
          _tmpMark_as_deleted = _tmp_1 != 0;
        }
        _result = new LoginProfileSortOrderEntity(_tmpId,_tmpDeviceId,_tmpSerialNumber,_tmpLoginProfileId,_tmpIs_last_used_login,_tmpProfileName,_tmpSortOrderIndex,_tmpPrinterFriendlyName,_tmpPrinterLocation,_tmpPrinterImageUri,_tmpMark_as_deleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the stored names matching a GLOB pattern, ignoring ASCII case because both sides are
  // lowercased. For example, "Profile*" becomes "profile*" and matches "PROFILE 3". The wildcards
  // * and ? and [...] keep their GLOB meaning, and profiles with a NULL name never match.
  @Override
  public List<String> getDefaultProfileNameStored(String profileName) {
    final String _sql = "SELECT login_profile_name FROM login_profile_tbl WHERE LOWER(login_profile_name) GLOB LOWER(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Only one column is selected, so the value is read at index 0, and a NULL name is added
        // to the list as null.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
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

  // Returns sort-order rows for the given profile ids on devices other than deviceId. For example,
  // deviceId "d1" and ids ["p1","p2"] build "device_id != ? AND login_profile_id IN (?,?)" with
  // three arguments. Rows with a NULL device_id never match, because NULL != x is not true.
  @Override
  public List<LoginProfileSortOrderEntity> getSameProfileRegisteredOnOtherDevice(String deviceId,
      List<String> profileIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM login_profile_sort_order_tbl WHERE device_id != ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND login_profile_id IN (");
    final int _inputSize = profileIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument is added for the device placeholder, which comes before the IN list, so the ids
    // start at position 2.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null deviceId makes device_id != NULL never true, so such a call returns an empty list
    // whatever ids are given.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    // Ids are bound from position 2 in list order. A null element is bound as NULL and simply
    // matches nothing in the IN list.
    for (String _item : profileIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfLoginProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_id");
      final int _cursorIndexOfIsLastUsedLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_used_login");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "login_profile_name");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
      final int _cursorIndexOfPrinterFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_friendly_name");
      final int _cursorIndexOfPrinterLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_location");
      final int _cursorIndexOfPrinterImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_image_uri");
      final int _cursorIndexOfMarkAsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_as_deleted");
      final List<LoginProfileSortOrderEntity> _result = new ArrayList<LoginProfileSortOrderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LoginProfileSortOrderEntity _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        final String _tmpLoginProfileId;
        if (_cursor.isNull(_cursorIndexOfLoginProfileId)) {
          _tmpLoginProfileId = null;
        } else {
          _tmpLoginProfileId = _cursor.getString(_cursorIndexOfLoginProfileId);
        }
        final Boolean _tmpIs_last_used_login;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLastUsedLogin)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLastUsedLogin);
        }
        if (_tmp == null) {
          _tmpIs_last_used_login = null;
        } else {
          _tmpIs_last_used_login = _tmp != 0;
        }
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpSortOrderIndex;
        if (_cursor.isNull(_cursorIndexOfSortIndex)) {
          _tmpSortOrderIndex = null;
        } else {
          _tmpSortOrderIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        }
        final String _tmpPrinterFriendlyName;
        if (_cursor.isNull(_cursorIndexOfPrinterFriendlyName)) {
          _tmpPrinterFriendlyName = null;
        } else {
          _tmpPrinterFriendlyName = _cursor.getString(_cursorIndexOfPrinterFriendlyName);
        }
        final String _tmpPrinterLocation;
        if (_cursor.isNull(_cursorIndexOfPrinterLocation)) {
          _tmpPrinterLocation = null;
        } else {
          _tmpPrinterLocation = _cursor.getString(_cursorIndexOfPrinterLocation);
        }
        final String _tmpPrinterImageUri;
        if (_cursor.isNull(_cursorIndexOfPrinterImageUri)) {
          _tmpPrinterImageUri = null;
        } else {
          _tmpPrinterImageUri = _cursor.getString(_cursorIndexOfPrinterImageUri);
        }
        final Boolean _tmpMark_as_deleted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMarkAsDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMarkAsDeleted);
        }
        if (_tmp_1 == null) {
          _tmpMark_as_deleted = null;
        } else {
          _tmpMark_as_deleted = _tmp_1 != 0;
        }
        _item_1 = new LoginProfileSortOrderEntity(_tmpId,_tmpDeviceId,_tmpSerialNumber,_tmpLoginProfileId,_tmpIs_last_used_login,_tmpProfileName,_tmpSortOrderIndex,_tmpPrinterFriendlyName,_tmpPrinterLocation,_tmpPrinterImageUri,_tmpMark_as_deleted);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes profiles by id from login_profile_tbl. The statement itself names only that table, so
  // the sort-order rows are handled by the delete methods above.
  @Override
  public void deleteLoginProfile(List<String> profileIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM login_profile_tbl WHERE login_profile_id IN (");
    // The number of placeholders equals the list size, so the SQL text changes from call to call.
    // The statement is therefore compiled on each call through compileStatement, not kept in a
    // shared holder.
    StringUtil.appendPlaceholders(_stringBuilder, profileIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound from position 1 in list order. A null id is bound as NULL, which matches no
    // row in the IN list.
    for (String _item : profileIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding finishes before the transaction opens. executeUpdateDelete runs inside it and is
    // kept only if setTransactionSuccessful is reached.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
