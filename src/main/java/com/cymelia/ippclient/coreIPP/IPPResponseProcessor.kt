package com.cymelia.ippclient.coreIPP

import android.content.Context
import android.util.Log
import com.cymelia.ippclient.IPPClient
import com.cymelia.ippclient.IPPService
import com.cymelia.ippclient.dataTypes.external.IPPBaseAttributes
import com.cymelia.ippclient.dataTypes.external.IPPDestinationURIReady
import com.cymelia.ippclient.dataTypes.external.IPPDeviceStatusInfo
import com.cymelia.ippclient.dataTypes.external.IPPJobStatus
import com.cymelia.ippclient.dataTypes.external.IPPPrintJobInfo
import com.cymelia.ippclient.dataTypes.external.IPPPrinterInformation
import com.cymelia.ippclient.dataTypes.external.IPPScanJobInfo
import com.cymelia.ippclient.dataTypes.external.IPPScanSettings
import com.cymelia.ippclient.dataTypes.external.IPPScannerInformation
import com.cymelia.ippclient.dataTypes.external.IPPStatusCodes
import com.cymelia.ippclient.dataTypes.internal.IPPRequest
import com.cymelia.ippclient.dataTypes.internal.ResponseAttribute
import com.cymelia.ippclient.http.HttpManager
import com.cymelia.printercapability.supporttype.IPPMedia
import com.cymelia.printercapability.supporttype.IPPMediaSize
import com.cymelia.printercapability.supporttype.IPPResolution
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.SequenceInputStream
import java.util.Objects
import javax.net.ssl.SSLHandshakeException

/**
 * Holds no state of its own. Every method works only on its arguments and on IPPService's static
 * activity and handler accessors, so one instance can serve many requests.
 */
class IPPResponseProcessor {


    /**
     * Dispatches on ippRequest.Operation, which holds the standard IPP operation id: 2 is
     * Print-Job, 8 Cancel-Job, 9 Get-Job-Attributes and 11 Get-Printer-Attributes; any other code
     * falls through with no callback. The operation parameter is only passed on to a retry.
     * Results go out through callbacks and nothing is returned. Each activity accessor is cast to
     * IPPClientCallbacks, so a registered activity that does not implement it throws
     * ClassCastException.
     */
    fun processResponse(
        context: Context?,
        operation: Short,
        ippRequest: IPPRequest, data: InputStream?,
        comInfo: IPPService.IPPCommunication.IPPComInfo,
        isSSLOnly: Boolean?,
        dump_print_job_to_sdcard: Boolean,
        mHttpManager: HttpManager?,
        deviceId: String?
    ) {

        if (ippRequest.Operation.toInt() == 2) {
            // Success needs IPP status 0 (successful-ok) or 1
            // (successful-ok-ignored-or-substituted-attributes) and a parsed attribute list.
            // Anything else, including status 0 with a null list, takes the failure branch.
            if ((ippRequest.statusCode == 0 || ippRequest.statusCode == 1) &&
                ippRequest.AdditionalAttributes != null
            ) {
                val printJobInfo: IPPPrintJobInfo = GetPrintJobInfo(ippRequest)

                // Each listener is checked on its own, so either activity may be absent; the same
                // IPPPrintJobInfo object goes to both.
                if (IPPService.GetPrintingAppActivity() != null) (IPPService.GetPrintingAppActivity() as IPPClient.IPPClientCallbacks).PrintJobInfoCallback(
                    printJobInfo,
                    IPPStatusCodes.IPP_REQUEST_SUCCESS
                )

                if (IPPService.GetPrintJobActivity() != null) (IPPService.GetPrintJobActivity() as IPPClient.IPPClientCallbacks).PrintJobInfoCallback(
                    printJobInfo, IPPStatusCodes.IPP_REQUEST_SUCCESS
                )
            } else {
                if (IPPService.GetPrintingAppActivity() != null) {
                    // The job info is still built on failure and always carries the tracking code
                    // from the settings, so the app can match the failure to the job it submitted.
                    val printJobInfo: IPPPrintJobInfo = GetPrintJobInfo(ippRequest)
                    (IPPService.GetPrintingAppActivity() as IPPClient.IPPClientCallbacks).PrintJobInfoCallback(
                        printJobInfo,
                        IPPStatusCodes.IPP_REQUEST_FAILED
                    )

                    if (IPPService.GetPrintJobActivity() != null) (IPPService.GetPrintJobActivity() as IPPClient.IPPClientCallbacks).PrintJobInfoCallback(
                        printJobInfo,
                        IPPStatusCodes.IPP_REQUEST_FAILED
                    )
                }
            }


        } else if (ippRequest.Operation.toInt() == 11) {

            // Status 1287 ends processing here, with no handler notification and no retry.
            if (ippRequest.statusCode == 1287) {
                return
            }

            if ((ippRequest.statusCode == 0 || ippRequest.statusCode == 1) &&
                ippRequest.AdditionalAttributes != null
            ) {
                // Only printer and fax device types are handled here; any other type gets neither
                // a capability object nor a failure notice on this path.
                when (comInfo.deviceType) {

                    IPPService.Device.PRINTER -> {
                        if (ippRequest.PrinterUri != null && ippRequest.PrinterUri!!.contains("ipps")) {
                            ippRequest.statusCode = IPPStatusCodes.IPP_REQUEST_SUCCESS
                        } else {
                            ippRequest.statusCode = IPPStatusCodes.IPP_REQUEST_SUCCESS_ON_RETRY
                        }
                        getPrinterAttributes(ippRequest, deviceId)
                    }

                    // Same status rewrite as the printer branch, but the result is reported
                    // through the fax handler.
                    IPPService.Device.FAX -> {
                        if (ippRequest.PrinterUri != null && ippRequest.PrinterUri!!.contains("ipps")) {
                            ippRequest.statusCode = IPPStatusCodes.IPP_REQUEST_SUCCESS
                        } else {
                            ippRequest.statusCode = IPPStatusCodes.IPP_REQUEST_SUCCESS_ON_RETRY
                        }
                        getFaxAttributes(ippRequest, deviceId)
                    }

                    else -> {}
                }
            } else {
                if (isSSLOnly != true) {
                    if (ippRequest.PrinterUri != null && ippRequest.PrinterUri!!.contains("ipps")) {
                        //Try get printer attributes with ipp port
                        try {
                            if (comInfo.mPrinterInfo != null) {
                                // The stored port is switched to IPP_PORT before resending, so
                                // later readers of mPrinterInfo see the plain port; doIPPRequest
                                // sets the same port again for printer and fax types.
                                comInfo.mPrinterInfo!!.ippPort = IPPService.IPP_PORT
                            }
                            doIPPRequest(
                                context,
                                operation,
                                comInfo,
                                dump_print_job_to_sdcard,
                                mHttpManager,
                                deviceId
                            )
                        } catch (e: IOException) {
                            // If the retry throws IOException, the return below still runs, and no
                            // failure notice is sent from here.
                            e.printStackTrace()
                        }
                        return
                    }
                }

                // Reached when SSL is required, when PrinterUri is null, or when it does not
                // contain "ipps".
                notifyAttributesFailure(comInfo, IPPStatusCodes.IPP_REQUEST_FAILED, deviceId)
            }


        } else if (ippRequest.Operation.toInt() == 8) {
            var statusCode: Int
            // The job id comes from the cancel request the caller supplied, not from the reply.
            val job_id: Int? = ippRequest.ippCancelRequest?.JobId

            if (IPPService.GetPrintingAppActivity() != null) {
                // Maps IPP status to library codes: 0 to success, 1028 (client-error-not-possible)
                // and 1030 (client-error-not-found) to their own codes. Everything else, including
                // status 1, maps to IPP_REQUEST_FAILED.
                statusCode = when (ippRequest.statusCode) {
                    0 -> IPPStatusCodes.IPP_REQUEST_SUCCESS
                    1028 -> IPPStatusCodes.IPP_REQUEST_ERROR_NOT_POSSIBLE
                    1030 -> IPPStatusCodes.IPP_REQUEST_ERROR_NOT_FOUND
                    else -> IPPStatusCodes.IPP_REQUEST_FAILED
                }
                // Objects.requireNonNull throws NullPointerException when deviceType is null. Fax
                // cancels, and cancels without a job id, send no callback.
                if (Objects.requireNonNull(comInfo.deviceType) == IPPService.Device.PRINTER && job_id != null) {
                    (IPPService.GetPrintingAppActivity() as IPPClient.IPPClientCallbacks).CancelPrintJobCallback(
                        statusCode, job_id
                    )
                }
            }

        } else if (ippRequest.Operation.toInt() == 9) {
            // Same success test as Print-Job, but only the printing app activity is told.
            if ((ippRequest.statusCode == 0 || ippRequest.statusCode == 1) &&
                ippRequest.AdditionalAttributes != null
            ) {
                val printJobInfo: IPPPrintJobInfo = GetPrintJobInfo(ippRequest)
                if (IPPService.GetPrintingAppActivity() != null) {
                    (IPPService.GetPrintingAppActivity() as IPPClient.IPPClientCallbacks).PrintJobInfoCallback(
                        printJobInfo,
                        IPPStatusCodes.IPP_REQUEST_SUCCESS
                    )
                }
            } else {
                val printJobInfo: IPPPrintJobInfo = GetPrintJobInfo(ippRequest)

                if (IPPService.GetPrintingAppActivity() != null) {
                    (IPPService.GetPrintingAppActivity() as IPPClient.IPPClientCallbacks).PrintJobInfoCallback(
                        printJobInfo,
                        IPPStatusCodes.IPP_REQUEST_FAILED
                    )
                }
            }
        }
    }

