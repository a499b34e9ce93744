/*
 * Creates, checks and hands out the on-device SQLite database for AppDatabase, which has nine
 * tables: local device records and a smaller `_xps` device table, a model lookup keyed by
 * sysObjectId, a per-class flag table, primary and secondary supplier details, supplies order
 * history, and login profiles with a per-printer sort order. createOpenHelper gives Room a
 * RoomOpenHelper delegate, and Room drives it as the file opens. On a fresh file it calls
 * createAllTables, on upgrade it runs the migrations from getAutoMigrations, and on destructive
 * fallback it calls dropAllTables. It then calls onValidateSchema to compare each live table with
 * the expected layout, and onOpen to record the handle. The same nine table names recur in
 * creation, dropping, validation, invalidation tracking and clearing, so changing the set of
 * tables means editing every one of those lists. DAO objects are built lazily, at most once per
 * database instance, and cached in volatile fields.
 */
package com.cymelia.printerdb.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cymelia.printerdb.database.dao.LocalDeviceDao;
import com.cymelia.printerdb.database.dao.LocalDeviceDao_Impl;
import com.cymelia.printerdb.database.dao.LocalDeviceXpsDao;
import com.cymelia.printerdb.database.dao.LocalDeviceXpsDao_Impl;
import com.cymelia.printerdb.database.dao.LoginProfileDao;
import com.cymelia.printerdb.database.dao.LoginProfileDao_Impl;
import com.cymelia.printerdb.database.dao.ModelToClassDao;
import com.cymelia.printerdb.database.dao.ModelToClassDao_Impl;
import com.cymelia.printerdb.database.dao.PrimarySupplierDetailsDao;
import com.cymelia.printerdb.database.dao.PrimarySupplierDetailsDao_Impl;
import com.cymelia.printerdb.database.dao.PrinterClassToLosDao;
import com.cymelia.printerdb.database.dao.PrinterClassToLosDao_Impl;
import com.cymelia.printerdb.database.dao.SuppliesOrderHistoryDao;
import com.cymelia.printerdb.database.dao.SuppliesOrderHistoryDao_Impl;
import com.cymelia.printerdb.database.dao.XeroxRetailSupplierDao;
import com.cymelia.printerdb.database.dao.XeroxRetailSupplierDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room instantiates this class when the AppDatabase builder builds. The base class's setup calls
 * createOpenHelper and createInvalidationTracker, and the DAO getters may then be called from any
 * thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO, null until localDeviceDao() first runs. It is volatile so a thread reading it
  // without the lock sees a fully constructed object, not a partly published one.
  private volatile LocalDeviceDao _localDeviceDao;

  // Cache for localDeviceXpsDao(). It is written at most once, under the instance lock.
  private volatile LocalDeviceXpsDao _localDeviceXpsDao;

  // Cache for modelClassDao(). It stays null until that getter's first call.
  private volatile ModelToClassDao _modelToClassDao;

  // Cache for printerClassToLosDao(). It is filled lazily under the instance lock.
  private volatile PrinterClassToLosDao _printerClassToLosDao;

  // Cache for supplierDetailsDao(). It is filled lazily under the instance lock.
  private volatile PrimarySupplierDetailsDao _primarySupplierDetailsDao;

  // Cache for suppliesOrderHistoryDao(). It is filled lazily under the instance lock.
  private volatile SuppliesOrderHistoryDao _suppliesOrderHistoryDao;

  // Cache for the secondary supplier DAO returned at the end of the class. It is filled lazily
  // under the instance lock.
  private volatile XeroxRetailSupplierDao _xeroxRetailSupplierDao;

  // Cache for loginProfileDao(). It is filled lazily under the instance lock.
  private volatile LoginProfileDao _loginProfileDao;

  // Builds the callback that carries schema version 9 and two hash strings, wraps it in a
  // SupportSQLiteOpenHelper configuration and returns the helper from the configured factory. The
  // database file isn't opened here; that happens when Room first asks the helper for a readable
  // or writable database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 9 given to the delegate is the schema version, so a file at a lower version goes through
    // migrations. The stored identity hash in room_master_table must match one of the two hash
    // strings passed after the delegate, or Room refuses to open the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      // Room calls this for a brand-new file and again after dropAllTables. Because every
      // statement uses IF NOT EXISTS, running it against a file that already holds a table or
      // index doesn't fail.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The id column uses AUTOINCREMENT, so SQLite never hands out an id again after its row is
        // deleted. Flag-like columns such as isFavorite are INTEGER NOT NULL. A DEFAULT applies
        // only when an INSERT leaves the column out; writing NULL into these NOT NULL columns
        // fails instead.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_devices_tbl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, `deviceDescription` TEXT, `name` TEXT, `isFavorite` INTEGER NOT NULL, `serialNumber` TEXT, `address1` TEXT, `deviceModelName` TEXT, `isColor` INTEGER NOT NULL, `manufacturer` TEXT, `stapleSupport` INTEGER NOT NULL, `duplexSupport` INTEGER NOT NULL, `longEdgeSupport` INTEGER NOT NULL, `shortEdgeSupport` INTEGER NOT NULL, `ipAddress` TEXT, `siteName` TEXT, `ippPort` INTEGER NOT NULL, `resourcePath` TEXT, `serviceName` TEXT, `deviceSSLCapable` INTEGER NOT NULL, `timeStamp` INTEGER, `friendlyName` TEXT, `performedDeviceAction` INTEGER NOT NULL DEFAULT false, `property1` TEXT, `property2` TEXT, `property3` TEXT, `property4` INTEGER NOT NULL DEFAULT 0, `property5` INTEGER NOT NULL DEFAULT 0, `property6` INTEGER NOT NULL DEFAULT 0, `newDevice` INTEGER NOT NULL, `showOrderSuppliesAlertDialog` INTEGER NOT NULL DEFAULT false, `sysObjectId` TEXT)");
        // With this unique index, a second row with an existing device_id violates the constraint.
        // What happens then depends on the conflict strategy of the insert that hits it: replace,
        // ignore or abort.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_devices_tbl_device_id` ON `local_devices_tbl` (`device_id`)");
        // Rows are keyed by sysObjectId, not by model, so two rows may share a model value as long
        // as their sysObjectId differs. A nullable column with a default, such as wifiSpeed, gets
        // '2.4' only when the INSERT omits it; an explicit NULL is stored as NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `model_class_tbl` (`model` TEXT NOT NULL, `displayName` TEXT, `deviceNameProductRegistration` TEXT, `isMFP` INTEGER NOT NULL DEFAULT false, `screenSize` REAL NOT NULL DEFAULT 0, `isGUI` INTEGER NOT NULL DEFAULT true, `sysObjectId` TEXT NOT NULL, `defaultClass` TEXT NOT NULL, `sortIndex` REAL NOT NULL, `firmwareParseDigit` INTEGER NOT NULL DEFAULT 0, `firmwareVersionRestrict` TEXT, `restrictedClass` TEXT, `youtubeVideoLink` TEXT, `appLinkUrl` TEXT, `wifiSpeed` TEXT DEFAULT '2.4', `unboxStyle` TEXT DEFAULT 'top', `internalName` TEXT, `rebootConfiguration` TEXT, `enableSetup` INTEGER NOT NULL DEFAULT false, `enableListing` INTEGER NOT NULL DEFAULT true, `showSetupFik` INTEGER NOT NULL DEFAULT false, `showDeviceSettingsFik` INTEGER NOT NULL DEFAULT false, `showCareAR` INTEGER NOT NULL DEFAULT false, `careARExperienceID` TEXT, `paramD` TEXT, `allowOpenSSID` INTEGER NOT NULL DEFAULT false, `availabilityDate` INTEGER NOT NULL DEFAULT 0, `holdService` INTEGER NOT NULL DEFAULT false, `additionalPdl` TEXT, `showSetupFikOnIP` INTEGER NOT NULL DEFAULT false, `isNFCSupported` INTEGER NOT NULL DEFAULT false, `deviceShortName` TEXT DEFAULT '', PRIMARY KEY(`sysObjectId`))");
        // The primary key already makes sysObjectId unique, but onValidateSchema also expects this
        // named index. Removing it here alone would make validation fail on every new install.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_model_class_tbl_sysObjectId` ON `model_class_tbl` (`sysObjectId`)");
        // The table is keyed by class. The column defaultWifi-D_Enabled contains a hyphen, so it
        // must stay back-quoted in any SQL that names it. A row inserted with only class gets
        // serviceType 'C' and the listed true/false defaults for every flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `class_los_tbl` (`class` TEXT NOT NULL, `serviceType` TEXT NOT NULL DEFAULT 'C', `hasAMakeConnectionQRCode` INTEGER NOT NULL DEFAULT false, `wifiSetupPossible` INTEGER NOT NULL DEFAULT false, `defaultWifi-D_Enabled` INTEGER NOT NULL DEFAULT false, `xeaInstallWizard` INTEGER NOT NULL DEFAULT false, `deviceSetting` INTEGER NOT NULL DEFAULT false, `iSolveSupportEngage` INTEGER NOT NULL DEFAULT true, `supplies` INTEGER NOT NULL DEFAULT true, `meter` INTEGER NOT NULL DEFAULT true, `alertMessage` INTEGER NOT NULL DEFAULT true, `testPrint` INTEGER NOT NULL DEFAULT true, `quickLink` INTEGER NOT NULL DEFAULT true, `reorderConsumables` INTEGER NOT NULL DEFAULT true, PRIMARY KEY(`class`))");
        // As with model_class_tbl, this index repeats the key's uniqueness, and validation checks
        // for it by name.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_class_los_tbl_class` ON `class_los_tbl` (`class`)");
        // Apart from id, primary_supplier_name is the only NOT NULL column. The data_1 to data_4
        // columns are unconstrained TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `primary_order_supplier_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_no` TEXT, `primary_supplier_name` TEXT NOT NULL, `primary_contact_info` TEXT, `primary_phone_number` TEXT, `primary_website_url` TEXT, `data_1` TEXT, `data_2` TEXT, `data_3` TEXT, `data_4` TEXT)");
        // serial_no is nullable, and SQLite treats NULLs as distinct in a unique index. So many
        // rows with a NULL serial_no can coexist, while two rows with serial "ABC" cannot.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_primary_order_supplier_details_serial_no` ON `primary_order_supplier_details` (`serial_no`)");
        // This table has no index on serial_no, so several history rows may share one serial
        // number. last_order_date is TEXT, so ordering by it in SQL is plain string comparison,
        // not date comparison.
        db.execSQL("CREATE TABLE IF NOT EXISTS `supplies_order_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_no` TEXT, `notes` TEXT, `last_order_date` TEXT NOT NULL, `data_1` TEXT, `data_2` TEXT, `data_3` TEXT, `data_4` TEXT)");
        // Rows are keyed by a text supplier id, and the utc_lower, utc_upper and supplies_plan
        // columns are nullable integers. The website base URL column is NOT NULL with a default
        // template holding two %s placeholders. That default applies only when an insert omits the
        // column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `secondary_order_supplier_details` (`secondary_supplier_id` TEXT NOT NULL, `secondary_supplier_name` TEXT, `secondary_contact_info` TEXT, `secondary_phone_number` TEXT, `secondary_utc_lower` INTEGER, `secondary_utc_upper` INTEGER, `secondary_supplies_plan` INTEGER, `secondary_website_base_url` TEXT NOT NULL DEFAULT 'https://supplies.example/api/supplies/easy-assist?sku=%s&sysdesc=%s', PRIMARY KEY(`secondary_supplier_id`))");
        // A unique index on the key column, checked by name during validation just like the other
        // key indexes.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_secondary_order_supplier_details_secondary_supplier_id` ON `secondary_order_supplier_details` (`secondary_supplier_id`)");
        // There is no index and every column except id accepts NULL, so the schema allows several
        // rows with the same login_profile_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `login_profile_tbl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `login_profile_id` TEXT, `login_profile_name` TEXT, `login_color_id` INTEGER, `login_icon_id` INTEGER)");
        // Apart from id, there is no index and no NOT NULL rule. The schema therefore allows
        // several rows for the same device_id and login_profile_id pair, and sort_index may be
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `login_profile_sort_order_tbl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT, `serial_number` TEXT, `login_profile_id` TEXT, `is_last_used_login` INTEGER, `login_profile_name` TEXT, `sort_index` INTEGER, `printer_friendly_name` TEXT, `printer_location` TEXT, `printer_image_uri` TEXT, `mark_as_deleted` INTEGER)");
        // This table holds seven columns that also appear in local_devices_tbl. No foreign key
        // ties a row here to one there, so deleting from either table leaves the other untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_devices_tbl_xps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, `name` TEXT, `deviceModelName` TEXT, `manufacturer` TEXT, `ipAddress` TEXT, `friendlyName` TEXT)");
        // Each device table has its own unique device_id index, so one device_id may appear once
        // in each of the two tables.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_devices_tbl_xps_device_id` ON `local_devices_tbl_xps` (`device_id`)");
        // room_master_table is Room's own bookkeeping table. It appears in none of the drop, clear
        // or invalidation-tracker lists below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 instead of adding one per run. The hash
        // written here equals the first hash string passed after the delegate, which the identity
        // check relies on.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dde69b6894a3d70baac01aceb489d5a3')");
      }

      // Room calls this only when it falls back to destructive migration. Every app table is
      // dropped, so all stored devices, lookups, supplier data, order history and login profiles
      // are lost before createAllTables rebuilds the schema.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `local_devices_tbl`");
        db.execSQL("DROP TABLE IF EXISTS `model_class_tbl`");
        db.execSQL("DROP TABLE IF EXISTS `class_los_tbl`");
        db.execSQL("DROP TABLE IF EXISTS `primary_order_supplier_details`");
        db.execSQL("DROP TABLE IF EXISTS `supplies_order_history`");
        db.execSQL("DROP TABLE IF EXISTS `secondary_order_supplier_details`");
        db.execSQL("DROP TABLE IF EXISTS `login_profile_tbl`");
        db.execSQL("DROP TABLE IF EXISTS `login_profile_sort_order_tbl`");
        db.execSQL("DROP TABLE IF EXISTS `local_devices_tbl_xps`");
        // mCallbacks is read once into a local so the null check and the loop use the same list.
        // The null check covers the case where no callbacks were supplied.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks are notified after the drops but before the tables are recreated, so they
            // see a file with no app tables.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only after createAllTables on a new file, so callbacks registered on the builder can
      // seed the fresh tables. Later opens of an existing file skip this.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration of the file has finished.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The base class keeps this handle in mDatabase. Setting it first means the tracker setup
        // and the callbacks below both run against a database already recorded as open.
        mDatabase = db;
        // The invalidation tracker is set up against this connection on every open, before the
        // callbacks run.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Open callbacks run last, once both the handle and the tracker are in place.
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration and removes Room's FTS content-sync triggers. No table in this
      // schema is an FTS table, so there are normally none to remove.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty because no FTS tables exist whose sync triggers would need recreating after a
      // migration.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // For each of the nine tables, builds the expected TableInfo, reads the live one with
      // TableInfo.read and compares them. It returns at the first mismatch, so a report names one
      // table even if several differ. Room turns a false result into an exception that stops the
      // database from opening.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each Column gives the name, SQL type, NOT NULL flag, key position (1 for the first
        // primary key column, 0 for none) and declared default. These must mirror the CREATE
        // statement: changing DEFAULT 0 on property4 there without changing the "0" here fails
        // validation. The map is sized for the 32 columns.
        final HashMap<String, TableInfo.Column> _columnsLocalDevices = new HashMap<String, TableInfo.Column>(32);
        _columnsLocalDevices.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("deviceDescription", new TableInfo.Column("deviceDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("deviceModelName", new TableInfo.Column("deviceModelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("isColor", new TableInfo.Column("isColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("stapleSupport", new TableInfo.Column("stapleSupport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("duplexSupport", new TableInfo.Column("duplexSupport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("longEdgeSupport", new TableInfo.Column("longEdgeSupport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("shortEdgeSupport", new TableInfo.Column("shortEdgeSupport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("siteName", new TableInfo.Column("siteName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("ippPort", new TableInfo.Column("ippPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("resourcePath", new TableInfo.Column("resourcePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("deviceSSLCapable", new TableInfo.Column("deviceSSLCapable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("friendlyName", new TableInfo.Column("friendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the text false, matching DEFAULT false in the CREATE statement.
        _columnsLocalDevices.put("performedDeviceAction", new TableInfo.Column("performedDeviceAction", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("property1", new TableInfo.Column("property1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("property2", new TableInfo.Column("property2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("property3", new TableInfo.Column("property3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("property4", new TableInfo.Column("property4", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("property5", new TableInfo.Column("property5", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("property6", new TableInfo.Column("property6", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // newDevice is NOT NULL without a default, unlike its neighbours, so every insert must
        // give it a value.
        _columnsLocalDevices.put("newDevice", new TableInfo.Column("newDevice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("showOrderSuppliesAlertDialog", new TableInfo.Column("showOrderSuppliesAlertDialog", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevices.put("sysObjectId", new TableInfo.Column("sysObjectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and exactly one index are expected. The index name, uniqueness flag,
        // column list and ASC order all take part in the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalDevices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalDevices = new HashSet<TableInfo.Index>(1);
        _indicesLocalDevices.add(new TableInfo.Index("index_local_devices_tbl_device_id", true, Arrays.asList("device_id"), Arrays.asList("ASC")));
        final TableInfo _infoLocalDevices = new TableInfo("local_devices_tbl", _columnsLocalDevices, _foreignKeysLocalDevices, _indicesLocalDevices);
        // Reads the live table's column and index metadata. A table that doesn't exist comes back
        // with no columns and so never equals the expected layout.
        final TableInfo _existingLocalDevices = TableInfo.read(db, "local_devices_tbl");
        if (!_infoLocalDevices.equals(_existingLocalDevices)) {
          // The message names the table and its entity class and prints both layouts side by side,
          // so the drifted column can be found by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "local_devices_tbl(com.cymelia.printerdb.database.entity.LocalDeviceEntity).\n"
                  + " Expected:\n" + _infoLocalDevices + "\n"
                  + " Found:\n" + _existingLocalDevices);
        }
        // Also 32 columns. Here sysObjectId carries key position 1, while model is NOT NULL but
        // not part of the key.
        final HashMap<String, TableInfo.Column> _columnsModelClass = new HashMap<String, TableInfo.Column>(32);
        _columnsModelClass.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("deviceNameProductRegistration", new TableInfo.Column("deviceNameProductRegistration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("isMFP", new TableInfo.Column("isMFP", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        // screenSize has default "0", but sortIndex below is REAL NOT NULL with no default, so an
        // insert that omits sortIndex fails.
        _columnsModelClass.put("screenSize", new TableInfo.Column("screenSize", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("isGUI", new TableInfo.Column("isGUI", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("sysObjectId", new TableInfo.Column("sysObjectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // defaultClass is NOT NULL without a default, so every row inserted must name a class.
        _columnsModelClass.put("defaultClass", new TableInfo.Column("defaultClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("sortIndex", new TableInfo.Column("sortIndex", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("firmwareParseDigit", new TableInfo.Column("firmwareParseDigit", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("firmwareVersionRestrict", new TableInfo.Column("firmwareVersionRestrict", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("restrictedClass", new TableInfo.Column("restrictedClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("youtubeVideoLink", new TableInfo.Column("youtubeVideoLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("appLinkUrl", new TableInfo.Column("appLinkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected defaults for wifiSpeed and unboxStyle keep their single quotes, matching
        // the quoted string literals in the CREATE statement. Dropping the quotes here would fail
        // the comparison.
        _columnsModelClass.put("wifiSpeed", new TableInfo.Column("wifiSpeed", "TEXT", false, 0, "'2.4'", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("unboxStyle", new TableInfo.Column("unboxStyle", "TEXT", false, 0, "'top'", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("internalName", new TableInfo.Column("internalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("rebootConfiguration", new TableInfo.Column("rebootConfiguration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("enableSetup", new TableInfo.Column("enableSetup", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("enableListing", new TableInfo.Column("enableListing", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("showSetupFik", new TableInfo.Column("showSetupFik", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("showDeviceSettingsFik", new TableInfo.Column("showDeviceSettingsFik", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("showCareAR", new TableInfo.Column("showCareAR", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("careARExperienceID", new TableInfo.Column("careARExperienceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("paramD", new TableInfo.Column("paramD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("allowOpenSSID", new TableInfo.Column("allowOpenSSID", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("availabilityDate", new TableInfo.Column("availabilityDate", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("holdService", new TableInfo.Column("holdService", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("additionalPdl", new TableInfo.Column("additionalPdl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("showSetupFikOnIP", new TableInfo.Column("showSetupFikOnIP", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("isNFCSupported", new TableInfo.Column("isNFCSupported", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsModelClass.put("deviceShortName", new TableInfo.Column("deviceShortName", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModelClass = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModelClass = new HashSet<TableInfo.Index>(1);
        _indicesModelClass.add(new TableInfo.Index("index_model_class_tbl_sysObjectId", true, Arrays.asList("sysObjectId"), Arrays.asList("ASC")));
        final TableInfo _infoModelClass = new TableInfo("model_class_tbl", _columnsModelClass, _foreignKeysModelClass, _indicesModelClass);
        final TableInfo _existingModelClass = TableInfo.read(db, "model_class_tbl");
        if (!_infoModelClass.equals(_existingModelClass)) {
          return new RoomOpenHelper.ValidationResult(false, "model_class_tbl(com.cymelia.printerdb.database.entity.ModelToClassEntity).\n"
                  + " Expected:\n" + _infoModelClass + "\n"
                  + " Found:\n" + _existingModelClass);
        }
        // Fourteen columns, with class as the only key column.
        final HashMap<String, TableInfo.Column> _columnsClassLos = new HashMap<String, TableInfo.Column>(14);
        _columnsClassLos.put("class", new TableInfo.Column("class", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassLos.put("serviceType", new TableInfo.Column("serviceType", "TEXT", true, 0, "'C'", TableInfo.CREATED_FROM_ENTITY));
        _columnsClassLos.put("hasAMakeConnectionQRCode", new TableInfo.Column("hasAMakeConnectionQRCode", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsClassLos.put("wifiSetupPossible", new TableInfo.Column("wifiSetupPossible", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        // The hyphenated name is an ordinary map key here; only SQL needs it back-quoted.
        _columnsClassLos.put("defaultWifi-D_Enabled", new TableInfo.Column("defaultWifi-D_Enabled", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsClassLos.put("xeaInstallWizard", new TableInfo.Column("xeaInstallWizard", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsClassLos.put("deviceSetting", new TableInfo.Column("deviceSetting", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsClassLos.put("iSolveSupportEngage", new TableInfo.Column("iSolveSupportEngage", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsClassLos.put("supplies", new TableInfo.Column("supplies", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsClassLos.put("meter", new TableInfo.Column("meter", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsClassLos.put("alertMessage", new TableInfo.Column("alertMessage", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsClassLos.put("testPrint", new TableInfo.Column("testPrint", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsClassLos.put("quickLink", new TableInfo.Column("quickLink", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsClassLos.put("reorderConsumables", new TableInfo.Column("reorderConsumables", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassLos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassLos = new HashSet<TableInfo.Index>(1);
        _indicesClassLos.add(new TableInfo.Index("index_class_los_tbl_class", true, Arrays.asList("class"), Arrays.asList("ASC")));
        final TableInfo _infoClassLos = new TableInfo("class_los_tbl", _columnsClassLos, _foreignKeysClassLos, _indicesClassLos);
        final TableInfo _existingClassLos = TableInfo.read(db, "class_los_tbl");
        if (!_infoClassLos.equals(_existingClassLos)) {
          return new RoomOpenHelper.ValidationResult(false, "class_los_tbl(com.cymelia.printerdb.database.entity.PrinterClassToLosLookupEntity).\n"
                  + " Expected:\n" + _infoClassLos + "\n"
                  + " Found:\n" + _existingClassLos);
        }
        // Ten columns keyed by id. primary_supplier_name is the only other column expected to be
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPrimaryOrderSupplierDetails = new HashMap<String, TableInfo.Column>(10);
        _columnsPrimaryOrderSupplierDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrimaryOrderSupplierDetails.put("serial_no", new TableInfo.Column("serial_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrimaryOrderSupplierDetails.put("primary_supplier_name", new TableInfo.Column("primary_supplier_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrimaryOrderSupplierDetails.put("primary_contact_info", new TableInfo.Column("primary_contact_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrimaryOrderSupplierDetails.put("primary_phone_number", new TableInfo.Column("primary_phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrimaryOrderSupplierDetails.put("primary_website_url", new TableInfo.Column("primary_website_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrimaryOrderSupplierDetails.put("data_1", new TableInfo.Column("data_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrimaryOrderSupplierDetails.put("data_2", new TableInfo.Column("data_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrimaryOrderSupplierDetails.put("data_3", new TableInfo.Column("data_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrimaryOrderSupplierDetails.put("data_4", new TableInfo.Column("data_4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrimaryOrderSupplierDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrimaryOrderSupplierDetails = new HashSet<TableInfo.Index>(1);
        // Room compares indexes by name, so renaming this index in createAllTables without
        // renaming it here fails validation.
        _indicesPrimaryOrderSupplierDetails.add(new TableInfo.Index("index_primary_order_supplier_details_serial_no", true, Arrays.asList("serial_no"), Arrays.asList("ASC")));
        final TableInfo _infoPrimaryOrderSupplierDetails = new TableInfo("primary_order_supplier_details", _columnsPrimaryOrderSupplierDetails, _foreignKeysPrimaryOrderSupplierDetails, _indicesPrimaryOrderSupplierDetails);
        final TableInfo _existingPrimaryOrderSupplierDetails = TableInfo.read(db, "primary_order_supplier_details");
        if (!_infoPrimaryOrderSupplierDetails.equals(_existingPrimaryOrderSupplierDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "primary_order_supplier_details(com.cymelia.printerdb.database.entity.PrimarySupplierEntity).\n"
                  + " Expected:\n" + _infoPrimaryOrderSupplierDetails + "\n"
                  + " Found:\n" + _existingPrimaryOrderSupplierDetails);
        }
        // Eight columns, and no index is expected for this table.
        final HashMap<String, TableInfo.Column> _columnsSuppliesOrderHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsSuppliesOrderHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuppliesOrderHistory.put("serial_no", new TableInfo.Column("serial_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuppliesOrderHistory.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // last_order_date is the only NOT NULL column besides id, and it has no default.
        _columnsSuppliesOrderHistory.put("last_order_date", new TableInfo.Column("last_order_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuppliesOrderHistory.put("data_1", new TableInfo.Column("data_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuppliesOrderHistory.put("data_2", new TableInfo.Column("data_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuppliesOrderHistory.put("data_3", new TableInfo.Column("data_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuppliesOrderHistory.put("data_4", new TableInfo.Column("data_4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuppliesOrderHistory = new HashSet<TableInfo.ForeignKey>(0);
        // An empty expected index set means that an index added to the live table without a
        // matching entry here would fail validation.
        final HashSet<TableInfo.Index> _indicesSuppliesOrderHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuppliesOrderHistory = new TableInfo("supplies_order_history", _columnsSuppliesOrderHistory, _foreignKeysSuppliesOrderHistory, _indicesSuppliesOrderHistory);
        final TableInfo _existingSuppliesOrderHistory = TableInfo.read(db, "supplies_order_history");
        if (!_infoSuppliesOrderHistory.equals(_existingSuppliesOrderHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "supplies_order_history(com.cymelia.printerdb.database.entity.SuppliesOrderHistoryEntity).\n"
                  + " Expected:\n" + _infoSuppliesOrderHistory + "\n"
                  + " Found:\n" + _existingSuppliesOrderHistory);
        }
        // Eight columns keyed by the text column secondary_supplier_id.
        final HashMap<String, TableInfo.Column> _columnsSecondaryOrderSupplierDetails = new HashMap<String, TableInfo.Column>(8);
        _columnsSecondaryOrderSupplierDetails.put("secondary_supplier_id", new TableInfo.Column("secondary_supplier_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondaryOrderSupplierDetails.put("secondary_supplier_name", new TableInfo.Column("secondary_supplier_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondaryOrderSupplierDetails.put("secondary_contact_info", new TableInfo.Column("secondary_contact_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondaryOrderSupplierDetails.put("secondary_phone_number", new TableInfo.Column("secondary_phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondaryOrderSupplierDetails.put("secondary_utc_lower", new TableInfo.Column("secondary_utc_lower", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondaryOrderSupplierDetails.put("secondary_utc_upper", new TableInfo.Column("secondary_utc_upper", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondaryOrderSupplierDetails.put("secondary_supplies_plan", new TableInfo.Column("secondary_supplies_plan", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default repeats the whole template with its quotes. Changing the template
        // in createAllTables means changing this string the same way.
        _columnsSecondaryOrderSupplierDetails.put("secondary_website_base_url", new TableInfo.Column("secondary_website_base_url", "TEXT", true, 0, "'https://supplies.example/api/supplies/easy-assist?sku=%s&sysdesc=%s'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSecondaryOrderSupplierDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSecondaryOrderSupplierDetails = new HashSet<TableInfo.Index>(1);
        _indicesSecondaryOrderSupplierDetails.add(new TableInfo.Index("index_secondary_order_supplier_details_secondary_supplier_id", true, Arrays.asList("secondary_supplier_id"), Arrays.asList("ASC")));
        final TableInfo _infoSecondaryOrderSupplierDetails = new TableInfo("secondary_order_supplier_details", _columnsSecondaryOrderSupplierDetails, _foreignKeysSecondaryOrderSupplierDetails, _indicesSecondaryOrderSupplierDetails);
        final TableInfo _existingSecondaryOrderSupplierDetails = TableInfo.read(db, "secondary_order_supplier_details");
        if (!_infoSecondaryOrderSupplierDetails.equals(_existingSecondaryOrderSupplierDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "secondary_order_supplier_details(com.cymelia.printerdb.database.entity.XeroxRetailSupplierEntity).\n"
                  + " Expected:\n" + _infoSecondaryOrderSupplierDetails + "\n"
                  + " Found:\n" + _existingSecondaryOrderSupplierDetails);
        }
        // Five columns, and none but id is expected to be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLoginProfile = new HashMap<String, TableInfo.Column>(5);
        _columnsLoginProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginProfile.put("login_profile_id", new TableInfo.Column("login_profile_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginProfile.put("login_profile_name", new TableInfo.Column("login_profile_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginProfile.put("login_color_id", new TableInfo.Column("login_color_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginProfile.put("login_icon_id", new TableInfo.Column("login_icon_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginProfile = new HashSet<TableInfo.ForeignKey>(0);
        // No index is expected, which matches the CREATE statement having none.
        final HashSet<TableInfo.Index> _indicesLoginProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginProfile = new TableInfo("login_profile_tbl", _columnsLoginProfile, _foreignKeysLoginProfile, _indicesLoginProfile);
        final TableInfo _existingLoginProfile = TableInfo.read(db, "login_profile_tbl");
        if (!_infoLoginProfile.equals(_existingLoginProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "login_profile_tbl(com.cymelia.printerdb.database.entity.LoginProfileEntity).\n"
                  + " Expected:\n" + _infoLoginProfile + "\n"
                  + " Found:\n" + _existingLoginProfile);
        }
        // Eleven columns, and all are nullable except the id key.
        final HashMap<String, TableInfo.Column> _columnsLoginProfileSortOrder = new HashMap<String, TableInfo.Column>(11);
        _columnsLoginProfileSortOrder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginProfileSortOrder.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginProfileSortOrder.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginProfileSortOrder.put("login_profile_id", new TableInfo.Column("login_profile_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginProfileSortOrder.put("is_last_used_login", new TableInfo.Column("is_last_used_login", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginProfileSortOrder.put("login_profile_name", new TableInfo.Column("login_profile_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginProfileSortOrder.put("sort_index", new TableInfo.Column("sort_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginProfileSortOrder.put("printer_friendly_name", new TableInfo.Column("printer_friendly_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginProfileSortOrder.put("printer_location", new TableInfo.Column("printer_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginProfileSortOrder.put("printer_image_uri", new TableInfo.Column("printer_image_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginProfileSortOrder.put("mark_as_deleted", new TableInfo.Column("mark_as_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginProfileSortOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginProfileSortOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginProfileSortOrder = new TableInfo("login_profile_sort_order_tbl", _columnsLoginProfileSortOrder, _foreignKeysLoginProfileSortOrder, _indicesLoginProfileSortOrder);
        final TableInfo _existingLoginProfileSortOrder = TableInfo.read(db, "login_profile_sort_order_tbl");
        if (!_infoLoginProfileSortOrder.equals(_existingLoginProfileSortOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "login_profile_sort_order_tbl(com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity).\n"
                  + " Expected:\n" + _infoLoginProfileSortOrder + "\n"
                  + " Found:\n" + _existingLoginProfileSortOrder);
        }
        // Seven columns, and device_id is NOT NULL with its own unique index.
        final HashMap<String, TableInfo.Column> _columnsLocalDevicesXps = new HashMap<String, TableInfo.Column>(7);
        _columnsLocalDevicesXps.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevicesXps.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevicesXps.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevicesXps.put("deviceModelName", new TableInfo.Column("deviceModelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevicesXps.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevicesXps.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalDevicesXps.put("friendlyName", new TableInfo.Column("friendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalDevicesXps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalDevicesXps = new HashSet<TableInfo.Index>(1);
        _indicesLocalDevicesXps.add(new TableInfo.Index("index_local_devices_tbl_xps_device_id", true, Arrays.asList("device_id"), Arrays.asList("ASC")));
        final TableInfo _infoLocalDevicesXps = new TableInfo("local_devices_tbl_xps", _columnsLocalDevicesXps, _foreignKeysLocalDevicesXps, _indicesLocalDevicesXps);
        final TableInfo _existingLocalDevicesXps = TableInfo.read(db, "local_devices_tbl_xps");
        if (!_infoLocalDevicesXps.equals(_existingLocalDevicesXps)) {
          return new RoomOpenHelper.ValidationResult(false, "local_devices_tbl_xps(com.cymelia.printerdb.database.entity.LocalDeviceEntityXps).\n"
                  + " Expected:\n" + _infoLocalDevicesXps + "\n"
                  + " Found:\n" + _existingLocalDevicesXps);
        }
        // Reached only when all nine tables matched, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dde69b6894a3d70baac01aceb489d5a3", "fe431274c7aee1474625ca52b512154a");
    // Names the file from config.name (a null name gives an in-memory database) and attaches the
    // callback built above. Through that callback Room runs the create, upgrade, validate and open
    // steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // Taking the factory from the builder configuration lets another SupportSQLiteOpenHelper
    // implementation be plugged in without touching this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty because there are no FTS shadow tables and no views. Observers are
  // notified only for the nine listed tables, so a new table left off this list would never
  // trigger them.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_devices_tbl","model_class_tbl","class_los_tbl","primary_order_supplier_details","supplies_order_history","secondary_order_supplier_details","login_profile_tbl","login_profile_sort_order_tbl","local_devices_tbl_xps");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    // Clearing nine tables and vacuuming can take long enough to freeze the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Either all nine deletes commit, or a throwing delete skips setTransactionSuccessful and
      // endTransaction rolls them all back.
      super.beginTransaction();
      // DELETE leaves sqlite_sequence untouched, so AUTOINCREMENT tables keep counting. If the
      // last local_devices_tbl id was 57, the next insert after clearing gets 58, not 1.
      _db.execSQL("DELETE FROM `local_devices_tbl`");
      _db.execSQL("DELETE FROM `model_class_tbl`");
      _db.execSQL("DELETE FROM `class_los_tbl`");
      _db.execSQL("DELETE FROM `primary_order_supplier_details`");
      _db.execSQL("DELETE FROM `supplies_order_history`");
      _db.execSQL("DELETE FROM `secondary_order_supplier_details`");
      _db.execSQL("DELETE FROM `login_profile_tbl`");
      _db.execSQL("DELETE FROM `login_profile_sort_order_tbl`");
      _db.execSQL("DELETE FROM `local_devices_tbl_xps`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so a failed delete still ends the transaction. The
      // checkpoint and VACUUM below also run after a rollback.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The cursor is closed
      // straight away because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller still has an outer transaction
      // open, the vacuum is skipped and the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the eight DAO interfaces to the converter classes its implementation declares, so
  // Room can supply every DAO with the converter instances given to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LocalDeviceDao.class, LocalDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalDeviceXpsDao.class, LocalDeviceXpsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ModelToClassDao.class, ModelToClassDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrinterClassToLosDao.class, PrinterClassToLosDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrimarySupplierDetailsDao.class, PrimarySupplierDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SuppliesOrderHistoryDao.class, SuppliesOrderHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(XeroxRetailSupplierDao.class, XeroxRetailSupplierDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LoginProfileDao.class, LoginProfileDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The set is empty: none of the auto migrations below needs a spec class, so the builder has
  // nothing to supply for them.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns six single-step migrations in ascending order, and Room combines them with any
  // migrations passed to the builder to find a path. No step starts at 1 or ends at 9. Crossing
  // those versions needs builder migrations or destructive fallback, and without either Room
  // throws on open.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Each object upgrades one version step. A file at version 4 runs 4→5, 5→6, 6→7 and 7→8 in
    // turn and still needs a path from 8 to 9.
    _autoMigrations.add(new AppDatabase_AutoMigration_2_3_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_3_4_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_4_5_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_5_6_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_6_7_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_7_8_Impl());
    return _autoMigrations;
  }

  // Double-checked locking. The unlocked read returns the cached DAO cheaply once it is set, and
  // the second check inside the lock stops two racing threads from each building one. The lock is
  // the database instance itself.
  @Override
  LocalDeviceDao localDeviceDao() {
    if (_localDeviceDao != null) {
      return _localDeviceDao;
    } else {
      synchronized(this) {
        if(_localDeviceDao == null) {
          _localDeviceDao = new LocalDeviceDao_Impl(this);
        }
        // The return sits inside the lock, so a thread that waited gets the instance the first
        // thread stored.
        return _localDeviceDao;
      }
    }
  }

  // Same lazy, locked creation as localDeviceDao(), caching into its own field.
  @Override
  LocalDeviceXpsDao localDeviceXpsDao() {
    if (_localDeviceXpsDao != null) {
      return _localDeviceXpsDao;
    } else {
      synchronized(this) {
        if(_localDeviceXpsDao == null) {
          _localDeviceXpsDao = new LocalDeviceXpsDao_Impl(this);
        }
        return _localDeviceXpsDao;
      }
    }
  }

  // Same pattern. The getter is named modelClassDao even though it returns ModelToClassDao, so
  // callers look it up under that name.
  @Override
  ModelToClassDao modelClassDao() {
    if (_modelToClassDao != null) {
      return _modelToClassDao;
    } else {
      synchronized(this) {
        if(_modelToClassDao == null) {
          _modelToClassDao = new ModelToClassDao_Impl(this);
        }
        return _modelToClassDao;
      }
    }
  }

  // Same lazy, locked creation, one instance per database object.
  @Override
  PrinterClassToLosDao printerClassToLosDao() {
    if (_printerClassToLosDao != null) {
      return _printerClassToLosDao;
    } else {
      synchronized(this) {
        if(_printerClassToLosDao == null) {
          _printerClassToLosDao = new PrinterClassToLosDao_Impl(this);
        }
        return _printerClassToLosDao;
      }
    }
  }

  // Same pattern. The getter name supplierDetailsDao differs from the PrimarySupplierDetailsDao
  // type it returns.
  @Override
  PrimarySupplierDetailsDao supplierDetailsDao() {
    if (_primarySupplierDetailsDao != null) {
      return _primarySupplierDetailsDao;
    } else {
      synchronized(this) {
        if(_primarySupplierDetailsDao == null) {
          _primarySupplierDetailsDao = new PrimarySupplierDetailsDao_Impl(this);
        }
        return _primarySupplierDetailsDao;
      }
    }
  }

  // Same lazy, locked creation, one instance per database object.
  @Override
  SuppliesOrderHistoryDao suppliesOrderHistoryDao() {
    if (_suppliesOrderHistoryDao != null) {
      return _suppliesOrderHistoryDao;
    } else {
      synchronized(this) {
        if(_suppliesOrderHistoryDao == null) {
          _suppliesOrderHistoryDao = new SuppliesOrderHistoryDao_Impl(this);
        }
        return _suppliesOrderHistoryDao;
      }
    }
  }

  // Same lazy, locked creation. This DAO serves the entity mapped to
  // secondary_order_supplier_details in the validation messages.
  @Override
  XeroxRetailSupplierDao xeroxRetailSupplierDao() {
    if (_xeroxRetailSupplierDao != null) {
      return _xeroxRetailSupplierDao;
    } else {
      synchronized(this) {
        if(_xeroxRetailSupplierDao == null) {
          _xeroxRetailSupplierDao = new XeroxRetailSupplierDao_Impl(this);
        }
        return _xeroxRetailSupplierDao;
      }
    }
  }

  // Same lazy, locked creation, one instance per database object.
  @Override
  LoginProfileDao loginProfileDao() {
    if (_loginProfileDao != null) {
      return _loginProfileDao;
    } else {
      synchronized(this) {
        if(_loginProfileDao == null) {
          _loginProfileDao = new LoginProfileDao_Impl(this);
        }
        return _loginProfileDao;
      }
    }
  }
}
