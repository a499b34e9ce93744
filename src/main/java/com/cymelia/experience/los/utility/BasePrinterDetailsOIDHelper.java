/*
 * Fetches a printer's name and then its location over SNMP and hands both to an OIDResultListener
 * in one PrinterDetailsModel. getPrinterDetails creates a fresh model and executor and sends the
 * name request, and the shared response listener sends the location request once the name result
 * arrives, whether it succeeded or failed. The model and executor are fields reset by each
 * getPrinterDetails call, so runs must not overlap. A location result ends the run. On success the
 * model is reported, and on failure the model is still reported unless its isNull check is true,
 * in which case the error code is reported.
 */
package com.cymelia.experience.los.utility;

import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.utils.SnmpGetExecutor;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class BasePrinterDetailsOIDHelper {

    private static final String TAG = "PRINTER_DETAILS_HELPER_DISCOVERY";
    private final String printerIPAddress;
    private final OIDResultListener listener;
    /**
     * Stays null until getPrinterDetails runs; both callbacks write into it.
     */
    private PrinterDetailsModel printerDetails = null;
    private SnmpGetExecutor snmpGetExecutor;

    private static final String TARGET_DEVICE_NAME = "target_device_name";
    private static final String TARGET_DEVICE_LOCATION = "target_device_location";

    public BasePrinterDetailsOIDHelper(String ipAddress, OIDResultListener listener) {
        this.printerIPAddress = ipAddress;
        this.listener = listener;
    }

    /**
     * Must be called first, since the callbacks use the model and executor it creates; calling it
     * again replaces both, so replies still in flight from an earlier run land in the new model.
     */
    public void getPrinterDetails() {
        printerDetails = new PrinterDetailsModel();
        snmpGetExecutor = new SnmpGetExecutor(responseListener);
        getDeviceName();
    }

    /**
     * Every request from this helper comes back here, and the request code tells the callback
     * which step answered.
     */
    SnmpGetExecutor.SnmpGetResponseListener responseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String requestCode, Map<String, String> oids) {
            // With a null listener, an empty map or a missing OID key, nothing happens: no
            // location request is sent and no result is reported.
            if (null != listener && !MapUtils.isEmpty(oids)) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Response received for " + requestCode);
                // A name reply moves on to the location request, and a location reply completes
                // the run and reports the model.
                if (requestCode.equals(TARGET_DEVICE_NAME) && oids.containsKey("1.3.6.1.2.1.1.5.0")) {
                    printerDetails.setFriendlyPrinterName(oids.get("1.3.6.1.2.1.1.5.0"));
                    getDeviceLocation();
                } else if (requestCode.equals(TARGET_DEVICE_LOCATION) && oids.containsKey("1.3.6.1.2.1.1.6.0")) {
                    printerDetails.setFriendlyPrinterLocation(oids.get("1.3.6.1.2.1.1.6.0"));
                    listener.onGetOIDSuccess("printer_details_request_code", printerDetails);
                }
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String requestCode, int errorCode) {
            // A failed name lookup stores null and still asks for the location, returning early so
            // nothing is reported yet.
            if (requestCode.equals(TARGET_DEVICE_NAME)) {
                printerDetails.setFriendlyPrinterName(null);
                getDeviceLocation();
                return;
            } else if (requestCode.equals(TARGET_DEVICE_LOCATION)) {
                printerDetails.setFriendlyPrinterLocation(null);
            }

            // Reached after a location failure, or for a request code matching neither step.
            if (null != listener) {
                // Partial data still counts as success: if the name was found but the location
                // failed, the listener gets the model with only the name set, provided isNull
                // returns false.
                if (printerDetails.isNull()) {
                    listener.onGetOIDFailure("printer_details_request_code", errorCode);
                } else {
                    listener.onGetOIDSuccess("printer_details_request_code", printerDetails);
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Get response failed for " + requestCode);
            }
        }
    };

    /**
     * The first argument comes back as requestCode in the callbacks.
     */
    private void getDeviceName() {
        // sysName
        snmpGetExecutor.execute(TARGET_DEVICE_NAME, printerIPAddress, "1.3.6.1.2.1.1.5.0", false);
    }

    private void getDeviceLocation() {
        // sysLocation
        snmpGetExecutor.execute(TARGET_DEVICE_LOCATION, printerIPAddress, "1.3.6.1.2.1.1.6.0", false);
    }
}
