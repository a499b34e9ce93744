/*
 * Describes the color-effects-type keyword attribute under the job template and holds the two
 * keyword values a caller can assign.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class ColorEffectsType : XCPTAttribute() {

    init {
        m_attr = XCPTAttrList.ColorEffectsType
        m_parentAttr = XCPTAttrList.JobTemplate
        startTag = colorEffectsTypeTag
        endTag = colorEffectsTypeTag
        xmlAttributeList = ArrayList<XCPTAttribute.xmlAttributes>()

        var attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, keywordTag)
        xmlAttributeList?.add(attr)
    }

    companion object {
        const val colorEffectsTypeTag: String = "color-effects-type"

        /**
         * Monochrome is sent as the grayscale keyword, so a caller picking black-and-white output
         * gets this string.
         */
        const val Color = "color"
        const val Monochrome = "monochrome-grayscale"
    }
}
