package com.cymelia.printeradding.firebase.remoteconfig.parser;

import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printerdb.database.entity.XeroxRetailSupplierEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralSettingParser {

    private static final String TAG = "GeneralSettingParser";
    private String copyRightYear;
    private String sustainabilityLink;
    private String[] supportEmail;
    private boolean analyticsEnabled;
    private String iSolveEndpoint;
    private boolean crashlyticsEnabled;
    private final ArrayList<XeroxRetailSupplierEntity> xeroxRetailSuppliers = new ArrayList<>();

    /**
     * Parsing runs here, so a new instance is filled, or partly filled, when the constructor
     * returns. Calling parser() again overwrites the scalar fields but appends to the supplier
     * list.
     */
    public GeneralSettingParser(String json) {

        parser(json);

    }

    public void parser(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            setCopyRightYear(jsonObject.getString("copyRight"));
            setSustainabilityLink(jsonObject.getString("sustainabilityLink"));
            String supportEmail = jsonObject.getString("supportEmail");
            String[] emails = parseEmailId(supportEmail);
            setSupportEmail(emails);
            setISolveEndpoint(jsonObject.getString("iSolveEndPoint"));
            setAnalyticsEnabled(jsonObject.getBoolean("analytics"));
            setCrashlyticsEnabled(jsonObject.getBoolean("crashlytics"));
            // Supplier parsing comes last. An error inside it still leaves every scalar field set,
            // plus any suppliers added before the bad element.
            setXeroxRetailSuppliers(jsonObject.getJSONArray("xeroxRetailSupplierDetail"));

            // The line number comes from the top stack frame of a new Throwable, which is this
            // call site.
            LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"General setting value: " + this);
        } catch (JSONException e) {
            // Logs the whole raw JSON so the failing input can be seen; the constructor still
            // returns the partly filled instance.
            LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"Error on parsing General setting: " + json);
        }
    }

    /**
     * Splits on commas without trimming, and StringTokenizer skips empty pieces: "a, b,,c" becomes
     * ["a", " b", "c"].
     */
    private String[] parseEmailId(String supportEmail) {

        String[] emails;
        try {
            StringTokenizer tokens = new StringTokenizer(supportEmail, ",");
            emails = new String[tokens.countTokens()];

            int count = 0;
            while (tokens.hasMoreTokens()) {
                emails[count] = tokens.nextToken();
                count++;
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
            emails = new String[0];
            LogUtils.logError(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"Error on tokenizing email id");
        }

        return emails;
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

    /**
     * Used by the success log above. supportEmail goes through Arrays.toString so the emails print
     * instead of an array reference.
     */
    @Override
    public String toString() {
        return "GeneralSettingParser{" +
                "copyRightYear='" + copyRightYear + '\'' +
                ", sustainabilityLink='" + sustainabilityLink + '\'' +
                ", supportEmail=" + Arrays.toString(supportEmail) +
                ", analyticsEnabled=" + analyticsEnabled +
                ", iSolveEndpoint='" + iSolveEndpoint + '\'' +
                ", crashlyticsEnabled=" + crashlyticsEnabled +
                ", xeroxRetailSupplierDetail=" + xeroxRetailSuppliers +
                '}';
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<XeroxRetailSupplierEntity> getXeroxRetailSuppliers() {
        return xeroxRetailSuppliers;
    }

    /**
     * Adds one entity for each array element and appends it to any entries already present. Each
     * element must be a JSON object. Text fields fall back to null and the three number fields to
     * -1 when their key is absent. The number fields are cast to Integer, so they must be plain
     * JSON integers.
     */
    public void setXeroxRetailSuppliers(JSONArray jsonArray) throws JSONException {
       for (int i=0; i< jsonArray.length(); i++){
           JSONObject data = (JSONObject) jsonArray.get(i);
           String id = data.has("id") ? data.get("id").toString() : null;
           String name = data.has("name") ? data.get("name").toString() : null;
           String contactInfo = data.has("contact_info") ? data.get("contact_info").toString() : null;
           String phone = data.has("phone") ? data.get("phone").toString() : null;

           int plan = data.has("suppliesPlan") ? (Integer) data.get("suppliesPlan") : -1;
           int from = data.has("utc_lower") ? (Integer) data.get("utc_lower") : -1;
           int to = data.has("utc_upper") ? (Integer) data.get("utc_upper") : -1;
           // Mind the argument order: utc_lower and utc_upper come before suppliesPlan, followed
           // by a fixed URL template with two %s placeholders.
           XeroxRetailSupplierEntity retailSupplierEntity = new XeroxRetailSupplierEntity(id, name, contactInfo, phone, from, to,
                   plan, "https://www.vendor.example/api/supplies/easy-assist?sku=%s&sysdesc=%s");

           this.xeroxRetailSuppliers.add(retailSupplierEntity);
       }
    }
}
