/*
 * Init makes this attribute the XPIF operation container, with XPIF as its parent, one tag used
 * for both start and end, and an empty child list.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class XpifOperation : XCPTAttribute() {

    val xpifOperationTag = "xpif-operation-attributes"

    init {
        /* XPIF container for Operation: <xpif-operation-attributes>.*/
        m_attr = XCPTAttrList.XpifOperation
        m_parentAttr = XCPTAttrList.XPIF
        startTag = xpifOperationTag
        endTag = xpifOperationTag
        m_childrenAttrs = ArrayList<XCPTAttribute>()
    }
}
