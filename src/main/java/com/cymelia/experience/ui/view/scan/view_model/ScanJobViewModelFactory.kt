package com.cymelia.experience.ui.view.scan.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cymelia.printerdb.database.entity.LocalDeviceEntity

/**
 * Builds the scan job view model for the printer that scans.
 */
class ScanJobViewModelFactory(
    private val localDeviceEntity: LocalDeviceEntity
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ScanJobViewModel::class.java)) {
            return ScanJobViewModel(localDeviceEntity) as T
        }
        throw IllegalArgumentException("Unknown Class Name")
    }
}
