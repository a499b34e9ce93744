/*
 * Sends a Wi-Fi configuration to a device over SNMP v2c as a chain of PDUs, one request at a time,
 * and reports the overall outcome to a WifiOidListener. oidConstruction builds the target and the
 * PDU list (SSID, then encryption, then password) and sends the first PDU. Each success callback
 * sends the next PDU after a one-second pause, and the last one triggers onConfigurationSuccess.
 * On a failure the whole chain restarts from the first PDU after five seconds, up to three times,
 * before onConfigurationFailure is called. The PDU list and retry count are shared across these
 * callbacks.
 */
package com.cymelia.experience.deviceconfiguration;

import com.cymelia.experience.ui.listener.WifiOidListener;
import com.cymelia.experience.ui.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;

public class WifiOid implements SnmpClient.SnmpRequestListener {
    /**
     * The list order is the send order; a PDU's index is passed to SnmpClient and comes back in
     * the callbacks to say which request finished.
     */
    private final List<PDU> pdus = new ArrayList<>();
    private final static String TAG = "WifiOid_SNMP_listener";
    private String community, wifiName, password, address, hrDeviceIndex;
    /**
     * Counts whole-chain restarts and is never reset here, so a reused instance keeps its earlier
     * count.
     */
    private int retryCount = 0;
    private CommunityTarget communityTarget;
    private final WifiOidListener wifiConfigurationListener;

    public WifiOid(WifiOidListener wifiConfigurationListener) {
        this.wifiConfigurationListener = wifiConfigurationListener;
    }

    /**
     * Appends to pdus instead of replacing it, so the list must be empty on entry; the retry path
     * clears it before calling again.
     */
    public void oidConstruction(String targetHostAddress, String communityName,
                                String wifiName, String password, String HrDeviceIndex) {
        this.address = targetHostAddress;
        this.community = communityName;
        this.wifiName = wifiName;
        this.password = password;
        this.hrDeviceIndex = HrDeviceIndex;

        communityTarget = new CommunityTarget();
        communityTarget.setCommunity(new OctetString(communityName));
        communityTarget.setVersion(SnmpConstants.version2c);
        // Port 161 is the standard SNMP agent port.
        communityTarget.setAddress(new UdpAddress(targetHostAddress + "/161"));
        // These SNMP-level retries and timeouts apply to each single request and are separate from
        // the chain restarts counted by retryCount.
        communityTarget.setRetries(1);
        communityTarget.setTimeout(4000);

        SSIDOid ssid = new SSIDOid(wifiName, HrDeviceIndex);
        EncryptionOid encryption = new EncryptionOid(HrDeviceIndex);
        PasswordOid password1 = new PasswordOid(password, HrDeviceIndex);

        pdus.addAll(ssid.getPdu());
        pdus.addAll(encryption.getPdu());
        pdus.addAll(password1.getPdu());

        //send firstPdu

        SnmpClient snmpClient = new SnmpClient(WifiOid.this);
        snmpClient.makeRequest(pdus.get(0), communityTarget, 0);
    }

    @Override
    public void onRequestSuccess(int pduIndex) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP Request success for Wifi-Configuration:" + pduIndex);
        if (pdus.size() - 1 != pduIndex) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            } finally {
                SnmpClient snmpClient = new SnmpClient(WifiOid.this);
                pduIndex = pduIndex + 1;
                snmpClient.makeRequest(pdus.get(pduIndex), communityTarget, pduIndex);
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP Request Completed for Wifi-Configuration");
            wifiConfigurationListener.onConfigurationSuccess();
        }
    }

    @Override
    public void onRequestFailed(String errorMessage, int requestType, int pduIndex) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onRequestFailed: ");

        // Because retryCount starts at 0 and must be below 3, there are at most three restarts, or
        // four attempts in total. Each restart resends from the first PDU, not from the one that
        // failed.
        if (retryCount < 3 && address != null && community != null && password != null && wifiName != null && hrDeviceIndex != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Retrying network request after one failure");
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            } finally {
                // Clearing is required because oidConstruction appends the PDUs again.
                pdus.clear();
                retryCount++;
                oidConstruction(address, community, wifiName, password, hrDeviceIndex);
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "network request failed after one retry");
            // propagate the error to ui
            wifiConfigurationListener.onConfigurationFailure(errorMessage);
        }
    }
}
