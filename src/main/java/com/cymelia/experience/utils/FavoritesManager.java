/*
 * Saves, updates and removes printer records in the local device database through
 * AppDatabaseRepository, along with per-device name, location, serial number and hide-alert
 * settings. The addOrReplaceFavoritePrinter overloads form a chain. The outer ones fill in
 * sysObjectId, timestamp and performed-action fields, and all end in the four-argument version.
 * That version cleans the device ID, marks the entry new, copies non-IPP data from the database
 * and writes on a background or main-thread path. It then clears the device from the deleted list
 * in LoginProfileRepository. Only getPrinter uses the instance repository set by the constructor;
 * the other methods fetch it per call.
 */
package com.cymelia.experience.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.LoginProfileRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.listeners.GetHideAlertListener;
import com.cymelia.printerdb.database.listeners.OnGetLocalDeviceListener;

public class FavoritesManager {

    /**
     * Stays null when the constructor gets a null Context, and getPrinter uses it directly, so
     * getPrinter needs a manager built with a non-null Context.
     */
    private AppDatabaseRepository appDatabaseRepository;
    private static final String TAG = "FAVORITE_PRINTER_MANAGER";

    public FavoritesManager(Context context) {
        if (context == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Db operation not possible. Context is NULL");
            return;
        }
        appDatabaseRepository = AppDatabaseRepository.getInstance(context);
    }

    //Non IPP Special case:
    //When performing install from setup printer, set the ipAddress of this printer = "" before add/replace
    public static void addSetupPrinterAsFavorite(Context context, LocalDeviceEntity printer) {

        printer.setIpAddress("");
        // The sysObjectId comes from the entity's level-of-service model, so that model must be
        // set before this call.
        printer.setSysObjectId(printer.getLevelOfServiceModel().getSysObjectId());

        // Goes straight to the core overload with newDevice and printFromBackground both true, so
        // the write takes the background path.
        addOrReplaceFavoritePrinter(context, true, printer, true);

    }

    /**
     * Builds the entity from the device info, then chooses the timestamp by
     * isPerformedDeviceAction. When it is false, the current time is stored and
     * performedDeviceAction is ignored. When it is true, the caller's timeStamp and
     * performedDeviceAction are stored.
     */
    public static void addOrReplaceFavoritePrinter(Context context, XeroxLocalDeviceInfo printer,
                                                   boolean newDevice, String sysObjectId, String serialNumber, boolean
                                                           isPerformedDeviceAction, Long timeStamp, boolean performedDeviceAction, PrinterDetailsModel printerDetailsModel) {

        LocalDeviceEntity localDeviceEntity = LocalDeviceUtil.getXeroxLocalDeviceInfo(newDevice, printer);

        localDeviceEntity.setSysObjectId(sysObjectId);
        localDeviceEntity.setSerialNumber(serialNumber);

        // A null timeStamp becomes 0 so it can be stored; for example, isPerformedDeviceAction
        // true with a null timeStamp saves a timestamp of 0.
        if(timeStamp == null)
            timeStamp = 0L;

        if (!isPerformedDeviceAction ) {
            localDeviceEntity.setTimeStamp(System.currentTimeMillis());
        } else {
            localDeviceEntity.setTimeStamp(timeStamp);
            localDeviceEntity.setPerformedDeviceAction(performedDeviceAction);
        }

        //Use the already known friendly name and location when available
        if(printerDetailsModel!=null){
            localDeviceEntity.setPrinterFriendlyName(printerDetailsModel.getFriendlyPrinterName());
            localDeviceEntity.setAddress1(printerDetailsModel.getFriendlyPrinterLocation());
        }

        // Friendly name and location from the model overwrite whatever LocalDeviceUtil filled in,
        // before the background save.
        addOrReplaceFavoritePrinter(context, true, localDeviceEntity, true);


    }

