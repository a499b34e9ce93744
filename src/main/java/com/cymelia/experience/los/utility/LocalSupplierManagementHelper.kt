/*
 * Reads and writes locally stored supplier data for a device serial number through
 * SupplierManagementDBRepositoryImpl, creating a new repository instance for each operation. The
 * suspend fetch runs three lookups concurrently and merges them into one OrderSuppliesModel
 * wrapped in a Result. The lookups are the primary supplier, the retail supplier details keyed by
 * plan and time-zone offset, and the order history. Every write except clearOrderSupplies reports
 * to the injected OIDResultListener with the constructor's request code and status 200. Removal
 * and clearing block the calling thread while the database work runs on the IO dispatcher.
 */
package com.cymelia.experience.los.utility

import android.content.Context
import android.util.Log
import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.order_supplies.view_model.SuppliesType
import com.cymelia.printerdb.database.SupplierManagementDBRepositoryImpl
import com.cymelia.printerdb.database.entity.SuppliesOrderHistoryEntity
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

/**
 * supplierDataRequestCode is not interpreted here; it is only echoed back in each listener success
 * callback.
 */
class LocalSupplierManagementHelper(
    val context: Context,
    private val oidResultListener : OIDResultListener,
    private val supplierDataRequestCode : String
) {
    private val TAG = "LOCAL_SUPPLIER_MANAGEMENT_HELPER"

    suspend fun fetchSupplierAsync(serialNo: String?, suppliesPlan: Int?): Result<OrderSuppliesModel> = coroutineScope {
        return@coroutineScope try {
            // A null serial number yields a failure result before any repository is created or
            // queried.
            if (serialNo == null) {
                return@coroutineScope Result.failure(IllegalArgumentException("Serial number cannot be null"))
            }

            val supplierData = async { SupplierManagementDBRepositoryImpl(context).getSupplier(serialNo) }
            val xeroxRetailSupplierDeferred = async {
                LogUtils.log(
                    TAG, Throwable().stackTrace[0].lineNumber,
                    "Supplies Plan: ${getSuppliesPlan(suppliesPlan)} & Decimal: ${getTimeZoneDecimalValue()}"
                )
                // The plan is normalised first, so an unrecognised plan queries with -1, and the
                // offset is passed as fractional hours.
                SupplierManagementDBRepositoryImpl(context).getXeroxRetailSupplierDetails(getSuppliesPlan(suppliesPlan), getTimeZoneDecimalValue())
            }
            val supplierHistoryDeferred = async { SupplierManagementDBRepositoryImpl(context).getSuppliesOrderHistory(serialNo) }

            // Wait for all fetches to complete
            awaitAll(supplierData, xeroxRetailSupplierDeferred, supplierHistoryDeferred)

            val primarySupplier = supplierData.await()
            val xeroxRetailSupplier = xeroxRetailSupplierDeferred.await()
            val supplierHistory = supplierHistoryDeferred.await()

            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Xerox Retail Supplier Details Fetched From Local: $xeroxRetailSupplier")
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Primary Supplier Details Fetched From Local: $primarySupplier")
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Notes & Last Ordered Date Fetched From Local: $supplierHistory")

            // Combine data into one model and return success
            Result.success(
                OrderSuppliesModel(
                    primarySupplierEntity = primarySupplier,
                    xeroxRetailSupplierEntity = xeroxRetailSupplier,
                    suppliesOrderHistoryEntityList = supplierHistory?.toMutableList()
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Passes the plan through only when it equals the integer form of one of the four SuppliesType
     * values; a null or any other value becomes -1.
     */
    private fun getSuppliesPlan(suppliesPlan : Int?): Int {
        var planType = -1
        if (suppliesPlan == null){
            return planType
        }
        when (suppliesPlan) {
            Integer.parseInt(SuppliesType.SOLD.suppliesPlanValue) -> {
                planType=suppliesPlan
            }
            Integer.parseInt(SuppliesType.LEARNING.suppliesPlanValue) -> {
                planType=suppliesPlan
            }
            Integer.parseInt(SuppliesType.METERED.suppliesPlanValue) -> {
                planType=suppliesPlan
            }
            Integer.parseInt(SuppliesType.PAGE_PACK.suppliesPlanValue) -> {
                planType=suppliesPlan
            }
        }
        return planType
    }

    private fun getTimeZoneDecimalValue() : Double{
        // rawOffset ignores daylight saving, so the result is the zone's standard offset, e.g.
        // 19,800,000 ms / 3,600,000 = 5.5 hours.
        val offset = TimeZone.getDefault().rawOffset // in ms
        return (offset.toDouble() / (1000 * 60 * 60))
    }

    fun addSupplier(orderSuppliesModel: OrderSuppliesModel) {
        // With no primary supplier entity nothing is stored and the listener is not called.
        orderSuppliesModel.primarySupplierEntity?.let { supplier ->
            SupplierManagementDBRepositoryImpl(context).addSupplier(supplier)
            oidResultListener.onSetOIDSuccess(supplierDataRequestCode, 200)
            Log.d(TAG, "Added Supplier Data")
        }
    }

    /**
     * Runs on the caller's thread, and the four spare data columns are always written as null.
     */
    fun addSuppliesData(serialNo: String?, notes: String?, lastOrderedDate: String) {
        val suppliesData = SuppliesOrderHistoryEntity(serialNo = serialNo,
            notes = notes, lastOrderDate = lastOrderedDate, data1 = null, data2 = null, data3 = null, data4 = null)
        SupplierManagementDBRepositoryImpl(context).addSuppliesOrder(suppliesData)
        oidResultListener.onSetOIDSuccess(supplierDataRequestCode, 200)
        Log.d(TAG, "Added Supplies Data like lastOderDate & Notes.")
    }

    // Remove supplier data by serialNo
    fun removeSupplier(serialNo: String?) {
        // A null serial number skips both the delete and the listener callback.
        serialNo?.let {
            // Run blocking on the IO dispatcher for the database operation
            runBlocking(Dispatchers.IO) {
                SupplierManagementDBRepositoryImpl(context).deleteSupplier(it)
                // The callback is invoked from the IO dispatcher thread inside runBlocking, after
                // the delete call returns.
                oidResultListener.onSetOIDSuccess(supplierDataRequestCode, 200)
                Log.d(TAG, "Removed Supplies Details.")
            }
        }
    }

    /**
     * Unlike the other writes, this delete sends no listener notification.
     */
    fun clearOrderSupplies(serialNo: String) {
        runBlocking(Dispatchers.IO) {
            SupplierManagementDBRepositoryImpl(context).deleteSuppliesOrderHistoryBasedOnDeviceId(
                serialNo = serialNo
            )
        }
    }
}
