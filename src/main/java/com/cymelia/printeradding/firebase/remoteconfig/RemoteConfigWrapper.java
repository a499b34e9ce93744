/*
 * Reads values from the app's FirebaseRemoteConfig instance in XpsApplication and passes them on.
 * JSON strings become parser objects, while the two LOS values are returned as raw strings. Each
 * call reads the config again, so callers get whatever the instance holds at that moment.
 */
package com.cymelia.printeradding.firebase.remoteconfig;

import com.cymelia.printeradding.firebase.remoteconfig.parser.GeneralSettingParser;
import com.cymelia.printeradding.utils.XpsApplication;

/*Wrapper containing all the remote config related logic
* */
public class RemoteConfigWrapper {

    private static final String TAG = "REMOTE_CONFIG_WRAPPER";

    /**
     * Calls getFirebaseRemoteConfig() without a null check, so the instance must already exist. If
     * the string is not valid JSON, GeneralSettingParser logs the error and keeps its defaults.
     */
    public static GeneralSettingParser getGeneralConfig() {
        String securePrintJsonArrayStr = XpsApplication.getFirebaseRemoteConfig().getString(RemoteConfigConstant.REMOTE_CONFIG_GENERAL_SETTING);
        return new GeneralSettingParser(securePrintJsonArrayStr);
    }

    /**
     * @return returns String consisting elements for LOSConfig
     */
    public static String updateLOSConfig(){
        // Returns "" when the config instance is null or the key is missing from getAll();
        // otherwise returns the stored string.
        if (XpsApplication.getFirebaseRemoteConfig() != null
                && XpsApplication.getFirebaseRemoteConfig().getAll().containsKey(RemoteConfigConstant.REMOTE_LOS_CONFIG)) {
            return XpsApplication.getFirebaseRemoteConfig().getString(RemoteConfigConstant.REMOTE_LOS_CONFIG);
        }
        return "";
    }

    /**
     * @return returns String consisting elements for Lex LOSConfig
     */
    public static String updateLexLOSConfig(){
        if (XpsApplication.getFirebaseRemoteConfig() != null
                && XpsApplication.getFirebaseRemoteConfig().getAll().containsKey(RemoteConfigConstant.REMOTE_LEX_LOS_CONFIG)) {
            return XpsApplication.getFirebaseRemoteConfig().getString(RemoteConfigConstant.REMOTE_LEX_LOS_CONFIG);
        }
        return "";
    }

    /**
     * Like getGeneralConfig, this expects a non-null config instance. A missing or malformed value
     * leaves the returned parser reporting that the region is not blocked.
     */
    public static RestrictedRegionsParser getRestrictedCountryConfig() {
        String restrictedRegionsJsonArrayStr = XpsApplication.getFirebaseRemoteConfig().getString(RemoteConfigConstant.REMOTE_CONFIG_RESTRICTED_REGIONS);
        return new RestrictedRegionsParser().parser(restrictedRegionsJsonArrayStr);
    }

    public static SecurePrinterModelParser getSecurePrintModelList() {
        String securePrintJsonArrayStr = XpsApplication.getFirebaseRemoteConfig().getString(RemoteConfigConstant.REMOTE_CONFIG_SECURE_PRINT_MODELS);
        return new SecurePrinterModelParser().parser(securePrintJsonArrayStr);
    }

}
