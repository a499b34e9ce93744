package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWavePowerSaverOIDHelper
import com.cymelia.experience.ui.viewmodel.PowerSaverModel

internal class PrinterPowerSaverLoader(private val manager: BatchOperationManager) {
    /**
     * Throws when the printer did not give the power saver settings, so the whole setup
     * load fails.
     */
    suspend fun load(): PowerSaverModel {
        // A fresh helper per call, so manager.ipAddress is read again each time.
        val helper = NextWavePowerSaverOIDHelper(manager.ipAddress, manager)
        return helper.fetchPowerSaverDetailsAsync()
            ?: throw IllegalStateException("Unable to read the power saver settings")
    }
}
