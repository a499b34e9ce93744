package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthStatus

/**
 * Description : check user id logged out of printer for a logout workflow
 */

suspend fun LoginStatusViewModel.checkNfcLogoutWorkflowStatus(ipAddr: String,
                                                              loginProfileId: String, deviceId: String): NFCAuthStatus =
    loginStatusRepository.checkUserIdIsLoggedIn(ipAddr, loginProfileId, LoginWorkflowConstant.LOGOUT_WORKFLOW, deviceId)
