/*
 * Handles a printer's supplier and supplies records by passing each operation to
 * LocalSupplierManagementHelper. Every method builds a new helper from the same context, listener
 * and request code, so no helper state carries over between calls. getSupplierData reports its
 * result through oidResultListener. fetchSupplierAsync returns the model directly to a suspending
 * caller.
 */
package com.cymelia.experience.los.utility.nextwave

import android.content.Context
import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.interfaces.OrderSuppliesDataHelperAbstract
import com.cymelia.experience.los.utility.LocalSupplierManagementHelper
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import com.cymelia.experience.ui.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class NextWaveSupplierDataHelper(
    private val context: Context,
    private val ipAddress: String,
    private val oidResultListener: OIDResultListener,
    private val supplierDataRequestCode: String
) : OrderSuppliesDataHelperAbstract() {

    private val TAG = "NEXTWAVE_SUPPLIER_DATA_HELPER"

    override fun getSupplierData(
        serialNo: String?,
        getDataFromLUI: Boolean,
        suppliesPlan: Int?
    ) {
        // The scope is not stored and runs on Dispatchers.IO, so the listener is called from a
        // background thread; any failure of the fetch is reported as code 404.
        CoroutineScope(Dispatchers.IO).launch {
            val localHelper = LocalSupplierManagementHelper(context, oidResultListener, supplierDataRequestCode)

            localHelper.fetchSupplierAsync(serialNo, suppliesPlan).onSuccess { supplierData ->
                oidResultListener.onGetOIDSuccess(supplierDataRequestCode, supplierData)
            }.onFailure {
                oidResultListener.onGetOIDFailure(supplierDataRequestCode, 404)
            }
        }
    }

    /**
     * Returns the fetched model, or null when the fetch fails or throws; exceptions stay inside
     * this call and never reach the caller.
     */
    suspend fun fetchSupplierAsync(
        serialNo: String?,
        getDataFromLUI: Boolean,
        suppliesPlan: Int?
    ): OrderSuppliesModel? = coroutineScope {
        var supplierModel: OrderSuppliesModel? = null
        try {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Initiated Fetch Supplier"
            )

            val localHelper = LocalSupplierManagementHelper(context, oidResultListener, supplierDataRequestCode)
            localHelper.fetchSupplierAsync(serialNo, suppliesPlan).run {
                // A failed Result gives null; a successful one gives its value through getOrNull.
                supplierModel = if (isFailure) null else getOrNull()
            }
        } catch (ex: Exception) {
            return@coroutineScope null
        }

        supplierModel
    }

    /**
     * Add supplier
     */
    override fun addSupplierDetails(
        orderSuppliesModel: OrderSuppliesModel,
        addSupplierDetailsToLUI: Boolean,
        adminPassword: String?
    ) {
        val localHelper = LocalSupplierManagementHelper(context, oidResultListener, supplierDataRequestCode)
        // Only the model is passed to the local helper.
        localHelper.addSupplier(orderSuppliesModel)
    }

    override fun addSuppliesDetails(
        lastOrderedDate: String,
        notes: String?,
        serialNo: String,
        addSuppliesDetailsToLUI: Boolean,
        adminPassword: String?
    ) {
        val localHelper = LocalSupplierManagementHelper(context, oidResultListener, supplierDataRequestCode)
        // The helper takes serialNo, notes, lastOrderedDate, the reverse of this method's
        // parameter order, so keep the arguments matched by meaning when editing.
        localHelper.addSuppliesData(serialNo, notes, lastOrderedDate)
    }

    override fun removeSupplierData(
        serialNo: String?,
        orderSuppliesModel: OrderSuppliesModel?,
        removeSupplierFromLUI: Boolean,
        adminPassword: String?
    ) {
        val localHelper = LocalSupplierManagementHelper(context, oidResultListener, supplierDataRequestCode)
        // The local record is removed by serialNo alone, which may be null here.
        localHelper.removeSupplier(serialNo)
    }
}
