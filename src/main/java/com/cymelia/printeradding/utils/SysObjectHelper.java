/*
 * Reads a device's sysObjectID.0 value over SNMP and forwards the result to a SysObjectListener.
 * Unlike SysDescHelper it is not a singleton, so each instance holds its own listener, which every
 * getSysObject call replaces.
 */
package com.cymelia.printeradding.utils;

import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.interfaces.SysObjectListener;

import java.util.Map;

public class SysObjectHelper {

    public static final String TARGET_SYS_OBJECT_OID = "1.3.6.1.2.1.1.2.0";
    private static final String TARGET_SYS_OBJECT = "target_sys_obj";
    private SysObjectListener sysObjectListener;

    public SysObjectHelper() {

    }

    public void getSysObject(String deviceIP, SysObjectListener sysObjectListener) {
        this.sysObjectListener = sysObjectListener;
        SnmpGetExecutor sysObjectReadExecutor = new SnmpGetExecutor(snmpGetResponseListener);
        // The IP flag adds "deviceIPAddress" to the map, which is why the success branch below
        // needs more than one entry.
        sysObjectReadExecutor.setShouldReturnIPAddress(true);
        sysObjectReadExecutor.execute(TARGET_SYS_OBJECT, deviceIP, TARGET_SYS_OBJECT_OID);
    }

    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String targetWalk, Map<String, String> response) {
            // There are three cases by size. More than one entry is the OID value plus the IP and
            // succeeds if the tag matches. Exactly one entry goes to the failure callback with
            // response.get(0) as its first argument. A null or empty map fails with null.
            if (response != null && response.size() > 1) {
                if (TARGET_SYS_OBJECT.equals(targetWalk)) {
                    sysObjectListener.sysObjectSuccess(response);
                }
            } else if (response != null && response.size() > 0) {
                sysObjectListener.sysObjectFailure(response.get(0), R.string.SDE_COMMUNICATION_ERROR);
            } else {
                sysObjectListener.sysObjectFailure(null, R.string.SDE_COMMUNICATION_ERROR);
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String targetWalk, int msg) {
            // Executor failures pass on its message resource and no value.
            sysObjectListener.sysObjectFailure(null, msg);
        }
    };

}
