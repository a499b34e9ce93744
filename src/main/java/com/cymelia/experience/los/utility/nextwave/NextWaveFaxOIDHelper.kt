/*
 * Reads and writes a printer's fax line settings over SNMP. A read first finds the embedded fax's
 * hrDevice index and walks the installed lines to get a line count. It then runs four reads at
 * once that fill separate lists and one country field, and pairs those lists by position into
 * FaxDetailsModel objects. A write is started by setFaxDetails and runs as a chain driven by
 * setResponseListener: every line's number, then every line's name, then every line's option, then
 * one country set. The chain shares the counter numberOfSNMPCallsNeeded, and the country response
 * ends it by reporting to the listener.
 */
package com.cymelia.experience.los.utility.nextwave

import android.content.Context
import com.cymelia.experience.R
import com.cymelia.experience.interfaces.HrDeviceIndexListener
import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.manager.HrDeviceIndexManager
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.los.utility.OIDUtils
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.los.utility.discovery.ResultCallback
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel
import com.cymelia.experience.utils.SnmpGetExecutor
import com.cymelia.experience.utils.SnmpWalkExecutor
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.snmp4j.PDU
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.VariableBinding

class NextWaveFaxOIDHelper(private val context: Context, private val printerIpAddress: String?, private val listener: OIDResultListener?, private val requestCode: String) {
    /**
     * Starts at 1 and changes only when a line-count lookup returns a value, so a failed lookup
     * keeps the previous count; createFaxDetailsModels builds exactly this many models.
     */
    private var numberOfFaxLines = 1
    /**
     * Zero-based index into faxData of the line the current set stage is writing. It rises after
     * each set response and goes back to 0 when a stage has covered every entry. For example, with
     * 2 lines the number sets use 0 and 1, the counter reaches 2, which equals the size, and it
     * resets to 0 for the name stage.
     */
    private var numberOfSNMPCallsNeeded = 0
    /**
     * Entries to be written, replaced on each setFaxDetails call; entry i is sent to line instance
     * i + 1 in the OIDs.
     */
    private var faxData: ArrayList<FaxDetailsModel> = ArrayList<FaxDetailsModel>()
    /**
     * Filled by the walks in the order each walk returns values and read back by position, so
     * index i of each list is taken to describe the same line.
     */
    private val faxLineNumbers: ArrayList<String> = ArrayList<String>()
    private val faxLineOptions: ArrayList<String> = ArrayList<String>()
    private val faxLineNames: ArrayList<String> = ArrayList<String>()
    /**
     * After a read this holds a display name; setFaxCountry replaces it with the country's map key
     * as a string, such as "14".
     */
    private var faxCountry: String? = null
    /**
     * Sent in the password binding of every set PDU.
     */
    private var adminPassword: String? = null
    /**
     * Response of the last set that failed in the current chain, or null while all have succeeded.
     */
    private var failedSetResponse: Int? = null

