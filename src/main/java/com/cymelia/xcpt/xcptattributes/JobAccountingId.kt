/*
 * Describes the job accounting id, a name-syntax attribute under client defaults. A second XML
 * attribute pair asks for whitespace to be preserved, so spaces in the id are kept as written.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class JobAccountingId : XCPTAttribute {

    constructor() : super()
    {
        m_attr = XCPTAttrList.JObAccountingId
        m_parentAttr = XCPTAttrList.ClientDefault

        startTag = TAG_JOB_ACCOUNTING_ID
        endTag = TAG_JOB_ACCOUNTING_ID
        xmlAttributeList = ArrayList<XCPTAttribute.xmlAttributes>()

        var attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, nameTag)
        xmlAttributeList?.add(attr)

        // Reuses the same variable for the xml:space pair, so the list ends up holding two entries
        // in order: syntax first, then space handling.
        attr = xmlAttributes(xmlSpaceTag, preserveTag)
        xmlAttributeList?.add(attr)
    }

    companion object {
        private const val TAG_JOB_ACCOUNTING_ID = "job-accounting-id"
    }
}
