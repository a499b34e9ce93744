/*
 * A suspend extension that passes the device id to the view model's getOtherProfiles and returns
 * that call's list as it is.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail

internal suspend fun LoginStatusViewModel.getAllProfilesOther(deviceId: String): List<LoginProfileDetail> =
    getOtherProfiles(deviceId)
