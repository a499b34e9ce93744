package com.cymelia.printerdb.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.cymelia.printerdb.data.PrinterModelToClassData;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;
import com.cymelia.printerdb.database.entity.LoginProfileEntity;
import com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity;
import com.cymelia.printerdb.database.entity.ModelToClassEntity;
import com.cymelia.printerdb.database.entity.PrimarySupplierEntity;
import com.cymelia.printerdb.database.entity.PrinterClassToLosLookupEntity;
import com.cymelia.printerdb.database.entity.SuppliesOrderHistoryEntity;
import com.cymelia.printerdb.database.entity.XeroxRetailSupplierEntity;
import com.cymelia.printerdb.database.utils.ModelClassTableUtil;
import com.cymelia.printerdb.database.utils.PrinterCLassToLosUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * L5: the printer database through its repositories, as the app calls them, on Robolectric's
 * SQLite. The repositories answer on their own executor, and the login-profile and supplier
 * repositories must run off the main thread, as the app's coroutines run them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrinterDatabaseTest {

    private static final String C315 = "1.3.6.1.4.1.253.8.62.1.37.1.2";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Context context;
    private AppDatabaseRepository repository;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // A test class before may have left its application's database open, on files since
        // deleted, and work queued for it: that work ends, and the database is closed first.
        AppDatabase.databaseWriteExecutor.submit(() -> { }).get(1, TimeUnit.MINUTES);
        closeDatabase();
        repository = AppDatabaseRepository.getInstance(context);
    }

    @After
    public void tearDown() throws Exception {
        // Each test gets a new application, so the singletons must not keep the last one's file.
        closeDatabase();
        worker.shutdownNow();
    }

    @Test
    public void storesListsAndLooksUpPrinters() throws Exception {
        ModelClassTableUtil.getInstance().addPrinterModelClass(context);
        PrinterCLassToLosUtil.getInstance().addPrinterModelClass(context);
        repository.addOrReplaceLocalDevice(true, printer("uuid-1", "SN1", 0L));

        List<LocalDeviceEntity> printers = this.<List<LocalDeviceEntity>>await(done -> repository.getAllLocalDevices(done::accept));
        assertEquals(1, printers.size());
        assertEquals("127.0.0.2", printers.get(0).getIpAddress());

        ModelToClassEntity model = lookUp(C315);
        assertEquals("Xerox C315 MFP", model.getPrinterModel());
        PrinterClassToLosLookupEntity los = this.<PrinterClassToLosLookupEntity>await(done -> PrinterCLassToLosUtil.getInstance()
                .getListOfPrinterFromModelToClass(context, done::accept, model.getDefaultClass()));
        assertEquals("A", los.getServiceType());
    }

    @Test
    public void unknownModelsFallBackToTheirVendorRowOrToNone() throws Exception {
        ModelClassTableUtil.getInstance().addPrinterModelClass(context);

        assertEquals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2, lookUp("1.3.6.1.4.1.253.99.1").getPrinterModel());
        assertNull(this.<List<ModelToClassEntity>>await(done -> lookUp("1.3.6.1.4.1.9.1.1", done)));
    }

    @Test
    public void aPrinterFoundAgainUnderANewIdKeepsItsRowAndFirstTimestamp() throws Exception {
        repository.addOrReplaceLocalDevice(true, printer("uuid-1", "SN1", 1700L));
        repository.addOrReplaceLocalDevice(true, printer("uuid-2", "SN1", 5L));
        repository.setHideAlertDialogVisibility("SN1", true);

        List<LocalDeviceEntity> printers = this.<List<LocalDeviceEntity>>await(done -> repository.getAllLocalDevices(done::accept));
        assertEquals(1, printers.size());
        assertEquals("uuid-2", printers.get(0).getDeviceID());
        assertEquals(Long.valueOf(1700L), printers.get(0).getTimeStamp());
        assertEquals(C315, printers.get(0).getSysObjectId());
        assertTrue(this.<Boolean>await(done -> repository.getHideAlertDialogVisibility("SN1", done::accept)));
    }

    @Test
    public void loginProfilesAreRegisteredOncePerPrinterAndDeletedWithTheirRows() throws Exception {
        LoginProfileRepository repo = LoginProfileRepository.INSTANCE;
        onWorker(() -> {
            repo.initialize(context);
            repo.addNewProfile(new LoginProfileEntity(0, "p1", "bob", 1, 2));
            repo.addNewProfile(new LoginProfileEntity(0, "p2", "Alice", 3, 4));
            repo.registerProfile(registration("dev1", "p1", "Office"));
            repo.registerProfile(registration("dev1", "p1", "Office 2"));
            return null;
        });

        assertEquals(Arrays.asList("Alice", "bob"), onWorker(() -> repo.getLoginProfiles().stream()
                .map(LoginProfileEntity::getProfileName).collect(Collectors.toList())));
        List<LoginProfileSortOrderEntity> rows = onWorker(() -> repo.getRegisteredProfileForADeviceAsSortOrder("dev1"));
        assertEquals(1, rows.size());
        assertEquals("Office 2", rows.get(0).getPrinterFriendlyName());
        assertEquals(1, (int) onWorker(() -> repo.getDeviceCountForALoginProfile("p1")));

        assertTrue(onWorker(() -> repo.deleteProfileFromTables(Collections.singletonList("p1"), "dev1")));
        assertEquals(1, (int) onWorker(() -> repo.getLoginProfiles().size()));
        assertTrue(onWorker(() -> repo.getRegisteredProfileForADeviceAsSortOrder("dev1")).isEmpty());
    }

    @Test
    public void supplierDataIsKeptPerSerialNumber() throws Exception {
        SupplierManagementDBRepositoryImpl suppliers = onWorker(() -> new SupplierManagementDBRepositoryImpl(context));
        onWorker(() -> {
            suppliers.addSupplier(new PrimarySupplierEntity(0, "SN1", "Local Office Supply", null, "555-0100", null, null, null, null, null));
            suppliers.addSuppliesOrder(new SuppliesOrderHistoryEntity(0, "SN1", "toner", "2024-05-01", null, null, null, null));
            suppliers.addSuppliesOrder(new SuppliesOrderHistoryEntity(0, "SN1", "paper", "2024-06-01", null, null, null, null));
            suppliers.addXeroxRetailSupplier(new XeroxRetailSupplierEntity("us", "Retail", null, null, -8, -5, 1,
                    "https://supplies.example/api/supplies/easy-assist?sku=%s&sysdesc=%s"));
            return null;
        });

        PrimarySupplierEntity stored = onWorker(() -> suppliers.getSupplier("SN1"));
        assertEquals("555-0100", stored.getPrimaryPhoneNumber());
        onWorker(() -> {
            suppliers.updateSupplier(stored.copy(stored.getId(), "SN1", "Other Supply", null, null, null, null, null, null, null));
            suppliers.deleteSuppliesOrderHistoryBasedOnLastOrderDate("2024-05-01");
            return null;
        });
        assertEquals("Other Supply", onWorker(() -> suppliers.getSupplier("SN1")).getPrimarySupplierName());
        assertEquals("paper", onWorker(() -> suppliers.getSuppliesOrderHistory("SN1")).get(0).getNotes());
        assertEquals(1, onWorker(() -> suppliers.getSuppliesOrderHistory("SN1")).size());

        assertEquals("Retail", onWorker(() -> suppliers.getXeroxRetailSupplierDetails(1, -6.5)).getSecondarySupplierName());
        assertNull(onWorker(() -> suppliers.getXeroxRetailSupplierDetails(1, 2.0)));
        onWorker(() -> {
            suppliers.deleteSupplier("SN1");
            return null;
        });
        assertNull(onWorker(() -> suppliers.getSupplier("SN1")));
    }

    @Test
    public void removedPrintersAreGoneAndHiddenModelsAreListed() throws Exception {
        ModelClassTableUtil.getInstance().addPrinterModelClass(context);
        repository.addOrReplaceLocalDevice(false, printer("uuid-1", "SN1", 0L));
        repository.deleteLocalDeviceByDeviceId("uuid-1");

        assertTrue(this.<List<LocalDeviceEntity>>await(done -> repository.getAllLocalDevices(done::accept)).isEmpty());
        List<String> hidden = this.<List<String>>await(done -> repository.getAllAvailableDevice(done::accept));
        assertFalse(hidden.contains(C315));
    }

    @Test
    public void aVersion8DatabaseIsMigratedAndValidatedWhenOpened() throws Exception {
        repository.addOrReplaceLocalDevice(false, printer("uuid-1", "SN1", 0L));
        this.<List<LocalDeviceEntity>>await(done -> repository.getAllLocalDevices(done::accept));
        closeDatabase();
        try (SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath("xea_database.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE)) {
            old.execSQL("DROP TABLE local_devices_tbl_xps");
            old.setVersion(8);
        }

        repository = AppDatabaseRepository.getInstance(context);
        assertEquals(1, this.<List<LocalDeviceEntity>>await(done -> repository.getAllLocalDevices(done::accept)).size());
        assertTrue(this.<List<LocalDeviceEntityXps>>await(done -> repository.getAllXpsLocalDevices(done::accept)).isEmpty());
    }

    @Test
    public void version6And3DatabasesAreMigratedWhenOpened() throws Exception {
        // Version 6: today's tables without what 6 to 9 added
        repository.addOrReplaceLocalDevice(false, printer("uuid-1", "SN1", 0L));
        this.<List<LocalDeviceEntity>>await(done -> repository.getAllLocalDevices(done::accept));
        closeDatabase();
        String path = context.getDatabasePath("xea_database.db").getPath();
        try (SQLiteDatabase old = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)) {
            old.execSQL("DROP TABLE local_devices_tbl_xps");
            old.execSQL("DROP TABLE login_profile_tbl");
            old.execSQL("DROP TABLE login_profile_sort_order_tbl");
            for (String column : new String[]{"deviceNameProductRegistration", "showSetupFikOnIP", "isNFCSupported", "deviceShortName"}) {
                old.execSQL("ALTER TABLE model_class_tbl DROP COLUMN " + column);
            }
            old.setVersion(6);
        }
        repository = AppDatabaseRepository.getInstance(context);
        assertEquals(1, this.<List<LocalDeviceEntity>>await(done -> repository.getAllLocalDevices(done::accept)).size());

        // Version 3: its printer, model and service tables
        closeDatabase();
        context.deleteDatabase("xea_database.db");
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null)) {
            old.execSQL("CREATE TABLE `local_devices_tbl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, "
                    + "`deviceDescription` TEXT, `name` TEXT, `isFavorite` INTEGER NOT NULL, `serialNumber` TEXT, `address1` TEXT, "
                    + "`deviceModelName` TEXT, `isColor` INTEGER NOT NULL, `manufacturer` TEXT, `stapleSupport` INTEGER NOT NULL, "
                    + "`duplexSupport` INTEGER NOT NULL, `longEdgeSupport` INTEGER NOT NULL, `shortEdgeSupport` INTEGER NOT NULL, "
                    + "`ipAddress` TEXT, `siteName` TEXT, `ippPort` INTEGER NOT NULL, `resourcePath` TEXT, `serviceName` TEXT, "
                    + "`deviceSSLCapable` INTEGER NOT NULL, `newDevice` INTEGER NOT NULL, `sysObjectId` TEXT)");
            old.execSQL("CREATE UNIQUE INDEX `index_local_devices_tbl_device_id` ON `local_devices_tbl` (`device_id`)");
            old.execSQL("CREATE TABLE `model_class_tbl` (`printerModel` TEXT NOT NULL, `sysObjectId` TEXT NOT NULL, "
                    + "`defaultClass` TEXT NOT NULL, `displayName` TEXT, `firmwareParseDigit` TEXT, "
                    + "`firmwareVersionRestrict` TEXT, `classIfRestricted` TEXT, `youtubeVideoLink` TEXT, "
                    + "`isMFP` INTEGER NOT NULL, `isGUIPrinter` INTEGER NOT NULL, `sortingOrder` REAL NOT NULL, "
                    + "`dynamicLinkURL` TEXT, `wifiSpeed` TEXT, `printerUnBoxSide` TEXT, `screenSize` REAL NOT NULL, "
                    + "`internalName` TEXT, `rebootRequired` TEXT, `announcedYet` TEXT, PRIMARY KEY(`sysObjectId`))");
            old.execSQL("CREATE TABLE `class_los_tbl` (`printerClass` TEXT NOT NULL, `levelOfService` TEXT NOT NULL, "
                    + "`hasAMakeConnectionQRCode` INTEGER NOT NULL, `wifiSetupPossible` INTEGER NOT NULL, PRIMARY KEY(`printerClass`))");
            old.execSQL("INSERT INTO `local_devices_tbl` (`device_id`,`isFavorite`,`isColor`,`stapleSupport`,`duplexSupport`,"
                    + "`longEdgeSupport`,`shortEdgeSupport`,`ippPort`,`deviceSSLCapable`,`newDevice`) VALUES ('uuid-1',0,0,0,0,0,0,631,0,0)");
            old.setVersion(3);
        }
        repository = AppDatabaseRepository.getInstance(context);
        assertEquals(1, this.<List<LocalDeviceEntity>>await(done -> repository.getAllLocalDevices(done::accept)).size());
    }

    @Test
    public void aModelRowWithoutAnnouncedYetIsKeptByTheMigrationTo6() throws Exception {
        // The three tables that the migration rebuilds, as version 5 has them
        SupportSQLiteDatabase db = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration
                .builder(context).callback(new SupportSQLiteOpenHelper.Callback(5) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        db.execSQL("CREATE TABLE `model_class_tbl` (`printerModel` TEXT NOT NULL, `sysObjectId` TEXT NOT NULL, "
                                + "`defaultClass` TEXT NOT NULL, `displayName` TEXT, `firmwareParseDigit` TEXT, "
                                + "`firmwareVersionRestrict` TEXT, `classIfRestricted` TEXT, `youtubeVideoLink` TEXT, "
                                + "`isMFP` INTEGER NOT NULL, `isGUIPrinter` INTEGER NOT NULL, `sortingOrder` REAL NOT NULL, "
                                + "`dynamicLinkURL` TEXT, `wifiSpeed` TEXT, `printerUnBoxSide` TEXT, `screenSize` REAL NOT NULL, "
                                + "`internalName` TEXT, `rebootRequired` TEXT, `announcedYet` TEXT, "
                                + "`careARExperienceID` TEXT, `careARContent` TEXT, PRIMARY KEY(`sysObjectId`))");
                        db.execSQL("CREATE TABLE `class_los_tbl` (`printerClass` TEXT NOT NULL, `levelOfService` TEXT NOT NULL, "
                                + "`hasAMakeConnectionQRCode` INTEGER NOT NULL, `wifiSetupPossible` INTEGER NOT NULL, "
                                + "PRIMARY KEY(`printerClass`))");
                        db.execSQL("CREATE TABLE `secondary_order_supplier_details` (`secondary_supplier_id` TEXT NOT NULL, "
                                + "`secondary_supplier_name` TEXT, `secondary_contact_info` TEXT, "
                                + "`secondary_phone_number` TEXT, `locale` TEXT, PRIMARY KEY(`secondary_supplier_id`))");
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build()).getWritableDatabase();
        // As the 2 to 3 migration left it: announcedYet NULL
        db.execSQL("INSERT INTO `model_class_tbl` (`printerModel`,`sysObjectId`,`defaultClass`,`firmwareParseDigit`,"
                + "`isMFP`,`isGUIPrinter`,`sortingOrder`,`screenSize`) VALUES ('C315','" + C315 + "','C','0',1,1,1,5)");

        new AppDatabase_AutoMigration_5_6_Impl().migrate(db);

        try (Cursor row = db.query("SELECT `model`,`enableListing` FROM `model_class_tbl`")) {
            assertTrue(row.moveToFirst());
            assertEquals("C315", row.getString(0));
            assertEquals(1, row.getInt(1));
        }
        db.close();
    }

    private void closeDatabase() throws Exception {
        for (Class<?> holder : new Class<?>[]{AppDatabase.class, AppDatabaseRepository.class}) {
            Field instance = holder.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            if (instance.get(null) instanceof AppDatabase) {
                ((AppDatabase) instance.get(null)).close();
            }
            instance.set(null, null);
        }
    }

    private static LocalDeviceEntity printer(String deviceId, String serialNumber, long timeStamp) {
        LocalDeviceEntity printer = new LocalDeviceEntity();
        printer.setDeviceID(deviceId);
        printer.setSerialNumber(serialNumber);
        printer.setIpAddress("127.0.0.2");
        printer.setSysObjectId(C315);
        printer.setTimeStamp(timeStamp);
        return printer;
    }

    private static LoginProfileSortOrderEntity registration(String deviceId, String profileId, String printerName) {
        return new LoginProfileSortOrderEntity(0, deviceId, "SN1", profileId, false, "bob", 0, printerName, "Hall", null, false);
    }

    private ModelToClassEntity lookUp(String sysObjectId) throws Exception {
        return this.<List<ModelToClassEntity>>await(done -> lookUp(sysObjectId, done)).get(0);
    }

    private void lookUp(String sysObjectId, Consumer<List<ModelToClassEntity>> done) {
        // The same call and vendor prefixes as the app's LevelOfServiceUtil.
        ModelClassTableUtil.getInstance().getListOfPrinterFromModelToClassFilterBySysObjectId(context, done::accept,
                sysObjectId, "1.3.6.1.4.1.253.", "1.3.6.1.4.1.641.",
                PrinterModelToClassData.WHITE_LISTED_XEROX_PRINTER_2_SYS_OBJ_ID,
                PrinterModelToClassData.WHITE_LISTED_LEXMARK_PRINTER_3_SYS_OBJ_ID);
    }

    private <T> T await(Consumer<Consumer<T>> call) throws Exception {
        CompletableFuture<T> answer = new CompletableFuture<>();
        call.accept(answer::complete);
        return answer.get(10, TimeUnit.SECONDS);
    }

    private <T> T onWorker(Callable<T> call) throws Exception {
        return worker.submit(call).get(10, TimeUnit.SECONDS);
    }
}
