/*
 * Reads a JSON array of release-note entries from remote config and keeps the first entry that
 * suits this install. The constructor runs parse once. parse walks the entries in array order and
 * skips any whose version is below the supplied current version. It looks up localized text using
 * the app's locale_name string as the key, and checks the entry's Android version-code range with
 * isValidLOSData. The chosen entry is stored in whatsNewParser and read back through getWhatNew.
 */
package com.cymelia.experience.firebase.remoteconfig.parser

import com.cymelia.experience.R
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.ActivityUtils
import com.cymelia.experience.utils.AppData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

private const val JSON_ANDROID_MIN = "android-min"
private const val JSON_ANDROID_MAX = "android-max"
private const val JSON_APPVERSIONSUPPORT= "appVersionSupport"

class WhatsNewParamsParser(jsonObject: String?, whatsNewCurrentVersion: Int?) {

    val TAG = "WhatsNewParser"
    private var whatsNewParser: WhatsNewParser? = null
    /**
     * Lower bound for entry versions; parse casts it to Int, so it must be non-null whenever the
     * array has entries.
     */
    private var existingCurrentVersion: Int? = whatsNewCurrentVersion

    init {
        // The return value is discarded here; callers reach the result only through the
        // whatsNewParser field.
        parse(jsonObject)
    }

