/*
 * Holds the top-level mutable TAG that PingDevice logs under.
 */
@file:JvmName("PingDeviceKt")

package com.cymelia.experience.kotlin.utils.enums

var TAG = "PingDevice"
