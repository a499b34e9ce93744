/*
 * Serializes IPP request attributes into an output stream using the binary IPP layout, in which
 * each attribute is a one-byte value tag, a name length and name, then a value length and value.
 * The public and protected typed helpers mostly pick a tag byte and pass it to one of a few
 * private writers for strings, strings with language and integers. Collections such as media-col
 * and the scan input attributes are framed by begin-collection and end-collection tags around
 * member-name and value pairs. The IPP grouping implies the call order: writeStartTag first, then
 * attribute writes, with writeJobTag before any job attributes, and writeEndTag last.
 */
package com.cymelia.ippclient.coreIPP

import com.cymelia.ippclient.dataTypes.external.IPPScanSettings
import com.cymelia.ippclient.dataTypes.internal.IPPRequest
import com.cymelia.printercapability.supporttype.IPPMedia
import com.cymelia.printercapability.supporttype.IPPResolution
import java.io.OutputStream

/**
 * mOutputStream is mutable and nullable. When it is null, every safe-call write is skipped, so the
 * builder emits nothing. The stream is never flushed or closed here.
 */
abstract class IPPAttributesBuilderBase(var mOutputStream: OutputStream?) {
    @JvmField
    var mIPPRequest: IPPRequest? = null
    /**
     * Hooks for subclasses. They report whether a job-template group is needed and write the
     * operation and job-template attributes, with the write helpers in this class available to
     * them.
     */
    abstract fun HasJobTemplateAttributes(): Boolean
    abstract fun WriteJobTemplateAttributes()
    abstract fun WriteOperationAttributes()

    // Writes the start of the attributes section.
    // Writes the begin-attribute-group-tag, and adds the attributes-charset and attributes-natural-language attributes
    fun writeStartTag(operationAttributesTag: Byte) {
        // 0x01 is the IPP operation-attributes-tag. The charset and natural-language attributes
        // follow at once because IPP requires them as the first two operation attributes, in this
        // order.
        mOutputStream?.write(0x01)
        WriteCharsetAttribute("attributes-charset", mIPPRequest?.Charset)
        WriteNaturalLanguageAttribute("attributes-natural-language", mIPPRequest?.NaturalLanguage)
    }

    // Writes the end-of-attributes-tag to the end of the attribute section
    fun writeEndTag(endOfAttributesTagt: Byte) {
        // Byte.toInt sign-extends, but OutputStream.write(Int) keeps only the low eight bits, so
        // the tag always reaches the stream as exactly one byte.
        mOutputStream?.write(endOfAttributesTagt.toInt())
    }

    // Writes a job-attributes-tag to start a new section of job attributes
    fun writeJobTag(jobAttributesTag: Byte) {
        // IPP groups are separated only by these delimiter bytes, so this must come after the
        // operation attributes and before any job-template attribute writes.
        mOutputStream?.write(jobAttributesTag.toInt())
    }

    /**
     * Builds an indentation string of three spaces per level. For example, tabLevel 2 gives six
     * spaces, and zero or a negative level gives an empty string because the range is empty.
     */
    protected fun GetSpacingString(tabLevel: Int): String {
        var spacing: String
        val tabSpaces: String

        spacing = ""
        tabSpaces = "   "
        for (i in 0..<tabLevel)
            spacing += tabSpaces

        return spacing
    }

    // Writes a URI formated attribute
    protected fun WriteURIAttribute(name: String, value: String?) {
        // Each single-value string wrapper below only chooses the IPP value tag byte.
        // WriteStringAttribute produces the byte layout.
        WriteStringAttribute(name, value, 0x45) // uri
    }

    // Writes a URI formated attribute
    protected fun Write1SetOfURIAttribute(name: String, valueList: List<String>?) {
        // The 1setOf wrappers share Write1SetOfStringAttribute, so a list of n values becomes one
        // named value followed by n-1 unnamed values with the same tag.
        Write1SetOfStringAttribute(name, valueList, 0x45) // uri
    }

