/*
 * Sends a create-or-update user request through VccManager and reports the outcome at most once to
 * a VCCUserUpdateListener. The constructor sets a creation flag from the request choice, and that
 * flag goes with every callback. run first lets the base task run, then sends the user JSON with
 * the address, id and token. It drains the response body and maps the response to success, a
 * certificate failure or a status-code failure. The listener field is cleared after each report,
 * so later branches in the same run stay silent.
 */
package com.cymelia.XrxPrintRest.tasks;

import android.util.Log;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.requests.VCCMessageParser;
import com.cymelia.XrxPrintRest.serviceControllers.sedona.VccManager;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCUserUpdateListener;
import com.cymelia.conn_support.ResponseHelper;
import com.cymelia.conn_support.WebResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.net.ssl.HttpsURLConnection;

public class VCCUserCreateAndUpdateTask extends BaseVCCExecutorTask {

    /**
     * Listener for the result. It is set to null once a result has been reported, which stops a
     * second callback.
     */
    private VCCUserUpdateListener caller;
    private final String ippAddress,userId;
    private final VCCRequest choice;
    private final VCCMessageParser userRequest;
    private final String token;
    /**
     * True unless the choice is UPDATE_USER. It is passed to each listener callback so the
     * receiver knows which mode ran.
     */
    public boolean isNewUserCreated;
    private final String TAG = "VCC_USER_TASK";

    public VCCUserCreateAndUpdateTask(XrxRestPrintService xrxRestPrintService, VCCUserUpdateListener caller, String ippAddress,
                                      VCCRequest choice, VCCMessageParser userRequest, String userId, String token) {
        super(xrxRestPrintService, choice, caller);
        this.caller = caller;
        this.ippAddress=ippAddress;
        this.choice=choice;
        this.userRequest=userRequest;
        this.userId=userId;
        // Only UPDATE_USER counts as an update; any other VCCRequest value sets the flag to true.
        if(choice.equals(VCCRequest.UPDATE_USER)) {
            isNewUserCreated = false;
        } else{
            isNewUserCreated = true;
        }
        this.token = token;
    }

    @Override
    protected void run(Object... params) {
        super.run(params);

        VccManager vccManager = new VccManager(xrxRestPrintService);
        Log.i(TAG, "XEA: VCC create or update user request");
        // The request body is the parser's JSON form. The result is checked for null below before
        // it is used.
        WebResponse webResponse = vccManager.createOrUpdateUser(ippAddress, choice, userRequest.toJsonString(),userId,token);

        try {
            // The body is read only for a non-null response without a certificate exception. Its
            // content is discarded, and the outcome comes from the status checks below.
            if (webResponse != null && !webResponse.isCertificateException()) {
                BufferedReader rd = new BufferedReader(new InputStreamReader(webResponse.getResponseStream()));
                // Drain the response body
                while (rd.readLine() != null) {
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: VCC create or update user success");
            }
        } catch (Exception e) {
            // If reading fails, the listener is told here: status 201 or 200 counts as success,
            // and anything else is a failure with the parsed error text.
            if (caller != null) {
                if (webResponse.getStatusCode() == HttpsURLConnection.HTTP_CREATED || webResponse.getStatusCode() == HttpsURLConnection.HTTP_OK) {
                    caller.onUserUpdateSuccess(webResponse,isNewUserCreated);
                } else {
                    caller.onUserUpdateFailed(webResponse.getStatusCode(),VCCMessageParser.getErrorMessageFromUserWebResponse(webResponse),isNewUserCreated);
                }
                // Clearing the listener keeps the status-based branch below from reporting a
                // second time.
                caller = null;
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: exception on VCC create or update user" + e.getMessage());
        }

        // A certificate exception is reported as code 495 with no message, ahead of any
        // status-code check.
        if (webResponse!=null && webResponse.isCertificateException()) {
            if (caller != null) {
                caller.onUserUpdateFailed(495,null,isNewUserCreated);
            }
            caller = null;
        } else {
            if (caller != null) {
                // Success here means ResponseHelper accepts the status as OK, created or accepted.
                if (!ResponseHelper.isNullOrHasError(webResponse)) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: VCC error on creating new user");
                    caller.onUserUpdateSuccess(webResponse,isNewUserCreated);
                } else {
                    if (webResponse != null){
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: There is issue on updating user details");
                        caller.onUserUpdateFailed(webResponse.getStatusCode(),VCCMessageParser.getErrorMessageFromUserWebResponse(webResponse),isNewUserCreated);
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: Unable to update User detail");
                        // No response at all is reported as code 0 with no message.
                        caller.onUserUpdateFailed(0,null,isNewUserCreated);
                    }
                }
                caller = null;
            }
        }
    }
}
