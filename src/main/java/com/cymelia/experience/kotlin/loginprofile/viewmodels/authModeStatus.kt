package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthStatus
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail

internal suspend fun LoginStatusViewModel.authModeStatus(
    profile: LoginProfileDetail,
    ipAddress: String
): NFCAuthStatus? {
    // A missing profile id or device id yields null instead of a status.
    val loginProfileId = profile.loginProfileId ?: return null
    val deviceId = profile.deviceId ?: return null
    // The check always uses the auto-authenticate workflow.
    return loginStatusRepository.checkUserIdIsLoggedIn(
        ipAddress, loginProfileId, LoginWorkflowConstant.AUTO_AUTHENTICATE_WORKFLOW, deviceId
    )
}
