/*
 * Loads the printer's details model through a NextWave OID helper at the manager's IP address; a
 * null result throws NullPointerException.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWavePrinterDetailsOIDHelper
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel

class PrinterDetailsLoader(private val manager: BatchOperationManager) {
    suspend fun load(): PrinterDetailsModel {
        val helper = NextWavePrinterDetailsOIDHelper(manager.ipAddress, manager)
        return helper.fetchPrinterDetailsAsync()!!
    }
}
