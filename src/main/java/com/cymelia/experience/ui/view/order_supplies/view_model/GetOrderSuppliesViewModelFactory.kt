/*
 * Lets ViewModelProvider create OrderSuppliesDetailsViewModel with a device and a supplier helper,
 * arguments the provider cannot pass by itself. A request for any other class throws
 * IllegalArgumentException.
 */
package com.cymelia.experience.ui.view.order_supplies.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cymelia.experience.utils.SupplierManagementHelper
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

class GetOrderSuppliesViewModelFactory(
    private val localDeviceEntity: LocalDeviceEntity,
    private val supplierManagementHelper: SupplierManagementHelper
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OrderSuppliesDetailsViewModel::class.java)) {
            // Here the device comes before the helper, the reverse of the order used by the
            // choose-supplier factory.
            return OrderSuppliesDetailsViewModel(localDeviceEntity, supplierManagementHelper) as T
        }
        throw IllegalArgumentException("Unknown Class Name")
    }
}