    // Writes a charset formatted attribute
    protected fun WriteCharsetAttribute(name: String, value: String?) {
        WriteStringAttribute(name, value, 0x47) // charset
    }


    // Writes a charset formatted attribute for set of elements
    protected fun Write1SetOfCharsetAttribute(name: String, valueList: List<String>) {
        Write1SetOfStringAttribute(name, valueList, 0x47) // charset
    }

    // Writes a natural language formated attribute
    fun WriteNaturalLanguageAttribute(name: String, value: String?) {
        WriteStringAttribute(name, value, 0x48) // naturalLanguage
    }

    // Writes a natural language formated attribute 1SetOf elements
    protected fun Write1SetOfNaturalLanguageAttribute(name: String, valueList: List<String>) {
        Write1SetOfStringAttribute(name, valueList, 0x48) // naturalLanguage
    }

    // Writes a token value formated attribute
    protected fun WriteTextWithLanguageAttribute(name: String, value: String, lang: String) {
        // Unlike the plain text form, this value carries its own language tag inside the value
        // field, laid out by WriteStringWithLanguageAttribute.
        WriteStringWithLanguageAttribute(name, value, lang, 0x35) // textWithLanguage
    }

    // Writes a token value formated attribute
    protected fun WriteTextWithoutLanguageAttribute(name: String, value: String) {
        WriteStringAttribute(name, value, 0x41) // textWithoutLanguage
    }

    // Writes a 1setOf token value formated attributes
    protected fun Write1SetOfTextWithougLanguageAttribute(name: String, valueList: List<String>) {
        Write1SetOfStringAttribute(name, valueList, 0x41) // textWithoutLanguage
    }

    // Writes a token value formated attribute
    protected fun WriteNameWithLanguageAttribute(name: String, value: String, lang: String) {
        WriteStringWithLanguageAttribute(name, value, lang, 0x36) // nameWithLanguage
    }

    // Writes a token value formated attribute
    fun WriteNameWithoutLanguageAttribute(name: String, value: String?) {
        WriteStringAttribute(name, value, 0x42) // nameWithoutLanguage
    }

    // Writes a token value formated attribute
    protected fun Write1SetOfNameWithoutLanguageAttribute(name: String, valueList: List<String>) {
        Write1SetOfStringAttribute(name, valueList, 0x42) // nameWithoutLanguage
    }

    // Writes an enum formated attribute
    protected fun WriteEnumAttribute(name: String, value: Int?) {
        // enum uses the same four-byte integer layout as integer and differs only by tag 0x23.
        WriteIntAttribute(name, value, 0x23) // enum
    }

    // Writes a 1set of enum formated attributes
    protected fun Write1SetOfEnumAttribute(name: String, valueList: List<Int>) {
        Write1SetofIntAttribute(name, valueList, 0x23) // enum
    }

    // Writes a mime media type formated attribute
    protected fun WriteMediaTypeAttribute(name: String, value: String?) {
        WriteStringAttribute(name, value, 0x49) // mimeMediaType
    }

    // Writes a 1set of mime media type formated attributes
    protected fun Write1SetOfMediaTypeAttribute(name: String, valueList: List<String>) {
        Write1SetOfStringAttribute(name, valueList, 0x49) // mimeMediaType
    }

    // Writes a keyword value formated attribute
    protected fun WriteKeywordAttribute(name: String, value: String?) {
        WriteStringAttribute(name, value, 0x44) // keyword
    }

    // Writes a 1Set of keyword formated attributes
    protected fun Write1SetOfKeywordAttribute(name: String, valueList: List<String>?) {
        Write1SetOfStringAttribute(name, valueList, 0x44) // keyword
    }

