package com.cymelia.ippclient.dataTypes.external

/**
 * Same job fields as IPPPrintJobInfo but with no trackingCode and no custom toString.
 */
class IPPScanJobInfo {
    /**
     * Scan Job Info model
     * IPP Job information for scan job used to set the details of scan job
     *
     */
    @JvmField var JobId = 0
    @JvmField var JobName: String? = null
    @JvmField var JobOriginatingUserName: String? = null
    @JvmField var JobStatus: IPPJobStatus? = null
    @JvmField var JobURI: String? = null
    @JvmField var JobUUID: String? = null
    @JvmField var JobPrinterURI: String? = null
}
