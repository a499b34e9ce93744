package com.cymelia.experience.los.manager

import com.cymelia.experience.deviceconfiguration.WifiModel
import com.cymelia.experience.los.utility.nextwave.NextWaveConnectivityOIDHelper

internal class NextWaveConnectivityFetcher(private val manager: BatchOperationManager) {
    suspend operator fun invoke(): WifiModel {
        // A new helper is built on every call, so the current manager.ipAddress is used.
        val helper = NextWaveConnectivityOIDHelper(manager.ipAddress, manager)
        return helper.fetchConnectivityDetailsAsync()
    }
}
