/*
 * Supplies the attribute content for a scan service elements request: only printer-uri, taken from
 * the request, as its operation attribute, and no job template attributes.
 */
package com.cymelia.ippclient.coreIPP

import com.cymelia.ippclient.dataTypes.internal.IPPRequest
import java.io.IOException
import java.io.OutputStream

class IPPScanServiceElementsAttributesBuilder(outputStream: OutputStream?, ippRequest: IPPRequest) :
    IPPAttributesBuilderBase(outputStream) {
    init {
        mIPPRequest = ippRequest
    }

    @Throws(IOException::class)
    override fun WriteOperationAttributes() {
        WriteURIAttribute("printer-uri", mIPPRequest?.PrinterUri)
    }

    /**
     * Returning false reports that no job template attributes are written.
     */
    override fun HasJobTemplateAttributes(): Boolean {
        return false
    }

    override fun WriteJobTemplateAttributes() {
    }

    companion object {
        private const val TAG = "ScanServiceElementsAttributesBuilder"
    }
}
