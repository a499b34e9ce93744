/*
 * Works out whether the printer at ipAddress can fax and reports one boolean through
 * FaxAvailabilityCheckResult, together with isDiscoveryFallbackUsed. getFaxAvailability stores the
 * IPP manager, device id and callback, then routes the check. Printer classes that LOSManager
 * reports as discovery devices go to an SNMP read of one OID. Every other class, or a null model,
 * goes to an IPP fax-attribute query posted on the main looper. The SNMP listener answers directly
 * when the OID yields a usable integer; otherwise it sets the fallback flag and starts the same
 * IPP query. Both IPP callbacks first drop the handlers registered under the handler tags, then
 * report true, switch to getFaxAttributesFallback on status 1005, or report false.
 */
package com.cymelia.experience.ui.datasource

import android.os.Handler
import android.os.Looper

import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.los.utility.discovery.DiscoveryFaxOIDHelper
import com.cymelia.experience.manager.IPPManager
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.SnmpGetExecutor
import com.cymelia.ippclient.IPPClient
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.models.LevelOfServiceModel

import org.apache.commons.collections4.MapUtils

/**
 * This class is its own IPP fax callback, so this instance is passed to both getFaxAttributes and
 * getFaxAttributesFallback, and every answer arrives in the two overrides below.
 */
