/*
 * Thin static wrappers read and write single values in one private SharedPreferences file, keyed
 * by the public constants below. Each getter supplies a fixed default for a missing key, and each
 * setter writes one key per edit. This preference file is separate from the encrypted credentials
 * file used by SecureVaultUtil.
 */
package com.cymelia.experience.utils;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class SharedPreferenceUtils {

    private static final String TAG = "SHARED_PREFERENCE_UTILS";

    private static final String XEA_APP_PREF = "xea_app_pref";
    public static final String XEA_LAST_ENTERED_DNS_NAME_OR_IP = "user_recently_added_dns_name_or_ip";
    public static final String XEA_EULA_ACCEPTED = "xea_eula_status";
    public static final String XEA_WHATS_NEW_ACCEPTED_FOR_THIS_CURRENT_APP_VERSION = "xea_whats_new_accepted_for_this_current_app_version";
    public static final String XEA_WHATS_NEW_VERSION = "xea_whats_new_version";
    public static final String XEA_COMING_NEW_VERSION = "xea_coming_soon_version";
    public static final String XEA_WHATS_NEW_ACCEPTED_TIME = "xea_whats_new_accepted_time";
    public static final String XEA_COMING_EXPIRY_TIME = "xea_coming_soon_expiry_time";
    public static final String XEA_LAST_USED_EMAIL = "xea_last_used_email";
    public static final String XEA_LAST_UPDATE_POPUP_SHOWN_TIME = "lastUpdateDialogShownTime";
    public static final String XEA_DISCOVERY_REBOOT_SERIAL_NUMBER = "serial_number_of_discovery_reboot_device";
    public static final String XEA_NFC_DISABLED_DON_T_REMIND_ME_POPUP = "nfc_disabled_don_t_remind_me_popup";
    public static final String XEA_NFC_DISABLED_DON_T_REMIND_ME_TUTORIAL_SCREEN = "nfc_disabled_don_t_remind_me_tutorial_screen";

    public static final String LOS_TABLE_LAST_FETCH_TIME_STAMP="los_table_last_fetch_time_stamp";

    /**
     * Throws even when reached through reflection, so the class cannot be instantiated.
     */
    private SharedPreferenceUtils() {
        throw new UnsupportedOperationException("Please use static method. Don't try to create instance obj");
    }

    public static Set<String> getSetString(Context context, String key) {
        // Returns null, not an empty set, when the key is absent.
        return context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE).getStringSet(key, null);
    }

    public static void setSetString(Context context, String key, Set<String> setValue) {
        // setValue.toString() runs before the write, so a null set throws a NullPointerException
        // instead of clearing the key; the value is logged at error level.
        Log.e(TAG, "setSetString: SET VALUE: " + setValue.toString());
        context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE).edit().putStringSet(key, setValue).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // Missing keys read as false.
        return context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE).getBoolean(key, Boolean.FALSE);
    }

    public static void setBoolean(Context context, String key, boolean bValue) {
        context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE).edit().putBoolean(key, bValue).apply();
    }

    public static void setBooleanForceFully(Context context, String key, boolean bValue) {
        // Uses commit, which writes synchronously and returns only when done, unlike the apply in
        // setBoolean, which queues the write.
        context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE).edit().putBoolean(key, bValue).commit();
    }

    public static String getString(Context context, String key) {
        // Missing keys read as null.
        return context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setString(Context context, String key, String sValue) {
        context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE).edit().putString(key, sValue).apply();
    }

    public static int getInt(Context context, String key) {
        // Missing keys read as -1, so a stored -1 cannot be told apart from an absent value.
        return context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE).getInt(key, -1);
    }

    public static void setInt(Context context, String key, int iValue) {
        context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE).edit().putInt(key, iValue).apply();
    }

    public static long getLong(Context context, String key) {
        // Missing keys read as 0, so a stored 0 cannot be told apart from an absent value.
        return context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void setLong(Context context, String key, long lValue) {
        context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE).edit().putLong(key, lValue).apply();
    }
}
