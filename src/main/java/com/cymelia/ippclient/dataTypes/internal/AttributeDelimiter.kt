package com.cymelia.ippclient.dataTypes.internal

// Attribute Group Delimiter Tags
object AttributeDelimiter {
    /**
     * Tags below 0x10 start a new attribute group; each tag switches the group for all attributes
     * after it.
     */
    const val OperationAttributesTag: Byte = 0x01 //operation-attributes-tag
    const val JobAttributesTag: Byte = 0x02 //job-attributes-tag
    /**
     * Ends every attribute group; any document data follows this tag.
     */
    const val EndOfAttributesTag: Byte = 0x03 //end-of-attributes-tag
    const val PrinterAttributesTag: Byte = 0x04 //printer-attributes-tag
    const val UnsupportedAttributesTag: Byte = 0x05 //unsupported-attributes-tag
}
