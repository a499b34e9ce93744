package com.cymelia.experience.kotlin.loginprofile.viewmodels

/**
 * Checks local auth status
 */
suspend fun LoginStatusViewModel.checkLocalAuthStatus() : Boolean? {
    // Return null if the IP address is null.
    val ipAddress = this.localDevice.ipAddress ?: return null

    // Fetch the local auth status.
    return this.loginStatusRepository.checkLocalAuthStatus(ipAddress)
}
