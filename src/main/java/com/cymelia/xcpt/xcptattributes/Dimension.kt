/*
 * Builds either the x or the y dimension of a media size, chosen when it is constructed. Both
 * directions share MediaSize as parent and integer syntax, and they differ only in attribute id
 * and tag.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class Dimension : XCPTAttribute {

    val xDimensionTag: String = "x-dimension"
    val yDimensionTag: String = "y-dimension"

    constructor(dim: DimensionVal) : super()
    {
        m_parentAttr = XCPTAttrList.MediaSize

        // Any value other than X, which here can only be Y, takes the y-dimension branch, so a new
        // enum constant would silently become a y-dimension.
        if (dim == DimensionVal.X)
        {
            m_attr = XCPTAttrList.XDimension

            startTag = xDimensionTag
            endTag = xDimensionTag
        }
        else
        {
            m_attr = XCPTAttrList.YDimension

            startTag = yDimensionTag
            endTag = yDimensionTag
        }

        xmlAttributeList = ArrayList<XCPTAttribute.xmlAttributes>()

        var attr: XCPTAttribute.xmlAttributes = xmlAttributes(syntaxTag, integerTag)
        xmlAttributeList?.add(attr)
    }

    enum class DimensionVal {
        X,
        Y
    }
}
