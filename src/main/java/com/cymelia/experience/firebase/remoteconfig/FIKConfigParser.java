package com.cymelia.experience.firebase.remoteconfig;

import com.cymelia.experience.ui.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads FIK_Config, which says where feature installation keys may be entered:
 * {"installWizard":{"allowAll":bool,"allowedFIK":[...]},"deviceSetting":{...}}.
 */
public class FIKConfigParser {
    private static final String TAG = "FIKConfigParser";
    private static final String INSTALL_WIZARD = "installWizard";
    private static final String DEVICE_SETTING = "deviceSetting";

    private JSONObject config;

    /**
     * Malformed JSON is logged and then allows no key anywhere.
     */
    public FIKConfigParser(String json) {
        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "JSONException on parsing " + e.getMessage());
        }
    }

    public boolean isFIKAllowedInInstallWizard(String fik) {
        return isAllowed(INSTALL_WIZARD, fik);
    }

    public boolean isFIKAllowedInDeviceSetting(String fik) {
        return isAllowed(DEVICE_SETTING, fik);
    }

    /**
     * A key is allowed when its section allows all keys or lists this one exactly. A missing
     * section allows none.
     */
    private boolean isAllowed(String section, String fik) {
        JSONObject sectionConfig = config == null ? null : config.optJSONObject(section);
        if (sectionConfig == null) {
            return false;
        }
        if (sectionConfig.optBoolean("allowAll", false)) {
            return true;
        }
        JSONArray allowed = sectionConfig.optJSONArray("allowedFIK");
        if (allowed == null || fik == null) {
            return false;
        }
        for (int i = 0; i < allowed.length(); i++) {
            if (fik.equals(allowed.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
