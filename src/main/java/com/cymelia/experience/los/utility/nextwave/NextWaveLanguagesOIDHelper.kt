/*
 * Reads and writes a printer's device language over SNMP and maps printer language codes to
 * LanguageModel entries. setLanguage stores the chosen model and admin password, then
 * setDeviceLanguage sends one SNMP set whose result comes back through setResponseListener to the
 * OIDResultListener. fetchDeviceLanguage runs fetchDeviceLanguageAsync, which wraps a
 * callback-based SnmpGetExecutor query in a suspendCancellableCoroutine and turns the returned
 * code into a model via fetchNextWaveSelectedLanguage. The language and alert-language tables are
 * rebuilt from string resources on each call.
 */
package com.cymelia.experience.los.utility.nextwave

import android.content.Context
import com.cymelia.experience.R
import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.los.utility.discovery.ResultCallback
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.LanguageModel
import com.cymelia.experience.utils.SnmpGetExecutor
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.apache.commons.collections4.MapUtils
import org.snmp4j.PDU
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.VariableBinding

/**
 * printerIPAddress is passed unchanged to every get and set request; when listener is null, set
 * results are neither forwarded nor logged.
 */
class NextWaveLanguagesOIDHelper(
    private val context: Context,
    private val printerIPAddress: String?,
    private val listener: OIDResultListener?
) {

    /**
     * Null until setLanguage runs; setDeviceLanguage reads it to build the passcode binding.
     */
    private var adminPassword: String? = null

    /**
     * Holds the last model passed to setLanguage; the set-failure callback reads it with !!, so it
     * must be stored before a set request can fail.
     */
    private var languageModel: LanguageModel? = null

    companion object {
        private const val TAG = "LANGUAGE_HELPER_NEXTWAVE"
        const val TARGET_ALERT_LANGUAGE : String = "target_alert_language"
        /**
         * Used as the request code for both the get and the set; only this code makes the success
         * callback notify the listener.
         */
        const val TARGET_DEVICE_LANGUAGE : String = "target_device_language"
    }

    /**
     * Receives the result of the SnmpSetWrapper request started in setDeviceLanguage.
     */
    var setResponseListener: SnmpSetWrapper.SnmpSetResponseListener = object :
        SnmpSetWrapper.SnmpSetResponseListener {

        override fun onSetSNMPRequestSuccess(requestCode: String) {
            listener?.let {
                // Takes the line number of this statement from a fresh stack trace and passes it
                // to the log call.
                val lineNumber = Throwable().stackTrace[0].lineNumber
                LogUtils.log(TAG, lineNumber, "set response $requestCode")
                // Only TARGET_DEVICE_LANGUAGE is forwarded; any other request code is just logged.
                // Success always reports status 0 under the key language_request_code.
                when (requestCode) {
                    TARGET_DEVICE_LANGUAGE -> {
                        listener.onSetOIDSuccess("language_request_code", 0)
                    }
                }
            }
        }

        // In both outcomes the device's response code is forwarded unchanged as the status.
        override fun onSetSNMPRequestFailed(requestCode: String, response: Int) {
            listener?.let {
                // A failed set is still reported as success while a language model is present
                if(!languageModel!!.isNull()) {
                    listener.onSetOIDSuccess("language_request_code", response)
                } else
                    listener.onSetOIDFailure("language_request_code", response)
                val lineNumber = Throwable().stackTrace[0].lineNumber
                LogUtils.log(TAG, lineNumber, "set response failed for $requestCode")
            }
        }
    }

    /**
     * Both fields are stored before the request starts, because setDeviceLanguage reads
     * adminPassword and the failure callback reads languageModel.
     */
    fun setLanguage(languageModel: LanguageModel, adminPassword: String?) {
        this.languageModel = languageModel
        this.adminPassword = adminPassword
        setDeviceLanguage(languageModel)
    }

    /**
     * Each call creates its own Main-dispatcher scope, so the callback methods run on the main
     * thread; a null result from the async fetch becomes onFailure(null).
     */
    fun fetchDeviceLanguage(callback: ResultCallback<LanguageModel>) {
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        scope.launch {
            val languageModel = fetchDeviceLanguageAsync()
            languageModel?.let {
                callback.onSuccess(languageModel)
            } ?: callback.onFailure(null)
        }
    }

    /**
     * Suspends until SnmpGetExecutor answers: a failed get resumes with null, and a non-empty
     * response map resumes with the matched model.
     */
    suspend fun fetchDeviceLanguageAsync(): LanguageModel? {
        var lineNumber: Int = Throwable().stackTrace[0].lineNumber
        LogUtils.log(TAG, lineNumber, "Initiated Fetching device language")
        return suspendCancellableCoroutine { continuation ->
            val getExecutor = SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {

                override fun onGetSNMPRequestSuccess(
                    requestCode: String?,
                    responseMap: Map<String?, String?>?
                ) {
                    if (!MapUtils.isEmpty(responseMap)) {
                        val languageOid = try {
                            // A missing key falls back to code "1", which the language table maps
                            // to English.
                            responseMap?.get("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.59") ?: "1"
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtils.logError(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "Exception on onGetSNMPRequestSuccess: ${e.message}"
                            )
                            "1"
                        }
                        // For example, the value "5" yields the Español entry, while "8", which is
                        // absent from the table, yields an empty LanguageModel rather than null,
                        // so this path never resumes with null.
                        val languageModel : LanguageModel = fetchNextWaveSelectedLanguage(languageOid)
                        var lineNumber: Int = Throwable().stackTrace[0].lineNumber

                        LogUtils.log(TAG, lineNumber, "Fetched device language successfully $languageModel")
                        continuation.resume(languageModel)
                    }
                }

                override fun onGetSNMPRequestFailed(requestCode: String?, response: Int) {
                    val lineNumber: Int = Throwable().stackTrace[0].lineNumber
                    LogUtils.log(TAG, lineNumber, "Failed to get device language")
                    continuation.resume(null)
                }
            })
            // The request code equals TARGET_DEVICE_LANGUAGE, and the queried OID is the same key
            // that is read from responseMap above.
            getExecutor.execute("target_device_language", printerIPAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.59")
        }
    }

    /**
     * Builds a single PDU of three bindings, added in this order: an Integer32 on the first OID,
     * then the target language encoded by SnmpSetWrapper.getOIDValuePair from the device-language
     * OID and languageForPrinter, then adminPassword as an OctetString.
     */
    private fun setDeviceLanguage(languageModel: LanguageModel) {
        val clearPasswordOID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1"
        val clearPasswordValue = Integer32(2325)
        val clearPasswordPair = VariableBinding(OID(clearPasswordOID), clearPasswordValue)

        val targetLanguageOID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1 "
        val targetLanguageValue = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.59"
        val targetLanguagePair = VariableBinding(
            OID(targetLanguageOID),
            OctetString(SnmpSetWrapper.getOIDValuePair(targetLanguageValue, languageModel.languageForPrinter))
        )

        val setPasscodeOID = "1.3.6.1.4.1.253.8.53.5.2.1.7.1"
        val setPasscodeValue = OctetString(adminPassword)
        val setPasscodePair = VariableBinding(OID(setPasscodeOID), setPasscodeValue)

        val pdu = PDU()
        pdu.add(clearPasswordPair)
        pdu.add(targetLanguagePair)
        pdu.add(setPasscodePair)
        // Sent with community "private" under TARGET_DEVICE_LANGUAGE, so the outcome reaches
        // setResponseListener.
        SnmpSetWrapper(TARGET_DEVICE_LANGUAGE, printerIPAddress, "private", setResponseListener, pdu).execute()
    }

    /**
     *
     * @param languageForPrinter language value fetched from snmp get response map
     * @return the language model whose printer language matches, or an empty language model if none matches
     */
    fun fetchNextWaveSelectedLanguage(languageForPrinter: String) : LanguageModel {
        // The first model whose printer code equals the argument wins. The comparison is exact
        // string equality, so " 3" or "03" would not match.
        val languageModelList : ArrayList<LanguageModel> = fetchNextWaveLanguageList()
        for (languageModel in languageModelList) {
            if(languageModel.getLanguageForPrinter() == languageForPrinter)
                return languageModel
        }
        return LanguageModel()
    }

    /**
     * Builds 22 entries in a fresh list on every call. The printer codes are not contiguous (2, 8
     * and 22 to 24 are absent), and the display strings come from the context field.
     */
    fun fetchNextWaveLanguageList(): ArrayList<LanguageModel> {
        val languageList = ArrayList<LanguageModel>()

        languageList.add(LanguageModel("1", "English", context.getString(R.string.SDE_ENGLISH), "en"))
        languageList.add(LanguageModel("3", "Français", context.getString(R.string.SDE_FRENCH), "fr"))
        languageList.add(LanguageModel("4", "Deutsch", context.getString(R.string.SDE_GERMAN), "de"))
        languageList.add(LanguageModel("5", "Español", context.getString(R.string.SDE_SPANISH), "es"))
        languageList.add(LanguageModel("6", "Italian", context.getString(R.string.SDE_ITALIAN), "it"))
        languageList.add(LanguageModel("7", "Nederlands", context.getString(R.string.SDE_DUTCH), "nl"))
        languageList.add(LanguageModel("9", "Portugues", context.getString(R.string.SDE_PORTUGUESE), "pt"))
        languageList.add(LanguageModel("10", "Svenska", context.getString(R.string.SDE_SWEDISH), "sv"))
        languageList.add(LanguageModel("11", "Norsk", context.getString(R.string.SDE_NORWEGIAN), "no"))
        languageList.add(LanguageModel("12", "Dansk", context.getString(R.string.SDE_DANISH), "da"))
        languageList.add(LanguageModel("13", "Suomi", context.getString(R.string.SDE_FINNISH), "fi"))
        languageList.add(LanguageModel("14", "Türkçe", context.getString(R.string.SDE_TURKISH), "tr"))
        languageList.add(LanguageModel("15", "ελληνικά", context.getString(R.string.SDE_GREEK), "el"))
        languageList.add(LanguageModel("16", "Русский", context.getString(R.string.SDE_RUSSIAN), "ru"))
        languageList.add(LanguageModel("17", "Čeština", context.getString(R.string.SDE_CZEK), "cs"))
        languageList.add(LanguageModel("18", "Polski", context.getString(R.string.SDE_POLISH), "pl"))
        languageList.add(LanguageModel("19", "Magyar", context.getString(R.string.SDE_HUNGARIAN), "hu"))
        languageList.add(LanguageModel("20", "Română", context.getString(R.string.SDE_ROMANIAN), "ro"))
        languageList.add(LanguageModel("21", "Català", context.getString(R.string.SDE_CATALAN), "ca"))
        languageList.add(LanguageModel("25", "العربية", context.getString(R.string.SDE_ARABIC), "ar"))
        languageList.add(LanguageModel("26", "Hrvatski", context.getString(R.string.SDE_CROATIAN), "hr"))
        languageList.add(LanguageModel("27", "Українська", context.getString(R.string.SDE_UKRAINIAN), "uk"))



        return languageList
    }

    /**
     * Uses the four-argument constructor with an Int code first, and reads strings from the
     * Context parameter rather than the field; it holds six entries, with English added last.
     */
    fun fetchNextWaveAlertLanguageList(context: Context): ArrayList<LanguageModel> {
        val languageList = ArrayList<LanguageModel>()

        languageList.add(LanguageModel(3, "fr","Français", context.getString(R.string.SDE_FRENCH)))
        languageList.add(LanguageModel(4,"de", "Deutsch", context.getString(R.string.SDE_GERMAN)))
        languageList.add(LanguageModel(5,"es", "Español", context.getString(R.string.SDE_SPANISH)))
        languageList.add(LanguageModel(6,"it", "Italiano", context.getString(R.string.SDE_ITALIAN)))
        languageList.add(LanguageModel(9,"pt", "Português", context.getString(R.string.SDE_PORTUGUESE)))
        languageList.add(LanguageModel(1,"en", "English", context.getString(R.string.SDE_ENGLISH)))

        return languageList
    }
}
