/*
 * Fetches a MeasurementDataModel for the manager's ipAddress by delegating to a discovery helper.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.discovery.DiscoveryMeasurementOIDHelper
import com.cymelia.experience.ui.viewmodel.MeasurementDataModel

 internal suspend fun BatchOperationManager.getMeasurementDetails(): MeasurementDataModel {
    val helper = DiscoveryMeasurementOIDHelper(ipAddress, this)
    // A null result throws NullPointerException.
    return helper.getMeasurementDetailsAsync()!!
}
