/*
 * Keeps an in-memory first-in, first-out list of print jobs and feeds them one at a time, on a
 * background thread, to a listener that does the IPP submission. SubmitPrintJob appends an item
 * and makes sure a PrintJobRunnable thread is running. That thread takes the head item and turns
 * the job's settings into IPP print settings in sendIPPPrintJob. It hands them, with an open
 * document stream, to the listener and then blocks until setCurrentJobFinished is called. The list
 * and the runner's running flag are shared state guarded by PrintQueueLock, whose JVM monitor is
 * reentrant, so locked methods can call the locked lookup helpers.
 */
package com.cymelia.printingmanager

import android.text.TextUtils
import android.util.Log
import com.cymelia.ippclient.IPPClient
import com.cymelia.ippclient.dataTypes.external.IPPPrintSettings
import com.cymelia.printercapability.supporttype.DeviceMediaSize
import com.cymelia.printercapability.supporttype.IPPMedia
import com.cymelia.printercapability.supporttype.IPPMediaSize
import com.cymelia.printercapability.supporttype.PrinterFeatureSupported
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printingmanager.datatypes.XeroxPrintJob
import com.cymelia.printingmanager.datatypes.XeroxPrintJobInfo
import com.cymelia.printingmanager.datatypes.XeroxPrintSettings
import java.io.FileInputStream
import java.io.InputStream
import java.io.StringWriter
import java.util.Calendar
import java.util.LinkedList
import java.util.concurrent.Semaphore

/**
 * Presents the print queue that Xerox Print Service keeps track of.
 * It provides methods to manipulate and querying the print queue.
 */
class PrintQueue(ippClient: IPPClient?) {

    /**
     * Pairs a queued job with the writer that sendIPPPrintJob later passes to the listener as its
     * fourth argument; both properties are mutable and are not read under any extra rule.
     */
    inner class PrintQueueItem(var xeroxPrintJob: XeroxPrintJob, var xcpt: StringWriter?) {
        init {
            Log.i(PRINT_QUEUE, "PrintQueueItem object created")
        }
    }

    /**
     * One monitor guards both the job list and the runner's isRunning flag, so a submission and
     * the runner's empty-queue check cannot interleave.
     */
    private val PrintQueueLock = Any()

    /**
     * Jobs in submission order; index 0 is the job being sent or the next to send. Jobs leave this
     * list only through RemoveJob, so marking a job canceled or finished does not dequeue it.
     */
    private val m_PrintQueue: MutableList<PrintQueueItem>?

    private var mPrintJobRunnable: PrintJobRunnable? = null

    init {
        Log.i(PRINT_QUEUE, "Constructor")
        m_PrintQueue = LinkedList()
    }

    /** Add a new job to print queue
     * @return - job info of the submitted job
     */
    fun SubmitPrintJob(printJob: XeroxPrintJob, writer: StringWriter?, sslUserPreferenceFlag: Boolean,
                       printJobQueueListener: PrintJobQueueListener?,
                       xpsPrintJobInfo: XeroxPrintJobInfo? = null): XeroxPrintJobInfo? {
        // Holding the lock across the append and initiatePrintJobs means a runner that just found
        // the list empty has already cleared isRunning, so this call starts a new thread instead
        // of relying on one that is exiting.
        synchronized(PrintQueueLock) {

            val TAG = "SubmitPrintJob"
            Log.i(PRINT_QUEUE, TAG)
            // IPP job state: pending
            printJob.JobState = 3
            // Reasons are replaced, not merged, so a resubmitted job object starts with exactly
            // one reason, "none".
            printJob.JobStateReasons.clear()
            printJob.JobStateReasons.add("none")
            printJob.JobMessagesFromOperator = ""
            printJob.DateTimeAtCreation = Calendar.getInstance().time
            printJob.DateTimeAtCompleted = null
            // Overwrites the job id even when no info is passed, leaving it null in that case.
            printJob.JobInfo?.mXpsJobId = xpsPrintJobInfo?.mXpsJobId

            // Add this job to print queue
            val printQueueItem = PrintQueueItem(printJob, writer)
            // No duplicate check: submitting the same job object twice queues two items that share
            // one state.
            m_PrintQueue?.add(printQueueItem)

            // A single runnable is created lazily and reused; later submissions only update its
            // listener and SSL flag.
            if (mPrintJobRunnable == null) {
                mPrintJobRunnable = PrintJobRunnable()
            }
            mPrintJobRunnable?.initiatePrintJobs(sslUserPreferenceFlag, printJobQueueListener)
            Log.i(PRINT_QUEUE, "Print Job added to print queue: jobInfo = " + printJob.JobInfo?.log())
            // Returns the job's own info object, so the caller sees later changes made to it, such
            // as mDeviceJobId.
            return printJob.JobInfo
        }
    }

