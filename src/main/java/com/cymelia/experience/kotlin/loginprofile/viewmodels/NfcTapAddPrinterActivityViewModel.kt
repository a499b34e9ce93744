/*
 * Holds mutable state for the NFC tap add-printer screen; as a ViewModel it outlives configuration
 * changes, so these values survive rotation.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import androidx.lifecycle.ViewModel
import com.cymelia.experience.enums.LaunchScenario
import com.cymelia.experience.manager.IPPManager
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.models.LevelOfServiceModel

class NfcTapAddPrinterActivityViewModel : ViewModel() {
    var launchScenario: LaunchScenario? = null
    var setupPrinterCount: Int = 0
    var nonSetupPrinterCount: Int = 0
    /**
     * Created with each view model instance, so one IPPManager lasts as long as the screen's view
     * model does.
     */
    var ippManager = IPPManager()
    var xeroxLocalDeviceInfo: XeroxLocalDeviceInfo? = null
    var levelOfServiceModelEntity: LevelOfServiceModel? = null
    var localdevice: LocalDeviceEntity? = null
    var isExternalAppDownloadQRPayload: Boolean = false
    var ippFailureFlow: Boolean = false
}
