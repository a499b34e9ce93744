/*
 * Holds the mobile auth settings built from the matched remote config entry.
 */
package com.cymelia.experience.firebase.remoteconfig.parser

/**
 * MobileAuthParser passes every argument, so these defaults apply only to other callers.
 */
data class Config(
    val dashboardMobileAuthVisible: Boolean = false,
    val navAppSettingsVisible: Boolean = false,
    val mobileAuthSupportedVersion: String? = "",
    val isMobileAuthSupportFirmwareLive: Boolean? = false,
    val authResponseTimeoutDelayInSeconds: Int = 60,
    val authPollDelayInSeconds: Int = 5,
    val dashboardAuthRefreshIntervalInSeconds: Int = 15,
    val loginProfile: LoginProfile
)
