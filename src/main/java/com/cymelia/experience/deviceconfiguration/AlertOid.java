/*
 * Sends one integer value, bound to a caller-given OID, to a device over SNMP v2c and reports the
 * outcome to an optional listener. createOIDRequest builds a community target and a PDU with a
 * single binding, then hands both to a new SnmpClient with this object as its callback. The client
 * then calls onRequestSuccess or onRequestFailed, and each relays to the listener and logs.
 */
package com.cymelia.experience.deviceconfiguration;

import com.cymelia.experience.ui.utils.LogUtils;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;

public class AlertOid implements SnmpClient.SnmpRequestListener {

    public static final String ALERT_LANGUAGE_OID = "1.3.6.1.2.1.43.5.1.1.2.1";

    private static final String TAG = "ALERT_LANGUAGE_CONFIGURATION";

    /**
     * May be null. Both callbacks check it first, so without a listener the results are only
     * logged.
     */
    private final AlertOidListener alertOidListener;

    private CommunityTarget communityTarget;

    private String targetOid;
    private String targetValue;

    public AlertOid(AlertOidListener alertOidListener) {
        this.alertOidListener = alertOidListener;
    }

    public void createOIDRequest(String deviceIp, String deviceRoCommunity, String targetOid, int targetValue) {
        // A new target is built on every call and replaces the previous one in the field.
        communityTarget = new CommunityTarget();
        communityTarget.setCommunity(new OctetString(deviceRoCommunity));
        communityTarget.setVersion(SnmpConstants.version2c);
        communityTarget.setAddress(new UdpAddress(deviceIp + "/" + 161));
        // One retry and a 2000 ms timeout, so a device that does not answer is given up to two
        // attempts.
        communityTarget.setRetries(1);
        communityTarget.setTimeout(2000);
        PDU pdu = this.getAlertsLanguagePDU(targetOid, targetValue);
        SnmpClient snmpClient = new SnmpClient(this);
        // Request category 0 is passed along; both callbacks receive it but do not read it.
        snmpClient.makeRequest(pdu, communityTarget, 0);
    }

    @Override
    public void onRequestSuccess(int requestCategory) {
        if(alertOidListener != null) {
            alertOidListener.onAlertConfigurationPushSuccess();
        }
        // Frame 0 of a new Throwable is this method, so the logged number is this statement's
        // source line.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onRequestSuccess: ");
    }

    @Override
    public void onRequestFailed(String reason, int requestCategory, int statusCode) {
        if(alertOidListener != null) {
            alertOidListener.onAlertConfigurationPushFailed(reason);
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onRequestFailed: ");
    }

    private PDU getAlertsLanguagePDU(String targetOid, int targetValue) {
        PDU pdu = new PDU();
        VariableBinding alertsLanguageVarBind = new VariableBinding();
        alertsLanguageVarBind.setOid(new OID(targetOid));
        // The value is wrapped as a 32-bit signed integer, and this is the PDU's only binding.
        alertsLanguageVarBind.setVariable(new Integer32(targetValue));
        pdu.add(alertsLanguageVarBind);
        return pdu;
    }

    public interface AlertOidListener {
        void onAlertConfigurationPushFailed(String msg);
        void onAlertConfigurationPushSuccess();
    }
}
