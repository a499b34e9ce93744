/*
 * Describes the client-supplied job id, attached to the operation section under the EmbedJobId id.
 * It uses name syntax and preserved whitespace, so the id text is kept exactly.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class JobIdFromClient : XCPTAttribute() {

    init {
        m_attr = XCPTAttrList.EmbedJobId
        m_parentAttr = XCPTAttrList.XpifOperation
        startTag = jobIdFromClientTag
        endTag = jobIdFromClientTag
        xmlAttributeList = ArrayList<XCPTAttribute.xmlAttributes>()

        // name
        var attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, nameTag)
        xmlAttributeList?.add(attr)

        // xmlSpace
        attr = xmlAttributes(xmlSpaceTag, preserveTag)
        xmlAttributeList?.add(attr)
    }

    companion object {
        const val jobIdFromClientTag = "job-id-from-client"
    }
}
