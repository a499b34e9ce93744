/*
 * Decides whether the installed app version code is newer than the one saved in Preferences, so
 * callers can detect a first launch or an upgrade. isAppUpgraded compares the package manager's
 * code with the stored one, and saveAppVersion writes the current code only when that check
 * passes. getInstance keeps one shared instance for later calls.
 */
package com.cymelia.rateus;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppVersionUtils {

    private static AppVersionUtils INSTANCE;
    private Preferences mPreferences;
    private Context context;

    public AppVersionUtils(Context context) {
        mPreferences = new Preferences(context);
        this.context = context;
    }

    public static AppVersionUtils getInstance(Context context) {
        // Only the context from the first call is kept; later calls return that same instance
        // whatever context they pass.
        if(INSTANCE == null) {INSTANCE = new AppVersionUtils(context);}
        return INSTANCE;
    }

    private AppVersionUtils() {

    }

    public void saveAppVersion() {
        // A stored code is only replaced by a higher one, or set when none is stored yet.
        if(isAppUpgraded())getPreferences().saveAppVerPref(getAppVer(context));

    }

    private Preferences getPreferences(){
        return mPreferences;
    }

    private int getAppVer(Context context) {
        int appCode = 0;
        try {
            PackageInfo pinfo;
            PackageManager manager = context.getPackageManager();
            String name = context.getPackageName();
            int appCode_prev = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android Version is Tiramisu (API 33) or above
                pinfo = manager.getPackageInfo(name, PackageManager.PackageInfoFlags.of(0));
                // The long version code is cast to int, so only its low 32 bits are kept.
                appCode = (int) pinfo.getLongVersionCode();
            } else {
                // Android Version is below Tiramisu
                pinfo = manager.getPackageInfo(name, 0);
                appCode_prev = pinfo.versionCode;
                appCode = appCode_prev;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays 0 if the lookup throws, which isAppUpgraded then treats as not newer unless
        // nothing is stored.
        return appCode;
    }

    public boolean isAppUpgraded() {
        int appVerPref  = getPreferences().getAppVerPref();
        // 0 is loadInt's default for a missing key; otherwise, for example, stored 5 and installed
        // 6 gives true.
        if(appVerPref==0){  // if app version pref is not found then this means App is open for First time
            return true;
        }
        return getAppVer(context) > getPreferences().getAppVerPref();
    }


}
