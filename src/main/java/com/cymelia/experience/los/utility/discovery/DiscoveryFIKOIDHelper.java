/*
 * Sends a list of key strings to a printer one at a time as SNMP set requests. Each request
 * carries three bindings: a fixed integer, a text value built around the key, and the admin
 * password. The executor's callbacks drive the sequence: the next key is sent only from the
 * callback for the previous one, so the list is walked strictly in order. Keys whose set failed
 * collect in failedFikKeys. After the last position, the listener is told success unless every key
 * failed.
 */
package com.cymelia.experience.los.utility.discovery;

import com.cymelia.experience.deviceconfiguration.SnmpClient;
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.SnmpSetExecutor;

import java.util.ArrayList;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

public class DiscoveryFIKOIDHelper implements SnmpClient.SnmpRequestListener {

    private static final String TAG = "FIK_HELPER_DISCOVERY";
    /**
     * Request code handed to the executor and written into the log lines; it is the same for every
     * key.
     */
    public static final String TARGET_FIK = "target_FIK";

    private final LOSResponseListener listener;
    private List<String> fikKeysList = new ArrayList<>();
    private String adminPassword, communityString, requestCode;
    private final String printerIPAddress;

    /**
     * Keys whose set failed, without duplicates; it is never cleared here, so it spans every
     * setFikKeys call on the same instance.
     */
    private final ArrayList<String> failedFikKeys = new ArrayList<>();

    public DiscoveryFIKOIDHelper(String printerIPAddress, LOSResponseListener listener) {
        this.listener = listener;
        this.printerIPAddress = printerIPAddress;
    }

    /**
     * Stores the credentials used by every later request and starts the chain at position 0; the
     * list must hold at least one key because its first element is read at once.
     */
    public void setFikKeys(String requestCode, List<String> fikKeysList, String adminPassword, String communityString) {
        this.fikKeysList = fikKeysList;
        this.adminPassword = adminPassword;
        this.communityString = communityString;
        this.requestCode = requestCode;
        sendEachFikKey(fikKeysList.get(0), 0);
    }

    /**
     * pos travels through the executor and back into the callbacks, which is how they know which
     * key a response belongs to.
     */
    private void sendEachFikKey(String fiKey, int pos) {
        VariableBinding v1 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"), new Integer32(14));
        VariableBinding v2 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"), new OctetString("TP=featureInstallationKey:VL=" + fiKey + ":"));
        VariableBinding v3 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"), new OctetString(adminPassword));
        PDU pdu = new PDU();
        pdu.add(v1);
        pdu.add(v2);
        pdu.add(v3);
        new SnmpSetExecutor(this).execute(TARGET_FIK, printerIPAddress, pdu, communityString, pos);
    }

    @Override
    public void onRequestSuccess(int pos) {
        // Advances while positions remain; with 3 keys, a success at pos 2 ends the chain and
        // reports success with whatever failures earlier keys left behind.
        if (pos < fikKeysList.size() - 1) {
            sendEachFikKey(fikKeysList.get(pos + 1), pos + 1);
        } else {
            if (listener != null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "set response " + TARGET_FIK);

                listener.onLosSetSuccess(requestCode, failedFikKeys);
            }
        }
    }

    /**
     * Records the failed key, then continues exactly as on success, so one bad key does not stop
     * the rest.
     */
    @Override
    public void onRequestFailed(String requestType, int errorResId, int pos) {
        if (!failedFikKeys.contains(fikKeysList.get(pos)))
            failedFikKeys.add(fikKeysList.get(pos));

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "set response failed for" + TARGET_FIK + " for fik key " + fikKeysList.get(pos));
        if (pos < fikKeysList.size() - 1) {
            sendEachFikKey(fikKeysList.get(pos + 1), pos + 1);
        } else {
            if (listener != null) {
                // Failure is reported only when the failed count equals the list size; with 3 keys
                // and 1 failure, onLosSetSuccess still fires with a one-element list.
                if (fikKeysList.size() == failedFikKeys.size())
                    listener.onLosSetFailure(requestCode, failedFikKeys);
                else
                    listener.onLosSetSuccess(requestCode, failedFikKeys);
            }
        }
    }
}
