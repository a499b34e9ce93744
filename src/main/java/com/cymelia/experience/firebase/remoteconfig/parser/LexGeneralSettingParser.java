/*
 * Parses a second general settings JSON into a config API flag, sustainability and computer setup
 * links, and a support link chosen by app version. It follows the same steps as
 * GeneralSettingParser: the constructor parses at once, the first supportConfig entry whose
 * inclusive version range holds the app's version code selects the link, and any JSON error is
 * logged and leaves the remaining fields at their defaults.
 */
package com.cymelia.experience.firebase.remoteconfig.parser;

import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * To parser Lex support info config from firebase remote config
 */
public class LexGeneralSettingParser {
    /**
     * Shares its tag text with GeneralSettingParser, so log lines from both carry the same tag.
     */
    private static final String TAG = "GeneralSettingParser";
    private String sustainabilityLink;
    private String computerSetupLink;
    private String supportLink;
    private boolean supportsConfigApi;

    public LexGeneralSettingParser(String json) {
        parser(json);
    }

    public void parser(String json) {
        JSONObject jsonObject;
        JSONArray jsonArray;
        try {
            jsonObject = new JSONObject(json);
            // These three keys are required and read in this order; a missing one ends parsing,
            // and fields not yet set stay null or false.
            setSupportsConfigApi(jsonObject.getBoolean("supportsConfigApi"));
            setSustainabilityLink(jsonObject.getString("sustainabilityLink"));
            setComputerSetupLink(jsonObject.getString("computerSetupLink"));
            if (jsonObject.has("supportConfig")) {
                jsonArray = jsonObject.getJSONArray("supportConfig");
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject object = jsonArray.getJSONObject(j);
                    if (object.has("appVersionSupport")) {
                        JSONObject jsonVersion = object.getJSONObject("appVersionSupport");
                        // Entries lacking either bound are skipped.
                        if (jsonVersion.has("android-min") && jsonVersion.has("android-max")) {
                            if (isValidLOSData(jsonVersion.getString("android-min"),
                                    jsonVersion.getString("android-max"))) {
                                // A key-name field in the entry points at another top-level key
                                // that holds the link; without it the top-level default
                                // support-link key is read. If no entry matches, the link stays
                                // null.
                                if (object.has("lexmarkSupportLinkKey"))
                                    setSupportLink(jsonObject.getString(object.getString("lexmarkSupportLinkKey")));
                                else setSupportLink(jsonObject.getString("lexmarkSupportLink"));
                                break;
                            }
                        }
                    }
                }
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Lexmark support link is not available. So using default iSolve config");
                // Without a per-version list the default support-link key is required, so its
                // absence ends parsing in the catch below.
                setSupportLink(jsonObject.getString("lexmarkSupportLink"));
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Lex General setting value: " + this.toString());
        } catch (JSONException exception) {
            // Fields parsed before the failure keep their values.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Error on parsing Lex General setting: " + json);
        }
    }

    public String getSustainabilityLink() {
        return sustainabilityLink;
    }

    public void setSustainabilityLink(String sustainabilityLink) {
        this.sustainabilityLink = sustainabilityLink;
    }

    public boolean isSupportsConfigApi() {
        return supportsConfigApi;
    }

    public void setSupportsConfigApi(boolean supportsConfigApi) {
        this.supportsConfigApi = supportsConfigApi;
    }

    public String getComputerSetupLink() {
        return computerSetupLink;
    }

    public void setComputerSetupLink(String computerSetupLink) {
        this.computerSetupLink = computerSetupLink;
    }

    public String getSupportLink() {
        return supportLink;
    }

    public void setSupportLink(String supportLink) {
        this.supportLink = supportLink;
    }

    /**
     * Inclusive check against the app's version code: version 205 passes min "200" and max "205"
     * but fails min "206"; an unparsable bound logs and returns false.
     */
    private boolean isValidLOSData(String min, String max) {
        long appVersionSupport = ActivityUtils.getVersionCode(AppData.getInstance().getApplication());
        try {
            if ((appVersionSupport >= Integer.parseInt(min)) &&
                    (appVersionSupport <= Integer.parseInt(max))) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "appVersionChecking");
        }
        return false;
    }

    @Override
    public String toString() {
        return "LexGeneralSettingParser{" +
                "sustainabilityLink='" + sustainabilityLink + '\'' +
                ", computerSetupLink='" + computerSetupLink + '\'' +
                ", supportLink='" + supportLink + '\'' +
                ", supportsConfigApi=" + supportsConfigApi +
                '}';
    }
}
