/*
 * Fetches date and time data for the manager's ipAddress through a discovery helper, passing the
 * manager and a fixed request code.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.discovery.DiscoveryDateAndTimeOIDHelper
import com.cymelia.experience.ui.listener.DateFormatTemplate
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel

 internal suspend fun BatchOperationManager.getDateAndTimeDetails(): DateAndTimeDataModel<DateFormatTemplate> {
    // Every call passes this same code string.
    val requestCode = "date_time_request_code"
    val helper = DiscoveryDateAndTimeOIDHelper(ipAddress, requestCode, this)
    // A null result throws NullPointerException.
    return helper.fetchDateAndTimeDataAsync()!!
}
