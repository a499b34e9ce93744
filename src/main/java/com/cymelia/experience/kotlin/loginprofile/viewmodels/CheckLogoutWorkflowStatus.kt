package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthStatus

/**
 * Description : check user id logged out of printer for a logout workflow
 */

suspend fun LoginStatusViewModel.checkLogoutWorkflowStatus(
    ipAddr: String,
    userId: String,
    deviceId: String
): NFCAuthStatus {
    // Same repository call as the login check; passing LOGOUT_WORKFLOW is what makes this a logout
    // check.
    return loginStatusRepository.checkUserIdIsLoggedIn(ipAddr, userId, LoginWorkflowConstant.LOGOUT_WORKFLOW, deviceId)
}
