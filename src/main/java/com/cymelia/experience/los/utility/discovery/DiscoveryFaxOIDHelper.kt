/*
 * Reads and writes a printer's fax setup over SNMP. The read path first settles numberOfFaxLines,
 * either from the lines-installed OID or by walking a table keyed by the embedded fax's device
 * index. It then reads the country and walks the name, number and option columns in parallel, and
 * pairs the three per-line lists into FaxDetailsModel objects. The write path is a chain driven by
 * callbacks: setFaxDetails sends the first set, and setResponseListener walks
 * numberOfSNMPCallsNeeded over faxData through the number, name and option stages, then does one
 * country set and a completion set. Both paths keep their progress in mutable fields of the
 * instance rather than in locals.
 */
package com.cymelia.experience.los.utility.discovery

import android.content.Context
import com.cymelia.experience.R
import com.cymelia.experience.interfaces.HrDeviceIndexListener
import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.manager.HrDeviceIndexManager
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.los.utility.OIDUtils
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel
import com.cymelia.experience.utils.SnmpGetExecutor
import com.cymelia.experience.utils.SnmpWalkExecutor
import java.util.Locale
import kotlin.annotation.AnnotationRetention
import kotlin.coroutines.resume
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CancellableContinuation
import org.snmp4j.PDU
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.VariableBinding

/**
 * Both paths use the constructor arguments. printerIpAddress is the target of every request, and
 * every set method sends nothing when it is null. listener hears only the outcome of the write
 * chain. requestCode is passed to HrDeviceIndexManager and echoed back in the listener callbacks.
 */
