/*
 * Routes supplier and supplies-order reads and writes either to the device at ipAddress over REST
 * or to local storage, choosing per call from a caller flag and isNetworkConnected(). Each call
 * builds a fresh DiscoverySupplierManagementRestCallManager or LocalSupplierManagementHelper,
 * handing it the same listener and request code. getSupplierData, addSupplierDetails and
 * removeSupplierData block the calling thread with runBlocking on Dispatchers.IO until the chosen
 * path finishes. addSuppliesDetails runs on the caller's thread without that wrapper.
 */
package com.cymelia.experience.los.utility.discovery

import android.content.Context

import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.interfaces.OrderSuppliesDataHelperAbstract
import com.cymelia.experience.los.utility.LocalSupplierManagementHelper
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.printerdb.database.entity.SuppliesOrderHistoryEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

/**
 * context is used only by the local helper and ipAddress only by the REST manager; every helper
 * built here is given oidResultListener and supplierDataRequestCode.
 */
class DiscoverySupplierDataHelper(
    val context: Context,
    val ipAddress: String,
    val oidResultListener: OIDResultListener,
    val supplierDataRequestCode: String
) : OrderSuppliesDataHelperAbstract() {
    private val TAG = "DISCOVERY_SUPPLIER_DATA_HELPER"

    /**
     * Reports the outcome itself: success carries the fetched model and failure carries the code
     * 404, both tagged with supplierDataRequestCode.
     */
    override fun getSupplierData(
        serialNo: String?,
        getDataFromLUI: Boolean,
        suppliesPlan: Int?
    ) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Get Supplier data Get from LUI: $getDataFromLUI"
        )
        // The calling thread waits here, so the listener has been called before this method
        // returns.
        runBlocking(Dispatchers.IO) {
            val supplierList =
                fetchSupplierAsync(serialNo, getDataFromLUI, suppliesPlan)
            if (supplierList != null) {
                oidResultListener.onGetOIDSuccess(supplierDataRequestCode, supplierList)
            } else {
                LogUtils.logError(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Get Supplier Data Failed"
                )
                // 404 is sent for every null result, so a failed lookup and a thrown exception
                // reach the listener the same way.
                oidResultListener.onGetOIDFailure(supplierDataRequestCode, 404)
            }
        }
    }

    // Returns null when the lookup fails or throws.
    suspend fun fetchSupplierAsync(
        serialNo: String?,
        getDataFromLUI: Boolean,
        suppliesPlan: Int?
    ): OrderSuppliesModel? = coroutineScope {
        try {
            // REST is used only when the flag is true and a network is connected. A true flag
            // while offline falls back to local data without telling the caller. Failed results
            // from either helper become null through getOrNull.
            if (getDataFromLUI && isNetworkConnected()) {
                DiscoverySupplierManagementRestCallManager(
                    serialNo,
                    ipAddress,
                    this@DiscoverySupplierDataHelper.oidResultListener,
                    this@DiscoverySupplierDataHelper.supplierDataRequestCode,
                    null,
                    null
                ).getSupplierDetails().getOrNull()
            } else {
                LocalSupplierManagementHelper(
                    context = context,
                    oidResultListener = this@DiscoverySupplierDataHelper.oidResultListener,
                    supplierDataRequestCode = this@DiscoverySupplierDataHelper.supplierDataRequestCode
                ).fetchSupplierAsync(serialNo, suppliesPlan).getOrNull()
            }
        } catch (e: Exception) {
            // Catching Exception also catches coroutine cancellation, so a cancelled fetch yields
            // null as well.
            return@coroutineScope null
        }
    }


    /**
     * Nothing is returned to the caller; this method makes no listener call of its own, and the
     * chosen helper is handed the listener and request code.
     */
    override fun addSupplierDetails(
        orderSuppliesModel: OrderSuppliesModel,
        addSupplierDetailsToLUI: Boolean,
        adminPassword: String?
    ) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Add Supplier Data. Add Supplier data to LUI: $addSupplierDetailsToLUI"
        )

        runBlocking(Dispatchers.IO) {
            if (addSupplierDetailsToLUI && isNetworkConnected()) {
                // The REST target serial comes from the model's primary supplier. It is null when
                // that entity is absent.
                val serialNo =
                    orderSuppliesModel.primarySupplierEntity?.serialNumber
                DiscoverySupplierManagementRestCallManager(
                    serialNo,
                    ipAddress,
                    this@DiscoverySupplierDataHelper.oidResultListener,
                    this@DiscoverySupplierDataHelper.supplierDataRequestCode,
                    null,
                    adminPassword
                ).setSupplierDetails(orderSuppliesModel)
            } else {
                LocalSupplierManagementHelper(
                    context = context,
                    oidResultListener = this@DiscoverySupplierDataHelper.oidResultListener,
                    supplierDataRequestCode = this@DiscoverySupplierDataHelper.supplierDataRequestCode
                ).addSupplier(orderSuppliesModel)
            }
        }
    }

    /**
     * Unlike its siblings, this method is not wrapped in runBlocking, so the helper calls run
     * directly on the caller's thread.
     */
    override fun addSuppliesDetails(
        lastOrderedDate: String,
        notes: String?,
        serialNo: String,
        addSuppliesDetailsToLUI: Boolean,
        adminPassword: String?
    ) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Add Order Supplies Data. Add Order Supplies data to LUI: $addSuppliesDetailsToLUI"
        )

        if (addSuppliesDetailsToLUI && isNetworkConnected()) {
            // The REST path sends a single history entry with id 0, carrying only notes and
            // lastOrderedDate. For example, notes "toner" and date D give a one-element list
            // [entry(0, null, "toner", D, …)].
            val suppliesHistory = SuppliesOrderHistoryEntity(
                0,
                null,
                notes,
                lastOrderedDate,
                null,
                null,
                null,
                null
            )

            val orderSuppliesModel = OrderSuppliesModel()

            val historyList = mutableListOf<SuppliesOrderHistoryEntity>()
            historyList.add(suppliesHistory)

            // The first two model fields are left null, so only the history list is filled in the
            // payload.
            val mergedOrderSupplyModelList = OrderSuppliesModel(
                null,
                null,
                historyList
            )

            // The serial passed to the REST manager is null. The serialNo parameter is used only
            // on the local path.
            DiscoverySupplierManagementRestCallManager(
                null,
                ipAddress,
                this@DiscoverySupplierDataHelper.oidResultListener,
                this@DiscoverySupplierDataHelper.supplierDataRequestCode,
                null,
                adminPassword
            ).setSuppliesDetails(mergedOrderSupplyModelList)

            orderSuppliesModel.suppliesOrderHistoryEntityList = historyList

        } else {
            // The local path records the order against serialNo directly, without building a
            // model.
            LocalSupplierManagementHelper(
                context = context,
                oidResultListener = this@DiscoverySupplierDataHelper.oidResultListener,
                supplierDataRequestCode = this@DiscoverySupplierDataHelper.supplierDataRequestCode
            ).addSuppliesData(serialNo, notes, lastOrderedDate)
        }
    }

    /**
     * Over REST, removal is sent as a setSupplierDetails call with the given model.
     */
    override fun removeSupplierData(
        serialNo: String?,
        orderSuppliesModel: OrderSuppliesModel?,
        removeSupplierFromLUI: Boolean,
        adminPassword: String?
    ) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Remove Supplier Data. Remove Supplier data to LUI: $removeSupplierFromLUI"
        )
        runBlocking(Dispatchers.IO) {
            if (removeSupplierFromLUI && isNetworkConnected()) {
                // When orderSuppliesModel is null on the REST path, nothing is sent and there is
                // no local fallback.
                orderSuppliesModel?.let {
                    DiscoverySupplierManagementRestCallManager(
                        serialNo,
                        ipAddress,
                        this@DiscoverySupplierDataHelper.oidResultListener,
                        this@DiscoverySupplierDataHelper.supplierDataRequestCode,
                        null,
                        adminPassword
                    ).setSupplierDetails(it)
                }
            } else {
                // The local path removes by serialNo alone and ignores orderSuppliesModel.
                LocalSupplierManagementHelper(
                    context = context,
                    oidResultListener = this@DiscoverySupplierDataHelper.oidResultListener,
                    supplierDataRequestCode = this@DiscoverySupplierDataHelper.supplierDataRequestCode
                ).removeSupplier(serialNo)
            }
        }
    }
}
