/*
 * Describes sheet-collate, a keyword attribute under JobTemplate that is not flagged as a client
 * default.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class SheetCollate : XCPTAttribute() {

    init {
        m_attr = XCPTAttrList.SheetCollate
        m_parentAttr = XCPTAttrList.JobTemplate

        startTag  = sheetCollateTag
        endTag = sheetCollateTag
        xmlAttributeList =  ArrayList<xmlAttributes>()
        xmlAttributeList?.add(xmlAttributes(syntaxTag, keywordTag))
    }


   companion object {
       const val sheetCollateTag = "sheet-collate"
       /**
        * Only these two keywords are defined; attrValue is not checked against them.
        */
       const val uncollated =  "uncollated"
       const val collated =  "collated"
   }
}
