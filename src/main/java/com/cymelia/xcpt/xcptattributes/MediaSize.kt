/*
 * Describes media-size, a client-default child of media-col; unlike the keyword attributes it uses
 * collection syntax and has its own, initially empty, child list.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class MediaSize : XCPTAttribute() {

    val mediaSizeTag = "media-size"

    init {
        m_attr = XCPTAttrList.MediaSize
        m_parentAttr = XCPTAttrList.MediaCol

        m_isClientDefaults = true

        startTag = mediaSizeTag
        endTag = mediaSizeTag
        xmlAttributeList = ArrayList<xmlAttributes>()
        xmlAttributeList?.add(xmlAttributes(syntaxTag, collectionTag))
        m_childrenAttrs = ArrayList<XCPTAttribute>()
    }


}
