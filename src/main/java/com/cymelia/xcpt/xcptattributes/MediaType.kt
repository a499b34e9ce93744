/*
 * Describes media-type, a keyword attribute placed under media-col and marked as a client default.
 * XCPTAttributeGenerator builds it for XCPTAttrList.MediaType, and the companion constants give
 * the keyword strings for its attrValue; the class itself never reads or checks attrValue.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class MediaType : XCPTAttribute() {

    init {

        m_attr = XCPTAttrList.MediaType
        m_parentAttr = XCPTAttrList.MediaCol
        // Set to true like the other media-col children; MediaCol itself leaves this flag false.
        m_isClientDefaults = true

        startTag = mediaTypeTag
        endTag = mediaTypeTag
        xmlAttributeList = ArrayList<xmlAttributes>()
        xmlAttributeList?.add(xmlAttributes(syntaxTag, keywordTag))
    }

    companion object {
        /**
         * Being const, the tag is a compile-time constant that is inlined where used, so the init
         * block can read it directly.
         */
        const val mediaTypeTag = "media-type"

        /**
         * Constant names and keyword strings differ in places: Glossy is stationery-glossy and
         * Reload is stationery-reloaded. Match printer values by the string, not the name.
         */
        const val SystemDefault = "system-default"
        const val Stationery = "stationery"
        const val Labels = "labels"
        const val Preprinted = "stationery-pre-printed"
        const val Recycled = "stationery-recycled"
        const val Transparency = "transparency"
        const val Glossy = "stationery-glossy"
        const val Punched = "stationery-pre-punched"
        const val Letterhead = "stationery-letterhead"
        const val Envelope = "envelope"
        const val Cardstock = "cardstock"
        const val CardstockHeavyweight = "cardstock-heavyweight"
        const val CardstockGlossy = "cardstock-glossy"
        const val CardstockHeavyweightGlossy = "cardstock-heavyweight-glossy"
        const val CardstockHeavyweightGlossyReloaded = "cardstock-heavyweight-glossy-reloaded"
        const val CardstockLightweight = "cardstock-lightweight"
        const val CardstockLightweightGlossy = "cardstock-lightweight-glossy"
        const val CardstockLightweightGlossyReloaded = "cardstock-lightweight-glossy-reloaded"
        const val CardstockLightweightReloaded = "cardstock-lightweight-reloaded"
        const val CardstockPostcard = "cardstock-postcard"
        const val CardstockHeavyweightReloaded = "cardstock-heavyweight-reloaded"
        const val Lightweight = "stationery-lightweight"
        const val Reload = "stationery-reloaded"
        const val CardstockReloaded = "cardstock-reloaded"
        const val Bond = "bond"
        const val FullCutTabs = "pre-cut-tabs-heavyweight"
        const val PreCutTabs = "pre-cut-tabs"
        /**
         * Custom1 to Custom7 hold the same strings as MediaColor's custom constants but are
         * separate constants in this companion.
         */
        const val Custom1 = "custom1"
        const val Custom2 = "custom2"
        const val Custom3 = "custom3"
        const val Custom4 = "custom4"
        const val Custom5 = "custom5"
        const val Custom6 = "custom6"
        const val Custom7 = "custom7"


    }

}
