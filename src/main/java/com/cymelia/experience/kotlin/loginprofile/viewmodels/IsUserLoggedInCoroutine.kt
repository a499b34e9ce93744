package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthStatus

/**
 * Coroutine class to check user logged in or not.
 */
internal class IsUserLoggedInCoroutine(
    private val viewModel: LoginStatusViewModel,
    private val ipAddress: String,
    private val userId: String,
    private val deviceId: String
) {
    /**
     * Check whether the user is logged in.
     */
    suspend operator fun invoke(): NFCAuthStatus? {
        // Always uses the login workflow, and returns the repository result unchanged, including
        // null.
        return viewModel.loginStatusRepository.checkUserIdIsLoggedIn(
            ipAddress,
            userId,
            LoginWorkflowConstant.LOGIN_WORKFLOW,
            deviceId
        )
    }
}
