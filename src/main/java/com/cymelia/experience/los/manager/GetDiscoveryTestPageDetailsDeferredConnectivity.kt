/*
 * Reads the printer's Wi-Fi details from the manager's IP address via
 * DiscoveryConnectivityOIDHelper; a null result throws NullPointerException through !!.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.deviceconfiguration.WifiModel
import com.cymelia.experience.los.utility.discovery.DiscoveryConnectivityOIDHelper

internal suspend fun BatchOperationManager.getDiscoveryTestPageDetailsDeferredConnectivity() : WifiModel{
    val connectivityOIDHelper = DiscoveryConnectivityOIDHelper(ipAddress, this)
    return connectivityOIDHelper.getConnectivityDetailsAsync()!!
}
