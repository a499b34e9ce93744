/*
 * Serializes a print request's attributes into an IPP stream, taking every value from the print
 * settings on the IPPRequest passed in. writeIPPMessage in IPPRequestBuilder calls
 * WriteOperationAttributes after the operation tag. Because HasJobTemplateAttributes returns true,
 * it then calls WriteJobTemplateAttributes after the job tag. An attribute is written only when
 * its setting is present and passes a simple check; absent or out-of-range settings are silently
 * left out.
 */
package com.cymelia.ippclient.coreIPP

import android.text.TextUtils
import android.util.Log
import com.cymelia.ippclient.dataTypes.internal.IPPRequest
import java.io.IOException
import java.io.OutputStream

class IPPPrintJobAttributesBuilder(outputStream: OutputStream?, ippRequest: IPPRequest) : IPPAttributesBuilderBase(outputStream) {

    init {
        // Both Write methods read mIPPRequest from the base class, so it must be set here before
        // either runs.
        mIPPRequest = ippRequest
    }

    @Throws(IOException::class)
    override fun WriteOperationAttributes() {
        val settings = mIPPRequest?.ippPrintSettings

        // Empty or null names and an empty format are skipped by TextUtils.isEmpty, so no
        // attribute is written with an empty value.
        if (mIPPRequest?.PrinterUri != null) {
            WriteURIAttribute("printer-uri", mIPPRequest?.PrinterUri)
        }
        if (settings != null) {
            if (!TextUtils.isEmpty(settings.requestingUserName)) {
                WriteNameWithoutLanguageAttribute("requesting-user-name", settings.requestingUserName)
            }
            if (!TextUtils.isEmpty(settings.jobName)) {
                WriteNameWithoutLanguageAttribute("job-name", settings.jobName)
            }
            if (!TextUtils.isEmpty(settings.documentName)) {
                WriteNameWithoutLanguageAttribute("document-name", settings.documentName)
            }
            if (!TextUtils.isEmpty(settings.documentFormat)) {
                WriteMediaTypeAttribute("document-format", settings.documentFormat)
            }
        }
    }

    @Throws(IOException::class)
    override fun WriteJobTemplateAttributes() {
        val settings = mIPPRequest?.ippPrintSettings

        settings?.let {
            // Copies Attribute Value
            val copies = it.copies
            // A zero or negative count writes no copies attribute at all.
            if (copies > 0) WriteIntegerAttribute("copies", copies)

            // Page Range Attribute Value
            it.pageRange?.let { pRange ->
                Log.i(TAG, "${GetSpacingString(3)}Attribute: Page Range = ${pRange.first}-${pRange.second}")
                // Both ends are narrowed to Int, so a pair (2, 5) becomes page-ranges 2-5, and
                // only one range is ever sent.
                WriteRangeOfIntegerAttribute("page-ranges", pRange.first.toInt(), pRange.second.toInt())
            }

            // Finishings are sent as a one-element set of enums
            it.stapling?.let { s ->
                if (s in 3..31) {
                    val list: MutableList<Int> = ArrayList()
                    list.add(s)
                    Write1SetOfEnumAttribute("finishings", list)
                }
            }

            // An empty sides string is treated like null and not written.
            it.sides?.let { s -> if (s.isNotEmpty()) WriteKeywordAttribute("sides", s) }

            // Orientation Requested Attribute Value
            it.orientation?.let { o ->
                if (o in 3..6) WriteEnumAttribute("orientation-requested", o)
            }

            // Printer Resolution Attribute Value
            it.resolution?.let { r ->
                WriteResolutionAttribute("printer-resolution", r)
            }

            // Print Quality Requested Attribute Value
            it.printQuality?.let { q ->
                if (q in 3..5) WriteEnumAttribute("print-quality", q)
            }

            if (!TextUtils.isEmpty(it.colorMode)) {
                WriteKeywordAttribute("print-color-mode", it.colorMode)
            }

            // Media Attribute Value
            it.mediaCol?.let { m -> WriteMediaCollection("media-col", m) }
                ?: it.media?.let { m -> WriteKeywordAttribute("media", m) }

        }
    }

    /**
     * Always true, so the job group tag is written even when settings is null and the group stays
     * empty.
     */
    override fun HasJobTemplateAttributes(): Boolean {
        return true
    }

    companion object {
        private const val TAG = "PRINT_JOB_ATTR"
    }

}
