/*
 * Declares just two constants, COLOR and ICON, with no fields or methods.
 */
package com.cymelia.experience.kotlin.loginprofile.view

enum class ProfileItemSelectionDialogScreen {
    COLOR,
    ICON
}
