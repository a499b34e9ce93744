/*
 * String keywords naming where paper is drawn from: auto, positional trays such as top or rear,
 * manual feed, large-capacity, and numbered trays.
 */
package com.cymelia.discoverymanager.typecodes

object MediaInputSourceCodes {
    const val MEDIA_SOURCE_AUTO = "auto"
    const val MEDIA_SOURCE_BOTTOM = "bottom"
    const val MEDIA_SOURCE_CENTER = "center"
    const val MEDIA_SOURCE_LARGE_CAPACITY = "large-capacity"
    const val MEDIA_SOURCE_MAIN = "main"
    const val MEDIA_SOURCE_MANUAL = "manual"
    const val MEDIA_SOURCE_MIDDLE = "middle"
    const val MEDIA_SOURCE_REAR = "rear"
    const val MEDIA_SOURCE_TOP = "top"
    /**
     * Numbered trays run from tray-1 to tray-8 with no tray-0; the number is part of the string
     * itself.
     */
    const val MEDIA_SOURCE_TRAY_1 = "tray-1"
    const val MEDIA_SOURCE_TRAY_2 = "tray-2"
    const val MEDIA_SOURCE_TRAY_3 = "tray-3"
    const val MEDIA_SOURCE_TRAY_4 = "tray-4"
    const val MEDIA_SOURCE_TRAY_5 = "tray-5"
    const val MEDIA_SOURCE_TRAY_6 = "tray-6"
    const val MEDIA_SOURCE_TRAY_7 = "tray-7"
    const val MEDIA_SOURCE_TRAY_8 = "tray-8"
}
