/*
 * Tracks one printer being set up and polls it over IPP until its attributes arrive.
 * fetchSetupPrinterStatus finds the favorite entity by device id, stores the activity, table id,
 * device id, IP address and listener in fields, then sends an attribute request that reports to
 * the shared callback. On success the callback builds a LocalDeviceEntity under the stored table
 * id, updates favorites, notifies the listener and stops retries by setting the counter to its
 * limit. On failure it sends a fallback request right away for status 1005; otherwise it posts
 * another fallback request every 20 seconds, up to MAX_IPP_FAILURE_RETRY times. Two separate lists
 * record device ids and serial numbers still awaiting setup.
 */
package com.cymelia.experience.ui.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cymelia.experience.R;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.utils.FavoritePrinterUtil;
import com.cymelia.experience.utils.FavoritesManager;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.ArrayList;
import java.util.List;

public class SetupPrinterUtil {
    private static final String TAG = "SETUP_PRINTER_UTILITY";
    private final IPPManager ippManager = new IPPManager();
    /**
     * Set by the table-id fetchSetupPrinterStatus and read by the callback, so one instance
     * follows only the most recently requested printer.
     */
    private int setupPrinterTableDeviceId;
    private String setupPrinterDeviceId;
    private String setupPrinterIpAddress;
    private Activity activity;
    private FavoritePrinterUtil.ResponseListener favouriteResponseListener;

