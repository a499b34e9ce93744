/*
 * Parses a JSON object string into a show flag, a link and per-country lists of ProductRegFields,
 * then looks up a country's list with a fallback. The constructor runs parse once through init. A
 * later parse call overwrites only the values whose keys are present. A null or failed parse keeps
 * the earlier or default values, which the getters then return.
 */
package com.cymelia.experience.firebase.remoteconfig.parser

import com.cymelia.experience.ui.datamodel.ProductRegFields
import com.cymelia.experience.ui.utils.LogUtils
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ProductRegParamsParser(json: String?) {
    val TAG = "PRODUCT_REG_PARSER"
    private var productRegistrationBaseURL: String? = null
    private var shouldShowProductRegistration = false
    /**
     * Keyed by countryCode; replaced whole only when a registrationForm array parses completely,
     * so readers never see a half-built map.
     */
    private var registrationFieldsMap: HashMap<String, ArrayList<ProductRegFields>> = HashMap()

    fun getProductRegistrationBaseUrl(): String? {
        return productRegistrationBaseURL
    }

    fun shouldShowProductRegistration(): Boolean {
        return shouldShowProductRegistration
    }

    fun parse(json: String?) {
        try {
            if (json != null) {
                val productRegJsonObject = JSONObject(json)
                // shouldShow and link are stored before registrationForm is read, so a
                // JSONException later in the form still leaves these two updated.
                if (productRegJsonObject.has("shouldShow")) {
                    shouldShowProductRegistration = productRegJsonObject.getBoolean("shouldShow")
                }
                if (productRegJsonObject.has("link")) {
                    productRegistrationBaseURL = productRegJsonObject.getString("link")
                }
                if (productRegJsonObject.has("registrationForm")) {
                    val fieldsToCountryCodeMap = HashMap<String, ArrayList<ProductRegFields>>()
                    val fieldsArray = productRegJsonObject.getJSONArray("registrationForm")
                    val size: Int = fieldsArray.length()
                    for (i in 0 until size) {
                        val insideEachCountryObject = fieldsArray.getJSONObject(i)
                        // countryCode and fields are required: a missing one throws JSONException,
                        // which abandons the whole form and keeps the previous map.
                        val countryCode = insideEachCountryObject.getString("countryCode")
                        val listFields = insideEachCountryObject.getJSONArray("fields")
                        val countryFieldsList = ArrayList<ProductRegFields>()
                        val sizeListFields = listFields.length()
                        for (j in 0 until sizeListFields) {
                            val regFieldObject = listFields.getJSONObject(j)
                            // Each of the six keys is optional and becomes null when absent, in
                            // the constructor's argument order.
                            val productRegFields = ProductRegFields(
                                if (regFieldObject.has("apiName")) regFieldObject.getString("apiName") else null,
                                if (regFieldObject.has("componentType")) regFieldObject.getString("componentType") else null,
                                if (regFieldObject.has("label")) regFieldObject.getString("label") else null,
                                if (regFieldObject.has("key")) regFieldObject.getString("key") else null,
                                if (regFieldObject.has("value")) regFieldObject.getString("value") else null,
                                if (regFieldObject.has("defaultValue")) {
                                    regFieldObject.getString("defaultValue")
                                } else null
                            )
                            countryFieldsList.add(productRegFields)
                        }
                        // A repeated countryCode overwrites the earlier entry, so the last one in
                        // the array wins.
                        fieldsToCountryCodeMap[countryCode] = countryFieldsList
                    }
                    registrationFieldsMap = fieldsToCountryCodeMap
                }
            } else {
                LogUtils.log(
                    TAG, Throwable().stackTrace[0].lineNumber,
                    "There is no valid data for product registration from remote config."
                )
            }
        } catch (exception: JSONException) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Error on parsing Product_Reg_Config : $json"
            )
        }
    }

    /**
     * Example: with keys "US" and "Default", "FR" returns the Default list; with no Default key,
     * it returns null.
     */
    fun getFieldsForCountryCode(countryCode: String): ArrayList<ProductRegFields>? {
        return if (registrationFieldsMap.containsKey(countryCode)) {
            registrationFieldsMap[countryCode]
        } else {
            registrationFieldsMap["Default"]
        }
    }

    /**
     * Sits after the property initializers because Kotlin runs them in textual order; placed
     * earlier, the results of parse would be reset to defaults.
     */
    init {
        parse(json)
    }
}
