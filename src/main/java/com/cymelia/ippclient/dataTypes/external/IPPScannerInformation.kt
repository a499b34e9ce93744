/*
 * Extends IPPBaseAttributes with scanner capability fields, each of which stays null until filled.
 * The lists hold the supported choices, and DeviceOutputDocumentFormatDefault holds the single
 * default.
 */
package com.cymelia.ippclient.dataTypes.external

import com.cymelia.printercapability.supporttype.IPPResolution

class IPPScannerInformation : IPPBaseAttributes() {
    /**
     * IPP Scan Dataflow Information
     *
     * This is the contract which required by informational queries causes for scan dataflow operation.
     *
     */
    @JvmField var DeviceIPPFeaturesSupported: List<String>? = null
    @JvmField var DeviceDestinationURIReady: List<IPPDestinationURIReady>? = null
    @JvmField var DeviceDestinationURISchemesSupported: List<String>? = null
    @JvmField var DeviceInputSourceSupported: List<String>? = null
    @JvmField var DeviceInputResolutionSupported: List<IPPResolution>? = null
    @JvmField var DeviceOutputDocumentFormatDefault: String? = null
    @JvmField var DeviceOutputDocumentFormatSupported: List<String>? = null
    @JvmField var DeviceInputSidesSupported: List<String>? = null
    @JvmField var DeviceInputAttributesSupported: ArrayList<String>? = null
    /**
     * Defaults are stored as IPPScanSettings, the same type that configures a scan job, so their
     * fields match a job's settings one for one.
     */
    @JvmField var DeviceInputAttributesDefaults: List<IPPScanSettings>? = null
    /**
     * A nullable Boolean, so null (never set) stays distinct from an explicit false.
     */
    @JvmField var DeviceMultipleDestinationURISSupported: Boolean? = null
    @JvmField var DeviceInputColorModeSupported: List<String>? = null
}
