/*
 * Fetches a PowerSaverModel for ipAddress through a discovery helper that also receives the
 * manager itself.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.discovery.DiscoveryPowerSaverOIDHelper
import com.cymelia.experience.ui.viewmodel.PowerSaverModel

 internal suspend fun BatchOperationManager.getPowerSaverDetails(): PowerSaverModel {
    val helper = DiscoveryPowerSaverOIDHelper(ipAddress, this)
    // A null result throws NullPointerException.
    return helper.fetchPowerSaverDetailsAsync()!!
}
