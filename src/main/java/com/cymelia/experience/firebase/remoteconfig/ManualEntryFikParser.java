/*
 * Reports whether an SSID appears in the remote-config "allowFreeTextSSID" list.
 */
package com.cymelia.experience.firebase.remoteconfig;

import com.cymelia.experience.ui.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManualEntryFikParser {
    private final String TAG = "ManualEntryFikParser";

    /**
     * Returns true only for an exact, case-sensitive match. A missing key, a non-array value or
     * malformed JSON is logged and returns false, as does a null ssid.
     */
    public boolean parseManualEntry(String remoteConfigOutput, String ssid) {

        boolean isManualEntry = false;
        try {
            JSONObject allConfig = new JSONObject(remoteConfigOutput);
            JSONArray statusArray = allConfig.getJSONArray("allowFreeTextSSID");
            for (int i = 0; i < statusArray.length(); i++) {
                String ssidValue = statusArray.getString(i);
                if (ssidValue.equals(ssid)) isManualEntry = true;
            }
        } catch (JSONException e) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "JSONException on parsing" + e.getMessage());
            e.printStackTrace();
        }
        return isManualEntry;
    }
}
