package com.cymelia.experience.los.manager

import com.cymelia.experience.deviceconfiguration.WifiModel
import com.cymelia.experience.los.utility.nextwave.NextWaveConnectivityOIDHelper

internal class PrinterConnectivityLoader(private val manager: BatchOperationManager) {
    /**
     * Throws when the printer did not give the Wi-Fi details, so the whole setup load fails.
     */
    suspend fun load(): WifiModel {
        // A new helper is built on every call, so the current manager.ipAddress is used.
        val helper = NextWaveConnectivityOIDHelper(manager.ipAddress, manager)
        return helper.fetchConnectivityDetailsAsync()
            ?: throw IllegalStateException("Unable to read the Wi-Fi details")
    }
}
