/*
 * Wraps the Room database in a process-wide repository. Most methods queue DAO work on the
 * database's single-thread executor and return results through listener callbacks, so reads and
 * writes run in submission order and every callback fires on that worker thread, not the caller's.
 * Only the full local-device list comes back directly, as LiveData. Besides plain pass-through
 * calls, the repository merges an incoming device record into a matching stored row so that row is
 * updated in place. It also resolves a printer's sysObject string to one model-class row, using
 * substring matching with vendor fallbacks. The nested string annotations group table names and
 * SQL fragments for lint-checked use.
 */
package com.cymelia.printerdb.database;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;
import com.cymelia.printerdb.database.entity.ModelToClassEntity;
import com.cymelia.printerdb.database.entity.PrinterClassToLosLookupEntity;
import com.cymelia.printerdb.database.listeners.GetDeviceHideListener;
import com.cymelia.printerdb.database.listeners.GetHideAlertListener;
import com.cymelia.printerdb.database.listeners.ModelToClassListener;
import com.cymelia.printerdb.database.listeners.OnGetAllLocalDeviceListener;
import com.cymelia.printerdb.database.listeners.OnGetAllXpsLocalDeviceListener;
import com.cymelia.printerdb.database.listeners.OnGetLocalDeviceListener;
import com.cymelia.printerdb.database.listeners.OnGetLocalDeviceListenerXps;
import com.cymelia.printerdb.database.listeners.PrinterClassToLosListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

@SuppressWarnings({"unused", "RedundantThrows"})
public class AppDatabaseRepository {

    private static final String APP_DATABASE = "APP_DATABASE";
    private static AppDatabaseRepository INSTANCE;
    private final AppDatabase appDatabase;


