/*
 * Describes the media-color setting, a keyword child of media-col, with companion constants that
 * list the keyword strings a caller can put into attrValue. The init block fixes its key, parent
 * and XML attribute pair. It creates no child list, so childrenAttributes() returns null.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class MediaColor : XCPTAttribute() {

    init {
        m_attr = XCPTAttrList.MediaColor
        m_parentAttr = XCPTAttrList.MediaCol

        m_isClientDefaults = true

        startTag = mediaColorTag
        endTag = mediaColorTag

        xmlAttributeList = ArrayList<xmlAttributes>()
        xmlAttributeList?.add(xmlAttributes(syntaxTag, keywordTag))
    }

    companion object {
        const val mediaColorTag = "media-color"


        /**
         * Clear maps to the keyword no-color; nothing here checks that attrValue is one of these
         * strings.
         */
        const val Clear = "no-color"
        const val White = "white"
        const val Pink = "pink"
        const val Yellow = "yellow"
        const val Blue = "blue"
        const val Red = "red"
        const val Gray = "gray"
        const val Green = "green"
        const val Goldenrod = "goldenrod"
        const val Orange = "orange"
        const val Ivory = "ivory"
        const val Buff = "buff"
        const val Other = "other"
        const val Custom1 = "custom1"
        const val Custom2 = "custom2"
        const val Custom3 = "custom3"
        const val Custom4 = "custom4"
        const val Custom5 = "custom5"
        const val Custom6 = "custom6"
        const val Custom7 = "custom7"
    }

}
