/*
 * Reads a device's serial number with a single SNMP get and reports it through
 * SerialNumberResponseCallback. getSerialNumber stores the address and callback, creates a new
 * SerialNumberData and starts the request. The listener posts the value on success or a fixed
 * error message otherwise, and each listener outcome leads to one callback.
 */
package com.cymelia.experience.ui.datasource;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.datamodel.SerialNumberData;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.SnmpGetExecutor;

import java.util.Map;

public class SerialNumberDataSource {
    static final String TAG = "SERIAL_NUMBER_DATA_CLASS";
    /**
     * Replaced on every getSerialNumber call; the listener writes into whichever instance is
     * current when the response arrives.
     */
    SerialNumberData serialNumberData;
    String ipAddress;
    private SerialNumberResponseCallback responseCallback;
    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String requestTag, Map<String, String> keyValueMap) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Successfully retrieved Device");
            // Success needs a non-empty map with a non-null value under the requested OID;
            // anything else is reported as an error.
            if (keyValueMap != null && keyValueMap.size() > 0) {
                String serialNumber = keyValueMap.get("1.3.6.1.2.1.43.5.1.1.17.1");
                if (serialNumber != null) {
                    serialNumberData.setSerialNumber(serialNumber);
                    serialNumberData.setError(false);
                    postSuccessValue();
                } else {
                    postErrorValue();
                }
            } else {
                postErrorValue();
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String requestTag, int messageResourceId) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to retrieve the SNMP response on IPP get attributes fallback");
            postErrorValue();
        }
    };

    public SerialNumberDataSource() {
    }

    public void getSerialNumber(String ipAddress, SerialNumberResponseCallback serialNumberResponseCallback) {
        this.ipAddress = ipAddress;
        serialNumberData = new SerialNumberData();
        this.responseCallback = serialNumberResponseCallback;
        fetchSerialNumber();
    }
    //this method fetches the serial number from the device using SNMP Get executor

    private void fetchSerialNumber() {
        // The executor is held only in this local variable, so no reference is kept that could be
        // used to cancel the request.
        SnmpGetExecutor getExecutor = new SnmpGetExecutor(snmpGetResponseListener);
        getExecutor.execute("serial_number", ipAddress, "1.3.6.1.2.1.43.5.1.1.17.1");
    }

    private void postSuccessValue() {
        serialNumberData.setError(false);
        if (responseCallback != null) {
            responseCallback.onSerialNumberResponseReceived(serialNumberData);
        }
    }

    //this method sets the error message to the SerialNumberData object and sends it through the responseCallback
    private void postErrorValue() {
        serialNumberData.setError(true);
        // Uses the same two-resource message as the alert language source, whatever caused the
        // failure.
        serialNumberData.setErrorMessage(AppData.getInstance().getApplication().getString(R.string.SDE_UNABLE_READ_PRINTER) + " " + AppData.getInstance().getApplication().getString(R.string.SDE_PLEASE_TRY_AGAIN1));
        if (responseCallback != null) {
            responseCallback.onSerialNumberResponseReceived(serialNumberData);
        }
    }

    /**
     * Receives both outcomes; callers read the error flag on SerialNumberData to tell them apart.
     */
    public interface SerialNumberResponseCallback {
        void onSerialNumberResponseReceived(SerialNumberData serialNumberData);
    }
}
