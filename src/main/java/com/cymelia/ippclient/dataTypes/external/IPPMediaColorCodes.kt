/*
 * String keywords for media colors; each value is the lowercase color name, and no-color is the
 * hyphenated keyword for media that has no color.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPMediaColorCodes {
    const val IPP_MEDIA_COLOR_BLUE = "blue"
    const val IPP_MEDIA_COLOR_BUFF = "buff"
    const val IPP_MEDIA_COLOR_GOLDENROD = "goldenrod"
    const val IPP_MEDIA_COLOR_GRAY = "gray"
    const val IPP_MEDIA_COLOR_GREEN = "green"
    const val IPP_MEDIA_COLOR_IVORY = "ivory"
    const val IPP_MEDIA_COLOR_NO_COLOR = "no-color"
    const val IPP_MEDIA_COLOR_ORANGE = "orange"
    const val IPP_MEDIA_COLOR_PINK = "pink"
    const val IPP_MEDIA_COLOR_RED = "red"
    const val IPP_MEDIA_COLOR_WHITE = "white"
    const val IPP_MEDIA_COLOR_YELLOW = "yellow"
}
