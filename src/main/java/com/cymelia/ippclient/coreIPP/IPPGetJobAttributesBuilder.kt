/*
 * Writes the operation attributes for querying a job: printer-uri, then job-id and
 * requesting-user-name from the job info settings; it has no job template attributes.
 */
package com.cymelia.ippclient.coreIPP

import com.cymelia.ippclient.dataTypes.internal.IPPRequest
import java.io.IOException
import java.io.OutputStream

class IPPGetJobAttributesBuilder(outputStream: OutputStream?, ippRequest: IPPRequest) :
	IPPAttributesBuilderBase(outputStream) {

	init {
		mIPPRequest = ippRequest
	}

	@Throws(IOException::class)
	override fun WriteOperationAttributes() {
		val printerUri: String? = mIPPRequest?.PrinterUri
		// Null and empty URIs are both skipped.
		if (!printerUri.isNullOrEmpty())
			WriteURIAttribute("printer-uri", printerUri)

		val GetJobInfoSettings = mIPPRequest?.ippGetJobInfoSettings
		// Without job info settings only printer-uri can be written; with them, job-id is always
		// sent and the user name only when non-empty.
		if (GetJobInfoSettings != null) {
			WriteIntegerAttribute("job-id", GetJobInfoSettings.JobId)
			val requestingUserName = GetJobInfoSettings.RequestingUserName
			if (!requestingUserName.isNullOrEmpty())
				WriteKeywordAttribute("requesting-user-name", requestingUserName)
		}
	}

	override fun WriteJobTemplateAttributes() {
	}

	override fun HasJobTemplateAttributes(): Boolean {
		return false
	}

	companion object {
		@Suppress("unused")
		private val TAG = "IPPGetJobAttributesBuilder"
	}
}
