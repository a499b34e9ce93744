/*
 * Holds mutable mobile-authentication flags for a device. Every flag defaults to false, so an
 * instance built with no arguments reports nothing as valid, enabled, visible or supported.
 */
package com.cymelia.experience.kotlin.loginprofile.data

data class DeviceMobileAuthProperties(
    var isValidMobileAuthDevice: Boolean = false,
    var isValidMobileAuthMethod: Boolean = false,
    var isDashboardMobileAuthVisible: Boolean = false,
    var isInSetupMode: Boolean = false,
    var isValidFirmware: Boolean = false,
    var isCardRegistrationEnabled: Boolean = false,
    var isMobileAuthFirmwareSupportGotReleased: Boolean = false,
    var canUpgradeToMobileAuthSupportedFirmware: Boolean = false,
    var isAdminPasswordValid: Boolean = false
)
