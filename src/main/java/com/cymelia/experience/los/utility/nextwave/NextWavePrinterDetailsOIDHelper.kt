/*
 * Reads a printer's name and location with parallel SNMP GETs and writes them back with two SNMP
 * SETs run one after the other. fetchPrinterDetailsAsync runs both reads at once, each turning a
 * listener callback into a suspended coroutine, and fills a PrinterDetailsModel;
 * fetchPrinterDetails hands that result to callback-style callers. setPrinterDetails stores the
 * model, then writes the name. When the name reply arrives, whether it succeeded or failed,
 * setResponseListener writes the location, and the location reply is passed to the
 * OIDResultListener.
 */
package com.cymelia.experience.los.utility.nextwave

import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.los.utility.discovery.ResultCallback
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel
import com.cymelia.experience.utils.SnmpGetExecutor

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.snmp4j.PDU
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.VariableBinding

class NextWavePrinterDetailsOIDHelper(private val printerIPAddress: String?, private val listener: OIDResultListener?) {

    /**
     * Set by setPrinterDetails and read later by setResponseListener, which takes the location and
     * isNull() state from it after the name write answers.
     */
    private var printerDetails: PrinterDetailsModel? = null

    companion object {
        private const val TAG = "printer_details_helper"

        /**
         * Request codes for both GETs and SETs; setResponseListener compares against them to tell
         * the name reply from the location reply.
         */
        private const val TARGET_DEVICE_NAME = "target_device_name"
        private const val TARGET_DEVICE_LOCATION = "target_device_location"
    }

    fun validateCommunityString() {

    }

