/*
 * Describes print-quality-level, a keyword attribute under ClientDefault whose companion constants
 * are the defined quality keywords.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

class PrintQualityLevel : XCPTAttribute() {

    init {
        // Registered as PrintQualityMode, the same key XCPTAttributeGenerator maps to this class,
        // so attribute() returns PrintQualityMode.
        m_attr = XCPTAttrList.PrintQualityMode
        m_isClientDefaults = true
        m_parentAttr = XCPTAttrList.ClientDefault

        startTag = printQualLevTag
        endTag = printQualLevTag
        xmlAttributeList = ArrayList<xmlAttributes>()
        xmlAttributeList?.add(xmlAttributes(syntaxTag, keywordTag))
    }

    companion object {
        const val printQualLevTag = "print-quality-level"

        const val Draft = "fast-draft"
        const val Automatic: String = "automatic"
        const val Standard = "standard"
        const val Fastcolor = "fast-color"
        const val Enhanced = "enhanced"
        const val HiRes = "highest-resolution"
        const val HighSpeed = "high-speed"
        const val TonerSaver = "toner-saver"
        const val Photo = "photographic"
    }

}
