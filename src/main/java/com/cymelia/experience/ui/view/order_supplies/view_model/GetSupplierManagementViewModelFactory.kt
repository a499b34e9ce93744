/*
 * Builds a SupplierManagementViewModel from the device entity and helper passed to the
 * constructor, so the view model can receive those arguments despite having no default
 * constructor.
 */
package com.cymelia.experience.ui.view.order_supplies.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cymelia.experience.utils.SupplierManagementHelper
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

class GetSupplierManagementViewModelFactory(private val localDeviceEntity: LocalDeviceEntity, private val supplierManagementHelper: SupplierManagementHelper) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Rejects any requested class that SupplierManagementViewModel cannot be assigned to, so
        // the unchecked cast below only runs for a compatible type.
        if (!modelClass.isAssignableFrom(SupplierManagementViewModel::class.java)) {
            throw IllegalArgumentException("Unknown Class Name")
        }
        return SupplierManagementViewModel(localDeviceEntity, supplierManagementHelper) as T
    }

}
