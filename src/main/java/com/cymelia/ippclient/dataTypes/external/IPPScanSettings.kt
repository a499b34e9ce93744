/*
 * Holds the options for one scan job as nullable public fields, all null until a caller sets them.
 * IPPScannerInformation reuses this type for a scanner's default input attributes.
 */
package com.cymelia.ippclient.dataTypes.external

import com.cymelia.printercapability.supporttype.IPPResolution

class IPPScanSettings {
    /**
     * IPP Scan Settings configuration class, used to configure scan settings
     *
     */
    @JvmField var jobName: String? = null
    @JvmField var inputResolution: IPPResolution? = null
    @JvmField var inputColorMode: String? = null
    @JvmField var inputSides: String? = null
    @JvmField var inputSource: String? = null
    @JvmField var requestingUserName: String? = null
    @JvmField var outputDocumentFormatAccepted: List<String>? = null
}
