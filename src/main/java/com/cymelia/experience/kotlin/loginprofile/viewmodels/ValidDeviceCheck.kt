package com.cymelia.experience.kotlin.loginprofile.viewmodels

/**
 * Check if the current device has valid family check.
 */
suspend fun LoginStatusViewModel.validDeviceCheck() : Boolean {
    // Fetch the valid device check value.
    return this.loginStatusRepository.findIsValidFamilyToShowLoginStatus(this.localDevice.levelOfServiceModel.printerClass)
}