    // Function to fetch the printer details on the main dispatcher, reporting through the callback
    fun fetchPrinterDetails(callback: ResultCallback<PrinterDetailsModel>) {
        // Every call creates its own scope on the main dispatcher, so the callback always runs on
        // the main thread.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            val printerDetails = fetchPrinterDetailsAsync()
            // A failed single read still gives a model with a null field and goes to onSuccess;
            // only the caught exception path yields null here.
            if (printerDetails != null) {
                callback.onSuccess(printerDetails)
            } else {
                callback.onFailure(null)
            }
        }
    }

    // Suspending function to fetch printer details asynchronously
    suspend fun fetchPrinterDetailsAsync(): PrinterDetailsModel? = coroutineScope {
        LogUtils.log(TAG, Throwable().stackTrace!![0].lineNumber, "Initiated call to fetch PrinterDetails.")
        val details = PrinterDetailsModel()

        try {
            // awaitAll keeps the order of its arguments, so index 0 is always the name and index 1
            // the location, whichever reply arrives first.
            val results = awaitAll(
                async { fetchDeviceName() },
                async { fetchDeviceLocation() }
            )

            details.friendlyPrinterName = results[0] as String?
            details.friendlyPrinterLocation = results[1] as String?

            details
        } catch (e: Exception) {
            null // Return null if the fetch failed
        }
    }

    fun setPrinterDetails(printerDetails: PrinterDetailsModel) {
        // Assigned before the write starts because the reply handler dereferences this field with
        // !!.
        this.printerDetails = printerDetails
        setDeviceName(printerDetails.friendlyPrinterName)
    }

    // Suspending function to fetch device name
    private suspend fun fetchDeviceName(): String? = suspendCancellableCoroutine { cont ->
        SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(requestCode: String?, response: MutableMap<String, String>?) {
                // The response map is keyed by the OID string, so a missing entry resumes with
                // null just like a failure.
                val res = response?.get("1.3.6.1.2.1.1.5.0")
                LogUtils.log(TAG, Throwable().stackTrace!![0].lineNumber, "Fetched Device Name Successfully: $res")
                cont.resume(res) // Resume coroutine with the result
            }

            override fun onGetSNMPRequestFailed(requestCode: String?, response: Int) {
                LogUtils.logError(TAG, Throwable().stackTrace!![0].lineNumber, "Get Device Name Failed: Target: $requestCode, Response: $response")
                // Resuming with null instead of an exception lets the other read finish and leaves
                // only this field empty.
                cont.resume(null) // Resume coroutine with null on failure
            }
        }).execute(TARGET_DEVICE_NAME, printerIPAddress, "1.3.6.1.2.1.1.5.0")
    }

    // Suspending function to fetch device location
    private suspend fun fetchDeviceLocation(): String? = suspendCancellableCoroutine { cont ->
        SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(requestCode: String?, response: MutableMap<String, String>?) {
                val res = response?.get("1.3.6.1.2.1.1.6.0")
                LogUtils.log(TAG, Throwable().stackTrace!![0].lineNumber, "Fetched Device Location Successfully: $res")
                cont.resume(res) // Resume coroutine with the result
            }

            override fun onGetSNMPRequestFailed(requestCode: String?, response: Int) {
                LogUtils.logError(TAG, Throwable().stackTrace!![0].lineNumber, "Get Device Location Failed: Target: $requestCode, Response: $response")
                cont.resume(null) // Resume coroutine with null on failure
            }
        }).execute(TARGET_DEVICE_LOCATION, printerIPAddress, "1.3.6.1.2.1.1.6.0")
    }

    private fun setDeviceName(deviceName: String?) {
        // When the address or name is null, no request is sent, so setResponseListener is never
        // called and the location write does not start.
        if (printerIPAddress != null && deviceName != null) {
            val pdu = PDU()
            val vb: VariableBinding = VariableBinding(OID("1.3.6.1.2.1.1.5.0"))
            vb.setVariable(OctetString(deviceName))
            pdu.add(vb)
            // The reply comes back tagged TARGET_DEVICE_NAME, and that tag makes
            // setResponseListener start the location write.
            SnmpSetWrapper(TARGET_DEVICE_NAME, printerIPAddress, "private", setResponseListener, pdu).execute()
        }
    }

    /**
     * Called only from setResponseListener, after the name write has answered.
     */
    private fun setDeviceLocation(deviceLocation: String?) {
        if (printerIPAddress != null && deviceLocation != null) {
            val pdu = PDU()
            val vb: VariableBinding = VariableBinding(OID("1.3.6.1.2.1.1.6.0"))
            vb.setVariable(OctetString(deviceLocation))
            pdu.add(vb)
            SnmpSetWrapper(TARGET_DEVICE_LOCATION, printerIPAddress, "private", setResponseListener, pdu).execute()
        }
    }

    var setResponseListener: SnmpSetWrapper.SnmpSetResponseListener = object : SnmpSetWrapper.SnmpSetResponseListener {
        override fun onSetSNMPRequestSuccess(requestCode: String) {
            // Success replies are ignored entirely when no listener was given, so the location
            // write is also skipped then.
            if (listener != null) {
                LogUtils.log(TAG, Throwable().stackTrace!![0].lineNumber, "set response ${requestCode}")
                // For example, name success leads to the location write, and a later location
                // success reports code 0.
                if (requestCode == TARGET_DEVICE_NAME) {
                    setDeviceLocation(printerDetails!!.friendlyPrinterLocation)
                } else if (requestCode == TARGET_DEVICE_LOCATION) {
                    listener.onSetOIDSuccess("printer_details_request_code", 0)
                }
            }
        }

        override fun onSetSNMPRequestFailed(requestCode: String, response: Int) {
            // A failed name write does not stop the sequence; the location is still written.
            if (requestCode == TARGET_DEVICE_NAME) {
                setDeviceLocation(printerDetails!!.friendlyPrinterLocation)
            } else {
                if (listener != null) {
                    // A failed location write is reported through onSetOIDSuccess with the error
                    // code unless printerDetails.isNull() returns true. For example, code 2 with a
                    // non-null model gives onSetOIDSuccess(..., 2).
                    if (!printerDetails!!.isNull()) {
                        listener.onSetOIDSuccess("printer_details_request_code", response)
                    } else {
                        listener.onSetOIDFailure("printer_details_request_code", response)
                    }
                    LogUtils.log(TAG, Throwable().stackTrace!![0].lineNumber, "set response failed for ${requestCode}")
                }
            }
        }
    }

}
