/*
 * Decides whether the country of the device's default locale appears in the remote
 * black_listed_region array, and reports the answer through isCurrentRegionBlocked().
 */
package com.cymelia.printeradding.firebase.remoteconfig;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestrictedRegionsParser {

    private boolean isCurrentRegionBlocked = false;

    private final String KEY_BLACK_LIST_REGION = "black_listed_region";

    public RestrictedRegionsParser() {
    }

    public RestrictedRegionsParser parser(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray restrictedRegionJsonArray = jsonObject.getJSONArray(KEY_BLACK_LIST_REGION);
            // This is the three-letter ISO 3166 code; for example, a US locale gives "USA", which
            // is compared with each entry ignoring case.
            String currentLocale = Locale.getDefault().getISO3Country();

            for (int i = 0; i < restrictedRegionJsonArray.length(); i++) {
                if (currentLocale.equalsIgnoreCase((String) restrictedRegionJsonArray.get(i))) {
                    // The flag is only ever set to true, so a single match is enough and later
                    // entries cannot clear it.
                    setCurrentRegionBlocked(Boolean.TRUE);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    public boolean isCurrentRegionBlocked() {
        return isCurrentRegionBlocked;
    }

    private void setCurrentRegionBlocked(boolean currentRegionBlocked) {
        this.isCurrentRegionBlocked = currentRegionBlocked;
    }
}
