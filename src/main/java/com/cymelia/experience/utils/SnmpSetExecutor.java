/*
 * Sends one SNMP request to a device over SNMPv2c on UDP port 161 as an executor task. run expects
 * a caller-built PDU at index 2, the device IP at index 1, the community string at index 3 and an
 * optional int command at index 4, which defaults to 0. The request and its listener are handed to
 * SnmpClient.makeRequest, so results reach the listener through SnmpClient; exceptions raised here
 * are only logged.
 */
package com.cymelia.experience.utils;

import com.cymelia.experience.deviceconfiguration.SnmpClient;
import com.cymelia.experience.ui.utils.LogUtils;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;

public class SnmpSetExecutor extends ExecutorTask {

    private static final String TAG = "SnmpSet";
    /**
     * Per-request timeout in milliseconds, used with one retry; set it before execute for it to
     * apply.
     */
    private int communityTargetTimeOut = 2000;
    private final SnmpClient.SnmpRequestListener snmpRequestListener;

    public SnmpSetExecutor(SnmpClient.SnmpRequestListener snmpRequestListener) {
        this.snmpRequestListener = snmpRequestListener;
    }

    public void setCommunityTargetTimeOut(int timeOutMilliSeconds){
        communityTargetTimeOut = timeOutMilliSeconds;
    }

    @Override
    public void run(Object... params) {
        callSnmpSet(params);
    }

    private void callSnmpSet(Object...params){
        try {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP Set triggered");

            // Index 0 is not read, so callers keep the same parameter layout as the GET and walk
            // executors.
            String deviceIp = (String) params[1];
            PDU pdu = (PDU) params[2];
            // Despite its name this value is used as the community string of the target.
            String commandName = (String) params[3];

            int snmpCommand = 0;
            if (params.length > 4) {
                snmpCommand = (int) params[4];
            }

            CommunityTarget target = new CommunityTarget();
            target.setCommunity(new OctetString(commandName));
            target.setVersion(SnmpConstants.version2c);
            target.setAddress(new UdpAddress(deviceIp + "/161"));
            target.setRetries(1);
            target.setTimeout(communityTargetTimeOut);

            new SnmpClient(snmpRequestListener).makeRequest(pdu, target, snmpCommand);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on callSnmpSet(). Message: " + e.getMessage());
        }
    }
}
