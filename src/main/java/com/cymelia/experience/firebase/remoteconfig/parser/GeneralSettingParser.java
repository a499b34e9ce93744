package com.cymelia.experience.firebase.remoteconfig.parser;

import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.printerdb.database.entity.XeroxRetailSupplierEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * To parser support info config from firebase remote config
 */
public class GeneralSettingParser {
    private static final String TAG = "GeneralSettingParser";
    private String copyRightYear;
    private String sustainabilityLink;
    private String[] supportEmail;
    private boolean analyticsEnabled;
    private String iSolveEndpoint;
    private boolean crashlyticsEnabled;
    /**
     * Defaults to true and is overwritten only when the JSON has the matching key.
     */
    private boolean useXEANativeLink = true;
    /**
     * Final and never cleared: each parser call appends, so parsing twice holds the suppliers of
     * both runs.
     */
    private final ArrayList<XeroxRetailSupplierEntity> xeroxRetailSuppliers = new ArrayList<>();

    public GeneralSettingParser(String json) {
        parser(json);
    }

    public void parser(String json) {
        JSONObject jsonObject;
        JSONArray jsonArray;
        try {
            jsonObject = new JSONObject(json);
            // These three keys are required; getString throws if any is missing, which jumps to
            // the catch and skips everything below.
            setCopyRightYear(jsonObject.getString("copyRight"));
            setSustainabilityLink(jsonObject.getString("sustainabilityLink"));
            // Support emails arrive as one comma-separated string.
            setSupportEmail(parseEmailId(jsonObject.getString("supportEmail")));
            if (jsonObject.has("iSolveConfig")) {
                jsonArray = jsonObject.getJSONArray("iSolveConfig");
                // Entries are tried in order and the first whose version range holds the app's
                // version code wins; if none matches, the endpoint stays null.
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject object = jsonArray.getJSONObject(j);
                    if (object.has("appVersionSupport")) {
                        JSONObject jsonVersion = object.getJSONObject("appVersionSupport");
                        // An entry without both bounds is skipped rather than treated as
                        // open-ended.
                        if (jsonVersion.has("android-min") && jsonVersion.has("android-max")) {
                            if (isValidLOSData(jsonVersion.getString("android-min"),
                                    jsonVersion.getString("android-max"))) {
                                // The entry's "iSolveKey" value names another top-level key that
                                // holds the endpoint, e.g. "endpointB" reads top-level
                                // "endpointB"; if that key is missing, parsing ends in the catch.
                                // Without the field the top-level default endpoint key is used.
                                if (object.has("iSolveKey"))
                                    setISolveEndpoint(jsonObject.getString(object.getString("iSolveKey")));
                                else setISolveEndpoint(jsonObject.getString("iSolveEndPoint"));
                                // Logged only on a match; a run with no matching entry writes no
                                // message here.
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                        "Break the iSolve link search. iSolve-> " + getISolveEndpoint());
                                // Stops at the first match so later overlapping ranges cannot
                                // replace it.
                                break;
                            }
                        }
                    }
                }
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "iSolveConfig link is not available. So using default iSolve config");
                // With no per-version list the default endpoint key becomes required.
                setISolveEndpoint(jsonObject.getString("iSolveEndPoint"));
            }

            if (jsonObject.has("analytics")) {
                setAnalyticsEnabled(jsonObject.getBoolean("analytics"));
            }

            if (jsonObject.has("crashlytics")) {
                setCrashlyticsEnabled(jsonObject.getBoolean("crashlytics"));
            }

            if (jsonObject.has("useXEANativeLink")) {
                setUseXEANativeLink(jsonObject.getBoolean("useXEANativeLink"));
            }

            if (jsonObject.has("xeroxRetailSupplierDetail")) {
                setXeroxRetailSuppliers(jsonObject.getJSONArray("xeroxRetailSupplierDetail"));
            }

            // Logs the whole parsed state through toString after a successful parse.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "General setting value: " + this.toString());
        } catch (JSONException exception) {
            // Fields set before the failing key keep their parsed values; only the rest stay at
            // their defaults.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Error on parsing General setting: " + json);
        }
    }

    /**
     * Splits on commas with StringTokenizer, which drops empty pieces and keeps spaces: "a,,b"
     * gives ["a","b"] and "a, b" gives ["a"," b"]. An empty string gives an empty array.
     */
    private String[] parseEmailId(String support_email) {
        StringTokenizer tokenizer;
        String[] emailId;
        try {
            tokenizer = new StringTokenizer(support_email, ",");
            emailId = new String[tokenizer.countTokens()];
            int j = 0;
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                emailId[j++] = token;
            }
            return emailId;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Error on tokenizing email id");
            // Any tokenizing failure yields an empty array instead of null.
            return new String[0];
        }
    }

    public String getCopyRightYear() {
        return copyRightYear;
    }

    public String getSustainabilityLink() {
        return sustainabilityLink;
    }

    public String[] getSupportEmail() {
        return supportEmail;
    }

    public String getISolveEndpoint() {
        return iSolveEndpoint;
    }

    public void setCopyRightYear(String copyRightYear) {
        this.copyRightYear = copyRightYear;
    }

    public void setSustainabilityLink(String sustainabilityLink) {
        this.sustainabilityLink = sustainabilityLink;
    }

    public void setSupportEmail(String[] supportEmail) {
        this.supportEmail = supportEmail;
    }

    public void setISolveEndpoint(String iSolveEndpoint) {
        this.iSolveEndpoint = iSolveEndpoint;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public void setAnalyticsEnabled(boolean analyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
    }

    public boolean isCrashlyticsEnabled() {
        return crashlyticsEnabled;
    }

    public void setCrashlyticsEnabled(boolean crashlyticsEnabled) {
        this.crashlyticsEnabled = crashlyticsEnabled;
    }

    @Override
    public String toString() {
        return "GeneralSettingParser{" +
                "copyRightYear='" + copyRightYear + '\'' +
                ", sustainabilityLink='" + sustainabilityLink + '\'' +
                ", supportEmail=" + Arrays.toString(supportEmail) +
                ", analyticsEnabled=" + analyticsEnabled +
                ", iSolveEndpoint='" + iSolveEndpoint + '\'' +
                ", crashlyticsEnabled=" + crashlyticsEnabled +
                ", useXEANativeLink=" + useXEANativeLink +
                ", xeroxRetailSupplierDetail=" + xeroxRetailSuppliers +
                '}';
    }

    /**
     * Returns the internal list itself, so changes made by a caller show up in this parser.
     */
    public ArrayList<XeroxRetailSupplierEntity> getXeroxRetailSuppliers() {
        return xeroxRetailSuppliers;
    }

    /**
     * Bounds are inclusive and parsed from strings: with version code 120, min "100" and max "120"
     * pass, while a non-numeric bound is logged and counts as no match.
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

    /**
     * Appends one entity per array element; missing text fields become null and missing number
     * fields -1. Every entity gets the same fixed link template with two %s placeholders.
     */
    public void setXeroxRetailSuppliers(JSONArray xeroxRetailSuppliers) throws JSONException {
        for (int i = 0; i < xeroxRetailSuppliers.length(); i++) {
            JSONObject supplierJson = (JSONObject) xeroxRetailSuppliers.get(i);
            String supplierId = supplierJson.has("id") ? supplierJson.get("id").toString() : null;
            String supplierName = supplierJson.has("name") ? supplierJson.get("name").toString() : null;
            String contactInfo = supplierJson.has("contact_info") ? supplierJson.get("contact_info").toString() : null;
            String phoneNumber = supplierJson.has("phone") ? supplierJson.get("phone").toString() : null;
            int suppliesPlan = supplierJson.has("suppliesPlan") ? (int) supplierJson.get("suppliesPlan") : -1;
            int utcLower = supplierJson.has("utc_lower") ? (int) supplierJson.get("utc_lower") : -1;
            int utcUpper = supplierJson.has("utc_upper") ? (int) supplierJson.get("utc_upper") : -1;
            XeroxRetailSupplierEntity supplierEntity = new XeroxRetailSupplierEntity (supplierId, supplierName, contactInfo, phoneNumber,
                    utcLower, utcUpper, suppliesPlan, "https://supplies.example/api/supplies/easy-assist?sku=%s&sysdesc=%s");
            this.xeroxRetailSuppliers.add(supplierEntity);
        }
    }

    public boolean isUseXEANativeLink() {
        return useXEANativeLink;
    }

    public void setUseXEANativeLink(boolean useXEANativeLink) {
        this.useXEANativeLink = useXEANativeLink;
    }
}