    /**
     * Fills an IPPScanJobInfo from job attributes in the same way GetPrintJobInfo does. It differs
     * in two ways: there is no tracking code, and JobPrinterURI comes from the job-printer-uri
     * attribute rather than from the request URI. A null job-id value gives 0, and a non-numeric
     * one throws NumberFormatException.
     */
    private fun GetScanJobInfo(ippRequest: IPPRequest): IPPScanJobInfo {
        val scanJobInfo: IPPScanJobInfo = IPPScanJobInfo()

        var attribute: ResponseAttribute? = FindItem("job-uri", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            scanJobInfo.JobURI = attribute.value
        }

        attribute = FindItem("job-id", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            scanJobInfo.JobId = attribute.value?.toInt() ?: 0
        }

        attribute = FindItem("job-name", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            scanJobInfo.JobName = attribute.value
        }

        attribute = FindItem("job-originating-user-name", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            scanJobInfo.JobOriginatingUserName = attribute.value
        }

        attribute = FindItem("job-printer-uri", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            scanJobInfo.JobPrinterURI = attribute.value
        }

        attribute = FindItem("job-uuid", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            scanJobInfo.JobUUID = attribute.value
        }

        scanJobInfo.JobStatus = GetJobStatusInfo(ippRequest.AdditionalAttributes)

        return scanJobInfo
    }

    /**
     * Builds the job info handed to print-job callbacks. The tracking code is copied first, from
     * the print settings when present and otherwise from the job-info settings. That way even a
     * reply without attributes yields an object the app can match to its job.
     */
    private fun GetPrintJobInfo(ippRequest: IPPRequest): IPPPrintJobInfo {
        val printJobInfo = IPPPrintJobInfo()

        if (ippRequest.ippPrintSettings != null) {
            printJobInfo.trackingCode = ippRequest.ippPrintSettings?.trackingCode
        } else if (ippRequest.ippGetJobInfoSettings != null) {
            printJobInfo.trackingCode = ippRequest.ippGetJobInfoSettings?.trackingCode
        }

        // With no attributes, only the tracking code is set and every other field keeps the
        // default from IPPPrintJobInfo.
        if (ippRequest.AdditionalAttributes == null) return printJobInfo

        var attribute: ResponseAttribute? = FindItem("job-uri", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            printJobInfo.JobURI = attribute.value
        }

        attribute = FindItem("job-id", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            // job-id is parsed with toInt. A null value becomes 0, and a non-numeric value throws
            // NumberFormatException out through processResponse.
            printJobInfo.JobId = attribute.value?.toInt() ?: 0
        }

        attribute = FindItem("job-name", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            printJobInfo.JobName = attribute.value
        }

        attribute = FindItem("job-originating-user-name", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            printJobInfo.JobOriginatingUserName = attribute.value
        }
        // The printer URI is taken from the request that was sent, not from the reply's
        // job-printer-uri.
        printJobInfo.JobPrinterURI = ippRequest.PrinterUri

        attribute = FindItem("job-uuid", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            printJobInfo.JobUUID = attribute.value
        }

        // GetJobStatusInfo always sets JobStateReasons, so callers get an empty list rather than
        // null when the printer sends no reasons.
        printJobInfo.JobStatus = GetJobStatusInfo(ippRequest.AdditionalAttributes)

        return printJobInfo
    }