    /**
     * Returns the first entry that has a version at or above existingCurrentVersion, an in-range
     * appVersionSupport block and at least one item; if no entry qualifies, the field keeps its
     * previous value, which is returned.
     */
    fun parse(jsonString: String?): WhatsNewParser? {
        try {
            val jsonArray = if (jsonString != null) JSONArray(jsonString) else null

            // This locale name is the key looked up in every heading, subheading, title and
            // description object, e.g. {"en": "..."} when locale_name is "en".
            val currentLocale = AppData.getInstance().application.getString(R.string.locale_name)

            jsonArray?.let { jsonArray ->
                val count = jsonArray.length()
                for (index in 0 until count) {
                    val jsonObject = jsonArray.getJSONObject(index)
                    // An entry without "version" counts as 0, so it is skipped whenever the
                    // current version is above 0.
                    val version = if (jsonObject.has("version")) jsonObject.getInt("version") else 0

                    // Skip older versions
                    if (version < existingCurrentVersion as Int) continue

                    //trigger
                    val jsonTrigger = if (jsonObject.has("trigger")) {
                        jsonObject.getJSONObject("trigger")
                    } else {
                        null
                    }

                    // Once a trigger object is present, both of its fields are required; a missing
                    // one throws JSONException and ends the whole parse.
                    val trigger =
                        if (jsonTrigger != null) Trigger(
                            jsonTrigger.getLong("delayInMinutes"),
                            jsonTrigger.getLong("validityInMinutes")
                        ) else Trigger(0, 0)

                    //heading
                    val jsonHeading = if (jsonObject.has("heading")){
                        jsonObject.getJSONObject("heading")
                    }else{
                        null
                    }

                    // A missing heading object gives an empty string, but a heading object that
                    // lacks the locale key throws and aborts parsing.
                    val heading = jsonHeading?.getString(currentLocale) ?: ""

                    //subheading
                    val jsonSubHeading = if (jsonObject.has("subheading")){
                        jsonObject.getJSONObject("subheading")
                    }else{
                        null
                    }

                    val subHeading = jsonSubHeading?.getString(currentLocale) ?: ""

                    var item: ArrayList<Item>? = null
                    // If appVersionSupport is present but its range is missing or excludes this
                    // build, item stays null and the loop moves on to the next entry.
                    if (jsonObject.has("appVersionSupport")){
                        val appVersionJSONObject = jsonObject.getJSONObject("appVersionSupport")
                        if (appVersionJSONObject != null && appVersionJSONObject.has(JSON_ANDROID_MIN) && appVersionJSONObject.has(JSON_ANDROID_MAX)){
                            val androidMin = appVersionJSONObject.getString(JSON_ANDROID_MIN)
                            val androidMax = appVersionJSONObject.getString(JSON_ANDROID_MAX)
                            if (isValidLOSData(androidMin, androidMax)) {

                                // Update items
                                val jsonItems = jsonObject.getJSONArray("items")
                                jsonItems?.let { jsonItems ->
                                    val count = jsonItems.length()
                                    for (itemIndex in 0 until count) {
                                        val jsonItemObject = jsonItems.getJSONObject(itemIndex)

                                        // Order
                                        val jsonOrder = jsonItemObject.getInt("order")

                                        // Icon
                                        val jsonIcon = jsonItemObject.getString("icon")

                                        // Icon names map to drawable resources; any unlisted name
                                        // falls back to ic_info_star.
                                        val iconResId = when (jsonIcon){
                                            "ic_info_scan" -> R.drawable.ic_info_scan
                                            "ic_info_pc" -> R.drawable.ic_info_pc
                                            "ic_info_email" -> R.drawable.ic_info_email
                                            "ic_info_register" -> R.drawable.ic_info_register
                                            "ic_info_updates" -> R.drawable.ic_info_updates
                                            "ic_info_bell" -> R.drawable.ic_info_bell
                                            "ic_info_device" -> R.drawable.ic_info_device
                                            "ic_info_lightbulb" -> R.drawable.ic_info_lightbulb
                                            "ic_info_accessibility" -> R.drawable.ic_info_accessibility
                                            "ic_nav_star" -> R.drawable.ic_nav_star
                                            "ic_info_nfc" -> R.drawable.ic_info_nfc
                                            "ic_info_support" -> R.drawable.ic_info_support
                                            "ic_info_settings" -> R.drawable.ic_info_settings
                                            "ic_info_shield" -> R.drawable.ic_info_shield
                                            "ic_info_supplies" -> R.drawable.ic_info_supplies
                                            "ic_info_star" -> R.drawable.ic_info_star
                                            else -> R.drawable.ic_info_star
                                        }
                                        // Title
                                        val jsonItemTitle = jsonItemObject.getJSONObject("title")
                                        val title = jsonItemTitle.getString(currentLocale)

                                        val jsonItemContent = jsonItemObject.getJSONObject("description")
                                        val description = jsonItemContent.getString(currentLocale)
                                        val itemTemp = Item(jsonOrder, iconResId, title, description)

                                        if (item == null) {
                                            item = ArrayList()
                                        }
                                        item.add(itemTemp)
                                    }
                                }
                            }
                        }
                    }else{
                        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,
                            "App version is not matched")
                        // An entry without appVersionSupport ends the search entirely, even if
                        // later entries would match.
                        return whatsNewParser
                    }

                    item?.let {
                        if (it.size > 1){
                            // Sorts ascending by the first property of Item, destructured as
                            // order; e.g. orders 3, 1, 2 become 1, 2, 3.
                            it.sortBy { (order) -> order }
                        }
                    }
                    if (item?.isNotEmpty() == true){
                        // heading, subHeading and trigger are non-null here, so this chain always
                        // builds the result.
                        whatsNewParser = heading?.let {
                            subHeading?.let { it1 ->
                                trigger?.let { it2 ->
                                    WhatsNewParser(
                                        it, it1,
                                        it2, version, item
                                    )
                                }
                            }
                        }
                        // Returning here makes the first qualifying entry win over any later ones.
                        return whatsNewParser
                    }
                }
            }
        } catch (e: JSONException) {
            // Any JSONException, including a missing locale key or item field, abandons the
            // remaining entries and returns whatever whatsNewParser already held.
            LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber,
                "Error on parsing WhatsNewParser : $jsonString")
        }
        return whatsNewParser
    }

    /**
     * Checks whether the app's version code lies within the given min/max range.
     */
    private fun isValidLOSData(losMinVer: String, losMaxVer: String): Boolean {
        val currentVersionCode = ActivityUtils.getVersionCode(AppData.getInstance().application)
        var isValidLOS = false
        try {
            val losMinInt: Int = losMinVer.toInt()
            val losMaxInt: Int = losMaxVer.toInt()
            // Both bounds are inclusive: with min "100" and max "200", version codes 100 through
            // 200 pass and 201 fails.
            if (losMinInt <= currentVersionCode && currentVersionCode <= losMaxInt) isValidLOS = true
        } catch (nfe: Exception) {
            // Bounds that are not numbers are logged, and the entry is treated as out of range.
            LogUtils.logError(
                TAG, Throwable().stackTrace[0].lineNumber,
                "appVersionChecking"
            )
        }
        return isValidLOS
    }

    /**
     * Returns the entry chosen during construction, or null if none qualified.
     */
    fun getWhatNew() = whatsNewParser
}
