/*
 * Fetches supply-ordering data for the manager's printer, passing its serial number and the
 * doesLuiSupportsOrderSupplies flag given at construction; a null result from the helper throws
 * NullPointerException.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWaveSupplierDataHelper
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel

class PrinterSupplierDetailsLoader(
    private val manager: BatchOperationManager,
    private val doesLuiSupportsOrderSupplies: Boolean
) {
    suspend fun load(): OrderSuppliesModel {
        val helper = NextWaveSupplierDataHelper(manager.context, manager.ipAddress, manager, "supplier_data_request_batch")
        return helper.fetchSupplierAsync(manager.serialNo, doesLuiSupportsOrderSupplies, null)!!
    }
}
