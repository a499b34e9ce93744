/*
 * Holds a localized color-mode label, its scanner raw value and its sort position.
 */
package com.cymelia.experience.ui.view.scan.view

data class ColorMode(val name: String, val colorModeRawValue: String?, val displayOrder: Int)
