package com.cymelia.experience.utils

import com.cymelia.experience.ui.utils.LogUtils
import org.json.JSONObject

class AppVersionCheckHelper {
    /**
     * checks if input object has valid json values
     * @param appVersionObject object to check
     * @return boolean true if object has all json keys and the app version lies between min and max values
     * */
    fun isValidAppVersionData(appVersionObject: JSONObject): Boolean {
        // Both keys must be present. If either is missing, the data counts as invalid and the
        // version is never compared.
        return if (appVersionObject.has("android-min") && appVersionObject.has("android-max")) {
            val losMinVer = appVersionObject.getString("android-min")
            val losMaxVer = appVersionObject.getString("android-max")
            isSupportedAppVersion(losMinVer, losMaxVer)
        } else false
    }

    /**
     * checks the app version against the given range
     * @return boolean if the app version is supported
     */
    private fun isSupportedAppVersion(losMinVer: String, losMaxVer: String): Boolean {
        var supportedVersion = false
        val appVersion = ActivityUtils.getVersionCode(AppData.getInstance().application)
        // A bound that is not a decimal integer makes parseInt throw. The error is logged and the
        // result stays false.
        try {
            val min = Integer.parseInt(losMinVer)
            val max = Integer.parseInt(losMaxVer)
            // Both ends are inclusive. For example, min "40" and max "45" accept version codes 40
            // through 45.
            supportedVersion = min <= appVersion && appVersion <= max
        } catch (e: Exception) {
            val lineNumber = Throwable().stackTrace[0].lineNumber
            LogUtils.logError(TAG, lineNumber, "appVersionChecking : {" + e.stackTrace)
        }
        return supportedVersion
    }
}
