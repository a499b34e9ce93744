package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthStatus

/**
 * Description : check user Id logged into printer for a login workflow
 */

suspend fun LoginStatusViewModel.checkLoginWorkflowStatus(
    ipAddr: String,
    userId: String,
    deviceId: String
): NFCAuthStatus {
    // Only the LOGIN_WORKFLOW argument separates this from the logout checks, which make the same
    // repository call.
    return loginStatusRepository.checkUserIdIsLoggedIn(ipAddr, userId, LoginWorkflowConstant.LOGIN_WORKFLOW, deviceId)
}
