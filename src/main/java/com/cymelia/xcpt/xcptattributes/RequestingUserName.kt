/*
 * Describes requesting-user-name under XpifOperation, registered as UserId.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class RequestingUserName : XCPTAttribute() {

    init {
        m_attr = XCPTAttrList.UserId
        m_parentAttr = XCPTAttrList.XpifOperation
        startTag  = requestingUserNameTag
        endTag = requestingUserNameTag
        xmlAttributeList = ArrayList<xmlAttributes>()
        xmlAttributeList?.add(xmlAttributes(syntaxTag, nameTag))
        // The xml:space=preserve pair, added after the name syntax pair, tells XML processors to
        // keep the whitespace in the user name as given.
        xmlAttributeList?.add(xmlAttributes(xmlSpaceTag, preserveTag))
    }
    companion object {
        const val requestingUserNameTag = "requesting-user-name"
    }

}
