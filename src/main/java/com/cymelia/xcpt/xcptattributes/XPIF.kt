/*
 * Describes the xpif root element. Its parent is nullAttr, it starts an empty child list, and it
 * carries fixed version, cpss-version and xml:lang attribute pairs.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class XPIF : XCPTAttribute() {

    init {
        m_attr = XCPTAttrList.XPIF
        m_parentAttr = XCPTAttrList.nullAttr
        startTag = xpifTag
        endTag = xpifTag
        xmlAttributeList = ArrayList<xmlAttributes>()
        xmlAttributeList?.add(xmlAttributes("version", "1.0"))
        xmlAttributeList?.add(xmlAttributes("cpss-version", "2.07"))
        xmlAttributeList?.add(xmlAttributes("xml:lang", "en-US"))
        m_childrenAttrs = ArrayList<XCPTAttribute>()
    }

    companion object {
        const val xpifTag = "xpif"
    }
}
