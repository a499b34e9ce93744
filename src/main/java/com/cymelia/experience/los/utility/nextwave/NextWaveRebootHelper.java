/*
 * Sends one SNMP set to the printer at the given address and forwards its outcome to an
 * OIDResultListener. setReboot builds a PDU with a single binding of the integer 4 and sends it
 * with the "private" community under the request code "target_reboot". The set listener passes
 * that code back on success or failure.
 */
package com.cymelia.experience.los.utility.nextwave;

import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.ui.utils.LogUtils;

import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class NextWaveRebootHelper {
    private static final String TAG = "NXT_REBOOT_HELPER";
    private final OIDResultListener listener;
    private final String printerIPAddress;
    private static final String TARGET_REBOOT = "target_reboot";

    public NextWaveRebootHelper(String ipAddress, OIDResultListener listener) {
        this.printerIPAddress = ipAddress;
        this.listener = listener;
    }

    public void setReboot() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "setReboot() method started");
        PDU pdu;
        String requestCode;
        VariableBinding varBinding;

        pdu = new PDU();
        varBinding = new VariableBinding();
        varBinding.setOid(new OID("1.3.6.1.2.1.43.5.1.1.3.1"));
        varBinding.setVariable(new Integer32(4));
        pdu.add(varBinding);

        requestCode = TARGET_REBOOT;

        // The request code given here is what the listener receives back as requestCode, so
        // OIDResultListener callers can tell this set apart from others.
        SnmpSetWrapper snmpSetWrapper = new SnmpSetWrapper(requestCode, this.printerIPAddress, "private", setResponseListener, pdu);
        snmpSetWrapper.execute();
    }

    SnmpSetWrapper.SnmpSetResponseListener setResponseListener = new SnmpSetWrapper.SnmpSetResponseListener() {
        @Override
        public void onSetSNMPRequestSuccess(String requestCode) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "setReboot() method success. Request code: "+ requestCode);
            // Success carries 0 as the second argument; the failure branch below passes the error
            // code from SnmpSetWrapper through unchanged.
            listener.onSetOIDSuccess(requestCode, 0);
        }

        @Override
        public void onSetSNMPRequestFailed(String requestCode, int errorCode) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "setReboot() method Failed. Request code: "+ requestCode);
            listener.onSetOIDFailure(requestCode, errorCode);
        }
    };
}
