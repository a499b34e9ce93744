/*
 * Runs one SNMP GET through SnmpClient as an ExecutorTask and reports the result map, keyed
 * however SnmpClient returns it, to SnmpGetResponseListener. With setShouldReturnIPAddress(true),
 * the target IP is added to the map under "deviceIPAddress", and a map holding only that entry
 * counts as a failure. Every exception is caught and logged. The finally block ensures the
 * listener gets exactly one callback per run, tagged with the caller's walk tag.
 */
package com.cymelia.printeradding.utils;

import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.deviceconfiguration.SnmpClient;
import com.cymelia.printeradding.ui.utils.LogUtils;

import java.util.Map;

/**
 * Arguments: args[0] target walk tag, args[1] IP, args[2] OID, and an optional args[3] boolean
 * that decodes hex values (SnmpClient's parseHex) and defaults to true. The request is always
 * a GET.
 */
public class SnmpGetExecutor extends ExecutorTask {

    private String targetWalk;
    private Map<String, String> snmpResponseList;
    private final SnmpGetResponseListener snmpGetResponseListener;
    /**
     * Must be set before execute; it decides both the extra map entry and the size-one failure
     * rule.
     */
    private boolean shouldReturnIpAddress = false;
    private static final String TAG = "SNMP_EXECUTOR_GET";

    /**
     * Handed to SnmpClient's constructor; it stays "0" unless the two-argument constructor is
     * used.
     */
    private String defaultValue = "0";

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
    public void run(Object... args) {
        callSnmpGet(args);
    }

    private void callSnmpGet(Object... args) {

        try {
            // Read first so the failure callback can still carry the tag if a later cast throws;
            // if this cast fails, the tag from an earlier run, or null, is reported.
            targetWalk = (String) args[0];
            String ip = (String) args[1];
            String oid = (String) args[2];

            LogUtils.log(TAG,  new Throwable().getStackTrace()[0].getLineNumber(), "inside SNMP get executer with ip-address : " + ip +
                    ", target oid : " + oid + ", target walk :" + targetWalk);

            boolean getNext = true;

            // The flag only decodes colon-separated hex values; pass false to keep them as hex.
            if (args.length > 3) {
                getNext = (boolean) args[3];
            }

            // If snmpGetCall returns null while the IP flag is on, put throws; the catch logs it,
            // and the finally reports failure because the map is null.
            snmpResponseList = new SnmpClient(defaultValue).snmpGetCall(ip, oid, getNext);
            if (shouldReturnIpAddress) {
                snmpResponseList.put("deviceIPAddress", ip);
            }

        } catch (Exception e) {
            LogUtils.logError(TAG,  new Throwable().getStackTrace()[0].getLineNumber(), "exception: "+e.getMessage());
        } finally {
            if (snmpResponseList != null && !snmpResponseList.isEmpty()) {
                // With the IP flag on, one entry means only deviceIPAddress is present. An empty
                // GET result plus the IP gives size 1 and fails, while one OID value plus the IP
                // gives size 2 and succeeds.
                if (snmpResponseList.size() == 1 && shouldReturnIpAddress)
                    snmpGetResponseListener.onGetSNMPRequestFailed(targetWalk, R.string.SDE_COMMUNICATION_ERROR);
                else
                    snmpGetResponseListener.onGetSNMPRequestSuccess(targetWalk, snmpResponseList);
            } else {
                snmpGetResponseListener.onGetSNMPRequestFailed(targetWalk, R.string.SDE_COMMUNICATION_ERROR);
            }
        }
    }

    public interface SnmpGetResponseListener {
        void onGetSNMPRequestSuccess(String targetWalk, Map<String, String> response);

        void onGetSNMPRequestFailed(String targetWalk, int msg);
    }
}
