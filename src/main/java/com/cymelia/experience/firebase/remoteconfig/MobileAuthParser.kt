/*
 * Turns a remote configuration JSON string into a MobileAuthParsedData holding the discovery auth
 * data, one Config and a list of firmware upgrade entries. parseJson walks the
 * "xea_app_support_version" array and asks isValid whether each entry's Android version range
 * covers the installed app's version code. Config, login profile and firmware data are read only
 * from the first entry that matches. If the array is absent or no entry matches, Config is built
 * from the false/zero starting values and the firmware list stays empty. A required field that is
 * missing or has the wrong type makes parseJson throw a JSONException.
 */
package com.cymelia.experience.firebase.remoteconfig

import android.content.Context

import com.cymelia.experience.firebase.remoteconfig.parser.Config
import com.cymelia.experience.firebase.remoteconfig.parser.FwUpgradeSupport
import com.cymelia.experience.firebase.remoteconfig.parser.KnowledgeBase
import com.cymelia.experience.firebase.remoteconfig.parser.LoginProfile
import com.cymelia.experience.firebase.remoteconfig.parser.MobileAuthParsedData
import com.cymelia.experience.utils.ActivityUtils
import com.cymelia.experience.utils.AppData

import org.json.JSONObject

class MobileAuthParser {

    /**
     * Keys read from each firmware entry's optional "kb" object.
     */
    private val JSON_LINK = "link"
    private val JSON_IS_LINK_LIVE = "isLinkLive"
    private val JSON_SHOW_THIS_OPTION = "showThisOption"

