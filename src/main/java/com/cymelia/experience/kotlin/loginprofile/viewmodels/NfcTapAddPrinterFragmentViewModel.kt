/*
 * Keeps a fragment's IPPManager, IPP failure flag and device info as ViewModel fields so they
 * outlive configuration changes.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import androidx.lifecycle.ViewModel
import com.cymelia.experience.manager.IPPManager
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

class NfcTapAddPrinterFragmentViewModel :ViewModel(){
    var ippManager = IPPManager()
    var ippFailureFlow: Boolean = false
    var xeroxLocalDeviceInfo: XeroxLocalDeviceInfo? = null
    var localdevice: LocalDeviceEntity? = null
}
