/*
 * Drives a printer's initial setup wizard: it starts or stops the wizard configuration, or reads
 * its status, choosing the route from the level-of-service class string. Discovery and VersaLink
 * classes go to their OID helpers. Sedona and Lexmark classes go through VCCRequestManager, with
 * this object as the callback target. For those, getISWConfigurationStatus first requests
 * "status", then onGetConfigurationSuccess sends a "start" or "stop" request depending on
 * stopConfiguration and the reported state, and the reply to that request goes to the
 * ConfigurationListener. isVccConfigurationRequestOnProgress is raised when a VCC request goes out
 * and cleared when a final result or failure is reported.
 */
package com.cymelia.experience.los.manager;

import android.content.Context;

import com.cymelia.experience.R;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.interfaces.ConfigurationListener;
import com.cymelia.experience.interfaces.OnVCCConfigurationListener;
import com.cymelia.experience.interfaces.OnVCCImportRequestListener;
import com.cymelia.experience.los.utility.discovery.DiscoveryInstallWizardOIDHelper;
import com.cymelia.experience.los.utility.nextwave.NextWaveInstallWizardOIDHelper;
import com.cymelia.experience.los.utility.sedonaready.VCCRequestManager;
import com.cymelia.experience.los.utility.sedonaready.VCCXMLManager;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.PrinterStateModel;

import java.net.HttpURLConnection;

/**
 *
 * This class handles all the Start/Stop/Get status configuration for a generic printer
 * Contingent upon the LOS of the printer, this starts/stops the default configuration.
 *
 * User can get the status of ISW configuration state and is notified of that state using a specific call-back
 *
 */

public class InitialSetupWizardManager implements OnVCCConfigurationListener, OnVCCImportRequestListener {
    private static final String TAG = "InitialWizardManager";
    private final String ipAddress;
    private final String levelOfServiceClass;
    private final ConfigurationListener configurationListener;
    /**
     * Raised on the VCC paths and cleared, on most paths, only when configurationListener is
     * non-null. The Discovery and VersaLink paths never touch it.
     */
    public boolean isVccConfigurationRequestOnProgress;

    /**
     * When true the printer configuration is stopped, otherwise it is started
     */
    private final boolean stopConfiguration;

    private final String requestCode;
    /**
     * Used to resolve the R.string failure messages, so it must be non-null whenever a failure
     * callback reaches the listener.
     */
    Context context;

    public InitialSetupWizardManager(Context context,String requestCode, String levelOfServiceClass, String ipAddress, ConfigurationListener configurationListener, boolean stopConfiguration) {
        this.levelOfServiceClass = levelOfServiceClass;
        this.ipAddress = ipAddress;
        this.configurationListener = configurationListener;
        this.stopConfiguration = stopConfiguration;
        this.context = context;
        this.requestCode = requestCode;
    }

    /**
     * deviceState is read only by the OID helpers, and resultCode only by the Lexmark stop import.
     * A class string matching no case does nothing and notifies no one.
     */
    public void getISWConfigurationStatus(String deviceState, String resultCode) {
        switch (levelOfServiceClass) {
            case "Discovery XEA-Ready":
                new DiscoveryInstallWizardOIDHelper(configurationListener, stopConfiguration, ipAddress).setDIWScreens(deviceState);
                break;
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                isVccConfigurationRequestOnProgress = true;

                /* Lexmark printers without config API support: starting reports success directly,
                 * stopping imports the printer state. All others use the VCC config API.*/
                if (levelOfServiceClass.equals("Lexmark XEA-Ready") & !RemoteConfigWrapper.getLexGeneralConfig().isSupportsConfigApi()){
                    // Starting without config API support reports ("STARTED", "start") at once
                    // without contacting the printer, and the flag stays raised.
                    if (!stopConfiguration) {
                        isVccConfigurationRequestOnProgress = true;
                        if (configurationListener != null) configurationListener.onConfigurationSuccess("STARTED", "start");
                    } else {
                        VCCRequestManager vccRequestManager = new VCCRequestManager();
                        PrinterStateModel printerStateModel = new PrinterStateModel();
                        // Only the startup prompt field is set on a fresh model before it is
                        // serialized under "printerState". The outcome arrives in
                        // onImportSettingSuccess or onImportSettingFailed, which both report under
                        // "stop".
                        printerStateModel.setStartUpSettingPrompt("0");
                        vccRequestManager.vccImportSettingsRequest(ipAddress, VCCXMLManager.getImportSettingRequestBody(printerStateModel, "printerState", 12), this, resultCode);
                    }
                    // Leaving the switch here skips the status request below, so Lexmark printers
                    // on this branch never reach onGetConfigurationSuccess.
                    break;
                }
                // The "status" tag is echoed back as requestCode and selects the first branch of
                // onGetConfigurationSuccess.
                new VCCRequestManager().vccGetConfiguration(ipAddress, this, "status");
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                new NextWaveInstallWizardOIDHelper(configurationListener, stopConfiguration, ipAddress).getISWConfigurationStatus(deviceState);
                break;
        }
    }

