package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthStatus
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail

/**
 * Coroutine class to check whether a stored profile is the one logged in on the printer.
 */
internal class AuthModeStatusCoroutine(
    private val profile: LoginProfileDetail,
    private val viewModel: LoginStatusViewModel,
    private val ipAddress: String
) {

    suspend operator fun invoke(): NFCAuthStatus? {
        // A missing profile id or device id yields null instead of a status.
        val loginProfileId = profile.loginProfileId ?: return null
        val deviceId = profile.deviceId ?: return null
        // The check always uses the auto-authenticate workflow.
        return viewModel.loginStatusRepository.checkUserIdIsLoggedIn(
            ipAddress, loginProfileId, LoginWorkflowConstant.AUTO_AUTHENTICATE_WORKFLOW, deviceId
        )
    }
}
