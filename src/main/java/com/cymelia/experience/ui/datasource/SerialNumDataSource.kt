/*
 * Reads a printer's serial number over SNMP and hands the result to SerialNumberDataCallback as a
 * SerialNumberData. getSerialNumber stores the callback and address, then either starts an
 * SnmpGetExecutor for one OID or, for a null address, reports an error at once. The listener
 * reports success only for a non-empty value under that OID; every other outcome goes through
 * postErrorValue. One serialNumberData object is reused for every report, so its fields carry over
 * between calls.
 */
package com.cymelia.experience.ui.datasource

import com.cymelia.experience.R
import com.cymelia.experience.ui.datamodel.SerialNumberData
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.SnmpGetExecutor

class SerialNumDataSource {

    /**
     * getSerialNumber must run before fetchSerialNumber or either post method; until then, reading
     * this lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var serialNumberDataCallback: SerialNumberDataCallback
    var ipAddress: String? = null
    var serialNumberData: SerialNumberData = SerialNumberData()
    fun getSerialNumber(ipAddress: String?, serialNumberDataCallback: SerialNumberDataCallback) {
        this.serialNumberDataCallback = serialNumberDataCallback
        this.ipAddress = ipAddress
        if (ipAddress != null) {
            fetchSerialNumber()
        } else {
            postErrorValue()
        }
    }

    /**
     * Uses the stored ipAddress and creates a new executor on each call. The executor is not kept,
     * so nothing here can cancel it.
     */
    fun fetchSerialNumber() {
        val execute = SnmpGetExecutor(snmpGetResponseListener)
        execute.execute("serial_number", ipAddress, "1.3.6.1.2.1.43.5.1.1.17.1")
    }
    private val snmpGetResponseListener: SnmpGetExecutor.SnmpGetResponseListener =
        object : SnmpGetExecutor.SnmpGetResponseListener {
            // Reads the value back by the same OID string it requested; the target argument is not
            // checked.
            override fun onGetSNMPRequestSuccess(target: String?, responseList: MutableMap<String, String>?) {
                if (responseList != null && responseList.isEmpty().not()) {
                    val serialNumber = responseList["1.3.6.1.2.1.43.5.1.1.17.1"]
                    // A missing key and an empty value are both reported as errors.
                    if (!serialNumber.isNullOrEmpty()) {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Successfully retrieved Device Serial Number"
                        )
                        serialNumberData.serialNumber = serialNumber
                        postSuccessValue()
                    }
                    else {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Error loading Device Serial Number. Serial number is null or empty."
                        )
                        postErrorValue()
                    }
                }
                else{
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Error loading Device Serial Number. response list is empty."
                    )
                    postErrorValue()
                }
            }
        // Every failure, whatever its target or code, becomes the same error report.
        override fun onGetSNMPRequestFailed(target: String?, response: Int) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Error loading Device Serial Number"
            )
            postErrorValue()
        }
    }
    /**
     * The message is two resource strings joined by one space, read through the application from
     * AppData rather than from a passed Context.
     */
    fun postErrorValue() {
        serialNumberData.isError = true
        serialNumberData.errorMessage = AppData.getInstance().application
            .getString(R.string.SDE_UNABLE_READ_PRINTER) + " " + AppData.getInstance()
            .application.getString(R.string.SDE_PLEASE_TRY_AGAIN1)
        serialNumberDataCallback.onSerialNumberResponseReceived(serialNumberData)
    }
    /**
     * Only isError changes here, so an errorMessage from an earlier failure stays in the reused
     * object.
     */
    fun postSuccessValue() {
        serialNumberData.isError = false
        serialNumberDataCallback.onSerialNumberResponseReceived(serialNumberData)
    }
}
