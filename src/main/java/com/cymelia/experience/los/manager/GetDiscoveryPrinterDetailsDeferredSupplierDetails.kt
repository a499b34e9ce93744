/*
 * Fetches order supplies data for the receiver's serial number through a
 * DiscoverySupplierDataHelper bound to this manager.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.discovery.DiscoverySupplierDataHelper
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel

internal suspend fun BatchOperationManager.getDiscoveryPrinterDetailsDeferredSupplierDetails(doesLuiSupportsOrderSupplies: Boolean) : OrderSuppliesModel {
    val supplierDataHelper = DiscoverySupplierDataHelper(context, ipAddress, this@getDiscoveryPrinterDetailsDeferredSupplierDetails, "supplier_data_request_batch")
    // The !! turns a null result into a NullPointerException, which
    // getDiscoveryPrinterDetailsDeferredResult reports as a failed Result.
    return supplierDataHelper.fetchSupplierAsync(serialNo, doesLuiSupportsOrderSupplies, null)!!
}
