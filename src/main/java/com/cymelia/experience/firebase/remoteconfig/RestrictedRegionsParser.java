/*
 * Decides whether the default locale's country appears in the remote config's blocked-region list,
 * keeping the answer in a flag that starts false and can only be set to true.
 */
package com.cymelia.experience.firebase.remoteconfig;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestrictedRegionsParser {

    private final String KEY_BLACK_LIST_REGION = "black_listed_region";
    private boolean isCurrentRegionBlocked = false;

    public RestrictedRegionsParser() {
    }

    public RestrictedRegionsParser parser(String json) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONObject(json).getJSONArray(KEY_BLACK_LIST_REGION);
            // Compared as the locale's three-letter ISO code, ignoring case: a default locale of
            // en_US yields "USA", which matches a list entry "usa".
            String mCurrentCountry = Locale.getDefault().getISO3Country();
            for (int i = 0; i < jsonArray.length(); i++) {
                if (mCurrentCountry.equalsIgnoreCase((String)jsonArray.get(i)))
                    setCurrentRegionBlocked(true);
            }
        } catch (JSONException e) {
            // On malformed JSON or a missing list the flag stays false.
            e.printStackTrace();
        }
        return this;
    }

    public boolean isCurrentRegionBlocked() {
        return isCurrentRegionBlocked;
    }

    private void setCurrentRegionBlocked(boolean currentRegionBlocked) {
        isCurrentRegionBlocked = currentRegionBlocked;
    }
}
