/*
 * Decodes a binary IPP response from an InputStream into operation, job-or-printer and unsupported
 * attribute lists on the given IPPRequest, then hands that request to IPPResponseProcessor.
 * ParseResponse reads the fixed header and walks the group tags, passing each group to
 * ReadAttributes. ReadAttributes builds ResponseAttribute trees, calling itself for nested
 * collections and merging repeated names into 1SetOf wrappers. Each reader depends on GetData's
 * fixed-length reads staying aligned with the stream. When reading fails, ParseError is set and,
 * for operation 11, IPPService is told the request failed.
 */
package com.cymelia.ippclient.coreIPP

import android.content.Context
import android.util.Log
import com.cymelia.ippclient.IPPService
import com.cymelia.ippclient.dataTypes.external.IPPStatusCodes
import com.cymelia.ippclient.dataTypes.internal.IPPRequest
import com.cymelia.ippclient.dataTypes.internal.ResponseAttribute
import com.cymelia.ippclient.http.HttpManager
import java.io.InputStream
import kotlin.text.Charsets

class IPPResponseParser {
    /**
     * One processor serves this parser for every call, and it is handed the request even when data
     * was null.
     */
    private var mResponseProcessor: IPPResponseProcessor? = IPPResponseProcessor()

    /**
     * Mutates and returns the same ippRequest it receives. An Exception or a StackOverflowError
     * from parsing or from processResponse is routed to handleParseFailure instead of reaching the
     * caller.
     */
    fun ParseResponse(
        context: Context?,
        operation: Short,
        ippRequest: IPPRequest,
        data: InputStream?,
        comInfo: IPPService.IPPCommunication.IPPComInfo,
        sslUserPreferenceFlag: Boolean,
        dump_print_job_to_sdcard: Boolean,
        mHttpManager: HttpManager?,
        deviceId: String?
    ): IPPRequest {
        try {
            if (data != null) {
                ippRequest.ParseError = false
                val OperationAttributes: MutableList<ResponseAttribute> = ArrayList()
                val AdditionalAttributes: MutableList<ResponseAttribute> = ArrayList()
                val UnsupportedAttributes: MutableList<ResponseAttribute> = ArrayList()
                // The read order must match the wire layout: 2 version bytes, 2 status bytes, 4
                // request-id bytes, then the first tag byte. Skipping the version keeps the later
                // reads aligned.
                GetData(data, 2) // major and minor version, ignored
                val status = GetData(data, 2)
                val requestIdBytes = GetData(data, 4)
                // GetData zero-fills whatever it cannot read, so an empty stream yields tag 0x00
                // here, and the loop below stops at once.
                var attributeID: ByteArray? = GetData(data, 1)

                if (attributeID != null) {
                    // read attribute groups until the end tag (0x03) or an unknown group tag
                    while (true) {
                        val groupTag = attributeID!![0].toInt()
                        // 0x01 is operation, 0x02 job, 0x04 printer, 0x05 unsupported and 0x03
                        // end-of-attributes. Any other byte also ends parsing.
                        if (groupTag == 0x03 || groupTag != 0x01 && groupTag != 0x02 && groupTag != 0x04 && groupTag != 0x05) {
                            break
                        }
                        // ReadAttributes returns the tag that ended its list, which is normally
                        // the next group delimiter, so the loop resumes from it.
                        attributeID = when (groupTag) {
                            0x01 -> ReadAttributes(data, OperationAttributes)
                            0x02, 0x04 -> ReadAttributes(data, AdditionalAttributes)
                            else -> ReadAttributes(data, UnsupportedAttributes)
                        }
                    }
                }

                ippRequest.OperationAttributes = OperationAttributes
                ippRequest.AdditionalAttributes = AdditionalAttributes
                ippRequest.UnsupportedAttributes = UnsupportedAttributes
                // Status is read big-endian, so bytes 0x04 0x00 give 1024.
                ippRequest.statusCode = convertByteArrayToInt(status)
                ippRequest.RequestId = convertByteArrayToInt(requestIdBytes)
                // When fewer than two operation attributes were read, the status read from the
                // header is replaced with IPP_REQUEST_INVALID_OPERATION.
                if ((ippRequest.OperationAttributes?.size ?: 0) < 2) ippRequest.statusCode = IPPStatusCodes.IPP_REQUEST_INVALID_OPERATION
            } else {
                // With no stream, the request is marked failed, but processResponse below still
                // runs with null data.
                ippRequest.ParseError = true
                ippRequest.statusCode = IPPStatusCodes.IPP_REQUEST_FAILED
            }

            //handle response
            mResponseProcessor?.processResponse(
                context, operation, ippRequest, data, comInfo, sslUserPreferenceFlag,
                dump_print_job_to_sdcard, mHttpManager, deviceId
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // This handler is also reached when processResponse itself throws, after the status
            // fields were already set.
            handleParseFailure(ippRequest, operation, comInfo, deviceId)
        } catch (e: StackOverflowError) {
            // collections nested too deeply to be read
            Log.e(TAG, "ParseResponse: ", e)
            handleParseFailure(ippRequest, operation, comInfo, deviceId)
        }
        return ippRequest
    }

    /**
     * Only operation 11 sends notifications. Fax devices get both the fax callback and the general
     * one, and other devices get only the general one, each with null attributes.
     */
    private fun handleParseFailure(
        ippRequest: IPPRequest,
        operation: Short,
        comInfo: IPPService.IPPCommunication.IPPComInfo,
        deviceId: String?
    ) {
        ippRequest.ParseError = true
        // Get-Printer-Attributes
        if (operation.toInt() == 11) {
            if (comInfo.deviceType == IPPService.Device.FAX) {
                IPPService.notifyHandlerOfFaxDeviceAttributes(
                    null, comInfo.ipAddr,
                    IPPStatusCodes.IPP_REQUEST_FAILED, deviceId
                )
            }
            IPPService.notifyHandlerOfDeviceAttributes(
                null, comInfo.ipAddr,
                IPPStatusCodes.IPP_REQUEST_FAILED, deviceId
            )
        }
    }

    /**
     * Linear scan that returns the first attribute whose key equals key. A null key matches an
     * attribute whose key is null.
     */
    private fun FindItem(key: String?, outputAttributes: List<ResponseAttribute?>): ResponseAttribute? {
        for (attribute in outputAttributes) {
            if (attribute?.key == key) return attribute
        }

        return null //nothing is found
    }

    /**
     * Reads tag/name/value entries into outputAttributes. It stops at a group delimiter or
     * endCollection and returns that tag so the caller can continue from it. Each collection adds
     * one recursion level, which is why ParseResponse catches StackOverflowError. On an exception
     * it logs and returns the last tag read.
     */
    private fun ReadAttributes(data: InputStream, outputAttributes: MutableList<ResponseAttribute>): ByteArray? {
        var tag: ByteArray? = null
        try {
            tag = GetData(data, 1)

            // kept across values, an empty name means another value of the previous attribute
            var attributeName: String? = null
            while (true) {
                // a group delimiter or the end of a collection finishes this list
                if (tag!![0] < 0x10 || tag[0] == 0x37.toByte()) {
                    return tag
                }
                //if there is a tag value, disregard it, this is a member of a collection
                if (tag[0] == 0x4a.toByte()) {
                    GetData(data, 2)
                }
                // For a member entry (0x4a), the 2 bytes skipped above are its empty name length,
                // and this call reads the member's name from the 0x4a value. The block below then
                // reads the member's real value tag and skips that tag's empty name length.
                val name = GetAttributeName(data)
                // A zero-length name returns null, so attributeName keeps the previous name and
                // the value is merged into the same attribute.
                if (name != null) attributeName = name
                if (tag[0] == 0x4a.toByte()) {
                    tag = GetData(data, 1)
                    GetData(data, 2)
                }
                // 0x34 begins a collection. Its members are read by the recursive call until the
                // matching endCollection (0x37).
                if (tag[0] == 0x34.toByte()) {
                    //it's a collection
                    //get the data size (will be 0x0000 if beginning of collection)
                    GetData(data, 2)

                    //create/get item
                    var newItem: ResponseAttribute? = FindItem(attributeName, outputAttributes)
                    if (newItem == null) {
                        //ADD NEW ONE
                        val tmpAttributes: MutableList<ResponseAttribute> =
                            ArrayList()
                        ReadAttributes(data, tmpAttributes)
                        newItem = ResponseAttribute()
                        newItem.isCollection = true
                        newItem.key = attributeName
                        newItem.subItems = tmpAttributes

                        outputAttributes.add(newItem)
                    } else {
                        //EXISTING
                        if (newItem.is1SetOf) {
                            val tmpAttributes: MutableList<ResponseAttribute> =
                                ArrayList()
                            ReadAttributes(data, tmpAttributes)
                            val tmpItem = ResponseAttribute()
                            tmpItem.isCollection = true
                            tmpItem.key = attributeName
                            tmpItem.subItems = tmpAttributes
                            newItem.subItems?.add(tmpItem)
                        } else {
                            // A second collection under the same name turns the single entry into
                            // a 1SetOf holding the old and new collections. The wrapper is
                            // appended after the old entry is removed, so its position in the list
                            // moves to the end.
                            val tmpAttributesArray: MutableList<ResponseAttribute> =
                                ArrayList()
                            tmpAttributesArray.add(newItem)

                            val tmpAttributes: MutableList<ResponseAttribute> =
                                ArrayList()
                            ReadAttributes(data, tmpAttributes)
                            val tmpAttribute = ResponseAttribute()
                            tmpAttribute.isCollection = true
                            tmpAttribute.key = attributeName
                            tmpAttribute.subItems = tmpAttributes
                            tmpAttributesArray.add(tmpAttribute)

                            newItem = ResponseAttribute()
                            newItem.is1SetOf = true
                            newItem.isCollection = true
                            newItem.key = attributeName
                            newItem.subItems = tmpAttributesArray
                            outputAttributes.remove(tmpAttributesArray[0])
                            outputAttributes.add(newItem)
                        }
                    }

                    //get the next 2 bytes, it should be 0x0000 if end of collection
                    GetData(data, 2)
                    // The endCollection tag returned by the recursive call carries a 2-byte name
                    // length and a 2-byte value length, so both are skipped here.
                    GetData(data, 2)
                } else {
                    // Null when the value length is zero or decoding throws, so the attribute is
                    // stored with a null value.
                    val attributeValue = GetAttributeValue(data, tag)
                    var value: String? = null
                    if (attributeValue != null) value = attributeValue

                    //create/get item
                    val newItem: ResponseAttribute? = FindItem(attributeName, outputAttributes)
                    if (newItem == null) {
                        //ADD NEW ONE
                        val tmpItem = ResponseAttribute()
                        tmpItem.key = attributeName
                        tmpItem.value = value
                        // 0x33 is rangeOfInteger, flagged so readers know the "a,b" string is a
                        // range.
                        if (tag[0] == 0x33.toByte()) tmpItem.isRangeOfInt = true
                        outputAttributes.add(tmpItem)
                    } else {
                        //EXISTING
                        if (newItem.is1SetOf) {
                            val tmpItem = ResponseAttribute()
                            tmpItem.key = attributeName
                            tmpItem.value = value
                            if (tag[0] == 0x33.toByte()) tmpItem.isRangeOfInt = true
                            newItem.subItems?.add(tmpItem)
                        } else {
                            // Two plain values with the same name, for example two document-format
                            // strings, become one 1SetOf entry with two subItems. A third value
                            // then goes through the is1SetOf branch above. Unlike the collection
                            // case, this wrapper's isCollection is not set.
                            val tmpAttributesArray: MutableList<ResponseAttribute> =
                                ArrayList()
                            tmpAttributesArray.add(newItem)
                            val tmpItem = ResponseAttribute()
                            tmpItem.key = attributeName
                            tmpItem.value = value
                            if (tag[0] == 0x33.toByte()) {
                                tmpItem.isRangeOfInt = true
                            }
                            tmpAttributesArray.add(tmpItem)
                            val tmpCollection = ResponseAttribute()
                            tmpCollection.is1SetOf = true
                            tmpCollection.key = attributeName
                            tmpCollection.subItems = tmpAttributesArray
                            outputAttributes.remove(tmpAttributesArray[0])
                            outputAttributes.add(tmpCollection)
                        }
                    }
                }

                //done with previous item, get next
                tag = GetData(data, 1)
            }
        } catch (e: Exception) {
            Log.e(TAG, "ReadAttributes: ", e)
        }
        return tag
    }

    /**
     * Blocks until dataLen bytes are read or the stream ends, sleeping 50 ms between partial
     * reads. For example, with dataLen 4 and a first read of 1 byte, the next read asks for 3
     * bytes at offset 1. At end of stream or on an exception, the unread bytes stay zero and no
     * error reaches the caller.
     */
    private fun GetData(data: InputStream, dataLen: Int): ByteArray {
        val array = ByteArray(dataLen)
        var totalBytesRead = 0
        var bytesToRead = dataLen
        var offset = 0
        try {
            do {
                val readNow = data.read(array, offset, bytesToRead)
                if (readNow < 0) {
                    break
                }
                totalBytesRead += readNow
                if (totalBytesRead < dataLen) {
                    bytesToRead = dataLen - totalBytesRead
                    Thread.sleep(50)
                    offset = totalBytesRead
                }
            } while (totalBytesRead < dataLen)
        } catch (e: Exception) {
            Log.e(TAG, "GetData: ", e)
        }
        return array
    }

    private fun GetAttributeName(data: InputStream): String? {
        try {
            // The name is prefixed by a 2-byte length. A length that is not positive returns null,
            // which ReadAttributes treats as "same attribute as before".
            val Size: Short? = ByteUtilities.GetShort(GetData(data, 2))
            if (Size!! > 0) {
                return String(GetData(data, Size.toInt()), Charsets.UTF_8)
            }
        } catch (e: Exception) {
            Log.e(TAG, "GetAttributeName: ", e)
        }
        return null
    }

    private fun GetAttributeValue(data: InputStream, tag: ByteArray?): String? {
        try {
            val valueSize: Short? = ByteUtilities.GetShort(GetData(data, 2))
            if (valueSize!! > 0) {
                val value = GetData(data, valueSize.toInt())
                if (tag != null) {
                    // Value tags map as follows: 0x21 integer, 0x22 boolean, 0x23 enum, 0x32
                    // resolution, 0x33 rangeOfInteger, 0x35/0x36 text or name with language, and
                    // 0x31 dateTime. Every other tag is decoded as UTF-8.
                    when (tag[0].toInt()) {
                        0x33 -> return ParseTwoInts(
                            value,
                            ","
                        )

                        0x21 -> return ByteUtilities.GetInt(value)
                            .toString()
                        0x22 -> return ParseBoolean(value)
                        0x23 -> return ByteUtilities.GetInt(value).toString()
                        // The 9th resolution byte (units) is ignored, so 600 by 600 gives
                        // "600x600".
                        0x32 -> return ParseTwoInts(
                            value,
                            "x"
                        )

                        0x35 -> return ParseStringWithLanguage(
                            value
                        )

                        0x36 -> return ParseStringWithLanguage(
                            value
                        )

                        // Formats the 11-byte dateTime as "Y-M-D,h:m:s.d,<sign char>H:M". Only the
                        // year is read as a 2-byte value, and the remaining fields are single
                        // bytes.
                        0x31 -> return ByteUtilities.GetShort(value).toInt().toString() + "-" +
                                value[2].toInt() + "-" + value[3].toInt() +
                                "," + value[4].toInt() + ":" + value[5].toInt() + ":" +
                                value[6].toInt() + "." + value[7].toInt() + "," +
                                (value[8].toUShort()).toInt().toChar() + value[9].toInt() + ":" +
                                value[10].toInt()

                        0x46 -> return String(value, Charsets.UTF_8)
                        else -> return String(value, Charsets.UTF_8)
                    }
                }
                return String(value, Charsets.UTF_8)
            }
        } catch (e: Exception) {
            Log.e(TAG, "GetAttributeValue: ", e)
        }
        return null
    }

    /**
     * Only 0x01 yields "true". Any other first byte yields "false".
     */
    private fun ParseBoolean(value: ByteArray): String {
        if (value[0] == 0x01.toByte()) {
            return "true"
        }
        return "false"
    }

    /**
     * Takes two 4-byte integers from the first 8 bytes, so rangeOfInteger 1 to 99 gives "1,99". A
     * value shorter than 8 bytes throws, and GetAttributeValue turns that into null.
     */
    private fun ParseTwoInts(value: ByteArray, divider: String): String {
        val firstIntBytes = ByteArray(4)
        val secondIntBytes = ByteArray(4)
        System.arraycopy(value, 0, firstIntBytes, 0, 4)
        System.arraycopy(value, 4, secondIntBytes, 0, 4)
        return ByteUtilities.GetInt(firstIntBytes).toString() + divider + ByteUtilities
            .GetInt(secondIntBytes).toString()
    }

    /**
     * The layout is a 2-byte language length, the language, a 2-byte text length, then the text.
     * With language "en", the text length sits at offset 4 and the text starts at 6, giving "[en]"
     * followed by the text.
     */
    private fun ParseStringWithLanguage(value: ByteArray): String {
        val languageBytesLen = ByteArray(2)
        System.arraycopy(value, 0, languageBytesLen, 0, 2)
        val languageLen: Short? = ByteUtilities.GetShort(languageBytesLen)
        val languageBytes = ByteArray(languageLen!!.toInt())
        System.arraycopy(value, 2, languageBytes, 0, languageLen.toInt())

        val language = "[" + String(languageBytes, Charsets.UTF_8) + "]"

        val dataBytesLen = ByteArray(2)
        System.arraycopy(value, languageLen + 2, dataBytesLen, 0, 2)
        val dataLen: Short? = ByteUtilities.GetShort(dataBytesLen)
        val dataBytes = ByteArray(dataLen!!.toInt())
        System.arraycopy(value, languageLen + 2 + 2, dataBytes, 0, dataLen.toInt())

        return language + String(dataBytes, Charsets.UTF_8)
    }

    /**
     * Big-endian fold that masks each byte to 0..255, so {0x01, 0xFF} gives 511. Four bytes with
     * the top bit set give a negative Int.
     */
    private fun convertByteArrayToInt(b: ByteArray): Int {
        var value = 0
        for (byte in b) {
            value = (value shl 8) or (byte.toInt() and 0xff)
        }
        return value
    }

    /**
     * Indentation is three spaces per level, so level 2 gives six spaces.
     */
    private fun GetSpacingString(tabLevel: Int): String {
        var spacing = ""
        for (i in 0 until tabLevel) spacing += "   "
        return spacing
    }

    /**
     * Logs the attribute tree recursively. isCollection is checked first, so a 1SetOf of
     * collections (both flags set) is logged as [Collection].
     */
    private fun WriteAttributes(attributesContainer: List<ResponseAttribute?>?, tabLevel: Int) {
        if (attributesContainer != null) {
            for (attribute in attributesContainer) {
                if (attribute!!.isCollection) {
                    Log.i(
                        TAG, GetSpacingString(tabLevel)
                                + "[Collection]" + attribute.key
                    )
                    WriteAttributes(attribute.subItems, tabLevel + 1)
                } else if (attribute.is1SetOf) {
                    Log.i(
                        TAG, GetSpacingString(tabLevel)
                                + "[1SetOf]" + attribute.key
                    )
                    WriteAttributes(attribute.subItems, tabLevel + 1)
                } else {
                    Log.i(
                        TAG, (GetSpacingString(tabLevel) + attribute.key) + " = " + attribute.value
                    )
                }
            }
        }
    }

    /**
     * Logs the header fields and the three attribute lists at indentation level 1.
     */
    private fun DebugOutput(
        version: ByteArray,
        status: ByteArray,
        requestId: ByteArray,
        operationAttributes: MutableList<ResponseAttribute>?,
        additionalAttributes: MutableList<ResponseAttribute>?,
        unsupportedAttributes: MutableList<ResponseAttribute>?
    ) {
        Log.i(TAG, "   Version = " + version[0].toInt() + "." + version[1].toInt())
        Log.i(TAG, "   StatusCode = " + convertByteArrayToInt(status))
        Log.i(TAG, "   RequestId = " + convertByteArrayToInt(requestId))
        Log.i(TAG, "Operation Attributes:")
        WriteAttributes(operationAttributes, 1)
        Log.i(TAG, "Job or Device Attributes:")
        WriteAttributes(additionalAttributes, 1)
        Log.i(TAG, "Unsupported Attributes:")
        WriteAttributes(unsupportedAttributes, 1)
    }

    companion object {
        private const val TAG = "IPPResponseParser"
    }
}