    /**
     * Looks up a job in the print queue.
     * @param jobId - Job to query
     * @return - print job. Null if job not found
     */
    fun GetJobInfo(jobId: XeroxPrintJobInfo): XeroxPrintJob? {
        synchronized(PrintQueueLock) {
            // Check print job queue(don't worry if it is in the process of printing)
            return GetJobByXeroxJobInfo(jobId)
        }
    }

    /**
     * Returns the "currently being printed" print job or next job to be printed
     * If there is no current print job, returns print job pending earliest
     * If there are no pending job, returns null.
     */
    fun GetNextPrintJob(): PrintQueueItem? {
        synchronized(PrintQueueLock) {
            Log.i(PRINT_QUEUE, "GetNextPrintJob")
            // Check print queue
            if (m_PrintQueue != null) {
                // Only the head is returned; the item stays queued until RemoveJob removes it.
                if (m_PrintQueue.size > 0) {
                    return m_PrintQueue[0]
                }
            }// Return pending job, if any
            return null // No pending job
        }
    }

    /**
     * Removes the first item whose job id equals the given one and stops there. With a null
     * argument, the right side is null, so the first item whose info or job id is null is removed.
     */
    fun RemoveJob(jobInfo: XeroxPrintJobInfo?) {
        synchronized(PrintQueueLock) {

            Log.i(PRINT_QUEUE, "RemovePrintJob: jobInfo = " + jobInfo?.log())

            // Check print queue
            if (m_PrintQueue != null) {
                val iterator = m_PrintQueue.iterator()
                while (iterator != null && iterator.hasNext()) {
                    val item = iterator.next()
                    val queueItem = item.xeroxPrintJob
                    val queueJobInfo = queueItem.JobInfo
                    if (queueJobInfo?.m_JobId == jobInfo?.m_JobId) {
                        iterator.remove()
                        Log.i(PRINT_QUEUE, "Print Job is removed from the print queue: jobInfo = " + jobInfo?.log())
                        break
                    }
                }
            }
        }
    }

    /**
     * @param jobId - Job to cancel
     * @return - canceled print job. Null if job not found
     */
    fun CancelPrintJob(jobId: XeroxPrintJobInfo): XeroxPrintJob? {
        // Marks the matching job canceled (IPP state 7) and stamps its completion time, but leaves
        // it in the list. The run loop does not check state, so a canceled head item is still what
        // GetNextPrintJob returns.
        synchronized(PrintQueueLock) {
            Log.i(PRINT_QUEUE, "CancelPrintJob: jobInfo = " + jobId.log())
            // Check print job queue(don't worry if it is in the process of printing)
            if (m_PrintQueue != null) {
                val iterator = m_PrintQueue.iterator()
                while (iterator != null && iterator.hasNext()) {
                    val item = iterator.next()
                    val queueItem = item.xeroxPrintJob
                    val queueJobInfo = queueItem.JobInfo
                    if (queueJobInfo?.m_JobId == jobId.m_JobId) {

                        Log.i(PRINT_QUEUE, "Print Job is canceled: jobInfo = " + jobId.log())
                        // Mark this job as canceled (IPP job state: canceled)
                        queueItem.JobState = 7
                        queueItem.JobStateReasons.clear()
                        queueItem.JobStateReasons.add("job-canceled-by-user")
                        queueItem.DateTimeAtCompleted = Calendar.getInstance().time
                        return queueItem
                    }
                }
            }
            return null // Not found
        }
    }

