package com.cymelia.experience.ui.view.order_supplies.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cymelia.printerdb.database.entity.LocalDeviceEntity

class OrderSuppliesBuyFromViewModelFactory(
    private val localDeviceEntity: LocalDeviceEntity
) : ViewModelProvider.Factory {
    /**
     * isAssignableFrom also matches a supertype request such as ViewModel. Any unrelated class
     * throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OrderSuppliesBuyFromViewModel::class.java)) {
            return OrderSuppliesBuyFromViewModel(localDeviceEntity) as T
        }
        throw IllegalArgumentException("Unknown Class Name")
    }
}
