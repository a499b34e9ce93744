package com.cymelia.ippclient.dataTypes.internal

// IPP value tags
object AttributeType {
    const val Enum: Byte = 0x23//enum
    const val Integer: Byte = 0x21//integer
    const val DateTime: Byte = 0x31//dateTime
    const val Resolution: Byte = 0x32//resolution
    const val Boolean: Byte = 0x22//boolean
    /**
     * Inside a collection, this tag's value is the member name; the member's own value follows
     * under its usual tag.
     */
    const val NewCollectionMember: Byte = 0x4A//new collection member

    const val OctetStream: Byte = 0x30//octetString
    const val IntegerRange: Byte = 0x33//rangeOfInteger
    const val Collection: Byte = 0x34//collection
    const val TextWithLanguage: Byte = 0x35//textWithLanguage
    const val NameWithLanguage: Byte = 0x36//nameWithLanguage
    /**
     * Closes the Collection opened last; collections may nest, so opening and closing tags must
     * pair up.
     */
    const val EndCollection: Byte = 0x37//endCollection

    const val UnsupportedTag: Byte = 0x10 //unknown; used to indicate an unsupported value

    const val TextWithoutLanguage: Byte = 0x41//textWithoutLanguage
    const val NameWithoutLanguage: Byte = 0x42//nameWithoutLanguage
    const val Keyword: Byte = 0x44//keyword
    const val Uri: Byte = 0x45//uri
    const val UriScheme: Byte = 0x46 //uriScheme
    const val Charset: Byte = 0x47 //charset
    const val NaturalLanguage: Byte = 0x48//naturalLanguage
    const val MimeMediaType: Byte = 0x49 //mimeMediaType
}
