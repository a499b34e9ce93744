/*
 * Carries the four fields of a PC driver request and serialises them into the JSON body that
 * PrinterManager.requestPCDriverUrlConnection sends.
 */
package com.cymelia.XrxPrintRest.requests;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class XPRRequestPCDriverRequest {

    private final static String TAG = "PC_DRIVER_REQUEST";

    private final String email;
    private final String ipAddress;
    private final String model;
    private final String name;

    /**
     * PC Driver Request Request Object
     */
    public XPRRequestPCDriverRequest(String email, String ipAddress, String model, String name) {
        this.email = email;
        this.ipAddress = ipAddress;
        this.model = model;
        this.name = name;
    }


    /**
     * JSON representation of the request, or null on failure
     */
    public String toJSONString() {
        try {
            JSONObject jObject = new JSONObject();
            // With org.json, putting a null value removes the key, so a null field is left out of
            // the body rather than written as null.
            jObject.put("email", email);
            jObject.put("ipAddress", ipAddress);
            jObject.put("model", model);
            jObject.put("name", name);
            return jObject.toString();
        } catch (JSONException e){
            Log.e(TAG, "JSONException on Request JSON", e);
        }
        // PrinterManager passes a null result on unchanged to the client's execute call.
        return null;
    }
}
