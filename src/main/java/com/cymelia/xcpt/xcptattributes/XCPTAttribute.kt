/*
 * Holds the state that every attribute node shares: its value, element tags, XML attribute pairs,
 * its own and parent keys, and an optional child list. Subclass init blocks fill all of these in.
 */
package com.cymelia.xcpt.xcptattributes

import com.cymelia.xcpt.XCPTAttrList

abstract class XCPTAttribute {

    var attrValue: String? = null
    var startTag: String? = null
    var endTag: String? = null

    @JvmField
    protected var m_attr = XCPTAttrList.nullAttr
    @JvmField
    protected var m_parentAttr = XCPTAttrList.nullAttr
    @JvmField
    protected var m_childrenAttrs: ArrayList<XCPTAttribute>? = null
    @JvmField
    protected var m_isClientDefaults = false

    var siblingList: ArrayList<XCPTAttribute>? = null

    /**
     * Base-class initializers run before a subclass init block, so these tag strings are already
     * set when subclasses pass them to xmlAttributes.
     */
    @JvmField
    val  syntaxTag:String = "syntax"
    val parenTag:String = "\""
    @JvmField
    val keywordTag:String = "keyword"
    @JvmField
    val integerTag:String = "integer"
    @JvmField
    val collectionTag:String = "collection"
    @JvmField
    val OneSetOfTag:String = "1setOf"
    @JvmField
    val nameTag:String = "name"
    val textTag:String = "text"
    @JvmField
    val enumTag:String = "enum"
    @JvmField
    val xmlSpaceTag:String = "xml:space"
    @JvmField
    val preserveTag:String = "preserve"
    @JvmField
    val octetStringTag:String = "octetString"

    /**
     * This is an inner class, so each pair is built through an attribute instance, as the subclass
     * init blocks do.
     */
    inner class xmlAttributes (var name: String?, attrVal: String?)
    {
        var attrVal: String? = attrVal

    }
    var xmlAttributeList: ArrayList<xmlAttributes>? = null

    fun attribute(): XCPTAttrList {
        return m_attr
    }

    fun parentAttribute(): XCPTAttrList {
        return m_parentAttr
    }

    /**
     * Returns null for nodes that never create m_childrenAttrs, and an empty list for containers
     * until children are added.
     */
    fun childrenAttributes(): MutableList<XCPTAttribute>? {
        return m_childrenAttrs
    }
}
