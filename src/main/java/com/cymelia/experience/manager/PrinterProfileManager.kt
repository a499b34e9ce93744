/*
 * Gathers SNMP, IPP, level-of-service and device-state data for local printers and reports a
 * PrinterState for each device through the IPrinterProfileManager it wraps. Each entry point
 * records the context and workflow type, adds the entity to a synchronized list and launches work
 * on a fresh IO scope; the suspend helpers wrap callback APIs in continuations. Listeners find
 * entities again by IP address in that shared list, so an entity must be added before its fetches
 * start. LOS replies arrive in onLosGetSuccess or onLosGetFailure, which either report at once or
 * start a PrinterStateManager whose answer comes back through onPrinterStateResult.
 */
package com.cymelia.experience.manager

import android.content.Context
import android.text.TextUtils
import com.cymelia.experience.enums.WorkFlowType
import com.cymelia.experience.interfaces.IPrinterProfileManager
import com.cymelia.experience.interfaces.SysDescListener
import com.cymelia.experience.interfaces.SysObjectListener
import com.cymelia.experience.los.data.PrinterState
import com.cymelia.experience.los.manager.FaxDetailsManager
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.los.manager.PrinterDetailsManager
import com.cymelia.experience.los.manager.PrinterStateManager
import com.cymelia.experience.los.manager.interfaces.IPrinterStateListener
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel
import com.cymelia.experience.utils.LevelOfServiceUtil
import com.cymelia.experience.utils.SnmpGetExecutor
import com.cymelia.experience.utils.SysDescHelper
import com.cymelia.experience.utils.SysObjectHelper
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.models.LevelOfServiceModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * TAG for logging purposes.
 */
private const val TAG: String = "PrinterProfileManagerClass"