    /**
     * Runs on the main dispatcher in a new scope with its own SupervisorJob, so the work is not
     * tied to any caller's lifecycle; a null result is reported as onFailure(null).
     */
    fun fetchFaxDetails(callback: ResultCallback<ArrayList<FaxDetailsModel>>) {
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            val result = fetchFaxDetailsAsync()
            if (result != null) {
                callback.onSuccess(result)
            } else {
                callback.onFailure(null)
            }
        }
    }

    /**
     * Same pattern as fetchFaxDetails, applied to the line count alone.
     */
    fun fetchNoOfFaxLines(callback: ResultCallback<Int>) {
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            val result = fetchNoOfFaxLinesAsync()
            if (result != null) {
                callback.onSuccess(result)
            } else {
                callback.onFailure(null)
            }
        }
    }

    /**
     * Inside coroutineScope, an exception from any child cancels the others and lands in the
     * catch, which yields null. The four field reads never throw on SNMP failure; they resume with
     * Unit and leave their lists short, and the models then fill in defaults.
     */
    suspend fun fetchFaxDetailsAsync(): ArrayList<FaxDetailsModel>? = coroutineScope {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Initiated Fetching Fax Details.")
        try {
            // The line count lookup finishes before the line tables are read
            val numberOfFaxLinesDeferred = async { fetchNoOfFaxLinesAsync() }
            // A null count is ignored, so numberOfFaxLines keeps its earlier value, which is 1 on
            // a new instance.
            numberOfFaxLinesDeferred.await()?.let { numberOfFaxLines = it }

            // Each read writes to its own list or field, so the four can run at once without
            // sharing a collection.
            val deferredFetchFaxName = async { fetchFaxName() }
            val deferredFetchFaxNumber = async { fetchFaxNumber() }
            val deferredFetchFaxCountry = async { fetchFaxCountry() }
            val deferredFetchFaxOptions = async { fetchFaxOptions() }

            // The models are built only after all four reads have resumed.
            awaitAll(deferredFetchFaxName, deferredFetchFaxNumber, deferredFetchFaxCountry, deferredFetchFaxOptions)

            // apply returns the built list after logging each model, so that list is the block's
            // result.
            createFaxDetailsModels().apply {
                forEach {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Fax Models: $it")
                }
            }
        } catch (e: Exception) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Fetch Fax Details Failed. ${e.message}")
            null
        }
    }

    /**
     * Walks the fax number column and appends each value in the map's iteration order. A failed or
     * empty walk adds nothing but still resumes, so the read never hangs on a failed walk.
     */
    private suspend fun fetchFaxNumber() = suspendCancellableCoroutine<Unit> { continuation ->
        SnmpWalkExecutor(object : SnmpWalkExecutor.SnmpWalkResponseListener {
            override fun onResponseReceived(target: String?, responseList: LinkedHashMap<String, String>?) {
                // takeIf skips an empty map the same way as a null one.
                responseList?.takeIf { it.isNotEmpty() }?.forEach { (_, value) ->
                    faxLineNumbers.add(value)
                }
                continuation.resume(Unit)
            }

            override fun onResponseFailed(target: String?, response: Int) {
                continuation.resume(Unit)
            }
        }).execute(TARGET_FAX_NUMBER, printerIpAddress, "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.744", 2)
    }

    /**
     * Same as fetchFaxNumber, but for the line-name column, whose values go into faxLineNames.
     */
    private suspend fun fetchFaxName() = suspendCancellableCoroutine<Unit> { continuation ->
        SnmpWalkExecutor(object : SnmpWalkExecutor.SnmpWalkResponseListener {
            override fun onResponseReceived(target: String?, responseList: LinkedHashMap<String, String>?) {
                responseList?.takeIf { it.isNotEmpty() }?.forEach { (_, value) -> faxLineNames.add(value) }
                continuation.resume(Unit)
            }

            override fun onResponseFailed(target: String?, response: Int) {
                continuation.resume(Unit)
            }
        }).execute(TARGET_FAX_NAME, printerIpAddress, "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.745", 2)
    }

    /**
     * Uses a single get, not a walk. The reply is parsed as an Int and mapped through
     * fetchNextWaveFaxCountryList. A null map or a missing key gives 1, and a non-numeric value
     * throws, is caught and leaves responseValue at 1. A failed request leaves faxCountry
     * unchanged.
     */
    private suspend fun fetchFaxCountry() = suspendCancellableCoroutine<Unit> { continuation ->
        SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(target: String?, responseList: Map<String, String>?) {
                var responseValue = 1 // Default value if responseList is null or key is missing
                try {
                    responseValue = responseList?.get("1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.743.1")?.toInt() ?: 1
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "Exception on TARGET_FAX_COUNTRY: ${e.message}")
                }
                // A HashMap lookup with no entry for the index, such as 26 or 60, sets faxCountry
                // to null.
                faxCountry = fetchFaxCountryFromIndex(responseValue)
                continuation.resume(Unit)
            }

            override fun onGetSNMPRequestFailed(target: String?, response: Int) {
                continuation.resume(Unit)
            }
        }).execute(TARGET_FAX_COUNTRY, printerIpAddress, "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.743.1")
    }

    /**
     * Option values stay as the raw strings from the printer; createFaxDetailsModels turns them
     * into names.
     */
    private suspend fun fetchFaxOptions() = suspendCancellableCoroutine<Unit> { continuation ->
        SnmpWalkExecutor(object : SnmpWalkExecutor.SnmpWalkResponseListener {
            override fun onResponseReceived(target: String?, responseList: LinkedHashMap<String, String>?) {
                responseList?.takeIf { it.isNotEmpty() }?.forEach { (_, value) -> faxLineOptions.add(value) }
                continuation.resume(Unit)
            }

            override fun onResponseFailed(target: String?, response: Int) {
                continuation.resume(Unit)
            }
        }).execute(TARGET_FAX_OPTIONS, printerIpAddress, "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.746", 2)
    }

    /**
     * Position i takes entry i from each list. A missing name or number becomes "", and a missing
     * option is looked up as "1". Every model gets the same faxCountry and the flag true. For
     * example, with 2 lines and only one name read, the second model's name is "".
     */
    private fun createFaxDetailsModels(): ArrayList<FaxDetailsModel> {
        val models = ArrayList<FaxDetailsModel>()
        for (i in 0..<numberOfFaxLines) {
            val faxDetailsModel =
                FaxDetailsModel(
                    if (i < faxLineNames.size) faxLineNames[i] else "",
                    if (i < faxLineNumbers.size) faxLineNumbers[i] else "",
                    LOSManager("Discovery XEA-Ready").getFaxOptionNameFromIntegerValue(if (i < faxLineOptions.size) faxLineOptions[i] else "1"),
                    faxCountry,
                    true
                )
            models.add(faxDetailsModel)
        }
        return models
    }

    /**
     * Clears any stored failure and starts the chain with the number set for index
     * numberOfSNMPCallsNeeded. That counter is 0 on a new instance and after a finished chain,
     * because the options stage resets it before the country set. faxData must not be empty, since
     * the first set and setFaxCountry both read an entry by index.
     */
    fun setFaxDetails(faxData: ArrayList<FaxDetailsModel>, adminPassword: String?) {
        this.faxData = faxData
        this.adminPassword = adminPassword
        failedSetResponse = null
        setFaxNumber()
    }

    /**
     * Each branch advances the counter and repeats the same stage until every faxData entry has
     * been sent, then resets the counter and starts the next stage. The stages run number, then
     * name, then options, then country.
     */
    var setResponseListener: SnmpSetWrapper.SnmpSetResponseListener = object : SnmpSetWrapper.SnmpSetResponseListener {
        override fun onSetSNMPRequestSuccess(requestCode: String) {
            when (requestCode) {
                TARGET_FAX_NAME -> {
                    // For example, with 3 lines the third name response raises the counter to 3,
                    // which is not below the size, so the options stage begins at index 0.
                    numberOfSNMPCallsNeeded++
                    if (numberOfSNMPCallsNeeded < faxData.size) setFaxName()
                    else {
                        numberOfSNMPCallsNeeded = 0
                        setFaxLineOptions()
                    }
                }

                TARGET_FAX_NUMBER -> {
                    numberOfSNMPCallsNeeded++
                    if (numberOfSNMPCallsNeeded < faxData.size) setFaxNumber()
                    else {
                        numberOfSNMPCallsNeeded = 0
                        setFaxName()
                    }
                }

                TARGET_FAX_OPTIONS -> {
                    numberOfSNMPCallsNeeded++
                    if (numberOfSNMPCallsNeeded < faxData.size) setFaxLineOptions()
                    else {
                        numberOfSNMPCallsNeeded = 0
                        setFaxCountry()
                    }
                }

                // The country set ends the chain: 200 to the listener, or failure if an earlier
                // set failed.
                TARGET_FAX_COUNTRY -> failedSetResponse?.let { listener!!.onSetOIDFailure(this@NextWaveFaxOIDHelper.requestCode, it) }
                    ?: listener!!.onSetOIDSuccess(this@NextWaveFaxOIDHelper.requestCode, 200)
                else -> {}
            }
        }

        override fun onSetSNMPRequestFailed(requestCode: String, response: Int) {
            // Failures take the same path as successes, so one rejected line does not stop the
            // remaining lines or stages; the failure is kept and reported when the chain ends.
            failedSetResponse = response
            when (requestCode) {
                TARGET_FAX_NAME -> {
                    numberOfSNMPCallsNeeded++
                    if (numberOfSNMPCallsNeeded < faxData.size) setFaxName()
                    else {
                        numberOfSNMPCallsNeeded = 0
                        setFaxLineOptions()
                    }
                }

                TARGET_FAX_NUMBER -> {
                    numberOfSNMPCallsNeeded++
                    if (numberOfSNMPCallsNeeded < faxData.size) setFaxNumber()
                    else {
                        numberOfSNMPCallsNeeded = 0
                        setFaxName()
                    }
                }

                TARGET_FAX_OPTIONS -> {
                    numberOfSNMPCallsNeeded++
                    if (numberOfSNMPCallsNeeded < faxData.size) setFaxLineOptions()
                    else {
                        numberOfSNMPCallsNeeded = 0
                        setFaxCountry()
                    }
                }

                // A failed country set reports its own response code rather than any failure
                // stored earlier in the chain.
                TARGET_FAX_COUNTRY -> listener!!.onSetOIDFailure(this@NextWaveFaxOIDHelper.requestCode, response)
                else -> {}
            }
        }
    }

    /**
     * The value binding carries the string built by getOIDValuePair from the name-column OID, with
     * instance counter + 1 and the line's name. If the address or the name is null, nothing is
     * sent.
     */
    private fun setFaxName() {
        val faxLineName = faxData[numberOfSNMPCallsNeeded].name
        if (printerIpAddress != null && faxLineName != null) {
            val pdu = PDU()
            // The first binding, with its integer, is the same in every set PDU in this class.
            val sortValue = VariableBinding(OID("1.3.6.1.4.1.253.8.74.7.2.1.1.11"), Integer32(2225))
            val faxNameId = VariableBinding(OID("1.3.6.1.4.1.253.8.74.7.2.1.2.11"), OctetString(SnmpSetWrapper.getOIDValuePair("1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.745.${(numberOfSNMPCallsNeeded + 1)}", faxLineName)))
            val passwdId = VariableBinding(OID("1.3.6.1.4.1.253.8.74.7.2.1.8.11"), OctetString(adminPassword))
            // Every set PDU here adds its bindings in this order: the fixed integer binding, then
            // the password, then the OID/value pair. Each is sent with the "private" community.
            pdu.add(sortValue)
            pdu.add(passwdId)
            pdu.add(faxNameId)

            SnmpSetWrapper(TARGET_FAX_NAME, printerIpAddress, "private", setResponseListener, pdu).execute()
        }
    }

    /**
     * Same layout as setFaxName, but targets the number column at instance counter + 1.
     */
    private fun setFaxNumber() {
        val faxNumber = faxData[numberOfSNMPCallsNeeded].number
        if (printerIpAddress != null && faxNumber != null) {
            val pdu = PDU()
            val sortValue = VariableBinding(OID("1.3.6.1.4.1.253.8.74.7.2.1.1.11"), Integer32(2225))
            val faxNameId = VariableBinding(OID("1.3.6.1.4.1.253.8.74.7.2.1.2.11"), OctetString(SnmpSetWrapper.getOIDValuePair("1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.744.${(numberOfSNMPCallsNeeded + 1)}", faxNumber)))
            val passwdId = VariableBinding(OID("1.3.6.1.4.1.253.8.74.7.2.1.8.11"), OctetString(adminPassword))
            pdu.add(sortValue)
            pdu.add(passwdId)
            pdu.add(faxNameId)

            SnmpSetWrapper(TARGET_FAX_NUMBER, printerIpAddress, "private", setResponseListener, pdu).execute()
        }
    }

    /**
     * The option name held in the model is turned back into the printer's value by LOSManager
     * before it is sent, which reverses the conversion in createFaxDetailsModels.
     */
    private fun setFaxLineOptions() {
        val faxOption = faxData[numberOfSNMPCallsNeeded].faxOption
        if (printerIpAddress != null && faxOption != null) {
            val faxOptionValue = LOSManager("VersaLink NW 1.6 XEA-Ready").getFaxOptionValueFromName(faxOption)
            val pdu = PDU()
            val sortValue = VariableBinding(OID("1.3.6.1.4.1.253.8.74.7.2.1.1.11"), Integer32(2225))
            val faxNameId = VariableBinding(OID("1.3.6.1.4.1.253.8.74.7.2.1.2.11"), OctetString(SnmpSetWrapper.getOIDValuePair("1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.746.${(numberOfSNMPCallsNeeded + 1)}", faxOptionValue)))
            val passwdId = VariableBinding(OID("1.3.6.1.4.1.253.8.74.7.2.1.8.11"), OctetString(adminPassword))
            pdu.add(sortValue)
            pdu.add(passwdId)
            pdu.add(faxNameId)

            SnmpSetWrapper(TARGET_FAX_OPTIONS, printerIpAddress, "private", setResponseListener, pdu).execute()
        }
    }

    /**
     * Builds the whole country map again on each call and returns null for an index with no entry.
     */
    private fun fetchFaxCountryFromIndex(index: Int): String? {
        return fetchNextWaveFaxCountryList(context)[index]
    }

    /**
     * Reverse lookup that compares names without regard to case and returns the key as a string.
     * For example, "germany" gives "14" when the display names are in English. With no match it
     * returns "0", the United States entry.
     */
    private fun fetchFaxCountryOffsetFromCountry(country: String?): String {
        val faxCountryList = fetchNextWaveFaxCountryList(context)
        for ((key, value) in faxCountryList.entries) {
            if (value.toString().equals(country, ignoreCase = true)) {
                return key.toString()
            }
        }
        return "0"
    }

    /**
     * This takes two SNMP steps: find the embedded fax's hrDevice index, then walk the lines under
     * that index. A failed walk or a failed index lookup gives null.
     */
    private suspend fun fetchNoOfFaxLinesAsync(): Int? =
        suspendCancellableCoroutine { continuation ->
            HrDeviceIndexManager(
                requestCode,
                printerIpAddress,
                object : HrDeviceIndexListener {
                    override fun getDeviceIndexSuccess(requestCode: String, hrDevIndex: String) {
                        findTheFaxLinesInstalled(hrDevIndex, continuation)
                    }

                    override fun getDeviceIndexFailure(errorCode: String) {
                        // Without an index there is no line count.
                        continuation.resume(null)
                    }
                }
            ).getHrDeviceIndexForEmbeddedFax()
        }

    /**
     * The line count is the number of entries the walk returns under FAX_LINES_OID formatted with
     * the hrDevice index, so an empty walk gives 0. A failed walk gives null.
     */
    private fun findTheFaxLinesInstalled(xcmHrDeviceEmbeddedFax: String, continuation: CancellableContinuation<Int?>) {
        SnmpWalkExecutor(object : SnmpWalkExecutor.SnmpWalkResponseListener {
            override fun onResponseReceived(target: String?, responseList: LinkedHashMap<String, String>) {
                val faxLinesInstalled = responseList.size
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "No. of Fax Lines Installed: $faxLinesInstalled")
                responseList.keys.forEach { key ->
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Fax Lines Installed Keys: $key")
                }
                // This resumes the continuation that fetchNoOfFaxLinesAsync created, which ends
                // that suspension.
                continuation.resume(faxLinesInstalled)
            }

            override fun onResponseFailed(target: String?, response: Int) {
                continuation.resume(null)
            }
        }).execute(TARGET_FAX_LINES_INSTALLED, printerIpAddress, String.format(OIDUtils.NextWaveOIDs.FAX_LINES_OID, xcmHrDeviceEmbeddedFax), 2)
    }

    /**
     * Only the first entry's country is sent, whatever the other entries hold. The offset lookup
     * never returns null, so the null check here only matters for the address. The country key is
     * sent as its value, and this set's response ends the chain in setResponseListener.
     */
    fun setFaxCountry() {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "setFaxCountry: ")
        faxCountry = fetchFaxCountryOffsetFromCountry(faxData[0].country)
        if (printerIpAddress != null && faxCountry != null) {
            val setResponsePdu = PDU()
            val setResponsePduId = VariableBinding(
                OID("1.3.6.1.4.1.253.8.74.7.2.1.1.11"), Integer32(2225)
            )
            val setResponsePduValue = VariableBinding(
                OID("1.3.6.1.4.1.253.8.74.7.2.1.2.11"),
                OctetString(SnmpSetWrapper.getOIDValuePair("1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.743.1", faxCountry))
            )
            val passwdVal = VariableBinding(
                OID("1.3.6.1.4.1.253.8.74.7.2.1.8.11"),
                OctetString(adminPassword)
            )
            setResponsePdu.add(setResponsePduId)
            setResponsePdu.add(passwdVal)
            setResponsePdu.add(setResponsePduValue)

            SnmpSetWrapper(
                TARGET_FAX_COUNTRY,
                printerIpAddress,
                "private",
                setResponseListener,
                setResponsePdu
            ).execute()
        }
    }

    /**
     * These target strings tag each request, so the response listeners can tell which stage or
     * read a reply belongs to.
     */
    companion object {
        private const val TAG = "FAX_HELPER_NEXTWAVE"
        private const val TARGET_FAX_LINES_INSTALLED = "target_fax_lines_installed"
        const val TARGET_FAX_NUMBER: String = "target_fax_number"
        const val TARGET_FAX_NAME : String = "target_fax_name"
        const val TARGET_FAX_OPTIONS: String = "target_fax_options"
        const val TARGET_FAX_COUNTRY: String = "target_fax_country"

        /**
         * Maps the printer's country index to a display name, built fresh on every call. Each name
         * comes from a country code string resource, turned into a Locale with no language, and
         * shown in the JVM's default locale. The keys skip 26.
         */
        @JvmStatic
        fun fetchNextWaveFaxCountryList(context: Context): HashMap<Int, String> {
            val list: HashMap<Int, String> = HashMap<Int, String>()
            list[0] = Locale("", context.getString(R.string.COUNTRY_CODE_UNITEDSTATES)).displayCountry
            list[1] = Locale("", context.getString(R.string.COUNTRY_CODE_CANADA)).displayCountry
            list[2] = Locale("", context.getString(R.string.COUNTRY_CODE_BRAZIL)).displayCountry
            list[3] = Locale("", context.getString(R.string.COUNTRY_CODE_MEXICO)).displayCountry
            list[4] = Locale("", context.getString(R.string.COUNTRY_CODE_ARGENTINA)).displayCountry
            list[5] = Locale("", context.getString(R.string.COUNTRY_CODE_CHILE)).displayCountry
            list[6] = Locale("", context.getString(R.string.COUNTRY_CODE_UKUNITEDKINGDOM)).displayCountry
            list[7] = Locale("", context.getString(R.string.COUNTRY_CODE_SWITZERLAND)).displayCountry
            list[8] = Locale("", context.getString(R.string.COUNTRY_CODE_NORWAY)).displayCountry
            list[9] = Locale("", context.getString(R.string.COUNTRY_CODE_DENMARK)).displayCountry
            list[10] = Locale("", context.getString(R.string.COUNTRY_CODE_IRELAND)).displayCountry
            list[11] = Locale("", context.getString(R.string.COUNTRY_CODE_AUSTRIA)).displayCountry
            list[12] = Locale("", context.getString(R.string.COUNTRY_CODE_FINLAND)).displayCountry
            list[13] = Locale("", context.getString(R.string.COUNTRY_CODE_FRANCE)).displayCountry
            list[14] = Locale("", context.getString(R.string.COUNTRY_CODE_GERMANY)).displayCountry
            list[15] = Locale("", context.getString(R.string.COUNTRY_CODE_SWEDEN)).displayCountry
            list[16] = Locale("", context.getString(R.string.COUNTRY_CODE_BELGIUM)).displayCountry
            list[17] = Locale("", context.getString(R.string.COUNTRY_CODE_NETHERLANDS)).displayCountry
            list[18] = Locale("", context.getString(R.string.COUNTRY_CODE_ITALY)).displayCountry
            list[19] = Locale("", context.getString(R.string.COUNTRY_CODE_PORTUGAL)).displayCountry
            list[20] = Locale("", context.getString(R.string.COUNTRY_CODE_GREECE)).displayCountry
            list[21] = Locale("", context.getString(R.string.COUNTRY_CODE_SPAIN)).displayCountry
            list[22] = Locale("", context.getString(R.string.COUNTRY_CODE_RUSSIA)).displayCountry
            list[23] = Locale("", context.getString(R.string.COUNTRY_CODE_CZECHREPUBLIC)).displayCountry
            list[24] = Locale("", context.getString(R.string.COUNTRY_CODE_POLAND)).displayCountry
            list[25] = Locale("", context.getString(R.string.COUNTRY_CODE_HUNGARY)).displayCountry
            // Key 26 is not present, so an index of 26 finds nothing in this map.
            list[27] = Locale("", context.getString(R.string.COUNTRY_CODE_ROMANIA)).displayCountry
            list[28] = Locale("", context.getString(R.string.COUNTRY_CODE_UKRAINE)).displayCountry
            list[29] = Locale("", context.getString(R.string.COUNTRY_CODE_TURKEY)).displayCountry
            list[30] = Locale("", context.getString(R.string.COUNTRY_CODE_EGYPT)).displayCountry
            list[31] = Locale(
                "",
                context.getString(R.string.COUNTRY_CODE_UNITEDARABEMIRATESUAE)
            ).displayCountry
            list[32] = Locale("", context.getString(R.string.COUNTRY_CODE_SAUDIARABIA)).displayCountry
            list[33] = Locale("", context.getString(R.string.COUNTRY_CODE_SOUTHAFRICA)).displayCountry
            list[34] = Locale("", context.getString(R.string.COUNTRY_CODE_HONGKONG)).displayCountry
            list[35] = Locale("", context.getString(R.string.COUNTRY_CODE_INDIA)).displayCountry
            list[36] = Locale("", context.getString(R.string.COUNTRY_CODE_CHINAPRC)).displayCountry
            list[37] = Locale("", context.getString(R.string.COUNTRY_CODE_ICELAND)).displayCountry
            list[38] = Locale("", context.getString(R.string.COUNTRY_CODE_LUXEMBOURG)).displayCountry
            list[39] = Locale("", context.getString(R.string.COUNTRY_CODE_BULGARIA)).displayCountry
            list[40] = Locale("", context.getString(R.string.COUNTRY_CODE_MOROCCO)).displayCountry
            list[41] = Locale("", context.getString(R.string.COUNTRY_CODE_AUSTRALIA)).displayCountry
            list[42] = Locale("", context.getString(R.string.COUNTRY_CODE_NEWZEALAND)).displayCountry
            list[43] = Locale("", context.getString(R.string.COUNTRY_CODE_SINGAPORE)).displayCountry
            list[44] = Locale("", context.getString(R.string.COUNTRY_CODE_MALAYSIA)).displayCountry
            list[45] = Locale("", context.getString(R.string.COUNTRY_CODE_CYPRUS)).displayCountry
            list[46] = Locale("", context.getString(R.string.COUNTRY_CODE_PERU)).displayCountry
            list[47] = Locale("", context.getString(R.string.COUNTRY_CODE_JORDAN)).displayCountry
            list[48] = Locale("", context.getString(R.string.COUNTRY_CODE_SOUTH_KOREA)).displayCountry
            list[49] = Locale("", context.getString(R.string.COUNTRY_CODE_INDONESIA)).displayCountry
            list[50] = Locale("", context.getString(R.string.COUNTRY_CODE_JAPAN)).displayCountry
            list[51] = Locale("", context.getString(R.string.COUNTRY_CODE_THAILAND)).displayCountry
            return list
        }

        /**
         * Compares the display country of the device's first configured locale with each entry,
         * ignoring case. The first match is returned; otherwise the result is the United States
         * display name. Both sides use display names in the default locale, so they are written in
         * the same language.
         */
        @JvmStatic
        fun fetchDefaultFaxCountry(context: Context): String {
            val systemLocaleCountry = context.resources.configuration.locales.get(0).displayCountry
                .lowercase(Locale.getDefault())
            val faxCountryList: HashMap<Int, String> = fetchNextWaveFaxCountryList(context)

            // Keys are not contiguous, so walk the keys rather than 0 until size
            for (i in faxCountryList.keys) {
                if (faxCountryList[i].equals(systemLocaleCountry, ignoreCase = true)) {
                    return faxCountryList[i].toString()
                }
            }
            return Locale("", context.getString(R.string.COUNTRY_CODE_UNITEDSTATES)).displayCountry
        }
    }
}
