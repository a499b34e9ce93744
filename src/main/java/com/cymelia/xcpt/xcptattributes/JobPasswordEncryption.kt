/*
 * Describes the job-password-encryption keyword attribute in the operation section, and it holds
 * the single method keyword that JobPassword sets on the sibling it generates.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class JobPasswordEncryption : XCPTAttribute() {

    init {
        m_attr = XCPTAttrList.SecurePrintPasscodeEncryption
        m_parentAttr = XCPTAttrList.XpifOperation
        startTag = jobPasswordEncryptionTag
        endTag = jobPasswordEncryptionTag
        xmlAttributeList = ArrayList<XCPTAttribute.xmlAttributes>()

        val attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, keywordTag)
        xmlAttributeList?.add(attr)
    }

    companion object {
        const val jobPasswordEncryptionTag: String = "job-password-encryption"
        const val xeroxSimple1Tag: String = "xerox-simple-1"
    }
}
