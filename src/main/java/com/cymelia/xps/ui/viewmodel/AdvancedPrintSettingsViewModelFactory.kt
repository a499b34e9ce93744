/*
 * Creates AdvancedPrintSettingsViewModel with the application, an optional print job and optional
 * device info, which the default ViewModelProvider factory cannot pass in; a request for any other
 * class throws IllegalArgumentException.
 */
package com.cymelia.xps.ui.viewmodel

import android.app.Application
import android.print.PrintJobInfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo

class AdvancedPrintSettingsViewModelFactory (private val application: Application,
                                             private val jobInfo: PrintJobInfo?,
                                             private val localDeviceInfo: XeroxLocalDeviceInfo?) :
    ViewModelProvider.Factory
{
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T
    {
        // isAssignableFrom also matches a request for a supertype such as ViewModel itself, which
        // still receives this view model.
        if (modelClass.isAssignableFrom(AdvancedPrintSettingsViewModel::class.java))
        {
            return AdvancedPrintSettingsViewModel(application, jobInfo, localDeviceInfo) as T
        }
        throw IllegalArgumentException("Unknown Class Name")
    }
}
