/*
 * Builds the locations of the EULA and privacy-policy pages for the device language. Both start
 * from getDefaultLanguage, which maps the default Locale's language onto SUPPORTED_LANGUAGES and
 * falls back to "en". The EULA name is then looked up among the bundled assets and turned into a
 * file URL, or null when it is not there. The privacy URL is a web address formatted with a
 * region-qualified code.
 */
package com.cymelia.printeradding.utils;

import android.content.Context;

import com.cymelia.printeradding.ui.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AssetUtil {

    /**
     * Filled with six two-letter codes by the static block below; getDefaultLanguage falls back to
     * "en" for any other code.
     */
    public static final List<String> SUPPORTED_LANGUAGES = new ArrayList<>(6/*Number of expected languages*/);
    public static final String HTTPS = "https://";
    public static final String ASSET = "android_asset";
    public static final String PRIVACY_POLICY_DOMAIN = "www.printvendor.example";
    public static final String EULA_ENDPOINT_PREFIX = "EULA-";
    public static final String EULA_ENDPOINT_POSTFIX = ".htm";
    private static final String TAG = "ASSET_UTIL";
    private static final String EULA_URL = EULA_ENDPOINT_PREFIX + "%s" + EULA_ENDPOINT_POSTFIX;
    private static final String PRIVACY_POLICY_URL = HTTPS + PRIVACY_POLICY_DOMAIN + "/%s/about/privacy-policy";

    static {
        SUPPORTED_LANGUAGES.add("en");
        SUPPORTED_LANGUAGES.add("pt");
        SUPPORTED_LANGUAGES.add("fr");
        SUPPORTED_LANGUAGES.add("it");
        SUPPORTED_LANGUAGES.add("de");
        SUPPORTED_LANGUAGES.add("es");
    }

    /**
     * Retrieves the device-supported language and looks up the matching EULA-&lt;lang&gt;.htm asset.
     *
     * @param context
     * @return file URL of the EULA asset, or null if it is not found
     */
    public static String getEulaUrl(Context context) {
        // For a German locale this gives "de" and the fragment "EULA-de.htm"; for Japanese it
        // falls back to "EULA-en.htm".
        String language = getDefaultLanguage();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "lang " + language);
        String eulaPathFragment = String.format(EULA_URL, language);

        return getAssetPath(context, eulaPathFragment);
    }

    /**
     * Generates the URL for the privacy policy page in the device's language.
     *
     * @return String - Url of privacy policy
     */
    public static String getPrivacyPolicyUrl(Context context) {
        String defaultLanguage = getDefaultLanguage();

        // The web page uses region-qualified codes, so "fr" becomes "fr-fr", which is formatted
        // into the %s path segment of PRIVACY_POLICY_URL.
        String language = getPrivacyLanguageCode(defaultLanguage);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "lang " + language + " (" + defaultLanguage + ")");
        return String.format(PRIVACY_POLICY_URL, language);
    }

    private static String getDefaultLanguage() {
        Locale defaultLocale = Locale.getDefault();

        String language = defaultLocale.getLanguage();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "default lang" + language);

        // The match is exact, so a language code not among the six, for example "ja", becomes
        // "en".
        if (!SUPPORTED_LANGUAGES.contains(language)) {
            language = "en";
        }
        return language;
    }

    /**
     * Retrieves the appropriate privacy policy language code
     *
     * @param code
     * @return String - language code
     */
    private static String getPrivacyLanguageCode(String code) {
        if (code.equalsIgnoreCase("pt")) {
            return "pt-pt";
        } else if (code.equalsIgnoreCase("fr")) {
            return "fr-fr";
        } else if (code.equalsIgnoreCase("it")) {
            return "it-it";
        } else if (code.equalsIgnoreCase("de")) {
            return "de-de";
        } else if (code.equalsIgnoreCase("es")) {
            return "es-es";
        }
        // "en" and any other code not matched above map to "en-us".
        return "en-us";
    }

    /**
     * Lists the asset folder of fileUrl and returns a URL only when an asset with exactly that
     * name exists. For "EULA-de.htm" the parent is null, so the asset root is listed and a match
     * gives "/EULA-de.htm". A missing file or an IOException gives null.
     */
    private static String getAssetPath(Context context, String fileUrl) {
        String assetPath = null;
        try {
            File fileToLook = new File(fileUrl);
            String folderName = fileToLook.getParent();

            String fileNameToLook = fileToLook.getName();
            folderName = null != folderName ? "/" + folderName : "";
            String[] existingAssets = context.getAssets().list(folderName);
            if (null != existingAssets) {
                for (String assetName : existingAssets) {

                    if (assetName.equals(fileNameToLook)) {
                        assetPath = folderName + "/" + assetName;
                        assetPath = getAssetFilePath(assetPath);
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getAssetPath: " + e.getMessage());

        }
        return assetPath;
    }

    private static String getAssetFilePath(String assetName) {
        // The path is "android_asset/<name>", which is relative, so toURI resolves it against the
        // process working directory before the file: URL is formed; a failure is logged and gives
        // null.
        File file = new File(ASSET, assetName);
        String result = null;
        try {
            result = file.toURI().toURL().toString();
        } catch (MalformedURLException | SecurityException e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getAssetUrl: " + e.getMessage());
        }
        return result;
    }
}
