/*
 * Describes the sides attribute with keyword syntax, placed inside the client-defaults collection
 * rather than directly under the job template. The companion holds the one-sided keyword and the
 * two two-sided keywords.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class Duplex : XCPTAttribute() {

    init {
        m_attr = XCPTAttrList.Duplex
        m_parentAttr = XCPTAttrList.ClientDefault
        // Marks membership in client defaults with this flag as well as with the ClientDefault
        // parent id.
        m_isClientDefaults = true
        startTag = sidesTag
        endTag = sidesTag
        xmlAttributeList = ArrayList<XCPTAttribute.xmlAttributes>()

        var attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, keywordTag)
        xmlAttributeList?.add(attr)
    }

    companion object {
        const val sidesTag: String = "sides"

        const val sidesOneSided: String = "one-sided"
        const val sidesTwoSidedLongEdge: String = "two-sided-long-edge"
        const val sidesTwoSidedShortEdge: String = "two-sided-short-edge"
    }
}
