package com.cymelia.experience.kotlin.loginprofile.data

import com.brireno.authwebservice.NFCAuthResponse

/**
 * Data class for passing loginProfileDetails and nfcAuthResponse
 *
 * @property loginProfileDetails : Details of the login profile
 * @property nfcAuthResponse : Response of the NFC authentication
 */
data class ProfileDetailsWithResult(
    val loginProfileDetails: LoginProfileDetail?,
    val nfcAuthResponse: NFCAuthResponse?
)
