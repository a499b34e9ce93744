package com.cymelia.printingmanager.datatypes

import android.os.ParcelFileDescriptor
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.xcpt.XCPTAttrList
import java.util.Date

/**
 * This data type provide print job details to creating print job information.
 * It containes information for a print job corresponding to a request.
 */
class XeroxPrintJob {
    /**
     * [Int],job id of the print job on the device.
     */
    @JvmField
    var deviceJobId = 0

    /**
     * [String],Details of state for a print job.
     */
    @JvmField
    var JobStateReasons: MutableList<String> = ArrayList<String>()

    /**
     * [String],Name of submitted print job.
     */
    @JvmField
    var JobName: String? = null

    /**
     * [String],Name of user.
     */
    @JvmField
    var UserId: String? = null

    /**
     * [String],Name of document to be submitted for print.
     */
    @JvmField
    var DocumentName: String? = null

    /**
     * [String],Format of document, mime type.
     */
    @JvmField
    var DocumentFormat: String? = null

    /**
     * [Long],Value to store the database row id for the job.
     */
    var DatabaseId: Long = 0

    /**
     * [XeroxPrintJobInfo],information about actual print job by set/get such as job id, printer uri etc. \n\n
     * One should ensure printer uri validity in [XeroxPrintJobInfo] while using it with setter and getter methods.
     */
    @JvmField
    var JobInfo: XeroxPrintJobInfo? = null

    /**
     * [Int],set the status code associated for a print job status. \n\n
     * sample code :-\n\n
     *                  JOB_INFO_SUBMISSION_FAILED = 1116\n
     *                  JOB_INFO_STATE_CANCELLED = 1112\n

     */
    @JvmField
    var JobState: Int = 0

    /**
     * [String],text corresponding to a state code.
     */
    var JobStateMessage: String? = null

    /**
     * [String],any message associated with a print job by print operator  .
     */
    @JvmField
    var JobMessagesFromOperator: String? = null

    /**
     * [Date],set/get date/time when a print job was created.
     */
    @JvmField
    var DateTimeAtCreation: Date? = null

    /**
     * [Date],set date/time when a print job was completed.
     */
    @JvmField
    var DateTimeAtCompleted: Date? = null

    @JvmField
    var printerInfo: XeroxLocalDeviceInfo? = null
    @JvmField
    var documentToPrint: ParcelFileDescriptor? = null
    @JvmField
    var printSettings: XeroxPrintSettings? = null
    @JvmField
    var trackingCode: String?=null

    constructor() {}
    /**
     * Object fields are copied as references, so the copy shares JobInfo, printerInfo,
     * documentToPrint and printSettings with the source.
     */
    constructor(printJob: XeroxPrintJob) {
        deviceJobId = printJob.deviceJobId
        JobName = printJob.JobName
        UserId = printJob.UserId
        DocumentName = printJob.DocumentName
        DocumentFormat = printJob.DocumentFormat
        DatabaseId = printJob.DatabaseId
        JobInfo = printJob.JobInfo
        JobState = printJob.JobState
        // The copy gets a new list holding at most the first reason, so later edits to either list
        // do not affect the other.
        JobStateReasons = ArrayList()
        if (printJob.JobStateReasons.size > 0) {
            JobStateReasons.add(printJob.JobStateReasons.get(0))
        }
        JobStateMessage = printJob.JobStateMessage
        JobMessagesFromOperator = printJob.JobMessagesFromOperator
        DateTimeAtCreation = printJob.DateTimeAtCreation
        DateTimeAtCompleted = printJob.DateTimeAtCompleted
        printerInfo = printJob.printerInfo
        documentToPrint = printJob.documentToPrint
        printSettings = printJob.printSettings
        trackingCode = printJob.trackingCode
    }

    /**
     * Returns true only when an attribute in attrList is SecurePrintPasscode; null settings, a
     * null list or an empty list give false.
     */
    fun needsXCPTHeaders(): Boolean {
        if (printSettings?.attrList != null && !printSettings!!.attrList.isEmpty()) {
            for (attributeValue in printSettings!!.attrList) {
                if (XCPTAttrList.SecurePrintPasscode == attributeValue.whichAttr) {
                    return true;
                }
            }
        }

        return false
    }
}
