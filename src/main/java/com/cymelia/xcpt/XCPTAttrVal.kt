/*
 * Pairs one XCPTAttrList attribute with its string value for XCPTGenerator.
 */
package com.cymelia.xcpt

class XCPTAttrVal
{
    var whichAttr: XCPTAttrList? = null
    var xcptVal: String? = null
}
