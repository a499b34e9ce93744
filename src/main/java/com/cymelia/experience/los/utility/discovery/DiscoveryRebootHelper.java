/*
 * Sends one SNMP set request to a printer, a single integer binding written with a fixed community
 * string. The outcome goes to an OIDResultListener under the request code "target_reboot".
 * setReboot only builds and dispatches the request; the result arrives later in
 * setResponseListener, which logs it and forwards it.
 */
package com.cymelia.experience.los.utility.discovery;

import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.ui.utils.LogUtils;

import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class DiscoveryRebootHelper {

    private final String printerIPAddress;
    private final OIDResultListener listener;
    private static final String TAG = "DISC_REBOOT_HELPER";
    private static final String TARGET_REBOOT = "target_reboot";


    public DiscoveryRebootHelper(String printerIPAddress, OIDResultListener listener) {
        this.printerIPAddress = printerIPAddress;
        this.listener = listener;
    }

    /**
     * Each call builds a fresh PDU and wrapper, so repeated calls send separate requests.
     */
    public void setReboot() {

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "setReboot() method started");

        PDU pdu = new PDU();
        VariableBinding vb = new VariableBinding();
        vb.setOid(new OID("1.3.6.1.2.1.43.5.1.1.3.1"));
        vb.setVariable(new Integer32(4));
        pdu.add(vb);
        new SnmpSetWrapper(TARGET_REBOOT, printerIPAddress, "private", setResponseListener, pdu).execute();
    }

    /**
     * listener is used without a null check, so it must be non-null by the time a response
     * arrives; success always passes 0 as the second argument.
     */
    SnmpSetWrapper.SnmpSetResponseListener setResponseListener = new SnmpSetWrapper.SnmpSetResponseListener() {
        @Override
        public void onSetSNMPRequestSuccess(String requestCode) {

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "setReboot() method success. Request code: " + requestCode);
            listener.onSetOIDSuccess(requestCode, 0);
        }

        @Override
        public void onSetSNMPRequestFailed(String requestCode, int errorResId) {

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "setReboot() method Failed. Request code: " + requestCode);
            listener.onSetOIDFailure(requestCode, errorResId);
        }
    };
}
