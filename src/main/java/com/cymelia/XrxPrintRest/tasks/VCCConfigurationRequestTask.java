/*
 * Sends one experience-app configuration action (status, start or stop) to a device in the
 * background and reports the outcome to a VCCConfigurationListener. run calls
 * VccManager.ISWBannerConfiguration, reads the response body into a string only to log it, and
 * then picks exactly one listener callback.
 */
package com.cymelia.XrxPrintRest.tasks;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.requests.VCCMessageParser;
import com.cymelia.XrxPrintRest.serviceControllers.sedona.VccManager;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCConfigurationListener;
import com.cymelia.conn_support.ResponseHelper;
import com.cymelia.conn_support.WebResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class VCCConfigurationRequestTask extends BaseVCCExecutorTask {

    private final String TAG = "VCC_CONFIG_TASK";
    private final VCCRequest vccRequest;
    private final String ipAddress;
    /**
     * A typed copy of the listener, because the base class's field is private and of the general
     * VccInterface type.
     */
    private final VCCConfigurationListener caller;

    public VCCConfigurationRequestTask(XrxRestPrintService xrxRestPrintService, String ipAddress, VCCRequest vccRequest, VCCConfigurationListener caller) {
        super(xrxRestPrintService, vccRequest, caller);
        this.ipAddress = ipAddress;
        this.vccRequest = vccRequest;
        this.caller = caller;
    }

    @Override
    protected void run(Object... args) {
        super.run(args);
        VccManager vccManager = new VccManager(xrxRestPrintService);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: VCC config request ->>\n");
        WebResponse result = vccManager.ISWBannerConfiguration(this.ipAddress, this.vccRequest);
        // Errors while reading or logging are caught and logged as errors, so they never stop the
        // callback choice below.
        try {
            if (result != null && !result.isCertificateException()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(result.getResponseStream()));
                StringBuilder response = new StringBuilder();
                String line;

                while (((line = reader.readLine()) != null)) {
                    response.append(line);
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: VCC config response body ->>\n" + response);
            }
        } catch (Exception exception) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"XEA: exception on VCC config " + exception.getMessage());
        }

        // A certificate failure reports 495 with no message, and a successful response is passed
        // on whole. An error response reports its status code along with the message parsed from
        // it, and a null response reports 0.
        if (result != null && result.isCertificateException()) {
            caller.onGetConfigurationFailed(HTTPS_CERTIFICATE_ERROR, null);
        } else if (!ResponseHelper.isNullOrHasError(result)) {
            caller.onGetConfigurationSuccess(result);
        } else if (result != null) {
            caller.onGetConfigurationFailed(result.getStatusCode(), VCCMessageParser.getErrorMessageFromUserWebResponse(result));
        } else {
            caller.onGetConfigurationFailed(0, null);
        }
    }
}
