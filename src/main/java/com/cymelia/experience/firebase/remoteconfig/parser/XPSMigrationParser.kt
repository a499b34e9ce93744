/*
 * Extracts the "app_open_link" value from a remote-config JSON object into appOpenLink during
 * construction. A null string, a missing key or malformed JSON only logs a message and leaves
 * appOpenLink null.
 */
package com.cymelia.experience.firebase.remoteconfig.parser

import com.cymelia.experience.ui.utils.LogUtils
import org.json.JSONObject

class XPSMigrationParser(jsonString: String?) {

    val TAG = "XPSMigrationParser"
    /**
     * Keeps the raw input for callers; it is assigned before parsing starts.
     */
    var jsonString: String? = null
    val KEY_APP_OPEN_LINK = "app_open_link"
    var appOpenLink : String? = null
    init {
        this.jsonString = jsonString
        parseXPSMigrationData(jsonString)
    }

    fun parseXPSMigrationData(jsonString: String?) {
        try {
            if (jsonString != null) {
                val json = JSONObject(jsonString)
                if(json.has(KEY_APP_OPEN_LINK)){
                   appOpenLink = json.getString(KEY_APP_OPEN_LINK)
                }else{
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "XPS migration data is null from remote config")
                }
            }else{
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "XPS migration data is null from remote config")
            }
        }catch (exception : Exception){
            // Every exception is caught here, so parse failures from JSONObject do not escape the
            // constructor.
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "JSON Exception on parsing XPS migration data")
        }
    }
}
