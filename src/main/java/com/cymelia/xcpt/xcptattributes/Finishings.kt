/*
 * Describes the finishings node, tagged with one-set-of syntax and given the Stapling id. Its
 * empty child list is meant to hold FinishingsVal entries, whose parent id is also Stapling.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class Finishings : XCPTAttribute() {

    val finishingsTag: String = "finishings"

    init {
        m_attr = XCPTAttrList.Stapling
        m_parentAttr = XCPTAttrList.JobTemplate
        startTag = finishingsTag
        endTag = finishingsTag
        xmlAttributeList = ArrayList<XCPTAttribute.xmlAttributes>()

        var attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, OneSetOfTag)
        xmlAttributeList?.add(attr)

        m_childrenAttrs = ArrayList()
    }
}
