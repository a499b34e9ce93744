/*
 * Reads a device's sysDescr.0 value over SNMP through a process-wide singleton and forwards the
 * result to a SysDescListener. Each getSysDesc call creates a new SnmpGetExecutor with the IP flag
 * on, so a successful map holds the description plus "deviceIPAddress". The listener is one shared
 * field, so the answer to a call that is still pending goes to the listener of the latest call.
 */
package com.cymelia.printeradding.utils;

import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.interfaces.SysDescListener;

import java.util.Map;

public class SysDescHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SysDescHelper INSTANCE = null;

    public static final String TARGET_SYS_DESC_OID = "1.3.6.1.2.1.1.1.0";
    private static final String TARGET_SYS_DESC = "target_sys_desc";

    private SnmpGetExecutor sysDescReadExecutor;
    private SysDescListener sysDescListener;

    private SysDescHelper(){

    }

    public static SysDescHelper getInstance() {
        if (INSTANCE == null){
            synchronized(SysDescHelper.class){
                if (INSTANCE == null) {
                    INSTANCE = new SysDescHelper();
                }
            }
        }
        return(INSTANCE);
    }

    public void getSysDesc(String deviceIP, SysDescListener sysDescListener){
        this.sysDescListener = sysDescListener;
        sysDescReadExecutor = new SnmpGetExecutor(snmpGetResponseListener);
        sysDescReadExecutor.setShouldReturnIPAddress(true);
        sysDescReadExecutor.execute(TARGET_SYS_DESC, deviceIP, TARGET_SYS_DESC_OID);

    }

    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String targetWalk, Map<String, String> response) {
            // A tag other than TARGET_SYS_DESC produces no callback at all, and a null or empty
            // map is reported as a communication error.
            if (response != null && response.size() > 0) {
                if (TARGET_SYS_DESC.equals(targetWalk)) {
                    sysDescListener.sysDescSuccess(response);
                }
            } else {
                sysDescListener.sysDescFailure(R.string.SDE_COMMUNICATION_ERROR);
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String targetWalk, int msg) {
            sysDescListener.sysDescFailure(msg);
        }
    };

    /**
     * Returns the executor from the most recent getSysDesc call, or null before the first call.
     */
    public SnmpGetExecutor getSysDescReadExecutor(){
        return sysDescReadExecutor;
    }
}
