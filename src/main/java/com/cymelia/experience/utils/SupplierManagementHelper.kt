/*
 * Gathers one printer's order-supplier data from two sources, the app's local store (EASY_ASSIST)
 * and the printer itself (PRINTER), and decides whether an admin must choose between them or
 * whether one side should be copied to the other. Requests go out through LOSManager with a string
 * tag, and the results come back through the DeviceResponseListener callbacks. Those callbacks
 * route each result by its tag, store the model, set the "has data" flags and complete the
 * deferred that fetchData is waiting on. Construction starts an SNMP read of the supplies plan,
 * which later getSupplierDetails calls pass along. shouldShowChooseSupplierScreen reads flags set
 * by the callbacks, so before fetchData's result fires those flags may still be false.
 */
package com.cymelia.experience.utils

import android.content.Context

import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.utils.XeroxRetailSupplierUtil
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

import java.net.HttpURLConnection

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SupplierManagementHelper(val context: Context, val localDeviceEntity: LocalDeviceEntity) :
    DeviceResponseListener {

    val TAG = "SUPPLIER_MANAGEMENT_WORKFLOW_HELPER"
    /**
     * Set only in the callbacks. A remote success makes it true. Any failure, local or remote,
     * makes it true unless the error code is 404, and a missing error code counts as 404.
     */
    private var _isGetSupplierApiSupported = false
    /**
     * This flag and the next are only ever set to true and are never reset, so they stay true
     * across repeated fetchData calls.
     */
    private var _hasSupplierDataFromLocal = false
    private var _hasSupplierDataFromPrinter = false
    /**
     * This field and the next hold the latest model from a successful callback; a failure leaves
     * the previous value in place.
     */
    private var _supplierDataFromPrinterLui: OrderSuppliesModel? = null
    private var _supplierDataFromLocalDb: OrderSuppliesModel? = null
    /**
     * Stays null until the SNMP coroutine started in init finishes. Any fetchSupplierDetails call
     * made before then passes a null plan.
     */
    private var suppliesPlan: String? = null // From Printer
    /**
     * fetchData replaces both deferreds on each call. The callbacks complete whichever instances
     * are current when they run.
     */
    private var localSupplierDataReceived = CompletableDeferred<Unit>()
    private var remoteSupplierDataReceived = CompletableDeferred<Unit>()

    /**
     * Used both as the OID sent in the SNMP request and as the key read back from the response
     * map.
     */
    private val TARGET_ORDER_SUPPLIES_PLAN_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.43"
    /**
     * Target label for the SNMP request. The success listener resumes only when the reported
     * target equals this label.
     */
    val TARGET_SUPPLIES_PLAN = "TARGET_SUPPLIES_PLAN"

    private val isGetSupplierApiWorked: Boolean
        get() = _isGetSupplierApiSupported

    val supplierDataFromLocalDb: OrderSuppliesModel?
        get() = _supplierDataFromLocalDb

    val supplierDataFromPrinterLui: OrderSuppliesModel?
        get() = _supplierDataFromPrinterLui

    init {

        // Update the local Xerox supplier with delta changes from remote
        val xeroxRetailSupplierUtil = XeroxRetailSupplierUtil(context)
        // Runs synchronously on the constructing thread, before the supplies-plan coroutine is
        // launched.
        xeroxRetailSupplierUtil.updateXeroxSupplierInLocalWithDeltaChangesFromRemote()

        // The launched job is not stored, so nothing waits for it or cancels it, and fetchData can
        // run before suppliesPlan is set.
        CoroutineScope(Dispatchers.IO).launch {
            fetchSuppliesPlan()
        }
    }

    /**
     * fetch only once from printer and store it in the global variable
     */
    private suspend fun fetchSuppliesPlan() {
        // Turns the callback-based SnmpGetExecutor into a suspending call that yields the response
        // map.
        val snmpGetData = withContext(Dispatchers.IO) {
            suspendCoroutine<Map<String, String>> { continuation ->
                val snmpGetExecutor =
                    SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
                        override fun onGetSNMPRequestSuccess(
                            snmpRequestTarget: String?,
                            responseList: MutableMap<String, String>?
                        ) {
                            // A success reported for any other target does not resume the
                            // continuation. A null response list resumes with an empty map.
                            if (snmpRequestTarget == TARGET_SUPPLIES_PLAN) {
                                continuation.resume(responseList ?: emptyMap())
                            }
                        }

                        override fun onGetSNMPRequestFailed(
                            snmpRequestTarget: String?,
                            errorCode: Int
                        ) {
                            LogUtils.log(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "Failed to fetch supplies plan - Failed"
                            )
                            // Resuming with an empty map makes the lookup below yield a null plan,
                            // the same as a missing key.
                            continuation.resume(emptyMap())

                        }
                    })
                snmpGetExecutor.execute(
                    TARGET_SUPPLIES_PLAN,
                    localDeviceEntity.ipAddress,
                    TARGET_ORDER_SUPPLIES_PLAN_OID
                )
            }
        }

        // If the OID key is absent, suppliesPlan stays null.
        suppliesPlan = snmpGetData[TARGET_ORDER_SUPPLIES_PLAN_OID]
        // toIntOrNull logs null for a plan that is not numeric, for example "abc".
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Supplies Plan fetched: ${suppliesPlan?.toIntOrNull()}"
        )
    }

    /**
     * Issues the local and remote supplier requests in parallel. It calls result only after the
     * callbacks have completed both deferreds.
     */
    fun fetchData(result: (Boolean) -> Unit) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Fetch Data Test")
        // The deferreds are assigned before launching so that callbacks from this round complete
        // these same instances.
        val localReceived = CompletableDeferred<Unit>().also { localSupplierDataReceived = it }
        val remoteReceived = CompletableDeferred<Unit>().also { remoteSupplierDataReceived = it }
        CoroutineScope(Dispatchers.IO).launch {

            // Run fetch tasks concurrently
            val fetchTasks = listOf(
                async { fetchSupplierDetails(SupplierDataSource.EASY_ASSIST) },
                async {
                    // When remote data is disabled, no remote request is made and no remote
                    // callback will arrive. The remote deferred is therefore completed here so the
                    // await below cannot block on it.
                    if (isRemoteOrderSuppliesIsEnabled) {
                        fetchSupplierDetails(SupplierDataSource.PRINTER)
                    } else {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Remote Order Supplies not enabled"
                        )
                        remoteReceived.complete(Unit)
                    }
                }
            )

            // Wait for all async tasks to complete
            fetchTasks.awaitAll()
            // The async tasks only issue requests; the data arrives through onGetSuccess and
            // onGetFailure, which complete these deferreds. If no callback arrives for a tag, this
            // coroutine keeps waiting.
            localReceived.await()
            remoteReceived.await()

            // Always reports true. It does not say whether either source delivered data. The
            // callback runs on an IO thread.
            result(true) // All tasks are completed

            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Order supplier data (local & LUI) fetch completed"
            )

        }
    }

    /**
     * Recomputed and logged on every read. For example, serviceType "B" gives false without
     * consulting FeatureConfiguration. For "A" or "X", printerClass must be non-null, because !!
     * throws otherwise.
     */
    val isRemoteOrderSuppliesIsEnabled: Boolean
        get() {
            val serviceType = localDeviceEntity.levelOfServiceModel.serviceType
            val printerClass = localDeviceEntity.levelOfServiceModel.printerClass
            val isOrderSuppliesRemoteDataVisible = serviceType == "A" || serviceType == "X"
            val isEnabled = if (isOrderSuppliesRemoteDataVisible) {
                FeatureConfiguration.checkFromWhereSupplierDataShouldBeFetched(printerClass!!)
            } else {
                false
            }
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                if (isEnabled) "Remote Order Supplies Enabled, Printer class: $printerClass"
                else "Remote Order Supplies Not Enabled, Printer class: $printerClass"
            )
            return isEnabled
        }

    /**
     * isGetSupplierApiWorked only becomes true through a callback, so this returns false until a
     * remote response or a non-404 failure has been received.
     */
    fun doesFirmwareSupportsRemoteSupplierData(): Boolean {
        // Check whether feature is supported and get supplier api is worked or not.
        val resultVal = isRemoteOrderSuppliesIsEnabled && isGetSupplierApiWorked
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            if (resultVal) "Firmware supports Order Supplies" else "Firmware doesn't support Order Supplies"
        )
        return resultVal
    }

    private val isBothDataFromPrinterAndAppAreEqual: Boolean
        get() {
            val isDataAreEqual = isLocalSupplierDataEqualToPrinterSupplierData()
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "LocalSupplierData ${if (isDataAreEqual) "Is Equal To" else "Not Equal To"} PrinterSupplierData"
            )
            return isDataAreEqual
        }

    /**
     * False if either primary supplier entity is null. Otherwise all four contact fields must
     * match and the latest order entries must align.
     */
    private fun isLocalSupplierDataEqualToPrinterSupplierData(): Boolean {
        val localPrimarySupplierEntity = _supplierDataFromLocalDb?.primarySupplierEntity
        val printerPrimarySupplierEntity = _supplierDataFromPrinterLui?.primarySupplierEntity
        return (localPrimarySupplierEntity != null && printerPrimarySupplierEntity != null
            && localPrimarySupplierEntity.primarySupplierName.equals(printerPrimarySupplierEntity.primarySupplierName)
            && localPrimarySupplierEntity.primaryContactInfo.equals(printerPrimarySupplierEntity.primaryContactInfo)
            && localPrimarySupplierEntity.primaryPhoneNumber.equals(printerPrimarySupplierEntity.primaryPhoneNumber)
            && localPrimarySupplierEntity.primaryWebsiteUrl.equals(printerPrimarySupplierEntity.primaryWebsiteUrl)
            && isPrinterAndLocalOrderSuppliesDataAligned())
    }

    /**
     * Compares only the last entry of each order history. A missing list or entry counts as empty
     * strings, so local with no history and printer with no history are aligned.
     */
    private fun isPrinterAndLocalOrderSuppliesDataAligned(): Boolean {
        val localLatestOrderSupplies = _supplierDataFromLocalDb?.suppliesOrderHistoryEntityList?.lastOrNull()
        val printerLatestOrderSupplies =
            _supplierDataFromPrinterLui?.suppliesOrderHistoryEntityList?.lastOrNull()

        // Example: local last date "" with notes "x", and printer with no history, gives false
        // because the notes differ.
        val areLastOrderDateAndNotesIsEqual =
            (localLatestOrderSupplies?.lastOrderDate ?: "") == (printerLatestOrderSupplies?.lastOrderDate ?: "")
            && (localLatestOrderSupplies?.notes ?: "") == (printerLatestOrderSupplies?.notes ?: "")

        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Last Ordered Date and Notes are ${if (areLastOrderDateAndNotesIsEqual) "synced" else "not synced"} between local and printer."
        )

        return areLastOrderDateAndNotesIsEqual
    }

    /**
     * The tag is chosen by the source so that onGetSuccess can route the result. The boolean tells
     * LOSManager whether to query the printer, and the plan is passed as an Int, or null if
     * missing or not numeric.
     */
    fun fetchSupplierDetails(from: SupplierDataSource) {
        val lOSManager = LOSManager(
            context,
            if (from == SupplierDataSource.PRINTER) "supplier_data_request_remote" else "supplier_data_request_local",
            localDeviceEntity.ipAddress,
            localDeviceEntity.levelOfServiceModel.printerClass,
            this
        )
        lOSManager.getSupplierDetails(
            localDeviceEntity.serialNumber,
            from == SupplierDataSource.PRINTER,
            suppliesPlan?.toIntOrNull()
        )
    }

    /**
     * Only a non-empty primary supplier name counts as data. A null model or an empty name leaves
     * the flag unchanged.
     */
    private fun checkSupplierDataExitsLocally(localSupplierData: OrderSuppliesModel?) {
        if (!localSupplierData?.primarySupplierEntity?.primarySupplierName.isNullOrEmpty()) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Easy Assist (Local Db) has Order supplier data."
            )
            _hasSupplierDataFromLocal = true
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Easy Assist (Local Db) no has Order supplier data."
            )
        }
    }

    /**
     * Same rule as the local check, applied to the printer model and flag.
     */
    private fun checkSupplierDataExitsRemotely(printerSupplierData: OrderSuppliesModel?) {
        if (!printerSupplierData?.primarySupplierEntity?.primarySupplierName.isNullOrEmpty()) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Printer has Order Supplier Data"
            )
            _hasSupplierDataFromPrinter = true
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Printer has no Order Supplier Data"
            )
        }
    }

    /**
     * The copy runs opposite to the target: to EASY_ASSIST sends the printer model, and to PRINTER
     * sends the local model. That model may be null if its source never delivered.
     */
    fun synchronizeSupplierData(to: SupplierDataSource) {
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "Push Order Supplier Data to: ${to.name} from: ${if (to == SupplierDataSource.EASY_ASSIST) SupplierDataSource.PRINTER.name else SupplierDataSource.EASY_ASSIST.name}"
        )
        val choosenSupplierData = if (to == SupplierDataSource.EASY_ASSIST) {
            _supplierDataFromPrinterLui
        } else {
            _supplierDataFromLocalDb
        }
        val lOSManagerRequest =
            LOSManager(
                context,
                if (to == SupplierDataSource.PRINTER) "supplier_data_request_remote" else "supplier_data_request_local",
                localDeviceEntity.ipAddress,
                localDeviceEntity.levelOfServiceModel.printerClass,
                this
            )
        // The outcome arrives in onSetSuccess or onSetFailure, which only log it. No stored model
        // or flag changes here.
        lOSManagerRequest.setSupplierDetails(
            null,
            choosenSupplierData,
            SecureVaultUtil.getInstance().getDevicePKey(context, localDeviceEntity.deviceID),
            to == SupplierDataSource.PRINTER
        )
    }

    /**
     * Returns true only when firmware support holds, both sources have data, the user is an admin
     * and the data differ. Every other case returns false after logging which screen applies.
     */
    fun shouldShowChooseSupplierScreen(isAdminUser: Boolean): Boolean {

        var shouldShowChooseSupplierScreen = false

        // When feature is not supported
        if (!doesFirmwareSupportsRemoteSupplierData()) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Firmware doesn't support remote supplier data"
            )
            // doesFirmwareSupportsRemoteSupplierData is false until a remote callback has set the
            // API flag, so an early call always exits here.
            return shouldShowChooseSupplierScreen
        }

        // Show Order supplies screen if data in either one source exist.
        if (_hasSupplierDataFromPrinter && _hasSupplierDataFromLocal) {

            // For admin users, check whether local and LUI data match or not
            if (isAdminUser && !isBothDataFromPrinterAndAppAreEqual) {
                LogUtils.log(
                    TAG, Throwable().stackTrace[0].lineNumber,
                    "Show screen to choose between LUI and local data"
                )
                shouldShowChooseSupplierScreen = true
            } else {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Show order supplies screen with LUI/Printer details"
                )
            }
        } else if (_hasSupplierDataFromPrinter) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Show order supplies screen with LUI/Printer details"
            )
        } else if (_hasSupplierDataFromLocal) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Show order supplies screen with local supplier data"
            )
            // For an admin with only local data, the local data is pushed to the printer and then
            // re-read. The re-read's callback updates the printer model and flag after this method
            // has already returned false.
            if (isAdminUser && isRemoteOrderSuppliesIsEnabled) {
                synchronizeSupplierData(SupplierDataSource.PRINTER)
                // Fetch supplier details from printer
                fetchSupplierDetails(SupplierDataSource.PRINTER)
            }
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Show order supplies screen with blank supplier data"
            )
        }

        return shouldShowChooseSupplierScreen
    }
    override fun onGetSuccess(tag: String?, vararg params: Any?) {
        if (tag == "supplier_data_request_local") {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Got local data")
            // The cast throws if params is empty or params[0] is not an OrderSuppliesModel. Any
            // tag other than the two request tags is ignored.
            _supplierDataFromLocalDb = params[0] as OrderSuppliesModel
            checkSupplierDataExitsLocally(_supplierDataFromLocalDb)
            localSupplierDataReceived.complete(Unit)
        } else if (tag == "supplier_data_request_remote") {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Got remote data")
            _supplierDataFromPrinterLui = params[0] as OrderSuppliesModel
            checkSupplierDataExitsRemotely(_supplierDataFromPrinterLui)
            // Any remote success marks the supplier API as working, even when the model has no
            // supplier name.
            _isGetSupplierApiSupported = true
            remoteSupplierDataReceived.complete(Unit)
        }
    }

    override fun onGetFailure(tag: String?, vararg params: Any?) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "On get failure!!")
        // Example: params [500] sets the API flag to true, while empty params or [404] set it to
        // false. This happens for local-tag failures too.
        val errorCode = if (params.isNotEmpty()) params[0] as Int else HttpURLConnection.HTTP_NOT_FOUND
        _isGetSupplierApiSupported = errorCode != HttpURLConnection.HTTP_NOT_FOUND
        // Completing on failure lets fetchData continue. Completing an already-completed deferred
        // returns false and changes nothing.
        when (tag) {
            "supplier_data_request_local" -> localSupplierDataReceived.complete(Unit)
            "supplier_data_request_remote" -> remoteSupplierDataReceived.complete(Unit)
        }
    }

    override fun onSetSuccess(tag: String?, vararg params: Any?) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "")
    }

    override fun onSetFailure(tag: String?, vararg params: Any?) {
        LogUtils.logError(
            TAG, Throwable().stackTrace[0].lineNumber,
            "Failure on settings the order supplies."
        )
    }

    companion object {
        /**
         * Takes no instance state and uses the application context from AppData. It does nothing
         * if the entity or its printerClass is null, and it only logs if the serial number is
         * null.
         */
        fun clearSupplierAndOrderHistoryFromLocal(localDeviceEntity: LocalDeviceEntity?) {
            localDeviceEntity?.let {
                it.levelOfServiceModel?.printerClass?.let { printerClass ->
                    val loSManager = LOSManager(
                        AppData.getInstance().getApplication().applicationContext,
                        "clear_all_supplier_and_order_supplies_history_based_on_printer",
                        printerClass,
                        it.ipAddress
                    )
                    val inputSerialNumber = it.serialNumber
                    if (inputSerialNumber != null) {
                        loSManager.clearSupplierAndOrderHistoryFromLocal(inputSerialNumber)
                    } else {
                        LogUtils.log(
                            "OrderHistoryTag", Throwable().stackTrace[0].lineNumber,
                            "Serial Number not available."
                        )
                    }
                }
            }
        }
    }
}
