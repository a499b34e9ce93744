/*
 * Groups IPP media-type keywords as exact lowercase, hyphenated strings. Each is a const val, so
 * Kotlin and Java callers get the literal inlined at compile time. A changed value therefore
 * reaches a caller only after that caller is recompiled.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPMediaTypeCodes {
    /**
     * A base keyword is followed by its -long and -short variants, and the envelope keywords below
     * repeat that pattern.
     */
    const val IPP_MEDIA_TYPE_CONTINUOUS = "continuous"
    const val IPP_MEDIA_TYPE_CONTINUOUS_LONG = "continuous-long"
    const val IPP_MEDIA_TYPE_CONTINUOUS_SHORT = "continuous-short"
    const val IPP_MEDIA_TYPE_ENVELOPE = "envelope"
    const val IPP_MEDIA_TYPE_ENVELOPE_PLAIN = "envelope-plain"
    const val IPP_MEDIA_TYPE_ENVELOPE_WINDOW = "envelope-window"
    const val IPP_MEDIA_TYPE_FULL_CUT_TABS = "full-cut-tabs"
    const val IPP_MEDIA_TYPE_LABELS = "labels"
    const val IPP_MEDIA_TYPE_STATIONERY = "stationery"
    const val IPP_MEDIA_TYPE_MULTI_LAYER = "multi-layer"
    const val IPP_MEDIA_TYPE_MULTI_PART_FORM = "multi-part-form"
    const val IPP_MEDIA_TYPE_PHOTOGRAPHIC = "photographic"
    const val IPP_MEDIA_TYPE_PRE_CUT_TABS = "pre-cut-tabs"
    const val IPP_MEDIA_TYPE_TRANSPARENCY = "transparency"
    const val IPP_MEDIA_TYPE_CARDSTOCK = "cardstock"
    const val IPP_MEDIA_TYPE_TAB_STOCK = "tab-stock"
    const val IPP_MEDIA_TYPE_SCREEN = "screen"
    const val IPP_MEDIA_TYPE_SCREEN_PAGED = "screen-paged"
}
