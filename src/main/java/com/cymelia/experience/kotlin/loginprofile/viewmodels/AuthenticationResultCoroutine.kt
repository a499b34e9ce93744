package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.brireno.authwebservice.NFCAuthResponse

/**
 * Coroutine class check authentication result.
 */
internal class AuthenticationResultCoroutine(
    private val viewModel: LoginStatusViewModel,
    private val ipAddress: String,
    private val loginProfileId: String
) {
    /**
     * Check result for set login user.
     */
    suspend operator fun invoke(): NFCAuthResponse? {
        // Returns the repository's response unchanged, so the caller must handle a null response.
        return viewModel.loginStatusRepository.setLoginUser(ipAddress, loginProfileId)
    }
}
