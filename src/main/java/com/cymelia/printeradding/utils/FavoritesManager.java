/*
 * Saves, clears and looks up locally stored printers through the AppDatabaseRepository singleton.
 * Device ids go through PrinterUtil.getCleanDeviceId both before saving and before lookup, so a
 * printer saved under one raw form of an id can be found under another that cleans to the same
 * value. The static methods take a Context on each call, while getPrinter uses the repository
 * captured by the constructor.
 */
package com.cymelia.printeradding.utils;

import android.content.Context;

import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.ui.utils.PrinterUtil;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;
import com.cymelia.printerdb.database.listeners.OnGetLocalDeviceListener;

public class FavoritesManager {

    private static final String TAG = "FAVORITE_PRINTER_MANAGER";
    /**
     * Stays null when the constructor gets a null context.
     */
    private AppDatabaseRepository appDatabaseRepository;

    public FavoritesManager(Context context) {
        if (context == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Db operation not possible. Context is NULL");
            return;
        }

        appDatabaseRepository = AppDatabaseRepository.getInstance(context);
    }

    public static void addOrReplaceXpsPrinter(Context context, boolean updateBrandingOption, LocalDeviceEntityXps localDeviceEntityXps) {
        if (context == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to save device. Context is NULL");
            return;
        }

        // Overwrites the caller's entity id with the cleaned id, so the caller sees the change
        // after this call.
        String deviceId = new PrinterUtil().getCleanDeviceId(localDeviceEntityXps.getDeviceID());
        localDeviceEntityXps.setDeviceID(deviceId);
        AppDatabaseRepository.getInstance(context).addOrReplaceXpsLocalDevice(updateBrandingOption, localDeviceEntityXps);
    }

    public static void deleteAllXpsLocalDevices(Context context) {
        if (context == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to save device. Context is NULL");
        }
        AppDatabaseRepository.getInstance(context).deleteXpsLocalDevices();
    }


    /**
     * The listener receives the result from the repository; the id is cleaned the same way as when
     * saving.
     */
    public void getPrinter(String deviceId, OnGetLocalDeviceListener listener) {
        String cleanDeviceId = new PrinterUtil().getCleanDeviceId(deviceId);
        appDatabaseRepository.getPrinter(cleanDeviceId, listener);
    }
}
