/*
 * Reads the restricted-items remote config JSON into one flag that tells whether support trace
 * logs may be offered. The flag starts true and parse can only clear it, when the "feature" array
 * lists that item ignoring case; parse returns the same instance so the caller can read the flag
 * at once.
 */
package com.cymelia.experience.firebase.remoteconfig;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestrictedItemsParser {

    private boolean isSupportTraceLogSupported = true;
    private static final String RESTRICTED_JSON_PARSING = "feature";

    public RestrictedItemsParser parse(String json) {
        // Null or empty input skips parsing, so the default true stands.
        if (!TextUtils.isEmpty(json)) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONObject(json).getJSONArray(RESTRICTED_JSON_PARSING);
                for (int j = 0; j < jsonArray.length(); j++) {
                    if ("Support Trace Logs".equalsIgnoreCase((String)jsonArray.get(j)))
                        setSupportTraceLogSupported(false);
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing "feature" array leaves the flag unchanged.
                e.printStackTrace();
            }
        }
        return this;
    }

    public boolean isSupportTraceLogSupported() {
        return isSupportTraceLogSupported;
    }

    public void setSupportTraceLogSupported(boolean supportTraceLogSupported) {
        isSupportTraceLogSupported = supportTraceLogSupported;
    }
}