    /**
     * Applies the same timestamp rule as the overload above to an existing entity; a null printer
     * returns without saving anything.
     */
    public static void addOrReplaceFavoritePrinter(Context context, LocalDeviceEntity printer, String sysObjectId,
                                                   boolean isPerformedDeviceAction, Long timeStamp, boolean performedDeviceAction) {
        if (printer == null) {
            return;
        }
        if(timeStamp == null)
            timeStamp = 0L;

        printer.setSysObjectId(sysObjectId);

        if (!isPerformedDeviceAction) {
            printer.setTimeStamp(System.currentTimeMillis());
        } else {
            printer.setTimeStamp(timeStamp);
            printer.setPerformedDeviceAction(performedDeviceAction);
        }


        // Reaches the core overload through the three-argument form, which adds newDevice true.
        addOrReplaceFavoritePrinter(context, printer, true);

    }

    public static void addOrReplaceFavoritePrinter(Context context, LocalDeviceEntity printer, boolean printFromBackground) {
        addOrReplaceFavoritePrinter(context, true, printer, printFromBackground);
    }

    /**
     * The printer must be non-null; only the context is checked. The newDevice argument goes to
     * the repository, while the entity's own newDevice flag is always set true.
     */
    public static void addOrReplaceFavoritePrinter(Context context, boolean newDevice, LocalDeviceEntity printer, boolean printFromBackground) {

        if (context == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to save device. Context is NULL");
            return;
        }

        PrinterUtil printerUtil = new PrinterUtil();
        String tempDeviceId = printer.getDeviceID();
        // Stores the cleaned ID so it matches getPrinter, which cleans its argument the same way
        // before lookup.
        printer.setDeviceID(printerUtil.getCleanDeviceId(tempDeviceId));
        printer.setNewDevice(true);

        AppDatabaseRepository db = AppDatabaseRepository.getInstance(context);

        // Runs before the write so the data taken from the stored record is part of the row that
        // is added or replaced.
        LocalDeviceUtil.copyNonIPPDataFromDatabaseToNewLocalDevice(context, printer);

        // printFromBackground chooses the repository call; false uses its main-thread variant.
        if (printFromBackground) {
            db.addOrReplaceLocalDevice(newDevice, printer);
        } else {
            db.addOrReplaceLocalDeviceInMainThread(newDevice, printer);
        }

        //To remove device from the deletedPrintersList
        LoginProfileRepository.INSTANCE.initialize(context);
        // Uses the cleaned ID, the key the record was just saved under, and runs after initialize
        // on every save.
        LoginProfileRepository.INSTANCE.markPrinterAsDeleted(printer.getDeviceID(),false);
    }

    /**
     * Same ID cleaning and non-IPP copy as the add path, but it leaves the newDevice flag and the
     * deleted list untouched and calls updateLocalDevice.
     */
    public static void updateFavoritePrinter(Context context, LocalDeviceEntity printer) {

        if (context == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to update device. Context is NULL");
            return;
        }

        PrinterUtil printerUtil = new PrinterUtil();
        String tempDeviceId = printer.getDeviceID();
        printer.setDeviceID(printerUtil.getCleanDeviceId(tempDeviceId));

        AppDatabaseRepository db = AppDatabaseRepository.getInstance(context);

        LocalDeviceUtil.copyNonIPPDataFromDatabaseToNewLocalDevice(context, printer);

        db.updateLocalDevice(printer);

    }

    /**
     * The old value is an int and the new one a String; both go to the repository without
     * cleaning.
     */
    public static void updateFavoritePrinterDeviceId(Context context, int oldSysObjectIdHashCode, String newSysObjectIdHashCode) {

        AppDatabaseRepository db = AppDatabaseRepository.getInstance(context);
        db.updateLocalDevice(oldSysObjectIdHashCode, newSysObjectIdHashCode);
    }

