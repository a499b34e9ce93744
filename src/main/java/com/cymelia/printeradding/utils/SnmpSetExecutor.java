/*
 * Builds an SNMPv2c community target from the arguments and hands a caller-built PDU to
 * SnmpClient.makeRequest, whose SnmpRequestListener receives the response. Exceptions, including
 * bad argument casts, are only logged, so in that case the listener hears nothing from this class.
 */
package com.cymelia.printeradding.utils;

import com.cymelia.printeradding.deviceconfiguration.SnmpClient;
import com.cymelia.printeradding.ui.utils.LogUtils;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;

public class SnmpSetExecutor extends ExecutorTask {

    private static final String TAG = "SnmpSet";
    private final SnmpClient.SnmpRequestListener snmpRequestListener;

    public SnmpSetExecutor(SnmpClient.SnmpRequestListener snmpRequestListener) {
        this.snmpRequestListener = snmpRequestListener;
    }

    @Override
    public void run(Object... args) {
        callSnmpSet(args);
    }

    private void callSnmpSet(Object... args) {
        try {
            LogUtils.log(TAG,  new Throwable().getStackTrace()[0].getLineNumber(), "SNMP Set triggered");
            // args[0] is not read. The arguments are the IP at 1, the PDU at 2, the community at 3
            // and an optional int call ID at 4, which defaults to 0 and is passed through to
            // makeRequest.
            String ipAddress = (String) args[1];
            PDU pdu = (PDU) args[2];
            String community = (String) args[3];
            int snmpCallID = 0;
            if(args.length > 4){
                snmpCallID = (int) args[4];
            }

            CommunityTarget communityTarget = new CommunityTarget();
            communityTarget.setCommunity(new OctetString(community));
            communityTarget.setVersion(SnmpConstants.version2c);
            // The "/161" suffix is SNMP4J's address/port form and targets the standard SNMP agent
            // port.
            communityTarget.setAddress(new UdpAddress(ipAddress + "/161"));
            // One retry with a 2000 ms timeout allows up to two attempts, so an unreachable device
            // takes roughly 4 seconds to time out.
            communityTarget.setRetries(1);
            communityTarget.setTimeout(2000);//Timeout Milliseconds
            new SnmpClient(snmpRequestListener).makeRequest(pdu, communityTarget, snmpCallID);
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.logError(TAG,  new Throwable().getStackTrace()[0].getLineNumber(), "Exception on callSnmpSet(). Message: " + e.getMessage());
        }
    }
}
