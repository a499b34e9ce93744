/*
 * Describes the originating user name under the operation section. It uses name syntax together
 * with a preserve-whitespace pair, so the user name is written with its spacing intact.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class JobOriginatingUserName : XCPTAttribute() {

    init {
        m_attr = XCPTAttrList.JobOriginatingUserName
        m_parentAttr = XCPTAttrList.XpifOperation
        startTag = jobOrigUserNameTag
        endTag = jobOrigUserNameTag
        xmlAttributeList = ArrayList<XCPTAttribute.xmlAttributes>()

        var attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, nameTag)
        xmlAttributeList?.add(attr)

        attr = xmlAttributes(xmlSpaceTag, preserveTag)
        xmlAttributeList?.add(attr)
    }

    companion object {
        const val jobOrigUserNameTag: String = "job-originating-user-name"
    }
}
