/*
 * Defines the client-defaults collection node. It hangs under the job template, is tagged with the
 * collection syntax, and starts with an empty child list that nodes naming ClientDefault as
 * parent, such as Duplex, can fill.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class ClientDefault : XCPTAttribute() {

    val clientDefaultTag: String = "client-default-attributes-col"

    init {
        m_attr = XCPTAttrList.ClientDefault
        m_parentAttr = XCPTAttrList.JobTemplate
        startTag = clientDefaultTag
        endTag = clientDefaultTag
        xmlAttributeList = ArrayList()

        var attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, collectionTag)
        xmlAttributeList?.add(attr)

        m_childrenAttrs = ArrayList()

    }
}
