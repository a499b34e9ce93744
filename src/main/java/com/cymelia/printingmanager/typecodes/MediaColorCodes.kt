/*
 * Names the media colour keywords as compile-time string constants, and because each is a const
 * val, the string is inlined at every use, so changing a value means rebuilding the callers.
 */
package com.cymelia.printingmanager.typecodes

object MediaColorCodes {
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
