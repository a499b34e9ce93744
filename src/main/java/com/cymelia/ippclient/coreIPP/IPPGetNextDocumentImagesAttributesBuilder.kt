/*
 * Writes the operation attributes for fetching the next document images of a scan job:
 * printer-uri, compression-accepted fixed to none, and document-format-accepted taken from the
 * scan settings. It has no job template attributes.
 */
package com.cymelia.ippclient.coreIPP

import com.cymelia.ippclient.dataTypes.internal.IPPRequest
import java.io.IOException
import java.io.OutputStream

class IPPGetNextDocumentImagesAttributesBuilder(outputStream: OutputStream?, ippRequest: IPPRequest) :
    IPPAttributesBuilderBase(outputStream) {
    init {
        mIPPRequest = ippRequest
    }

    @Throws(IOException::class)
    override fun WriteOperationAttributes() {
        // Written even when the request or its URI is null.
        WriteURIAttribute("printer-uri", mIPPRequest?.PrinterUri)


        var compressionAccepted = ArrayList<String>()
        compressionAccepted.add("none")
        Write1SetOfKeywordAttribute("compression-accepted", compressionAccepted)
        var docFormatsAccepted : ArrayList<String> = ArrayList<String>()
        // Formats are copied in their given order; when the list is null or empty the only entry
        // is image/jpg. For example [image/jpeg, application/pdf] stays as two entries, while null
        // becomes [image/jpg].
        if (mIPPRequest?.ippScanSettings?.outputDocumentFormatAccepted != null)
        {
            var docFormatsAcceptedText : String = ""
            if ((mIPPRequest?.ippScanSettings?.outputDocumentFormatAccepted?.size ?: 0) > 0)
            {
                for (format : String in mIPPRequest?.ippScanSettings?.outputDocumentFormatAccepted!!)
                {
                    if(docFormatsAcceptedText.length > 0)
                        docFormatsAcceptedText +=  ","
                    docFormatsAccepted.add(format)
                    docFormatsAcceptedText += format
                }
            }
            else
            {
                docFormatsAccepted.add("image/jpg")
            }
        }
        else
        {
            docFormatsAccepted.add("image/jpg")
        }

        Write1SetOfMediaTypeAttribute("document-format-accepted", docFormatsAccepted)
    }

    override fun WriteJobTemplateAttributes() {

    }

    override fun HasJobTemplateAttributes(): Boolean {
        return false
    }

    companion object {
        private val TAG = "GetNextDocumentImagesAttributesBuilder"
    }
}
