/*
 * Wraps a print queue and an IPP client to submit, cancel, look up and refresh print jobs.
 * Submission builds a job and its info record from the caller's printer details and settings, may
 * write an XCPT header, then hands everything to the queue. Cancellation and status refresh ask
 * the queue first and fall back to IPP requests, or to a listener, when the queue has no matching
 * job. A device job counter kept in default shared preferences supplies device job ids when the
 * settings ask for a local one.
 */
package com.cymelia.printingmanager

import android.content.Context
import android.os.ParcelFileDescriptor
import android.util.Log

import androidx.preference.PreferenceManager

import com.cymelia.discoverymanager.DiscoveryService
import com.cymelia.ippclient.IPPClient
import com.cymelia.ippclient.dataTypes.external.IPPCancelRequest
import com.cymelia.ippclient.dataTypes.external.IPPGetJobInfoSettings
import com.cymelia.printercapability.supporttype.PrinterFeatureSupported
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printingmanager.datatypes.XeroxPrintJob
import com.cymelia.printingmanager.datatypes.XeroxPrintJobInfo
import com.cymelia.printingmanager.datatypes.XeroxPrintSettings
import com.cymelia.xcpt.XCPTAttrList
import com.cymelia.xcpt.XCPTAttrVal
import com.cymelia.xcpt.XCPTManager

import java.io.StringWriter
import java.util.UUID

/**
 * Holds no job data itself: lookups, removal, finishing and clearing are all forwarded to the
 * PrintQueue created in init from the same IPP client.
 */
