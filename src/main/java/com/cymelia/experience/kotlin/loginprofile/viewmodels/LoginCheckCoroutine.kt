/*
 * Packages a login check as a suspendable call: invoking it asks the repository whether a profile
 * is logged in on a device.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthStatus

internal class LoginCheckCoroutine(
    private val viewModel: LoginStatusViewModel,
    private val ipAddress: String,
    private val loginProfileId: String,
    private val deviceId: String
) {
    /**
     * Check for user logged-in or not.
     */
    suspend operator fun invoke(): NFCAuthStatus? {
        // This is the same query IsUserLoggedInCoroutine makes; a null result passes through
        // unchanged.
        return viewModel.loginStatusRepository.checkUserIdIsLoggedIn(
            ipAddress,
            loginProfileId,
            LoginWorkflowConstant.LOGIN_WORKFLOW,
            deviceId
        )
    }
}
