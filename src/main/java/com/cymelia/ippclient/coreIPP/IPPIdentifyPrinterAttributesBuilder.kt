/*
 * Writes the operation attributes for a printer identify request: printer-uri, a
 * requesting-user-name taken from the job info settings, and the identify-actions keyword set. All
 * writes happen inside one try, so an Exception stops the remaining attributes without reaching
 * the caller.
 */
package com.cymelia.ippclient.coreIPP

import android.util.Log
import com.cymelia.ippclient.dataTypes.internal.IPPRequest
import java.io.OutputStream

class IPPIdentifyPrinterAttributesBuilder(outputStream: OutputStream?, request: IPPRequest) :
	IPPAttributesBuilderBase(outputStream) {

	init {
		mIPPRequest = request
	}

	override fun WriteOperationAttributes() {
		try
		{
			val printerUri = mIPPRequest?.PrinterUri
			if (!printerUri.isNullOrEmpty())
				WriteURIAttribute("printer-uri", printerUri)

			val GetJobInfoSettings = mIPPRequest?.ippGetJobInfoSettings
			if (GetJobInfoSettings != null) {
				val requestingUserName = GetJobInfoSettings.RequestingUserName

				if (!requestingUserName.isNullOrEmpty())
					WriteKeywordAttribute(
						"requesting-user-name",
						requestingUserName
					)
			}

			val printerIdentifyActions = mIPPRequest?.mPrinterIdentifyActions
			// The action list is passed on as is, even when null.
			Write1SetOfKeywordAttribute("identify-actions", printerIdentifyActions)
		}
		catch (e : Exception)
		{
			// write errors are ignored
		}
	}

	override fun WriteJobTemplateAttributes() {
		Log.d("idenfity","failing to identify")
	}

	override fun HasJobTemplateAttributes(): Boolean {
		return false
	}
}
