package com.cymelia.discoverymanager.typecodes

/**
 * Possible Requested Printer Colormode Values
 * */
object ColorModeCodes {
    const val COLOR_MODE_AUTO = "auto"
    const val COLOR_MODE_COLOR = "color"
    /**
     * The value is the full word "monochrome", not an abbreviation.
     */
    const val COLOR_MODE_MONO = "monochrome"
}
