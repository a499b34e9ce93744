/*
 * Reads a printer's date, time, date format and clock format over SNMP into a shared
 * DateAndTimeDataModel, and writes them back as a chain of SNMP SETs. Reading starts three GETs
 * together, waits for all of them, then turns the raw hex date-and-time value into display strings
 * using the fetched date format and clock format. A full write begins at setDateAndTimeData, which
 * stores the model and admin password and sends the date format. setResponseListener then sends
 * the clock format and finally the combined date and time, moving on whether each step succeeded
 * or failed. Only the last SET reports to the OIDResultListener: code 200 on success, 0 on
 * failure. The companion converts between 16-hex-digit date-and-time strings (four year digits,
 * then two-digit fields) and decimal strings.
 */
package com.cymelia.experience.los.utility.nextwave

import android.content.Context
import android.text.TextUtils
import com.cymelia.experience.R
import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.los.utility.discovery.ResultCallback
import com.cymelia.experience.los.utility.nextwave.data.DateFormatNextWave
import com.cymelia.experience.ui.listener.DateFormatTemplate
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel
import com.cymelia.experience.utils.DateUtils
import com.cymelia.experience.utils.SnmpGetExecutor
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
 * To fetch and set Date And Time OID's
 *
 */
class NextWaveDateAndTimeOIDHelper(
    private val printerIPAddress: String,
    private val requestCode: String,
    private val listener: OIDResultListener,
) {
    /**
     * Set only by setDateAndTimeData; setDateFormat and setTimeFormat send it as their PIN
     * binding, as an empty string while it is null.
     */
    private var adminPassword: String? = null

    /**
     * Shared by both directions: fetchDateAndTimeDataAsync replaces it with a fresh model that the
     * GET callbacks fill in, while setDateAndTimeData replaces it with the caller's model, which
     * the SET chain then reads for clock format, date, time and parsing pattern.
     */
    internal var dateAndTimeDataModel: DateAndTimeDataModel<DateFormatTemplate> = DateAndTimeDataModel()

    companion object {
        private const val TAG = "DATE_TIME_HELPER_FOR_NEXTWAVE"


        // SET REQUESTS TYPE
        const val TARGET_DATE = "target_date"
        const val TARGET_TIME = "target_time"
        // These tags are passed to the GET and SET executors; setResponseListener routes on them
        // to pick the next SET in the chain.
        const val TARGET_DATE_FORMAT = "target_date_format"
        const val TARGET_TIME_FORMAT = "target_time_format"


        /**
         * to use for date menu features visibility
         */
        fun isDateMenuEnabled(context: Context?, menuTitle: String?): Boolean {
            // Returns true for null arguments, for each listed title and for any other title, so
            // every branch yields the same result.
            return if (menuTitle == null || context == null) {
                true
                // region
            } else if (menuTitle == context.getString(R.string.SDE_LOCATION)) {
                true
            } else if (menuTitle == context.getString(R.string.SDE_REGION1)) {
                true
                // time zone
            } else if (menuTitle == context.getString(R.string.SDE_TIME_ZONE)) {
                true
                // date settings
            } else if (menuTitle == context.getString(R.string.SDE_DATE_SETTINGS)) {
                true
                // date
            } else if (menuTitle == context.getString(R.string.SDE_DATE)) {
                true
                // date format
            } else if (menuTitle == context.getString(R.string.SDE_DATE_FORMAT)) {
                true
                // time settings
            } else if (menuTitle == context.getString(R.string.SDE_TIME_SETTINGS)) {
                true
                // time
            } else if (menuTitle == context.getString(R.string.SDE_TIME)) {
                true
                // 24 hour time
            } else if (menuTitle == context.getString(R.string.SDE_24_HOUR_TIME)) {
                true
            } else true
        }


        /**
         * Converts the hex date and time to an "hours:minutes" string.
         */
        fun convertHexDateToDecimalTimeString(hexDate: String?): String {
            var decimalDate: String = ""
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Converting HexDate to Decimal Time -> HexDate: $hexDate"
            )

            hexDate?.let {
                // spaces removed
                val newHexDate = it.replace(" ".toRegex(), "")
                // Needs exactly 16 hex digits once spaces are removed; any other length leaves the
                // result empty. Example: pairs 0A 1E in hour and minute position give 10 and 30,
                // so "10:30". Minutes are not zero-padded, so 0x05 gives "10:5". Non-hex
                // characters make toInt throw NumberFormatException, which propagates to the
                // caller.
                if (newHexDate.length == 16) {
                    val hours = newHexDate.substring(8, 10).toInt(16)
                    val minutes = newHexDate.substring(10, 12).toInt(16)
                    val seconds = newHexDate.substring(12, 14).toInt(16)
                    val milliseconds = newHexDate.substring(14, 16).toInt(16)

                    decimalDate = "$hours:$minutes"
                }
            }
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Decimal converted time string : $decimalDate"
            )
            return decimalDate
        }

        /**
         * Converts the hex date and time to a "year-month-day" string.
         */
        fun convertHexDateToDecimalDateString(hexDate: String?): String {
            var decimalDate: String = ""
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Converting HexDate to Decimal Date -> HexDate: $hexDate"
            )

            hexDate?.let {
                // remove spaces
                val newHexDate = it.replace(" ".toRegex(), "")

                // Same 16-digit rule as the time converter. The year takes four hex digits, e.g.
                // 07D0 gives 2000, and month and day two each. The output is not zero-padded, so
                // month 03 and day 05 end the string as "-3-5".
                if (newHexDate.length == 16) {
                    val year = newHexDate.substring(0, 4).toInt(16)
                    val month = newHexDate.substring(4, 6).toInt(16)
                    val day = newHexDate.substring(6, 8).toInt(16)
                    decimalDate = year.toString() + "-" + month + "-" + day
                }
            }

            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Decimal converted date string : $decimalDate"
            )

            return decimalDate
        }


        /**
         * Formats the value as upper-case hex, zero-padded to numDigits.
         */
        fun convertDecimalStringToHex(value: Int, numDigits: Int): String {
            var hexString: String = ""
            try {
                // The pattern %1$0<n>X left-pads to numDigits upper-case hex digits: 2024 at width
                // 4 gives 07E8, and 10 at width 2 gives 0A. A wider value is not cut, so 300 at
                // width 2 gives 12C. Any format exception is logged and yields an empty string.
                hexString = String.format("%1\$0" + numDigits + "X", value)
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Converting Decimal Date to HexDate -> HexDate: $hexString"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.logError(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Exception while converting decimal to Hex" + e.message
                )
            }
            return hexString
        }


        /**
         * Converts the date and time to a space separated hex string, or null if parsing fails.
         */
        @JvmStatic
        fun convertDateToHexString(
            date: String?,
            dateFormat: String?,
            time: String?,
            clockFormat: String?
        ): String? {
            var hexString: String? = null
            // All four inputs must be non-null; otherwise null is returned without parsing.
            if (date != null && dateFormat != null && time != null && clockFormat != null) {

                try {
                    // dateFormat must be the pattern the date string was written in; setDate
                    // passes the model's parsingDateFormat, the same pattern used to display the
                    // fetched date.
                    val mDateFormat = SimpleDateFormat(dateFormat)
                    val parsedDate = mDateFormat.parse(date)
                    val cal: Calendar = Calendar.getInstance()
                    cal.time = parsedDate

                    val decimalYear = cal.get(Calendar.YEAR).toString()
                    val decimalMonth = (cal.get(Calendar.MONTH) + 1).toString() // month is 0 based
                    val decimalDay = cal.get(Calendar.DAY_OF_MONTH).toString()

                    // hour minute
                    val modifiedTimeFormat = if (clockFormat == "24 hour clock") {
                        "HH:mm"
                    } else {
                        "hh:mm aa"
                    }

                    // Only the exact label "24 hour clock" selects HH:mm. Any other clock format
                    // parses as 12-hour with an AM/PM marker, so "10:30 PM" gives HOUR_OF_DAY 22.
                    val mTimeFormat = SimpleDateFormat(modifiedTimeFormat)
                    val parsedTime = mTimeFormat.parse(time)
                    val calTime: Calendar = Calendar.getInstance()
                    calTime.time = parsedTime

                    val decimalHour = calTime.get(Calendar.HOUR_OF_DAY).toString()
                    val decimalMinute = calTime.get(Calendar.MINUTE).toString()
                    // The time pattern has no seconds, so the parsed calendar has nothing below
                    // minutes and this value comes out as 0.
                    val decimalSecond = calTime.get(Calendar.MILLISECOND).toString()
                    val decimalDecimalSecond = 0.toString()

                    // convert all the values to Hex
                    val strYear = convertDecimalStringToHex(decimalYear.toInt(), 4)
                    val strMonth = convertDecimalStringToHex(decimalMonth.toInt(), 2)
                    val strDay = convertDecimalStringToHex(decimalDay.toInt(), 2)
                    val strHour = convertDecimalStringToHex(decimalHour.toInt(), 2)
                    val strMinute = convertDecimalStringToHex(decimalMinute.toInt(), 2)
                    val strSeconds = convertDecimalStringToHex(decimalSecond.toInt(), 2)
                    val strDecimalSeconds = convertDecimalStringToHex(decimalDecimalSecond.toInt(), 2)

                    // Four year digits plus six two-digit fields give 16 hex digits when no value
                    // exceeds its width, the layout the hex-to-decimal converters expect. The
                    // replace that follows appends a space after every pair, so "07E8…0000"
                    // becomes "07 E8 … 00 ", trailing space included.
                    hexString = strYear + strMonth + strDay + strHour + strMinute + strSeconds + strDecimalSeconds

                    // divided in a pair
                    hexString = hexString.replace("..".toRegex(), "$0 ")

                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Date Converted to HexDate :$hexString"
                    )
                } catch (ex: ParseException) {
                    // Only ParseException is caught and leaves the result null; other exceptions
                    // from the patterns or parsing propagate.
                    ex.printStackTrace()
                    LogUtils.logError(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Exception on parsing date:" + ex.message
                    )
                }
            }
            return hexString
        }

    }


    /**
     * Fetches the date and time data and reports it to the callback.
     */
    fun fetchDateAndTimeData(callback: ResultCallback<DateAndTimeDataModel<DateFormatTemplate>>) {
        // The launched job is not returned to the caller. A null result from the suspend fetch,
        // which also covers caught exceptions, is reported as onFailure(null).
        CoroutineScope(Dispatchers.Main).launch {
            val result = fetchDateAndTimeDataAsync()
            if (result != null) {
                callback.onSuccess(result)
            } else
                callback.onFailure(null)
        }
    }


    /**
     * To fetch All the Date And Time Details.
     */
    suspend fun fetchDateAndTimeDataAsync(): DateAndTimeDataModel<DateFormatTemplate>? {
        return coroutineScope {
            // dataset
            dateAndTimeDataModel = DateAndTimeDataModel()
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Initiated Fetch Date And Time Data"
            )
            try {
                // Fetch date format , value is need to be used in date and time extraction thats why called first
                val deferredFetchDateFormat = async { fetchDateFormat() }

                // Fetch current date and time
                val deferredFetchDate = async { fetchDate() }

                // Fetch clock format
                val deferredFetchTimeFormat = async { fetchTimeFormat() }


                // The three GETs are started together and run concurrently. Awaiting all three
                // before formatting ensures the date format and clock format are already in the
                // model when the raw date is converted.
                deferredFetchDateFormat.await()
                val dateAndTime = deferredFetchDate.await()
                deferredFetchTimeFormat.await()

                // format it and set to model
                dateAndTime?.let {
                    // Skipped when the date GET failed or returned no value, leaving date and time
                    // null in the model.
                    formatDateAndTimeFetchedAndAddToDateAndTimeModel(it)
                }
                dateAndTimeDataModel

            } catch (e: Exception) {
                // Any exception caught here becomes a null result, which fetchDateAndTimeData
                // reports as a failure.
                null
            }
        }
    }

    /**
     * To start setting date and time data
     */
    fun setDateAndTimeData(
        dateAndTimeData: DateAndTimeDataModel<DateFormatTemplate>,
        adminPassword: String?,
    ) {
        // The chain's later steps read clock format, date, time and parsing pattern from this
        // model, so it must be stored before the first SET is sent.
        this.dateAndTimeDataModel = dateAndTimeData
        this.adminPassword = adminPassword
        // The date format goes first; setResponseListener then sends the clock format and finally
        // the date and time. If printerDateFormat is null, nothing is sent and the listener is
        // never called.
        setDateFormat(dateAndTimeData.dateFormat.printerDateFormat)
    }


    /**
     * Fetch Date and time - date and time is combined
     *
     * @return Date And Time String
     */
    private suspend fun fetchDate(): String? {
        val TARGET_GET_DATE = "target_date"
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "GET Date.")
        return suspendCancellableCoroutine { continuation ->
            SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
                override fun onGetSNMPRequestSuccess(target: String?, responseList: Map<String, String>?) {
                    // Resumes with the raw value stored under the date-and-time OID, which the
                    // formatter decodes as hex, or with null if the map lacks that key.
                    val responseValue = responseList?.get("1.3.6.1.2.1.25.1.2.0")
                    continuation.resume(responseValue)
                }

                override fun onGetSNMPRequestFailed(target: String?, response: Int) {
                    // A failed GET leaves date and time null rather than empty;
                    // fetchDateAndTimeDataAsync then skips formatting.
                    dateAndTimeDataModel.date = null
                    dateAndTimeDataModel.time = null
                    continuation.resume(null)
                }
            }).execute(TARGET_GET_DATE, printerIPAddress, "1.3.6.1.2.1.25.1.2.0", false)
        }
    }


    /**
     * Date format fetch
     */
    private suspend fun fetchDateFormat() =
        suspendCancellableCoroutine { continuation ->
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "GET Date Format.")
            SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
                override fun onGetSNMPRequestSuccess(target: String?, responseList: Map<String, String>?) {
                    // The lookup yields null when the OID is absent; the "1" fallback applies only
                    // if the lookup itself throws.
                    val dateFormatIndex = try {
                        responseList?.get("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.44")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "dateFormatIndex exception: ${e.message}")
                        "1"
                    }
                    var foundDateFormat: DateFormatNextWave? = null
                    // Picks the first DateFormatNextWave entry whose printerDateFormat equals the
                    // returned value. If none matches, or the value is null, the model keeps the
                    // dateFormat it was created with.
                    for (format in DateFormatNextWave.values()) {
                        if (format.printerDateFormat == dateFormatIndex) {
                            foundDateFormat = format
                            break
                        }
                    }
                    foundDateFormat?.let {
                        dateAndTimeDataModel.dateFormat = it
                    }

                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Fetched Date Format.")

                    continuation.resume(Unit)
                }

                override fun onGetSNMPRequestFailed(target: String?, response: Int) {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Failed to fetch Date Format.")
                    // On failure, date is cleared and dateFormat stays at its default. The
                    // continuation still resumes with Unit, so the combined fetch carries on.
                    dateAndTimeDataModel.date = null
                    continuation.resume(Unit)
                }
            }).execute(TARGET_DATE_FORMAT, printerIPAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.44")
        }

    /**
     * Time format fetch
     */
    private suspend fun fetchTimeFormat() =
        suspendCancellableCoroutine { continuation ->
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "GET Time Format.")
            SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
                override fun onGetSNMPRequestSuccess(target: String?, responseList: Map<String, String>?) {
                    // A missing value falls back to the 24-hour code 1. A non-numeric one throws
                    // NumberFormatException, which is caught below with the same fallback.
                    val timeFormatIndex = try {
                        responseList?.get("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.45")?.toInt()
                            ?: NextWaveTimeFormat.IS_24_HOUR_CLOCK
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "timeFormatIndex exception: ${e.message}")
                        NextWaveTimeFormat.IS_24_HOUR_CLOCK
                    }
                    // Only code 1 maps to "24 hour clock"; any other integer, such as 2 or 3,
                    // becomes the 12-hour label. These labels are the exact strings later compared
                    // during formatting, in convertDateToHexString and in setResponseListener.
                    dateAndTimeDataModel.clockFormat = if (timeFormatIndex == NextWaveTimeFormat.IS_24_HOUR_CLOCK) "24 hour clock" else "12 hour A.M./P.M."

                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Fetched Time Format.")

                    continuation.resume(Unit)
                }

                override fun onGetSNMPRequestFailed(target: String?, response: Int) {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Failed to fetch Time Format.")
                    // A failed GET defaults to the 24-hour label instead of leaving the clock
                    // format unset.
                    dateAndTimeDataModel.clockFormat = "24 hour clock"
                    continuation.resume(Unit)
                }
            }).execute(TARGET_TIME_FORMAT, printerIPAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.45")
        }

    /**
     * After fetching date and Time - Date formatted and saved to DateTimeModel
     *
     */
    private suspend fun formatDateAndTimeFetchedAndAddToDateAndTimeModel(dateAndTime: String) {
        coroutineScope<Unit> {
            var formattedDate = ""
            var formattedTime = ""

            // An empty raw value leaves formattedTime empty, as does one without 16 hex digits, so
            // the time is then stored unconverted below.
            if (!TextUtils.isEmpty(dateAndTime)) {
                val stringHexDate = convertHexDateToDecimalDateString(dateAndTime)
                // The decimal string uses "yyyy-MM-dd" as its source pattern and is reformatted
                // into the model's parsingDateFormat, the same pattern setDate later parses with.
                formattedDate = DateUtils.formatDate(
                    "yyyy-MM-dd",
                    stringHexDate,
                    dateAndTimeDataModel.dateFormat.parsingDateFormat,
                )

                val stringHexTime = convertHexDateToDecimalTimeString(dateAndTime)
                formattedTime = stringHexTime
            }



            // date and time set
            dateAndTimeDataModel.date = formattedDate

            //time format
            if (!TextUtils.isEmpty(dateAndTimeDataModel.clockFormat) && !TextUtils.isEmpty(formattedTime)) {
                // Only the exact "24 hour clock" label keeps the HH:mm shape; any other non-empty
                // clock format is converted to the hh:mm aa pattern.
                dateAndTimeDataModel.time = if (dateAndTimeDataModel.clockFormat == "24 hour clock") {
                    DateUtils.convertTimePattern(formattedTime, "HH:mm", "HH:mm")
                } else {
                    DateUtils.convertTimePattern(formattedTime, "HH:mm", "hh:mm aa")
                }
            } else
                dateAndTimeDataModel.time = formattedTime
        }
    }


    // Response Callback
    var setResponseListener: SnmpSetWrapper.SnmpSetResponseListener = object : SnmpSetWrapper.SnmpSetResponseListener {
        // Each completed SET triggers the next: date format leads to time format, time format to
        // the date SET, and the date SET ends the chain by reporting 200.
        override fun onSetSNMPRequestSuccess(target: String) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Response received for SET $target")
            when (target) {
                // The clock-format label is turned back into a NextWaveTimeFormat code as a
                // string: "1" for "24 hour clock", "2" for anything else, including null.
                TARGET_DATE_FORMAT -> setTimeFormat("${if (dateAndTimeDataModel.clockFormat == "24 hour clock") NextWaveTimeFormat.IS_24_HOUR_CLOCK else NextWaveTimeFormat.IS_12_HOUR_CLOCK}")
                TARGET_TIME_FORMAT -> setDate(dateAndTimeDataModel.date, dateAndTimeDataModel.time, dateAndTimeDataModel.clockFormat)
                TARGET_DATE -> listener.onSetOIDSuccess(requestCode ?: target, 200)
            }
        }

        // Failures follow the same route as successes, so later SETs are still sent; only the
        // final report differs, with code 0. setDate also calls this directly with TARGET_DATE
        // when its inputs fail to convert.
        override fun onSetSNMPRequestFailed(target: String, response: Int) {
            LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "SNMP SET Response Failed $target")
            when (target) {
                TARGET_DATE_FORMAT -> setTimeFormat("${if (dateAndTimeDataModel.clockFormat == "24 hour clock") NextWaveTimeFormat.IS_24_HOUR_CLOCK else NextWaveTimeFormat.IS_12_HOUR_CLOCK}")
                TARGET_TIME_FORMAT -> setDate(dateAndTimeDataModel.date, dateAndTimeDataModel.time, dateAndTimeDataModel.clockFormat)
                TARGET_DATE -> listener.onSetOIDSuccess(requestCode ?: target, 0)
            }
        }
    }


    /**
     * To set date format
     */
    fun setDateFormat(dateFormat: String?) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "SET Date Format.")
        // A null dateFormat sends nothing, so the chain stops and the listener is never reached.
        if (printerIPAddress != null && dateFormat != null) {
            val permissionOfSNMP = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"), Integer32(2325))
            val dateFormatValue = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"), OctetString(SnmpSetWrapper.getOIDValuePair("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.44", dateFormat!!)))
            val adminPIN = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"), OctetString(adminPassword ?: ""))
            // The PDU holds three bindings: a fixed Integer32 on one OID, the target OID and value
            // combined by SnmpSetWrapper.getOIDValuePair, and the admin password.
            val setPDU = PDU()
            setPDU.add(permissionOfSNMP)
            setPDU.add(dateFormatValue)
            setPDU.add(adminPIN)

            // The community string "private" is fixed, and the reply arrives on
            // setResponseListener under TARGET_DATE_FORMAT, which continues the chain.
            val snmpSetExecutor = SnmpSetWrapper(TARGET_DATE_FORMAT, printerIPAddress, "private", setResponseListener, setPDU).apply { execute() }
        }
    }


    /**
     * To set Time format
     */
    fun setTimeFormat(
        timeFormat: String?,
    ) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "SET Time Format :$timeFormat")
        // Mirrors setDateFormat on the time-format OID. timeFormat is expected as the string form
        // of a NextWaveTimeFormat code, as built in setResponseListener; a null value sends
        // nothing and stops the chain.
        if (printerIPAddress != null && timeFormat != null) {
            val permissionOfSNMP = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"), Integer32(2325))
            val timeFormatValue = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"), OctetString(SnmpSetWrapper.getOIDValuePair("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.45", timeFormat!!)))
            val adminPIN = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"), OctetString(adminPassword ?: ""))
            val setPDU = PDU()
            setPDU.add(permissionOfSNMP)
            setPDU.add(timeFormatValue)
            setPDU.add(adminPIN)
            // The reply arrives under TARGET_TIME_FORMAT, which moves on to setDate.
            val snmpSetExecutor = SnmpSetWrapper(TARGET_TIME_FORMAT, printerIPAddress, "private", setResponseListener, setPDU).apply { execute() }
        }
    }

    /**
     * To set date and time - the last SET of the chain; its result is reported to the listener.
     */
    fun setDate(
        date: String?,
        time: String?,
        clockFormat: String?,
    ) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "SET Date.")
        // A null date, time or clock format sends nothing, so neither success nor failure reaches
        // listener.
        if (printerIPAddress != null && date != null && time != null && clockFormat != null) {
            // The pattern comes from the model rather than a parameter, so the model's dateFormat
            // must match how date was written. For example, time "10:30" with "24 hour clock"
            // yields hour and minute pairs 0A 1E.
            val dateAndtime = convertDateToHexString(date, dateAndTimeDataModel.dateFormat.parsingDateFormat, time, clockFormat)
            // A conversion failure is routed through setResponseListener as a TARGET_DATE failure,
            // reporting code 0 to listener without any network request.
            if (dateAndtime == null) {
                setResponseListener.onSetSNMPRequestFailed(TARGET_DATE, 0)
                return
            }
            val setPDU = PDU()
            // This PDU carries only the binding on the OID that fetchDate reads, with no PIN
            // binding. The space-separated hex is turned into raw octets using ' ' as the
            // delimiter.
            val dateAndTimePDUValue = VariableBinding(OID("1.3.6.1.2.1.25.1.2.0")).apply {
                setVariable(OctetString.fromHexString(dateAndtime, ' '))
            }
            setPDU.add(dateAndTimePDUValue)
            val snmpSetExecutor = SnmpSetWrapper(TARGET_DATE, printerIPAddress, "private", setResponseListener, setPDU).apply {
                execute()
            }
        }
    }

    /**
     * Kept only in source and used as a holder for the integer codes on the time-format OID: 1 for
     * 24-hour and 2 for 12-hour. fetchTimeFormat reads these codes and setResponseListener writes
     * them.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class NextWaveTimeFormat {
        companion object {
            const val IS_12_HOUR_CLOCK = 2
            const val IS_24_HOUR_CLOCK = 1
        }
    }
}
