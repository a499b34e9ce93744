package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWaveFaxOIDHelper
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel

import java.util.ArrayList

internal class PrinterFaxLoader(private val manager: BatchOperationManager) {
    /**
     * Throws when the printer did not give the fax details, so the whole setup load fails.
     */
    suspend fun load(): ArrayList<FaxDetailsModel> {
        // This helper also takes manager.context, and the request code comes last here.
        val helper = NextWaveFaxOIDHelper(manager.context, manager.ipAddress, manager, "fax_request_code")
        return helper.fetchFaxDetailsAsync()
            ?: throw IllegalStateException("Unable to read the fax details")
    }
}
