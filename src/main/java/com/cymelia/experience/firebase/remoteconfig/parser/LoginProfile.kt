/*
 * Holds a flag, default false, and a maximum count, default 20.
 */
package com.cymelia.experience.firebase.remoteconfig.parser

data class LoginProfile(
    val restrictLoginProfileLimit: Boolean = false,
    val allowedProfileMaximumCount: Int = 20
)
