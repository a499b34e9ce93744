/*
 * Declares the app's Room database: eight entity tables at schema version 9, reached from older
 * files through generated auto-migrations for each step from 1 to 8 and a hand-written step from 8
 * to 9. getDatabase builds one process-wide instance on first use, and the abstract DAO accessors
 * are the only way to reach the tables. A single-thread executor is kept beside it so callers can
 * move DAO work off the main thread, where Room refuses queries by default.
 */
package com.cymelia.printerdb.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cymelia.printerdb.database.dao.LocalDeviceDao;
import com.cymelia.printerdb.database.dao.LocalDeviceXpsDao;
import com.cymelia.printerdb.database.dao.LoginProfileDao;
import com.cymelia.printerdb.database.dao.ModelToClassDao;
import com.cymelia.printerdb.database.dao.PrimarySupplierDetailsDao;
import com.cymelia.printerdb.database.dao.PrinterClassToLosDao;
import com.cymelia.printerdb.database.dao.SuppliesOrderHistoryDao;
import com.cymelia.printerdb.database.dao.XeroxRetailSupplierDao;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;
import com.cymelia.printerdb.database.entity.LoginProfileEntity;
import com.cymelia.printerdb.database.entity.ModelToClassEntity;
import com.cymelia.printerdb.database.entity.PrimarySupplierEntity;
import com.cymelia.printerdb.database.entity.PrinterClassToLosLookupEntity;
import com.cymelia.printerdb.database.entity.SuppliesOrderHistoryEntity;
import com.cymelia.printerdb.database.entity.XeroxRetailSupplierEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Schema export stays on because Room generates each auto-migration by comparing the exported
 * schema files of two consecutive versions. The chain stops at 8, so opening a version-8 file
 * depends on MIGRATION_8_9 being registered in the builder.
 */
@Database(entities = {LocalDeviceEntity.class, LoginProfileEntity.class, XeroxRetailSupplierEntity.class, PrimarySupplierEntity.class, SuppliesOrderHistoryEntity.class, ModelToClassEntity.class, PrinterClassToLosLookupEntity.class,
      LocalDeviceEntityXps.class}, version = 9, exportSchema = true, autoMigrations = {@AutoMigration(from = 1, to = 2), @AutoMigration(from = 2, to = 3), @AutoMigration(from = 3, to = 4), @AutoMigration(from = 4, to = 5), @AutoMigration(from = 5, to = 6), @AutoMigration(from = 6, to = 7), @AutoMigration(from = 7, to = 8)})
abstract class AppDatabase extends RoomDatabase {

    // Volatile so that a thread which sees a non-null reference in the unlocked first check also
    // sees the fully built database.
    private static volatile AppDatabase INSTANCE;
    private static final String DB_NAME = "xea_database.db";

    // Has one worker thread, so submitted tasks run one at a time in submission order, and a write
    // queued before a read finishes before the read starts.
    protected static final ExecutorService databaseWriteExecutor = Executors.newSingleThreadExecutor();

    abstract LocalDeviceDao localDeviceDao();

    abstract LoginProfileDao loginProfileDao();

    abstract XeroxRetailSupplierDao xeroxRetailSupplierDao();

    abstract PrimarySupplierDetailsDao supplierDetailsDao();

    abstract SuppliesOrderHistoryDao suppliesOrderHistoryDao();

    abstract ModelToClassDao modelClassDao();

    abstract PrinterClassToLosDao printerClassToLosDao();

    abstract LocalDeviceXpsDao localDeviceXpsDao();


    // Column types, nullability and the index name must match what Room derives from
    // LocalDeviceEntityXps. Room checks the schema after migrating and throws on a mismatch. IF
    // NOT EXISTS lets the step run over a file that already has the table.
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `local_devices_tbl_xps` (`id` INTEGER PRIMARY KEY " +
                  "AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, `name` TEXT, `deviceModelName` TEXT, `manufacturer` TEXT, `ipAddress` TEXT, `friendlyName` TEXT)");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_devices_tbl_xps_device_id` ON `local_devices_tbl_xps` (`device_id`)");
        }
    };

    // Double-checked locking: the lock is taken only while INSTANCE is null, and the inner check
    // stops two threads that both passed the outer one from building two databases.
    static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context, AppDatabase.class, DB_NAME).
                                addMigrations(MIGRATION_8_9).build();
                }
            }
        }
        return INSTANCE;
    }


    static class LOSMigration implements AutoMigrationSpec {
    }
}