    /**
     * Builds an IPPScannerInformation from a scanner's attribute reply. Identity and status fields
     * come from commonAttributes, and the nested input defaults and destination URIs go through
     * the set-or-single helpers below. Each key is looked up on its own, so a missing attribute
     * leaves its field at the object's default.
     */
    private fun getScannerAttributes(ippRequest: IPPRequest, deviceType: IPPService.Device) {
        val capability: IPPScannerInformation = IPPScannerInformation()

        capability.HostAddr = ippRequest.HostName

        commonAttributes(capability, ippRequest)

        var attribute: ResponseAttribute? =
            FindItem("input-attributes-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            // input-attributes-default is one collection or a 1setOf collections, and each
            // collection becomes one IPPScanSettings.
            capability.DeviceInputAttributesDefaults = GetInputAttrDefaults(attribute)
        }

        attribute = FindItem("input-attributes-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceInputAttributesSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("input-color-mode-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceInputColorModeSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("input-resolution-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            // Each value must have the form XxY; for example, "300x600" gives xRes 300 and yRes
            // 600.
            capability.DeviceInputResolutionSupported = GetResolution(attribute)
        }
        attribute = FindItem("input-sides-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceInputSidesSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("input-source-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceInputSourceSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("ipp-features-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceIPPFeaturesSupported = Get1SetOfStrings(attribute)
        }

        attribute =
            FindItem("destination-uri-schemes-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceDestinationURISchemesSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("document-format-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceOutputDocumentFormatSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("document-format-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceOutputDocumentFormatDefault = attribute.value
        }

        attribute =
            FindItem("multiple-destination-uris-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            // Booleans go through String.toBoolean, which gives true only for "true" in any letter
            // case; other text or a null value gives false.
            capability.DeviceMultipleDestinationURISSupported =
                attribute.value?.toBoolean() ?: false
        }

        attribute = FindItem("destination-uri-ready", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceDestinationURIReady = GetDestinationURIReady(attribute)
        }
    }

    /**
     * Builds an IPPPrinterInformation from a Get-Printer-Attributes reply and hands it to
     * IPPService.notifyHandlerOfDeviceAttributes, together with the status that processResponse
     * wrote into ippRequest.statusCode. Each key is looked up on its own, so a missing attribute
     * leaves its field at the object's default. Numeric values go through toInt, so a non-numeric
     * value throws NumberFormatException before any notification is sent.
     */
    private fun getPrinterAttributes(ippRequest: IPPRequest, deviceId: String?) {
        val capability: IPPPrinterInformation = IPPPrinterInformation()

        capability.HostAddr = ippRequest.HostName

        // HostAddr is set first because the notification at the end passes it as the device
        // address.
        commonAttributes(capability, ippRequest)

        var attribute: ResponseAttribute? =
            FindItem("multiple-document-jobs-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMultipleDocumentJobsSupported =
                attribute.value?.toBoolean() ?: false
        }
        attribute = FindItem("sheet-collate-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceSheetCollationSupported = Get1SetOfStrings(attribute)
        }
        attribute = FindItem("sheet-collate-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceSheetCollationDefault = attribute.value
        }
        attribute = FindItem("orientation-requested-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceOrientationRequestedSupported = Get1SetOfStrings(attribute)
        }
        attribute = FindItem("orientation-requested-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceOrientationRequestedDefault = attribute.value
        }

        attribute = FindItem("print-scaling-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePrintScalingSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("print-quality-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DevicePrintQualityDefault = attribute.value?.toInt() ?: 0
        }

        attribute = FindItem("print-quality-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DevicePrintQualitySupported = Get1SetOfInteger(attribute)
        }

        attribute = FindItem("printer-resolution-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            // The list is created before parsing, so an attribute with no values still yields an
            // empty list rather than null.
            capability.DevicePrinterResolutionSupported = ArrayList()
            val resolutions: List<String> = Get1SetOfStrings(attribute)

            for (res in resolutions) {
                // Each entry must look like "600x1200". Splitting on "x" gives ["600", "1200"], so
                // x is 600 and y is 1200. An entry with no second part throws
                // ArrayIndexOutOfBoundsException, and non-numeric parts throw
                // NumberFormatException.
                val strValues =
                    res.split("x".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                val xValue = strValues[0].toInt()
                val yValue = strValues[1].toInt()

                val resolution = IPPResolution(xValue, yValue)

                capability.DevicePrinterResolutionSupported?.add(resolution)
            }

        }

        attribute = FindItem("sides-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceSidesDefault = attribute.value
        }

        attribute = FindItem("sides-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceSidesSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("media-col-ready", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            // media-col-ready may be one collection or a 1setOf collections, and
            // getMediaCollectionReady returns one IPPMedia per collection.
            capability.DeviceMediaColReady = getMediaCollectionReady(attribute)
        }

        attribute = FindItem("media-col-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            // The default is a single collection, so its members are parsed straight into one
            // IPPMedia.
            capability.DeviceMediaColDefault = getMediaColReady(attribute.subItems)
        }

        attribute = FindItem("media-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMediaDefault = attribute.value
        }
        attribute = FindItem("media-ready", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMediaReady = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("media-source-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceMediaSourceSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("media-color-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceMediaColorSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("pages-per-minute", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            // Integer attributes store 0 for a null value. Text that is not a decimal integer
            // throws NumberFormatException and stops the whole parse.
            capability.mDevicePagesPerMinute = attribute.value?.toInt() ?: 0
        }
        attribute = FindItem("pages-per-minute-color", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePagesPerMinuteColor = attribute.value?.toInt() ?: 0
        }
        attribute = FindItem("pdl-override-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePdlOverrideSupported = attribute.value
        }

        attribute = FindItem("print-content-optimize-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePrintContentOptimizeSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("print-content-optimize-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePrintContentOptimizeDefault = attribute.value
        }
        attribute = FindItem("printer-more-info-manufacturer", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DevicePrinterMoreInfoManufacturer = attribute.value
        }


        attribute = FindItem("printer-supplies-info", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePrinterSuppliesInfo = attribute.value
        }

        attribute = FindItem("printer-kind", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePrinterKind = Get1SetOfStrings(attribute)
        }
        attribute = FindItem("multiple-operation-time-out", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMultipleOperationTimeOut = attribute.value?.toInt() ?: 0
        }
        attribute = FindItem("identify-actions-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceIdentifyActionsSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("jpeg-k-octets-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceJpegKoctetsSupported = attribute.value
        }

        attribute = FindItem("jpeg-x-dimension-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceJpegXdimensionSupported = attribute.value
        }

        attribute = FindItem("jpeg-y-dimension-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceJpegYdimensionSupported = attribute.value
        }

        attribute = FindItem("output-bin-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceOutputBinSupported = attribute.value
        }
        attribute = FindItem("output-bin-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceOutputBinDefault = attribute.value
        }

        attribute = FindItem("print-color-mode-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DevicePrintColorModeSupported = Get1SetOfStrings(attribute)
        }
        attribute = FindItem("print-color-mode-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DevicePrintColorModeDefault = attribute.value
        }
        attribute = FindItem("media-type-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceMediaTypeSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("media-size-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            // Only a 1setOf value produces entries; a single value gives an empty list.
            capability.DeviceMediaSizeSupported = getMediaSizeSupported(attribute)
        }

        attribute = FindItem("media-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceMediaSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("media-bottom-margin-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMediaBottomMarginSupported = attribute.value?.toInt() ?: 0
        }

        attribute = FindItem("media-top-margin-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMediaTopMarginSupported = attribute.value?.toInt() ?: 0
        }

        attribute = FindItem("media-left-margin-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMediaLeftMarginSupported = attribute.value?.toInt() ?: 0
        }

        attribute = FindItem("media-right-margin-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMediaRightMarginSupported = attribute.value?.toInt() ?: 0
        }

        attribute = FindItem("pdf-k-octets-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePdfKoctetsSupported = attribute.value
        }

        attribute = FindItem("pdf-versions-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePdfVersionsSupported = attribute.value
        }

        attribute = FindItem("printer-dns-sd-name", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DevicePrinterDnsSdName = attribute.value
        }

        attribute = FindItem("printer-supply-info-uri", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePrinterSupplyInfoUri = attribute.value
        }

        attribute = FindItem("printer-resolution-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            val resStr = attribute.value
            // Unlike the supported list, a null value here leaves the default resolution null
            // instead of throwing; for example, "300x300" gives IPPResolution(300, 300).
            val strValues = resStr?.split("x".toRegex())?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()

            val xValue = strValues?.get(0)?.toInt()
            val yValue = strValues?.get(1)?.toInt()

            val resolution = if (xValue != null && yValue != null) {
                IPPResolution(xValue, yValue)
            } else {
                null
            }

            capability.DevicePrinterResolutionDefault = resolution
        }

        attribute = FindItem("printer-supplies-info", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.mDevicePrinterSuppliesInfo = attribute.value
        }

        attribute = FindItem("urf-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.mDeviceUrfSupported = Get1SetOfStrings(attribute)
        }
        attribute = FindItem("output-mode-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.mDeviceOutputModeDefault = attribute.value
        }
        attribute = FindItem("finishings-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceFinishingsSupported = Get1SetOfInteger(attribute)
        }
        attribute = FindItem("finishings-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceFinishingsDefault = attribute.value?.toInt() ?: 0
        }
        attribute = FindItem("document-format-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceOutputDocumentFormatSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("page-ranges-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.PageRangesSupported = attribute.value?.toBoolean() ?: false
        }

        // The status passed on is the library code set in processResponse, not the raw IPP status.
        IPPService.notifyHandlerOfDeviceAttributes(
            capability,
            capability.HostAddr,
            ippRequest.statusCode,
            deviceId
        )
    }

    /**
     * Reads the same keys, in the same order, into an IPPPrinterInformation as
     * getPrinterAttributes does, so a change to one list leaves the two out of step unless it is
     * repeated in the other. It differs only at the end: printer-fax-log-uri is logged but not
     * stored, and the result goes to the fax handler. The parse rules and exceptions are those of
     * getPrinterAttributes.
     */
    private fun getFaxAttributes(ippRequest: IPPRequest, deviceId: String?) {


        val capability: IPPPrinterInformation = IPPPrinterInformation()

        capability.HostAddr = ippRequest.HostName

        commonAttributes(capability, ippRequest)

        var attribute: ResponseAttribute? =
            FindItem("multiple-document-jobs-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMultipleDocumentJobsSupported =
                attribute.value?.toBoolean() ?: false
        }
        attribute = FindItem("sheet-collate-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceSheetCollationSupported = Get1SetOfStrings(attribute)
        }
        attribute = FindItem("sheet-collate-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceSheetCollationDefault = attribute.value
        }
        attribute = FindItem("orientation-requested-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceOrientationRequestedSupported = Get1SetOfStrings(attribute)
        }
        attribute = FindItem("orientation-requested-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceOrientationRequestedDefault = attribute.value
        }

        attribute = FindItem("print-scaling-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePrintScalingSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("print-quality-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DevicePrintQualityDefault = attribute.value?.toInt() ?: 0
        }

        attribute = FindItem("print-quality-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DevicePrintQualitySupported = Get1SetOfInteger(attribute)
        }

        attribute = FindItem("printer-resolution-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            // Same "XxY" parsing and the same failure cases as the printer resolution list.
            capability.DevicePrinterResolutionSupported = ArrayList()
            val resolutions: List<String> = Get1SetOfStrings(attribute)

            for (res in resolutions) {
                val strValues =
                    res.split("x".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                val xValue = strValues[0].toInt()
                val yValue = strValues[1].toInt()

                val resolution = IPPResolution(xValue, yValue)

                capability.DevicePrinterResolutionSupported?.add(resolution)
            }
        }

        attribute = FindItem("sides-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceSidesDefault = attribute.value
        }

        attribute = FindItem("sides-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceSidesSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("media-col-ready", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceMediaColReady = getMediaCollectionReady(attribute)
        }

        attribute = FindItem("media-col-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceMediaColDefault = getMediaColReady(attribute.subItems)
        }

        attribute = FindItem("media-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMediaDefault = attribute.value
        }
        attribute = FindItem("media-ready", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMediaReady = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("media-source-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceMediaSourceSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("media-color-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceMediaColorSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("pages-per-minute", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePagesPerMinute = attribute.value?.toInt() ?: 0
        }
        attribute = FindItem("pages-per-minute-color", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePagesPerMinuteColor = attribute.value?.toInt() ?: 0
        }
        attribute = FindItem("pdl-override-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePdlOverrideSupported = attribute.value
        }

        attribute = FindItem("print-content-optimize-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePrintContentOptimizeSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("print-content-optimize-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePrintContentOptimizeDefault = attribute.value
        }
        attribute = FindItem("printer-more-info-manufacturer", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DevicePrinterMoreInfoManufacturer = attribute.value
        }


        attribute = FindItem("printer-supplies-info", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePrinterSuppliesInfo = attribute.value
        }

        attribute = FindItem("printer-kind", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePrinterKind = Get1SetOfStrings(attribute)
        }
        attribute = FindItem("multiple-operation-time-out", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMultipleOperationTimeOut = attribute.value?.toInt() ?: 0
        }
        attribute = FindItem("identify-actions-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceIdentifyActionsSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("jpeg-k-octets-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceJpegKoctetsSupported = attribute.value
        }

        attribute = FindItem("jpeg-x-dimension-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceJpegXdimensionSupported = attribute.value
        }

        attribute = FindItem("jpeg-y-dimension-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceJpegYdimensionSupported = attribute.value
        }

        attribute = FindItem("output-bin-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceOutputBinSupported = attribute.value
        }
        attribute = FindItem("output-bin-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceOutputBinDefault = attribute.value
        }

        attribute = FindItem("print-color-mode-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DevicePrintColorModeSupported = Get1SetOfStrings(attribute)
        }
        attribute = FindItem("print-color-mode-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DevicePrintColorModeDefault = attribute.value
        }
        attribute = FindItem("media-type-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceMediaTypeSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("media-size-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceMediaSizeSupported = getMediaSizeSupported(attribute)
        }

        attribute = FindItem("media-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceMediaSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("media-bottom-margin-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMediaBottomMarginSupported = attribute.value?.toInt() ?: 0
        }

        attribute = FindItem("media-top-margin-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMediaTopMarginSupported = attribute.value?.toInt() ?: 0
        }

        attribute = FindItem("media-left-margin-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMediaLeftMarginSupported = attribute.value?.toInt() ?: 0
        }

        attribute = FindItem("media-right-margin-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDeviceMediaRightMarginSupported = attribute.value?.toInt() ?: 0
        }

        attribute = FindItem("pdf-k-octets-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePdfKoctetsSupported = attribute.value
        }

        attribute = FindItem("pdf-versions-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePdfVersionsSupported = attribute.value
        }

        attribute = FindItem("printer-dns-sd-name", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DevicePrinterDnsSdName = attribute.value
        }

        attribute = FindItem("printer-supply-info-uri", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.mDevicePrinterSupplyInfoUri = attribute.value
        }

        attribute = FindItem("printer-resolution-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            val resStr = attribute.value
            val strValues = resStr?.split("x".toRegex())?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()

            val xValue = strValues?.get(0)?.toInt()
            val yValue = strValues?.get(1)?.toInt()

            val resolution = if (xValue != null && yValue != null) {
                IPPResolution(xValue, yValue)
            } else {
                null
            }

            capability.DevicePrinterResolutionDefault = resolution
        }

        attribute = FindItem("printer-supplies-info", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.mDevicePrinterSuppliesInfo = attribute.value
        }

        attribute = FindItem("urf-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.mDeviceUrfSupported = Get1SetOfStrings(attribute)
        }
        attribute = FindItem("output-mode-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.mDeviceOutputModeDefault = attribute.value
        }
        attribute = FindItem("finishings-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceFinishingsSupported = Get1SetOfInteger(attribute)
        }
        attribute = FindItem("finishings-default", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            capability.DeviceFinishingsDefault = attribute.value?.toInt() ?: 0
        }
        attribute = FindItem("document-format-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.DeviceOutputDocumentFormatSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("page-ranges-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {

            capability.PageRangesSupported = attribute.value?.toBoolean() ?: false
        }

        attribute = FindItem("printer-fax-log-uri", ippRequest.AdditionalAttributes)
        // trimIndent strips the shared indentation of the raw string, so the log shows the URI on
        // its own line, or the text "null" when the attribute is absent.
        Log.d(
            "IPPRequestProcessor", """
     getFaxAttributes: printer-fax-log-uri 
     
     ${attribute?.value}
     
     """.trimIndent()
        )
        // The status is the library code that processResponse wrote before this parse.
        IPPService.notifyHandlerOfFaxDeviceAttributes(
            capability,
            capability.HostAddr,
            ippRequest.statusCode,
            deviceId
        )

    }


    // Reports a failed attribute request with the given code: fax devices through the fax handler,
    // all others through the device handler.
    private fun notifyAttributesFailure(comInfo: IPPService.IPPCommunication.IPPComInfo, code: Int, deviceId: String?) {
        if (comInfo.deviceType == IPPService.Device.FAX) {
            // The capability is null in both cases, and the host passed is comInfo.ipAddr, the
            // address the request was sent to.
            IPPService.notifyHandlerOfFaxDeviceAttributes(null, comInfo.ipAddr, code, deviceId)
        } else {
            IPPService.notifyHandlerOfDeviceAttributes(null, comInfo.ipAddr, code, deviceId)
        }
    }

    /**
     * Fills the identity, charset, language and status fields shared by printer, fax and scanner
     * capability objects through their IPPBaseAttributes supertype. getPrinterAttributes,
     * getFaxAttributes and getScannerAttributes each call it right after setting HostAddr, before
     * their own keys.
     */
    private fun commonAttributes(
        commonCapability: IPPBaseAttributes,
        ippRequest: IPPRequest
    ) {
        var attribute: ResponseAttribute? =
            FindItem("printer-name", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            commonCapability.DeviceName = attribute.value
        }

        attribute = FindItem("printer-info", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            commonCapability.DeviceInfo = attribute.value
        }

        attribute = FindItem("printer-make-and-model", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            commonCapability.DeviceMakeAndModel = attribute.value
        }

        attribute = FindItem("printer-location", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            commonCapability.DeviceLocation = attribute.value
        }

        attribute = FindItem("printer-device-id", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            commonCapability.DeviceId = attribute.value
        }

        attribute = FindItem("printer-uuid", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            commonCapability.DeviceUUID = attribute.value
        }

        attribute = FindItem("printer-geo-location", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            commonCapability.DeviceGeoLocation = attribute.value
        }

        attribute = FindItem("printer-icons", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            commonCapability.DeviceIcons = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("charset-configured", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            commonCapability.DeviceCharacterSetConfigured = attribute.value
        }

        attribute = FindItem("charset-supported", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            commonCapability.DeviceCharacterSetSupported = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("natural-language-configured", ippRequest.AdditionalAttributes)

        if (attribute != null) {
            commonCapability.DeviceNaturalLangConfigured = attribute.value
        }

        attribute = FindItem(
            "generated-natural-language-supported",
            ippRequest.AdditionalAttributes
        )

        if (attribute != null) {
            commonCapability.DeviceNaturalLangSupported = Get1SetOfStrings(attribute)
        }

        // DeviceStatus is always replaced. When none of the state attributes are present, it holds
        // a fresh IPPDeviceStatusInfo with default fields.
        commonCapability.DeviceStatus = GetDeviceStatusInfo(ippRequest.AdditionalAttributes)
    }

    /**
     * In a 1setOf, each member is itself a collection whose fields are its own subItems; for a
     * single collection, the attribute's subItems are the fields. A 1setOf with null subItems
     * gives an empty list. A single collection always adds one IPPMedia, with default fields when
     * its subItems are null.
     */
    private fun getMediaCollectionReady(attribute: ResponseAttribute): ArrayList<IPPMedia> {
        val mediaColReadyList = ArrayList<IPPMedia>()

        if (attribute.is1SetOf) {

            attribute.subItems?.forEach { subItem ->
                mediaColReadyList.add(getMediaColReady(subItem.subItems))
            }

        } else {
            mediaColReadyList.add(getMediaColReady(attribute.subItems))
        }

        return mediaColReadyList
    }

    /**
     * Returns one IPPMediaSize per set member, in reply order. Members that are not collections
     * still add an IPPMediaSize with default dimensions, so the list length always equals the
     * member count.
     */
    private fun getMediaSizeSupported(attribute: ResponseAttribute): ArrayList<IPPMediaSize> {
        val mediaSizeSupportedList = ArrayList<IPPMediaSize>()

        if (attribute.is1SetOf && attribute.subItems != null) {

            for (subItem in attribute.subItems!!) {

                val mediaSize = IPPMediaSize()

                if (subItem.isCollection) {
                    var mediaSizeItem: ResponseAttribute?

                    mediaSizeItem = FindItem("x-dimension", subItem.subItems)

                    if (mediaSizeItem != null) {
                        val value = mediaSizeItem.value

                        // A rangeOfInteger value arrives as two numbers joined by a comma. For
                        // example, "10000,30000" sets xDimension to 10000 and xDimensionRange to
                        // 30000; a plain integer sets only xDimension.
                        if (mediaSizeItem.isRangeOfInt) {
                            val vals =
                                value?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }
                                    ?.toTypedArray()

                            vals?.let { mediaSize.xDimension = it[0].toInt() }

                            vals?.let { mediaSize.xDimensionRange = it[1].toInt() }
                        } else {
                            value?.let { mediaSize.xDimension = it.toInt() }
                        }
                    }

                    mediaSizeItem = FindItem("y-dimension", subItem.subItems)

                    if (mediaSizeItem != null) {
                        val value = mediaSizeItem.value

                        // Same parsing as x-dimension, into the y fields.
                        if (mediaSizeItem.isRangeOfInt) {
                            val vals =
                                value?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }
                                    ?.toTypedArray()

                            vals?.let { mediaSize.yDimension = it[0].toInt() }

                            vals?.let { mediaSize.yDimensionRange = it[1].toInt() }
                        } else {
                            value?.let { mediaSize.yDimension = it.toInt() }
                        }
                    }
                }

                mediaSizeSupportedList.add(mediaSize)
            }


        }

        return mediaSizeSupportedList
    }

    /**
     * Parses one media collection's fields into an IPPMedia. Each numeric field has its own
     * NumberFormatException guard, so one bad value is logged and leaves only that field at its
     * default while later fields are still read. Null subItems yield an IPPMedia with every field
     * at its default.
     */
    private fun getMediaColReady(subItems: List<ResponseAttribute>?): IPPMedia {
        val printerMedia = IPPMedia()

        var attribute: ResponseAttribute? = FindItem("media-color", subItems)

        if (attribute != null) {
            try {
                printerMedia.mediaColor = attribute.value
            } catch (e: Exception) {
                printerMedia.mediaColor = ""
                Log.e("IPPRequestProcessor", "getMediaColReady: ", e)
            }
        }

        attribute = FindItem("media-source", subItems)

        if (attribute != null) {
            try {
                printerMedia.mediaSource = attribute.value
            } catch (e: Exception) {
                Log.e("IPPRequestProcessor", "getMediaColReady: ", e)
            }
        }

        attribute = FindItem("media-type", subItems)

        if (attribute != null) {
            try {
                printerMedia.mediaType = attribute.value
            } catch (e: Exception) {
                Log.e("IPPRequestProcessor", "getMediaColReady: ", e)
            }
        }

        // Both dimensions share one guard, and the size is assigned last. A bad x-dimension
        // therefore skips y-dimension and leaves mediaSize unset, and a media-size that is not a
        // collection is ignored.
        try {
            val mediaSizeAttr = FindItem("media-size", subItems)

            if (mediaSizeAttr != null && mediaSizeAttr.isCollection) {
                val mediaSize = IPPMediaSize()

                val dimension = FindItem("x-dimension", mediaSizeAttr.subItems)

                val value = dimension?.value

                value?.let { mediaSize.xDimension = it.toInt() }

                val dimension2 = FindItem("y-dimension", mediaSizeAttr.subItems)

                val value2 = dimension2?.value

                value2?.let { mediaSize.yDimension = it.toInt() }

                printerMedia.mediaSize = mediaSize
            }
        } catch (e: NumberFormatException) {
            Log.e("IPPRequestProcessor", "getMediaColReady: ", e)
        }

        attribute = FindItem("media-bottom-margin", subItems)

        if (attribute != null) {
            try {
                val value = attribute.value
                value?.let { printerMedia.bottomMargin = it.toInt() }
            } catch (e: NumberFormatException) {
                Log.e("IPPRequestProcessor", "getMediaColReady: ", e)
            }
        }

        attribute = FindItem("media-top-margin", subItems)

        if (attribute != null) {
            try {
                val value = attribute.value
                value?.let { printerMedia.topMargin = it.toInt() }
            } catch (e: NumberFormatException) {
                Log.e("IPPRequestProcessor", "getMediaColReady: ", e)
            }
        }

        attribute = FindItem("media-left-margin", subItems)

        if (attribute != null) {
            try {
                val value = attribute.value
                value?.let { printerMedia.leftMargin = it.toInt() }
            } catch (e: NumberFormatException) {
                Log.e("IPPRequestProcessor", "getMediaColReady: ", e)
            }
        }

        attribute = FindItem("media-right-margin", subItems)

        if (attribute != null) {
            try {
                val value = attribute.value
                value?.let { printerMedia.rightMargin = it.toInt() }
            } catch (e: NumberFormatException) {
                Log.e("IPPRequestProcessor", "getMediaColReady: ", e)
            }
        }

        return printerMedia
    }

    /**
     * Linear search that returns the first attribute whose key matches exactly, so with duplicate
     * keys the earliest one wins. A null or empty list, or no match, gives null. Only one level is
     * searched; nested fields are found by passing an attribute's subItems.
     */
    private fun FindItem(key: String, outputAttributes: List<ResponseAttribute>?): ResponseAttribute? {
        var itemToReturn: ResponseAttribute? = null

        if (outputAttributes != null && outputAttributes.isNotEmpty()) {
            try {
                for (attribute in outputAttributes) {
                    if (attribute.key == key) {
                        itemToReturn = attribute
                        break
                    }
                }
            } catch (e: Exception) {
                Log.e("IPPRequestProcessor", "FindItem: ", e)
            }
        }

        return itemToReturn
    }


    /**
     * Flattens an attribute into a list of strings. A 1setOf gives its members' values in order,
     * and a single attribute gives a one-element list. Null values are skipped, so the result may
     * be empty but is never null; for example, the values "one-sided", null and
     * "two-sided-long-edge" yield two entries.
     */
    private fun Get1SetOfStrings(attribute: ResponseAttribute): ArrayList<String> {
        val set = ArrayList<String>()

        if (attribute.is1SetOf) {
            if (attribute.subItems != null) {
                for (subItem in attribute.subItems!!) {
                    subItem.value?.let { set.add(it) }
                }
            }
        } else {
            attribute.value?.let { set.add(it) }
        }

        return set
    }

    /**
     * Same flattening as Get1SetOfStrings, but each value goes through toInt. Null values are
     * skipped, and a non-numeric value throws NumberFormatException to the caller.
     */
    private fun Get1SetOfInteger(attribute: ResponseAttribute): ArrayList<Int> {
        val set = ArrayList<Int>()

        if (attribute.is1SetOf) {
            if (attribute.subItems != null) {
                for (subItem in attribute.subItems!!) {
                    subItem.value?.toInt()?.let { set.add(it) }
                }
            }
        } else {
            attribute.value?.toInt()?.let { set.add(it) }
        }

        return set
    }

    /**
     * Builds one IPPResolution per value by splitting "XxY" into xRes and yRes; for example,
     * "600x300" gives xRes 600 and yRes 300. A null value still adds an IPPResolution with default
     * fields, and a value with no second part throws.
     */
    private fun GetResolution(attribute: ResponseAttribute): ArrayList<IPPResolution> {
        val set = ArrayList<IPPResolution>()

        val is1SetOf = attribute.is1SetOf
        if (is1SetOf) {
            if (attribute.subItems != null) {
                for (subItem in attribute.subItems!!) {
                    val resolution = IPPResolution()
                    val resStr = subItem.value
                    val strValues = resStr?.split("x".toRegex())?.dropLastWhile { it.isEmpty() }
                        ?.toTypedArray()

                    strValues?.let { resolution.xRes = it[0].toInt() }

                    strValues?.let { resolution.yRes = it[1].toInt() }

                    set.add(resolution)
                }
            }
        } else {
            val resolution = IPPResolution()
            val resStr = attribute.value
            val strValues = resStr?.split("x".toRegex())?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()

            strValues?.let { resolution.xRes = it[0].toInt() }

            strValues?.let { resolution.yRes = it[1].toInt() }

            set.add(resolution)
        }

        return set
    }

    /**
     * Reads one input-attributes collection. input-resolution uses the same "XxY" parsing as
     * GetResolution, and the text fields are copied as they are.
     */
    private fun GetScanSettings(scanSettings: List<ResponseAttribute>?): IPPScanSettings {
        val settings = IPPScanSettings()
        var attribute = FindItem("input-resolution", scanSettings)
        if (attribute != null) {

            val resolution = IPPResolution()
            val resStr = attribute.value
            val strValues = resStr?.split("x".toRegex())?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()

            strValues?.let { resolution.xRes = it[0].toInt() }

            strValues?.let { resolution.yRes = it[1].toInt() }

            settings.inputResolution = resolution


        }

        attribute = FindItem("input-color-mode", scanSettings)

        if (attribute != null) {
            settings.inputColorMode = attribute.value
        }

        attribute = FindItem("input-sides", scanSettings)

        if (attribute != null) {
            settings.inputSides = attribute.value
        }

        attribute = FindItem("input-source", scanSettings)

        if (attribute != null) {
            settings.inputSource = attribute.value
        }

        return settings
    }

    /**
     * In a 1setOf, each member's subItems hold one collection; otherwise the attribute's own
     * subItems do. Each collection becomes one IPPScanSettings, and a 1setOf with null subItems
     * gives an empty list.
     */
    private fun GetInputAttrDefaults(attribute: ResponseAttribute): ArrayList<IPPScanSettings> {
        val set = ArrayList<IPPScanSettings>()
        if (attribute.is1SetOf) {
            if (attribute.subItems != null) {
                for (subItem in attribute.subItems!!) {
                    set.add(GetScanSettings(subItem.subItems))
                }
            }
        } else {
            set.add(GetScanSettings(attribute.subItems))
        }
        return set
    }

    /**
     * Reads one destination collection. destination-is-directory becomes true only for the text
     * "true" in any letter case, and false for other text or null.
     */
    private fun GetURIReady(uriReadyList: List<ResponseAttribute>?): IPPDestinationURIReady {
        val uri = IPPDestinationURIReady()

        var attribute: ResponseAttribute? = FindItem("destination-name", uriReadyList)

        if (attribute != null) {
            uri.DestinationName = attribute.value
        }

        attribute = FindItem("destination-uri", uriReadyList)

        if (attribute != null) {
            uri.DestinationURI = attribute.value
        }

        attribute = FindItem("destination-info", uriReadyList)

        if (attribute != null) {
            uri.DestinationInfo = attribute.value
        }

        attribute = FindItem("destination-is-directory", uriReadyList)

        if (attribute != null) {
            uri.DestinationIsDirectory = attribute.value?.toBoolean() ?: false
        }


        return uri
    }

    /**
     * Same set-or-single handling as GetInputAttrDefaults, giving one IPPDestinationURIReady per
     * collection.
     */
    private fun GetDestinationURIReady(attribute: ResponseAttribute): ArrayList<IPPDestinationURIReady> {
        val set = ArrayList<IPPDestinationURIReady>()
        if (attribute.is1SetOf) {
            if (attribute.subItems != null) {
                for (subItem in attribute.subItems!!) {
                    set.add(GetURIReady(subItem.subItems))
                }
            }
        } else {
            set.add(GetURIReady(attribute.subItems))
        }
        return set
    }

    /**
     * Reads printer status from the top-level attribute list. printer-state and queued-job-count
     * are parsed only when present with a value, and a non-numeric value throws
     * NumberFormatException. Missing attributes leave the defaults of IPPDeviceStatusInfo.
     */
    private fun GetDeviceStatusInfo(attributes: List<ResponseAttribute>?): IPPDeviceStatusInfo {
        val status = IPPDeviceStatusInfo()

        var attribute = FindItem("printer-state", attributes)

        if (attribute != null && attribute.value != null) {
            status.DeviceState = attribute.value!!.toInt()
        }

        attribute = FindItem("printer-state-reasons", attributes)

        if (attribute != null) {
            status.DeviceStateReasons = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("printer-state-message", attributes)

        if (attribute != null) {
            status.DeviceStateMessage = attribute.value
        }

        attribute = FindItem("queued-job-count", attributes)

        if (attribute != null && attribute.value != null) {
            status.DeviceQueuedJobCount = attribute.value!!.toInt()
        }

        attribute = FindItem("printer-is-accepting-jobs", attributes)

        if (attribute != null) {
            status.DeviceIsAcceptingJobs = attribute.value?.toBoolean() ?: false
        }

        return status
    }

    /**
     * The job state is kept as the raw string from the reply, not parsed to a number.
     */
    private fun GetJobStatusInfo(attributes: List<ResponseAttribute>?): IPPJobStatus {
        val status = IPPJobStatus()

        var attribute = FindItem("job-state", attributes)

        if (attribute != null) {
            status.JobState = attribute.value
        }

        // Set before the lookup, so JobStateReasons is an empty list rather than the IPPJobStatus
        // default when job-state-reasons is absent.
        status.JobStateReasons = ArrayList()

        attribute = FindItem("job-state-reasons", attributes)

        if (attribute != null) {
            status.JobStateReasons = Get1SetOfStrings(attribute)
        }

        attribute = FindItem("job-state-message", attributes)

        if (attribute != null) {
            status.JobStateMessage = attribute.value
        }

        return status
    }

    /**
     * Sends one IPP request for a printer or fax and hands the reply to IPPResponseParser. It
     * always targets port 631 on plain ipp, with the path /ipp/print or /ipp/faxout. Any other
     * device type, or a null comInfo, returns before anything is sent. Exceptions inside the try
     * become callbacks, notices or log lines rather than being thrown. The request is built before
     * the try, so anything thrown there reaches the caller.
     */
    @Throws(IOException::class)
    fun doIPPRequest(
        context: Context?,
        operation: Short,
        comInfo: IPPService.IPPCommunication.IPPComInfo?,
        dump_print_job_to_sdcard: Boolean,
        mHttpManager: HttpManager?,
        deviceId: String?
    ) {
        Log.d(
            "**ipp-preference**", "ipp->" + "started" +
                    "::address-" + comInfo?.ipAddr + ":"
        )
        // inParams carries the HTTP settings for HttpManager: the request string, POST and the
        // destination host, then the path, port and SSL flag chosen per device type below.
        val inParams = HashMap<String?, Any?>()
        inParams.clear()
        inParams["request_string"] = comInfo?.ippRequestString
        inParams["http_method"] = "POST"
        inParams["dest_host"] = comInfo?.ipAddr

        // A fresh IPPRequest is made per call. The fields copied here from comInfo are what
        // processResponse reads back, such as the cancel request for the job id and the job-info
        // settings for the tracking code.
        val ippRequest = IPPRequest()
        ippRequest.HostName = comInfo?.ipAddr

        ippRequest.Operation = operation

        ippRequest.ippCancelRequest = comInfo?.cancel

        ippRequest.ippGetJobInfoSettings = comInfo?.jobInfoSettings

        if (comInfo?.mPrinterInfo != null) {
            // The device's stored capabilities and resource path travel with the request, which is
            // what the builder receives.
            ippRequest.mDefaultCapability = comInfo.mPrinterInfo?.defaultCapabilities
            ippRequest.mDeviceCapability = comInfo.mPrinterInfo?.DeviceCapabilities
            if (comInfo.mPrinterInfo?.ResourcePath != null)
                ippRequest.resourcePath = comInfo.mPrinterInfo?.ResourcePath!!
        }

        if (comInfo?.mPrinterIdentifyAction != null)
            ippRequest.mPrinterIdentifyActions = comInfo.mPrinterIdentifyAction


        if (comInfo?.deviceType == IPPService.Device.PRINTER) {

            // Print settings go with the request for both printer and fax, and GetPrintJobInfo
            // later reads their tracking code.
            ippRequest.ippPrintSettings = comInfo.printSettings

            if (comInfo.mPrinterInfo == null) {
                // A missing device info object is created so the port can be recorded, which
                // changes the caller's comInfo.
                comInfo.mPrinterInfo = XeroxLocalDeviceInfo()
            }

            comInfo.mPrinterInfo?.ippPort = IPPService.IPP_PORT

            ippRequest.PrinterUri = "ipp://" + comInfo.ipAddr + ":" + "631" + "/ipp/print"

            inParams["uri"] = "/ipp/print"

            inParams["port"] = "631"
            inParams["device_ssl_capable"] = false

            if (comInfo.docToPrint != null) {
                ippRequest.docToPrint = comInfo.docToPrint
            }

        } else if (comInfo?.deviceType == IPPService.Device.FAX) {
            ippRequest.ippPrintSettings = comInfo.printSettings
            if (comInfo.mPrinterInfo == null) {
                comInfo.mPrinterInfo = XeroxLocalDeviceInfo()
            }
            comInfo.mPrinterInfo?.ippPort = IPPService.IPP_PORT
            ippRequest.PrinterUri = "ipp://" + comInfo.ipAddr + ":" + "631" + "/ipp/faxout"

            inParams["uri"] = "/ipp/faxout"
            inParams["port"] = "631"
            inParams["device_ssl_capable"] = false
            if (comInfo.docToPrint != null) {
                ippRequest.docToPrint = comInfo.docToPrint
            }
        } else {
            // Scanner and unknown types, and a null comInfo, end here with nothing sent and no
            // notification. Past this return comInfo is known non-null, which is why later lines
            // use it without safe calls.
            return
        }

        // The request keeps its own copy of the parameters, taken after all per-device entries are
        // in.
        ippRequest.inParams = HashMap(inParams)

        val requestByteStream = ByteArrayOutputStream()

        val builder = IPPRequestBuilder()
        // The whole IPP request is encoded into memory first, so a print job can be sent as these
        // bytes followed by the document stream.
        builder.buildResquest(
            ippRequest, requestByteStream, comInfo.deviceType, comInfo.xcptWriter
        )

        val data: InputStream?
        try {
            // Waits half a second before every send. Interrupting this wait goes to the
            // InterruptedException branch, which only logs.
            Thread.sleep(500)

            if (ippRequest.Operation.toInt() == 2) {
                // When dumping is on, the encoded ticket and the document are written to storage
                // first. The same flag also keeps the connection open at the end.
                if (dump_print_job_to_sdcard) {
                    Common.DumpTicketAndPrintFileToSDCard(
                        context,
                        ByteArrayInputStream(requestByteStream.toByteArray()),
                        ippRequest.docToPrint
                    )
                }

                // Print jobs send the encoded request followed by the document itself
                val baStream = ByteArrayInputStream(requestByteStream.toByteArray())
                val seqStream = SequenceInputStream(baStream, ippRequest.docToPrint)
                // The combined stream goes through printHttpRequest, while every other operation
                // sends the buffered request through httpRequest. With a null mHttpManager the
                // data is null and is still handed to the parser.
                data = mHttpManager?.printHttpRequest(inParams, seqStream)
            } else {
                data = mHttpManager?.httpRequest(inParams, requestByteStream)
            }

            requestByteStream.close()

            val responseParser = IPPResponseParser()
            try {
                // The SSL-only flag is passed as false for every request sent from here.
                responseParser.ParseResponse(
                    context,
                    operation,
                    ippRequest,
                    data,
                    comInfo,
                    false,
                    dump_print_job_to_sdcard,
                    mHttpManager,
                    deviceId
                )
                Log.d("**ipp-preference**", "ipp-sucess->" + comInfo.ipAddr)
            } catch (e: IOException) {
                // Parser IOExceptions become notices by operation. Print jobs tell both activities
                // with the tracking code. Job queries tell only the printing app, and only when
                // print settings exist. Operations 60 and 11 send an attribute failure code, while
                // cancels and any other operations only log.
                Log.d("**ipp-preference**", "ipp->" + comInfo.ipAddr + ":IOException")

                if (ippRequest.Operation.toInt() == 2) {
                    if (IPPService.GetPrintingAppActivity() != null) ((IPPService.GetPrintingAppActivity() as IPPClient.IPPClientCallbacks)
                        .ExceptionCallback(
                            comInfo.printSettings?.trackingCode
                        ))
                    if (IPPService.GetPrintJobActivity() != null) ((IPPService.GetPrintJobActivity() as IPPClient.IPPClientCallbacks)
                        .ExceptionCallback(
                            comInfo.printSettings?.trackingCode
                        ))
                } else if (ippRequest.Operation.toInt() == 9 && comInfo.printSettings != null) {
                    if (IPPService.GetPrintingAppActivity() != null) ((IPPService.GetPrintingAppActivity() as IPPClient.IPPClientCallbacks)
                        .ExceptionCallback(
                            comInfo.printSettings?.trackingCode
                        ))
                } else if (ippRequest.Operation.toInt() == 60 || ippRequest.Operation.toInt() == 11) {

                    // SSLHandshakeException is a subclass of IOException, so it lands in this
                    // catch and is told apart only by this type check. Fax devices get both codes
                    // through the fax handler, all others through the device handler.
                    notifyAttributesFailure(comInfo, if (e is SSLHandshakeException) IPPStatusCodes.IPP_REQUEST_INVALID_CERTIFICATE else IPPStatusCodes.IPP_REQUEST_ERROR_SERVER_BUSY, deviceId)
                }
            }
        } catch (e: IOException) {
            // Same handling for an IOException raised while sending, dumping or reading the reply
            // before parsing starts.
            Log.d("**ipp-preference**", "ipp->" + comInfo.ipAddr + ":IOException")

            if (ippRequest.Operation.toInt() == 2) {
                if (IPPService.GetPrintingAppActivity() != null) ((IPPService.GetPrintingAppActivity() as IPPClient.IPPClientCallbacks)
                    .ExceptionCallback(
                        comInfo.printSettings?.trackingCode
                    ))
                if (IPPService.GetPrintJobActivity() != null) ((IPPService.GetPrintJobActivity() as IPPClient.IPPClientCallbacks)
                    .ExceptionCallback(
                        comInfo.printSettings?.trackingCode
                    ))
            } else if (ippRequest.Operation.toInt() == 9 && comInfo.printSettings != null) {
                if (IPPService.GetPrintingAppActivity() != null) ((IPPService.GetPrintingAppActivity() as IPPClient.IPPClientCallbacks)
                    .ExceptionCallback(
                        comInfo.printSettings?.trackingCode
                    ))

            } else if (ippRequest.Operation.toInt() == 60 || ippRequest.Operation.toInt() == 11) {

                notifyAttributesFailure(comInfo, if (e is SSLHandshakeException) IPPStatusCodes.IPP_REQUEST_INVALID_CERTIFICATE else IPPStatusCodes.IPP_REQUEST_ERROR_SERVER_BUSY, deviceId)
            }
        } catch (e: InterruptedException) {
            // An interrupted wait sends nothing and notifies no one, so the request is dropped.
            Log.d("**ipp-preference**", "ipp->" + comInfo.ipAddr + ":InterruptedException")
            Log.d("IPPService", "InterruptedException", e)
        } catch (e: Exception) {
            // Any other exception reports IPP_REQUEST_FAILED with a null capability, whatever the
            // operation.
            Log.d("ASPSSSL", e.toString())
            Log.d("**ipp-preference**", "ipp->" + comInfo.ipAddr + ":Exception")
            if (comInfo.deviceType == IPPService.Device.FAX)
                IPPService.notifyHandlerOfFaxDeviceAttributes(
                    null,
                    comInfo.ipAddr,
                    IPPStatusCodes.IPP_REQUEST_FAILED,
                    deviceId
                )

            IPPService.notifyHandlerOfDeviceAttributes(
                null,
                comInfo.ipAddr,
                IPPStatusCodes.IPP_REQUEST_FAILED,
                deviceId
            )
        }


        // Runs after every caught outcome, but the early return for other device types skips it.
        // The connection is left open when dumping is on and closed otherwise.
        if (!dump_print_job_to_sdcard) {
            mHttpManager?.CloseRequestConnection()
        }

    }

    companion object {
        /**
         * Same text as the tag literal written out in the helper methods' log calls.
         */
        private const val TAG = "IPPRequestProcessor"
    }
}