    /**
     * Get job with a specific tracking code from the queue
     * @param trackingCode - UUID string used to get PrintJobID
     * @param deviceJobId - JobId generated by the printer after the job is submitted
     * @return print job
     */
    fun getPrintJob(trackingCode: String?, printJobState: Int, printJobStateReason: String?, deviceJobId: Int): XeroxPrintJob? {
        var printJob: XeroxPrintJob? = null
        synchronized(PrintQueueLock) {
            // Check print queue
            printJob = GetJobByTrackingCode(trackingCode)
            if (printJob != null) {
                // Written inside the lock so a concurrent lookup by device id sees a complete
                // update.
                printJob?.deviceJobId = deviceJobId
                printJob?.JobInfo?.mDeviceJobId = deviceJobId
                val toPrint = String.format(" PrintJob: %s, Status: %d", printJob?.JobInfo?.log(), printJobState)
                Log.i(PRINT_QUEUE, toPrint)
            }
        }
        return printJob
    }

    /**
     * Get job with a device job id
     * @param deviceJobId - JobId generated by the printer after the job is submitted
     * @return print job
     */
    fun getPrintJob(printJobState: Int, printJobStateReason: String?, deviceJobId: Int): XeroxPrintJob? {
        var printJob: XeroxPrintJob? = null

        synchronized(PrintQueueLock) {
            // Check print queue
            printJob = GetJobByDeviceJobId(deviceJobId)
            if (printJob != null) {
                printJob?.deviceJobId = deviceJobId
                val toPrint = String.format(" PrintJob: %s, Status: %d", printJob?.JobInfo?.log(), printJobState)
                Log.i(PRINT_QUEUE, toPrint)
            }
        }

        return printJob
    }

    /**
     * Get job with a specific tracking code from the queue
     * @param trackingCode - UUID string used to get PrintJobID
     * @param deviceJobId - JobId generated by the printer after the job is submitted
     * @return print job
     */
    fun getPrintJob(trackingCode: String?, deviceJobId: Int): XeroxPrintJob? {
        var printJob: XeroxPrintJob? = null

        synchronized(PrintQueueLock) {
            // Check print queue
            printJob = GetJobByTrackingCode(trackingCode)
            if (printJob != null) {
                printJob?.deviceJobId = deviceJobId
                printJob?.JobInfo?.mDeviceJobId = deviceJobId
                val toPrint = String.format(" PrintJob: %s :: the printer didn't respond correctly so status didn't get parsed correctly", printJob?.JobInfo?.log())
                Log.i(PRINT_QUEUE, toPrint)
            }
        }
        return printJob
    }

    /**
     * Callback that performs the actual send. It receives the device info, built settings, open
     * document stream, the item's writer, the SSL preference, and whether the printer address is
     * SSL capable.
     */
    interface PrintJobQueueListener {
        fun onPrintJobAddedToQueueSuccess(deviceInfo: XeroxLocalDeviceInfo?, ippPrintSettings: IPPPrintSettings?, fileInputStream: InputStream?, printQueueItem: StringWriter?, sslPreference: Boolean, sslCapable: Boolean)
    }

    companion object {
        private val PRINT_QUEUE = "PrintQueue"
    }