    /*********************************************************************************************
     * Database tables constants
     ********************************************************************************************/
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TABLES.LOCAL_DEVICE, TABLES.MODEL_CLASS, TABLES.PRINTER_CLASS_TO_LOS, TABLES.LOCAL_DEVICE_XPS})
    public @interface TABLES {
        // Table names that the query constants below are built from, so a rename here changes
        // every fragment that uses it.
        String LOCAL_DEVICE = "local_devices_tbl";
        String LOCAL_DEVICE_XPS = "local_devices_tbl_xps";
        String MODEL_CLASS = "model_class_tbl";
        String PRINTER_CLASS_TO_LOS = "class_los_tbl";
    }

    /*********************************************************************************************
     * Local Device Table Query constants
     ********************************************************************************************/
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({LOCAL_DEVICE_QUERY.GET_LOCAL_DEVICES, LOCAL_DEVICE_QUERY.GET_LOCAL_DEVICE, LOCAL_DEVICE_QUERY.GET_All_SETUP_PRINTERS,
          LOCAL_DEVICE_QUERY.GET_All_NON_SETUP_PRINTERS, LOCAL_DEVICE_QUERY.UPDATE_LOCAL_DEVICE_PREFIX,
          LOCAL_DEVICE_QUERY.UPDATE_LOCAL_DEVICE_POSTFIX, LOCAL_DEVICE_QUERY.UPDATE_FAVORITE_DEVICE_PREFIX,
          LOCAL_DEVICE_QUERY.UPDATE_FAVORITE_DEVICE_POSTFIX, LOCAL_DEVICE_QUERY.DELETE_LOCAL_DEVICE_BY_ID,
          LOCAL_DEVICE_QUERY.DELETE_LOCAL_DEVICE_BY_DEVICE_ID, LOCAL_DEVICE_QUERY.UPDATE_PRINTER_DETAILS_PREFIX,
          LOCAL_DEVICE_QUERY.UPDATE_PRINTER_DETAILS_MIDDLE_PART, LOCAL_DEVICE_QUERY.UPDATE_LOCAL_NEW_DEVICE_STATUS_PREFIX,
          LOCAL_DEVICE_QUERY.UPDATE_LOCAL_HIDE_ALERT_VISIBILITY_PREFIX, LOCAL_DEVICE_QUERY.UPDATE_LOCAL_SERIAL_POSTFIX})
    public @interface LOCAL_DEVICE_QUERY {
        // Constants ending in '=' are prefixes only: a value, and for the UPDATE ones a postfix
        // clause, has to be appended before the text is a complete statement.
        String GET_LOCAL_DEVICES = "SELECT * FROM " + TABLES.LOCAL_DEVICE + " ORDER BY id ASC";
        String GET_LOCAL_DEVICE = "SELECT * FROM " + TABLES.LOCAL_DEVICE + " WHERE device_id=";
        // A row whose ipAddress is NULL matches neither this query nor the next one, because both
        // = '' and != '' evaluate to NULL in SQL for such a row.
        String GET_All_SETUP_PRINTERS = "SELECT * FROM " + TABLES.LOCAL_DEVICE + " WHERE ipAddress = ''";
        String GET_All_NON_SETUP_PRINTERS = "SELECT * FROM " + TABLES.LOCAL_DEVICE + " WHERE ipAddress != ''";
        String UPDATE_LOCAL_DEVICE_PREFIX = "UPDATE " + TABLES.LOCAL_DEVICE + " SET ipAddress=";
        String UPDATE_LOCAL_DEVICE_POSTFIX = " WHERE device_id=";
        String UPDATE_LOCAL_SERIAL_POSTFIX = " WHERE serialNumber=";

        String UPDATE_FAVORITE_DEVICE_PREFIX = "UPDATE " + TABLES.LOCAL_DEVICE + " SET device_id=";
        String UPDATE_FAVORITE_DEVICE_POSTFIX = " WHERE id=";
        String DELETE_LOCAL_DEVICE_BY_ID = "DELETE FROM " + TABLES.LOCAL_DEVICE + " WHERE id=";
        String DELETE_LOCAL_DEVICE_BY_DEVICE_ID = "DELETE FROM " + TABLES.LOCAL_DEVICE +
              " WHERE device_id=";

        String UPDATE_PRINTER_DETAILS_PREFIX = "UPDATE " + TABLES.LOCAL_DEVICE +
              " SET friendlyName=";
        String UPDATE_PRINTER_DETAILS_MIDDLE_PART = " AND friendlyLocation=";

        String UPDATE_LOCAL_NEW_DEVICE_STATUS_PREFIX = "UPDATE " + TABLES.LOCAL_DEVICE +
              " SET newDevice=";
        String UPDATE_LOCAL_HIDE_ALERT_VISIBILITY_PREFIX = "UPDATE " + TABLES.LOCAL_DEVICE +
              " SET showOrderSuppliesAlertDialog=";
    }

    /*********************************************************************************************
     * XPS Local Device Table Query constants
     ********************************************************************************************/
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({LOCAL_DEVICE_QUERY_XPS.GET_LOCAL_DEVICES, LOCAL_DEVICE_QUERY_XPS.GET_LOCAL_DEVICE,
          LOCAL_DEVICE_QUERY_XPS.DELETE_LOCAL_DEVICES})
    public @interface LOCAL_DEVICE_QUERY_XPS {
        String GET_LOCAL_DEVICES = "SELECT * FROM " + TABLES.LOCAL_DEVICE_XPS + " ORDER BY id ASC";
        String GET_LOCAL_DEVICE = "SELECT * FROM " + TABLES.LOCAL_DEVICE_XPS + " WHERE device_id=";
        // Has no WHERE clause, so it removes every row of the XPS table.
        String DELETE_LOCAL_DEVICES = "DELETE FROM " + TABLES.LOCAL_DEVICE_XPS;
    }

    /*********************************************************************************************
     * Model To Class Table Query constants
     ********************************************************************************************/
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({MODEL_CLASS_QUERY.GET_ALL_MODEL_CLASS, MODEL_CLASS_QUERY.GET_MODEL_CLASS_BY_SYS_OBJECT_ID})
    public @interface MODEL_CLASS_QUERY {
        String GET_ALL_MODEL_CLASS = "SELECT * FROM " + TABLES.MODEL_CLASS;
        // Compares sysObjectId for exact equality once a value is appended, unlike the substring
        // matching done in getListOfModelToCLassBySysObject.
        String GET_MODEL_CLASS_BY_SYS_OBJECT_ID = "SELECT * FROM " + TABLES.MODEL_CLASS + " WHERE sysObjectId=";
    }

    /*********************************************************************************************
     * Printer class To LOS Table Query constants
     ********************************************************************************************/
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({PRINTER_CLASS_TO_LOS.GET_ALL_PRINTER_CLASS_TO_LOS, PRINTER_CLASS_TO_LOS.GET_LOS_BY_CLASS})
    public @interface PRINTER_CLASS_TO_LOS {
        String GET_ALL_PRINTER_CLASS_TO_LOS = "SELECT * FROM " + TABLES.PRINTER_CLASS_TO_LOS;
        String GET_LOS_BY_CLASS = "SELECT * FROM " + TABLES.PRINTER_CLASS_TO_LOS + " WHERE class=";
    }

    // Private so that getInstance is the only way to create a repository. The database comes from
    // AppDatabase.getDatabase, which hands back its own shared instance.
    private AppDatabaseRepository(@NonNull Context context) {
        appDatabase = AppDatabase.getDatabase(context);
    }


    // Synchronized lazy singleton. The context given on the first call is the one used to open the
    // database, and later contexts are ignored.
    public static synchronized AppDatabaseRepository getInstance(@NonNull Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AppDatabaseRepository(context);
        }
        return INSTANCE;
    }

    // Room runs a LiveData query on its own background thread and runs it again whenever the table
    // changes, so this method needs no executor.
    public LiveData<List<LocalDeviceEntity>> getAllLiveLocalDevices() {
        return appDatabase.localDeviceDao().getAllLiveLocalDevices();
    }

    // The list is delivered on the executor thread, so a listener that touches views must post
    // back to the main thread itself.
    public void getAllLocalDevices(OnGetAllLocalDeviceListener onGetAllLocalDeviceListener) {
        AppDatabase.databaseWriteExecutor.execute(() -> onGetAllLocalDeviceListener.onGetAllLocalDeviceResponse(appDatabase
              .localDeviceDao().getAllLocalDevices()));
    }

    public void getAllXpsLocalDevices(OnGetAllXpsLocalDeviceListener onGetAllLocalDeviceListener) {
        AppDatabase.databaseWriteExecutor.execute(() -> onGetAllLocalDeviceListener.onGetAllXpsLocalDeviceResponse(appDatabase
              .localDeviceXpsDao().getAllXpsLocalDevices()));
    }

    public void getAllNonSetupPrinters(OnGetAllLocalDeviceListener onGetAllLocalDeviceListener) {
        AppDatabase.databaseWriteExecutor.execute(() -> onGetAllLocalDeviceListener.onGetAllLocalDeviceResponse(appDatabase
              .localDeviceDao().getAllNonSetupPrinters()));
    }

    public void getAllSetupPrinters(OnGetAllLocalDeviceListener onGetAllLocalDeviceListener) {
        AppDatabase.databaseWriteExecutor.execute(() -> onGetAllLocalDeviceListener.onGetAllLocalDeviceResponse(appDatabase
              .localDeviceDao().getAllSetupPrinters()));
    }

    // A null device is dropped without a log. Otherwise the merge runs on the executor, queued
    // after any earlier writes.
    public void addOrReplaceLocalDevice(boolean needToCheckTable, LocalDeviceEntity localDevice) {
        if (localDevice == null)
            return;
        AppDatabase.databaseWriteExecutor.execute(() -> addOrReplaceLocalDeviceInMainThread(needToCheckTable, localDevice));
    }

    public void addOrReplaceXpsLocalDevice(boolean needToCheckTable, LocalDeviceEntityXps localDeviceInfo) {
        if (localDeviceInfo == null)
            return;
        AppDatabase.databaseWriteExecutor.execute(() -> {
            // With the check on, the whole XPS table is scanned for a row with the same device id.
            // That row's primary key is copied onto the incoming record so the update overwrites
            // it instead of adding a row.
            if (needToCheckTable) {
                String deviceId = localDeviceInfo.getDeviceID();
                LocalDeviceEntityXps localDeviceEntityXps = null;
                for (LocalDeviceEntityXps storedXpsDevice : appDatabase.localDeviceXpsDao().getAllXpsLocalDevices()) {
                    if (storedXpsDevice.getDeviceID().equals(deviceId)) {
                        localDeviceEntityXps = storedXpsDevice;
                        break;
                    }
                }
                if (localDeviceEntityXps != null) {
                    localDeviceInfo.setId(localDeviceEntityXps.getId());
                    localDeviceEntityXps.setPrinterFriendlyName(localDeviceEntityXps.getPrinterFriendlyName());
                    appDatabase.localDeviceXpsDao().updateXpsLocalDevice(localDeviceInfo);
                } else {
                    Log.i(APP_DATABASE, "XPS: Device UUID is valid");
                    appDatabase.localDeviceXpsDao().insertOrReplaceXps(localDeviceInfo);
                }
            } else {
                // Without the check, the record goes straight to the DAO insert. What then happens
                // to an existing device id depends on that method and the table's unique device_id
                // index.
                appDatabase.localDeviceXpsDao().insertOrReplaceXps(localDeviceInfo);
            }
        });
    }

    public void addOrReplacePrinterModelClass(@NonNull ModelToClassEntity modelToClassEntity) {
        AppDatabase.databaseWriteExecutor.execute(() -> appDatabase.modelClassDao()
              .insertOrReplace(modelToClassEntity));
    }

    public void addOrReplacePrinterClassToLosLookUpTbl(@NonNull PrinterClassToLosLookupEntity printerClassToLosLookupEntity) {
        AppDatabase.databaseWriteExecutor.execute(() -> appDatabase.printerClassToLosDao()
              .insertOrReplace(printerClassToLosLookupEntity));
    }

    // restrictedModelSysObjId goes unchanged to the DAO, so which rows come back is decided by
    // that query.
    public void getAllModelToClassAvailableToCustomers(ModelToClassListener modelToClassListener,
                                                       String[] restrictedModelSysObjId) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            List<ModelToClassEntity> modelToClassEntities = appDatabase.modelClassDao()
                  .getAllModelToClass(restrictedModelSysObjId);
            modelToClassListener.onModelToClassResponse(modelToClassEntities);
        });
    }

    public void getAllModelToClassByDisplayName(ModelToClassListener modelToClassListener, @NonNull String displayName) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            List<ModelToClassEntity> modelToClassEntities = appDatabase.modelClassDao()
                  .getAllModelToClassByDisplayName(displayName);
            modelToClassListener.onModelToClassResponse(modelToClassEntities);
        });
    }

    public void getAllModelToClass(ModelToClassListener modelToClassListener) {
        AppDatabase.databaseWriteExecutor.execute(() -> modelToClassListener.onModelToClassResponse(appDatabase.modelClassDao()
              .getAllModelToClass()));
    }

    // Chooses one model-class row for a device. It first keeps rows whose sysObjectId occurs
    // anywhere inside sysObject. If none match, it keeps rows whose id occurs inside
    // xeroxSysObjectTableReference or lexMarkSysObjectTableReference, depending on which vendor id
    // sysObject contains. synchronized only guards the enqueueing, since the matching runs later
    // on the executor.
    public synchronized void getListOfModelToCLassBySysObject(ModelToClassListener modelToClassListener,
                                                              @NonNull String sysObject, String xeroxSysObject,
                                                              String lexMarkSysObject,
                                                              String xeroxSysObjectTableReference,
                                                              String lexMarkSysObjectTableReference) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            List<ModelToClassEntity> allModelToClassEntity = appDatabase.modelClassDao().getAllModelToClass();
            // A null or empty table ends the task with only a log line. The listener is not called
            // at all in that case, so callers waiting on it get no response.
            if (allModelToClassEntity == null || allModelToClassEntity.isEmpty()) {
                Log.e(APP_DATABASE, "XEA: Device List is Null:->" + sysObject);
                return;
            }
            boolean isSysObjectPresentInList = false;
            List<ModelToClassEntity> listOfModelToClassEntities = new ArrayList<>();
            List<ModelToClassEntity> filteredModelToClassEntityList = allModelToClassEntity.stream().filter(modelToClassEntity -> sysObject.contains(modelToClassEntity.getSysObjectId())).collect(Collectors.toList());
            if (filteredModelToClassEntityList.isEmpty()) {
                // No direct match: fall back to the vendor reference ids
                if (sysObject.contains(xeroxSysObject)) {
                    // xeroxSysObject is tested before lexMarkSysObject, so a sysObject that
                    // contains both uses the xerox reference. If it contains neither, the list
                    // stays empty and null is reported below.
                    filteredModelToClassEntityList = allModelToClassEntity.stream().filter(modelToClassEntity -> xeroxSysObjectTableReference.contains(modelToClassEntity.getSysObjectId())).collect(Collectors.toList());
                } else if (sysObject.contains(lexMarkSysObject)) {
                    filteredModelToClassEntityList = allModelToClassEntity.stream().filter(modelToClassEntity -> lexMarkSysObjectTableReference.contains(modelToClassEntity.getSysObjectId())).collect(Collectors.toList());
                }
            }
            if (!filteredModelToClassEntityList.isEmpty()) {
                isSysObjectPresentInList = true;
                // Sort by sysObjectId in descending order and pick the first entry.
                filteredModelToClassEntityList.sort(Comparator.comparing(ModelToClassEntity::getSysObjectId).reversed());
                ModelToClassEntity longestCommonSysObjectIdModel = filteredModelToClassEntityList.get(0);
                Optional<ModelToClassEntity> matchingCommonSysObjectIdModel = filteredModelToClassEntityList.stream().filter(modelToClassEntity -> longestCommonSysObjectIdModel.getSysObjectId().equals(sysObject)).findFirst();
                if (matchingCommonSysObjectIdModel.isPresent()) {
                    listOfModelToClassEntities.add(matchingCommonSysObjectIdModel.get());
                } else {
                    Optional<ModelToClassEntity> filteredRecord = filteredModelToClassEntityList.stream().findFirst();
                    listOfModelToClassEntities.add(filteredRecord.get());
                }

                // The list handed to the listener always holds exactly one entry on this path.
                Log.i(APP_DATABASE, String.format("XEA: PRINTER: %s(sysObject) ", listOfModelToClassEntities.get(0).getSysObjectId()));
                modelToClassListener.onModelToClassResponse(listOfModelToClassEntities);
            }
            // Reached only when no row matched by either route. The listener then gets null rather
            // than an empty list, so callers must check for null.
            if (!isSysObjectPresentInList) {
                Log.i(APP_DATABASE, "XEA: sysObject not available in the table:->" + sysObject);
                modelToClassListener.onModelToClassResponse(null);
            }
        });
    }

    // The DAO's result goes to the listener unchecked. For a class id with no row, Room returns
    // null for a single-entity query.
    public synchronized void getLosFromPrinterClass(PrinterClassToLosListener printerClassToLosListener,
                                                    @NonNull String printerClassId) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            PrinterClassToLosLookupEntity printerClassToLosLookupEntity = appDatabase.printerClassToLosDao()
                  .getLosByPrinterClass(printerClassId);
            printerClassToLosListener.onClassToLosResponse(printerClassToLosLookupEntity);
        });
    }

    public void updateLocalDevice(LocalDeviceEntity localDeviceEntity) {
        AppDatabase.databaseWriteExecutor.execute(() -> appDatabase.localDeviceDao().updateLocalDevice(localDeviceEntity));
    }

    // The overloads are told apart by parameter types: an int id goes to updateFavoriteDevice,
    // while a String device id goes to the ipAddress updates below.
    public void updateLocalDevice(int deviceId, @NonNull String deviceUUID) {
        AppDatabase.databaseWriteExecutor.execute(() -> appDatabase.localDeviceDao().updateFavoriteDevice(deviceId, deviceUUID));
    }

    public void updateLocalDevice(String deviceId, @NonNull String ipAddress) {
        AppDatabase.databaseWriteExecutor.execute(() -> appDatabase.localDeviceDao().updateLocalDevice(deviceId, ipAddress));
    }
    // Also receives a serial number, which goes to the DAO alongside the ipAddress in the same
    // queued task.
    public void updateLocalDevice(String deviceId, @NonNull String ipAddress,@NonNull String serialNumber) {
        AppDatabase.databaseWriteExecutor.execute(() -> appDatabase.localDeviceDao().updateLocalDevice(deviceId, ipAddress,serialNumber));
    }
    public void updateSysObjectId(String deviceId, @NonNull String SysObjectId) {
        AppDatabase.databaseWriteExecutor.execute(() -> appDatabase.localDeviceDao().updateSysObjectId(deviceId, SysObjectId));
    }

    // A null deviceId only logs and the listener is never called. getXpsPrinter, by contrast,
    // forwards any id to the DAO.
    public void getPrinter(String deviceId, @NonNull OnGetLocalDeviceListener onGetLocalDeviceListener) {
        if (deviceId != null) {
            AppDatabase.databaseWriteExecutor.execute(() -> onGetLocalDeviceListener.onGetLocalDeviceResponse(appDatabase
                  .localDeviceDao().getLocalDeviceByDeviceID(deviceId)));
        } else {
            Log.i(APP_DATABASE, "XEA: Device id is null");

        }
    }

    public void getXpsPrinter(String deviceId, @NonNull OnGetLocalDeviceListenerXps onGetLocalDeviceListener) {
        AppDatabase.databaseWriteExecutor.execute(() -> onGetLocalDeviceListener.onGetLocalDeviceResponseXps(appDatabase
              .localDeviceXpsDao().getXpsLocalDeviceByDeviceID(deviceId)));

    }

    // Because of the single worker, a delete issued after an add of the same row runs after that
    // add.
    public void deleteLocalDeviceById(final int deviceId) {
        AppDatabase.databaseWriteExecutor.execute(() -> appDatabase.localDeviceDao().deleteById(deviceId));
    }

    public void deleteXpsLocalDevices() {
        AppDatabase.databaseWriteExecutor.execute(() -> appDatabase.localDeviceXpsDao().deleteAllXpsLocalDevices());
    }

    // Removes model-class rows by sysObjectId, so later lookups by that id fall through to the
    // vendor fallback or return null.
    public void deleteLOSModelClass(@NonNull final String sysObjectId) {
        AppDatabase.databaseWriteExecutor.execute(() -> appDatabase.modelClassDao().deleteModel(sysObjectId));
    }

    public void deleteLocalDeviceByDeviceId(@NonNull final String deviceId) {
        AppDatabase.databaseWriteExecutor.execute(() -> appDatabase.localDeviceDao().deleteByDeviceId(deviceId));
    }

    public void updateNewlyAddedDevice(String deviceId, boolean newDevice) {
        AppDatabase.databaseWriteExecutor.execute(() -> appDatabase.localDeviceDao().updateNewlyAddedLocalDevice(deviceId, newDevice));
    }

    public void updatePrinterNameAndLocation(String deviceId, String friendlyName, String friendlyLocation) {
        AppDatabase.databaseWriteExecutor.execute(() -> appDatabase.localDeviceDao().updatePrinterNameAndLocation(deviceId,
              friendlyName, friendlyLocation));
    }

    // Keyed by serial number, not device id, so it touches whatever rows the DAO matches on that
    // serial.
    public void setHideAlertDialogVisibility(String serialNo,
                                             boolean toHide) {
        AppDatabase.databaseWriteExecutor.execute(() -> appDatabase.localDeviceDao().setHideAlertDialogVisibility(serialNo, toHide));
    }

    // The DAO is read on the worker thread, and the listener is called there too with the plain
    // boolean.
    public void getHideAlertDialogVisibility(String serialNo,
                                             GetHideAlertListener getHideAlertListener) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            boolean toHide = appDatabase.localDeviceDao().getHideAlertDialogVisibility(serialNo);
            getHideAlertListener.getHideAlertListener(toHide);
        });
    }

    // Matching happens inside the DAO query, with no vendor fallback. An empty result is reported
    // to the listener as null.
    public void getModelToClassBySysObjectId(@NonNull String sysObject, ModelToClassListener
          modelToClassListener) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            List<ModelToClassEntity> modelToClassEntities = appDatabase.modelClassDao().getModelToClassBySysObjectId(sysObject);
            List<ModelToClassEntity> listOfModelToClassEntities = new ArrayList<>();
            if (modelToClassEntities.size() > 0) {
                // Uses the same descending order as the search above, so a longer id sorts ahead
                // of its own prefixes.
                modelToClassEntities.sort(Comparator.comparing(ModelToClassEntity::getSysObjectId).reversed());
                ModelToClassEntity longestCommonSysObjectIdModel = modelToClassEntities.get(0);
                Optional<ModelToClassEntity> matchingCommonSysObjectIdModel = modelToClassEntities.stream().filter(modelToClassEntity -> longestCommonSysObjectIdModel.getSysObjectId().equals(sysObject)).findFirst();
                if (matchingCommonSysObjectIdModel.isPresent()) {
                    listOfModelToClassEntities.add(matchingCommonSysObjectIdModel.get());
                } else {
                    Optional<ModelToClassEntity> filteredRecord = modelToClassEntities.stream().findFirst();
                    listOfModelToClassEntities.add(filteredRecord.get());
                }
                Log.i(APP_DATABASE, String.format("XEA: PRINTER: %s(sysObject) ",
                      listOfModelToClassEntities.get(0).getSysObjectId()));
                modelToClassListener.onModelToClassResponse(listOfModelToClassEntities);
            } else {
                modelToClassListener.onModelToClassResponse(null);
            }
        });
    }

    public void updateLocalDeviceSerialNumber(@NonNull String deviceId,
                                              @NonNull String serialNo) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            appDatabase.localDeviceDao().updateLocalDeviceSerialNumber(deviceId, serialNo);
        });
    }

    // Hands the DAO's list of sysObject ids to the listener unchanged.
    public void getAllAvailableDevice(GetDeviceHideListener getDeviceHideListener) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            List<String> listOfSysObject = appDatabase.modelClassDao().getAllEnableListingDevice();
            getDeviceHideListener.deviceSysObjectToHide(listOfSysObject);
        });
    }

    // Runs on whichever thread calls it and makes blocking DAO calls, so it must be called off the
    // main thread; addOrReplaceLocalDevice does this through the executor. A stored row matches on
    // an equal device id, or on an equal serial number when both sides have one, and the first
    // match in table order is used.
    @WorkerThread
    public void addOrReplaceLocalDeviceInMainThread(boolean needToCheckTable,
                                                    @NonNull LocalDeviceEntity localDeviceInfo) {
        if (needToCheckTable) {
            String serialNo = localDeviceInfo.getSerialNumber();
            String deviceId = localDeviceInfo.getDeviceID();
            LocalDeviceEntity localDeviceEntity = null;
            for (LocalDeviceEntity storedDevice : appDatabase.localDeviceDao().getAllLocalDevices()) {
                if (storedDevice.getDeviceID().equals(deviceId) || (serialNo != null && storedDevice.getSerialNumber() != null && serialNo.equals(storedDevice.getSerialNumber()))) {
                    localDeviceEntity = storedDevice;
                    break;
                }
            }
            if (localDeviceEntity != null) {
                // Copying the stored primary key makes the update overwrite that row. A device
                // matched only by serial number therefore takes over the stored row's id even
                // though its device id differs.
                localDeviceInfo.setId(localDeviceEntity.getId());
                // A positive stored timestamp replaces the incoming one, and a null stored value
                // becomes 0. A stored 0 or negative value leaves the incoming timestamp as it is.
                // For example, stored 500 saves 500, while stored 0 with incoming 25 saves 25.
                if (localDeviceEntity.getTimeStamp() != null && localDeviceEntity.getTimeStamp() > 0)
                    localDeviceInfo.setTimeStamp(localDeviceEntity.getTimeStamp());
                else if (localDeviceEntity.getTimeStamp() == null)
                    localDeviceInfo.setTimeStamp(0L);
                appDatabase.localDeviceDao().updateLocalDevice(localDeviceInfo);
            } else {
                Log.i(APP_DATABASE, "XEA: Device UUID is valid");
                appDatabase.localDeviceDao().insertOrReplace(localDeviceInfo);
            }
        } else {
            // Without the check there is no merge, so the stored id and timestamp are not carried
            // over.
            appDatabase.localDeviceDao().insertOrReplace(localDeviceInfo);
        }
    }

}
