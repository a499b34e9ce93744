/*
 * Turns a JSON configuration string into the parts of a launch URL for a remote session, then
 * builds that URL on request. The constructor stores the device, screen and experience IDs and
 * parses the JSON at once into string fields, three flags and a list of UtmParam entries. fullUrl
 * adds the stored values as query parameters to the base URL and can add a Base64 return link
 * built from the device and screen IDs. It then percent-encodes the whole inner URL and places it
 * between the configured prefix and postfix, with UTM pairs for the requested name at the end.
 * Errors are logged, not thrown: a failed parse leaves some fields unset, and a failed build makes
 * fullUrl return null.
 */
package com.cymelia.experience.firebase.remoteconfig.parser.carear;

import static com.cymelia.experience.firebase.remoteconfig.parser.carear.CareARConstant.*;

import android.net.Uri;
import android.util.Base64;

import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.ui.utils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CareARModel {

    private static final String TAG = "CareARUtility";
    private final String deviceID;
    private final String screenID;
    private final String experienceId;
    /**
     * Filled in the order of the JSON array; getUtmParameter scans it in that order.
     */
    private final ArrayList<UtmParam> utmParams = new ArrayList<>();
    private String androidSupportVersion;
    private String url;
    private String tenantId;
    private String authToken;
    private String iVer;
    private String careARPrefixURL;
    private String careARPostfixUrl;
    /**
     * The three flags stay false unless their keys are in the JSON.
     */
    private boolean isCallBackUrlSupport;
    private boolean isCallBackLabelSupport;
    private boolean isIParamSupport;


    /**
     * Two %s slots filled with the device ID and then the screen ID; getReturnURL chooses this
     * form when the general config does not ask for the native link.
     */
    public static final String FIREBASE_REDIRECT_URL =
            "https://links.example/?link=https://links.example/careardeeplink/deviceId/%s/screenId/%s&apn=com.cymelia.experience&isi=APP_STORE_ID&ibi=com.cymelia.xeapp";
    public static final String APP_LINK_REDIRECT_URL =
            "https://links.example/careardeeplink/deviceId/%s/screenId/%s";
    /**
     * Path segments of the return link split as link name, "deviceId", device ID, "screenId",
     * screen ID, which puts the device ID at index 2 and the screen ID at index 4.
     */
    public static final int DEVICE_ID_INDEX_IN_RETURN_URL = 2;
    public static final int SCREEN_ID_INDEX_IN_RETURN_URL = 4;

    /**
     * The first argument is the JSON text, not a URL; parsing runs inside the constructor, so the
     * object is usable as soon as it returns.
     */
    public CareARModel(String careARUrl, String experienceId, String deviceId, String screenId) {
        this.deviceID = deviceId;
        this.screenID = screenId;
        this.experienceId = experienceId;
        parseCareARConfig(careARUrl);
    }

    /**
     * Extract data from JSON into CareAR model ojects
     *
     * @param jsonString - CareAR Configration json from firebase remotre config
     */
    private void parseCareARConfig(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // getJSONObject and getString throw when a key is missing; the first throw ends
            // parsing, and every field set after that point stays null.
            setAndroidSupportVersion(jsonObject.getJSONObject(PLATFORMVERSIONSUPPORT).getString(ANDROID));

            JSONObject jsonObjectUrlConfiguration = jsonObject.getJSONObject(URLCONFIGURATION);

            // These six keys are required and are read in this order, so a missing one also leaves
            // the keys after it unset.
            setUrl(jsonObjectUrlConfiguration.getString(URL));
            setTenantId(jsonObjectUrlConfiguration.getString(TENANTID));
            setAuthToken(jsonObjectUrlConfiguration.getString(AUTHTOKEN));
            setiVer(jsonObjectUrlConfiguration.getString(IVER));
            setCareARPrefixURL(jsonObjectUrlConfiguration.getString(CAREAR_PREFIX_URL));
            setCareARPostfixUrl(jsonObjectUrlConfiguration.getString(CAREAR_POSTFIX_URL));
            // Optional flags: has() guards each read, so an absent key keeps the default false.
            if (jsonObjectUrlConfiguration.has(ISCALLBACKURLSUPPORTED)) {
                setCallBackUrlSupport(jsonObjectUrlConfiguration.getBoolean(ISCALLBACKURLSUPPORTED));
            }
            if (jsonObjectUrlConfiguration.has(ISCALLBACKLABELSUPPORTED)) {
                setCallBackLabelSupport(jsonObjectUrlConfiguration.getBoolean(ISCALLBACKLABELSUPPORTED));
            }
            if (jsonObjectUrlConfiguration.has(IS_IPARAMSUPPORTED)) {
                setIParam(jsonObjectUrlConfiguration.getBoolean(IS_IPARAMSUPPORTED));
            }

            // Required array read after the URL fields, so if it is missing the URL fields are
            // kept and the list stays empty.
            JSONArray jsonArrayUtmParam = jsonObject.getJSONArray(SCREEN_UTM_PARAM);
            for (int i = 0; i < jsonArrayUtmParam.length(); i++) {
                JSONObject jsonObjectUtmParam = jsonArrayUtmParam.getJSONObject(i);
                if (jsonObjectUtmParam != null) {
                    UtmParam utmParam = new UtmParam();
                    utmParam.setUtm_name(jsonObjectUtmParam.getString(SCREEN_UTM_NAME));
                    // utm_name and the append flag are required per entry; a missing one ends the
                    // loop, and entries already added are kept.
                    utmParam.setAppendUtmParam(jsonObjectUtmParam.getBoolean(SCREEN_UTM_APPEND_PARAM));
                    // Each of the five parts is optional; an absent part stays null on the
                    // UtmParam.
                    if (jsonObjectUtmParam.has(SCREEN_UTM_CAMPAIGN)) {
                        JSONObject json = jsonObjectUtmParam.getJSONObject(SCREEN_UTM_CAMPAIGN);
                        utmParam.setCampaign(json.getString(SCREEN_UTM_KEY), json.getString(SCREEN_UTM_VALUE));
                    }
                    if (jsonObjectUtmParam.has(SCREEN_UTM_SOURCE)) {
                        JSONObject json = jsonObjectUtmParam.getJSONObject(SCREEN_UTM_SOURCE);
                        utmParam.setSource(json.getString(SCREEN_UTM_KEY), json.getString(SCREEN_UTM_VALUE));
                    }
                    if (jsonObjectUtmParam.has(SCREEN_UTM_MEDIUM)) {
                        JSONObject json = jsonObjectUtmParam.getJSONObject(SCREEN_UTM_MEDIUM);
                        utmParam.setMedium(json.getString(SCREEN_UTM_KEY), json.getString(SCREEN_UTM_VALUE));
                    }
                    if (jsonObjectUtmParam.has(SCREEN_UTM_TERM)) {
                        JSONObject json = jsonObjectUtmParam.getJSONObject(SCREEN_UTM_TERM);
                        utmParam.setTerm(json.getString(SCREEN_UTM_KEY), json.getString(SCREEN_UTM_VALUE));
                    }
                    if (jsonObjectUtmParam.has(SCREEN_UTM_CONTENT)) {
                        JSONObject json = jsonObjectUtmParam.getJSONObject(SCREEN_UTM_CONTENT);
                        utmParam.setContent(json.getString(SCREEN_UTM_KEY), json.getString(SCREEN_UTM_VALUE));
                    }
                    utmParams.add(utmParam);
                }
            }

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Parse CareAR Config" + this);

        } catch (JSONException | NullPointerException exception) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Parse CareAR Config Error: " + exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Create full CareAR URL with the given params
     * @return full CareAR URL
     */
    @SuppressWarnings("ConstantConditions")
    public String fullUrl(String screenUtmName) {

        // Stays null if any step below throws, and that null is what the caller receives.
        String fullUrl = null;

        try {
            // appendQueryParameter percent-encodes each value; type, region and iName are fixed,
            // and the rest come from the parsed config and the constructor.
            Uri.Builder builder = Uri.parse(getUrl())
                    .buildUpon()
                    .appendQueryParameter("type", "instruct")
                    .appendQueryParameter("tenantId", getTenantId())
                    .appendQueryParameter("authToken", getAuthToken())
                    .appendQueryParameter("iVer", getiVer())
                    .appendQueryParameter("region", "US")
                    .appendQueryParameter("iName", "WEBAPI")
                    .appendQueryParameter("experienceId", experienceId);
            // iParam and callbackURL carry the same Base64 return link, so with both flags set it
            // appears twice.
            if (this.isIParamSupport) {
                builder.appendQueryParameter("iParam", getBase64EncodedFirebaseDynamicLink());
            }
            if (this.isCallBackLabelSupport) {
                builder.appendQueryParameter("callbackLabel", "Easy Assist");
            }
            if (this.isCallBackUrlSupport) {
                builder.appendQueryParameter("callbackURL", getBase64EncodedFirebaseDynamicLink());
            }
            Uri uri = builder.build();

            Uri encodedUri = Uri.parse(getCareARPrefixURL() + Uri.encode(uri.toString(), "")
                    + getCareARPostfixUrl()
                    + (getUtmParameter(screenUtmName) == null ? "" : getUtmParameter(screenUtmName)));

            fullUrl = encodedUri.toString();

        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on creating CareAR URL: " + exception.getMessage());
        }

        return fullUrl;
    }

    /**
     * Getter for android supported version
     *
     * @return - android supported version in string
     */
    public String getAndroidSupportVersion() {
        return androidSupportVersion;
    }

    /**
     * setter for android supported version
     *
     * @param androidSupportVersion - android supported version in string
     */
    public void setAndroidSupportVersion(String androidSupportVersion) {
        this.androidSupportVersion = androidSupportVersion;
    }

    /**
     * Getter for CareAR URL
     *
     * @return - careAR url in string
     */
    public String getUrl() {
        return url;
    }

    /**
     * Setter for CareAR URL
     *
     * @param url - CareAR url in string
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Getter for TenantID
     *
     * @return - tanant Id in string
     */
    public String getTenantId() {
        return tenantId;
    }

    /**
     * Setter for TenantID
     *
     * @param tenantId - Tenant Id in string
     */
    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Getter for auth token
     */
    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getiVer() {
        return iVer;
    }

    public void setiVer(String iVer) {
        this.iVer = iVer;
    }

    public void setCallBackUrlSupport(boolean flag) {
        this.isCallBackUrlSupport = flag;
    }

    public void setCallBackLabelSupport(boolean flag) {
        this.isCallBackLabelSupport = flag;
    }

    public void setIParam(boolean flag) {
        this.isIParamSupport = flag;
    }

    public String getCareARPrefixURL() {
        return careARPrefixURL;
    }

    public void setCareARPrefixURL(String careARPrefixURL) {
        this.careARPrefixURL = careARPrefixURL;
    }

    public String getCareARPostfixUrl() {
        return careARPostfixUrl;
    }

    public void setCareARPostfixUrl(String careARPostfixUrl) {
        this.careARPostfixUrl = careARPostfixUrl;
    }

    /**
     * Formats the parsed values for logging; the UTM entries are not included.
     */
    @Override
    public String toString() {
        // The auth token is masked since this text ends up in the log
        return "CareARModel{" +
                "androidSupportVersion='" + androidSupportVersion + '\'' +
                ", url='" + url + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", authToken='" + (authToken == null ? null : "****") + '\'' +
                ", iVer='" + iVer + '\'' +
                ", careARPrefixURL=" + careARPrefixURL + '\'' +
                ", careARPostfixUrl=" + careARPostfixUrl + '}';
    }

    private String getBase64EncodedFirebaseDynamicLink() {
        // Base64.DEFAULT wraps lines with "\n", and the newlines are removed so the result fits in
        // one query value; '+', '/' and '=' remain and are percent-encoded later by
        // appendQueryParameter.
        String encodedString = Base64.encodeToString(getReturnURL().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        return encodedString.replaceAll("\n", "");
    }

    private String getReturnURL() {
        // A global flag from the general remote config chooses the return link form; both forms
        // fill in the device ID first and the screen ID second.
        if (!RemoteConfigWrapper.getGeneralConfig().isUseXEANativeLink()) {
            return String.format(FIREBASE_REDIRECT_URL, this.deviceID, this.screenID);
        } else {
            return String.format(APP_LINK_REDIRECT_URL, this.deviceID, this.screenID);
        }
    }

    /**
     * Method for get UTM params
     */
    public String getUtmParameter(String screenUtmName) {
        // Returns the pairs of the first entry whose name matches and whose append flag is true;
        // an entry with a matching name but the flag false is passed over, and the search goes on.
        for (int i = 0; i < utmParams.size(); i++) {
            UtmParam utmParam = utmParams.get(i);
            if (utmParam.getUtm_name().equals(screenUtmName)) {
                if (utmParam.isAppendUtmParam()) {
                    // Five pairs in a fixed order: campaign, source, medium, term, content. Keys
                    // and values are inserted as they are, not encoded; a campaign of key
                    // "utm_campaign" and value "spring" gives "&utm_campaign=spring".
                    return String.format("&%s=%s", utmParam.getCampaign().key, utmParam.getCampaign().value) +
                            String.format("&%s=%s", utmParam.getSource().key, utmParam.getSource().value) +
                            String.format("&%s=%s", utmParam.getMedium().key, utmParam.getMedium().value) +
                            String.format("&%s=%s", utmParam.getTerm().key, utmParam.getTerm().value) +
                            String.format("&%s=%s", utmParam.getContent().key, utmParam.getContent().value);
                }
            }
        }
        // No matching entry with the flag set, or an empty list, gives null.
        return null;
    }

}
