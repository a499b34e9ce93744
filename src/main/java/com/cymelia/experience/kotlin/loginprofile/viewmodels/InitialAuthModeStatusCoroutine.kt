/*
 * Wraps one repository query as a suspendable call that asks whether a login profile is logged in
 * on the device at an IP address.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthStatus

/**
 * Coroutine class to check the logged status.
 */
internal class InitialAuthModeStatusCoroutine(
    private val viewModel: LoginStatusViewModel,
    private val ipAddress: String,
    private val loginProfileId: String,
    private val deviceId: String
) {

    suspend operator fun invoke(): NFCAuthStatus? {
        // The workflow is fixed to the login workflow; a null status passes straight back to the
        // caller.
        return viewModel.loginStatusRepository.checkUserIdIsLoggedIn(
            ipAddress,
            loginProfileId,
            LoginWorkflowConstant.LOGIN_WORKFLOW,
            deviceId
        )
    }
}
