/*
 * Fetches the printer's fax details list through a DiscoveryFaxOIDHelper built with the manager's
 * context and IP address. A null result throws NullPointerException rather than returning an empty
 * list.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.discovery.DiscoveryFaxOIDHelper
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel

import java.util.ArrayList

internal suspend fun BatchOperationManager.getDiscoveryTestPageDetailsDeferredFaxDetails() : ArrayList<FaxDetailsModel>{
    val faxOIDHelper = DiscoveryFaxOIDHelper(context, ipAddress,this@getDiscoveryTestPageDetailsDeferredFaxDetails, "fax_request_code")
    return faxOIDHelper.fetchFaxDetailsAsync()!!
}
