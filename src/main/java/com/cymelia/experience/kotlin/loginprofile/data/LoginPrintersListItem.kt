/*
 * Describes one printer list row and implements java.io.Serializable so that instances can be
 * serialized.
 */
package com.cymelia.experience.kotlin.loginprofile.data

data class LoginPrintersListItem(
    val imageResId: Int,
    val printerLocation: String,
    val printerName: String,
    val deviceId: String
) : java.io.Serializable
