/*
 * Creates PrinterInfoViewModel with the application, printer address and device id it needs at
 * construction, because the view model starts its attribute fetch in init; any other requested
 * class throws IllegalArgumentException.
 */
package com.cymelia.xps.ui.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class PrinterInfoViewModelFactory(
    private val application: Application,
    private val printerAddress: String,
    private val deviceId: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (modelClass.isAssignableFrom(PrinterInfoViewModel::class.java)) {
            // The printer address becomes the view model's ipAddressValue.
            return PrinterInfoViewModel(application, printerAddress, deviceId) as T
        }
        throw IllegalArgumentException("Unknown Class Name")
    }
}
