/*
 * Fetches a device's sysDescr value (the standard SNMP OID 1.3.6.1.2.1.1.1.0) and passes the
 * result to a SysDescListener. getSysDesc stores the listener and starts a GET executor with the
 * IP flag set. A successful response therefore also contains the "deviceIPAddress" entry, and a
 * reply holding nothing else already arrives as a failure. The inner listener forwards success or
 * failure to the stored listener.
 */
package com.cymelia.experience.utils;

import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.SysDescListener;

import java.util.Map;

public class SysDescHelper {

    public static final String TARGET_SYS_DESC_OID = "1.3.6.1.2.1.1.1.0";
    private static final String TARGET_SYS_DESC = "target_sys_desc";

    private SnmpGetExecutor sysDescReadExecutor;
    private SysDescListener sysDescListener;

    private SysDescHelper() {
    }

    /**
     * Returns a new helper on every call, so each caller keeps its own listener and executor.
     */
    public static SysDescHelper getInstance() {
        return new SysDescHelper();
    }

    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String target, Map<String, String> response) {
            if (response != null && response.size() > 0) {
                // A success carrying another target label is dropped without calling either
                // listener method.
                if (TARGET_SYS_DESC.equals(target)) {
                    sysDescListener.sysDescSuccess(response);
                }
            } else {
                sysDescListener.sysDescFailure(R.string.SDE_COMMUNICATION_ERROR);
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String target, int errorRedRID) {
            sysDescListener.sysDescFailure(errorRedRID);
        }
    };

    public void getSysDesc(String printerAddr, SysDescListener sysDescListener) {
        this.sysDescListener = sysDescListener;
        sysDescReadExecutor = new SnmpGetExecutor(snmpGetResponseListener);
        sysDescReadExecutor.setShouldReturnIPAddress(Boolean.TRUE);
        sysDescReadExecutor.execute(TARGET_SYS_DESC, printerAddr, TARGET_SYS_DESC_OID);
    }

    /**
     * Executor from the latest getSysDesc call, or null if that method has not been called.
     */
    public SnmpGetExecutor getSysDescReadExecutor() {
        return sysDescReadExecutor;
    }
}