    /**
     * Reached only from the "status" branch of onGetConfigurationSuccess. Its reply returns with
     * requestCode "start" and is forwarded to the listener as the final result.
     */
    private void startConfigurationForSedona() {
        switch (levelOfServiceClass) {
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                new VCCRequestManager().vccGetConfiguration(ipAddress, this, "start");
                break;
        }
    }

    private void stopConfigurationForSedona() {
        switch (levelOfServiceClass) {
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                new VCCRequestManager().vccGetConfiguration(ipAddress, this, "stop");
                break;
        }
    }

    /**
     * Two-step flow. For example, when starting: "status" returns 200 with "STOPPED", so a "start"
     * request is sent, and its 200 reply calls onConfigurationSuccess(body, "start").
     */
    @Override
    public void onGetConfigurationSuccess(String responseString, String requestCode, int statusCode) {
        switch (requestCode) {
            case "status":
                switch (statusCode) {
                    case HttpURLConnection.HTTP_OK:
                        if (!stopConfiguration){ // default flow of start configuration
                            // Any body other than "STARTED", such as "STOPPED" or "UNKNOWN",
                            // triggers a start request. "STARTED" is passed straight through so
                            // the caller proceeds.
                            if (!responseString.equals("STARTED")) {
                                isVccConfigurationRequestOnProgress = true;
                                startConfigurationForSedona(); // To trigger start configuration
                            }else {
                                isVccConfigurationRequestOnProgress = true;
                                if (configurationListener != null) configurationListener.onConfigurationSuccess(responseString, requestCode); // called with "STARTED" to proceed to next part
                            }
                        }else{// default flow of stop configuration
                            // When stopping, only "STARTED" or "UNKNOWN" triggers a stop request.
                            // Any other 200 body sends nothing and calls no listener, so the flag
                            // stays raised.
                            if (responseString.equals("STARTED") || responseString.equals("UNKNOWN")){
                                isVccConfigurationRequestOnProgress = true;
                                stopConfigurationForSedona(); // To trigger stop configuration
                            }
                        }
                        break;
                    // A 404 reply is mapped to the make-sure-printer message. If the listener is
                    // null, the flag is not cleared.
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        if (configurationListener != null) {
                            isVccConfigurationRequestOnProgress = false;
                            configurationListener.onConfigurationFailure(responseString, requestCode, context.getString(R.string.SDE_MAKE_SURE_PRINTER));
                        }
                        break;
                    default:
                        //Call configuration status fail even in case of bad request.
                        if (configurationListener != null) {
                            isVccConfigurationRequestOnProgress = false;
                            configurationListener.onConfigurationFailure(responseString, requestCode, context.getString(R.string.SDE_COULDNT_FETCH_CONFIGURATION));
                        }
                }
                break;
            case "stop":
            case "start":
                switch (statusCode) {
                    // A 200 reply to the second step is the final outcome. The body and "start" or
                    // "stop" are handed to the listener unchanged.
                    case HttpURLConnection.HTTP_OK:
                        if (configurationListener != null) {
                            isVccConfigurationRequestOnProgress = false;
                            configurationListener.onConfigurationSuccess(responseString, requestCode);
                        }
                        break;
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        if (configurationListener != null) {
                            isVccConfigurationRequestOnProgress = false;
                            configurationListener.onConfigurationFailure(responseString, requestCode, context.getString(R.string.SDE_MAKE_SURE_PRINTER));
                        }
                        break;
                    default:
                        //Call configuration status fail even in case of bad request.
                        if (configurationListener != null) {
                            isVccConfigurationRequestOnProgress = false;
                            configurationListener.onConfigurationFailure(responseString, requestCode, context.getString(R.string.SDE_COULDNT_FETCH_CONFIGURATION));
                        }
                }
                break;
        }
    }