    private final String IPP_HANDLER_TAG = "SetupPrinterUtil";
    private final int MAX_IPP_FAILURE_RETRY = 10; //How many times we should retry after setting up the first printer.
    /**
     * Never reset, so after a success sets it to the limit, later failures on this instance do not
     * retry.
     */
    private int current_ipp_retry_count = 0;
    final IPPClient.IPPGetDeviceAttributesCallback callback = new IPPClient.IPPGetDeviceAttributesCallback() {
        @Override
        public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo deviceInfo, int statusCode, String DeviceID, String handlerTag) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP request completed successfully.");
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("IPP request completed successfully: StatusCode: %s & HostAddress: %s & Local DeviceId: %s", statusCode, deviceInfo != null ? deviceInfo.PrinterAddress : null, DeviceID));

            // Remove the current attribute handler from the Map
            if (ippManager != null) {
                // Handlers are keyed by tag; the one that answered is removed before any early
                // return.
                ippManager.removePrinterAttributeHandler(handlerTag);
            }

            if (deviceInfo == null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device info is null");
                // Returns without scheduling a retry, so a success with no device info ends the
                // polling flow.
                return;
            }
            current_ipp_retry_count = MAX_IPP_FAILURE_RETRY; //Stop the recursive retry flow because IPP is success
            final LocalDeviceEntity localDeviceInfo = LocalDeviceUtil.getXeroxLocalDeviceInfo(true, deviceInfo);
            // Reusing the stored table id makes the favorite update apply to the existing row
            // instead of a new one.
            localDeviceInfo.setId(setupPrinterTableDeviceId); //Setting the ID the same as local device saved id
            localDeviceInfo.setPrinterStatus(deviceInfo.DeviceStatus);
            localDeviceInfo.setPrinterIcons(deviceInfo.DeviceIcons);
            // The lookup uses the id without its urn:uuid prefix; the favorite update and listener
            // call below run whatever the lookup returns.
            AppDatabaseRepository.getInstance(activity).getPrinter(new PrinterUtil().getCleanDeviceId(localDeviceInfo.getDeviceID()) , localDeviceEntity -> {
                if(localDeviceEntity != null) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device ID is null");
                }
                /*
                    Update the latest favourite details with IPP capabilities.
                 */
                FavoritesManager.updateFavoritePrinter(activity, localDeviceInfo);
                if (activity != null && favouriteResponseListener != null) {
                    //Enabling the setup printer details in the UI
                    favouriteResponseListener.onEnablePrinter(localDeviceInfo);
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Activity is available");
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Activity is not available");
                }
                //Setting up the first printer succeeded, so delete the debug log
                if (activity != null && LogUtils.getLogsSharedPreference(activity) != null && LogUtils.getLogsSharedPreference(activity).contains(activity.getString(R.string.logging_enabled)) && LogUtils.getLogsSharedPreference(activity).contains(activity.getString(R.string.logging_enabled_for_setup))) {
                    // Runs only when both logging flags are present in the logs preferences, so
                    // ordinary sessions do not touch the debug log.
                    LogUtils.stopRecordingAndWriteLog(activity, Boolean.FALSE, null);
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Setting up the first printer from a empty DB is success. So deleting the debug log.");
                }
                ippManager.removePrinterAttributeHandler(getFormattedTag(localDeviceInfo.getIpAddress()));
            });
        }

        @Override
        public void onGetDeviceAttributesFailure(String deviceId, int statusCode, String deviceState, String handlerTag) {
            if (ippManager != null) {
                ippManager.removePrinterAttributeHandler(handlerTag);
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("IPP request failed: StatusCode: %s & HostAddress: %s & Local DeviceId: %s", statusCode, deviceId, deviceState));

            //certificate validation failure workaround
            if (statusCode == 1005) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "printer info failed due to invalid certificate - setup printer");
                // Sends the fallback request with this same callback, so its success or failure
                // comes back through these methods again.
                ippManager.getPrinterAttributesFallback(setupPrinterIpAddress, this, getFormattedTag(setupPrinterIpAddress), deviceState);
            } else if (current_ipp_retry_count < MAX_IPP_FAILURE_RETRY) {
                // The counter is read before the delayed increment, so values 0 through 9 each
                // trigger one retry, ten in all.
                retryIPPRequestOnIntreval(); //Retry the IPP request upon failure
            }
            // Removes by a tag built from deviceId, while requests are tagged with the IP address,
            // so this matches only when the two values agree.
            ippManager.removePrinterAttributeHandler(getFormattedTag(deviceId));
        }
    };

    //Setup printers device ID and serial number lists
    private final List<String> setupPrinterDeviceIdList = new ArrayList<>();
    private final List<String> setupPrinterSerialNumberList = new ArrayList<>();

    /**
     * True only when both lists are non-empty; an id without a serial number, or the reverse,
     * gives false.
     */
    public boolean anyMoreSetupDevices() {
        return !setupPrinterDeviceIdList.isEmpty() && !setupPrinterSerialNumberList.isEmpty();
    }

    public boolean isDeviceAvail(String deviceID) {
        // Exact match; stored ids have no urn:uuid prefix, so callers pass the clean form.
        return setupPrinterDeviceIdList.contains(deviceID);
    }

    public boolean isSerialDeviceAvailable(String serialNumber) {
        return setupPrinterSerialNumberList.contains(serialNumber);
    }

    public void addSerialNumberDevice(String serialNumber) {
        // Skips duplicates, so each serial number appears at most once.
        if (!setupPrinterSerialNumberList.contains(serialNumber)) {
            setupPrinterSerialNumberList.add(serialNumber);
        }
    }

    public void addDevice(String deviceID) {
        //Device ID or UUID should not contain urn:uuid: prefix
        String cleanDeviceId = new PrinterUtil().getCleanDeviceId(deviceID);
        if (!setupPrinterDeviceIdList.contains(cleanDeviceId)) {
            setupPrinterDeviceIdList.add(cleanDeviceId);
        }
    }

    public void removeDevice(String deviceID) {
        // Matches the argument exactly and does not strip the prefix, so the clean id that
        // addDevice stored must be passed.
        setupPrinterDeviceIdList.remove(deviceID);
    }

    public void removeSerialNumberDevice(String serialNumber) {
        setupPrinterSerialNumberList.remove(serialNumber);
    }

    /**
     * Checking whether the printer is from a setup flow or not
     *
     * @param deviceInfo
     * @return
     */
    public boolean checkIfSetupPrinter(String deviceInfo) {
        // Returns true for null or empty input.
        return deviceInfo == null || deviceInfo.isEmpty();
    }


    /**
     * Fetching the particular printer status based on device id
     *
     * @param context
     * @param setupPrinterDeviceId
     * @param setupPrinterIpAddress
     * @param favouriteResponseListener
     */
    public void fetchSetupPrinterStatus(Activity context, String setupPrinterDeviceId, String setupPrinterIpAddress, FavoritePrinterUtil.ResponseListener favouriteResponseListener) {
        // A null id stops here; the lookup is asynchronous and the request starts only for an
        // entity with an id of 0 or more.
        if (setupPrinterDeviceId == null) {
            return;
        }

        FavoritesManager favoriteManager = new FavoritesManager(context);
        // Switches to the UI thread before going on, because the next step stores the activity and
        // starts the IPP request.
        favoriteManager.getPrinter(setupPrinterDeviceId, entity -> context.runOnUiThread(() -> {
            if (entity != null && entity.getId() >= 0) {
                fetchSetupPrinterStatus(context, entity.getId(), setupPrinterIpAddress, favouriteResponseListener, setupPrinterDeviceId);
            }
        }));
    }

    /**
     * Fetching the particular printer status based on table id
     *
     * @param context
     * @param deviceTableId
     * @param setupPrinterIpAddress
     * @param favouriteResponseListener
     * @param setupPrinterDeviceId
     */
    public void fetchSetupPrinterStatus(Activity context, int deviceTableId, String setupPrinterIpAddress, FavoritePrinterUtil.ResponseListener favouriteResponseListener, String setupPrinterDeviceId) {
        // These fields are overwritten on every call; the callback reads them later, so a second
        // call before completion redirects its results.
        this.activity = context;
        this.setupPrinterTableDeviceId = deviceTableId;
        this.setupPrinterDeviceId = setupPrinterDeviceId;
        this.favouriteResponseListener = favouriteResponseListener;
        this.setupPrinterIpAddress = setupPrinterIpAddress;
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "started IPP call after setup printer");
        ippManager.getPrinterAttributes(setupPrinterIpAddress, callback, getFormattedTag(setupPrinterIpAddress), setupPrinterDeviceId);
    }

    /**
     * On IPP Failure, we are retrying when a common interval
     */
    private void retryIPPRequestOnIntreval() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP call failed. So started retry flow. Retry count:" + current_ipp_retry_count);
        // Posted to the main looper, so the increment and the request run on the UI thread 20000
        // ms after each failure.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            current_ipp_retry_count++;
            ippManager.getPrinterAttributesFallback(setupPrinterIpAddress, callback, getFormattedTag(setupPrinterIpAddress), setupPrinterDeviceId);
        }, 20000); //Retrying after 20 seconds
    }

    private String getFormattedTag(String ipAddress) {
       // Joins the fixed tag and the IP address with an underscore; e.g. an IP "host" gives
       // "SetupPrinterUtil_host". The callback uses the same format to remove handlers.
       return String.format("%s_%s", IPP_HANDLER_TAG, ipAddress);
    }
}
