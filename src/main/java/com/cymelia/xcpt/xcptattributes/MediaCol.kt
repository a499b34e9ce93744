/*
 * Defines the media-col attribute, a collection-syntax node under ClientDefault that groups media
 * settings.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class MediaCol : XCPTAttribute() {

    val mediaColTag="media-col"

    init {
        m_attr = XCPTAttrList.MediaCol
        m_parentAttr = XCPTAttrList.ClientDefault
        startTag = mediaColTag
        endTag = mediaColTag
        xmlAttributeList = ArrayList<xmlAttributes>()
        xmlAttributeList?.add(xmlAttributes(syntaxTag, collectionTag))
        // Starts empty; MediaColor, MediaSize and MediaType all name MediaCol as their parent.
        m_childrenAttrs = ArrayList<XCPTAttribute>()
    }


}
