package com.cymelia.experience.kotlin.loginprofile.viewmodels

/**
 * Checks if the card registration is enabled on the device.
 */
suspend fun LoginStatusViewModel.cardStatusEnabledCheck(): Boolean? {
    // Return null if the IP address is null.
    val ipAddress = this.localDevice.ipAddress ?: return null

    // Fetch the card status for the device.
    return this.loginStatusRepository.checkCardRegistrationStatus(ipAddress)
}
