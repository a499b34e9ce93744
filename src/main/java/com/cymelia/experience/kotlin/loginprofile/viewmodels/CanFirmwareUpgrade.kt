package com.cymelia.experience.kotlin.loginprofile.viewmodels

/**
 * Verifies if the device's firmware can be upgraded, using the supported
 * firmware versions from the remote mobile auth config.
 */
suspend fun LoginStatusViewModel.canFirmwareUpgrade(): Boolean? {
    // Without the remote config there is no supported version list, so null means the upgrade
    // check could not run.
    val deviceList = this.remoteMobileAuthConfig ?: return null

    // Check the firmware upgrade support for the device.
    return this.loginStatusRepository.canFirmwareUpgrade(
        this.localDevice.sysDesc,
        this.localDevice.levelOfServiceModel.internalName,
        deviceList.fmUpgradeVersion
    )
}
