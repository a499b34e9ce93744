/*
 * Implements the supplier-data operations of OrderSuppliesDataHelperAbstract by handing each one
 * to a new LocalSupplierManagementHelper, built from the same context, listener and request code.
 * Fetching runs in a coroutine on the IO dispatcher and reports its outcome through the listener
 * under supplierDataRequestCode. The add and remove calls are made directly on the caller's
 * thread.
 */
package com.cymelia.experience.los.utility.sedonaready

import android.content.Context
import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.interfaces.OrderSuppliesDataHelperAbstract
import com.cymelia.experience.los.utility.LocalSupplierManagementHelper
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SedonaSupplierDataHelper(
    private val context: Context,
    private val ipAddress: String,
    private val oidResultListener: OIDResultListener,
    private val supplierDataRequestCode: String
): OrderSuppliesDataHelperAbstract() {
    private val TAG = "SEDONA_SUPPLIER_DATA_HELPER"

    override fun getSupplierData(
        serialNo: String?,
        getDataFromLUI: Boolean,
        suppliesPlan: Int?
    ) {
        // The scope is created per call and not kept, so the launched job cannot be cancelled from
        // this class, and listener callbacks run on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            val result =
                LocalSupplierManagementHelper(context, oidResultListener, supplierDataRequestCode).fetchSupplierAsync(serialNo, suppliesPlan)
            // A Result is either a success or a failure, so exactly one of the two callbacks fires
            // per fetch.
            if(result.isSuccess) {
                val orderSuppliesModel = result.getOrNull() as OrderSuppliesModel
                oidResultListener.onGetOIDSuccess(supplierDataRequestCode, orderSuppliesModel)
            }
            // Every failure is reported with the code 404, whatever the exception was.
            if(result.exceptionOrNull() != null) {
                oidResultListener.onGetOIDFailure(supplierDataRequestCode, 404)
            }
        }
    }

    override fun addSupplierDetails(
        orderSuppliesModel: OrderSuppliesModel,
        addSupplierDetailsToLUI: Boolean,
        adminPassword: String?
    ) {
        LocalSupplierManagementHelper(context, oidResultListener, supplierDataRequestCode).addSupplier(orderSuppliesModel)
    }

    override fun addSuppliesDetails(
        lastOrderedDate: String,
        notes: String?,
        serialNo: String,
        addSuppliesDetailsToLUI: Boolean,
        adminPassword: String?
    ) {
        // The arguments are reordered here, with serialNo first and lastOrderedDate last, to match
        // addSuppliesData's parameter order.
        LocalSupplierManagementHelper(context, oidResultListener, supplierDataRequestCode).addSuppliesData(serialNo, notes, lastOrderedDate)
    }

    override fun removeSupplierData(
        serialNo: String?,
        orderSuppliesModel: OrderSuppliesModel?,
        removeSupplierFromLUI: Boolean,
        adminPassword: String?
    ) {
        LocalSupplierManagementHelper(context, oidResultListener, supplierDataRequestCode).removeSupplier(serialNo)
    }
}
