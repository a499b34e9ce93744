/*
 * Fetches the printer details model through a DiscoveryPrinterDetailsOIDHelper on the manager's IP
 * address. A null result from the helper throws NullPointerException.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.discovery.DiscoveryPrinterDetailsOIDHelper
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel

internal suspend fun BatchOperationManager.getDiscoveryTestPageDetailsDeferredPrinterDetails() : PrinterDetailsModel{
    val printerDetailsOIDHelper = DiscoveryPrinterDetailsOIDHelper(ipAddress, this)
    return printerDetailsOIDHelper.getPrinterDetailsAsync()!!
}
