/*
 * Starts or stops a printer's setup wizard screens. With stopConfiguration set, setDIWScreens goes
 * straight to a web request with action "complete". Otherwise it first reads a status value over
 * SNMP and, unless that value is "2", issues a web request with "settingConfigurationProfile".
 * Results go to configurationListener labelled "STOPPED" or "STARTED" and tagged with requestType,
 * which each step overwrites and the callbacks read when they run. HTTP 200, 202 and 409 all count
 * as success for both web requests.
 */
package com.cymelia.experience.los.utility.discovery;

import android.text.TextUtils;

import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.ConfigurationListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.SnmpGetExecutor;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.MapUtils;

public class DiscoveryInstallWizardOIDHelper {

    private final String printerIpAddress;
    ConfigurationListener configurationListener;
    /**
     * Fixed at construction; decides which branch setDIWScreens takes.
     */
    private final boolean stopConfiguration;
    private String adminPassword;
    private static final String TAG = "ISW_HELPER_DISCOVERY";
    private static final String TARGET_ISW_CONFIGURATION = "target_isw_configuration";
    /**
     * Holds "stop", "start" or "status" and is passed back as the request type; the status read
     * sets "status" and a following start sets "start", so its value at callback time depends on
     * which step ran last.
     */
    String requestType;

    public DiscoveryInstallWizardOIDHelper(ConfigurationListener configurationListener, boolean stopConfiguration, String printerIpAddress) {
        this.configurationListener = configurationListener;
        this.printerIpAddress = printerIpAddress;
        this.stopConfiguration = stopConfiguration;
    }

    /**
     * Entry point; the password is kept in a field because the start request may be issued later
     * from the SNMP callback rather than from this call.
     */
    public void setDIWScreens(String adminPassword) {
        this.adminPassword = adminPassword;
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "isStopConfiguration: " + stopConfiguration);
        if (stopConfiguration) {
            stopDIWScreens(adminPassword);
        } else {
            checkCurrentDIWScreenStatus();
        }
    }

    private void stopDIWScreens(String adminPassword) {
        // Without an IP address nothing is sent and the listener is not called at all.
        if (TextUtils.isEmpty(printerIpAddress))
            return;
        requestType = "stop";
        new DiscoveryDIWWebService((responseCode, response) -> {
            // 409 is grouped with 200 and 202, so a conflict reply also counts as stopped.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_ACCEPTED || responseCode == HttpURLConnection.HTTP_CONFLICT) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "STOP CONFIGURATION CALLED -> SUCCESS");
                configurationListener.onConfigurationSuccess("STOPPED", requestType);
            } else {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "STOP CONFIGURATION -> Printer not in setup Mode.");
                configurationListener.onConfigurationFailure("STOPPED", requestType, "Printer not in setup Mode.");
            }
        }, printerIpAddress, adminPassword, "complete").execute();

    }

    /**
     * Public, so callers can skip the status read; unlike stopDIWScreens it has no empty-address
     * check.
     */
    public void startDIWScreens(String adminPassword) {
        requestType = "start";
        new DiscoveryDIWWebService((responseCode, response) -> {
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_ACCEPTED || responseCode == HttpURLConnection.HTTP_CONFLICT) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "START CONFIGURATION CALLED -> SUCCESS");
                configurationListener.onConfigurationSuccess("STARTED", requestType);
            } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "START CONFIGURATION CALLED -> FAILED -> Wrong Password.");
                configurationListener.onConfigurationFailure("STARTED", requestType, AppData.getInstance().getApplication().getString(R.string.SDE_AUTHENTICATION_FAILED1));
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "START CONFIGURATION CALLED -> FAILED -> Printer not in setup Mode.");
                configurationListener.onConfigurationFailure("STARTED", requestType, AppData.getInstance().getApplication().getString(R.string.SDE_MAKE_SURE_PRINTER));
            }
        }, printerIpAddress, adminPassword, "settingConfigurationProfile").execute();
    }

    /**
     * The read result arrives in snmpGetResponseListener under the code TARGET_ISW_CONFIGURATION.
     */
    private void checkCurrentDIWScreenStatus() {
        OIDReadExecutor = new SnmpGetExecutor(snmpGetResponseListener);
        OIDReadExecutor.execute(TARGET_ISW_CONFIGURATION, printerIpAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4");
        requestType = "status";
    }

    /**
     * Replaced with a new executor on each status read.
     */
    SnmpGetExecutor OIDReadExecutor;

    SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {

        @Override
        public void onGetSNMPRequestSuccess(String code, Map<String, String> mapValues) {
            if (configurationListener != null) {
                if (!MapUtils.isEmpty(mapValues)) {
                    if (code.equals(TARGET_ISW_CONFIGURATION)) {
                        if (mapValues.containsKey("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4")) {
                            String state = mapValues.get("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4");
                            // requireNonNull throws if the key maps to null; only "2" is treated
                            // as the wizard not showing, and "1" or any other value starts the
                            // screens.
                            switch (Objects.requireNonNull(state)) {
                                case "1":
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Initial wizard is in start/enabled state.");
                                    startDIWScreens(adminPassword);
                                    break;
                                case "2":
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Initial wizard screen is not visible. Make Sure the Printer is in Setup Mode");
                                    configurationListener.onConfigurationFailure("STARTED", requestType, AppData.getInstance().getApplication().getString(R.string.SDE_MAKE_SURE_PRINTER));
                                    break;
                                default:
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Default ISW CONFIGURATION: handling it has Start/Enabled State." + state);
                                    startDIWScreens(adminPassword);
                                    break;
                            }
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onGetSNMPRequestSuccess: ISW Value: " + mapValues.get("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4"));
                        }
                    }
                } else {
                    configurationListener.onConfigurationFailure("STARTED", requestType, AppData.getInstance().getApplication().getString(R.string.SDE_FAILED_RETRIEVE_DEVICE));
                }
            }

        }

        @Override
        public void onGetSNMPRequestFailed(String code, int errorResId) {
            configurationListener.onConfigurationFailure("STARTED", requestType, AppData.getInstance().getApplication().getString(R.string.SDE_FAILED_RETRIEVE_DEVICE));
        }
    };
}
