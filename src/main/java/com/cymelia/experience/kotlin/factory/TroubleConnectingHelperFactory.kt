package com.cymelia.experience.kotlin.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cymelia.experience.ui.viewmodel.TroubleConnectingHelperViewModel
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

/**
 * Builds the trouble-connecting view model from the screen's intent values.
 */
class TroubleConnectingHelperFactory(
    private val localDevice: LocalDeviceEntity?,
    private val isSetupFlow: Boolean,
    private val isInDIW: Boolean,
    private val isConnectOtherWay: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TroubleConnectingHelperViewModel::class.java)) {
            return TroubleConnectingHelperViewModel(localDevice, isSetupFlow, isInDIW, isConnectOtherWay) as T
        }
        throw IllegalArgumentException("Unknown Class Name")
    }
}
