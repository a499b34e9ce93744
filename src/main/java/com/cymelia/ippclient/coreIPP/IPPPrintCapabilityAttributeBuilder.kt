/*
 * Writes a single operation attribute, printer-uri, and no job template attributes.
 */
package com.cymelia.ippclient.coreIPP

import com.cymelia.ippclient.dataTypes.internal.IPPRequest
import java.io.IOException
import java.io.OutputStream

class IPPPrintCapabilityAttributeBuilder(outputStream: OutputStream?, ippRequest: IPPRequest) :
    IPPAttributesBuilderBase(outputStream)
{
    init {
        mIPPRequest = ippRequest
    }

    @Throws(IOException::class)
    override fun WriteOperationAttributes() {
        var data : Any? = mIPPRequest?.PrinterUri
        // When the request or its PrinterUri is null, nothing at all is written to the operation
        // group.
        if (data != null)
            WriteURIAttribute("printer-uri", data as String?)
    }

    override fun WriteJobTemplateAttributes() {


    }

    override fun HasJobTemplateAttributes(): Boolean {
        return false
    }

    companion object {
        private val TAG = "PrintCapabilityAttributeBuilder"
    }
}
