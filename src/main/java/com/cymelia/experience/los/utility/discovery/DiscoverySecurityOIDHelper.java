/*
 * Reads one device setting over SNMP and sends an SNMP set that changes the device's admin
 * password. getUnit stores the caller's listener in a field and starts a get tagged
 * TARGET_CHANGE_PASSWORD, and the get callbacks hand the returned value, or the failure status, to
 * that stored listener. changeAdminPassword does not depend on the get. It builds a three-binding
 * PDU and sends it with the "private" community, with results going to a separate set listener.
 */
package com.cymelia.experience.los.utility.discovery;

import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.SnmpGetExecutor;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

public class DiscoverySecurityOIDHelper {
    private static final String TAG = "SECURITY_HELPER_NEXTWAVE";
    private OIDResultListener listener;
    public static final String TARGET_CHANGE_PASSWORD = "target_change_password";

    /**
     * Routes get results by their target tag. A null listener, an empty or null map, any other
     * tag, or a map without the requested OID all end without a callback.
     */
    SnmpGetExecutor.SnmpGetResponseListener responseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String target, Map<String, String> resultMap) {
            if (listener != null && !MapUtils.isEmpty(resultMap)) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Response received for " + target);
                if (target.equals(TARGET_CHANGE_PASSWORD)) {
                    if (resultMap.containsKey("1.3.6.1.4.1.253.8.53.13.2.1.6.1.296.2")) {
                        listener.onGetOIDSuccess(resultMap.get("1.3.6.1.4.1.253.8.53.13.2.1.6.1.296.2"), target);
                    }
                }
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String target, int status) {
            if (listener != null) {
                listener.onGetOIDFailure(target, status);
            }
            // The failure is logged whether or not a listener is set, unlike the success path,
            // which logs only when it goes on to handle the result.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Get response failed for " + target);
        }
    };

    private SnmpGetExecutor OIDReadExecutor;

    /**
     * Each call replaces the stored listener, so a response still pending from an earlier call is
     * delivered to the newest listener.
     */
    public void getUnit(String ipAddress, OIDResultListener listener) {
        this.listener = listener;
        OIDReadExecutor = new SnmpGetExecutor(responseListener);
        OIDReadExecutor.execute(TARGET_CHANGE_PASSWORD, ipAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.296.2");
    }

    /**
     * A null ipAddress returns without sending anything. The bindings go in a fixed order: an
     * Integer32 value, then an OctetString built by SnmpSetWrapper.getOIDValuePair from the new
     * password, then the current password as plain text.
     */
    public void changeAdminPassword(String newAdminPassword, String ipAddress, String currentAdminPassword) {
        if (ipAddress == null) {
            return;
        }
        VariableBinding vb1;
        vb1 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"), new Integer32(14));
        VariableBinding vb2 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"),
                new OctetString(SnmpSetWrapper.getOIDValuePair("1.3.6.1.4.1.253.8.53.5.2.1.7", newAdminPassword)));
        VariableBinding vb3 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"), new OctetString(currentAdminPassword));
        PDU pdu = new PDU();
        pdu.add(vb1);
        pdu.add(vb2);
        pdu.add(vb3);

        SnmpSetWrapper set = new SnmpSetWrapper(TARGET_CHANGE_PASSWORD, ipAddress, "private", setResponseListener, pdu);
        set.execute();
    }

    SnmpSetWrapper.SnmpSetResponseListener setResponseListener = new SnmpSetWrapper.SnmpSetResponseListener() {
        @Override
        public void onSetSNMPRequestSuccess(String target) {

        }

        @Override
        public void onSetSNMPRequestFailed(String target, int status) {

        }
    };
}
