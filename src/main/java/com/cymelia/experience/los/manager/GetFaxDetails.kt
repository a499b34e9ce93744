/*
 * Fetches the fax details list for ipAddress through a helper given the manager's context, the
 * manager and a fixed request code.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.discovery.DiscoveryFaxOIDHelper
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel

import java.util.ArrayList

 internal suspend fun BatchOperationManager.getFaxDetails(): ArrayList<FaxDetailsModel> {
    val helper = DiscoveryFaxOIDHelper(context, ipAddress, this, "fax_request_code")
    // A null list throws NullPointerException.
    return helper.fetchFaxDetailsAsync()!!
}