    fun parseJson(jsonString: String): MobileAuthParsedData {
        // Parsing the JSON string into a JSONObject
        val jsonObject = JSONObject(jsonString)

        // Extracting "discovery_auth_data"
        val discoveryAuthData: String? = jsonObject.optString("discovery_auth_data", null)

        // Extracting and processing the "xea_app_support_version" array
        var config: Config?
        var fwUpgradeSupportList = arrayListOf<FwUpgradeSupport>()

        // These starting values reach Config unchanged when no entry matches, so the timeouts
        // become 0 rather than Config's own defaults of 60, 5 and 15.
        var dashboardMobileAuthVisible = false
        var navAppSettingsVisible = false
        var mobileAuthSupportedVersion: String? = ""
        var isMobileAuthSupportFirmwareLive = false
        var authResponseTimeoutDelayInSeconds = 0
        var authPollDelayInSeconds = 0
        var dashboardAuthRefreshIntervalInSeconds = 0
        var loginProfile = LoginProfile()

        if (jsonObject.has("xea_app_support_version")) {
            val appSupportVersionArray = jsonObject.getJSONArray("xea_app_support_version")
            for (i in 0 until appSupportVersionArray.length()) {
                // Every entry scanned must contain an "appVersionSupport" object, or getJSONObject
                // throws; a missing min or max key yields "", which isValid rejects.
                val versionObject = appSupportVersionArray.getJSONObject(i)
                val androidObject = versionObject.getJSONObject("appVersionSupport")
                val androidMin = androidObject.optString("android-min")
                val androidMax = androidObject.optString("android-max")

                // For example, with an installed version code of 120 and a range of "100" to
                // "119", the entry is skipped and the next one is tried.
                if (!isValid(androidMin, androidMax)) {
                    continue
                }

                // Extracting "config" object
                val configObject = versionObject.getJSONObject("config")
                // Once an entry matches, "config" is required; the opt calls fall back to false or
                // 0 for absent keys.
                dashboardMobileAuthVisible =
                    configObject.optBoolean("dashboard_mobile_auth_visible", false)
                navAppSettingsVisible = configObject.optBoolean("nav_app_settings_visible", false)
                // A null fallback means an absent key replaces the "" starting value with null.
                mobileAuthSupportedVersion =
                    configObject.optString("mobile_auth_supported_version", null)
                // The has check makes an absent key read as false, while a present non-boolean
                // value still throws.
                isMobileAuthSupportFirmwareLive =
                    configObject.has("is_mobile_auth_support_firmware_live") &&
                            configObject.getBoolean("is_mobile_auth_support_firmware_live")
                authResponseTimeoutDelayInSeconds =
                    configObject.optInt("auth_response_timeout_delay_in_seconds", 0)
                authPollDelayInSeconds = configObject.optInt("auth_poll_delay_in_seconds", 0)
                dashboardAuthRefreshIntervalInSeconds =
                    configObject.optInt("dashboard_auth_refresh_interval_in_seconds", 0)

                // Extracting "login_profile" object
                val loginProfileObject = configObject.getJSONObject("login_profile")
                // "login_profile" is required in a matched entry; getJSONObject throws if it is
                // absent.
                loginProfile = LoginProfile(
                    loginProfileObject.optBoolean("restrict_login_profile_limit", false),
                    loginProfileObject.optInt("allowed_profile_maximum_count", 0)
                )

                // Firmware data is optional; without it the returned list is empty.
                if (versionObject.has("fw_upgrade_support")) {
                    val fwUpgradeSupportArray = versionObject.getJSONArray("fw_upgrade_support")
                    for (j in 0 until fwUpgradeSupportArray.length()) {
                        val fwObject = fwUpgradeSupportArray.getJSONObject(j)
                        // Both firmware fields are required, and getString throws if either is
                        // missing.
                        val internalName = fwObject.getString("internal_name")
                        val mobileLoginSupportedFirmware =
                            fwObject.getString("mobile_login_supported_firmware")

                        // Each firmware entry gets a KnowledgeBase even without "kb", but its name
                        // and other fields are set only when "kb" exists.
                        val knowledgeBase = KnowledgeBase()

                        if (fwObject.has("kb")) {
                            val kb = fwObject.getJSONObject("kb")

                            knowledgeBase.name = internalName

                            if (kb.has(JSON_LINK)) {
                                knowledgeBase.url = kb.getString(JSON_LINK)
                            }

                            if (kb.has(JSON_IS_LINK_LIVE)) {
                                knowledgeBase.isLinkLive = kb.getBoolean(JSON_IS_LINK_LIVE)
                            }

                            if (kb.has(JSON_SHOW_THIS_OPTION)) {
                                knowledgeBase.isShowThisOption = kb.getBoolean(JSON_SHOW_THIS_OPTION)
                            }
                        }
                        val fwUpgradeObject = FwUpgradeSupport(
                            internalName,
                            mobileLoginSupportedFirmware,
                            knowledgeBase
                        )
                        fwUpgradeSupportList.add(fwUpgradeObject)
                        println("Internal Name: $internalName, Firmware: $mobileLoginSupportedFirmware")
                    }
                }
                // Only the first entry matching the app version is used
                break
            }
        }

        // Config is built whether or not any entry matched.
        config = Config(
            dashboardMobileAuthVisible,
            navAppSettingsVisible,
            mobileAuthSupportedVersion,
            isMobileAuthSupportFirmwareLive,
            authResponseTimeoutDelayInSeconds,
            authPollDelayInSeconds,
            dashboardAuthRefreshIntervalInSeconds,
            loginProfile
        )

        // Constructing the root object
        val rootObject = MobileAuthParsedData(
            discoveryAuthData,
            config,
            fwUpgradeSupportList
        )

        return rootObject
    }

    /**
     * Bounds are inclusive, so min "100", max "120" and version code 120 give true. A bound that
     * is empty or not an integer throws NumberFormatException, which is caught and returns false.
     */
    private fun isValid(minVer: String, maxVer: String): Boolean {
        val currentVersionCode =
            ActivityUtils.getVersionCode(AppData.getInstance().application as Context)
        return try {
            val min = minVer.toInt()
            val max = maxVer.toInt()
            currentVersionCode in min..max
        } catch (e: Exception) {
            // Handle invalid version strings
            false
        }
    }

}
