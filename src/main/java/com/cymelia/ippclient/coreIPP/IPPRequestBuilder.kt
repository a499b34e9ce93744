/*
 * Assembles an IPP request on an output stream: an optional header, then attribute groups from a
 * builder chosen by operation code, then optional trailing data. buildResquest picks the builder,
 * writes the header only when a device type is given, then writes the message. Request ids come
 * from a companion counter shared by every instance, which advances on each header written.
 */
package com.cymelia.ippclient.coreIPP

import android.util.Log
import com.cymelia.ippclient.IPPService.Device
import com.cymelia.ippclient.dataTypes.internal.IPPRequest
import java.io.IOException
import java.io.OutputStream
import java.io.StringWriter

class IPPRequestBuilder {

    fun buildResquest(
        ippRequest: IPPRequest, stream: OutputStream, deviceType: Device?, xcptWriter: StringWriter?
    ) {
        // Codes with no case, and code 11 for any device other than PRINTER or FAX, yield a null
        // builder, so no attribute groups or end tag are written.
        val attrBuilder: IPPAttributesBuilderBase? = when (ippRequest.Operation.toInt()) {
            2 -> IPPPrintJobAttributesBuilder(stream, ippRequest)
            9 -> IPPGetJobAttributesBuilder(stream, ippRequest)
            8 -> IPPCancelScanJobAttributesBuilder(stream, ippRequest)
            74 -> IPPGetNextDocumentImagesAttributesBuilder(
                stream,
                ippRequest
            )
            11 -> if (deviceType == Device.PRINTER || deviceType == Device.FAX) IPPPrintCapabilityAttributeBuilder(
                stream,
                ippRequest
            ) else null
            60 -> {
                Log.i(TAG, "${GetSpacingString(1)}Operation Request = Identify Printer")
                IPPIdentifyPrinterAttributesBuilder(stream, ippRequest)
            }
            else -> null
        }
        // With a null deviceType the stream starts directly with the attribute groups.
        if (deviceType != null) {
            writeIPPHeader(ippRequest, stream, deviceType)
        }
        writeIPPMessage(ippRequest, attrBuilder, stream, xcptWriter)
    }

    private fun writeIPPHeader(ippRequest: IPPRequest, os: OutputStream, device: Device) {
        try {
            // The first two bytes are the protocol version: 1.1 for PRINTER, 2.0 for FAX, 0.0
            // otherwise.
            when (device) {
                Device.PRINTER -> {
                    os.write(1)
                    os.write(1)
                }
                Device.FAX -> {
                    os.write(2)
                    os.write(0)
                }
                else -> {
                    os.write(0)
                    os.write(0)
                }
            }
            os.write(ByteUtilities.GetShort(ippRequest.Operation))
            // Post-increment: the first request gets id 1 and the counter then holds 2.
            ippRequest.RequestId = m_nextRequestId++
            os.write(ByteUtilities.GetInt(ippRequest.RequestId))
        } catch (e: IOException) {
            // Write failures are logged and rethrown, so the message body is not written.
            Log.e(TAG, "writeIPPHeader: ", e)
            throw e
        }
    }

    private fun writeIPPMessage(
        ippRequest: IPPRequest, attrBuilder: IPPAttributesBuilderBase?, os: OutputStream, xcptWriter: StringWriter?
    ) {
        try {
            attrBuilder?.let {
                // Tags 1, 2 and 3 delimit the operation group, the job group and the end of
                // attributes, so this order must be kept.
                it.writeStartTag(1.toByte())
                it.WriteOperationAttributes()
            }
            if (attrBuilder?.HasJobTemplateAttributes() == true) {
                attrBuilder.writeJobTag(2.toByte())
                attrBuilder.WriteJobTemplateAttributes()
            }
            attrBuilder?.writeEndTag(3.toByte())
            // Only operation 2 with a document appends the xcptWriter text as UTF-8 bytes, then
            // flushes and closes the stream, which is left open in every other case.
            if (ippRequest.Operation.toInt() == 2) {
                if (ippRequest.docToPrint != null) {
                    if (xcptWriter != null) {
                        val bytes = xcptWriter.toString().toByteArray()
                        os.write(bytes, 0, bytes.size)
                    }
                    os.flush()
                    os.close()
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "writeIPPMessage: ", e)
            throw e
        }
    }

    /**
     * Three spaces per level: levels 2 gives six spaces, and zero or negative gives an empty
     * string.
     */
    private fun GetSpacingString(levels: Int): String {
        var spacing = ""
        for (i in 0 until levels) {
            spacing += "   "
        }
        return spacing
    }

    companion object {
        var m_nextRequestId = 1
        private const val TAG = "IPPRequestBuilder"
    }
}
