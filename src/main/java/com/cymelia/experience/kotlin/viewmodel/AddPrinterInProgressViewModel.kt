/*
 * Holds the state of an add-printer-in-progress screen in a ViewModel, so it survives
 * configuration changes. It keeps the setup model, flags for whether an IPP call is needed and for
 * the IPP failure path, its own IPPManager, and device, level-of-service and printer-details
 * results.
 */
package com.cymelia.experience.kotlin.viewmodel

import androidx.lifecycle.ViewModel

import com.cymelia.experience.manager.IPPManager
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.models.LevelOfServiceModel

class AddPrinterInProgressViewModel : ViewModel() {
    val TAG = "ADD_PRINTER_PROGRESS_MODEL"
    var setUpPrinterModel: SetUpPrinterModel? = null
    var ippCallIsRequired: Boolean = true
    var ippManager: IPPManager = IPPManager()
    var ippFailureFlow: Boolean = false
    var xeroxLocalDeviceInfo: XeroxLocalDeviceInfo? = null
    var levelOfServiceModel: LevelOfServiceModel? = null
    var printerDetails: PrinterDetailsModel? = null
}
