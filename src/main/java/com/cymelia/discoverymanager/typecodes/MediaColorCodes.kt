/*
 * Lowercase string keywords for media colors: eleven color names plus two values, auto and
 * no-color, that name no color.
 */
package com.cymelia.discoverymanager.typecodes

object MediaColorCodes {
    /**
     * The string "auto" also appears in several other code objects here.
     */
    const val MEDIA_COLOR_AUTO = "auto"
    const val MEDIA_COLOR_BLUE = "blue"
    const val MEDIA_COLOR_BUFF = "buff"
    const val MEDIA_COLOR_GOLDENROD = "goldenrod"
    const val MEDIA_COLOR_GRAY = "gray"
    const val MEDIA_COLOR_GREEN = "green"
    const val MEDIA_COLOR_IVORY = "ivory"
    const val MEDIA_COLOR_NO_COLOR = "no-color"
    const val MEDIA_COLOR_ORANGE = "orange"
    const val MEDIA_COLOR_PINK = "pink"
    const val MEDIA_COLOR_RED = "red"
    const val MEDIA_COLOR_WHITE = "white"
    const val MEDIA_COLOR_YELLOW = "yellow"
}
