/*
 * Describes the job-name attribute under the operation section, registered with the DocumentName
 * id. It uses name syntax and preserved whitespace, so spacing in the name survives.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class JobName : XCPTAttribute() {

    init {
        m_attr = XCPTAttrList.DocumentName
        m_parentAttr = XCPTAttrList.XpifOperation
        startTag = jobNameTag
        endTag = jobNameTag
        xmlAttributeList = ArrayList<XCPTAttribute.xmlAttributes>()

        // name
        var attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, nameTag)
        xmlAttributeList?.add(attr)

        // xmlSpace
        attr = xmlAttributes(xmlSpaceTag, preserveTag)
        xmlAttributeList?.add(attr)
    }

    companion object {
        const val jobNameTag = "job-name"
    }
}
