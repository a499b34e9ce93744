package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWavePowerSaverOIDHelper
import com.cymelia.experience.ui.viewmodel.PowerSaverModel

internal class NextWavePowerSaverFetcher(private val manager: BatchOperationManager) {
    suspend operator fun invoke(): PowerSaverModel {
        // A fresh helper per call, so manager.ipAddress is read again each time.
        val helper = NextWavePowerSaverOIDHelper(manager.ipAddress, manager)
        return helper.fetchPowerSaverDetailsAsync()
    }
}
