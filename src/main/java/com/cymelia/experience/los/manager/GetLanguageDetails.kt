/*
 * Fetches the device LanguageModel for ipAddress through a helper built with the manager's
 * context.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.discovery.DiscoveryLanguagesOIDHelper
import com.cymelia.experience.ui.viewmodel.LanguageModel

 internal suspend fun BatchOperationManager.getLanguageDetails(): LanguageModel {
    val helper = DiscoveryLanguagesOIDHelper(context, ipAddress, this)
    // A null result throws NullPointerException.
    return helper.getDeviceLanguageAsync()!!
}