    /**
     * Unlike the success path, the flag is cleared before any listener check. Each status code is
     * then mapped to one message.
     */
    @Override
    public void onGetConfigurationFailed(int statusCode, String requestCode) {
        isVccConfigurationRequestOnProgress = false;
        // The stack trace of a fresh Throwable supplies this call's source position for the log
        // entry.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onGetConfigurationFailed: " + new Error(String.format("%s Configuration API failed with statusCode: " + statusCode, requestCode)));
        if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            if (configurationListener != null)
                configurationListener.onConfigurationFailure(null, requestCode, context.getString(R.string.SDE_MAKE_SURE_PRINTER));
        } else if (statusCode == HttpURLConnection.HTTP_CONFLICT) {
            // A 409 picks the message by class: "Sedona-XEA-Ready-2-Line" gets the SSID/password
            // hint, and every other class gets the connect hint.
            if (configurationListener != null)
                configurationListener.onConfigurationFailure(null, requestCode, this.levelOfServiceClass != null && this.levelOfServiceClass.equals("Sedona-XEA-Ready-2-Line") ? context.getString(R.string.SDE_PLEASE_NAVIGATE_SSIDPW) : context.getString(R.string.SDE_PLEASE_NAVIGATE_CONNECT));
        } else if (statusCode == 495) {
            // Only this status code passes a non-null body, "CERTIFICATE_ERROR", so the listener
            // can tell it apart from the generic fetch failure.
            if (configurationListener != null)
                configurationListener.onConfigurationFailure("CERTIFICATE_ERROR", requestCode, context.getString(R.string.SDE_COULDNT_FETCH_CONFIGURATION));
        } else {
            if (configurationListener != null)
                configurationListener.onConfigurationFailure(null, requestCode, context.getString(R.string.SDE_COULDNT_FETCH_CONFIGURATION));
        }
    }

    /**
     * The only import this class sends is the Lexmark stop request, so success is always reported
     * as ("STOPPED", "stop"), whatever statusCode holds.
     */
    @Override
    public void onImportSettingSuccess(int statusCode) {
        // Printer state import finished, report the configuration as stopped
        if (configurationListener != null) {
            isVccConfigurationRequestOnProgress = false;
            configurationListener.onConfigurationSuccess("STOPPED", "stop");
        }
    }

    /**
     * A failed import is reported under "stop" with the generic message, and the printer's
     * errorMessage is not passed on.
     */
    @Override
    public void onImportSettingFailed(int statusCode, String errorMessage) {
        if (configurationListener != null) {
            isVccConfigurationRequestOnProgress = false;
            configurationListener.onConfigurationFailure(null, "stop", context.getString(R.string.SDE_COULDNT_FETCH_CONFIGURATION));
        }
    }

    /**
     * A call failure is likewise reported under "stop" with a null body.
     */
    @Override
    public void onCallFailed(HttpError error) {
        if (configurationListener != null) {
            isVccConfigurationRequestOnProgress = false;
            configurationListener.onConfigurationFailure(null, "stop", context.getString(R.string.SDE_COULDNT_FETCH_CONFIGURATION));
        }
    }
}
