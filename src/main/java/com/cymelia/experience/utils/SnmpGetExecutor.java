/*
 * Runs one SNMP GET as an executor task and reports the outcome to a listener. run hands its
 * varargs to callSnmpGet, which reads a target label, the device IP, the OID and an optional
 * boolean for the SnmpClient request, then stores the map SnmpClient returns. The listener is
 * notified from the finally block, so exceptions also end in a callback. The result is a success
 * only when the map holds at least one entry besides the optional injected IP entry; otherwise it
 * is a failure with the communication error string resource.
 */
package com.cymelia.experience.utils;

import com.cymelia.experience.R;
import com.cymelia.experience.deviceconfiguration.SnmpClient;
import com.cymelia.experience.ui.utils.LogUtils;

import java.util.Map;

/**
 * Snmp Get Executor class
 *
 */
public class SnmpGetExecutor extends ExecutorTask {

    /**
     * Callback pair for one GET; the int in the failure callback is a string resource id, and
     * target is the label passed as the first execute parameter.
     */
    public interface SnmpGetResponseListener {
        void onGetSNMPRequestSuccess(String target, Map<String, String> response);
        void onGetSNMPRequestFailed(String target, int errorRedRID);
    }

    /**
     * Label echoed back to the listener so one listener can tell several requests apart.
     */
    private String targetWalk;
    /**
     * When true, the device IP is added to the response under "deviceIPAddress", which changes how
     * the result size is judged in the finally block.
     */
    private boolean shouldReturnIpAddress = false;

    private final SnmpGetResponseListener snmpGetResponseListener;
    /**
     * Passed to SnmpClient on each call; "0" unless the second constructor supplies another value.
     */
    private String defaultValue = "0";
    /**
     * Kept as a field so the finally block can still read it after an exception; it stays null if
     * the call fails before assignment.
     */
    private Map<String, String> snmpResponseList;
    private static final String TAG = "SNMP_EXECUTOR_GET";

    public SnmpGetExecutor(SnmpGetResponseListener snmpGetResponseListener) {
        this.snmpGetResponseListener = snmpGetResponseListener;
    }

    public SnmpGetExecutor(SnmpGetResponseListener snmpGetResponseListener, String defaultValue) {
        this.snmpGetResponseListener = snmpGetResponseListener;
        this.defaultValue = defaultValue;
    }

    public void setShouldReturnIPAddress(boolean shouldReturnIpAddress) {
        this.shouldReturnIpAddress = shouldReturnIpAddress;
    }

    @Override
    public void run(Object... params) {
        callSnmpGet(params);
    }

    private void callSnmpGet(Object...params){
        try {
            targetWalk = (String) params[0];
            String deviceIpAddress = (String) params[1];
            String targetOID = (String) params[2];

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "inside SNMP get executer with ip-address : " + deviceIpAddress +
                    ", target oid : " + targetOID + ", target walk :" + targetWalk);

            // The fourth parameter is optional, so three-argument calls keep the default of true.
            boolean shouldSetSnmpCommunicatorToP1287 = true;
            if (params.length > 3) {
                shouldSetSnmpCommunicatorToP1287 = (boolean) params[3];
            }

            SnmpClient snmpClient = new SnmpClient(defaultValue);

            snmpResponseList = snmpClient.snmpGetCall(deviceIpAddress, targetOID, shouldSetSnmpCommunicatorToP1287);

            if(shouldReturnIpAddress){
                // This entry counts toward the map size, which is why a one-entry map is treated
                // as a failure when the flag is set.
                snmpResponseList.put("deviceIPAddress", deviceIpAddress);
            }
        } catch (Exception ex) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "exception: " + ex.getMessage());
        } finally {
            if (snmpResponseList != null && !snmpResponseList.isEmpty()) {
                // only the added IP address entry means the device gave no value
                if(snmpResponseList.size() == 1 && shouldReturnIpAddress){
                    snmpGetResponseListener.onGetSNMPRequestFailed(targetWalk, R.string.SDE_COMMUNICATION_ERROR);
                } else {
                    snmpGetResponseListener.onGetSNMPRequestSuccess(targetWalk, snmpResponseList);
                }
            } else {
                // A null or empty map, for example after a cast or client exception, is reported
                // as a failure.
                snmpGetResponseListener.onGetSNMPRequestFailed(targetWalk, R.string.SDE_COMMUNICATION_ERROR);
            }
        }
    }
}
