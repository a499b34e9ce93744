package com.cymelia.experience.interfaces

import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import com.cymelia.experience.utils.WifiUtil

/**
 * Supplier data of one printer family. Each call goes to the printer's own store (LUI) when asked
 * to and the phone is on a network, otherwise to the local store; results reach the helper's
 * OIDResultListener.
 */
abstract class OrderSuppliesDataHelperAbstract {

    abstract fun getSupplierData(serialNo: String?, getDataFromLUI: Boolean, suppliesPlan: Int?)

    abstract fun addSupplierDetails(
        orderSuppliesModel: OrderSuppliesModel,
        addSupplierDetailsToLUI: Boolean,
        adminPassword: String?
    )

    abstract fun addSuppliesDetails(
        lastOrderedDate: String,
        notes: String?,
        serialNo: String,
        addSuppliesDetailsToLUI: Boolean,
        adminPassword: String?
    )

    abstract fun removeSupplierData(
        serialNo: String?,
        orderSuppliesModel: OrderSuppliesModel?,
        removeSupplierFromLUI: Boolean,
        adminPassword: String?
    )

    protected fun isNetworkConnected(): Boolean = WifiUtil.getInstance().isNetworkAvailable
}
