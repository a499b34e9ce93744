/*
 * Reads and writes a printer's SNMP system name and location OIDs at the given IP address. A read
 * fills a fresh PrinterDetailsModel from two concurrent get requests, each bridged into a
 * coroutine. The read is offered both as a suspend function and as a callback run on the main
 * dispatcher. A write is a chain: the name set goes first, then its response in
 * setResponseListener starts the location set, whose outcome goes to the OIDResultListener. The
 * printerDetails field is shared by both paths, and the set listener reads the location from it
 * between the two writes.
 */
package com.cymelia.experience.los.utility.discovery

import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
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

class DiscoveryPrinterDetailsOIDHelper(private val printerIPAddress: String?, private val listener: OIDResultListener?) {

    /**
     * Must be assigned before any get callback or the set listener runs, since reading a lateinit
     * before assignment throws.
     */
    private lateinit var printerDetails: PrinterDetailsModel
    /**
     * Both get failure paths write this, so when both fail it holds the response code of whichever
     * failed last.
     */
    private var errorCode = -1

    companion object {
        private const val TARGET_DEVICE_NAME = "target_device_name"
        private const val TARGET_DEVICE_LOCATION = "target_device_location"
        private const val TAG = "PRINTER_DETAILS_HELPER_DISCOVERY"
    }

    /**
     * Each get ends by resuming rather than throwing, so an SNMP failure yields a model with a
     * null field, not a null result; null comes back only when awaitAll throws.
     */
    suspend fun getPrinterDetailsAsync() = coroutineScope {
        printerDetails = PrinterDetailsModel()

        try {
            awaitAll(
                async { getDeviceName() },
                async { getDeviceLocation() }
            )
        }
        catch (e: Exception) {
            return@coroutineScope null
        }

        try {
            printerDetails
        }
        catch (e: Exception) {
            null
        }
    }
    fun getPrinterDetails(callback: ResultCallback<PrinterDetailsModel>) {
        // Launching on the main dispatcher makes the callback arrive on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val result = getPrinterDetailsAsync()
            if (result != null) {
                callback.onSuccess(result)
            }
            else {
                // Reached only when the read threw; a printer that answered neither get still
                // gives onSuccess with both fields null.
                callback.onFailure(null)
            }
        }
    }

    /**
     * The name is written first, then the location. Nothing is sent, and no listener callback
     * follows, when the IP address or name is null.
     */
    fun setPrinterDetails(printerDetails: PrinterDetailsModel){
        // Stored so that setResponseListener can read the location once the name write has
        // answered.
        this.printerDetails = printerDetails
        setDeviceName(printerDetails.friendlyPrinterName)
    }

    // Reads the SNMP sysName OID into the friendly printer name
    private suspend fun getDeviceName()  = suspendCancellableCoroutine { continuation ->
        SnmpGetExecutor(object: SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(target: String, responseList: MutableMap<String, String>?) {
                // A null map or a missing key leaves the name null, the same as a failed request.
                printerDetails.friendlyPrinterName = responseList?.get("1.3.6.1.2.1.1.5.0")
                continuation.resume(Unit)
            }

            override fun onGetSNMPRequestFailed(target: String, response: Int) {
                LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "Get Device Name Failed: Target: $target, Response: $response")
                errorCode = response
                printerDetails.friendlyPrinterName = null
                // Resuming normally here keeps one failed get from cancelling its sibling inside
                // awaitAll.
                continuation.resume(Unit)
            }
        }).execute(TARGET_DEVICE_NAME, printerIPAddress, "1.3.6.1.2.1.1.5.0", false)
    }

    // Reads the SNMP sysLocation OID into the friendly printer location
    private suspend fun getDeviceLocation() = suspendCancellableCoroutine { continuation ->
        SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(target: String, responseList: MutableMap<String, String>?) {
                printerDetails.friendlyPrinterLocation = responseList?.get("1.3.6.1.2.1.1.6.0")
                continuation.resume(Unit)
            }

            override fun onGetSNMPRequestFailed(target: String, response: Int) {
                LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "Get Device Location Failed: Target: $target, Response: $response")
                errorCode = response
                printerDetails.friendlyPrinterLocation = null
                continuation.resume(Unit)
            }
        }).execute(TARGET_DEVICE_LOCATION, printerIPAddress, "1.3.6.1.2.1.1.6.0", false)
    }

    private fun setDeviceName(deviceName: String?) {
        if (printerIPAddress != null && deviceName != null) {
            val pdu = PDU()
            val vb = VariableBinding(OID("1.3.6.1.2.1.1.5.0"))
            vb.variable = OctetString(deviceName)
            pdu.add(vb)
            // The response is tagged with TARGET_DEVICE_NAME, which setResponseListener uses to
            // pick the next step.
            SnmpSetWrapper(TARGET_DEVICE_NAME, printerIPAddress, "private", setResponseListener, pdu).execute()
        }
    }

    private fun setDeviceLocation(deviceLocation: String?) {
        // A null location ends the write chain after the name, with no listener callback.
        if (printerIPAddress != null && deviceLocation != null) {
            val pdu = PDU()
            val vb = VariableBinding(OID("1.3.6.1.2.1.1.6.0"))
            vb.variable = OctetString(deviceLocation)
            pdu.add(vb)
            SnmpSetWrapper(
                TARGET_DEVICE_LOCATION,
                printerIPAddress,
                "private",
                setResponseListener,
                pdu
            ).execute()
        }
    }

    /**
     * Chooses the next step from the request code: a name result starts the location write, and a
     * location result is reported to the listener.
     */
    var setResponseListener = object: SnmpSetWrapper.SnmpSetResponseListener {
        override fun onSetSNMPRequestSuccess(requestCode: String) {
            // With no listener this whole branch is skipped, so a successful name write does not
            // go on to write the location.
            listener?.let {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "set response $requestCode"
                )
                if (requestCode == TARGET_DEVICE_NAME) {
                    setDeviceLocation(printerDetails.friendlyPrinterLocation)
                }
                else if (requestCode == TARGET_DEVICE_LOCATION) {
                    // Example: the name and location writes both succeed, so the listener gets
                    // success with code 0.
                    listener.onSetOIDSuccess("printer_details_request_code", 0)
                }
            }
        }

        override fun onSetSNMPRequestFailed(requestCode: String, response: Int) {
            // A failed name write still moves on to the location write, even when there is no
            // listener.
            if (requestCode == TARGET_DEVICE_NAME) {
                setDeviceLocation(printerDetails.friendlyPrinterLocation)
            }
            else {
                listener?.let {
                    // printerDetails.isNull() decides whether a failed location write is reported
                    // through onSetOIDSuccess or onSetOIDFailure; either way the SNMP response
                    // code is passed on.
                    if (printerDetails.isNull())
                        listener.onSetOIDSuccess("printer_details_request_code", response)
                    else
                        listener.onSetOIDFailure("printer_details_request_code", response)
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "set response failed for $requestCode"
                    )
                }
            }
        }
    }
}
