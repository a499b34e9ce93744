/*
 * Declares the JSON key names for the Android app version bounds and the version-support block.
 */
@file:JvmName("AppVersionCheckHelperKt")

package com.cymelia.experience.utils

private const val JSON_ANDROID_MIN = "android-min"
private const val JSON_ANDROID_MAX = "android-max"
const val JSON_APPVERSIONSUPPORT = "appVersionSupport"
