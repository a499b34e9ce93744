/*
 * Holds one IPP request as plain mutable fields with no logic: operation code and request id,
 * charset and language defaults, target host, port and path, an optional document stream, and
 * per-operation settings for scan, print, cancel and job-info calls. Nothing here validates the
 * fields, and fields an operation does not need stay null.
 */
package com.cymelia.ippclient.dataTypes.internal

import com.cymelia.ippclient.dataTypes.external.IPPCancelRequest
import com.cymelia.ippclient.dataTypes.external.IPPGetJobInfoSettings
import com.cymelia.ippclient.dataTypes.external.IPPPrintSettings
import com.cymelia.ippclient.dataTypes.external.IPPScanSettings
import com.cymelia.printercapability.supporttype.XeroxPrinterCapabilities

import java.io.File
import java.io.InputStream
import java.util.HashMap

class IPPRequest {
    @JvmField var Operation: Short = 0
    @JvmField var RequestId: Int = 0
    @JvmField var statusCode: Int = 0
    @JvmField var ParseError: Boolean = false
    @JvmField var OperationAttributes: List<ResponseAttribute>? = null
    @JvmField var Charset = "utf-8"
    @JvmField var NaturalLanguage = "en-us"
    @JvmField var PrinterUri: String? = null
    @JvmField var UnsupportedAttributes: List<ResponseAttribute>? = null
    @JvmField var AdditionalAttributes: List<ResponseAttribute>? = null
    @JvmField var docToPrint: InputStream? = null
    var outputDestDirectory: File? = null
    /**
     * Defaults to 631, the well-known IPP port.
     */
    var port: Int = 631
    @JvmField var resourcePath: String = "/ipp/print"
    @JvmField var HostName: String? = null
    @JvmField var ippScanSettings: IPPScanSettings? = null
    @JvmField var ippPrintSettings:IPPPrintSettings? =null
    @JvmField var ippCancelRequest:IPPCancelRequest? =null
    @JvmField var ippGetJobInfoSettings:IPPGetJobInfoSettings?=null
    var serviceName: String? = null
    @JvmField var mDeviceCapability: XeroxPrinterCapabilities? = null
    @JvmField var mDefaultCapability: XeroxPrinterCapabilities? = null
    @JvmField var mPrinterIdentifyActions: List<String>? = null
    @JvmField var inParams: HashMap<String?, Any?>? = null
    @JvmField var WorkflowUris: List<String>? = null
}
