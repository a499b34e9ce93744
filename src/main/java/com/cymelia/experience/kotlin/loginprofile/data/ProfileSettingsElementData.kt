/*
 * Groups a screen title, two action button names and three visibility flags.
 */
package com.cymelia.experience.kotlin.loginprofile.data

/**
 * Every flag defaults to false, but negativeActionButtonName has no default, so callers that skip
 * isPositiveActionButtonVisible must pass arguments by name.
 */
data class ProfileSettingsElementData(
    var screenTitle: Int,
    var positiveActionButtonName: Int,
    var isPositiveActionButtonVisible:Boolean = false,
    var negativeActionButtonName: Int,
    var isNegativeActionButtonVisible: Boolean = false,
    var isRegisterHelperTextVisible: Boolean = false
)
