/*
 * Describes the reading-orientation keyword attribute under the job template, with portrait and
 * landscape as the keywords a caller can set.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class DocumentReadingOrientation : XCPTAttribute() {

    init {
        // The id used is PageOrientation, so code that looks up the orientation attribute by that
        // id reaches this document-reading-orientation tag.
        m_attr = XCPTAttrList.PageOrientation
        m_parentAttr = XCPTAttrList.JobTemplate
        startTag = documentReadingOrientTag
        endTag = documentReadingOrientTag
        xmlAttributeList = ArrayList<XCPTAttribute.xmlAttributes>()

        var attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, keywordTag)
        xmlAttributeList?.add(attr)
    }

    companion object {
        const val documentReadingOrientTag: String = "document-reading-orientation"

        const val Portrait = "portrait"
        const val Landscape = "landscape"
    }
}
