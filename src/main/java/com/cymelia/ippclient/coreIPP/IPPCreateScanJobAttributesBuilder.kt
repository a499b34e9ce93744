/*
 * Writes the attributes for creating a scan job from the IPPRequest passed in. Operation
 * attributes come out in a fixed order: printer-uri, the optional requesting-user-name and
 * job-name, compression-accepted, document-format-accepted, then the input-attributes collection
 * built from the scan settings. The job template group carries only the workflow destination URIs,
 * and HasJobTemplateAttributes returns true for this builder.
 */
package com.cymelia.ippclient.coreIPP

import android.text.TextUtils
import com.cymelia.ippclient.dataTypes.internal.IPPRequest
import java.io.IOException
import java.io.OutputStream

class IPPCreateScanJobAttributesBuilder(outputStream: OutputStream?, ippRequest: IPPRequest) :
    IPPAttributesBuilderBase(outputStream) {
    init {
        mIPPRequest = ippRequest
    }

    @Throws(IOException::class)
    override fun WriteOperationAttributes() {
        // printer-uri is written unconditionally, even when the request or its URI is null.
        WriteURIAttribute("printer-uri", mIPPRequest?.PrinterUri)
        var requestingUserName = mIPPRequest?.ippScanSettings?.requestingUserName
        // TextUtils.isEmpty treats null and "" alike, so blank names are left out.
        if (!TextUtils.isEmpty(requestingUserName))
            WriteNameWithoutLanguageAttribute("requesting-user-name", requestingUserName)
        val jobName = mIPPRequest?.ippScanSettings?.jobName
        if (!TextUtils.isEmpty(jobName))
            WriteNameWithoutLanguageAttribute("job-name", jobName)

        var compressionAccepted = ArrayList<String>()
        // Only uncompressed data is offered.
        compressionAccepted.add("none")
        Write1SetOfKeywordAttribute("compression-accepted", compressionAccepted)
        var docFormatsAccepted : ArrayList<String> = ArrayList<String>()
        // Accepted formats are copied in their given order, and a null or empty list falls back to
        // image/jpg alone; for example [application/pdf, image/jpeg] is written as is, while []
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
        WriteInputAttributesCollection("input-attributes", mIPPRequest?.ippScanSettings)
    }

    @Throws(IOException::class)
    override fun WriteJobTemplateAttributes() {
        // destination-uris is omitted when WorkflowUris is null or empty.
        if ((mIPPRequest?.WorkflowUris?.size ?: 0) > 0)
            Write1SetOfURIAttribute("destination-uris", mIPPRequest?.WorkflowUris)
    }

    override fun HasJobTemplateAttributes(): Boolean {
        return true
    }

    companion object {
        private val TAG = "CreateScanJobAttributesBuilder"
    }
}
