package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.brireno.authwebservice.LoginWorkflowConstant

/**
 * Description : check Login User on Printer or Not
 */
suspend fun LoginStatusViewModel.checkLoginWorkflowStatusForRefresh(ipAddr: String, userId: String, deviceId: String) = loginStatusRepository.checkUserIdIsLoggedIn(ipAddr, userId, LoginWorkflowConstant.LOGIN_WORKFLOW, deviceId)
