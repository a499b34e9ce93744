/*
 * Reads and writes a printer's system date, date format, clock format and NTP state over SNMP,
 * keeping all values in one shared DateAndTimeDataModel. On the read path,
 * fetchDateAndTimeDataAsync runs four GETs at once; each GET suspends until its callback resumes
 * it and writes its result into the shared model. The date is formatted only after all four
 * finish. On the write path, setDateAndTimeData starts a chain in which setResponseListener sends
 * the date format, then the clock format, and then, if requested, the date. It ends by reporting
 * 200 or 0 to the OIDResultListener under requestCode.
 */
package com.cymelia.experience.los.utility.discovery

import android.content.Context
import android.text.TextUtils
import androidx.annotation.IntDef
import com.cymelia.experience.R
import com.cymelia.experience.interfaces.HrDeviceIndexListener
import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.manager.HrDeviceIndexManager
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.los.utility.discovery.data.DateFormatDiscovery
import com.cymelia.experience.ui.listener.DateFormatTemplate
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel
import com.cymelia.experience.utils.DateUtils
import com.cymelia.experience.utils.SnmpGetExecutor
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.snmp4j.PDU
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.VariableBinding

/**
 * One instance serves one printer address, and its mutable fields are shared by the read and write
 * paths. Every SET outcome is reported to the listener with the requestCode given here.
 */