    /**
     * Background loop that sends queued jobs strictly one after another. A new thread is started
     * only while isRunning is false.
     */
    private inner class PrintJobRunnable : Runnable {

        /**
         * These two fields are overwritten by every submission and read when each job is sent, so
         * queued jobs are sent with the most recent listener and flag, not the ones given when
         * they were submitted.
         */
        private var printJobQueueListener: PrintJobQueueListener? = null
        private var sslUserPreferenceFlag: Boolean = false
        /**
         * Starts with zero permits, so acquire in run blocks until a release. If the listener
         * releases before run reaches acquire, the permit is kept and acquire returns at once.
         * Fairness orders any waiting threads first in, first out.
         */
        private val mWaitJobCompletion = Semaphore(0, true)
        /**
         * Read and written only while PrintQueueLock is held, either through SubmitPrintJob or
         * inside run.
         */
        private var isRunning = false

        fun initiatePrintJobs(sslUserPreferenceFlag: Boolean, printJobQueueListener: PrintJobQueueListener?) {
            this.sslUserPreferenceFlag = sslUserPreferenceFlag
            this.printJobQueueListener = printJobQueueListener

            val stackTrace = Throwable().stackTrace[0]
            Log.i(PRINT_QUEUE, "" + stackTrace.lineNumber + "Initiating print jobs. Queue is " + if (isRunning) "already running" else "started now")

            // Example: with a thread already waiting on a job, a second submission only updates
            // the fields and returns, and the waiting thread picks up the new item after the
            // current one finishes.
            if (!isRunning) {
                isRunning = true
                Thread(this).start()
            }
        }

        fun setCurrentJobFinished() {
            // Adds one permit that lets the run loop move past its acquire and fetch the new head.
            mWaitJobCompletion.release()
        }

        override fun run() {
            var printJobItem: PrintQueueItem?
            while (true) {
                // The caller must RemoveJob the finished job before setCurrentJobFinished.
                // Otherwise the same head item is sent again.
                // Reset once the queue is empty, so the next submission starts a new thread. Both
                // happen under PrintQueueLock, like the check in SubmitPrintJob.
                printJobItem = synchronized(PrintQueueLock) {
                    // GetNextPrintJob locks the same monitor again, which is allowed because the
                    // monitor is reentrant.
                    GetNextPrintJob().also { if (it == null) isRunning = false }
                }
                Log.i("PRINT_QUEUE", "Next print job is " + if (printJobItem == null) "null" else "non null")
                if (printJobItem == null) {
                    // The thread ends here with isRunning already false, so the next submission
                    // starts a fresh thread.
                    break
                } else {
                    sendIPPPrintJob(printJobItem, sslUserPreferenceFlag, printJobQueueListener)
                    // Wait until the current job is marked finished
                    try {
                        // An interrupt is logged and the loop continues, reading the head again
                        // without waiting for the permit.
                        mWaitJobCompletion.acquire()
                    } catch (e: InterruptedException) {
                        Log.e("PRINT_QUEUE", "PrintJobRunnable - run: ", e)
                    }

                }
            }
        }
    }

