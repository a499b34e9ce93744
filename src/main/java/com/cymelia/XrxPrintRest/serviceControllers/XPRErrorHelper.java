/*
 * Turns a WebResponse into an XPRError. toError first asks processXrxError whether the body is a
 * JSON object with Detail or XrxErrorCode. If so, those values and the HTTP status go into the
 * error. Otherwise the raw body is kept with code -2, and a missing response gives code -1.
 */
package com.cymelia.XrxPrintRest.serviceControllers;

import android.util.Log;

import com.cymelia.XrxPrintRest.models.XPRError;
import com.cymelia.conn_support.WebResponse;

import org.json.JSONObject;

public class XPRErrorHelper {
    /***
     * Convert and error response to an ErrorPrintRestObject
     * @param response
     * @return
     */
    public static XPRError toError(WebResponse response) {
        XPRError err;

        if (response != null) {
            JSONObject xrxErrorObj = processXrxError(response.getResponseString());

            int statusCode = response.getStatusCode();

            if (xrxErrorObj != null) {
                // optString returns an empty string for an absent field, so a body with only
                // XrxErrorCode yields an empty detail.
                String detail = xrxErrorObj.optString("Detail");
                String code = xrxErrorObj.optString("XrxErrorCode");
                err = new XPRError(statusCode, detail, code);
            } else {
                err = new XPRError(-2, response.getResponseString(), null);
            }
        } else {
            err = new XPRError(-1, null, null);
        }
        return err;
    }

    /***
     * Returns the parsed error if it has a Detail or XrxErrorCode field, otherwise null
     * @param errString
     * @return
     */
    public static JSONObject processXrxError(String errString) {
        JSONObject jObj = null;
        try {
            // Null or empty bodies skip parsing. A body that is not a JSON object throws before
            // jObj is assigned, so it also returns null.
            if (errString != null && errString.length() > 0) {
                jObj = new JSONObject(errString);
                if (!jObj.has("Detail") && !jObj.has("XrxErrorCode")) {
                    jObj = null;
                }
            }
        } catch (Exception e) {
            Log.e("ERROR_HELPER", "processXrxError: ", e);
        }
        return jObj;
    }
}
