/*
 * Reads and changes a printer's display language over SNMP. getDeviceLanguage wraps the suspending
 * getDeviceLanguageAsync, which issues one GET for a single language OID and resolves the returned
 * index against the fixed table from getDiscoveryLanguageList. setLanguage stores the chosen model
 * and admin password, then setDeviceLanguage sends one SET PDU. Its outcome arrives in
 * setResponseListener and is forwarded to the OIDResultListener under "language_request_code". The
 * set-failure callback reads the stored model, so setLanguage must store it before the SET is
 * sent.
 */
package com.cymelia.experience.los.utility.discovery

import android.content.Context
import com.cymelia.experience.R
import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.LanguageModel
import com.cymelia.experience.utils.SnmpGetExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.apache.commons.collections4.MapUtils
import org.snmp4j.PDU
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.VariableBinding

class DiscoveryLanguagesOIDHelper(
    private val context: Context?,
    private val printerIPAddress: String?,
    private val listener: OIDResultListener?
) {
    /**
     * Written only by setLanguage and read by the set-failure callback to choose between the
     * listener's success and failure methods.
     */
    private var languageModel: LanguageModel? = null
    /**
     * Sent as the password binding in setDeviceLanguage and stays null until setLanguage runs.
     */
    private var adminPassword: String? = null

    /**
     * Both fields are stored before the SET is sent because the PDU builder and the response
     * callback read them.
     */
    fun setLanguage(languageModel: LanguageModel, adminPassword: String?) {
        this.languageModel = languageModel
        this.adminPassword = adminPassword
        setDeviceLanguage(languageModel)
    }


    fun getDeviceLanguage(callback: ResultCallback<LanguageModel>) {
       // Each call builds a new Main-dispatcher scope that is not kept anywhere, so the callback
       // methods run on the main thread.
       CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            val language = getDeviceLanguageAsync()
            if (language != null) {
                callback.onSuccess(language)
            } else {
                // Every GET outcome that yields null, such as a failed request, an empty map or a
                // missing OID, is reported as failure with a null argument.
                callback.onFailure(null)
            }
       }
    }

    /**
     * Suspends until the GET listener resumes the continuation, and each exit path below resumes
     * it once, with either a model or null.
     */
    suspend fun getDeviceLanguageAsync(): LanguageModel? = suspendCancellableCoroutine { continuation ->
        SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(requestCode: String, getResult: MutableMap<String, String>) {
                if (MapUtils.isNotEmpty(getResult)) {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Response received for $requestCode")

                    // Responses for any other request code fall through to a null result.
                    if (requestCode == TARGET_DEVICE_LANGUAGE) {
                        if (getResult.containsKey("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.59")) {
                            // Defaults to "1", the English entry's index, when the map holds the
                            // key with a null value.
                            var languageIndex = "1"
                            try {
                                languageIndex = getResult["1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.59"] ?: "1"
                            } catch (e: Exception) {
                                e.printStackTrace()
                                LogUtils.logError(
                                    TAG,
                                    Throwable().stackTrace[0].lineNumber,
                                    "Exception on onGetSNMPRequestSuccess: Device language Index: " + e.message
                                )
                            }
                            // For example, a value of "4" resolves to the Deutsch entry. A value
                            // absent from the table, such as "2", yields an empty LanguageModel
                            // rather than null, so the caller still sees success.
                            val selectedLanguage: LanguageModel = getDiscoverySelectedLanguage(languageIndex)
                            continuation.resume(selectedLanguage)
                            return
                        }

                    }
                }
                continuation.resume(null)
            }

            override fun onGetSNMPRequestFailed(requestCode: String, response: Int) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Get response failed for $requestCode")
                continuation.resume(null)
            }
        }).execute(TARGET_DEVICE_LANGUAGE, printerIPAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.59")
    }

    /**
     * Scans a freshly built table on each call, matching by exact string equality on
     * languageForPrinter, so "04" or " 4" would not match "4".
     */
    fun getDiscoverySelectedLanguage(selectedLanguage: String): LanguageModel {
        val languageModelList: List<LanguageModel> = getDiscoveryLanguageList()
        for (languageModel in languageModelList) {
            if (languageModel.languageForPrinter == selectedLanguage) {
                return languageModel
            }
        }
        // Also returned for every index when context is null, because the table is then empty.
        return LanguageModel()
    }

    /**
     * Builds one PDU with three bindings in a fixed order and hands it to SnmpSetWrapper with the
     * "private" community. The result comes back asynchronously through setResponseListener.
     */
    fun setDeviceLanguage(languageModel: LanguageModel) {
        val codeBinding = VariableBinding(
            OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"),
            Integer32(2325)
        )

        // The value pairs the OID that getDeviceLanguageAsync reads with the model's printer
        // index.
        val languageBinding = VariableBinding(
            OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1 "),
            OctetString(
                SnmpSetWrapper.getOIDValuePair(
                    "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.59",
                    languageModel.languageForPrinter
                )
            )
        )

        // Uses the stored adminPassword, not a parameter, so it reflects the last setLanguage
        // call.
        val passwordBinding = VariableBinding(
            OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"),
            OctetString(adminPassword)
        )

        val snmpSetRequest = PDU()
        snmpSetRequest.add(codeBinding)
        snmpSetRequest.add(languageBinding)
        snmpSetRequest.add(passwordBinding)

        SnmpSetWrapper(
            TARGET_DEVICE_LANGUAGE,
            printerIPAddress,
            "private",
            setResponseListener, snmpSetRequest
        ).execute()

    }

    /**
     * Public and mutable, so setDeviceLanguage passes whatever instance this holds at call time.
     */
    var setResponseListener: SnmpSetWrapper.SnmpSetResponseListener = object : SnmpSetWrapper.SnmpSetResponseListener {
        override fun onSetSNMPRequestSuccess(requestCode: String) {
            if (listener != null) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "set response $requestCode")
                // Only TARGET_DEVICE_LANGUAGE is forwarded, always with code 0; other request
                // codes are logged and dropped.
                when (requestCode) {
                    TARGET_DEVICE_LANGUAGE -> {
                        listener.onSetOIDSuccess("language_request_code", 0)
                    }
                }
            }
        }

        // Unlike the success path, the first log line here is written even when listener is null.
        override fun onSetSNMPRequestFailed(requestCode: String, response: Int) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "set response FAILED: $requestCode")
            if (listener != null) {
                // The reported outcome depends on the stored model's isNull flag, and the SNMP
                // response code is passed either way.
                if (!languageModel!!.isNull) {
                    listener.onSetOIDSuccess("language_request_code", response)
                } else {
                    listener.onSetOIDFailure("language_request_code", response)
                }
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "set response failed for $requestCode")
            }
        }
    }

    /**
     * Returns a new list on each call, and context is needed only for each entry's localized name
     * from string resources.
     */
    fun getDiscoveryLanguageList(): ArrayList<LanguageModel> {
        val languageModelList: ArrayList<LanguageModel> = ArrayList<LanguageModel>()
        // With a null context the list is empty, so every lookup falls back to an empty
        // LanguageModel.
        if (context != null) {
            // Indices in the first argument are not contiguous: 2, 8, 15 and 22 to 24 have no
            // entry, so those device values find no match.
            languageModelList.add(LanguageModel("1", "English", context.getString(R.string.SDE_ENGLISH), "en"))
            languageModelList.add(LanguageModel("3", "Français", context.getString(R.string.SDE_FRENCH), "fr"))
            languageModelList.add(LanguageModel("4", "Deutsch", context.getString(R.string.SDE_GERMAN), "de"))
            languageModelList.add(LanguageModel("5", "Español", context.getString(R.string.SDE_SPANISH), "es"))
            languageModelList.add(LanguageModel("6", "Italiano", context.getString(R.string.SDE_ITALIAN), "it"))
            languageModelList.add(LanguageModel("7", "Nederlands", context.getString(R.string.SDE_DUTCH), "nl"))
            languageModelList.add(LanguageModel("9", "Português", context.getString(R.string.SDE_PORTUGUESE), "pt"))
            languageModelList.add(LanguageModel("10", "Svenska", context.getString(R.string.SDE_SWEDISH), "sv"))
            languageModelList.add(LanguageModel("11", "Norsk", context.getString(R.string.SDE_NORWEGIAN), "no"))
            languageModelList.add(LanguageModel("12", "Dansk", context.getString(R.string.SDE_DANISH), "da"))
            languageModelList.add(LanguageModel("13", "Suomi", context.getString(R.string.SDE_FINNISH), "fi"))
            languageModelList.add(LanguageModel("14", "Türkçe", context.getString(R.string.SDE_TURKISH), "tr"))
            languageModelList.add(
                LanguageModel(
                    "16",
                    "Русский",
                    context.getString(R.string.SDE_RUSSIAN),
                    "ru"
                )
            )
            languageModelList.add(LanguageModel("17", "Cestina", context.getString(R.string.SDE_CZEK), "cs"))
            languageModelList.add(LanguageModel("18", "Polski", context.getString(R.string.SDE_POLISH), "pl"))
            languageModelList.add(LanguageModel("19", "Magyar", context.getString(R.string.SDE_HUNGARIAN), "hu"))
            languageModelList.add(LanguageModel("20", "Română", context.getString(R.string.SDE_ROMANIAN), "ro"))
            languageModelList.add(LanguageModel("21", "Catalan", context.getString(R.string.SDE_CATALAN), "ca"))
            languageModelList.add(LanguageModel("25", "Arabic", context.getString(R.string.SDE_ARABIC), "ar"))
            languageModelList.add(LanguageModel("26", "Hrvatski", context.getString(R.string.SDE_CROATIAN), "hr"))
            languageModelList.add(LanguageModel("27", "Ukrainian", context.getString(R.string.SDE_UKRAINIAN), "uk"))
        }
        return languageModelList
    }


    companion object {
        private const val TAG = "LANGUAGE_HELPER_DISCOVERY"
        /**
         * Serves as the request code for both the GET and the SET, and as the value both response
         * listeners check.
         */
        const val TARGET_DEVICE_LANGUAGE: String = "target_device_language"

    }
}
