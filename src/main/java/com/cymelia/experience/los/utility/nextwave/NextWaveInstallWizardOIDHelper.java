/*
 * Reads the install wizard state of a printer over SNMP and, when the helper is built with
 * stopConfiguration, writes the stopped state back. getISWConfigurationStatus stores the admin
 * password and reads the state OID. The get listener maps "1" to started and "2" to stopped. In
 * stop mode a started reply leads to stopISWConfigurationStatus, whose set listener reports the
 * result. requestType is shared state that each step overwrites ("status", "start", "stop") and is
 * passed to the ConfigurationListener with every outcome.
 */
package com.cymelia.experience.los.utility.nextwave;

import android.text.TextUtils;

import com.cymelia.experience.interfaces.ConfigurationListener;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.SnmpGetExecutor;

import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.MapUtils;
import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

/**
 * Helper class to work with ISW Configuration OID for getting and setting status for Next Wave Printer.
 */
public class NextWaveInstallWizardOIDHelper {

    private static final String TAG = "ISW_HELPER_NEXTWAVE";
    private static final String TARGET_ISW_CONFIGURATION = "target_isw_configuration";
    ConfigurationListener configurationListener;
    SnmpGetExecutor OIDReadExecutor;
    private final String printerIpAddress;
    /**
     * Fixed at construction; it decides whether a started reply is only reported or also stopped,
     * and the set listener reports only when it is true.
     */
    private final boolean stopConfiguration;
    String requestType;
    /**
     * Set by getISWConfigurationStatus and sent in the stop request; the stop call is made only
     * from the get callback, so the password is always stored before it is used.
     */
    private String adminPassword;
    SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String code, Map<String, String> result) {

            if (configurationListener != null) {

                // if 1, ISW is started and if 2, ISW is Stopped.
                if (!MapUtils.isEmpty(result)) {

                    // A non-empty reply with another code or without the state OID falls through
                    // with no callback and no log.
                    if (code.equals(TARGET_ISW_CONFIGURATION) && result.containsKey("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4")) {

                        // requireNonNull throws NullPointerException if the map holds the key with
                        // a null value, so that case never reaches the default branch.
                        switch (Objects.requireNonNull(result.get("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4"))) {

                            case "1":

                                // Only the STARTED report carries "start"; in stop mode
                                // stopISWConfigurationStatus replaces it with "stop" before any
                                // result is reported.
                                requestType = "start";

                                // ISW started so stop ISW
                                if (stopConfiguration) {

                                    stopISWConfigurationStatus();

                                } else {

                                    // ISW started
                                    configurationListener.onConfigurationSuccess("STARTED", requestType);
                                }
                                break;

                            case "2":

                            // ISW is stopped.
                            configurationListener.onConfigurationSuccess("STOPPED", requestType);
                            break;

                            default:
                            // Any other value, e.g. "0" or "3", is reported as a failure.
                            configurationListener.onConfigurationFailure("STARTED", requestType, "Unexpected Value.");
                        }

                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onGetSNMPRequestSuccess: ISW Value: " + result.get("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4"));
                    }
                } else {
                    // An empty or null reply is a failure tagged "STARTED", the same state label
                    // used by the other failures of the read.
                    configurationListener.onConfigurationFailure("STARTED", requestType, "Unexpected Value.");
                }
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String code, int errorCode) {

            if (configurationListener == null) {
                return;
            }

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Inside onGetSNMPRequestFailed.");
            configurationListener.onConfigurationFailure("STARTED", requestType, "Snmp call Failed.");

        }
    };

    SnmpSetWrapper.SnmpSetResponseListener setResponseListener = new SnmpSetWrapper.SnmpSetResponseListener() {
        @Override
        public void onSetSNMPRequestSuccess(String code) {

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Stop ISW request Success.");

            if (configurationListener != null) {

                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Set Response: " + code);

                if (code.equals(TARGET_ISW_CONFIGURATION)) {
                    // Only the stop path issues this set, and only when stopConfiguration is true,
                    // so a success here reports STOPPED with requestType "stop".
                    if (stopConfiguration)
                        configurationListener.onConfigurationSuccess("STOPPED", requestType);
                }
            }
        }

        @Override
        public void onSetSNMPRequestFailed(String code, int errorCode) {

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Stop ISW request Failed.");

            if (stopConfiguration)
                configurationListener.onConfigurationFailure("STOPPED", requestType, "Snmp call Failed.");

        }
    };

    public NextWaveInstallWizardOIDHelper(ConfigurationListener listener, boolean stopConfiguration, String ipAddress) {

        this.configurationListener = listener;
        this.printerIpAddress = ipAddress;
        this.stopConfiguration = stopConfiguration;
    }

    /**
     * method to get ISW Configuration status for Next Wave Printer.
     */
    public void getISWConfigurationStatus(String password) {

        this.adminPassword = password;
        OIDReadExecutor = new SnmpGetExecutor(snmpGetResponseListener);
        OIDReadExecutor.execute(NextWaveInstallWizardOIDHelper.TARGET_ISW_CONFIGURATION, printerIpAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4");
        requestType = "status";

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Inside Get ISW Configuration.");

    }

    /**
     * method to stop ISW Configuration status on Next wave Printer.
     */
    private void stopISWConfigurationStatus() {

        // Without an address the method returns before any request, so the listener receives
        // neither success nor failure.
        if (TextUtils.isEmpty(printerIpAddress))
            return;

        requestType = "stop";
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Inside Stop ISW Configuration.");

        VariableBinding varBindName = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"), new Integer32(2325));

        // SnmpSetWrapper.getOIDValuePair packs the state OID with the value "2", the same value
        // the read treats as stopped, into one string binding.
        VariableBinding varBindOIDValuePair = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"),
                new OctetString(SnmpSetWrapper.getOIDValuePair("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4", "2")));
        // The password stored by the status read goes in the third binding.
        VariableBinding varBindRole = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"), new OctetString(adminPassword));

        PDU pdu = new PDU();
        pdu.add(varBindName);
        pdu.add(varBindOIDValuePair);
        pdu.add(varBindRole);

        // All three bindings go in one PDU, sent with the "private" community under the same code
        // the set listener checks.
        SnmpSetWrapper snmpSetWrapper = new SnmpSetWrapper(TARGET_ISW_CONFIGURATION, printerIpAddress, "private", setResponseListener, pdu);

        snmpSetWrapper.execute();
    }

}
