/*
 * Checks whether a printer model is listed under "setupCompleteDelay" in the setup config JSON.
 * parser stores the JSON first and then runs setupDelayParser, which reads that stored JSON.
 */
package com.cymelia.experience.firebase.remoteconfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetupPrinterParser {

    private String config;
    private boolean isSetupDelayRequired = false;

    public SetupPrinterParser parser(String json, String modelNumber) {
        config = json;
        setupDelayParser(modelNumber);
        return this;
    }

    public boolean getIsSetupDelayRequired() {
        return isSetupDelayRequired;
    }

    public void setIsSetupDelayRequired(boolean value) {
        isSetupDelayRequired = value;
    }

    public void setupDelayParser(String modelNumber) {
        // A null model leaves the flag at false.
        if (modelNumber == null)
            return;

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONObject(config).getJSONArray("setupCompleteDelay");
            for (int i = 0; i < jsonArray.length(); i++) {
                String value = jsonArray.getString(i);
                // The match ignores case, so model "B230" matches an entry "b230"; only a match
                // sets the flag, and always to true.
                if (value.equalsIgnoreCase(modelNumber.toLowerCase()))
                    setIsSetupDelayRequired(value.equalsIgnoreCase(modelNumber.toLowerCase()));
            }
        } catch (JSONException e) {
            // Unlike the other parsers, bad or missing JSON reaches the caller as an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }
}
