package com.cymelia.experience.kotlin.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cymelia.experience.ui.viewmodel.AccessRequiredViewModel
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

/**
 * Builds the access-required screen's view model for one printer. Without a printer the view
 * model gets an empty one, whose requests fail into the loading screen.
 */
class AccessRequiredViewModelFactory(private val localDevice: LocalDeviceEntity?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AccessRequiredViewModel::class.java)) {
            return AccessRequiredViewModel(localDevice ?: LocalDeviceEntity()) as T
        }
        throw IllegalArgumentException("Unknown Class Name")
    }
}