class PrinterProfileManager(internal val printerProfileManager: IPrinterProfileManager) :
    IPrinterStateListener, LOSResponseListener {

    /**
     * Target sysObjectId passed to SysObjectHelper.isMatchingSysObjIdFound by fetchSysObjectId; it
     * stays empty until findMatchPrinterDetails is called, so call that first when a match is
     * wanted.
     */
    private var matchingSysObjectId: String = ""
    private var matchingSysObjectInternalName: String? = ""
    /**
     * Set only by getPrinterProfileDetails and getPrinterProfileDetailsForNFC; the IPP entry point
     * sets it only once IPP returns an entity. findLOS and getPrinterDetails read it, and reading
     * it before any of these calls throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Entities currently being profiled, looked up by ipAddress in getLocalDeviceEntity. Every
     * access locks on the list because listener callbacks run on other threads. Adds do not check
     * for duplicates, so with two entries for one IP the earliest added always wins the lookup.
     */
    private val localDeviceEntities: ArrayList<LocalDeviceEntity> = arrayListOf()
    internal lateinit var workFlowType: WorkFlowType

    /**
     * After clearing, callbacks still in flight find only blank entities, and the checks on
     * ipAddress in those callbacks then skip the result.
     */
    fun clearLocalDeviceEntities() {
        synchronized(localDeviceEntities) { this.localDeviceEntities.clear() }
    }

    /**
     * Returns null without touching the network when the entity has no IP. Otherwise it suspends
     * until IppDetailsCallback, which holds the continuation, this manager and the entity, resumes
     * or cancels it; a cancellation surfaces to the caller as CancellationException.
     */
    internal suspend fun fetchIppDetails(entity: LocalDeviceEntity): LocalDeviceEntity? {
        LogUtils.log(
            "PrinterProfileManagerClass",
            Throwable().stackTrace[0].lineNumber,
            "Fetching printer details using Ipp."
        )
        return entity.ipAddress?.let {
            suspendCancellableCoroutine { continuation ->
                val ippManager = IPPManager()
                ippManager.getPrinterAttributes(
                    it,
                    IppDetailsCallback(continuation, this@PrinterProfileManager, entity),
                    "PRINTER_IPP_HANDLE_TAG",
                    entity.deviceID
                )
            }
        }
    }

    fun getPrinterProfileDetailsWithIPP(
        context: Context, localDeviceEntity: LocalDeviceEntity, workFlowType: WorkFlowType
    ) {
        this.workFlowType = workFlowType
        // A new scope is made per call and not kept, so nothing outside can cancel it;
        // SupervisorJob keeps a failure in one launch from touching others.
        val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        coroutineScope.launch {
            try {
                // The async is awaited straight away, so the IPP fetch finishes before any SNMP or
                // LOS work begins; a thrown error, including cancellation, lands in the catch
                // below.
                val ippDeferred = async {
                    fetchLocalDeviceViaIpp(this@PrinterProfileManager, localDeviceEntity)
                }
                val result = ippDeferred.await()
                // A null result, from a missing IP or a callback that gave no entity, ends the
                // flow silently. Otherwise the returned entity, not necessarily the input object,
                // goes through the normal profile flow, which also sets context.
                result?.let {
                    getPrinterProfileDetails(context, it, workFlowType)
                }
            } catch (ex: Exception) {
                LogUtils.logError(
                    "PrinterProfileManagerClass",
                    Throwable().stackTrace[0].lineNumber,
                    "Error fetching printer details: ${ex.message}"
                )
            }
        }
    }

    fun getPrinterProfileDetails(
        context: Context,
        localDeviceEntity: LocalDeviceEntity,
        workFlowType: WorkFlowType
    ) {
        this.context = context
        this.workFlowType = workFlowType
        // Added before launching so the listener callbacks triggered by the fetches can find this
        // entity by its IP.
        synchronized(localDeviceEntities) { this.localDeviceEntities.add(localDeviceEntity) }
        val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        coroutineScope.launch {
            // Runs the suspend getPrinterProfileDetails overload that takes the entity and this
            // manager on the IO dispatcher; its outcome reaches the caller through
            // printerProfileResult.
            getPrinterProfileDetails(localDeviceEntity, this@PrinterProfileManager)
        }
    }

    fun getPrinterProfileDetailsForNFC(
        context: Context,
        localDeviceEntity: LocalDeviceEntity,
        workFlowType: WorkFlowType,
        callback: (LocalDeviceEntity, Boolean) -> Unit
    ) {
        this.context = context
        this.workFlowType = workFlowType
        synchronized(localDeviceEntities) { this.localDeviceEntities.add(localDeviceEntity) }
        val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // Unlike the plain flow, fetchPrinterProfileDetailsForNfc fills the entity's fields itself
        // and hands the entity plus a readiness flag to the callback.
        coroutineScope.launch {
            fetchPrinterProfileDetailsForNfc(this@PrinterProfileManager, localDeviceEntity, callback)
        }
    }

    /**
     * Suspends until FaxCapabilityListener resumes with the fax answer or cancels the
     * continuation.
     */
    internal suspend fun checkFaxCapability(entity: LocalDeviceEntity): Boolean {
        LogUtils.log(
            "PrinterProfileManagerClass",
            Throwable().stackTrace[0].lineNumber,
            "Checking fax Capability"
        )
        return suspendCancellableCoroutine { continuation ->
            FaxDetailsManager.checkIfPrinterCapableOfFax(
                entity, FaxCapabilityListener(continuation)
            )
        }
    }

    /**
     * Only stores the values; the comparison happens later inside fetchSysObjectId.
     */
    fun findMatchPrinterDetails(sysObjectId: String, matchingSysObjectInternalName: String?) {
        this.matchingSysObjectId = sysObjectId
        this.matchingSysObjectInternalName = matchingSysObjectInternalName
    }

    internal suspend fun fetchSysObjectId(ip: String): String? {
        // Replacing the whole string with itself masks the entire IP in this log line, whatever
        // its value.
        LogUtils.log(
            "PrinterProfileManagerClass",
            Throwable().stackTrace[0].lineNumber,
            "Initiated fetch SysObjectId for ${ip.replace(ip, "****IpAddress****")}"
        )
        // The ip must belong to a registered entity; an unknown ip yields a blank entity and the
        // method returns null without sending SNMP.
        val entity = getLocalDeviceEntity(ip)
        if (!entity.ipAddress.isNullOrEmpty()) {
            val value = entity.ipAddress
            return value?.let {
                suspendCancellableCoroutine { continuation ->
                    val sysObjHelper = SysObjectHelper()
                    sysObjHelper.getSysObject(it, object : SysObjectListener {
                        override fun sysObjectSuccess(value: Map<String, String>?) {
                            if (value != null) {
                                // OID 1.3.6.1.2.1.1.2.0 is the standard sysObjectID. If the key is
                                // absent, toString on null gives the text "null", which is what
                                // gets compared. SysObjectMatcher owns the continuation and
                                // decides what value it resumes with.
                                SysObjectHelper.isMatchingSysObjIdFound(
                                    value["1.3.6.1.2.1.1.2.0"].toString(),
                                    matchingSysObjectId,
                                    matchingSysObjectInternalName,
                                    SysObjectMatcher(
                                        this@PrinterProfileManager,
                                        value["deviceIPAddress"] ?: "",
                                        value["1.3.6.1.2.1.1.2.0"].toString(),
                                        continuation,
                                        it
                                    )
                                )
                            } else {
                                LogUtils.log(
                                    "PrinterProfileManagerClass",
                                    Throwable().stackTrace[0].lineNumber,
                                    "SysObjectId fetch failed- Value is null. ipAddress: $it"
                                )
                                // Cancelling makes the awaiting caller throw CancellationException
                                // instead of getting null, which also cancels sibling fetches
                                // sharing its scope.
                                continuation.cancel()
                            }
                        }

                        override fun sysObjectFailure(
                            sysObjPrinterIpAddress: String?, statusCode: Int
                        ) {
                            LogUtils.log(
                                "PrinterProfileManagerClass",
                                Throwable().stackTrace[0].lineNumber,
                                "Failed to fetch SysObjectId for IPAddress: $it"
                            )
                            // Shadows the outer entity; UNKNOWN is reported only while the IP is
                            // still registered, so a cleared list suppresses the report.
                            val entity = getLocalDeviceEntity(it)
                            if (entity.ipAddress?.isEmpty() == false) {
                                printerProfileManager.printerProfileResult(
                                    PrinterState.UNKNOWN, workFlowType, entity
                                )
                            }
                            continuation.cancel()
                        }
                    })
                }
            }
        } else {
            LogUtils.log(
                "PrinterProfileManagerClass",
                Throwable().stackTrace[0].lineNumber,
                "IP address is null or empty, So returning null"
            )
            return null
        }
    }

    internal suspend fun fetchSysDesc(ip: String): String? {
        LogUtils.log(
            "PrinterProfileManagerClass",
            Throwable().stackTrace[0].lineNumber,
            "Initiated fetch SysDesc for IPAddress: $ip"
        )
        val entity = getLocalDeviceEntity(ip)
        // Same registration check as fetchSysObjectId: an unknown ip returns null with no SNMP
        // request.
        return if (entity.ipAddress?.isNotEmpty() == true) {
            val ipAddress = entity.ipAddress
            entity.ipAddress?.let { it ->
                suspendCancellableCoroutine { continuation ->
                    var hasResumed = false
                    SysDescHelper.getInstance().getSysDesc(it, object : SysDescListener {
                        override fun sysDescSuccess(responseResult: Map<String, String>?) {
                            if (responseResult != null) {
                                LogUtils.log(
                                    "PrinterProfileManagerClass",
                                    Throwable().stackTrace[0].lineNumber,
                                    "SysDesc fetch successfully. SysDesc: $responseResult"
                                )
                                // The entity is found by the IP the response reports, not the one
                                // requested; if that key is missing the lookup uses "" and gets a
                                // blank entity, so the sysDesc write is dropped but the value is
                                // still returned.
                                val ip = responseResult["deviceIPAddress"] ?: ""
                                val sysDesc =
                                    responseResult["1.3.6.1.2.1.1.1.0"].toString()
                                val printerDetailEntity = getLocalDeviceEntity(ip)
                                printerDetailEntity.sysDesc = sysDesc
                                if (!hasResumed) {
                                    hasResumed = true
                                    continuation.resume(sysDesc)
                                } else {
                                    LogUtils.log(
                                        "PrinterProfileManagerClass",
                                        Throwable().stackTrace[0].lineNumber,
                                        "sysDescSuccess called multiple times for the same coroutine"
                                    )
                                    continuation.cancel()
                                }
                            } else {
                                LogUtils.log(
                                    "PrinterProfileManagerClass",
                                    Throwable().stackTrace[0].lineNumber,
                                    "SysDesc Value is null. ipAddress: $ipAddress"
                                )
                                continuation.cancel()
                            }
                        }

                        override fun sysDescFailure(errorCode: Int) {
                            LogUtils.log(
                                "PrinterProfileManagerClass",
                                Throwable().stackTrace[0].lineNumber,
                                "Failed to fetch SysDesc for IPAddress: $ipAddress"
                            )
                            val printerDetailEntity = getLocalDeviceEntity(it)
                            if (!TextUtils.isEmpty(printerDetailEntity.ipAddress)) {
                                printerProfileManager.printerProfileResult(
                                    PrinterState.UNKNOWN, workFlowType, printerDetailEntity
                                )
                            }
                            continuation.cancel()
                        }
                    })
                }
            }
        } else {
            LogUtils.log(
                "PrinterProfileManagerClass",
                Throwable().stackTrace[0].lineNumber,
                "IP address is null or empty"
            )
            null
        }
    }

    internal suspend fun checkDIWStatus(
        ipAddress: String, printerClass: String, localDeviceEntity: LocalDeviceEntity
    ): Boolean {
        LogUtils.log(
            "PrinterProfileManagerClass",
            Throwable().stackTrace[0].lineNumber,
            "Check MFP Device state"
        )
        // Plain suspendCoroutine, so the caller cannot cancel this wait; it ends only when
        // DiwStatusListener resumes it with a Boolean.
        return suspendCoroutine { continuation ->
            val printerStateManager = PrinterStateManager(
                DiwStatusListener(continuation), ipAddress
            )
            printerStateManager.getPrinterStates(localDeviceEntity, printerClass)
        }
    }

    internal suspend fun fetchSerialNumber(ip: String): String? {
        LogUtils.log(
            "PrinterProfileManagerClass",
            Throwable().stackTrace[0].lineNumber,
            "Initiated fetch SerialNumber for ${ip.replace(ip, "****IpAddress****")}"
        )

        val entity = getLocalDeviceEntity(ip)
        if (!entity.ipAddress.isNullOrEmpty()) {
            return entity.ipAddress?.let {
                suspendCancellableCoroutine { continuation ->
                    val snmpGetExecutor = SnmpGetExecutor(object :
                        SnmpGetExecutor.SnmpGetResponseListener {
                        override fun onGetSNMPRequestSuccess(
                            target: String?, responseList: Map<String, String>?
                        ) {
                            if (responseList?.isNotEmpty() == true) {
                                // Only the target "serial_number" is handled; the request below
                                // always uses that target, so other targets are not expected.
                                if (target == "serial_number") {
                                    val serialNumber =
                                        responseList["1.3.6.1.2.1.43.5.1.1.17.1"]
                                    val ip = responseList["deviceIPAddress"] ?: ""
                                    LogUtils.log(
                                        "PrinterProfileManagerClass",
                                        Throwable().stackTrace[0].lineNumber,
                                        "Serial Number: $serialNumber"
                                    )
                                    // The write goes to the entity matching the IP in the
                                    // response; without deviceIPAddress it lands on a blank entity
                                    // and is lost, while the serial is still returned.
                                    getLocalDeviceEntity(ip).serialNumber = serialNumber
                                    continuation.resume(serialNumber)
                                }
                            } else {
                                LogUtils.log(
                                    "PrinterProfileManagerClass",
                                    Throwable().stackTrace[0].lineNumber,
                                    "Serial Number list is null. Printer ${entity.printerFriendlyName}"
                                )
                                continuation.cancel()
                            }
                        }

                        override fun onGetSNMPRequestFailed(target: String?, statusCode: Int) {
                            LogUtils.log(
                                "PrinterProfileManagerClass",
                                Throwable().stackTrace[0].lineNumber,
                                "Failed to fetch Serial Number for Printer ${entity.printerFriendlyName}"
                            )
                            continuation.cancel()
                        }
                    })
                    // Requested so the response can carry deviceIPAddress, which the success
                    // handler uses to find the entity to update.
                    snmpGetExecutor.setShouldReturnIPAddress(true)
                    snmpGetExecutor.execute(
                        "serial_number", it, "1.3.6.1.2.1.43.5.1.1.17.1"
                    )
                }
            }
        } else {
            LogUtils.log(
                "PrinterProfileManagerClass",
                Throwable().stackTrace[0].lineNumber,
                "IP address is null or empty"
            )
            return null
        }
    }

    internal suspend fun findLOS(localDeviceEntity: LocalDeviceEntity): LevelOfServiceModel? {
        with(localDeviceEntity) {
            LogUtils.log(
                "PrinterProfileManagerClass",
                Throwable().stackTrace[0].lineNumber,
                "Initiated Find LOS for IpAddress-> $printerFriendlyName"
            )
            // Copied into a local so the null check smart-casts; a mutable property of another
            // object cannot be smart-cast inside the lambda.
            val sysObjectId = sysObjectId
            return if (!sysObjectId.isNullOrEmpty()) {
                // LosResultListener receives the entity, this manager and the continuation, and
                // decides when and with what model the caller resumes.
                suspendCancellableCoroutine { continuation ->
                    val levelOfServiceUtil = LevelOfServiceUtil(
                        context,
                        LosResultListener(localDeviceEntity, this@PrinterProfileManager, continuation),
                        sysObjectId,
                        sysDesc
                    )
                    levelOfServiceUtil.getPrinterDetailsBasedOnLOS()
                }
            } else {
                LogUtils.logError(
                    "PrinterProfileManagerClass",
                    Throwable().stackTrace[0].lineNumber,
                    "SysObjectId for device $printerFriendlyName is null or empty"
                )
                // The non-local return exits findLOS from inside the with block with null, so a
                // device without a sysObjectId gets no LOS lookup.
                return null
            }
        }
    }

    /**
     * End of the state check started from onLosGetSuccess or onLosGetFailure; the result is
     * forwarded only when the IP still maps to a registered entity.
     */
    override fun onPrinterStateResult(ipAddress: String, printerState: PrinterState) {
        val localDeviceEntity = getLocalDeviceEntity(ipAddress)
        LogUtils.log(
            "PrinterProfileManagerClass",
            Throwable().stackTrace[0].lineNumber,
            "\n IpAddress: ${localDeviceEntity.ipAddress} " + "\n \n SysObjectId: ${localDeviceEntity.sysObjectId} " + "\n SysDesc: ${localDeviceEntity.sysDesc} " + "\n SerialNumber: ${localDeviceEntity.serialNumber} "
        )
        if (localDeviceEntity.ipAddress?.isNotEmpty() == true) {
            printerProfileManager.printerProfileResult(printerState, workFlowType, localDeviceEntity)
        }
    }

    internal fun getPrinterDetails(ipAddress: String, levelOfServiceClass: String) {
        LogUtils.log(
            "PrinterProfileManagerClass",
            Throwable().stackTrace[0].lineNumber,
            "Get Printer Details for IpAddress-> $ipAddress"
        )
        // This manager is the listener, so the reply arrives in onLosGetSuccess or onLosGetFailure
        // with this request code and the IP at index 1 of the varargs.
        val printerDetailsManager = PrinterDetailsManager(
            "printer_details_request_code", ipAddress, levelOfServiceClass, this
        )
        val entity = getLocalDeviceEntity(ipAddress)
        // The token is built from the stored context and the registered entity; an unregistered IP
        // passes a blank entity.
        val token = LOSManager.getToken(context, null, entity, levelOfServiceClass)
        printerDetailsManager.getPrinterDetails(token, true)
    }

    /**
     * Never returns null: a miss yields a new blank LocalDeviceEntity, so writes to it are
     * discarded and callers test its ipAddress to tell a miss from a hit.
     */
    internal fun getLocalDeviceEntity(ipAddress: String): LocalDeviceEntity {
        return synchronized(localDeviceEntities) {
            localDeviceEntities.firstOrNull { it.ipAddress == ipAddress }
        } ?: LocalDeviceEntity()
    }

    override fun onLosGetSuccess(requestCode: String, vararg details: Any?) {
        // Expected shape: index 0 a PrinterDetailsModel, index 1 the device IP as a String;
        // anything shorter or differently typed is ignored.
        if (details.size > 1 && details[1] is String) {
            val ipAddress = details[1] as String
            val entity = getLocalDeviceEntity(ipAddress)
            if (entity.ipAddress?.isEmpty() == true) {
                return
            }
            val printerDetailsModel = details[0] as? PrinterDetailsModel
            // Friendly name and location are copied only when index 0 really is a
            // PrinterDetailsModel; otherwise existing values stay.
            printerDetailsModel?.let {
                entity.printerFriendlyName = it.friendlyPrinterName
                entity.address1 = it.friendlyPrinterLocation
            }
            val model = entity.levelOfServiceModel
            // Without a levelOfServiceModel on the entity nothing is reported for this device.
            model?.run {
                val isLosAPrinter = LevelOfServiceUtil.isLosAPrinter(model)
                val isLosXPrinter = LevelOfServiceUtil.isLosXPrinter(model)
                // LOS A and X printers go through a state query whose answer arrives in
                // onPrinterStateResult; every other class is reported ready straight away.
                if (isLosAPrinter || isLosXPrinter) {
                    val printerStateManager = PrinterStateManager(this@PrinterProfileManager, ipAddress)
                    printerStateManager.getPrinterStates(entity, printerClass)
                } else {
                    printerProfileManager.printerProfileResult(
                        PrinterState.PRINTER_READY_TO_USE_STATE, workFlowType, entity
                    )
                }
            }
        }
    }

    override fun onLosGetFailure(requestCode: String, vararg obj: Any?) {
        if (obj.size > 1) {
            if (obj[1] is String) {
                val ipAddress = obj[1] as String
                val entity = getLocalDeviceEntity(ipAddress)
                // An Int at index 0 marks an error reply; the friendly name then falls back to the
                // entity's name, else the LOS display name, else an empty string.
                if (obj[0] is Int) {
                    entity.printerFriendlyName = if (!TextUtils.isEmpty(entity.name)) entity.name else {
                        entity.levelOfServiceModel?.displayName ?: ""
                    }
                }
                if (!TextUtils.isEmpty(entity.ipAddress)) {
                    // printerClass from the LOS model tells PrinterStateManager which state query
                    // to run; without it no result is reported for this device.
                    val trayManager = entity.levelOfServiceModel?.printerClass
                    if (trayManager != null) {
                        val printerStateManager = PrinterStateManager(this@PrinterProfileManager, ipAddress)
                        printerStateManager.getPrinterStates(entity, trayManager)
                    } else {
                        LogUtils.log(
                            "PrinterProfileManagerClass",
                            Throwable().stackTrace[0].lineNumber,
                            "LevelOfService is null or empty."
                        )
                    }
                }
            }
        } else {
            LogUtils.log(
                "PrinterProfileManagerClass",
                Throwable().stackTrace[0].lineNumber,
                "Object is null or object size not greater than 1: Object: $obj"
            )
        }
    }

    /**
     * This class never issues LOS set requests, so both set callbacks stay empty.
     */
    override fun onLosSetFailure(requestCode: String, vararg objects: Any?) {
        //No implementation needed
    }

    override fun onLosSetSuccess(requestCode: String, vararg obj: Any?) {
        //No implementation needed
    }
}
