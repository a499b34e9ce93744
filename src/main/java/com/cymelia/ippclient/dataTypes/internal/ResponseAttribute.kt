package com.cymelia.ippclient.dataTypes.internal

/**
 * Each flag defaults to false, so a plain single-valued attribute needs only key and value.
 */
class ResponseAttribute {
    @JvmField var is1SetOf: Boolean = false
    @JvmField var isCollection: Boolean = false

    //used for index for multi-valued attributes (array) AND for collection attributes
    @JvmField var subItems: MutableList<ResponseAttribute>? = null

    @JvmField var key: String? = null
    @JvmField var value: String? = null

    @JvmField var isRangeOfInt: Boolean = false
}
