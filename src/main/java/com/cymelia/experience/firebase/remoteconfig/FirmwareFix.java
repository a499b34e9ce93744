/*
 * Compares a printer's firmware version, taken from its SNMP system description, against a
 * threshold stored in remote-config JSON. isEC2SedonaFirmware reads the threshold, has
 * getFirmWareVersion turn the description into an integer, and returns true when the printer is at
 * or below it. Both sides are integers built from digits with the dots removed, so they must be
 * cut the same way to compare sensibly.
 */
package com.cymelia.experience.firebase.remoteconfig;

import android.text.TextUtils;

import com.cymelia.experience.ui.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareFix {
    private final String TAG = "FirmwareFixParser";

    private final String JSON_SEDONA_KEY = "sedona";
    private final String JSON_SEDONA_USERNAME_CASE_SENSITIVE_KEY = "userNameCaseSensitive";

    /*
     * Checks whether the SEDONA firmware version is at or below the configured
     * version for case-sensitive user names
     */
    public boolean isEC2SedonaFirmware(String remoteConfigOutput, String sysDesc) {

        boolean isEC2SedonaFirmWare = false;
        try {
            JSONObject allConfig = new JSONObject(remoteConfigOutput);
            JSONObject sedonaObject = allConfig.getJSONObject(JSON_SEDONA_KEY);
            // The threshold string has its dots removed before parsing, so "1.2.3" becomes 123. A
            // missing sedona object returns false via JSONException, but a non-numeric value makes
            // Integer.parseInt throw NumberFormatException to the caller.
            String sedonaEC2 = sedonaObject.getString(JSON_SEDONA_USERNAME_CASE_SENSITIVE_KEY).replace(".", "");
            int SedonaEc2version = Integer.parseInt(sedonaEC2);
            // An empty sysDesc yields 0, which is at or below any non-negative threshold, so the
            // result is then true.
            int currentVersion = getFirmWareVersion(sysDesc,7, "SEDONA");
            if (currentVersion <= SedonaEc2version) {
                isEC2SedonaFirmWare = true;
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "currentVersion<= SedonaEc2version " + currentVersion + "<=" + SedonaEc2version);
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "currentVersion> SedonaEc2version " + currentVersion + ">" + SedonaEc2version);
            }
        } catch (JSONException e) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "JSONException on parsing" + e.getMessage());
            e.printStackTrace();
        }
        return isEC2SedonaFirmWare;
    }

    /**
     * Obtains the printer firmware version from the SNMP sys description.
     * Returns an integer representation so that it can be easily compared.
     *
     * @param  sysDesc  printer system description
     * @param  parseDigit number of trailing version characters to use
     * @param  printerGroup printer group, only SEDONA and LEXMARK are parsed
     * @return integer formed from the last parseDigit characters of the version without dots, or 0
     */
    public int getFirmWareVersion(String sysDesc, int parseDigit, String printerGroup) {

        if (TextUtils.isEmpty(sysDesc)) {
            return 0;
        }

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("SysDesc: %s, ParseDigit: %d, Printer Group: %s", sysDesc, parseDigit, printerGroup));

        String sysDescEnd = null;

        if (printerGroup.equals("SEDONA") || printerGroup.equals("LEXMARK")) {
            if (sysDesc.contains("; SS ")) {
                sysDescEnd = sysDesc.split("; SS ")[1];
            }

            if (!TextUtils.isEmpty(sysDescEnd)) {
                sysDescEnd = sysDescEnd.split(",")[0];
            }

            String pattern = "version\\s+(\\S+)\\s+kernel";
            Pattern r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);

            // A "version <token> kernel" match takes priority over the SS value, so "... version
            // 1.2.3a kernel ..." sets "1.2.3a".
            if (hasLexMarkFirmwareVersion(sysDesc)) {
                Matcher m = r.matcher(sysDesc);

                if (m.find()) {
                    sysDescEnd = m.group(1);
                }
            }

            if (sysDescEnd != null) {
                try {
                    sysDescEnd = sysDescEnd.replaceAll("[^0-9.]+$", "");
                    return Integer.parseInt(sysDescEnd.substring(Math.max(0, sysDescEnd.length() - parseDigit)).replace(".", ""));
                } catch (NumberFormatException ex) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to parse  sysDesc. unable to prase sysDescEnd :" + sysDescEnd + " of sysdesc :" + sysDesc);
                    return 0;
                }

            }
        }


        return 0;

    }

    /**
     * Case-insensitive search for the word version, one non-space token, then the word kernel,
     * anywhere in value.
     */
    public static boolean hasLexMarkFirmwareVersion(String value) {
        String pattern = "version\\s+(\\S+)\\s+kernel";
        Pattern r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = r.matcher(value);

        if (m.find()) {
            return true;
        }

        return false;
    }

}
