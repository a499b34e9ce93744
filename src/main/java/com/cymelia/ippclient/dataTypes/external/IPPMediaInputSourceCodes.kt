/*
 * String keywords selecting which tray or feed a job draws paper from, covering automatic choice,
 * positional trays, manual feed and eight numbered trays.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPMediaInputSourceCodes {

    const val IPP_MEDIA_SOURCE_AUTO = "auto"
    const val IPP_MEDIA_SOURCE_BOTTOM = "bottom"
    const val IPP_MEDIA_SOURCE_CENTER = "center"
    const val IPP_MEDIA_SOURCE_LARGE_CAPACITY = "large-capacity"
    const val IPP_MEDIA_SOURCE_MAIN = "main"
    const val IPP_MEDIA_SOURCE_MANUAL = "manual"
    const val IPP_MEDIA_SOURCE_MIDDLE = "middle"
    const val IPP_MEDIA_SOURCE_REAR = "rear"
    const val IPP_MEDIA_SOURCE_TOP = "top"
    /**
     * Numbered trays follow one pattern, tray- plus the number, so tray-1 through tray-8 match the
     * constants with the same suffix.
     */
    const val IPP_MEDIA_SOURCE_TRAY_1 = "tray-1"
    const val IPP_MEDIA_SOURCE_TRAY_2 = "tray-2"
    const val IPP_MEDIA_SOURCE_TRAY_3 = "tray-3"
    const val IPP_MEDIA_SOURCE_TRAY_4 = "tray-4"
    const val IPP_MEDIA_SOURCE_TRAY_5 = "tray-5"
    const val IPP_MEDIA_SOURCE_TRAY_6 = "tray-6"
    const val IPP_MEDIA_SOURCE_TRAY_7 = "tray-7"
    const val IPP_MEDIA_SOURCE_TRAY_8 = "tray-8"
}
