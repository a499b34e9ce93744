/*
 * Turns locale-dependent page names into URLs. The %s templates here are filled with a language
 * code that getDefaultLanguage picks from the six SUPPORTED_LANGUAGES, falling back to en.
 * getEulaUrl and getKnowledgeBasePageLocal pass the file name to getAssetPath, which returns a
 * file:/android_asset URL only when the assets list that name. getPrivacyPolicyUrl instead maps
 * the language to a regional code and fills a web URL without any asset check.
 */
package com.cymelia.experience.utils;

import android.content.Context;

import com.cymelia.experience.ui.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AssetUtil {

    private static final String TAG = "ASSET_UTIL";

    /**
     * Root directory name that getAssetFilePath puts under / to form asset file URLs.
     */
    public static final String ASSET = "android_asset";

    // NO AUTH page
    public static final String NO_AUTH_HTML_URL = "kb3-%s.htm";

    // User card registration disabled help page
    public static final String MOBILE_AUTH_CARD_REGISTRATION_DISABLED_HTML_URL = "kb2-%s.htm";
    public static final String KB1_POSTFIX = ".html";
    public static final String KB2_POSTFIX = ".htm";
    public static final String KB3_POSTFIX = ".htm";
    public static final String KB_1_PREFIX = "kb1-";
    public static final String KB_2_PREFIX = "kb2-";
    public static final String KB_3_PREFIX = "kb3-";
    public static final String KB_SCAN_TO_EMAIL_PREFIX = "kb5-";
    public static final String KB_MELODY_PREFIX = "kb4-";
    public static final String KB_CORVO_PREFIX = "kb4-";
    public static final String KB_CANYON_PREFIX = "kb4-";
    public static final String KB_KISKA_PREFIX = "kb4-";
    public static final String KB_MALAWI_PREFIX = "kb4-";
    public static final String KB_CARROL_PREFIX = "kb4-";
    public static final String KB_CORRIB_PREFIX = "kb4-";
    public static final String KB_MYSTIC_PREFIX = "kb4-";

    public static final String KB_SCAN_TO_EMAIL_POSTFIX = ".htm";
    // MELODY
    public static final String KB_MELODY_POSTFIX = ".html";
    //CORVO
    public static final String KB_CORVO_POSTFIX = ".html";
    //CANYON
    public static final String KB_CANYON_POSTFIX = ".html";
    //KISKA
    public static final String KB_KISKA_POSTFIX = ".html";
    //Malawi
    public static final String KB_MALAWI_POSTFIX = ".html";
    //CARROL
    public static final String KB_CARROL_POSTFIX = ".html";
    //CORRIB
    public static final String KB_CORRIB_POSTFIX = ".html";
    //MYSTIC
    public static final String KB_MYSTIC_POSTFIX = ".html";

    public static final String SCAN_HELPER_HTML_URL = "kb1-%s.html";
    // Login Admin Account helper
    public static final String LOGIN_ADMIN_ACCOUNT_HELPER_HTML_URL = "kb1-%s.html";

    //melody
    public static final String MOBILE_AUTH_MELODY_FIRMWARE_UPGRADE_HTML_URL = "kb4-%s.html";
    //corvo
    public static final String MOBILE_AUTH_CORVO_FIRMWARE_UPGRADE_HTML_URL = "kb4-%s.html";
    //canyon
    public static final String MOBILE_AUTH_CANYON_FIRMWARE_UPGRADE_HTML_URL = "kb4-%s.html";
    //kiska
    public static final String MOBILE_AUTH_KISKA_FIRMWARE_UPGRADE_HTML_URL = "kb4-%s.html";

    //Malawi
    public static final String MOBILE_AUTH_MALAWI_FIRMWARE_UPGRADE_HTML_URL = "kb4-%s.html";
    //Carroll
    public static final String MOBILE_AUTH_CARROLL_FIRMWARE_UPGRADE_HTML_URL = "kb4-%s.html";

    //Corrib
    public static final String MOBILE_AUTH_CORRIB_FIRMWARE_UPGRADE_HTML_URL = "kb4-%s.html";

    //Mystic
    public static final String MOBILE_AUTH_MYSTIC_FIRMWARE_UPGRADE_HTML_URL = "kb4-%s.html";

    public static final String SCAN_TO_EMAIL_HTML_URL = "kb5-%s.htm";
    /**
     * Private template filled by getEulaUrl; for de it becomes EULA-de.htm.
     */
    private static final String EULA_URL = "EULA-%s.htm";
    public static final String EULA_ENDPOINT_PREFIX = "EULA-";
    public static final String EULA_ENDPOINT_POSTFIX = ".htm";
    public static final String PRIVACY_POLICY_DOMAIN = "www.cymelia.com";
    private static final String PRIVACY_POLICY_URL = "https://www.cymelia.com/%s/about/privacy-policy";
    public static final String HTTPS = "https://";
    /**
     * Filled once in the static block below with lowercase two-letter codes, matched exactly
     * against Locale.getLanguage; the list is public and mutable, so additions at run time change
     * what getDefaultLanguage accepts.
     */
    public static final List<String> SUPPORTED_LANGUAGES = new ArrayList<>(6);
    static {
        SUPPORTED_LANGUAGES.add("en");
        SUPPORTED_LANGUAGES.add("pt");
        SUPPORTED_LANGUAGES.add("fr");
        SUPPORTED_LANGUAGES.add("it");
        SUPPORTED_LANGUAGES.add("de");
        SUPPORTED_LANGUAGES.add("es");
    }

    /**
     * For a French default locale this looks up EULA-fr.htm and returns its asset URL, or null
     * when no such asset exists; a null ctx reaches getAssetPath and also ends as null through its
     * catch-all.
     */
    public static String getEulaUrl(Context ctx) {
        //Use system default lang.
        String lang = getDefaultLanguage();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "lang " + lang );
        String url = String.format(EULA_URL,lang);
        return getAssetPath(ctx,url);
    }

    /**
     * htmlUrl is expected to be one of the %s templates above; with NO_AUTH_HTML_URL and a German
     * locale it looks up kb3-de.htm. A null ctx or htmlUrl gives null without a lookup.
     */
    public static String getKnowledgeBasePageLocal(Context ctx, String htmlUrl) {
        //Use system default lang.
        String lang = getDefaultLanguage();
        if (ctx != null && htmlUrl != null) {
            String url = String.format(htmlUrl,lang);
            return getAssetPath(ctx,url);
        }
        return null;
    }

    /**
     * Builds a remote URL without checking it; a Spanish locale puts es-es in the path and the
     * fallback puts en-us.
     */
    public static String getPrivacyPolicyUrl(Context ctx) {
        //Use system default lang.
        String lang = getDefaultLanguage();
        String code = getPrivacyLanguageCode(lang);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
            "lang " + code + " (" + lang + ")");
        return String.format(PRIVACY_POLICY_URL,code);
    }

    private static String getDefaultLanguage(){
        // A locale outside the list, such as Japanese, resolves to en, so every template is filled
        // with one of the six codes.
        String lang = Locale.getDefault().getLanguage();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "default lang: " + lang);
        if(!SUPPORTED_LANGUAGES.contains(lang)){
            return "en";
        }
        return lang;
    }

    private static String getPrivacyLanguageCode(String language){
        // Case-insensitive; en and any unmatched value both give en-us.
        if(language.equalsIgnoreCase("pt")){
            return "pt-pt";
        } else if(language.equalsIgnoreCase("fr")){
            return "fr-fr";
        } else if(language.equalsIgnoreCase("it")){
            return "it-it";
        } else if(language.equalsIgnoreCase("de")){
            return "de-de";
        } else if(language.equalsIgnoreCase("es")){
            return "es-es";
        } else {
            return "en-us";
        }
    }


    /**
     * Compose assets url for the given fileName:
     * @param ctx Context
     * @param fileName fileName
     * @return url for asset, or null if it is not found
     */
    private static String getAssetPath(Context ctx,String fileName) {
        String path = null;
        try {
            // File splits the name into directory and base name: EULA-fr.htm has no parent, so the
            // root asset directory is listed, while sub/x.htm lists /sub and searches it for
            // x.htm.
            File file = new File(fileName);
            String dir = file.getParent();
            String name = file.getName();
            if(dir != null){
                dir = "/" + dir;
            } else {
                dir = "";
            }
            String[] found = ctx.getAssets().list(dir);
            if (found == null) {
                return path;
            }

            // Matching is exact and case-sensitive; when no entry matches, path stays null and the
            // caller gets null.
            for (String curName : found) {
                if (curName.equals(name)) {
                    // For a root file this gives /EULA-fr.htm, which getAssetFilePath places below
                    // /android_asset.
                    String relativePath  =  dir + "/" + curName;
                    path = getAssetFilePath(relativePath);
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "getAssetPath: " + e.getMessage());
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "getAssetPath: " + e.getMessage());
        }
        return path;
    }

    private static String getAssetFilePath(String relativePath) {
        // Stays null when the URI cannot become a URL or a security manager denies access.
        String path = null;
        // Rooted at "/", so "EULA-fr.htm" becomes "file:/android_asset/EULA-fr.htm" whatever the
        // working directory.
        File file = new File("/" + ASSET,relativePath);
        try{
            path = file.toURI().toURL().toString();
        } catch (MalformedURLException | SecurityException ex) {
            ex.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "getAssetUrl: " + ex.getMessage());
        }
        return path;
    }
}