class PrintMonitor(
    context: Context?,
    ippClient: IPPClient?
) {
    private var m_context: Context? = null
    private var m_PrintQueue: PrintQueue? = null

    private var m_IppClient: IPPClient? = null
    private var discoveryService: DiscoveryService? = null

    /**
     * The discovery service is looked up only once, here, so if its context is not yet available
     * discoveryService stays null for this monitor's lifetime: submitted jobs then keep the
     * caller's printerInfo, and the cancel path for jobs missing from the queue sends nothing.
     */
    init {
        m_context = context
        m_PrintQueue = PrintQueue(ippClient)
        m_IppClient = ippClient
        if (DiscoveryService.GetServiceContext() != null) {
            discoveryService = DiscoveryService.GetServiceContext() as DiscoveryService
        }
    }

    /**
     * These three overloads let callers search the queue with whichever keys they hold: state,
     * reason and device job id, the same plus a tracking code, or just tracking code and device
     * job id.
     */
    fun getPrintJob(printJobState: Int, printJobStateReason: String?, deviceJobId: Int): XeroxPrintJob? {
        return m_PrintQueue?.getPrintJob(printJobState, printJobStateReason, deviceJobId)
    }

    fun getPrintJob(trackingCode: String?, printJobState: Int, printJobStateReason: String?, deviceJobId: Int): XeroxPrintJob? {
        return m_PrintQueue?.getPrintJob(trackingCode, printJobState, printJobStateReason, deviceJobId)
    }

    fun getPrintJob(trackingCode: String?, deviceJobId: Int): XeroxPrintJob? {
        return m_PrintQueue?.getPrintJob(trackingCode, deviceJobId)
    }

    /**
     * Submits a new print job to the print queue.
     *
     * @param documentToPrint   A pipeline of data back to the file to print.
     * @param jobName           The chosen job name of the print job.
     * @param documentName      The name of the document to print.
     * @param documentFormat    The format of the document to print.
     * @param userId            The name of the user.
     * @return 			the job info returned by the print queue, or null if there is no queue.
     */
    fun SubmitPrintJob(
        printerInfo: XeroxLocalDeviceInfo?,
        documentToPrint: ParcelFileDescriptor?,
        jobName: String?,
        documentName: String?,
        documentFormat: String?,
        userId: String?,
        settings: XeroxPrintSettings?,
        sslUserPreferenceFlag: Boolean,
        printJobQueueListener: PrintQueue.PrintJobQueueListener?,
        isCopyFlow: Boolean,
        xpsPrintJobInfo: XeroxPrintJobInfo? = null
    ): XeroxPrintJobInfo? {
        val job = XeroxPrintJob().apply {
            JobName = jobName
            DocumentName = documentName
            UserId = userId
            // Prefers the discovery service's record for this address, and falls back to the
            // passed printerInfo when discovery is absent or returns null.
            this.printerInfo = discoveryService?.getDeviceInfo(printerInfo?.PrinterAddress) ?: printerInfo
            this.documentToPrint = documentToPrint
            printSettings = settings
            DocumentFormat = documentFormat

            // A cloud device id of -1 asks for a local id from the preference counter, which is
            // also advanced; any other id is used as given, and null settings give 0. Example: id
            // -1 with a stored counter of 42 gives deviceJobId 42 and stores 43.
            deviceJobId = if (settings != null && settings.getmCloudDeviceId() == -1) {
                getDeviceJobId() ?: 0
            } else {
                settings?.getmCloudDeviceId() ?: 0
            }
        }

        val attrList = settings?.myAttrList
        val printerFeatureSupported = PrinterFeatureSupported()
        // When the model is not reported as supporting XCPT orientation, the PageOrientation entry
        // is removed from the settings' attribute list before the header below is written from it.
        if (!printerFeatureSupported.xcptOrientationSupported(printerInfo?.ModelNumber ?: ""))
            removeXCPTAttribute(attrList, XCPTAttrList.PageOrientation)
        // A header is written and logged only for jobs that say they need XCPT headers; otherwise
        // the queue receives null.
        val xcptHeader: StringWriter? =
            if (job.needsXCPTHeaders()) StringWriter().also {
                XCPTManager(it).writeXCPT(attrList)
                Log.i("XeroxPrintService", it.toString())
            } else null

        val jobInfo = XeroxPrintJobInfo().apply {
            m_JobName = job.JobName
            // The cloud job id is used when present and a random UUID otherwise; the same value
            // then becomes the job's tracking code.
            m_JobId = settings?.getmCloudJobId() ?: UUID.randomUUID().toString()
            mPrinterAddress = printerInfo?.PrinterAddress
            mDeviceJobId = job.deviceJobId
            // The copy flow builds the printer URI from address and port only, while other flows
            // also pass the service name.
            mPrinterUri = if (!isCopyFlow) {
                PrintingManager.getPrinterUri(
                    printerInfo?.PrinterAddress,
                    printerInfo?.ippPort,
                    printerInfo?.ServiceName
                )
            } else {
                PrintingManager.getPrinterUri(
                    printerInfo?.PrinterAddress,
                    printerInfo?.ippPort,
                )
            }
        }

        job.JobInfo = jobInfo
        job.trackingCode = jobInfo.m_JobId

        // Prefixes the log message with the line number taken from a new Throwable's first stack
        // frame.
        Log.i(TAG, "${Throwable().stackTrace[0].lineNumber}Submitting print job to print queue.")
        return m_PrintQueue?.SubmitPrintJob(job, xcptHeader, sslUserPreferenceFlag, printJobQueueListener, xpsPrintJobInfo)
    }

    fun removePrintJobFromQueue(jobId: XeroxPrintJobInfo) {
        m_PrintQueue?.RemoveJob(jobId)
    }

    /**
     * Scans for the first entry whose whichAttr matches; foundIndex starts at the list size as a
     * not-found marker. So only the first match is removed, and a null, empty or non-matching list
     * is left as is. Example: [A, PageOrientation, PageOrientation] loses only index 1.
     */
    private fun removeXCPTAttribute(myAttrList: MutableList<XCPTAttrVal>?, attrib: XCPTAttrList) {
        var foundIndex = myAttrList?.size ?: 0
        var attrVal: XCPTAttrVal?
        for (i in 0 until (myAttrList?.size ?: 0)) {
            attrVal = myAttrList?.get(i)
            val whichAttr = attrVal?.whichAttr
            if (whichAttr == attrib) {
                foundIndex = i
                break
            }
        }
        // Only remove the attribute when it is present in the list
        if (myAttrList != null && foundIndex < myAttrList.size) {
            myAttrList.removeAt(foundIndex)
        }
    }

    /**
     * Reads the stored counter (default 1) and resets it to 1 once it reaches DEVICE_JOB_ID_LIMIT.
     * It stores the value plus one and returns the value read. With the limit at 10000, a stored
     * 10000 returns 1 and stores 2. Without a context it returns null, which SubmitPrintJob turns
     * into 0.
     */
    private fun getDeviceJobId(): Int? {
        val sharedPreferences = m_context?.let { PreferenceManager.getDefaultSharedPreferences(it) }
        var deviceJobId = sharedPreferences?.getInt("deviceJobId", 1)
        if ((deviceJobId ?: 1) >= Companion.DEVICE_JOB_ID_LIMIT) {
            deviceJobId = 1
        }
        if (deviceJobId != null && sharedPreferences != null) {
            sharedPreferences.edit()?.putInt("deviceJobId", deviceJobId + 1)?.apply()
        }
        return deviceJobId
    }

    /**
     * If the queue returns no job, an IPP cancel is sent by device job id, and only when both the
     * IPP client and discovery service exist. If the job was in state 5, an IPP cancel goes to the
     * queued job's printer. If it was in state 3, the job is removed locally and success is
     * reported without contacting the printer. Any other earlier state triggers nothing beyond the
     * queue's own cancel.
     */
    fun CancelPrintJob(jobInfo: XeroxPrintJobInfo, sslUserPreferenceFlag: Boolean) {
        // The queue marks the job canceled (7), so its state from before decides what is sent.
        val stateBeforeCancel = m_PrintQueue?.GetJobInfo(jobInfo)?.JobState
        val cancelledJob = m_PrintQueue?.CancelPrintJob(jobInfo)

        if (cancelledJob == null) {
            val cancelRequest = IPPCancelRequest()
            cancelRequest.JobId = jobInfo.mDeviceJobId
            cancelRequest.RequestingUserName = null
            if (m_IppClient != null && discoveryService != null) {
                m_IppClient?.CancelPrintJob(
                    jobInfo.mPrinterAddress,
                    discoveryService?.getDeviceInfo(jobInfo.mPrinterAddress), cancelRequest, sslUserPreferenceFlag,
                    PrintingManager.isDeviceSSLCapable(jobInfo.mPrinterUri)
                )
            }
        } else if (stateBeforeCancel == 5) {
            // ipp cancel job request must be sent
            val cancelRequest = IPPCancelRequest()
            cancelRequest.JobId = cancelledJob.deviceJobId
            cancelRequest.RequestingUserName = null
            if (m_IppClient != null)
                // Device info is looked up only when discovery exists, and the SSL capability
                // comes from the caller's jobInfo URI rather than from the queued job.
                m_IppClient?.CancelPrintJob(cancelledJob.printerInfo?.PrinterAddress,
                    if (discoveryService != null)
                        discoveryService?.getDeviceInfo(cancelledJob.printerInfo?.PrinterAddress)
                    else
                        null, cancelRequest, sslUserPreferenceFlag,
                    PrintingManager.isDeviceSSLCapable(jobInfo.mPrinterUri)
                )
        } else if (stateBeforeCancel == 3) {
            // The job is removed from the queue before success is reported, so the callback runs
            // after the queue no longer holds it.
            removePrintJobFromQueue(jobInfo)
            PrintingService.StatusCallback(
                jobInfo,
                PrintingManager.JOB_CANCELLATION_SUCCESSFUL
            )
        }
    }

    /**
     * When the queue holds the job, its current state is reported straight through
     * PrintingService. Otherwise the listener is asked to query the printer, using the device job
     * id, the job id as tracking code and the port taken from the printer URI. A null jobInfo does
     * nothing.
     */
    fun InitiateJobInfoUpdate(
        jobInfo: XeroxPrintJobInfo?,
        sslUserPreferenceFlag: Boolean,
        printJobMonitorListener: PrintJobMonitorListener?
    ) {
        val existingJob = if (jobInfo != null && m_PrintQueue != null) {
            m_PrintQueue?.GetJobInfo(jobInfo)
        } else null

        if (existingJob != null) {
            PrintingService.StatusCallback(jobInfo, existingJob.JobState)
        } else {
            if (jobInfo != null) {
                val ippGetJobInfoSettings = IPPGetJobInfoSettings()
                ippGetJobInfoSettings.JobId = jobInfo.mDeviceJobId
                ippGetJobInfoSettings.RequestingUserName = null
                ippGetJobInfoSettings.trackingCode = jobInfo.m_JobId
                ippGetJobInfoSettings.port = PrintingManager.getPort(jobInfo.mPrinterUri)
                printJobMonitorListener?.getPrintJobStatus(
                    jobInfo.mPrinterAddress,
                    ippGetJobInfoSettings, sslUserPreferenceFlag,
                    PrintingManager.isDeviceSSLCapable(jobInfo.mPrinterUri)
                )
            }
        }
    }

    /**
     * Implemented by the caller to perform the actual status query; PrintMonitor only assembles
     * the arguments.
     */
    interface PrintJobMonitorListener {
        fun getPrintJobStatus(
            printerAddress: String?,
            ippGetJobInfoSettings: IPPGetJobInfoSettings?,
            sslUserPreferenceFlag: Boolean,
            deviceSSLCapable: Boolean
        )
    }

    /**
     * Forwards to the queue.
     */
    fun setCurrentPrintJobFinished() {
        m_PrintQueue?.setCurrentJobFinished()
    }

    fun clearPrintQueue() {
        m_PrintQueue?.clearPrintQueue()
    }

    companion object {
        /**
         * Mutable, so the point at which the device job counter resets to 1 can be changed at
         * runtime.
         */
        var DEVICE_JOB_ID_LIMIT = 10000
        private const val TAG = "PRINTER_MONITOR_CLASS"
    }

}
