/*
 * Parses a JSON array of candidate entries and takes host, path, and body and header parameter
 * lists from the first entry whose appVersionSupport object AppVersionCheckHelper accepts. Entries
 * that lack that object, fail the check or throw while being read are logged and skipped. The
 * constructor runs parse via init, and callers read the results through the getters and the
 * privately set properties. Any value not found keeps its previous or default state.
 */
package com.cymelia.experience.firebase.remoteconfig.parser

import com.cymelia.experience.ui.datamodel.ScanToEmail
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AppVersionCheckHelper
import org.json.JSONArray
import org.json.JSONException

class ScanToEmailParser(json: String?) {
    val TAG = "SCAN_TO_EMAIL_PARSER"
    var scanToEmailBaseUrl: String? = null
        private set
    var scanToEmailUrlPath: String? = null
        private set
    /**
     * Both lists start empty and are replaced by new lists, never appended to, so the getters may
     * return an empty list but never null.
     */
    private var bodyParameterList: ArrayList<ScanToEmail> = ArrayList()
    private var headerParameterList = ArrayList<ScanToEmail>()

    /**
     * Returns the stored list itself, so a caller's changes show up in this parser's state until
     * the next replacement.
     */
    fun getBodyParams(): ArrayList<ScanToEmail> {
        return bodyParameterList
    }

    fun getHeaderParams(): ArrayList<ScanToEmail> {
        return headerParameterList
    }

    fun parse(json: String?) {
        if (json != null) {
            try {
                // A top-level value that is not an array throws JSONException here, caught by the
                // outer handler, and nothing is changed.
                val baseJsonObject = JSONArray(json)
                val supportedVersionSize = baseJsonObject.length()
                for (i in 0 until supportedVersionSize) {
                    val parentJsonObject = baseJsonObject.getJSONObject(i)
                    // Catches any Exception per entry, so one malformed entry is logged and the
                    // loop goes on to the next.
                    try{

                        // Example: for [{no appVersionSupport}, {appVersionSupport accepted, host
                        // "h"}], the first yields false and is logged; the second sets
                        // scanToEmailBaseUrl to "h" and ends the loop.
                        val shouldRetrieveData =
                            if (parentJsonObject.has("appVersionSupport")){
                                val appVersionCheckHelper = AppVersionCheckHelper()
                                val appVersionData = parentJsonObject.getJSONObject("appVersionSupport")
                                appVersionCheckHelper.isValidAppVersionData(appVersionData)
                            }else false

                        if(shouldRetrieveData) {

                            // host and path are assigned as soon as they are read, so if body or
                            // header parsing then throws, the loop moves on with these already
                            // changed.
                            if (parentJsonObject.has("host")) {
                                scanToEmailBaseUrl =
                                    parentJsonObject.getString("host")
                            }
                            if (parentJsonObject.has("path")) {
                                scanToEmailUrlPath =
                                    parentJsonObject.getString("path")
                            }
                            // Built aside and assigned only after every item parses; an absent
                            // body key keeps the previous list rather than clearing it.
                            val bodyParameterLists = ArrayList<ScanToEmail>()
                            if (parentJsonObject.has("body")) {
                                val bodyParameterArray = parentJsonObject.getJSONArray("body")
                                val len1 = bodyParameterArray.length()
                                for (j in 0 until len1) {
                                    val bodyParameterObject = bodyParameterArray.getJSONObject(j)
                                    // A missing apiName or key becomes null and a missing flag
                                    // becomes false; defaultValue is read with the get operator,
                                    // so its raw JSON type, such as a number or boolean, is kept.
                                    val bodyParamsDetails = ScanToEmail(
                                        if (bodyParameterObject.has("apiName")) bodyParameterObject.getString("apiName") else null,
                                        if (bodyParameterObject.has("key")) bodyParameterObject.getString("key") else null,
                                        if (bodyParameterObject.has("isSupported")) bodyParameterObject.getBoolean("isSupported") else false,
                                        if (bodyParameterObject.has("defaultValue")) bodyParameterObject["defaultValue"] else null,
                                        if (bodyParameterObject.has("sendAsReceived")) bodyParameterObject.getBoolean("sendAsReceived") else false
                                    )
                                    bodyParameterLists.add(bodyParamsDetails)
                                }
                                bodyParameterList = bodyParameterLists
                            }
                            // Same build-then-assign rule as the body list; a header failure after
                            // the body assignment leaves the new body list with the old header
                            // list.
                            val headerParameterLists = ArrayList<ScanToEmail>()
                            if (parentJsonObject.has("header")) {
                                val headerParameterArray =
                                    parentJsonObject.getJSONArray("header")
                                val len = headerParameterArray.length()
                                for (j in 0 until len) {
                                    val headerParameterObject = headerParameterArray.getJSONObject(j)
                                    val headerParamsDetails = ScanToEmail(
                                        if (headerParameterObject.has("apiName")) headerParameterObject.getString("apiName") else null,
                                        if (headerParameterObject.has("key")) headerParameterObject.getString("key") else null,
                                        if (headerParameterObject.has("isSupported")) headerParameterObject.getBoolean("isSupported") else false,
                                        if (headerParameterObject.has("defaultValue")) headerParameterObject["defaultValue"] else null,
                                        if (headerParameterObject.has("sendAsReceived")) headerParameterObject.getBoolean("sendAsReceived") else false
                                    )
                                    headerParameterLists.add(headerParamsDetails)
                                }
                                headerParameterList = headerParameterLists
                            }

                           // only the first entry matching the app version is used
                           break

                        }else{
                            // A rejected entry only logs; if no entry is accepted, every field
                            // keeps its earlier value.
                            LogUtils.log(
                                TAG, Throwable().stackTrace[0].lineNumber,
                                "App version mis-matches or empty"
                            )
                        }


                    }catch (exception: Exception) {
                        LogUtils.log(
                            TAG, Throwable().stackTrace[0].lineNumber,
                            "exception occurred ${exception.message}")

                    }
                }
            } catch (exception: JSONException) {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Error on parsing Push_To_Email : $json"
                )
            }
        } else {
            LogUtils.log(
                TAG, Throwable().stackTrace[0].lineNumber,
                "There is no valid data for push to email from remote config."
            )
        }
    }

    /**
     * Placed after the property initializers, since Kotlin runs them in order and an earlier
     * placement would reset the parsed values.
     */
    init {
        parse(json)
    }
}
