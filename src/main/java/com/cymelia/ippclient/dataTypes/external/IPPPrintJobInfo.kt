/*
 * Holds the identity and state of one print job as public mutable fields, and builds a one-line
 * summary of them in toString.
 */
package com.cymelia.ippclient.dataTypes.external

/**
 * IPP Print Job Info class used for base info of IPP printing jobs
 *
 */
class IPPPrintJobInfo {
    @JvmField var JobId = 0
    @JvmField var JobName: String? = null
    @JvmField var JobOriginatingUserName: String? = null
    @JvmField var JobStatus: IPPJobStatus? = null
    @JvmField var JobURI: String? = null
    @JvmField var JobUUID: String? = null
    @JvmField var JobPrinterURI: String? = null
    @JvmField var trackingCode: String? = null

    override fun toString(): String {
        val sb = StringBuffer()

        // %s prints a null URI or tracking code as the text null, so the summary always opens with
        // these three pairs; JobId 7 with nothing else set gives " JobId = 7, JobURI = null,
        // trackingCode = null,".
        var temp = String.format(" JobId = %s, JobURI = %s, trackingCode = %s,", JobId, JobURI, trackingCode)
        sb.append(temp)

        if (JobStatus != null) {
            temp = String.format(" IPPJobStatus = %s,", JobStatus!!.JobState)
            sb.append(temp)
            // Only the first state reason is appended, and only when the list exists and is
            // non-empty; any later reasons are left out.
            if (JobStatus!!.JobStateReasons != null) {
                val lengthOfReason = JobStatus!!.JobStateReasons!!.size
                if (lengthOfReason > 0) {
                    temp = String.format(" IPP Job State Reason = %s", JobStatus!!.JobStateReasons!![0])
                    sb.append(temp)
                }
            }
        }

        return sb.toString()
    }
}
