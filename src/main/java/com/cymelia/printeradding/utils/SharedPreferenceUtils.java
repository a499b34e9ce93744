/*
 * Static getters and setters over one private preferences file named by XEA_APP_PREF, plus the
 * public key names that callers pass in. Every read opens the file by name and returns a fixed
 * default for a missing key: null for strings and string sets, false for booleans, -1 for ints and
 * 0 for longs. Writes use apply, which updates memory at once and saves in the background. The
 * exception is setBooleanForceFully, which saves synchronously with commit.
 */
package com.cymelia.printeradding.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;

public class SharedPreferenceUtils {
    /**
     * Throwing here also blocks instances made by reflection, since the constructor body runs
     * either way.
     */
    private SharedPreferenceUtils() {
        throw new UnsupportedOperationException("Please use static method. Don't try to create instance obj");
    }

    private static final String XEA_APP_PREF = "xea_app_pref";
    public static final String XPS_PRINT_QUALITY_VALUE = "xps_print_quality_value";
    public static final String XPS_COLLATE_VALUE = "xps_collate_print_value";
    public static final String XPS_STAPLING_VALUE = "xps_stapling_value";
    public static final String XPS_PAPER_TYPE_VALUE = "xps_paper_type_value";
    public static final String XPS_PAPER_COLOR_VALUE = "xps_paper_color_value";
    public static final String XPS_SECURE_PRINT_VALUE = "xps_secure_print_value";
    public static final String XPS_PRINTERS_REMOVED = "xps_printers_removed";
    public static final String XEA_EULA_ACCEPTED = "xea_eula_status";
    private static final String TAG = "SHARED_PREFERENCE_UTILS";
    public static final String XEA_LAST_ENTERED_DNS_NAME_OR_IP = "user_recently_added_dns_name_or_ip";

    public static final String LOS_TABLE_LAST_FETCH_TIME_STAMP = "los_table_last_fetch_time_stamp";
    public static final String XEA_LAST_UPDATE_POPUP_SHOWN_TIME = "lastUpdateDialogShownTime";

    /**
     * Treat the returned set as read-only; copy it before changing it and store the copy with
     * setSetString.
     */
    public static Set<String> getSetString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE);
        return preferences.getStringSet(key, null);
    }
    public static void setSetString(Context context, String key, Set<String> value) {
        SharedPreferences preferences = context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE);
        // value must be non-null, since toString is called on it before the write; the whole set
        // is logged at error level.
        Log.e(TAG ,  "setSetString: "+"SET VALUE: "+value.toString());
        preferences.edit().putStringSet(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void setBooleanForceFully(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE);
        // commit blocks until the write reaches disk, so the value survives an immediate process
        // exit; its boolean result is ignored.
        preferences.edit().putBoolean(key, value).commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE);
        // -1 marks a missing key, so a stored -1 cannot be told apart from no value.
        return preferences.getInt(key, -1);
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE);
        // 0 is the missing-key default, so a timestamp key that was never set reads as 0.
        return preferences.getLong(key, 0);
    }

    public static void setLong(Context context, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences(XEA_APP_PREF, Context.MODE_PRIVATE);
        preferences.edit().putLong(key, value).apply();
    }
}
