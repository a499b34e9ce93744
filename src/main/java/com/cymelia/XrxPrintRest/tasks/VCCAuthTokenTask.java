/*
 * Requests an auth session token from a device in the background and reports the result to a
 * VCCAuthTokenListener. run sends the serialized user request through VccManager.getAuthToken,
 * logs whether a usable response came back, and then picks exactly one listener callback. It never
 * calls the base class's isCallFailed, so failures are reported through onAuthTokenFailure rather
 * than onTaskFailed.
 */
package com.cymelia.XrxPrintRest.tasks;

import android.util.Log;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.requests.VCCMessageParser;
import com.cymelia.XrxPrintRest.serviceControllers.sedona.VccManager;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCAuthTokenListener;
import com.cymelia.conn_support.ResponseHelper;
import com.cymelia.conn_support.WebResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class VCCAuthTokenTask extends BaseVCCExecutorTask {
    private static final String TAG = "VCC_AUTH_TOKEN_TASK";
    /**
     * Stored here with its specific listener type, because the base class's caller field is
     * private and typed as VccInterface.
     */
    private final VCCAuthTokenListener caller;
    private final String ippAddress;
    private final VCCMessageParser userRequest;

    public VCCAuthTokenTask(XrxRestPrintService xrxRestPrintService, VCCAuthTokenListener caller, String ipAddress, VCCMessageParser userRequest) {
        super(xrxRestPrintService, VCCRequest.AUTH, caller);
        this.caller = caller;
        this.ippAddress = ipAddress;
        this.userRequest = userRequest;
    }

    @Override
    protected void run(Object... args) {
        super.run(args);

        VccManager vccManager = new VccManager(xrxRestPrintService);
        Log.i(TAG, "XEA: VCC auth token task request body");
        WebResponse result = vccManager.getAuthToken(ippAddress, userRequest.mapToString());

        // An exception while reading the stream is only logged; the callback choice below still
        // runs.
        try {
            if (result == null || result.isCertificateException()) {
                Log.i(TAG, "XEA: VCC auth token task response failed");
            } else {
                BufferedReader reader = new BufferedReader(new InputStreamReader(result.getResponseStream()));
                while ((reader.readLine()) != null) {
                }
                Log.i(TAG, "XEA: VCC auth token task response success");
            }
        } catch (Exception exception) {
            Log.i(TAG, "XEA: exception on VCC auth token task" + exception.getMessage());
            exception.printStackTrace();
        }

        // A certificate failure reports code 495 with no error object. A successful response
        // passes the parsed token, an error response passes its HTTP status and parsed error, and
        // a null response reports code 0 with no error.
        if (result != null && result.isCertificateException()) {
            Log.i(TAG, "XEA: SSL Certificate Exception");
            Log.i(TAG, "Certificate error: \n" + result.getResponseString());
            caller.onAuthTokenFailure(HTTPS_CERTIFICATE_ERROR, null);
        } else {
            Log.i(TAG, "Web response is not null");
            if (!ResponseHelper.isNullOrHasError(result)) {
                Log.i(TAG, "Auth token success");
                caller.onAuthTokenSuccess(VCCMessageParser.parseAuthToken(result.getResponseString()));
            } else if (result != null) {
                int errorCode = result.getStatusCode();
                Log.i(TAG, "Auth token Faulure error code: " + errorCode);
                caller.onAuthTokenFailure(errorCode, VCCMessageParser.parseAuthError(result.getResponseString()));
            } else {
                caller.onAuthTokenFailure(0, null);
            }
        }
    }
}
