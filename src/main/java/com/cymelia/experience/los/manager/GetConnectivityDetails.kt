/*
 * Fetches a WifiModel for the manager's ipAddress by handing the manager itself to a discovery
 * helper.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.deviceconfiguration.WifiModel
import com.cymelia.experience.los.utility.discovery.DiscoveryConnectivityOIDHelper

 internal suspend fun BatchOperationManager.getConnectivityDetails(): WifiModel {
    val helper = DiscoveryConnectivityOIDHelper(ipAddress, this)
    // A null result from the helper throws NullPointerException.
    return helper.getConnectivityDetailsAsync()!!
}