    /**
     * Builds IPP print settings from the job and its settings and hands them to the listener. It
     * runs on the runner thread without PrintQueueLock, so it reads the job object without the
     * lock.
     */
    private fun sendIPPPrintJob(printJobItem: PrintQueueItem, sslUserPreferenceFlag: Boolean, printJobQueueListener: PrintJobQueueListener?) {
        Log.i("PRINT_QUEUE", "sendIPPPrintJob: method invoked.")
        val xeroxPrintJob = printJobItem.xeroxPrintJob
        val xeroxPrintSettings = xeroxPrintJob.printSettings

        val printSettings = IPPPrintSettings()
        // Null or empty job name, user and document name become an empty string, while document
        // format becomes null instead.
        if (xeroxPrintJob.JobName != null && xeroxPrintJob.JobName?.isNotEmpty()!!) {
            printSettings.jobName = xeroxPrintJob.JobName
        } else {
            printSettings.jobName = ""
        }
        if (xeroxPrintJob.DocumentFormat != null && xeroxPrintJob.DocumentFormat?.isNotEmpty()!!) {
            printSettings.documentFormat = xeroxPrintJob.DocumentFormat
        } else {
            printSettings.documentFormat = null
        }
        if (xeroxPrintJob.UserId != null && xeroxPrintJob.UserId?.isNotEmpty()!!) {
            printSettings.requestingUserName = xeroxPrintJob.UserId
        } else {
            printSettings.requestingUserName = ""
        }
        if (xeroxPrintJob.DocumentName != null && xeroxPrintJob.DocumentName?.isNotEmpty()!!) {
            printSettings.documentName = xeroxPrintJob.DocumentName
        } else {
            printSettings.documentName = ""
        }

        val printerFeatureSupported = PrinterFeatureSupported()

        // Takes the media-col path only when the model number is non-empty and the feature table
        // accepts it; otherwise, with device capabilities known, a plain media keyword is chosen.
        // The two paths are exclusive, so only one of mediaCol or media is set.
        if (!TextUtils.isEmpty(xeroxPrintJob.printerInfo?.ModelNumber) && printerFeatureSupported.xcptMediaColSupported(xeroxPrintJob.printerInfo?.ModelNumber ?: "")) {
            // construct custom media-col(page physical attributes)
            printSettings.mediaCol = IPPMedia()
            if (xeroxPrintSettings?.mMediaSize != null) {
                // construct custom "media-size" collection attribute
                printSettings.mediaCol?.mediaSize = IPPMediaSize()
                // Each dimension is converted with toInt, so a fractional value is truncated; a
                // missing dimension leaves that field unset.
                xeroxPrintSettings.mMediaSize?.xDim?.let {
                    printSettings.mediaCol?.mediaSize?.xDimension = it.toInt()
                }
                xeroxPrintSettings.mMediaSize?.yDim?.let {
                    printSettings.mediaCol?.mediaSize?.yDimension = it.toInt()
                }
            }
            if (!TextUtils.isEmpty(xeroxPrintJob.printerInfo?.ModelNumber) && printerFeatureSupported.xcptMediaColorSupported(xeroxPrintJob.printerInfo?.ModelNumber ?: "")) {
                printSettings.mediaCol?.mediaColor = xeroxPrintSettings?.mMediaColor
            }
            // Kotlin's nullable equals returns false for a null type, so a null media type is
            // copied through as null; only "system-default" is replaced by "auto".
            if (xeroxPrintSettings?.mMediaType.equals("system-default")) {
                printSettings.mediaCol?.mediaType = "auto"
            } else {
                printSettings.mediaCol?.mediaType = xeroxPrintSettings?.mMediaType
            }
        } else if (xeroxPrintJob.printerInfo != null && xeroxPrintJob.printerInfo?.DeviceCapabilities != null) {
            // construct "media" attribute
            printSettings.media = getMediaColName(
                    xeroxPrintJob.printerInfo?.DeviceCapabilities?.DeviceMediaSizeSupported, xeroxPrintSettings?.mMediaSize)
        }
        if (xeroxPrintSettings?.pageRange != null) {
            // construct "page-ranges" attribute
            printSettings.pageRange = xeroxPrintSettings.pageRange
        }
        if (xeroxPrintSettings?.mCopies != null) {
            // construct "copies" attribute
            printSettings.copies = xeroxPrintSettings.mCopies!!.toInt()
        }
        if (xeroxPrintSettings?.mStapling != null) {
            // construct "finishings" attribute
            printSettings.stapling = xeroxPrintSettings.mStapling!!.toInt()
        }

        // construct "sides" attribute
        printSettings.sides = xeroxPrintSettings?.mDuplex
        // Collation is sent only when a model number is present and the second model check returns
        // false; otherwise the attribute stays unset.
        if (!TextUtils.isEmpty(xeroxPrintJob.printerInfo?.ModelNumber) && !printerFeatureSupported.isCitara(xeroxPrintJob.printerInfo?.ModelNumber ?: "")) {
            // construct "multiple-documents-handling" attribute
            printSettings.collate = xeroxPrintSettings?.mCollate
        }
        if (xeroxPrintSettings?.mPrintQuality != null) {

            // Maps quality names onto IPP print-quality values: draft 3, normal 4, high 5. For
            // example, "toner-saver" gives 3 and "photographic" gives 5. Any other name leaves
            // printQuality unset.
            if (xeroxPrintSettings.mPrintQuality.equals("fast-draft") || xeroxPrintSettings.mPrintQuality.equals("fast-color") || xeroxPrintSettings.mPrintQuality.equals("toner-saver") || xeroxPrintSettings.mPrintQuality.equals("high-speed")) {

                printSettings.printQuality = 3

            } else if (xeroxPrintSettings.mPrintQuality.equals("automatic") || xeroxPrintSettings.mPrintQuality.equals("standard") || xeroxPrintSettings.mPrintQuality.equals("enhanced")) {

                printSettings.printQuality = 4

            } else if (xeroxPrintSettings.mPrintQuality.equals("highest-resolution") || xeroxPrintSettings.mPrintQuality.equals("photographic")) {

                printSettings.printQuality = 5
            }
        }

        if (xeroxPrintSettings?.mColorMode != null) {

            // Only "color" and "monochrome-grayscale" are recognised; the latter is sent as
            // "monochrome", and any other value leaves colorMode unset.
            if (xeroxPrintSettings.mColorMode.equals("color")) {

                printSettings.colorMode = "color"

            } else if (xeroxPrintSettings.mColorMode.equals("monochrome-grayscale")) {

                printSettings.colorMode = "monochrome"

            }
        }

        if (xeroxPrintSettings?.mOrientation != null) {

            // IPP orientation-requested values: 3 for portrait, 4 for landscape; anything else is
            // not sent.
            if (xeroxPrintSettings.mOrientation.equals("portrait")) {

                printSettings.orientation = 3

            } else if (xeroxPrintSettings.mOrientation.equals("landscape")) {

                printSettings.orientation = 4
            }
        }

        val documentFd = xeroxPrintJob.documentToPrint
        // The stream is not closed in this method; it is passed to the listener along with the
        // settings.
        val inputStreamDocument = FileInputStream(documentFd?.fileDescriptor)
        Log.i("PRINT_QUEUE", "Input stream is created successfully inside sendIPPPrintJob method.")

        // The tracking code travels with the settings so a later printer reply can be matched back
        // through the tracking-code getPrintJob overloads.
        printSettings.trackingCode = xeroxPrintJob.trackingCode
        // Change status to printing (IPP job state: processing)
        xeroxPrintJob.JobState = 5
        printJobQueueListener?.onPrintJobAddedToQueueSuccess(
            xeroxPrintJob.printerInfo, printSettings, inputStreamDocument, printJobItem.xcpt,
            sslUserPreferenceFlag, PrintingManager.isDeviceSSLCapable(xeroxPrintJob.JobInfo?.mPrinterUri)
        )
    }

