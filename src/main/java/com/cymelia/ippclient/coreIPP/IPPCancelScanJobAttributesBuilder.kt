/*
 * Writes the operation attributes for cancelling a scan job: printer-uri, job-id and
 * requesting-user-name, each only when its source value is present, and reports that no job
 * template attributes follow.
 */
package com.cymelia.ippclient.coreIPP

import com.cymelia.ippclient.dataTypes.internal.IPPRequest
import java.io.IOException
import java.io.OutputStream

class IPPCancelScanJobAttributesBuilder(outputStream: OutputStream?, ippRequest: IPPRequest) :
    IPPAttributesBuilderBase(outputStream) {
    init {
        mIPPRequest = ippRequest
    }

    @Throws(IOException::class)
    override fun WriteOperationAttributes() {
        var data : Any? = mIPPRequest?.PrinterUri
        if (data != null)
            WriteURIAttribute("printer-uri", data as String?)

        // Without a cancel request neither job-id nor a user name is written; an empty user name
        // string is still written, since only null is checked.
        val cancelRequest = mIPPRequest?.ippCancelRequest
        if (cancelRequest != null)
            WriteIntegerAttribute("job-id", cancelRequest.JobId)

        val requestingUserName: String? = cancelRequest?.RequestingUserName
        if (requestingUserName != null)
            WriteNameWithoutLanguageAttribute(
                "requesting-user-name",
                requestingUserName
            )
    }


    override fun WriteJobTemplateAttributes() {


    }

    override fun HasJobTemplateAttributes(): Boolean {
        return false
    }

    companion object {
        private val TAG = "CancelScanJobAttributesBuilder"
    }
}
