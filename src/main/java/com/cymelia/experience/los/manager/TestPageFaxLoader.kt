/*
 * Loads the printer's fax details as a list of FaxDetailsModel through a NextWave fax helper built
 * from the manager's context and IP address; a null result throws NullPointerException.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWaveFaxOIDHelper
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel

class TestPageFaxLoader(private val manager: BatchOperationManager) {
    suspend fun load(): ArrayList<FaxDetailsModel> {
        val helper = NextWaveFaxOIDHelper(manager.context, manager.ipAddress, manager, "fax_request_code")
        return helper.fetchFaxDetailsAsync()!!
    }
}