class DiscoveryDateAndTimeOIDHelper(
    private val printerIPAddress: String,
    private val requestCode: String,
    private val listener: OIDResultListener
) {

    /**
     * Goes into the password binding of each format SET. A null value is sent as an empty
     * OctetString.
     */
    private var adminPassword: String? = null

    /**
     * Filled by the device-index lookup in checkNTPEnabled and placed into the NTP OID by
     * proceedToCheckNTP. It stays null until a lookup succeeds.
     */
    private var hrDeviceIndex: String? = null

    /**
     * Decides whether the SET chain goes on to the date after the clock format, or stops and
     * reports.
     */
    private var isDateAndTimeUpdated: Boolean = true

    /**
     * Assigned by fetchDateAndTimeDataAsync or setDateAndTimeData. Any GET or SET callback that
     * runs before either of them throws UninitializedPropertyAccessException.
     */
    private lateinit var dateAndTimeDataModel: DateAndTimeDataModel<DateFormatTemplate>

    /**
     * Drives the SET chain by the target of each finished request: date format → clock format →
     * date, or a final report. A failure does not stop the chain at the format steps; only the
     * date step and the skipped-date case report the result.
     */
    var setResponseListener: SnmpSetWrapper.SnmpSetResponseListener = object : SnmpSetWrapper.SnmpSetResponseListener {
        override fun onSetSNMPRequestSuccess(target: String) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Response received for SET $target")
            when (target) {
                // Sends clock code 1 only for "24 hour clock"; any other text, including an empty
                // one, sends 2.
                TARGET_DATE_FORMAT -> setTimeFormat(if (dateAndTimeDataModel.clockFormat == "24 hour clock") DiscoveryTimeFormat.IS_24_HOUR_CLOCK.toString() else DiscoveryTimeFormat.IS_12_HOUR_CLOCK.toString())
                // The date is the last step, so its outcome ends the chain with status 200.
                TARGET_DATE -> listener?.onSetOIDSuccess(requestCode, 200)
                TARGET_TIME_FORMAT -> {
                    // After the clock format, the chain writes the date only when the caller
                    // marked date and time as changed.
                    if (isDateAndTimeUpdated) {
                        setDate(dateAndTimeDataModel.date, dateAndTimeDataModel.time, dateAndTimeDataModel.clockFormat)
                    } else {
                        listener?.onSetOIDSuccess(requestCode, 200)
                    }
                }
            }
        }

        override fun onSetSNMPRequestFailed(target: String, response: Int) {
            LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "SNMP SET Response Failed $target")
            when (target) {
                // This branch tests the 12-hour string instead, so any clockFormat other than "12
                // hour A.M./P.M." sends code 1 here.
                TARGET_DATE_FORMAT -> setTimeFormat(if (dateAndTimeDataModel.clockFormat == "12 hour A.M./P.M.") DiscoveryTimeFormat.IS_12_HOUR_CLOCK.toString() else DiscoveryTimeFormat.IS_24_HOUR_CLOCK.toString())
                // A failed date SET ends the chain with status 0.
                TARGET_DATE -> listener?.onSetOIDSuccess(requestCode, 0)
                TARGET_TIME_FORMAT -> {
                    // A failed clock format SET still continues to the date when requested, and
                    // otherwise reports 0.
                    if (isDateAndTimeUpdated) {
                        setDate(dateAndTimeDataModel.date, dateAndTimeDataModel.time, dateAndTimeDataModel.clockFormat)
                    } else {
                        listener?.onSetOIDSuccess(requestCode, 0)
                    }
                }
            }
        }
    }

    /**
     * Callback wrapper around fetchDateAndTimeDataAsync. It launches on the Main dispatcher in a
     * new scope that nothing holds, so the work cannot be cancelled from here. A null model is
     * reported as onFailure(null).
     */
    fun fetchDateAndTimeData(callback: ResultCallback<DateAndTimeDataModel<DateFormatTemplate>?>) {

        CoroutineScope(Dispatchers.Main).launch {
            val dateAndTimeModel = fetchDateAndTimeDataAsync()

            if (dateAndTimeModel != null) {
                callback.onSuccess(dateAndTimeModel)
            } else {
                callback.onFailure(null)
            }
        }

    }

    /**
     * Replaces the model, then waits for all four GETs so that the date format and clock format
     * are in the model before the raw date is formatted with them. Any exception caught while
     * awaiting or formatting returns null instead of a partial model.
     */
    suspend fun fetchDateAndTimeDataAsync(): DateAndTimeDataModel<DateFormatTemplate>? = coroutineScope {
        dateAndTimeDataModel = DateAndTimeDataModel()
        // Becomes null when the device-index lookup fails and all date values are null, and is
        // turned into false before it is stored.
        var ntpEnableStatus: Boolean? = false
        try {
            val deferredDateFormatStr = async {
                fetchDateFormat()
            }
            val deferredDateStr = async {
                fetchDate()
            }
            val deferredTimeStr = async {
                fetchTimeFormat()
            }
            val deferredCheckNTPEnabled = async {
                checkNTPEnabled()
            }

            deferredDateFormatStr.await()
            val dateString = deferredDateStr.await()
            deferredTimeStr.await()
            ntpEnableStatus = deferredCheckNTPEnabled.await()

            // A null date means the GET failed or the response lacked the OID, so date and time
            // keep what the failure callback or the model's defaults left.
            if (dateString != null) {
                formatDateAndTimeFetchedAndAddToDateAndTimeModel(dateString)
            }

        } catch (e: Exception) {
            return@coroutineScope null
        }

        try {
            dateAndTimeDataModel.isNtpEnabled = ntpEnableStatus ?: false
        } catch (e: Exception) {
            return@coroutineScope null
        }

        dateAndTimeDataModel
    }

    /**
     * Stores the values the SET chain reads, then starts the chain with the date format. Results
     * arrive only through setResponseListener, so this call returns before any SET completes.
     */
    fun setDateAndTimeData(
        dateAndTimeData: DateAndTimeDataModel<DateFormatTemplate>,
        adminPassword: String?,
        isDateAndTimeUpdated: Boolean
    ) {
        dateAndTimeDataModel = dateAndTimeData
        this@DiscoveryDateAndTimeOIDHelper.adminPassword = adminPassword
        this@DiscoveryDateAndTimeOIDHelper.isDateAndTimeUpdated = isDateAndTimeUpdated
        setDateFormat(dateAndTimeData.dateFormat.printerDateFormat)
    }

    /**
     * Reads hrSystemDate, the HOST-RESOURCES-MIB DateAndTime octet string, and returns it as it
     * arrives. Hex decoding is left to formatDateAndTimeFetchedAndAddToDateAndTimeModel.
     */
    private suspend fun fetchDate(): String? = suspendCancellableCoroutine { continuation ->
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "GET Date.")
        SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(
                target: String,
                responseList: Map<String?, String?>?
            ) {
                // The map is keyed by the same OID that was requested, so a response without it
                // resumes with null.
                val dateValue = responseList?.get("1.3.6.1.2.1.25.1.2.0")
                continuation.resume(dateValue)
            }

            override fun onGetSNMPRequestFailed(target: String, response: Int) {
                // On failure, both date and time are cleared so the model does not show stale
                // values.
                dateAndTimeDataModel.date = null
                dateAndTimeDataModel.time = null
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Failed to fetch Date.")
                continuation.resume(null)
            }

        }).execute(TARGET_DATE, printerIPAddress, "1.3.6.1.2.1.25.1.2.0", false)
    }

    /**
     * Splits the raw hex value into a date and a time and stores both. For example, "07 E8 03 0F
     * 0E 05 00 00 2B 00 00" gives year 0x07E8 = 2024, month 3 and day 15, passed as "2024-3-15",
     * and time "14:5". The time is then reshaped from "HH:mm" to "hh:mm aa" unless the clock
     * format is 24-hour. A non-hex octet throws NumberFormatException, which the caller turns into
     * a null model.
     */
    private suspend fun formatDateAndTimeFetchedAndAddToDateAndTimeModel(dateAndTime: String) = coroutineScope {

        var age: String
        var time: String

        // Holds the formatted date despite its name.
        if (!TextUtils.isEmpty(dateAndTime)) {
            age = DateUtils.formatDate(
                printerDateFormat,
                convertHexDateToDecimalDateString(dateAndTime),
                dateAndTimeDataModel.dateFormat.parsingDateFormat
            )
            time = convertHexDateToDecimalTimeString(dateAndTime)
        } else {
            age = ""
            time = ""
        }

        dateAndTimeDataModel.date = age
        // The clock pattern is applied only when both the clock format and the time are known;
        // otherwise the raw or empty time is stored as it is.
        if (dateAndTimeDataModel.clockFormat.isNotEmpty() && time.isNotEmpty()) {
            val outputTimePattern: String =
                if (dateAndTimeDataModel.clockFormat == "24 hour clock") "HH:mm" else "hh:mm aa"
            time = DateUtils.convertTimePattern(time, "HH:mm", outputTimePattern)
            dateAndTimeDataModel.time = time
        } else {
            dateAndTimeDataModel.time = time
        }
    }

    /**
     * Reads the printer's date format code and stores the matching DateFormatDiscovery entry. The
     * date formatting step depends on this, which is why all GETs are awaited first.
     */
    private suspend fun fetchDateFormat() = suspendCancellableCoroutine<Unit> { continuation ->
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "GET Date Format.")
        SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(
                target: String,
                responseList: Map<String?, String?>?
            ) {
                // A null response map gives a null format, which matches no entry. An exception on
                // the lookup falls back to "1".
                val format = responseList?. let {
                    try {
                        responseList["1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.44"]
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.logError(
                            TAG, Throwable().stackTrace[0].lineNumber, "Exception on onGetSNMPRequestSuccess: " + e.message
                        )
                        "1"
                    }
                }

                // Picks the enum entry whose printerDateFormat equals the printer's value. When no
                // entry matches, the model keeps its default date format.
                DateFormatDiscovery.values().firstOrNull { it.printerDateFormat == format }?.apply {
                    dateAndTimeDataModel.setDateFormat(this)
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Fetch Date Format Successfully.")
                }
                continuation.resume(Unit)
            }

            // On failure, the date is cleared but the model keeps its default date format.
            override fun onGetSNMPRequestFailed(target: String, response: Int) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Failed to fetch Date Format.")
                dateAndTimeDataModel.date = null
                continuation.resume(Unit)
            }

        }).execute(TARGET_DATE_FORMAT, printerIPAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.44")
    }

    /**
     * Reads the clock format code. Only code 1 counts as 24-hour, so "1", a missing value or a
     * non-numeric value such as "abc" gives "24 hour clock", while "2" or any other number gives
     * "12 hour A.M./P.M.".
     */
    private suspend fun fetchTimeFormat() = suspendCancellableCoroutine<Unit> { continuation ->
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "GET Time Format.")
        SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(
                target: String,
                responseList: Map<String?, String?>?
            ) {
                var timeFormatIndex: Int
                try {
                    timeFormatIndex =
                        responseList?.get("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.45")?.toInt() ?: DiscoveryTimeFormat.IS_24_HOUR_CLOCK
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "Exception on timeFormatIndex: " + e.message)
                    timeFormatIndex = DiscoveryTimeFormat.IS_24_HOUR_CLOCK
                }

                val isOutputTimeFormat24Hours = timeFormatIndex == DiscoveryTimeFormat.IS_24_HOUR_CLOCK

                val outputTimeFormat: String =
                    if (isOutputTimeFormat24Hours) "24 hour clock"
                    else "12 hour A.M./P.M."

                dateAndTimeDataModel.clockFormat = outputTimeFormat
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Fetch Time Format Successfully.")
                continuation.resume(Unit)
            }

            // On failure, the clock format defaults to 24-hour, so later time formatting still has
            // a pattern.
            override fun onGetSNMPRequestFailed(target: String, response: Int) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Failed to fetch Time Format.")
                dateAndTimeDataModel.clockFormat = "24 hour clock"
                continuation.resume(Unit)
            }

        }).execute(TARGET_TIME_FORMAT, printerIPAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.45")
    }

    /**
     * Builds a three-binding SET: the Integer32 category 2325, an OctetString from
     * SnmpSetWrapper.getOIDValuePair for the date format OID, and the admin password. It is sent
     * with community "private". With a null format nothing is sent and no callback fires, so the
     * chain and the listener are never notified.
     */
    private fun setDateFormat(dateFormat: String?) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "SET Date Format.")
        if (printerIPAddress != null && dateFormat != null) {
            val targetPdu = PDU()
            val categoryPair = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"))
            categoryPair.variable = Integer32(2325)
            val dateFormatPair = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"))
            dateFormatPair.variable = OctetString(
                SnmpSetWrapper.getOIDValuePair(
                    "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.44",
                    dateFormat
                )
            )
            val passwordPair = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"))
            passwordPair.variable = OctetString(adminPassword ?: "")
            targetPdu.add(categoryPair)
            targetPdu.add(dateFormatPair)
            targetPdu.add(passwordPair)
            val snmpSetWrapper = SnmpSetWrapper(
                TARGET_DATE_FORMAT,
                printerIPAddress,
                "private",
                setResponseListener,
                targetPdu
            )
            snmpSetWrapper.execute()
        }
    }

    /**
     * Same three-binding layout as setDateFormat, but it carries the clock format OID and a code
     * of "1" or "2". With a null code nothing is sent and the chain stops without a report.
     */
    private fun setTimeFormat(timeFormat: String?) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "SET Time Format :$timeFormat")
        if (printerIPAddress != null && timeFormat != null) {
            val targetPdu = PDU()
            val categoryPair = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"))
            categoryPair.variable = Integer32(2325)
            val clockFormatPair = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"))
            clockFormatPair.variable = OctetString(
                SnmpSetWrapper.getOIDValuePair(
                    "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.45",
                    timeFormat
                )
            )
            val passwordPair = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"))
            passwordPair.variable = OctetString(adminPassword ?: "")
            targetPdu.add(categoryPair)
            targetPdu.add(clockFormatPair)
            targetPdu.add(passwordPair)
            val snmpSetWrapper = SnmpSetWrapper(
                TARGET_TIME_FORMAT,
                printerIPAddress,
                "private",
                setResponseListener,
                targetPdu
            )
            snmpSetWrapper.execute()
        }
    }

    /**
     * Writes the date and time as one hrSystemDate octet string. A conversion that returns null
     * reports status 0 at once. Any null argument sends nothing and reports nothing.
     */
    private fun setDate(date: String?, time: String?, timeFormat: String?) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "SET Date.")
        if (printerIPAddress != null && date != null && time != null && timeFormat != null) {
            val dateHexString = convertDateToHexString(
                date,
                dateAndTimeDataModel.dateFormat.getParsingDateFormat(),
                time,
                timeFormat
            ) ?: run {
                listener?.onSetOIDSuccess(requestCode, 0)
                return
            }
            val targetPdu = PDU()
            val hrSystemDateOidValue = OID("1.3.6.1.2.1.25.1.2.0")
            val hrSystemDateOidVariableBinding = VariableBinding(hrSystemDateOidValue)
            // The hex text is space-separated pairs, so it is parsed with ' ' as the delimiter.
            hrSystemDateOidVariableBinding.variable = OctetString.fromHexString(dateHexString, ' ')
            targetPdu.add(hrSystemDateOidVariableBinding)
            val snmpSetWrapper = SnmpSetWrapper(
                TARGET_DATE,
                printerIPAddress,
                "private",
                setResponseListener,
                targetPdu
            )
            snmpSetWrapper.execute()
        }
    }

    /**
     * Holds the executor of the most recent NTP GET and is replaced on each proceedToCheckNTP
     * call.
     */
    private var snmpGetExecutor: SnmpGetExecutor? = null

    /**
     * Works in two steps: it resolves the hrDevice index, then asks proceedToCheckNTP for the NTP
     * setting under that index. If the index lookup fails, it resumes with null when all date
     * values are null and with false otherwise.
     */
    private suspend fun checkNTPEnabled(): Boolean? = suspendCancellableCoroutine { continuation ->
        val deviceIndexListener: HrDeviceIndexListener? = object : HrDeviceIndexListener {
            override fun getDeviceIndexSuccess(requestCode: String, hrDevIndex: String) {
                hrDeviceIndex = hrDevIndex
                proceedToCheckNTP(continuation)
            }

            override fun getDeviceIndexFailure(errorCode: String) {
                if (dateAndTimeDataModel.isAllDateValuesNull) {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Failed to fetch Device Index.")
                    continuation.resume(null)
                } else {
                    continuation.resume(false)
                }
            }
        }

        val hrDeviceIndexManager = HrDeviceIndexManager(
            "HR_DEVICE_INDEX",
            printerIPAddress,
            deviceIndexListener
        )

        hrDeviceIndexManager.getHrDeviceIndex()
    }

    /**
     * Resumes the continuation from checkNTPEnabled, so every path through this GET must call
     * resume exactly once.
     */
    private fun proceedToCheckNTP(continuation: CancellableContinuation<Boolean?>) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, " check NTP ")
        val snmpGetExecutor = SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(
                target: String?,
                responseList: Map<String?, String?>?
            ) {
                var ntpEnableStatusCode: Int
                try {
                    // Must match the OID requested below. For example, index "1" gives
                    // "1.3.6.1.4.1.253.8.64.4.2.1.5.1.26000000". A missing or non-numeric value
                    // counts as enabled.
                    val oid = String.format("1.3.6.1.4.1.253.8.64.4.2.1.5.%s.26000000", hrDeviceIndex)
                    ntpEnableStatusCode =
                        responseList?.get(oid)?.toInt() ?: NTPSettings.NTP_ENABLED
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "Exception on ntpEnabled: " + e.message)
                    ntpEnableStatusCode = NTPSettings.NTP_ENABLED
                }
                // Only code 1 means enabled; code 2 or any other number gives false.
                val ntpEnableStatus = ntpEnableStatusCode == NTPSettings.NTP_ENABLED
                continuation.resume(ntpEnableStatus)
            }

            override fun onGetSNMPRequestFailed(target: String?, response: Int) {
                // Both branches resume with false; the check only decides whether the null-dates
                // message is logged.
                if (dateAndTimeDataModel.isAllDateValuesNull) {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Failed to fetch NTP Settings, as all the date values are null.")
                    continuation.resume(false)
                } else {
                    continuation.resume(false)
                }
            }
        })

        this.snmpGetExecutor = snmpGetExecutor
        snmpGetExecutor.execute(
            TARGET_NTP, printerIPAddress, String.format(
                "1.3.6.1.4.1.253.8.64.4.2.1.5.%s.26000000",
                hrDeviceIndex
            )
        )
    }

    /**
     * Runs the NTP check on the IO dispatcher under a new SupervisorJob, so the callback is
     * invoked off the main thread. A null status is passed as false, and the Boolean the callback
     * returns is ignored.
     */
    fun fetchNTPSettings(callback: (Boolean) -> Boolean) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "get NTP")
        val job = SupervisorJob()
        CoroutineScope(Dispatchers.IO + job).launch {
            val ntpStatus = checkNTPEnabled()
            callback(ntpStatus ?: false)
        }
    }

    companion object {
        private const val TAG = "DATE_TIME_HELPER_FOR_DISCOVERY"

        const val TARGET_DATE_FORMAT = "target_date_format"
        const val TARGET_TIME_FORMAT = "target_time_format"
        const val TARGET_DATE = "target_date"
        const val TARGET_NTP = "target_ntp"

        /**
         * A static shared by every instance, passed as the first argument to DateUtils.formatDate
         * when a fetched date is formatted.
         */
        @JvmField
        var printerDateFormat: String = "yyyy-MM-dd"

        /**
         * Strips spaces and decodes only a value of exactly 22 hex digits; any other length gives
         * "". Fields are not zero-padded, so 07 E8 03 0F gives "2024-3-15".
         */
        private fun convertHexDateToDecimalDateString(hexDate: String): String {

            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Converting HexDate to Decimal Date -> HexDate: $hexDate"
            )

            var outputDate: String = ""
            if (hexDate != null) {
                val revisedHexDate = hexDate.replace(" ".toRegex(), "")
                // 11 octets: two for the year, then one each for month and day
                if (revisedHexDate.length == 22) {
                    val year = revisedHexDate.substring(0, 4).toInt(16)
                    val month = revisedHexDate.substring(4, 6).toInt(16)
                    val day = revisedHexDate.substring(6, 8).toInt(16)
                    outputDate = "$year-$month-$day"
                }
            }
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Decimal converted date string : $outputDate")

            return outputDate
        }

        /**
         * Uses the same 22-digit check and returns hour and minute without padding. For example,
         * octets 0E 05 give "14:5", which formatDateAndTimeFetchedAndAddToDateAndTimeModel reads
         * as "HH:mm".
         */
        private fun convertHexDateToDecimalTimeString(hexDate: String): String {

            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Converting HexDate to Decimal Time -> HexDate: $hexDate"
            )

            var outputTime: String = ""
            if (hexDate != null) {
                val revisedHexDate = hexDate.replace(" ".toRegex(), "")
                if (revisedHexDate.length == 22) {
                    val hour = revisedHexDate.substring(8, 10).toInt(16)
                    val min = revisedHexDate.substring(10, 12).toInt(16)
                    val sec = revisedHexDate.substring(12, 14).toInt(16)
                    val ms = revisedHexDate.substring(14, 16).toInt(16)
                    outputTime = "$hour:$min"
                }
            }
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Decimal converted time string : $outputTime")

            return outputTime
        }

        /**
         * Formats as uppercase hex, zero-padded to numDigits. For example, (2024, 4) gives "07E8"
         * and (3, 2) gives "03". Wider values are not cut, so (300, 2) gives "12C" and shifts
         * every later field. A formatting exception returns "".
         */
        private fun convertDecimalStringToHex(value: Int, numDigits: Int): String {
            var returnValue: String
            try {
                returnValue = String.format(
                    "%1\$0" + numDigits + "X",
                    value
                )
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Converting Decimal Date to HexDate -> HexDate: $returnValue")
            } catch (e: Exception) {
                e.printStackTrace()
                returnValue = ""
                LogUtils.logError(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Exception while converting decimal to Hex" + e.message
                )
            }
            return returnValue
        }


        /**
         * Parses the date with dateFormat and the time with the pattern for clockFormat, then
         * builds eight octets. For example, "2024-03-15" with "yyyy-MM-dd" and "02:05 PM" on a
         * 12-hour clock give "07 E8 03 0F 0E 05 00 00 ". Only a ParseException is caught,
         * returning null. A null argument also returns null.
         */
        fun convertDateToHexString(
            date: String?, dateFormat: String?,
            time: String?, clockFormat: String?
        ): String? {
            if (date != null && dateFormat != null && time != null && clockFormat != null) {
                val sdf = SimpleDateFormat(dateFormat)
                try {
                    val d = sdf.parse(date)
                    val calendar = Calendar.getInstance()
                    calendar.setTime(d)


                    // The time is parsed alone, so only its hour, minute and millisecond fields
                    // are used from calendarTime.
                    val hoursMinutesTimeFormat = SimpleDateFormat(
                        if (clockFormat == "24 hour clock") "HH:mm" else "hh:mm aa"
                    )
                    val tDate = hoursMinutesTimeFormat.parse(time)
                    val calendarTime = Calendar.getInstance()
                    calendarTime.setTime(tDate)

                    // Year (two octets), month, day, hour, minute, millisecond and a trailing zero octet
                    val result = convertDecimalStringToHex(
                        calendar[Calendar.YEAR],
                        4
                    ) + convertDecimalStringToHex(
                        calendar[Calendar.MONTH] + 1,
                        2
                    ) + convertDecimalStringToHex(
                        calendar[Calendar.DAY_OF_MONTH],
                        2
                    ) + convertDecimalStringToHex(
                        calendarTime[Calendar.HOUR_OF_DAY],
                        2
                    ) + convertDecimalStringToHex(
                        calendarTime[Calendar.MINUTE],
                        2
                    ) + convertDecimalStringToHex(
                        calendarTime[Calendar.MILLISECOND],
                        2
                    ) + convertDecimalStringToHex(
                        0,
                        2
                    )

                    // Puts a space after every two hex digits, including the last pair, to produce
                    // the separated form that setDate parses.
                    val resultSpacedString = result.replace("..".toRegex(), "$0 ")
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Date Converted to HexDate :$resultSpacedString"
                    )


                    return resultSpacedString
                } catch (e: ParseException) {
                    e.printStackTrace()
                    LogUtils.logError(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Exception on parsing date:" + e.message
                    )
                }
            }
            return null
        }

        /**
         * Returns false only when the title equals the time zone string; a null context, a null
         * title or any other title returns true.
         */
        fun isDateMenuEnabled(context: Context?, menuTitle: String?): Boolean {

            if (menuTitle == null || context == null) {
                return true
            } else if (menuTitle == context.getString(R.string.SDE_LOCATION)) {
                return true
            } else if (menuTitle == context.getString(R.string.SDE_REGION1)) {
                return true
            } else if (menuTitle == context.getString(R.string.SDE_TIME_ZONE)) {
                return false
            } else if (menuTitle == context.getString(R.string.SDE_DATE_SETTINGS)) {
                return true
            } else if (menuTitle == context.getString(R.string.SDE_DATE)) {
                return true
            } else if (menuTitle == context.getString(R.string.SDE_DATE_FORMAT)) {
                return true
            } else if (menuTitle == context.getString(R.string.SDE_TIME_SETTINGS)) {
                return true
            } else if (menuTitle == context.getString(R.string.SDE_TIME)) {
                return true
            } else if (menuTitle == context.getString(R.string.SDE_24_HOUR_TIME)) {
                return true
            } else {
                return true
            }
        }

    }

    /**
     * The integer codes read from and written to the clock format OID; their string forms "1" and
     * "2" are what setTimeFormat sends.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(DiscoveryTimeFormat.IS_24_HOUR_CLOCK, DiscoveryTimeFormat.IS_12_HOUR_CLOCK)
    annotation class DiscoveryTimeFormat {
        companion object {
            const val IS_24_HOUR_CLOCK: Int = 1
            const val IS_12_HOUR_CLOCK: Int = 2
        }
    }


    /**
     * The codes of the per-device NTP OID; proceedToCheckNTP compares only against NTP_ENABLED.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(NTPSettings.NTP_ENABLED, NTPSettings.NTP_DISABLED)
    annotation class NTPSettings {
        companion object {
            const val NTP_ENABLED: Int = 1
            const val NTP_DISABLED: Int = 2
        }
    }

}
