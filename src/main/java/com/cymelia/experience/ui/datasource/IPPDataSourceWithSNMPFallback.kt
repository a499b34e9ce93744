/*
 * Fetches printer attributes over IPP and, when that fails and fallback is on, reads the serial
 * number through a separate data source and then looks up a printer profile instead. A caller
 * invokes getPrinterDetails, which stores its arguments in fields and passes this object to
 * PrinterIPPDataSource as its callback. The IPP result returns through
 * onGetDeviceAttributesComplete or onGetDeviceAttributesFailure, and every outcome reaches the
 * stored caller callback on the main dispatcher. getPrinterDetails must run before any callback
 * arrives because it sets the lateinit fields; the retry count and snmpFallbackUsed are never
 * reset, so they carry over between calls on one instance.
 */
package com.cymelia.experience.ui.datasource

import android.content.Context
import com.cymelia.experience.enums.WorkFlowType
import com.cymelia.experience.interfaces.IPrinterProfileManager
import com.cymelia.experience.los.data.PrinterState
import com.cymelia.experience.manager.IPPManager
import com.cymelia.experience.manager.PrinterProfileManager
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.LocalDeviceUtil
import com.cymelia.ippclient.IPPClient
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.models.LevelOfServiceModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IPPDataSourceWithSNMPFallback(
    var ippManager: IPPManager,
    var ipAddress: String,
)
    : IPPClient.IPPGetDeviceAttributesCallback {
    private val TAG = "IPP_DATA_WITH_FALLBACK"
    /**
     * Nullable because callers may not know; the IPP call at getPrinterDetails treats null the
     * same as false.
     */
    private var isSSLCapable: Boolean? = false
    private var deviceId: String? = null
    private var doSerialNumberFallback = true
    /**
     * Only ever incremented, so once it reaches the limit on an instance, the next error response
     * fails at once without retrying.
     */
    private var serialNumberRetryCount = 0
    private var ippHandlerTag : String? = null
    /**
     * Becomes true as soon as any serial-number response arrives, error or not, and is reported in
     * both success and failure results.
     */
    internal var snmpFallbackUsed = false
    private var levelOfServiceModel: LevelOfServiceModel? = null
    /**
     * Keeps the context without holding it alive; getPrinterState checks it before the profile
     * lookup, and reading it before getPrinterDetails throws.
     */
    private lateinit var weakReference: WeakReference<Context>

    /**
     * Built on first use from the ippManager and ipAddress values at that moment, so later changes
     * to those vars do not reach it.
     */
    private val printerIPPDataSource: PrinterIPPDataSource by lazy {
        PrinterIPPDataSource(
            ippManager, ipAddress
        )
    }

    private val serialNumDataSource: SerialNumberDataSource by lazy {
        SerialNumberDataSource()
    }

     /**
      * Caller-facing result interface; failure always reports this object's ipAddress, and success
      * adds the resolved printer state.
      */
     interface IPPGetDeviceAttributeCallbackWithSNMPFallback {
        fun onGetDeviceAttributesComplete(deviceInfo: XeroxLocalDeviceInfo?, statusCode: Int, deviceId: String?, removeHandlerTag: String?, snmpFallbackUsed : Boolean, printerState : PrinterState)
        fun onGetDeviceAttributesFailure(address: String, statusCode: Int, deviceId: String?, removeHandlerTag: String?, snmpFallbackUsed: Boolean)
    }
    internal lateinit var ippPrinterAttributeCallbacks : IPPGetDeviceAttributeCallbackWithSNMPFallback


    fun getPrinterDetails(
        context: Context,
        isSSLCapable: Boolean?,
        deviceId: String?,
        doSerialNumberFallback: Boolean,
        levelOfServiceModel: LevelOfServiceModel?,
        ippPrinterAttributeCallbacks: IPPGetDeviceAttributeCallbackWithSNMPFallback,
    ) {
        // Same request with no handler tag.
        getPrinterDetails(
            context,
            isSSLCapable,
            deviceId,
            doSerialNumberFallback,
            null,
            levelOfServiceModel,
            ippPrinterAttributeCallbacks,
        )
    }

    fun getPrinterDetails(
        context: Context,
        isSSLCapable: Boolean?,
        deviceId: String?,
        doSerialNumberFallback: Boolean,
        ippHandlerTag: String?,
        levelOfServiceModel: LevelOfServiceModel?,
        ippPrinterAttributeCallbacks: IPPGetDeviceAttributeCallbackWithSNMPFallback,
    ) {
        // All request data is kept in fields because the IPP and serial-number callbacks read it
        // from here rather than from their parameters.
        this.weakReference = WeakReference(context)
        this.isSSLCapable = isSSLCapable
        this.deviceId = deviceId
        this.ippPrinterAttributeCallbacks = ippPrinterAttributeCallbacks
        this.doSerialNumberFallback = doSerialNumberFallback
        this.ippHandlerTag = ippHandlerTag
        this.levelOfServiceModel = levelOfServiceModel

        printerIPPDataSource.getPrinterDetails(isSSLCapable == true, deviceId, ippHandlerTag, this)
    }

    override fun onGetDeviceAttributesComplete(
        deviceInfo: XeroxLocalDeviceInfo?,
        statusCode: Int,
        deviceId: String?,
        removeHandlerTag: String?
    ) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "IPP call success. sending success response")
        // Hops from IO to Main so the caller is always notified on the main thread; the state is
        // UNKNOWN because the IPP path resolves none.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                ippPrinterAttributeCallbacks.onGetDeviceAttributesComplete(
                    deviceInfo, statusCode, deviceId, removeHandlerTag, snmpFallbackUsed, PrinterState.UNKNOWN
                )
            }
        }
    }

    /**
     * address is only logged and passed along; the failure finally reported uses ipAddress.
     */
    override fun onGetDeviceAttributesFailure(address: String?, statusCode: Int, deviceId: String?, removeHandlerTag: String?) {
        if (doSerialNumberFallback) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Using serial number fallbacks for $address")
            loadSerialNumber(address, statusCode, deviceId, removeHandlerTag)
        } else {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Not using serial number fallbacks")
            sendFailedResultOnSNMPFallback(deviceId, statusCode, removeHandlerTag)
        }
    }

    private fun loadSerialNumber(address: String?, statusCode: Int, deviceId: String?, removeHandlerTag: String?) {
        // Queries the stored ipAddress, not the address given by the IPP failure.
        serialNumDataSource.getSerialNumber(ipAddress) { data ->
            snmpFallbackUsed = true
            // A null response is not treated as an error, so it continues to getPrinterState with
            // a null serial number.
            if (data?.isError == true) {
                // Example: errors seen with counts 0, 1 and 2 each increment and retry; an error
                // seen at count 3 sends failure, giving at most four reads per instance.
                if (serialNumberRetryCount >= 3) {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "serial number max retry count reached. sending failure response")
                    sendFailedResultOnSNMPFallback(deviceId, statusCode, removeHandlerTag)
                } else {
                    ++serialNumberRetryCount
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "trying to fetch serial number. retry count : $serialNumberRetryCount")
                    loadSerialNumber(address, statusCode, deviceId, removeHandlerTag)
                }
            } else {
                getPrinterState(data?.serialNumber, deviceId, removeHandlerTag)
            }
        }
    }

    private fun sendFailedResultOnSNMPFallback(deviceId: String?, statusCode: Int, removeHandlerTag: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                ippPrinterAttributeCallbacks.onGetDeviceAttributesFailure(ipAddress, statusCode, deviceId, removeHandlerTag, snmpFallbackUsed)
            }
        }
    }

    private fun sendSuccessResultOnSNMPFallback(xeroxLocalDeviceInfo: XeroxLocalDeviceInfo, deviceId: String?, removeHandlerTag: String?, printerState: PrinterState) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "sending success response with serial number ")
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                ippPrinterAttributeCallbacks.onGetDeviceAttributesComplete(
                    xeroxLocalDeviceInfo, 900, deviceId, removeHandlerTag, snmpFallbackUsed, printerState)
            }
        }
    }

    private fun getPrinterState(serialNumber: String?, deviceId: String?, removeHandlerTag: String?) {
        val deviceInfo = XeroxLocalDeviceInfo()
        deviceInfo.PrinterAddress = ipAddress
        deviceInfo.DeviceId = serialNumber
        deviceInfo.snmpFallbackUsed = snmpFallbackUsed
        deviceInfo.DeviceMakeAndModel = levelOfServiceModel?.printerModel
        // The converted info also gets the serial number, which the profile lookup then receives.
        val xeroxLocalDeviceInfo = LocalDeviceUtil.getXeroxLocalDeviceInfo(true, deviceInfo).apply {
            this.serialNumber = serialNumber
        }

        // If the context has been collected, the profile lookup is skipped and the partially
        // filled deviceInfo is sent with UNKNOWN state.
        if (weakReference.get() != null){
            PrinterProfileManager(object : IPrinterProfileManager {
                override fun printerProfileResult(
                    printerState: PrinterState,
                    workFlowType: WorkFlowType,
                    localDeviceEntity: LocalDeviceEntity
                ) {
                    // The result sent comes from the stored entity, not from the info built above.
                    val xeroxLocalDeviceInfo = LocalDeviceUtil.getInfoFromLocalDeviceEntity(localDeviceEntity)
                    sendSuccessResultOnSNMPFallback(xeroxLocalDeviceInfo, deviceId, removeHandlerTag, printerState)
                }

            }).getPrinterProfileDetails(weakReference.get()!!,xeroxLocalDeviceInfo,WorkFlowType.MANUAL_IP)
        }else{
            sendSuccessResultOnSNMPFallback(deviceInfo, deviceId, removeHandlerTag, PrinterState.UNKNOWN)
        }
    }
}
