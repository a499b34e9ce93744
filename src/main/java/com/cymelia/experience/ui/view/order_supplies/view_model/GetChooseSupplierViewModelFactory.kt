/*
 * Builds ChooseSupplierDetailsViewModel from a supplier helper and a device, since
 * ViewModelProvider cannot pass constructor arguments by itself. A request for any other class
 * throws IllegalArgumentException.
 */
package com.cymelia.experience.ui.view.order_supplies.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cymelia.experience.utils.SupplierManagementHelper
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

class GetChooseSupplierViewModelFactory(
    private val supplierManagementHelper: SupplierManagementHelper,
    private val localDeviceEntity: LocalDeviceEntity
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself. The unchecked cast
        // to T depends on this check.
        if (modelClass.isAssignableFrom(ChooseSupplierDetailsViewModel::class.java)) {
            return ChooseSupplierDetailsViewModel(
                supplierManagementHelper,
                localDeviceEntity
            ) as T
        }
        throw IllegalArgumentException("Unknown Class Name")
    }
}
