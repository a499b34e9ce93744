/*
 * String constants for the automatic, monochrome and color print-mode keywords.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPColorModeCodes {
    const val IPP_COLOR_MODE_AUTO = "auto"
    const val IPP_COLOR_MODE_MONO = "monochrome"
    const val IPP_COLOR_MODE_COLOR = "color"
}