    /**
     * Returns the device's name for the first supported size whose dimensions equal the requested
     * ones after toInt truncation. For example, a request of 21000.7 × 29700.2 becomes 21000 ×
     * 29700 and matches an entry with those dimensions. It returns null when either input is null
     * or nothing matches.
     */
    private fun getMediaColName(deviceMediaSizeSupported: List<DeviceMediaSize?>?, mediaSize: XeroxPrintSettings.sizePair?): String? {
        var mediaSizeName: String? = null

        if (deviceMediaSizeSupported != null && mediaSize != null) {
            for (deviceMediaSize in deviceMediaSizeSupported) {
                if (mediaSize.xDim?.toInt() == deviceMediaSize?.xDimension
                        && mediaSize.yDim?.toInt() == deviceMediaSize?.yDimension
                ) {
                    mediaSizeName = deviceMediaSize?.mediaName
                    break
                }
            }
        }
        return mediaSizeName
    }

    /**
     * Remove all the print jobs from the queue
     */
    fun clearPrintQueue() {
        // Each job with non-null info is removed through RemoveJob and then reported with a
        // failed-to-print status; items whose info is null stay in the list.
        if (m_PrintQueue != null) {
            // Iterate over a copy, RemoveJob modifies the queue
            val queueCopy: MutableList<PrintQueueItem> = LinkedList(m_PrintQueue)
            for (printQueueItem in queueCopy) {
                if (printQueueItem.xeroxPrintJob.JobInfo != null) {
                    Log.i(PRINT_QUEUE, "ClearPrintQueue - Print Job is removed from the print queue: jobInfo = " + printQueueItem.xeroxPrintJob.JobInfo?.log())
                    RemoveJob(printQueueItem.xeroxPrintJob.JobInfo)
                    PrintingService.StatusCallback(null, PrintingManager.JOB_FAILED_TO_PRINT)
                }
            }
        }
    }

