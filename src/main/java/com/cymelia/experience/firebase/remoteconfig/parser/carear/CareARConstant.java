/*
 * JSON key names read by CareARModel when it parses the remote configuration, the key and flag
 * names of each UTM entry, and the string codes of three screens. Each constant is the exact,
 * case-sensitive key or value the JSON must use. The parser imports them statically, so renaming a
 * value here changes what it looks for.
 */
package com.cymelia.experience.firebase.remoteconfig.parser.carear;

public class CareARConstant {
    /**
     * Object key whose ANDROID member holds the supported version as a string.
     */
    public static final String PLATFORMVERSIONSUPPORT = "platformVersionSupport";
    /**
     * Object key grouping the base URL, credentials, prefix, postfix and optional flags.
     */
    public static final String URLCONFIGURATION = "urlConfiguration";
    public static final String ANDROID = "android";
    public static final String URL = "url";
    public static final String TENANTID = "tenantId";
    public static final String AUTHTOKEN = "authToken";
    public static final String IVER = "iVer";
    public static final String ISCALLBACKURLSUPPORTED = "isCallBackUrlSupport";
    public static final String ISCALLBACKLABELSUPPORTED = "isCallBackLabelSupport";
    public static final String IS_IPARAMSUPPORTED = "isIParamSupport";
    public static final String CAREAR_PREFIX_URL = "careARPrefixURL";
    public static final String CAREAR_POSTFIX_URL = "careARPostfixUrl";
    public static final String DEVICEID = "deviceId";
    public static final String SCREEN_TYPE = "screenId";
    /**
     * Key of a required array; each element is one named UTM entry.
     */
    public static final String SCREEN_UTM_PARAM = "utm_param";
    /**
     * A utm_name value; getUtmParameter matches names with exact, case-sensitive equals.
     */
    public static final String SCREEN_UTM_NAME_GENERAL = "general";
    /**
     * Each UTM part is an object with these two members, and both must be present.
     */
    public static final String SCREEN_UTM_KEY = "key";
    public static final String SCREEN_UTM_VALUE = "value";
    public static final String SCREEN_UTM_NAME = "utm_name";
    public static final String SCREEN_UTM_CAMPAIGN = "campaign";
    public static final String SCREEN_UTM_SOURCE = "source";
    public static final String SCREEN_UTM_MEDIUM = "medium";
    public static final String SCREEN_UTM_TERM = "term";
    public static final String SCREEN_UTM_CONTENT = "content";
    /**
     * Boolean that must appear in every UTM entry; when false, getUtmParameter skips that entry.
     */
    public static final String SCREEN_UTM_APPEND_PARAM = "isAppendUtmParam";
    public static final String SCREEN_UTM_NAME_SUPPORT = "support";
    public static final String CAREAR_APN_QUERY = "apn";
    public static final String IS_DPARAMSUPPORTED= "isDParamSupport";

    /**
     * Screen Type Activity
     */
    public static final String CARE_AR_DASHBOARD_SCREEN = "0";

    /**
     * Notification Screen
     */
    public static final String CARE_AR_NOTIFICATION_SCREEN = "1";
    /**
     * Support Screen
     */
    public static final String CARE_AR_SUPPORT_SCREEN = "2";
}
