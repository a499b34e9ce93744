/*
 * Turns a dotted firmware version into a number and asks the repository whether it fits the
 * device's system description.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

/**
 * Check if firmware is valid.
 */
suspend fun LoginStatusViewModel.validFirmwareCheck(firmwareVersion : String?): Boolean? {
    // Removes every dot, so "4.1.20" becomes "4120"; a null version returns null.
    val formattedFirmwareVersion = firmwareVersion?.replace(".", "") ?: return null
    // toLong throws if anything but digits remains after the dots are removed.
    return this.loginStatusRepository.findFirmWare(this.localDevice.sysDesc, formattedFirmwareVersion.toLong())

}
