/*
 * Describes the job accounting user id under client defaults. It uses name syntax, plus a
 * preserve-whitespace pair so that leading or trailing spaces in the user id are not dropped.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class JobAccountingUserId : XCPTAttribute() {

    val JobAccountingUserIdTag: String = "job-accounting-user-id"

    init {
        m_attr = XCPTAttrList.JobAccountingUserId
        m_parentAttr = XCPTAttrList.ClientDefault

        startTag = JobAccountingUserIdTag
        endTag = JobAccountingUserIdTag
        xmlAttributeList = ArrayList<XCPTAttribute.xmlAttributes>()

        var attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, nameTag)
        xmlAttributeList?.add(attr)

        attr = xmlAttributes(xmlSpaceTag, preserveTag)
        xmlAttributeList?.add(attr)
    }
}
