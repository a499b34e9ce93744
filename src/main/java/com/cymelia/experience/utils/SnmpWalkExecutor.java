/*
 * Runs an SNMP walk under a root OID as an executor task and hands the ordered results to a
 * listener. callSnmpWalk reads a target label, the device IP, the root OID and a required int
 * sleepCommand, which it passes to SnmpClient.snmpWalkCall. The finally block classifies the
 * result. A null map is a failure with the communication error resource. A single entry keyed with
 * "error_code" and the value 1701 is a failure with -1. Any other map, including an empty one, is
 * a success.
 */
package com.cymelia.experience.utils;

import com.cymelia.experience.R;
import com.cymelia.experience.deviceconfiguration.SnmpClient;
import com.cymelia.experience.ui.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SnmpWalkExecutor extends ExecutorTask {

    public interface SnmpWalkResponseListener{
        void onResponseReceived(String target, LinkedHashMap<String, String> response);
        void onResponseFailed(String target, int errorRId);
    }

    private String targetWalk;
    private final SnmpWalkResponseListener snmpWalkResponseListener;
    /**
     * LinkedHashMap keeps the entries in the order the walk returned them.
     */
    private LinkedHashMap<String, String> snmpResponseList;
    private static final String TAG = "SNMP_WALK_EXECTING_CLASS";

    public SnmpWalkExecutor(SnmpWalkResponseListener listener){
        this.snmpWalkResponseListener = listener;
    }

    @Override
    public void run(Object... params) {
        callSnmpWalk(params);
    }

    private void callSnmpWalk(Object...params){
        try{
            targetWalk = (String) params[0];
            String deviceIpAddress = (String) params[1];
            String targetOID = (String) params[2];
            // Index 3 is required; if it is missing or not an Integer, the exception is caught and
            // the null map leads to the failure callback.
            int sleepCommand = (int) params[3];

            snmpResponseList = new SnmpClient().snmpWalkCall(deviceIpAddress, targetOID, sleepCommand);
        }catch (Exception ex){
            ex.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP Walk Exception: " + ex.getMessage());
        }finally {
            if (snmpResponseList != null) {
                // Only a one-entry map can carry the error marker; a larger map is always
                // delivered as data.
                if (snmpResponseList.size() == 1) {
                    // a single "error_code" entry with value 1701 marks a failed walk
                    List<String> errorCodes = new ArrayList<>(snmpResponseList.keySet());
                    String errorMessage = snmpResponseList.get(errorCodes.get(0));
                    if (errorMessage != null && errorCodes.get(0).contains("error_code") && Integer.parseInt(errorMessage) == 1701) {
                        // The error id here is -1, not a string resource, so listeners must not
                        // look it up as a resource.
                        snmpWalkResponseListener.onResponseFailed(targetWalk, -1);
                    } else {
                        snmpWalkResponseListener.onResponseReceived(targetWalk, snmpResponseList);
                    }
                } else {
                    // An empty map also lands here and is reported as a successful walk with no
                    // values.
                    snmpWalkResponseListener.onResponseReceived(targetWalk, snmpResponseList);
                }
            } else {
                snmpWalkResponseListener.onResponseFailed(targetWalk, R.string.SDE_COMMUNICATION_ERROR);
            }
        }
    }
}