    /**
     * All work runs inside the getAllLocalDevices callback, so it completes after this method
     * returns.
     */
    public static void updateSetupPrinterDeviceByDeviceId(Context context, String oldDeviceId, String newDeviceId, String sysObjNoHash) {
        AppDatabaseRepository db = AppDatabaseRepository.getInstance(context);
        db.getAllLocalDevices(localDevices -> {
            if (localDevices!= null) {
                for (LocalDeviceEntity localDevice : localDevices) {
                    // Issues a delete for every stored device whose ID equals oldDeviceId; the IDs
                    // are compared as given, without cleaning.
                    if (localDevice.getDeviceID().equals(oldDeviceId)) {
                        db.deleteLocalDeviceByDeviceId(oldDeviceId);
                    }
                }
            }
            // Runs whether or not any device matched or the list was null.
            db.updateLocalDevice(oldDeviceId, newDeviceId, sysObjNoHash);
        });
    }
    /**
     * Uses the two-String updateLocalDevice, unlike the int-and-String form in
     * updateFavoritePrinterDeviceId.
     */
    public static void updateSetupPrinterDeviceByDeviceId(Context context, String deviceId, String sysObjectId) {
        AppDatabaseRepository db = AppDatabaseRepository.getInstance(context);
        db.updateLocalDevice(deviceId, sysObjectId);
    }

    /**
     * Cleans the ID like the save paths so the lookup key matches; the result arrives through the
     * listener.
     */
    public void getPrinter(String deviceID, OnGetLocalDeviceListener onGetLocalDeviceListener) {
        PrinterUtil printerUtil = new PrinterUtil();
        deviceID = printerUtil.getCleanDeviceId(deviceID);
        appDatabaseRepository.getPrinter(deviceID, onGetLocalDeviceListener);
    }

    /**
     * Deletes by the numeric row id, not by the device ID string.
     */
    public static void removeFromFavoritesById(Context context, int printerId) {

        if (context == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to remove device. Context is NULL");
            return;
        }

        AppDatabaseRepository db = AppDatabaseRepository.getInstance(context);
        db.deleteLocalDeviceById(printerId);
    }

    public static void updateNewlyAddedLocalDevice(Context context, String deviceId, boolean newlyAddedDevice) {
        AppDatabaseRepository db = AppDatabaseRepository.getInstance(context);
        db.updateNewlyAddedDevice(deviceId, newlyAddedDevice);
    }

    public static void updatePrinterNameAndLocation(Context context, String deviceId, PrinterDetailsModel printerDetailsModel) {

        // A null or empty deviceId is ignored; printerDetailsModel must be non-null past this
        // point.
        if (TextUtils.isEmpty(deviceId))
            return;

        AppDatabaseRepository db = AppDatabaseRepository.getInstance(context);
        db.updatePrinterNameAndLocation(deviceId, printerDetailsModel.getFriendlyPrinterName(), printerDetailsModel.getFriendlyPrinterLocation());

    }

    public static void setHideAlertDialogVisibility(Context context, String deviceId, boolean hideAlertDialog) {
        AppDatabaseRepository db = AppDatabaseRepository.getInstance(context);
        db.setHideAlertDialogVisibility(deviceId, hideAlertDialog);
    }

    /**
     * The stored flag is delivered to the listener rather than returned.
     */
    public static void getHideAlertDialogVisibility(Context context, String deviceId, GetHideAlertListener getHideAlertListener) {
        AppDatabaseRepository db = AppDatabaseRepository.getInstance(context);
        db.getHideAlertDialogVisibility(deviceId, getHideAlertListener);

    }

    /**
     * Looks up the device by the ID as given; unlike the save paths, it does not clean it first.
     */
    public static void updatePrinterSerialNumber(Context context, String deviceId, String serialNumber) {
        AppDatabaseRepository db = AppDatabaseRepository.getInstance(context);
        db.updateLocalDeviceSerialNumber(deviceId, serialNumber);
    }
}
