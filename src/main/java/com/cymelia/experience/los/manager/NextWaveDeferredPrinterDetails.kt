/*
 * Extends BatchOperationManager to fetch printer details for its IP address, throwing
 * NullPointerException if the helper returns null.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWavePrinterDetailsOIDHelper
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel

internal suspend fun BatchOperationManager.fetchDeferredPrinterDetails(): PrinterDetailsModel {
    return NextWavePrinterDetailsOIDHelper(ipAddress, this).fetchPrinterDetailsAsync()!!
}
