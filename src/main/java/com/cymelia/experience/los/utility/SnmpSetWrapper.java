/*
 * Sends a list of SNMP SET PDUs to one device, one after another, each through a new
 * SnmpSetExecutor, and gives a SnmpSetResponseListener one success or failure report when the list
 * ends. execute sends the first PDU. The SnmpClient callbacks receive the index of the PDU just
 * finished and start the next one, so that index is the progress carried between calls. A failure
 * does not stop the sequence but is remembered, and the final report is a failure if any PDU
 * failed. Two static helpers format an OI/OV pair string and choose the admin password to send.
 */
package com.cymelia.experience.los.utility;

import android.content.Context;

import com.cymelia.experience.deviceconfiguration.SnmpClient;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.experience.utils.SnmpSetExecutor;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.smi.VariableBinding;

public class SnmpSetWrapper implements SnmpClient.SnmpRequestListener {

    private static final String TAG = "TAG_FOR_SNMP_SET_HELPER";
    private final String ipAddress;
    private final String community;
    private final String requestCode;
    private final SnmpSetResponseListener snmpSetResponseListener;
    /**
     * Filled only from the constructor varargs; execute reads index 0, so with no PDUs it throws
     * IndexOutOfBoundsException.
     */
    private final List<PDU> pduList = new ArrayList<>();
    /**
     * Passed to each executor when it is created, so a change mid-sequence applies from the next
     * PDU on.
     */
    private int communityTargetTimeOut = 2000;
    /**
     * Error status of the last PDU that failed, or null while every PDU has succeeded.
     */
    private Integer failedErrorCode = null;

    public SnmpSetWrapper(String requestCode, String ipAddress, String community,
                          SnmpSetResponseListener snmpSetResponseListener, PDU... pdus) {
        this.requestCode = requestCode;
        this.ipAddress = ipAddress;
        this.community = community;
        this.snmpSetResponseListener = snmpSetResponseListener;
        // With null or zero PDUs the list stays empty.
        if (pdus != null && pdus.length > 0) {
            this.pduList.clear();
            Collections.addAll(this.pduList, pdus);
        }
    }

    public void setCommunityTargetTimeOut(int communityTargetTimeOut) {
        this.communityTargetTimeOut = communityTargetTimeOut;
    }

    public void execute() {
        // If the address, request code or community is null, nothing is sent and the listener is
        // never called.
        if (!(null == ipAddress || null == requestCode || null == community)) {
            SnmpSetExecutor setExecutor = new SnmpSetExecutor(this);
            setExecutor.setCommunityTargetTimeOut(this.communityTargetTimeOut);
            // Later PDUs are sent with their index, which returns as currentCommand and drives the
            // chain.
            setExecutor.execute(requestCode, ipAddress, pduList.get(0), community);
        }
    }

    /**
     * Sets the timeout to 4000 before sending; the value stays for the rest of the sequence and
     * for later execute calls on this object.
     */
    public void executeWithLongCommunityTimeout() {
        if (!(null == ipAddress || null == requestCode || null == community)) {
            // Overriding target community timeout.
            this.communityTargetTimeOut = 4000;
            SnmpSetExecutor setExecutor = new SnmpSetExecutor(this);
            setExecutor.setCommunityTargetTimeOut(this.communityTargetTimeOut);
            setExecutor.execute(requestCode, ipAddress, pduList.get(0), community);
        }
    }

    @Override
    public void onRequestSuccess(int currentCommand) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "SNMP Request success for CMD: " + currentCommand);
        // The reply is only logged here, and catching the exception keeps a logging error from
        // stopping the sequence.
        try {
            PDU responsePDU = pduList.get(currentCommand);
            for (VariableBinding vb : responsePDU.getVariableBindings()) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "SNMP SET completed for "+vb.getOid() + "\t\t for the value "+vb.getVariable());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception on SNMPSet Request: " + e.getMessage());
        }


        // With three PDUs: index 0 sends 1, index 1 sends 2, and index 2 notifies the listener,
        // with failure if an earlier PDU failed.
        if (currentCommand < pduList.size() - 1) {
            SnmpSetExecutor nextExecutor = new SnmpSetExecutor(this);
            nextExecutor.setCommunityTargetTimeOut(this.communityTargetTimeOut);
            nextExecutor.execute(requestCode, ipAddress, pduList.get(currentCommand + 1), community, currentCommand + 1);
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "SNMP SET completed for " + requestCode);
            // The last PDU succeeded, but an earlier failure still fails the whole sequence: if
            // PDU 0 failed with code 5 and PDU 1 succeeded, the listener receives failure 5.
            if (failedErrorCode != null) {
                snmpSetResponseListener.onSetSNMPRequestFailed(requestCode, failedErrorCode);
            } else {
                snmpSetResponseListener.onSetSNMPRequestSuccess(requestCode);
            }
        }
    }

    @Override
    public void onRequestFailed(String message, int errorCode, int currentCommand) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "SNMP SET request Failed: " + requestCode + "\nMessage: " + message +
                        "\ncurrentCommand: " + currentCommand);

        // A failure also moves on to the next PDU; it is kept, so the listener hears failure
        // after the last PDU even if that one succeeds.
        failedErrorCode = errorCode;
        // Only the latest failure's code is kept: if PDU 0 fails with 5 and PDU 1 with 7, the
        // listener receives 7.
        if (currentCommand < pduList.size() - 1) {
            SnmpSetExecutor nextExecutor = new SnmpSetExecutor(this);
            nextExecutor.setCommunityTargetTimeOut(this.communityTargetTimeOut);
            nextExecutor.execute(requestCode, ipAddress, pduList.get(currentCommand + 1), community, currentCommand + 1);
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "SNMP SET completed for " + requestCode);
            // The code reported is the one just stored in failedErrorCode.
            snmpSetResponseListener.onSetSNMPRequestFailed(requestCode, errorCode);
        }
    }

    /**
     * Called once when a sequence ends, with the request code given to the constructor.
     */
    public interface SnmpSetResponseListener {
        void onSetSNMPRequestSuccess(String requestCode);
        void onSetSNMPRequestFailed(String requestCode, int errorCode);
    }

    /**
     * Logs the pair and returns it with a trailing colon: oid 1.2 and value x give OI=1.2:OV=x:.
     */
    public static String getOIDValuePair(String oid, String value) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                String.format("OI=%s : OV=%s", oid, value));
        return "OI=" + oid + ":OV=" + value + ":";
    }

    /**
     * Uses the password stored in SecureVaultUtil for the device unless it equals
     * AdminPasswordModel.DEFAULT_PKEY. A null ipPassword becomes an empty string, and without a
     * device or device ID the stored value is never read.
     */
    public static String getCurrentPassword(Context context, LocalDeviceEntity selectedDevice,
                                            String ipPassword) {
        String password = ipPassword == null ? "" : ipPassword;
        if (null != selectedDevice && selectedDevice.getDeviceID() != null) {
            String localStoredPassword = SecureVaultUtil.getInstance().getDevicePKey(context,
                    SecureVaultUtil.getSecureKey(selectedDevice));
            if (!localStoredPassword.equals(AdminPasswordModel.DEFAULT_PKEY)) {
                password = localStoredPassword;
            }
        }
        return password;
    }
}
