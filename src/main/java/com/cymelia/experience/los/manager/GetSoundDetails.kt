/*
 * Fetches a SoundModel for ipAddress through a discovery helper given the manager.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.discovery.DiscoverySoundOIDHelper
import com.cymelia.experience.ui.viewmodel.SoundModel

 internal suspend fun BatchOperationManager.getSoundDetails(): SoundModel {
    val helper = DiscoverySoundOIDHelper(ipAddress, this)
    // A null result throws NullPointerException.
    return helper.fetchSoundAsync()!!
}
