package com.cymelia.experience.kotlin.loginprofile.viewmodels

/**
 * Checks if the admin password is valid
 */
suspend fun LoginStatusViewModel.checkAdminPasswordValidFallback() : Boolean {
    // Fetch the admin password validation state.
    return this.loginStatusRepository.checkAdminPasswordValid(this.localDevice)
}
