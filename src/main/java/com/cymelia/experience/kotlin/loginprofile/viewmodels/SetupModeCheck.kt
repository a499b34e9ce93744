package com.cymelia.experience.kotlin.loginprofile.viewmodels

/**
 * Checks the DIW status of the device to determine if it is in setup mode.
 */
suspend fun LoginStatusViewModel.setupModeCheck(): Boolean? {
    // Return null if the IP address is null.
    val ipAddress = this.localDevice.ipAddress ?: return null

    // Fetch the DIW status for the device.
    return this.loginStatusRepository.checkDIWStatus(ipAddress, this.localDevice.levelOfServiceModel.printerClass)
}
