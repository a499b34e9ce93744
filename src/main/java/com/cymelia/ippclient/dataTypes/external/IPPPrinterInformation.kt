/*
 * Holds a printer's reported capabilities and defaults as public fields, on top of the attributes
 * inherited from IPPBaseAttributes. Many options come as a pair: a Default field holding one value
 * and a Supported list of the allowed values. A caller can check a value chosen in
 * IPPPrintSettings against that list. List and object fields stay null until set, Int fields read
 * 0 and Boolean fields false.
 */
package com.cymelia.ippclient.dataTypes.external

import com.cymelia.printercapability.supporttype.IPPMedia
import com.cymelia.printercapability.supporttype.IPPMediaSize
import com.cymelia.printercapability.supporttype.IPPResolution

/**
 * IPP Printer Information model, used to model the printer data.
 * The printer specs and information binds here as the job can cast to this model to read data
 *
 */
class IPPPrinterInformation : IPPBaseAttributes() {
    @JvmField var DevicePrinterDnsSdName: String? = null
    @JvmField var mDeviceIdentifyActionsSupported: List<String>? = null
    @JvmField var mDeviceOutputModeDefault: String? = null
    @JvmField var DevicePrinterMoreInfoManufacturer: String? = null
    @JvmField var mDevicePdfVersionsSupported: String? = null
    @JvmField var mDevicePrinterSupplyInfoUri: String? = null
    /**
     * Margins are plain Ints that default to 0, so an unfilled margin cannot be told apart from a
     * reported zero margin.
     */
    @JvmField var mDeviceMediaTopMarginSupported = 0
    @JvmField var mDeviceMediaBottomMarginSupported = 0
    @JvmField var mDeviceMediaLeftMarginSupported = 0
    @JvmField var mDeviceMediaRightMarginSupported = 0
    @JvmField var mDeviceOutputBinSupported: String? = null
    @JvmField var mDeviceOutputBinDefault: String? = null
    @JvmField var mDeviceJpegKoctetsSupported: String? = null
    @JvmField var mDeviceJpegXdimensionSupported: String? = null
    @JvmField var mDeviceJpegYdimensionSupported: String? = null
    @JvmField var mDevicePdfKoctetsSupported: String? = null
    /**
     * Both speeds default to 0, which is also what an unfilled field shows.
     */
    @JvmField var mDevicePagesPerMinute = 0
    @JvmField var mDevicePagesPerMinuteColor = 0
    @JvmField var mDevicePdlOverrideSupported: String? = null
    @JvmField var mDevicePrintContentOptimizeDefault: String? = null
    @JvmField var mDeviceUrfSupported: List<String>? = null
    @JvmField var mDevicePrintScalingSupported: List<String>? = null
    @JvmField var mDevicePrintContentOptimizeSupported: List<String>? = null
    @JvmField var mDevicePrinterKind: List<String>? = null
    @JvmField var mDeviceMultipleOperationTimeOut = 0
    /**
     * A non-null Boolean that reads false until set, so a missing report looks the same as an
     * explicit no; PageRangesSupported behaves the same way.
     */
    @JvmField var mDeviceMultipleDocumentJobsSupported = false
    @JvmField var mDeviceMediaReady: List<String>? = null
    @JvmField var mDeviceMediaDefault: String? = null
    @JvmField var DeviceOrientationRequestedDefault: String? = null
    @JvmField var DeviceOrientationRequestedSupported: List<String>? = null
    @JvmField var DeviceSidesDefault: String? = null
    @JvmField var DeviceSidesSupported: List<String>? = null
    /**
     * An Int default paired with a List<Int> of supported values; it reads 0 until set.
     */
    @JvmField var DevicePrintQualityDefault = 0
    @JvmField var DevicePrintQualitySupported: List<Int>? = null
    @JvmField var DevicePrintColorModeDefault: String? = null
    @JvmField var DevicePrintColorModeSupported: List<String>? = null
    @JvmField var DeviceSheetCollationDefault: String? = null
    @JvmField var DeviceSheetCollationSupported: List<String>? = null
    @JvmField var DeviceMediaColorSupported: List<String>? = null
    /**
     * Media keywords are kept as strings here, while the next two fields hold sizes as
     * IPPMediaSize objects and the default media as one IPPMedia.
     */
    @JvmField var DeviceMediaSupported: List<String>? = null
    @JvmField var DeviceMediaSizeSupported: List<IPPMediaSize>? = null
    @JvmField var DeviceMediaColDefault: IPPMedia? = null
    @JvmField var DeviceMediaTypeSupported: List<String>? = null
    @JvmField var DeviceMediaSourceSupported: List<String>? = null
    @JvmField var DeviceFinishingsDefault = 0
    @JvmField var DeviceFinishingsSupported: List<Int>? = null
    @JvmField var PageRangesSupported = false
    /**
     * Declared as ArrayList rather than List, so whoever holds it can add or remove entries in
     * place; DevicePrinterResolutionSupported below is a MutableList for the same reason.
     */
    @JvmField var DeviceMediaColReady: ArrayList<IPPMedia>? = null
    @JvmField var DeviceOutputDocumentFormatSupported: List<String>? = null
    @JvmField var DevicePrinterResolutionDefault: IPPResolution? = null
    @JvmField var DevicePrinterResolutionSupported: MutableList<IPPResolution>? = null
    @JvmField var mDevicePrinterSuppliesInfo: String? = null
}
