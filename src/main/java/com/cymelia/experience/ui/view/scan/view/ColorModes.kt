/*
 * Raw scanner strings for each color mode, matched by getColorMode to build display entries.
 */
package com.cymelia.experience.ui.view.scan.view

enum class ColorModes(val rawValue: String) {
    COLOR_8_BIT("RGB24"),
    COLOR_16_BIT("RGB48"),
    GREY_SCALE_8_BIT("Grayscale8"),
    GREY_SCALE_16_BIT("Grayscale16"),
    BLACK_AND_WHITE("BlackAndWhite1"),

    COLOR_AUTO("Auto")
}