class FaxAvailabilityCheckDataSource(val ipAddress: String?) : IPPClient.IPPGetFaxDeviceAttributesCallback {
    var ippManager: IPPManager? = null
    var deviceId: String? = null
    /**
     * Tag under which the IPP request handler is registered and later removed. It is built from
     * the runtime class name, so for this class it reads FAX_FaxAvailabilityCheckDataSource.
     */
    private val FAX_IPP_HANDLER_TAG = "FAX_" + javaClass.simpleName
    var resultCallback: FaxAvailabilityCheckResult? = null
    /**
     * Starts false and is set to true only when the SNMP success callback cannot use the response.
     * The SNMP failure callback moves to IPP without setting it. Nothing here sets it back to
     * false, so a later check on the same instance still reports true.
     */
    var isDiscoveryFallbackUsed: Boolean = false
    var snmpGetExecutor:SnmpGetExecutor? = null
    /**
     * Sentinel handed to SnmpGetExecutor and compared after parsing: a response that parses to -1
     * is treated like no answer and sends the check on to IPP.
     */
    private val FAX_NO_SUCH_OID_INSTANCE_EXIST = "-1"
    /**
     * Entry point. The stored manager, device id and callback must be set here before any IPP or
     * SNMP callback fires, because sendResult and the IPP callbacks read them.
     */
    fun getFaxAvailability(
        ippManager: IPPManager,
        deviceId: String?,
        levelOfServiceModel: LevelOfServiceModel?,
        resultCallback: FaxAvailabilityCheckResult
    ) {
        if (ipAddress == null) {
            sendResult(false)
        }
        this.ippManager = ippManager
        this.deviceId = deviceId
        this.resultCallback = resultCallback
        if (levelOfServiceModel != null) {
            if (LOSManager.isDiscoveryDevice(levelOfServiceModel.printerClass)) {
                checkFaxStatusForDiscoveryPrinter()
            } else {
                executeFaxIppCallForSedonaAndNextWave()
            }
        } else {
            executeFaxIppCallForSedonaAndNextWave()
        }
    }
    /**
     * Single exit for every outcome. Because of the null-aware call, nothing is delivered while
     * resultCallback is still unset.
     */
    fun sendResult(isFaxCapable: Boolean) {
        resultCallback?.onFaxAvailabilityCheckResult(isFaxCapable, isDiscoveryFallbackUsed)
    }
    /**
     * Shared IPP step: the direct path for non-discovery printers, and the fallback for discovery
     * printers whose SNMP read gave no usable value.
     */
    private fun executeFaxIppCallForSedonaAndNextWave() {
        if (ipAddress != null) {
            // The request starts from a Runnable on the main looper, so getFaxAvailability returns
            // before it runs. An exception thrown while starting it is caught and reported as not
            // fax capable.
            Handler(Looper.getMainLooper()).post {
                try {
                    ippManager?.getFaxAttributes(
                        ipAddress, true, this,
                        FAX_IPP_HANDLER_TAG, deviceId
                    )
                } catch (e: Exception) {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Exception while executeFaxIppCallForSedonaAndNextWave"
                    )
                    sendResult(false)
                }
            }
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "IpAddress is null, Execution of Fax Ipp Call for Sedona or NextWave failed."
            )
            sendResult(false)
        }
    }
    /**
     * Any completion counts as fax capable; deviceInfo and statusCode are not inspected.
     */
    override fun onGetFaxDeviceAttributesComplete(
        deviceInfo: XeroxLocalDeviceInfo?,
        statusCode: Int,
        deviceId: String?,
        removeHandlerTag: String?,
    ) {
        // Both the callback's tag and FAX_IPP_HANDLER_TAG are removed, but only when the callback
        // supplies a tag.
        if (ippManager != null && removeHandlerTag != null) {
            ippManager?.removePrinterAttributeHandler(removeHandlerTag)
            ippManager?.removePrinterAttributeHandler(FAX_IPP_HANDLER_TAG)
        }
        sendResult(true)
    }
    override fun onGetFaxDeviceAttributesFailure(
        address: String?,
        statusCode: Int,
        deviceId: String?,
        removeHandlerTag: String,
    ) {
        if (ippManager != null) {
            if (removeHandlerTag != null) {
                ippManager?.removePrinterAttributeHandler(removeHandlerTag)
            }
            ippManager?.removePrinterAttributeHandler(FAX_IPP_HANDLER_TAG)
        }
        // Status 1005, which the log ties to an invalid certificate, switches to
        // getFaxAttributesFallback with this same callback, so its outcome comes back through
        // these two methods. Every other status ends the check with false.
        if (statusCode == 1005) {
            LogUtils.log(
                "PRINTER_IPP_DATA_CLASS",
                Throwable().stackTrace[0].lineNumber,
                "onGetFaxDeviceAttributesFailure: printer info failed due to invalid certificate"
            )
            ippManager?.getFaxAttributesFallback(
                ipAddress!!, this,
                FAX_IPP_HANDLER_TAG, deviceId
            )
        } else {
            LogUtils.log(
                "PRINTER_IPP_DATA_CLASS",
                Throwable().stackTrace[0].lineNumber,
                "onGetFaxDeviceAttributesFailure: Printer not Capable of Fax.$statusCode"
            )
            sendResult(false)
        }
    }
    /**
     * Handles the SNMP read started by checkFaxStatusForDiscoveryPrinter; only the target name
     * target_fax_machine_status is acted on.
     */
    private val snmpResponseListener: SnmpGetExecutor.SnmpGetResponseListener = object : SnmpGetExecutor.SnmpGetResponseListener {
        override fun onGetSNMPRequestSuccess(target: String?, responseList: Map<String, String>?) {
            // A null or empty map, another target or a missing OID key all skip the early return
            // and fall through to the IPP fallback below.
            if (!MapUtils.isEmpty(responseList)) {
                if(target.equals("target_fax_machine_status", false)) {
                    if(responseList!!.containsKey("1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.770.1")) {
                        try {
                            // Worked cases: "-1" parses to -1, equals the sentinel and falls
                            // through to IPP. "5" gives 5 and is judged by DiscoveryFaxOIDHelper.
                            // A non-numeric value gives null, which differs from -1 and is judged
                            // as 0.
                            val faxStatusResponse = responseList["1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.770.1"]?.toIntOrNull()
                            if(faxStatusResponse != FAX_NO_SUCH_OID_INSTANCE_EXIST.toIntOrNull()){
                                sendResult(DiscoveryFaxOIDHelper.isFaxCapableMachine(faxStatusResponse ?: 0))
                                return
                            }
                        }catch (e: NumberFormatException){
                            e.printStackTrace()
                        }
                    }
                }
            }
            // The flag is set before the IPP call, so the final result reports that the fallback
            // ran.
            isDiscoveryFallbackUsed = true
            executeFaxIppCallForSedonaAndNextWave()
        }
        // A failed SNMP read also moves on to IPP but leaves isDiscoveryFallbackUsed false. A
        // failure for any other target produces no result at all.
        override fun onGetSNMPRequestFailed(target: String?, response: Int) {
            if(target != null && target.equals("target_fax_machine_status")) {
                executeFaxIppCallForSedonaAndNextWave()
            }
        }
    }
    /**
     * The executor is kept in a field so destroy can cancel it.
     */
    private fun checkFaxStatusForDiscoveryPrinter() {
        snmpGetExecutor = SnmpGetExecutor(snmpResponseListener,FAX_NO_SUCH_OID_INSTANCE_EXIST)
        snmpGetExecutor?.execute("target_fax_machine_status", ipAddress, "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.770.1")
    }
    /**
     * Only the SNMP read is cancelled; an IPP request already posted still runs and can still call
     * back.
     */
    fun destroy(){
        snmpGetExecutor?.cancel()
    }
    interface FaxAvailabilityCheckResult {
        fun onFaxAvailabilityCheckResult(faxAvailable: Boolean, isDiscoveryFallbackUsed: Boolean)
    }
}
