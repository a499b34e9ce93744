package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthStatus

/**
 * Description : check whether the qr code id has logged into printer
 */

suspend fun LoginStatusViewModel.checkQrCodeLogoutWorkflowStatus(
    ipAddr: String,
    loginProfileId: String,
    deviceId: String
): NFCAuthStatus {
    // Passes LOGOUT_WORKFLOW, so this makes the same request as checkNfcLogoutWorkflowStatus, with
    // the profile id in the user id position.
    return loginStatusRepository.checkUserIdIsLoggedIn(ipAddr, loginProfileId,
        LoginWorkflowConstant.LOGOUT_WORKFLOW, deviceId)
}
