/*
 * Describes a single finishings entry written under a "value" tag with enum syntax and parented to
 * Stapling. The companion holds the numeric codes, as strings, that a caller assigns for no
 * finishing, a single staple or a positioned staple.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class FinishingsVal : XCPTAttribute() {

    init {
        m_attr = XCPTAttrList.StaplingVal
        m_parentAttr = XCPTAttrList.Stapling
        startTag = finishingsValTag
        endTag = finishingsValTag
        xmlAttributeList = ArrayList<XCPTAttribute.xmlAttributes>()

        var attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, enumTag)
        xmlAttributeList?.add(attr)
    }

    companion object {
        const val finishingsValTag: String = "value"

        /**
         * The codes are plain strings, so they are written into the value text exactly as shown
         * rather than converted from numbers.
         */
        const val None: String = "3"
        const val Staple: String = "4"
        const val TopLeft: String = "20"
        const val BottomLeft: String = "21"
        const val TopRight: String = "22"
        const val BottomRight: String = "23"
        const val DualLeft: String = "28"
        const val DualTop: String = "29"
        const val DualRight: String = "30"
        const val DualBottom: String = "31"
    }
}
