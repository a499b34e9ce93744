package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class RequestingUserName : XCPTAttribute() {

    init {
        m_attr = XCPTAttrList.UserId
        m_parentAttr = XCPTAttrList.XpifOperation
        // The constant is named jobNameTag but holds requesting-user-name.
        startTag  = jobNameTag
        endTag = jobNameTag
        xmlAttributeList = ArrayList<xmlAttributes>()
        xmlAttributeList?.add(xmlAttributes(syntaxTag, nameTag))
        // xml:space="preserve" keeps spaces in the user name as given.
        xmlAttributeList?.add(xmlAttributes(xmlSpaceTag, preserveTag))
    }
    companion object {
        const val jobNameTag = "requesting-user-name"
    }

}
