/*
 * Fetches a PrinterDetailsModel for the manager's ipAddress through a discovery helper.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.discovery.DiscoveryPrinterDetailsOIDHelper
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel

 internal suspend fun BatchOperationManager.getPrinterDetails(): PrinterDetailsModel {
    val helper = DiscoveryPrinterDetailsOIDHelper(ipAddress, this)
    // Suspends until the helper returns; a null result throws NullPointerException.
    return helper.getPrinterDetailsAsync()!!
}
