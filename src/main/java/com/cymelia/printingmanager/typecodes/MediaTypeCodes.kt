/*
 * Collects media type keywords as compile-time string constants, grouped into base kinds with
 * suffixed variants such as the continuous, envelope and stationery families. Being const vals,
 * the strings are copied into each place that reads them.
 */
package com.cymelia.printingmanager.typecodes

object MediaTypeCodes {
    const val MEDIA_TYPE_AUTO = "auto"
    const val MEDIA_TYPE_CARDSTOCK = "cardstock"
    const val MEDIA_TYPE_CARDSTOCK_GLOSSY = "cardstock-glossy"
    /**
     * The continuous entries are a base keyword plus long and short variants, and each is its own
     * exact string, so matching continuous alone does not cover the other two.
     */
    const val MEDIA_TYPE_CONTINUOUS = "continuous"
    const val MEDIA_TYPE_CONTINUOUS_LONG = "continuous-long"
    const val MEDIA_TYPE_CONTINUOUS_SHORT = "continuous-short"
    const val MEDIA_TYPE_CUSTOM1 = "custom-media-type-1"
    const val MEDIA_TYPE_ENVELOPE = "envelope"
    const val MEDIA_TYPE_ENVELOPE_PLAIN = "envelope-plain"
    const val MEDIA_TYPE_ENVELOPE_WINDOW = "envelope-window"
    const val MEDIA_TYPE_FULL_CUT_TABS = "full-cut-tabs"
    const val MEDIA_TYPE_LABELS = "labels"
    const val MEDIA_TYPE_MULTI_LAYER = "multi-layer"
    const val MEDIA_TYPE_MULTI_PART_FORM = "multi-part-form"
    const val MEDIA_TYPE_PHOTOGRAPHIC = "photographic"
    const val MEDIA_TYPE_PRE_CUT_TABS = "pre-cut-tabs"
    const val MEDIA_TYPE_SCREEN = "screen"
    const val MEDIA_TYPE_SCREEN_PAGED = "screen-paged"
    const val MEDIA_TYPE_STATIONERY = "stationery"
    const val MEDIA_TYPE_STATIONERY_COLORED = "stationery-colored"
    const val MEDIA_TYPE_STATIONERY_GLOSSY = "stationery-glossy"
    const val MEDIA_TYPE_STATIONERY_LETTERHEAD = "stationery-letterhead"
    const val MEDIA_TYPE_STATIONERY_LIGHTWEIGHT = "stationery-lightweight"
    /**
     * Both spellings, with and without the extra hyphen, are kept for preprinted and prepunched as
     * separate constants holding different strings, so a match against one never accepts the
     * other.
     */
    const val MEDIA_TYPE_STATIONERY_PREPRINTED = "stationery-preprinted"
    const val MEDIA_TYPE_STATIONERY_PREPUNCHED = "stationery-prepunched"
    const val MEDIA_TYPE_STATIONERY_PRE_PRINTED = "stationery-pre-printed"
    const val MEDIA_TYPE_STATIONERY_PRE_PUNCHED = "stationery-pre-punched"
    const val MEDIA_TYPE_STATIONERY_RELOADED = "stationery-reloaded"
    const val MEDIA_TYPE_TAB_STOCK = "tab-stock"
    const val MEDIA_TYPE_TRANSPARENCY = "transparency"
}
