/*
 * Loads the printer's connectivity details as a WifiModel through a NextWave connectivity helper
 * at the manager's IP address; a null result throws NullPointerException.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.deviceconfiguration.WifiModel
import com.cymelia.experience.los.utility.nextwave.NextWaveConnectivityOIDHelper

class TestPageConnectivityLoader(private val manager: BatchOperationManager) {
    suspend fun load(): WifiModel {
        val helper = NextWaveConnectivityOIDHelper(manager.ipAddress, manager)
        return helper.fetchConnectivityDetailsAsync()!!
    }
}