    // Writes a Boolean attribute
    protected fun WriteBooleanAttribute(name: String, value: Boolean) {
        // The layout is tag 0x22, name length, name, value length 1, then one byte: 0x01 for true
        // and 0x00 for false.
        val nameBytes = name.toByteArray()

        mOutputStream?.write(0x22) // boolean
        mOutputStream?.write(ByteUtilities.GetShort(nameBytes.size))
        mOutputStream?.write(nameBytes)
        mOutputStream?.write(ByteUtilities.GetShort(1))
        mOutputStream?.write(if (value) 0x01 else 0x00)
    }


    fun WriteIntegerAttribute(name: String, value: Int?) {
        WriteIntAttribute(name, value, 0x21) // integer
    }

    // Writes a 1set of ipp integer attributes
    fun Write1SetOfIntegerAttribute(name: String, valueList: List<Int>) {
        Write1SetofIntAttribute(name, valueList, 0x21) // integer
    }

    /**
     * name may be null or empty. In that case a zero name length is written, which IPP reads as an
     * additional value of the previous attribute rather than a new attribute.
     */
    fun WriteRangeOfIntegerAttribute(name: String?, lower: Int, upper: Int) {
        val nameBytes = name?.toByteArray()

        mOutputStream?.write(0x33) // rangeOfInteger
        if (name != null && name.isNotEmpty()) {
            mOutputStream?.write(ByteUtilities.GetShort(nameBytes!!.size))
            mOutputStream?.write(nameBytes)
        } else {
            mOutputStream?.write(ByteUtilities.GetShort(0))
        }

        // Value length 8 covers the two four-byte integers written next, lower first and then
        // upper.
        mOutputStream?.write(ByteUtilities.GetShort(8))
        mOutputStream?.write(ByteUtilities.GetInt(lower))
        mOutputStream?.write(ByteUtilities.GetInt(upper))
    }

    fun WriteResolutionAttribute(name: String, res: IPPResolution?) {
        val nameBytes = name.toByteArray()

        mOutputStream?.write(0x32) // resolution
        mOutputStream?.write(ByteUtilities.GetShort(nameBytes.size))
        mOutputStream?.write(nameBytes)
        // Value length 9 is two four-byte integers plus one units byte. If res is null, the !!
        // throws NullPointerException after the tag and name are already on the stream.
        mOutputStream?.write(ByteUtilities.GetShort(9))
        mOutputStream?.write(ByteUtilities.GetInt(res!!.xRes))
        mOutputStream?.write(ByteUtilities.GetInt(res!!.yRes))
        mOutputStream?.write(0x03) // dots per inch
    }

