/*
 * Finds a printer's host-resources device index by walking the SNMP hrDeviceType column and
 * reporting the index of the first row whose type matches a wanted OID. Both public methods run
 * the same walk through SnmpWalkExecutor and differ only in the target tag. onResponseReceived
 * uses that tag to choose the type OID to match. The result, or a failure code, goes to the
 * HrDeviceIndexListener together with the stored requestCode.
 */
package com.cymelia.experience.los.manager;

import com.cymelia.experience.interfaces.HrDeviceIndexListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.SnmpWalkExecutor;

import java.util.LinkedHashMap;

public class HrDeviceIndexManager implements SnmpWalkExecutor.SnmpWalkResponseListener {
    private static final String TAG = "HrDeviceIndexClass";

    private final HrDeviceIndexListener hrDeviceIndexListener;
    private final String requestCode;
    /**
     * Target tags travel with the walk and come back in onResponseReceived, where they select the
     * matching rule.
     */
    public static final String TARGET_HR_DEVICE_INDEX   = "HR_DEVICE_INDEX";
    public static final String TARGET_HR_EMBEDDED_FAX_INDEX   = "HR_EMBEDDED_FAX_INDEX";
    private final String ipAddress;


    public HrDeviceIndexManager(String requestCode, String ipAddress, HrDeviceIndexListener hrDeviceIndexListener) {
        this.requestCode = requestCode;
        this.hrDeviceIndexListener = hrDeviceIndexListener;
        this.ipAddress = ipAddress;
    }



    public void getHrDeviceIndex() {
        new SnmpWalkExecutor(this).execute(TARGET_HR_DEVICE_INDEX, ipAddress, "1.3.6.1.2.1.25.3.2.1.2", 2);
    }



    public void getHrDeviceIndexForEmbeddedFax() {
        new SnmpWalkExecutor(this).execute(TARGET_HR_EMBEDDED_FAX_INDEX, ipAddress, "1.3.6.1.2.1.25.3.2.1.2", 2);
    }



    /**
     * Scans entries in the map's iteration order and stops at the first match. Example: the key
     * "1.3.6.1.2.1.25.3.2.1.2.1" with the wanted value yields index "1". A null or empty map, or a
     * map with no matching value, reports failure "404"; an unrecognised target reports nothing.
     */
    @Override
    public void onResponseReceived(String target, LinkedHashMap<String, String> responseNameValueMap) {
        if (target.equals(TARGET_HR_DEVICE_INDEX)) {
            if ( responseNameValueMap != null &&
                    !responseNameValueMap.isEmpty() ) {

                boolean isDataFound = Boolean.FALSE;

                for (String key : responseNameValueMap.keySet()) {
                    if (responseNameValueMap.get(key) != null &&
                            responseNameValueMap.get(key).equals("1.3.6.1.2.1.25.3.1.3")) {
                        // The device index is the last component of the walked OID
                        String[] keyParts = key.split("\\.");
                        String deviceIdx = keyParts[keyParts.length - 1];
                        hrDeviceIndexListener.getDeviceIndexSuccess(requestCode, deviceIdx);
                        isDataFound = Boolean.TRUE;
                        break;
                    }
                }

                if (!isDataFound) {
                    hrDeviceIndexListener.getDeviceIndexFailure("404");
                }

            } else {
                hrDeviceIndexListener.getDeviceIndexFailure("404");
            }
        } else if (target.equals(TARGET_HR_EMBEDDED_FAX_INDEX)) {
            if (responseNameValueMap != null &&
                    !responseNameValueMap.isEmpty() ) {

                boolean isDataFound = Boolean.FALSE;

                for (String key : responseNameValueMap.keySet()) {
                    if (responseNameValueMap.get(key) != null &&
                            responseNameValueMap.get(key).equals("1.3.6.1.4.1.253.8.52.2.120")) {
                        String[] keyParts = key.split("\\.");
                        String deviceIdx = keyParts[keyParts.length - 1];
                        hrDeviceIndexListener.getDeviceIndexSuccess(requestCode, deviceIdx);
                        isDataFound = Boolean.TRUE;
                        break;
                    }
                }

                if (!isDataFound) {
                    hrDeviceIndexListener.getDeviceIndexFailure("404");
                }

            } else {
                hrDeviceIndexListener.getDeviceIndexFailure("404");
            }
        }
    }



    /**
     * The numeric walk status is passed on as a string, without the requestCode.
     */
    @Override
    public void onResponseFailed(String target, int status) {
		LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Failed to load Hr dev index");
        hrDeviceIndexListener.getDeviceIndexFailure(String.valueOf(status));
    }
}
