/*
 * Describes the copies attribute, a job-template child whose start and end tags are both "copies"
 * and whose syntax is set to integer.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class Copies : XCPTAttribute() {
    init {
        m_attr = XCPTAttrList.Copies
        m_parentAttr = XCPTAttrList.JobTemplate
        startTag = copiesTag
        endTag = copiesTag
        xmlAttributeList = ArrayList<XCPTAttribute.xmlAttributes>()

        var attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, integerTag)
        xmlAttributeList?.add(attr)
    }

    companion object {
        const val copiesTag: String = "copies"
    }
}
