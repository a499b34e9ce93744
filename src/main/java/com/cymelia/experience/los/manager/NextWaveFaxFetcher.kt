package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWaveFaxOIDHelper
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel

import java.util.ArrayList

internal class NextWaveFaxFetcher(private val manager: BatchOperationManager) {
    suspend operator fun invoke(): ArrayList<FaxDetailsModel> {
        // This helper also takes manager.context, and the request code comes last here.
        val helper = NextWaveFaxOIDHelper(manager.context, manager.ipAddress, manager, "fax_request_code")
        return helper.fetchFaxDetailsAsync()
    }
}