    /**
     * Unlike RemoveJob, a null job id never matches here, so a null id in the query returns null.
     */
    private fun GetJobByXeroxJobInfo(jobInfo: XeroxPrintJobInfo): XeroxPrintJob? {
        synchronized(PrintQueueLock) {
            Log.i(PRINT_QUEUE, "Print Job status is queried: jobInfo = " + jobInfo.log())
            var queueItem: XeroxPrintJob? = null

            // Check print queue
            if (m_PrintQueue != null) {
                val iterator = m_PrintQueue.iterator()
                while (iterator != null && iterator.hasNext()) {
                    val item = iterator.next()
                    val queueJobInfo = item.xeroxPrintJob.JobInfo
                    if (queueJobInfo?.m_JobId != null && queueJobInfo.m_JobId == jobInfo.m_JobId) {
                        queueItem = item.xeroxPrintJob
                        Log.i(PRINT_QUEUE, "Print job is invoked by JobInfo: jobInfo = " + item.xeroxPrintJob.JobInfo?.log())
                        break
                    }
                }
            }
            return queueItem
        }
    }

    private fun GetJobByTrackingCode(uuid: String?): XeroxPrintJob? {
        synchronized(PrintQueueLock) {
            Log.i(PRINT_QUEUE, "GetJobByXeroxJobInfo: (UUID) $uuid")

            var queueItem: XeroxPrintJob? = null

            // Check print queue
            if (m_PrintQueue != null) {
                for (printQueueItem in m_PrintQueue) {
                    // A null tracking code on either side never matches, so a null uuid always
                    // returns null.
                    if (printQueueItem.xeroxPrintJob.trackingCode != null && printQueueItem.xeroxPrintJob.trackingCode == uuid) {
                        queueItem = printQueueItem.xeroxPrintJob
                        Log.i(
                            PRINT_QUEUE,
                            "Print job is invoked by TrackingCode: jobInfo = " + printQueueItem.xeroxPrintJob.JobInfo?.log()
                        )
                        break
                    }
                }
            }
            return queueItem
        }
    }

    private fun GetJobByDeviceJobId(deviceJobId: Int): XeroxPrintJob? {
        synchronized(PrintQueueLock) {
            Log.i(PRINT_QUEUE, "GetJobByDeviceJobId: $deviceJobId")

            var queueItem: XeroxPrintJob? = null

            // Check print queue
            if (m_PrintQueue != null) {
                for (printQueueItem in m_PrintQueue) {
                    // Returns the first job whose stored device id equals the argument; jobs that
                    // were never given one keep whatever default value the job object holds.
                    if (printQueueItem.xeroxPrintJob.deviceJobId == deviceJobId) {
                        queueItem = printQueueItem.xeroxPrintJob
                        Log.i(
                            PRINT_QUEUE, "Print job is invoked by DeviceJobId: jobInfo = " + printQueueItem.xeroxPrintJob.JobInfo?.log()
                        )
                        break
                    }
                }
            }
            return queueItem
        }
    }

    /**
     * Does nothing before the first submission creates the runner. Afterwards it must come after
     * RemoveJob of the finished job, or the runner sends the same head item again.
     */
    fun setCurrentJobFinished() {
         if(mPrintJobRunnable != null) {
             Log.i(PRINT_QUEUE, "Print Job is marked complete/submitted")
             mPrintJobRunnable?.setCurrentJobFinished()
         }
    }
}