@Suppress("TooManyFunctions", "LargeClass")
class DiscoveryFaxOIDHelper(
    private val context: Context,
    private val printerIpAddress: String?,
    private val listener: OIDResultListener?,
    private val requestCode: String
) {

    companion object {

        private const val TAG = "FAX_HELPER_DISCOVERY"

        /**
         * Marks a line count that is unknown or missing. It is stored in numberOfFaxLines as -1,
         * which makes createFaxDetailsModels return an empty list. It is also handed to
         * SnmpGetExecutor when the count is read.
         */
        private const val FAX_NO_SUCH_OID_INSTANCE_EXIST = "-1"
        /**
         * Request codes that tag each SNMP operation. The fallback walk uses its own code so its
         * responses stay apart from the direct lines-installed read.
         */
        private const val TARGET_FAX_LINES_INSTALLED_FALLBACK = "target_fax_lines_installed_fallback"
        private const val TARGET_FAX_LINES_INSTALLED = "target_fax_lines_installed"

        /**
         * To Send CountryCode ID to Printer
         */
        const val TARGET_FAX_COUNTRY = "target_fax_country"

        /**
         * Each fax line has three different values.
         * 1. Fax Name 2. Fax Number 3. Fax Option
         */
        const val TARGET_FAX_NAME = "target_fax_name"
        const val TARGET_FAX_NUMBER = "target_fax_number"
        const val TARGET_FAX_OPTION = "target_fax_option"

        /**
         * To mark the fax setup as complete.
         */
        const val TARGET_FAX_SETUP_COMPLETION = "target_fax_setup_completion"

        const val TARGET_FAX_MACHINE_STATUS = "target_fax_machine_status"

        /**
         * Maps the printer's numeric country index to a display name in the current default
         * locale. Each name comes from turning a region code held in string resources into a
         * Locale. A null context gives an empty map. fetchFaxCountryFromIndex looks entries up by
         * key, and fetchFaxCountryOffsetFromCountry by value.
         */
        @JvmStatic
        fun discoveryFaxCountryList(context: Context?): HashMap<Int, String> {
            val fCountryList = HashMap<Int, String>()
            context?.apply {
                fCountryList[0] = Locale("", getString(R.string.COUNTRY_CODE_UNITEDSTATES)).displayCountry
                fCountryList[1] = Locale("", getString(R.string.COUNTRY_CODE_CANADA)).displayCountry
                fCountryList[2] = Locale("", getString(R.string.COUNTRY_CODE_BRAZIL)).displayCountry
                fCountryList[3] = Locale("", getString(R.string.COUNTRY_CODE_MEXICO)).displayCountry
                fCountryList[4] = Locale("", getString(R.string.COUNTRY_CODE_ARGENTINA)).displayCountry
                fCountryList[5] = Locale("", getString(R.string.COUNTRY_CODE_CHILE)).displayCountry
                fCountryList[6] = Locale("", getString(R.string.COUNTRY_CODE_UKUNITEDKINGDOM)).displayCountry
                fCountryList[7] = Locale("", getString(R.string.COUNTRY_CODE_SWITZERLAND)).displayCountry
                fCountryList[8] = Locale("", getString(R.string.COUNTRY_CODE_NORWAY)).displayCountry
                fCountryList[9] = Locale("", getString(R.string.COUNTRY_CODE_DENMARK)).displayCountry
                fCountryList[10] = Locale("", getString(R.string.COUNTRY_CODE_IRELAND)).displayCountry
                fCountryList[11] = Locale("", getString(R.string.COUNTRY_CODE_AUSTRIA)).displayCountry
                fCountryList[12] = Locale("", getString(R.string.COUNTRY_CODE_FINLAND)).displayCountry
                fCountryList[13] = Locale("", getString(R.string.COUNTRY_CODE_FRANCE)).displayCountry
                fCountryList[14] = Locale("", getString(R.string.COUNTRY_CODE_GERMANY)).displayCountry
                fCountryList[15] = Locale("", getString(R.string.COUNTRY_CODE_SWEDEN)).displayCountry
                fCountryList[16] = Locale("", getString(R.string.COUNTRY_CODE_BELGIUM)).displayCountry
                fCountryList[17] = Locale("", getString(R.string.COUNTRY_CODE_NETHERLANDS)).displayCountry
                fCountryList[18] = Locale("", getString(R.string.COUNTRY_CODE_ITALY)).displayCountry
                fCountryList[19] = Locale("", getString(R.string.COUNTRY_CODE_PORTUGAL)).displayCountry
                fCountryList[20] = Locale("", getString(R.string.COUNTRY_CODE_GREECE)).displayCountry
                fCountryList[21] = Locale("", getString(R.string.COUNTRY_CODE_SPAIN)).displayCountry
                fCountryList[22] = Locale("", getString(R.string.COUNTRY_CODE_RUSSIA)).displayCountry
                fCountryList[23] = Locale("", getString(R.string.COUNTRY_CODE_CZECHREPUBLIC)).displayCountry
                fCountryList[24] = Locale("", getString(R.string.COUNTRY_CODE_POLAND)).displayCountry
                fCountryList[25] = Locale("", getString(R.string.COUNTRY_CODE_HUNGARY)).displayCountry
                // Keys run from 0 to 51 without 26, so 26, like any index outside that range, has
                // no name.
                fCountryList[27] = Locale("", getString(R.string.COUNTRY_CODE_ROMANIA)).displayCountry
                fCountryList[28] = Locale("", getString(R.string.COUNTRY_CODE_UKRAINE)).displayCountry
                fCountryList[29] = Locale("", getString(R.string.COUNTRY_CODE_TURKEY)).displayCountry
                fCountryList[30] = Locale("", getString(R.string.COUNTRY_CODE_EGYPT)).displayCountry
                fCountryList[31] = Locale("", getString(R.string.COUNTRY_CODE_UNITEDARABEMIRATESUAE)).displayCountry
                fCountryList[32] = Locale("", getString(R.string.COUNTRY_CODE_SAUDIARABIA)).displayCountry
                fCountryList[33] = Locale("", getString(R.string.COUNTRY_CODE_SOUTHAFRICA)).displayCountry
                fCountryList[34] = Locale("", getString(R.string.COUNTRY_CODE_HONGKONG)).displayCountry
                fCountryList[35] = Locale("", getString(R.string.COUNTRY_CODE_INDIA)).displayCountry
                fCountryList[36] = Locale("", getString(R.string.COUNTRY_CODE_CHINAPRC)).displayCountry
                fCountryList[37] = Locale("", getString(R.string.COUNTRY_CODE_ICELAND)).displayCountry
                fCountryList[38] = Locale("", getString(R.string.COUNTRY_CODE_LUXEMBOURG)).displayCountry
                fCountryList[39] = Locale("", getString(R.string.COUNTRY_CODE_BULGARIA)).displayCountry
                fCountryList[40] = Locale("", getString(R.string.COUNTRY_CODE_MOROCCO)).displayCountry
                fCountryList[41] = Locale("", getString(R.string.COUNTRY_CODE_AUSTRALIA)).displayCountry
                fCountryList[42] = Locale("", getString(R.string.COUNTRY_CODE_NEWZEALAND)).displayCountry
                fCountryList[43] = Locale("", getString(R.string.COUNTRY_CODE_SINGAPORE)).displayCountry
                fCountryList[44] = Locale("", getString(R.string.COUNTRY_CODE_MALAYSIA)).displayCountry
                fCountryList[45] = Locale("", getString(R.string.COUNTRY_CODE_CYPRUS)).displayCountry
                fCountryList[46] = Locale("", getString(R.string.COUNTRY_CODE_PERU)).displayCountry
                fCountryList[47] = Locale("", getString(R.string.COUNTRY_CODE_JORDAN)).displayCountry
                fCountryList[48] = Locale("", getString(R.string.COUNTRY_CODE_SOUTH_KOREA)).displayCountry
                fCountryList[49] = Locale("", getString(R.string.COUNTRY_CODE_INDONESIA)).displayCountry
                fCountryList[50] = Locale("", getString(R.string.COUNTRY_CODE_JAPAN)).displayCountry
                fCountryList[51] = Locale("", getString(R.string.COUNTRY_CODE_THAILAND)).displayCountry
            }
            return fCountryList
        }

        /*This picks the fax country matching the device locale,
        else it goes default for US*/
        @JvmStatic
        fun fetchDefaultFaxCountry(context: Context): String {
            // Uses the first configured locale. Matching below ignores case, so lowercasing does
            // not change which entry matches.
            val currentLocale = context.resources.configuration.locales[0]
            val currentCountryCode = currentLocale.displayCountry.lowercase(Locale.getDefault())
            val countryCodeList = discoveryFaxCountryList(context)
            // Returns the stored value of the first entry whose name matches, in HashMap iteration
            // order. Example: if the device region's display name equals the value under key 14,
            // that stored value is returned.
            countryCodeList.forEach { (_, value) ->
                if (value.equals(currentCountryCode, true)) {
                    return value
                }
            }
            // With no match, the result is the display name of the region in
            // R.string.COUNTRY_CODE_UNITEDSTATES, the same value key 0 holds.
            return Locale(
                "",
                context.getString(R.string.COUNTRY_CODE_UNITEDSTATES)
            ).displayCountry
        }

        /**
         * True only for codes 1, 2 and 3 from PrinterFaxStatus; 0, 4 and any other number give
         * false. Example: 2 returns true, 4 returns false.
         */
        fun isFaxCapableMachine(snmpFaxStatus: Int): Boolean {
            return (snmpFaxStatus == PrinterFaxStatus.FAX_SETUP_AND_RUNNING ||
                    snmpFaxStatus == PrinterFaxStatus.FAX_INITIALIZATION ||
                    snmpFaxStatus == PrinterFaxStatus.FAX_NOT_SETUP)
        }
    }

    /**
     * Source-retention annotation used here as a namespace for the status codes that
     * isFaxCapableMachine compares. It is discarded at compile time and adds no runtime checks.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PrinterFaxStatus {
        companion object {
            const val FAX_CARD_NOT_PRESENT = 0
            const val FAX_INITIALIZATION = 1
            const val FAX_NOT_SETUP = 2
            const val FAX_SETUP_AND_RUNNING = 3
            const val FAX_DEGRADED_CARD_MISMATCH = 4
        }
    }

    /**
     * Hold the executors created most recently, and each fetch replaces them. fetchFaxName and
     * fetchFaxOptions run concurrently and both assign OIDWalkExecutor, so it ends up holding
     * whichever was assigned last.
     */
    private var OIDReadExecutor: SnmpGetExecutor? = null
    private var OIDWalkExecutor: SnmpWalkExecutor? = null
    /**
     * Set by setFaxDetails and sent in the password binding of every write PDU.
     */
    private var adminPassword: String? = null
    /**
     * Rows to write. numberOfSNMPCallsNeeded indexes into it, while setFaxCountry reads only row
     * 0.
     */
    private var faxData: ArrayList<FaxDetailsModel>? = ArrayList()
    /**
     * The two paths give this field different meanings: reads store a display country name, while
     * setFaxCountry stores the index string it sends.
     */
    private var faxCountry: String? = null
    /**
     * Cursor of the write chain. It is the row index into faxData, and plus one it is the instance
     * suffix of each per-line OID. It is reset to 0 at every stage change. Example: with two rows,
     * the number sets go to instances 1 and 2, and then the names start again at instance 1.
     */
    private var numberOfSNMPCallsNeeded = 0
    /**
     * Filled by the table walks in the order the walk returns rows. createFaxDetailsModels reads
     * the lists by position, so entry i of each list has to describe the same line.
     */
    internal val faxLineNumbers = ArrayList<String>()
    internal val faxLineNames = ArrayList<String>()
    internal val faxLineOptions = ArrayList<String>()
    /**
     * Line count used by createFaxDetailsModels. It starts at 1, is overwritten by
     * fetchNoOfFaxLinesAsync or its fallback, and becomes -1 when no count could be found.
     */
    private var numberOfFaxLines = 1



    /**
     * Callback wrapper around fetchFaxDetailsAsync. Each call builds a fresh scope on the main
     * dispatcher, so callbacks arrive on the main thread. A null result, which includes any
     * exception caught inside, becomes onFailure(null).
     */
    fun fetchFaxDetails(callback: ResultCallback<ArrayList<FaxDetailsModel>>) {
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            val result = fetchFaxDetailsAsync()
            if (result!=null){
                callback.onSuccess(result)
            }else{
                callback.onFailure(null)
            }
        }
    }

    /**
     * Same wrapper for the line count. Only a null count, which comes from a failed fallback walk,
     * reaches onFailure. A count of -1, or an error code from the device-index failure, still goes
     * to onSuccess.
     */
    fun fetchNoOfFaxLines(callback: ResultCallback<Int>) {
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            val result = fetchNoOfFaxLinesAsync()
            if (result!=null){
                callback.onSuccess(result)
            }else{
                callback.onFailure(null)
            }
        }
    }
    /**
     * Runs the read path in three steps: the line count, then four independent reads in parallel,
     * then model assembly. The count's return value is not used; createFaxDetailsModels relies on
     * the numberOfFaxLines field. Any exception is logged and turned into null, including an index
     * error when a walked list is shorter than the count.
     */
    suspend fun fetchFaxDetailsAsync(): ArrayList<FaxDetailsModel>? = coroutineScope {
        LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"Initiated Fax Details.")
        try {
            // Awaited alone before the other reads start, so numberOfFaxLines is settled before
            // the lists are paired. It suspends until one of the count callbacks resumes the
            // continuation.
            async { fetchNoOfFaxLinesAsync() }.await()
                // Each fetch suspends until its SNMP callback resumes it. A failed read resumes
                // with Unit instead of throwing, so awaitAll still completes, and the affected
                // list or the country keeps its earlier content.
                val fetchDetails = listOf(
                    async { fetchFaxCountry() },
                    async { fetchFaxName() },
                    async { fetchFaxNumber() },
                    async { fetchFaxOptions() }
                )
                fetchDetails.awaitAll()
                val faxModels = createFaxDetailsModels()
               for (models  in faxModels)
               {
                   LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"Fax Models: $models")
               }
                return@coroutineScope faxModels
        }
        // If exception occurs
        catch (e: Exception) {
            LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"Fetch Fax Details Failed. ${e.message}")
            return@coroutineScope null
        }
    }

    /**
     * Reads the lines-installed value with a single GET and turns the callback into a suspension.
     * A value that parses to 0 or more is stored and returned. A non-numeric value, a negative
     * value or a failed request hands the same continuation to fetchNoOfFaxLinesWorkAround.
     * Example: "2" stores and returns 2, while "abc" leaves the count at -1 and takes the
     * fallback.
     */
    internal suspend fun fetchNoOfFaxLinesAsync(): Int? = suspendCancellableCoroutine { continuation ->
        LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"Initiated No of fax lines.")
        val snmpResponseListener = object : SnmpGetExecutor.SnmpGetResponseListener {
            // On Response Received.
            override fun onGetSNMPRequestSuccess(target: String, responseList: Map<String, String>) {
                // Check for fax lines if available or not based on the OID value.
                if (responseList.isNotEmpty() && responseList.containsKey("1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.772.1")) {
                    // Starts at -1 so that a value that fails to parse lands in the fallback
                    // branch.
                    var numberOfLines: Int = FAX_NO_SUCH_OID_INSTANCE_EXIST.toInt()
                    try {
                        val oidValue =
                            responseList["1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.772.1"]!!
                        // value for the firmware more than 120
                        numberOfLines = oidValue.toInt()
                    } catch (e: java.lang.Exception) {
                        LogUtils.log(
                            TAG,Throwable().stackTrace[0].lineNumber,
                            "Unexpected value for TARGET_FAX_LINES_INSTALLED for firmware above 120."
                        )
                    }
                    // Valid Value.
                    if (numberOfLines > -1) {
                        // The field is written before resuming, so fetchFaxDetailsAsync sees the
                        // count as soon as it continues.
                        numberOfFaxLines = numberOfLines
                        LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"onResponseReceived: Number of Lines: $numberOfFaxLines")
                        continuation.resume(numberOfFaxLines)
                    }
                    // Invalid value.
                    else {
                        fetchNoOfFaxLinesWorkAround(continuation)
                    }
                }
            }
            // On OID returned failed or value not received from the device.
            // On Response failed.
            override fun onGetSNMPRequestFailed(target: String, response: Int) {
                fetchNoOfFaxLinesWorkAround(continuation)
            }
        }
        OIDReadExecutor = SnmpGetExecutor(
            snmpResponseListener,
            FAX_NO_SUCH_OID_INSTANCE_EXIST
        )
        // Fetching the Lines Installed OID.
        OIDReadExecutor!!.execute(
            TARGET_FAX_LINES_INSTALLED,
            printerIpAddress,
            "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.772.1"
        )
    }



    /**
     * Fallback line count. It asks HrDeviceIndexManager for the device index of the embedded fax,
     * and on success walks a table keyed by that index. On failure it sets numberOfFaxLines to -1
     * and resumes with the error code parsed as an integer, which the caller receives as the
     * count.
     */
    private fun fetchNoOfFaxLinesWorkAround( continuation: CancellableContinuation<Int?>) {
        LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"Initiated No of fax lines work around.")
        val hrDeviceIndexListener = object : HrDeviceIndexListener {
            override fun getDeviceIndexSuccess(requestCode: String, hrDevIndex: String) {
                findTheFaxLinesInstalled(
                    hrDevIndex,continuation
                )
            }
            override fun getDeviceIndexFailure(errorCode: String) {
                numberOfFaxLines = FAX_NO_SUCH_OID_INSTANCE_EXIST.toInt()
                continuation.resume(errorCode.toInt())
            }

        }
        HrDeviceIndexManager(
            requestCode,
            printerIpAddress,
            hrDeviceIndexListener
        ).getHrDeviceIndexForEmbeddedFax()
    }

    /**
     * Counts lines as the number of rows that a walk of the formatted FAX_LINES_OID returns.
     * Example: three rows give three lines. A null row map gives -1, which is still resumed as a
     * count. A failed walk sets -1 and resumes with null, which fetchNoOfFaxLines reports as a
     * failure and fetchFaxDetailsAsync turns into an empty list.
     */
    private fun findTheFaxLinesInstalled(
        xcmHrDeviceEmbeddedFax: String, continuation: CancellableContinuation<Int?>
    ) {
        LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"Initiated find the fax lines installed.")
        val linesInstalledResponseListener = object : SnmpWalkExecutor.SnmpWalkResponseListener {
            override fun onResponseReceived(
                target: String?,
                responseList: LinkedHashMap<String, String>?
            ) {
                numberOfFaxLines = responseList?.size ?: FAX_NO_SUCH_OID_INSTANCE_EXIST.toInt()
                continuation.resume(numberOfFaxLines)
            }
            override fun onResponseFailed(target: String?, response: Int) {
                numberOfFaxLines = FAX_NO_SUCH_OID_INSTANCE_EXIST.toInt()
                continuation.resume(null)
            }
        }
        val linesOIDWalkExecutor = SnmpWalkExecutor(linesInstalledResponseListener)
        // Puts the device index into the format string's placeholder, giving the root of the walk
        // for this device.
        val faxLinesOidFallback = String.format(
            OIDUtils.DiscoveryOIDs.FAX_LINES_OID, xcmHrDeviceEmbeddedFax
        )
        linesOIDWalkExecutor.execute(
            TARGET_FAX_LINES_INSTALLED_FALLBACK,
            printerIpAddress,
            faxLinesOidFallback,
            2
        )
    }


    /**
     * Walks the option column and rebuilds faxLineOptions from it, one entry per returned row in
     * walk order. The list is cleared only when a response arrives. A failed walk keeps the old
     * entries and still resumes, so the caller cannot tell failure from success. Entries hold the
     * raw value text, which createFaxDetailsModels later maps to an option name.
     */
    @Suppress("LongMethod")
    internal suspend fun fetchFaxOptions() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val faxOptionResponseListener = object : SnmpWalkExecutor.SnmpWalkResponseListener {
                override fun onResponseReceived(
                    target: String, responseList: LinkedHashMap<String, String>?
                ) {
                    val faxList = ArrayList<VariableBinding>()
                    faxLineOptions.clear()
                    if (null != responseList) {
                        // Wraps each pair as an SNMP4J VariableBinding, whose text form is "oid =
                        // value", so the value can be cut out below.
                        faxList.addAll(responseList.map { VariableBinding(OID(it.key), OctetString(it.value)) })
                    }
                    for (v in faxList) {
                        try {
                            // Keeps the text after the first '=' and before the first '|',
                            // trimmed. Example: a binding that prints as "x.1 = 3" gives "3", and
                            // a value of "5|a" gives "5".
                            faxLineOptions.add(v.toString().substringAfter("=").substringBefore("|").trim())
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            LogUtils.logError(TAG,Throwable().stackTrace[0].lineNumber,"Exception on Fax Option : ${e.message}")
                        }

                    }
                    // Resuming here is what lets awaitAll in fetchFaxDetailsAsync return.
                    continuation.resume(Unit)
                }

                override fun onResponseFailed(target: String, response: Int) {
                    LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"Fetch Fax Options Failed")
                    continuation.resume(Unit)
                }
            }
            OIDWalkExecutor = SnmpWalkExecutor(faxOptionResponseListener)
            OIDWalkExecutor!!.execute(
                TARGET_FAX_OPTION,
                printerIpAddress,
                "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.746",  2
            )

        }
    }


    /**
     * Same walk-and-parse steps as fetchFaxOptions, filling faxLineNames from the name column. The
     * list is paired by position with the number and option lists.
     */
    @Suppress("LongMethod")
    internal suspend fun fetchFaxName() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val faxNameResponseListener = object : SnmpWalkExecutor.SnmpWalkResponseListener {
                override fun onResponseReceived(
                    target: String, responseList: LinkedHashMap<String, String>?
                ) {
                    val faxList = ArrayList<VariableBinding>()
                    faxLineNames.clear()
                    if (null != responseList) {
                        faxList.addAll(responseList.map { VariableBinding(OID(it.key), OctetString(it.value)) })
                    }
                    for (v in faxList) {
                        try {
                            faxLineNames.add(v.toString().substringAfter("=").substringBefore("|").trim())
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            LogUtils.logError(TAG,Throwable().stackTrace[0].lineNumber,"Exception on Fax Name : ${e.message}")
                        }

                    }
                    continuation.resume(Unit)
                }

                override fun onResponseFailed(target: String, response: Int) {
                    LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"Fetch Fax Name Failed")
                    continuation.resume(Unit)
                }
            }
            OIDWalkExecutor = SnmpWalkExecutor(faxNameResponseListener)
            OIDWalkExecutor!!.execute(
                TARGET_FAX_NAME,
                printerIpAddress,
                "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.745", 2
            )

        }
    }

    /**
     * Same steps for the number column, filling faxLineNumbers. This method keeps its executor in
     * a local rather than in OIDWalkExecutor.
     */
    @Suppress("LongMethod")
    internal suspend fun fetchFaxNumber() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val faxNumberWalkExecutor = SnmpWalkExecutor(object : SnmpWalkExecutor.SnmpWalkResponseListener {
                override fun onResponseReceived(
                    target: String, responseList: LinkedHashMap<String, String>?
                ) {
                    val faxList = ArrayList<VariableBinding>()
                    faxLineNumbers.clear()
                    if (null != responseList) {
                        faxList.addAll(responseList.map { VariableBinding(OID(it.key), OctetString(it.value)) })
                    }
                    for (v in faxList) {
                        try {
                            faxLineNumbers.add(v.toString().substringAfter("=").substringBefore("|").trim())
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            LogUtils.logError(TAG,Throwable().stackTrace[0].lineNumber,"Exception on Fax Number : ${e.message}")
                        }

                    }
                    continuation.resume(Unit)
                }

                override fun onResponseFailed(target: String, response: Int) {
                    LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"Fetch Fax Number Failed")
                    continuation.resume(Unit)
                }
            })
            faxNumberWalkExecutor.execute(
                TARGET_FAX_NUMBER,
                printerIpAddress,
                "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.744", 2
            )

        }
    }

    /**
     * Reads the printer's country index with one GET and stores its display name in the faxCountry
     * field. A missing or non-numeric value, or a null map, falls back to index 1. A failed
     * request leaves faxCountry unchanged. Example: "14" stores the name under key 14, while "26"
     * stores null because that key has no entry.
     */
    internal suspend fun fetchFaxCountry() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val faxCountryResponseListener = object : SnmpGetExecutor.SnmpGetResponseListener {
                override fun onGetSNMPRequestSuccess(target: String?, responseList: Map<String, String>?) {
                    var faxCountry: Int = 1
                    responseList?.let {
                        try {
                            faxCountry = it["1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.743.1"]?.toInt() ?:1
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            LogUtils.logError(TAG,Throwable().stackTrace[0].lineNumber,"Exception on FaxCountry: ${e.message}")
                        }
                    }
                    // The qualified name is needed because the local Int above shadows the String
                    // field.
                    this@DiscoveryFaxOIDHelper.faxCountry = fetchFaxCountryFromIndex(faxCountry)
                    continuation.resume(Unit)
                }

                override fun onGetSNMPRequestFailed(target: String?, response: Int) {
                    LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"Fetch Fax Country Failed")
                    continuation.resume(Unit)
                }
            }
            OIDReadExecutor = SnmpGetExecutor(faxCountryResponseListener)
            OIDReadExecutor!!.execute(
                TARGET_FAX_COUNTRY,
                printerIpAddress,
                "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.743.1"
            )
        }
    }

    /**
     * Builds the whole country map on each call and returns null for an index with no entry.
     */
    private fun fetchFaxCountryFromIndex(index: Int): String? {
        return discoveryFaxCountryList(context)[index]
    }

    /**
     * Builds one model for each index from 0 until numberOfFaxLines, taking one entry from each of
     * the three lists. Every model gets the shared faxCountry and an option name converted from
     * the raw value by LOSManager. A count of 0 or -1 gives an empty list. A list shorter than the
     * count throws IndexOutOfBoundsException, which fetchFaxDetailsAsync catches. Example: a count
     * of 3 with only two names throws.
     */
    private fun createFaxDetailsModels(): ArrayList<FaxDetailsModel> {
        val fDetailsModel = ArrayList<FaxDetailsModel>()
        repeat(numberOfFaxLines) { index ->
            val faxNumberAtIndex = faxLineNumbers[index]
            val faxNameAtIndex = faxLineNames[index]
            val faxOptionValueAtIndex = faxLineOptions[index]
            LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,
                """Fax name at index: $index is $faxNameAtIndex
                    Fax line at index: $index is $faxNumberAtIndex
                    Fax option at index: $index is $faxOptionValueAtIndex"""
            )
            fDetailsModel.add(
                FaxDetailsModel(
                    faxNameAtIndex,
                    faxNumberAtIndex,
                    LOSManager("Discovery XEA-Ready").getFaxOptionNameFromIntegerValue(faxOptionValueAtIndex),
                    faxCountry,
                    true
                )
            )
        }
        return fDetailsModel
    }

    /**
     * Entry point of the write chain. It sends only the first set and returns, and the rest runs
     * from setResponseListener callbacks. Null or empty faxData skips straight to the completion
     * set. The cursor is not reset here; a chain that finished left it at 0.
     */
    @Suppress("TooGenericExceptionCaught")
    fun setFaxDetails(
        faxData: ArrayList<FaxDetailsModel>?,
        adminPassword: String?
    ) {
        this.adminPassword = adminPassword

        this.faxData = faxData
        /**
         * Helper method to set fax line details.
         * The order of calling method must be same as provided below.
         * Do not change the sequence of these method.
         *
         * 1. setFaxNumber
         * 2. setFaxName
         * 3. setFaxLineOptions
         * 4. setFaxCountry
         * 5. setFaxSetupCompletion
         */
        if (faxData != null && faxData.size>0){
            setFaxNumber()
        }else
        {
            setFaxSetupCompletion()
        }

    }

    /**
     * This method must be called before setFaxName()
     */
     fun setFaxNumber(){
            LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"setFaxNumber: ")

            // Reads the row at the cursor, so faxData must be non-null and the cursor in range;
            // setResponseListener keeps it below faxData.size.
            val faxNumber = faxData!![numberOfSNMPCallsNeeded].number
            // When the IP is null no request is sent, so no callback arrives and the chain does
            // not move on from this line. A null number moves on to the next line.
            if (this.printerIpAddress != null && faxNumber != null  ) {
                    // Each set PDU carries three bindings in this order: an application id
                    // integer, the admin password, and an OctetString built by
                    // SnmpSetWrapper.getOIDValuePair from the target OID and value. Every set
                    // method uses the same layout.
                    val applicationIdBind = VariableBinding(
                        OID("1.3.6.1.4.1.253.8.74.7.2.1.1.11"),
                        Integer32(2225)
                    )
                    // The instance suffix is the cursor plus one. Example: cursor 0 writes
                    // instance 1 of the number column, and cursor 1 writes instance 2.
                    val faxNumberVariableBinding = SnmpSetWrapper.getOIDValuePair(
                        "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.744." + (numberOfSNMPCallsNeeded + 1),
                        faxNumber
                    )
                    val faxNumBinding = VariableBinding(
                        OID("1.3.6.1.4.1.253.8.74.7.2.1.2.11"),
                        OctetString(faxNumberVariableBinding)
                    )
                    val passwordBinding = VariableBinding(
                        OID("1.3.6.1.4.1.253.8.74.7.2.1.8.11"),
                        OctetString(adminPassword)
                    )
                    val pdu = PDU()
                    pdu.add(applicationIdBind)
                    pdu.add(passwordBinding)
                    pdu.add(faxNumBinding)
                    // setResponseListener switches on the request code TARGET_FAX_NUMBER to pick
                    // the next step.
                    val snmpController = SnmpSetWrapper(
                        TARGET_FAX_NUMBER,
                        printerIpAddress,
                        "private",
                        setResponseListener,
                        pdu
                    )
                    snmpController.execute()
                } else if (faxNumber == null) {
                    // A null number goes through the failure branch, which moves the cursor on
                    // just as a success does, so that line is skipped and the chain carries on.
                    setResponseListener.onSetSNMPRequestFailed(TARGET_FAX_NUMBER, 0)
                }
        }

    /**
     * This method must be called after setFaxNumber()
     */
    fun setFaxName(){
        LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"setFaxName: ")

        // Same shape as setFaxNumber for the name column. A null name is skipped through the
        // failure branch, and a null IP sends nothing and leaves the chain where it is.
        val faxName = faxData!![numberOfSNMPCallsNeeded].name
        if (this.printerIpAddress != null && faxName != null ) {
            val applicationIdBind = VariableBinding(
                OID("1.3.6.1.4.1.253.8.74.7.2.1.1.11"),
                Integer32(2225)
            )
            val faxNameVariableBinding = SnmpSetWrapper.getOIDValuePair(
                "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.745." + (numberOfSNMPCallsNeeded + 1),
                faxName
            )
            val faxNameBinding = VariableBinding(
                OID("1.3.6.1.4.1.253.8.74.7.2.1.2.11"),
                OctetString(faxNameVariableBinding)
            )
            val passwordBinding = VariableBinding(
                OID("1.3.6.1.4.1.253.8.74.7.2.1.8.11"),
                OctetString(adminPassword)
            )
            val pdu = PDU()
            pdu.add(applicationIdBind)
            pdu.add(passwordBinding)
            pdu.add(faxNameBinding)
            val snmpController = SnmpSetWrapper(
                TARGET_FAX_NAME, printerIpAddress, "private", setResponseListener, pdu
            )
            snmpController.execute()

        } else if (faxName == null) {
            setResponseListener.onSetSNMPRequestFailed(TARGET_FAX_NAME, 0)
        }
    }

    /**
     * This method must be called after setFaxLineOptions()
     * And before setFaxSetupCompletion()
     */
    fun setFaxCountry(){
        LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"setFaxCountry: ")

        // Only row 0 supplies the country, and one set covers the device rather than each line.
        // After conversion, faxCountry holds an index string such as "14" rather than a display
        // name.
        val countryName = faxData!![0].country
        // A name with no match converts to "0".
        faxCountry = fetchFaxCountryOffsetFromCountry(countryName)

        // With a null IP neither a set nor a callback happens, so no completion set and no
        // listener call follow.
        if (this.printerIpAddress != null && faxCountry != null) {
            val applicationIdBind = VariableBinding(
                OID("1.3.6.1.4.1.253.8.74.7.2.1.1.11"),
                Integer32(2225)
            )
            val faxCountryVariableBinding = SnmpSetWrapper.getOIDValuePair(
                "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.743.1",
                faxCountry
            )
            val faxCountryBinding = VariableBinding(
                OID("1.3.6.1.4.1.253.8.74.7.2.1.2.11"),
                OctetString(faxCountryVariableBinding)
            )
            val passwordBinding = VariableBinding(
                OID("1.3.6.1.4.1.253.8.74.7.2.1.8.11"),
                OctetString(adminPassword)
            )
            val pdu = PDU()
            pdu.add(applicationIdBind)
            pdu.add(passwordBinding)
            pdu.add(faxCountryBinding)

            val snmpController = SnmpSetWrapper(
                TARGET_FAX_COUNTRY, printerIpAddress, "private", setResponseListener, pdu
            )
            snmpController.execute()

        }
    }

    /**
     * This method must be called after setFaxName()
     * And before setFaxCountry()
     */
    fun setFaxLineOptions (){
        LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"setFaxNumber: ")


            val faxOptionValueString = faxData!![numberOfSNMPCallsNeeded].faxOption
            if (this.printerIpAddress != null && faxOptionValueString != null ) {


                // Converts the stored option name back to the device value before sending, the
                // reverse of the conversion in createFaxDetailsModels.
                val faxOptionValue = LOSManager("Discovery XEA-Ready").getFaxOptionValueFromName(faxOptionValueString)

                val applicationIdBind = VariableBinding(
                    OID("1.3.6.1.4.1.253.8.74.7.2.1.1.11"),
                    Integer32(2225)
                )
                val faxOptionVariableBinding = SnmpSetWrapper.getOIDValuePair(
                    "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.746." + (numberOfSNMPCallsNeeded + 1),
                    faxOptionValue
                )
                val faxOptionBinding = VariableBinding(
                    OID("1.3.6.1.4.1.253.8.74.7.2.1.2.11"),
                    OctetString(faxOptionVariableBinding)
                )
                val passwordBinding = VariableBinding(
                    OID("1.3.6.1.4.1.253.8.74.7.2.1.8.11"),
                    OctetString(adminPassword)
                )
                val pdu = PDU()
                pdu.add(applicationIdBind)
                pdu.add(passwordBinding)
                pdu.add(faxOptionBinding)

                val snmpController = SnmpSetWrapper(
                    TARGET_FAX_OPTION, printerIpAddress, "private", setResponseListener, pdu
                )
                snmpController.execute()

        } else if (faxOptionValueString == null) {
            // A null option skips that line through the failure branch, as a null number or name
            // does.
            setResponseListener.onSetSNMPRequestFailed(TARGET_FAX_OPTION, 0)
        }
    }

    /**
     * This method must be called last after setting fax name,
     * set fax number, set fax country and fax line options.
     */
    fun setFaxSetupCompletion(){
        LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber,"setFaxSetupCompletion: ")
        // Without an IP the chain ends here and the listener is never called.
        if (this.printerIpAddress==null) return
            val applicationIdBind = VariableBinding(
                OID("1.3.6.1.4.1.253.8.74.7.2.1.1.11"),
                Integer32(2225)
            )
            // Writes the fixed value "1" to a single instance, independent of faxData, which is
            // why setFaxDetails can jump here when there are no rows.
            val faxSetupVariableBinding = SnmpSetWrapper.getOIDValuePair(
                "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.771.1",
                "1"
            )
            val faxSetupCompletionBinding = VariableBinding(
                OID("1.3.6.1.4.1.253.8.74.7.2.1.2.11"),
                OctetString(faxSetupVariableBinding)
            )
            val passwordBinding = VariableBinding(
                OID("1.3.6.1.4.1.253.8.74.7.2.1.8.11"),
                OctetString(adminPassword)
            )
            val pdu = PDU()
            pdu.add(applicationIdBind)
            pdu.add(passwordBinding)
            pdu.add(faxSetupCompletionBinding)


            val snmpController = SnmpSetWrapper(
                TARGET_FAX_SETUP_COMPLETION,
                printerIpAddress,
                "private",
                setResponseListener,
                pdu
            )
            snmpController.execute()

    }

    /**
     * Drives the write chain by routing each set's callback, by request code, to the next call.
     * The number, name and option stages each loop over faxData with the cursor, then reset it and
     * start the next stage. A successful country set leads to completion. This is a public var,
     * and each set method passes whatever it holds at the time of the call.
     */
    var setResponseListener: SnmpSetWrapper.SnmpSetResponseListener =
        object : SnmpSetWrapper.SnmpSetResponseListener {
            override fun onSetSNMPRequestSuccess(requestCode: String) {
                when (requestCode) {
                    // The country is a single write, so the cursor resets and the chain goes
                    // straight to completion.
                    TARGET_FAX_COUNTRY -> {
                        numberOfSNMPCallsNeeded = 0
                        setFaxSetupCompletion()
                    }
                    // Example with two rows: success on row 0 raises the cursor to 1 and sets row
                    // 1. Success on row 1 raises it to 2, equal to the size, so the cursor resets
                    // and the names start at row 0.
                    TARGET_FAX_NUMBER -> {
                        numberOfSNMPCallsNeeded++
                        if (numberOfSNMPCallsNeeded < faxData!!.size) {
                            setFaxNumber()
                        } else {
                            numberOfSNMPCallsNeeded = 0
                            setFaxName()

                        }
                    }
                    TARGET_FAX_OPTION -> {
                        numberOfSNMPCallsNeeded++
                        if(numberOfSNMPCallsNeeded < faxData!!.size)
                            setFaxLineOptions()
                        else {
                            numberOfSNMPCallsNeeded = 0
                            setFaxCountry()
                   }
                    }
                    TARGET_FAX_NAME -> {
                        numberOfSNMPCallsNeeded++
                        if (numberOfSNMPCallsNeeded < faxData!!.size)
                            setFaxName()
                        else {
                            numberOfSNMPCallsNeeded = 0
                            setFaxLineOptions()
                        }
                    }

                    // End of the chain: the cursor is left at 0 and the outer request code is
                    // reported with 200.
                    TARGET_FAX_SETUP_COMPLETION -> {
                        numberOfSNMPCallsNeeded = 0
                        listener?.onSetOIDSuccess(this@DiscoveryFaxOIDHelper.requestCode, 200)
                    }
                }
            }

            // For the per-line stages, failure is handled the same way as success, so a failed
            // line is skipped and the chain goes on. Only a failed country set stops the chain,
            // with onSetOIDFailure and 0. A failed completion set is still reported as success
            // with 200.
            override fun onSetSNMPRequestFailed(requestCode: String, response: Int) {
                when (requestCode) {
                    // No completion set is sent after a country failure. The cursor is already 0,
                    // left there by the option stage.
                    TARGET_FAX_COUNTRY -> {
                        listener?.onSetOIDFailure(this@DiscoveryFaxOIDHelper.requestCode, 0)
                    }
                    TARGET_FAX_NUMBER -> {
                        numberOfSNMPCallsNeeded++
                        if (numberOfSNMPCallsNeeded < faxData!!.size)
                            setFaxNumber()
                        else {
                            numberOfSNMPCallsNeeded = 0
                            setFaxName()
                        }
                    }
                    TARGET_FAX_OPTION -> {
                        numberOfSNMPCallsNeeded++
                        if(numberOfSNMPCallsNeeded < faxData!!.size)
                            setFaxLineOptions()
                        else {
                            numberOfSNMPCallsNeeded = 0
                            setFaxCountry()
                        }
                    }
                    TARGET_FAX_NAME -> {
                        numberOfSNMPCallsNeeded++
                        if (numberOfSNMPCallsNeeded < faxData!!.size)
                            setFaxName()
                        else {
                            numberOfSNMPCallsNeeded = 0
                            setFaxLineOptions()
                        }
                    }
                    TARGET_FAX_SETUP_COMPLETION -> {
                        numberOfSNMPCallsNeeded = 0
                        listener?.onSetOIDSuccess(this@DiscoveryFaxOIDHelper.requestCode, 200)
                    }
                }
            }
        }


    /*This is to figure out the country index based on the fax country name*/
    private fun fetchFaxCountryOffsetFromCountry(country: String): String {
        // Defaults to "0" when no display name matches exactly. Matching here is case-sensitive,
        // unlike fetchDefaultFaxCountry.
        var countryCodeValue = "0"
        val countryCodeList = discoveryFaxCountryList(context)
        // Checks every entry without stopping, so if two keys shared a name, the one seen last in
        // HashMap order would win. Example: a name stored under key 14 returns "14".
        for ((key, value) in countryCodeList) {
            if (value == country) {
                countryCodeValue = key.toString()
            }
        }
        return countryCodeValue
    }

}