    /**
     * The begin-collection tag carries the attribute name and a zero-length value. The members
     * follow, and the end-collection tag has both name and value lengths set to zero. A null media
     * yields an empty collection.
     */
    fun WriteMediaCollection(name: String, media: IPPMedia?) {
        val nameBytes = name.toByteArray()

        mOutputStream?.write(0x34) // begin collection
        mOutputStream?.write(ByteUtilities.GetShort(nameBytes.size))
        mOutputStream?.write(nameBytes)
        mOutputStream?.write(ByteUtilities.GetShort(0))
        WriteMediaCollectionData(media)
        mOutputStream?.write(0x37) // end collection
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(0))
    }



    /**
     * Uses the same framing as WriteMediaCollection with the scan input members in between. A null
     * scanSettings gives an empty collection.
     */
    protected fun WriteInputAttributesCollection(name: String, scanSettings: IPPScanSettings?) {
        val nameBytes = name.toByteArray()

        mOutputStream?.write(0x34) // begin collection
        mOutputStream?.write(ByteUtilities.GetShort(nameBytes.size))
        mOutputStream?.write(nameBytes)
        mOutputStream?.write(ByteUtilities.GetShort(0))
        WriteInputAttributesColData(scanSettings)
        mOutputStream?.write(0x37) // end collection
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(0))
    }

    /**
     * Lengths are byte counts of String.toByteArray, which encodes as UTF-8 in Kotlin. So a name
     * containing "é" counts that character as 2 bytes, not 1.
     */
    private fun WriteStringAttribute(name: String, value: String?, attrType: Byte) {
        val nameBytes = name.toByteArray()
        val valueBytes = value?.toByteArray()

        mOutputStream?.write(attrType.toInt())
        mOutputStream?.write(ByteUtilities.GetShort(nameBytes.size))
        mOutputStream?.write(nameBytes)
        mOutputStream?.write(valueBytes?.let { ByteUtilities.GetShort(it.size) })
        mOutputStream?.write(valueBytes)
    }

    private fun WriteStringWithLanguageAttribute(name: String, value: String, lang: String, attrType: Byte) {
        val nameBytes = name.toByteArray()
        val valueBytes = value.toByteArray()
        val langBytes = lang.toByteArray()

        mOutputStream?.write(attrType.toInt())
        mOutputStream?.write(ByteUtilities.GetShort(nameBytes.size))
        mOutputStream?.write(nameBytes)
        // The outer value length counts both inner two-byte length fields plus their bytes. For
        // example, lang "en" and value "hello" give 4 + 2 + 5 = 11.
        mOutputStream?.write(ByteUtilities.GetShort(4 + langBytes.size + valueBytes.size))

        mOutputStream?.write(ByteUtilities.GetShort(langBytes.size))
        mOutputStream?.write(langBytes)

        mOutputStream?.write(ByteUtilities.GetShort(valueBytes.size))
        mOutputStream?.write(valueBytes)
    }

    private fun Write1SetOfStringAttribute(name: String, valueList: List<String>?, attrType: Byte) {
        var valueBytes: ByteArray
        val nameBytes = name.toByteArray()

        mOutputStream?.write(attrType.toInt())
        mOutputStream?.write(ByteUtilities.GetShort(nameBytes.size))
        mOutputStream?.write(nameBytes)
        if (valueList != null) {
            val listSize = valueList.size
            for (i in 0..<listSize) {
                // Values after the first repeat the tag with a zero name length, which IPP reads
                // as another value of the same attribute. For example, ["a", "bc"] gives tag,
                // name, 1, a, tag, 0, 2, bc.
                if (i > 0) {
                    mOutputStream?.write(attrType.toInt())
                    mOutputStream?.write(ByteUtilities.GetShort(0))
                }
                valueBytes = valueList[i].toByteArray()
                mOutputStream?.write(ByteUtilities.GetShort(valueBytes.size))
                mOutputStream?.write(valueBytes)
            }
        }
    }

    /**
     * value must be non-null. Otherwise the !! throws NullPointerException after the tag and name
     * have been written, leaving the stream partly written.
     */
    private fun WriteIntAttribute(name: String, value: Int?, attrType: Byte) {
        val nameBytes = name.toByteArray()

        mOutputStream?.write(attrType.toInt())
        mOutputStream?.write(ByteUtilities.GetShort(nameBytes.size))
        mOutputStream?.write(nameBytes)
        mOutputStream?.write(ByteUtilities.GetShort(4))
        mOutputStream?.write(ByteUtilities.GetInt(value!!))
    }


    /**
     * Uses the same additional-value scheme as Write1SetOfStringAttribute, with each value written
     * as length 4 followed by a four-byte integer.
     */
    private fun Write1SetofIntAttribute(name: String, valueList: List<Int>, attrType: Byte) {
        val nameBytes = name.toByteArray()

        mOutputStream?.write(attrType.toInt())
        mOutputStream?.write(ByteUtilities.GetShort(nameBytes.size))
        mOutputStream?.write(nameBytes)
        val listSize = valueList.size
        for (i in 0..<listSize) {
            if (i > 0) {
                mOutputStream?.write(attrType.toInt())
                mOutputStream?.write(ByteUtilities.GetShort(0))
            }
            mOutputStream?.write(ByteUtilities.GetShort(4))
            mOutputStream?.write(ByteUtilities.GetInt(valueList[i]))
        }
    }

    /**
     * Inside a collection each member takes two items. The first is a memberAttrName item (tag
     * 0x4A) with a zero name length, whose value is the member name. The second is the value item,
     * also with a zero name length.
     */
    private fun WriteKeywordMember(name: String, value: String?) {
        val nameBytes = name.toByteArray()
        var valueBytes: ByteArray?

        mOutputStream?.write(0x4A) // member attribute name
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(nameBytes.size))
        mOutputStream?.write(nameBytes)

        valueBytes = value?.toByteArray()
        mOutputStream?.write(0x44) // keyword
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(valueBytes?.let { ByteUtilities.GetShort(it.size) })
        mOutputStream?.write(valueBytes)
    }

    /**
     * Uses the same member framing with an integer value of length 4. value must be non-null, or
     * the !! throws.
     */
    private fun WriteIntegerMember(name: String, value: Int?) {
        val nameBytes = name.toByteArray()

        mOutputStream?.write(0x4A) // member attribute name
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(nameBytes.size))
        mOutputStream?.write(nameBytes)

        mOutputStream?.write(0x21) // integer
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(4))
        mOutputStream?.write(ByteUtilities.GetInt(value!!))
    }

    /**
     * media-size is a nested collection: the member-name item, a begin-collection with empty name
     * and value, the x-dimension and y-dimension integer members, then end-collection. Its only
     * caller reaches it after checking that both dimensions are positive.
     */
    private fun WriteMediaSizeMember(media: IPPMedia) {
        val mediaSizeName = "media-size".toByteArray()

        mOutputStream?.write(0x4A) // member attribute name
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(mediaSizeName.size))
        mOutputStream?.write(mediaSizeName)

        mOutputStream?.write(0x34) // begin collection
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(0))

        val size = media.mediaSize
        WriteIntegerMember("x-dimension", size?.xDimension)
        WriteIntegerMember("y-dimension", size?.yDimension)

        mOutputStream?.write(0x37) // end collection
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(0))
    }

    /**
     * Writes only the members whose values are set, in a fixed order: color, source, type, size,
     * pre-printed, front and back coating, recycled, then the four margins.
     */
    private fun WriteMediaCollectionData(media: IPPMedia?) {
        if (media?.mediaColor != null) {
            WriteKeywordMember("media-color", media.mediaColor)
        }
        if (media?.mediaSource != null) {
            WriteKeywordMember("media-source", media.mediaSource)
        }
        if (media?.mediaType != null) {
            WriteKeywordMember("media-type", media.mediaType)
        }

        val mediaSize = media?.mediaSize
        // media-size is written only when both dimensions are positive. For example, 21000 by 0
        // omits the member entirely rather than sending a zero dimension.
        if (media != null && mediaSize != null) {
            if (mediaSize.xDimension > 0) {
                if (mediaSize.yDimension > 0) {
                    WriteMediaSizeMember(media)
                }
            }
        }
        if (media?.mediaPrePrinted != null) {
            WriteKeywordMember("media-pre-printed", media.mediaPrePrinted)
        }
        if (media?.mediaFrontCoating != null) {
            WriteKeywordMember("media-front-coating", media.mediaFrontCoating)
        }
        if (media?.mediaBackCoating != null) {
            WriteKeywordMember("media-back-coating", media.mediaBackCoating)
        }
        if (media?.mediaRecycled != null) {
            WriteKeywordMember("media-recycled", media.mediaRecycled)
        }

        // A null media or a margin of zero or below is skipped, because the elvis operator
        // defaults to 0 and the test requires greater than 0. So a zero margin is never sent
        // explicitly.
        if ((media?.bottomMargin ?: 0) > 0) {
            WriteIntegerMember("media-bottom-margin", media?.bottomMargin)
        }
        if ((media?.topMargin ?: 0) > 0) {
            WriteIntegerMember("media-top-margin", media?.topMargin)
        }
        if ((media?.leftMargin ?: 0) > 0) {
            WriteIntegerMember("media-left-margin", media?.leftMargin)
        }
        if ((media?.rightMargin ?: 0) > 0) {
            WriteIntegerMember("media-right-margin", media?.rightMargin)
        }
    }


    private fun WriteInputColorModeMember(value: String?) {
        val memberName = "input-color-mode".toByteArray()
        val keywordValue: ByteArray?

        mOutputStream?.write(0x4A) // member attribute name
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(memberName.size))
        mOutputStream?.write(memberName)

        // A null value would become an empty keyword with length 0. The only caller passes a
        // non-null value.
        keywordValue = value?.toByteArray() ?: "".toByteArray()
        mOutputStream?.write(0x44) // keyword
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(keywordValue.size))
        mOutputStream?.write(keywordValue)
    }

    private fun WriteInputResolutionMember(resolution: IPPResolution?) {
        val memberName = "input-resolution".toByteArray()

        mOutputStream?.write(0x4A) // member attribute name
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(memberName.size))
        mOutputStream?.write(memberName)

        mOutputStream?.write(0x32) // resolution
        mOutputStream?.write(ByteUtilities.GetShort(0))
        // Value length 9 covers the x and y resolution integers plus the units byte. resolution
        // must be non-null for the !! to pass.
        mOutputStream?.write(ByteUtilities.GetShort(9))
        mOutputStream?.write(ByteUtilities.GetInt(resolution!!.xRes))
        mOutputStream?.write(ByteUtilities.GetInt(resolution!!.yRes))
        mOutputStream?.write(0x03) // dots per inch
    }

    /**
     * Matches WriteInputColorModeMember except for the member name, including the empty-keyword
     * fallback for null.
     */
    private fun WriteInputSidesMember(value: String?) {
        val memberName = "input-sides".toByteArray()
        val keywordValue: ByteArray?

        mOutputStream?.write(0x4A) // member attribute name
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(memberName.size))
        mOutputStream?.write(memberName)

        keywordValue = value?.toByteArray() ?: "".toByteArray()
        mOutputStream?.write(0x44) // keyword
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(keywordValue.size))
        mOutputStream?.write(keywordValue)
    }

    /**
     * Matches WriteInputColorModeMember except for the member name, including the empty-keyword
     * fallback for null.
     */
    private fun WriteInputSourceMember(value: String?) {
        val memberName = "input-source".toByteArray()
        val keywordValue: ByteArray?

        mOutputStream?.write(0x4A) // member attribute name
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(memberName.size))
        mOutputStream?.write(memberName)

        keywordValue = value?.toByteArray() ?: "".toByteArray()
        mOutputStream?.write(0x44) // keyword
        mOutputStream?.write(ByteUtilities.GetShort(0))
        mOutputStream?.write(ByteUtilities.GetShort(keywordValue.size))
        mOutputStream?.write(keywordValue)
    }

    /**
     * Writes only the scan settings that are present, in the order color mode, resolution, sides,
     * source. A null scanSettings writes no members, so the surrounding collection is empty.
     */
    private fun WriteInputAttributesColData(scanSettings: IPPScanSettings?) {
        //inputColorMode
        if (scanSettings?.inputColorMode != null) {
            WriteInputColorModeMember(scanSettings.inputColorMode)
        }

        //inputResolution
        if (scanSettings?.inputResolution != null) {
            WriteInputResolutionMember(scanSettings.inputResolution)
        }

        //inputSides
        if (scanSettings?.inputSides != null) {
            WriteInputSidesMember(scanSettings.inputSides)
        }

        //inputSource
        if (scanSettings?.inputSource != null) {
            WriteInputSourceMember(scanSettings.inputSource)
        }
    }
}
