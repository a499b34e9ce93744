/*
 * Runs a bound Android service that sits between app clients and an IPP client. Clients call
 * SubmitPrintJob, CancelJob and InitiateJobInfoUpdate, which are passed on to a PrintMonitor. The
 * IPP client calls back into this service with job status, cancel results and exceptions. Each
 * callback looks the job up in the monitor, removes it from the monitor's queue when found, and
 * maps the IPP outcome to a PrintingManager state. StatusCallback then sends that state and the
 * job info as a Message to every handler registered with PrintingManager. onCreate must run before
 * anything else, because it builds the IPP client and the monitor that the other methods reach
 * through nullable fields.
 */
package com.cymelia.printingmanager

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.ParcelFileDescriptor
import android.util.Log
import com.cymelia.ippclient.IPPClient
import com.cymelia.ippclient.dataTypes.external.IPPPrintJobInfo
import com.cymelia.ippclient.dataTypes.external.IPPStatusCodes
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printingmanager.datatypes.XeroxPrintJob
import com.cymelia.printingmanager.datatypes.XeroxPrintJobInfo
import com.cymelia.printingmanager.datatypes.XeroxPrintSettings
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

/**
 * Implements IPPClientCallbacks so that the IPP client, once attached in onCreate, can report job
 * status, cancel outcomes and exceptions directly to this instance.
 */
class PrintingService : Service(), IPPClient.IPPClientCallbacks {

    companion object {
        const val TAG = "PrintingService"
        /**
         * Bundle key under which StatusCallback stores the job info; a receiving handler must read
         * the parcelable back with this same key.
         */
        const val XEROX_PRINT_SERVICE_CALLBACK_HANDLER = "XPSCallbackHandler"

        /**
         * Matches a dotted IPv4 address of four octets, each limited to 0–255: for example "255"
         * matches through 25[0-5], "249" through 2[0-4][0-9] and "7" through [01]?[0-9][0-9]?.
         */
        private const val IPADDRESS_PATTERN = ("(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}"
                + "(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)")

        /**
         * Static so that code without a service instance can also publish a state; the state
         * travels as the message's what value and the job info travels in the bundle.
         */
        @JvmStatic
        fun StatusCallback(jobData: XeroxPrintJobInfo?, printJobState: Int) {
            Log.i(TAG, "StatusCallback")

            // When PrintingManager has no handler list (null) the update is dropped without any
            // error; an empty list has the same effect.
            val callbackHandlers = PrintingManager.GetCallbackHandlers()
            if (callbackHandlers != null) {
                for (messageHandler in callbackHandlers) {

                    // A new bundle is built inside the loop, so each message owns its own data
                    // instead of sharing one instance across handlers.
                    val bundle = Bundle()
                    //packaging
                    bundle.putParcelable(XEROX_PRINT_SERVICE_CALLBACK_HANDLER, jobData)

                    // obtainMessage(printJobState) sets msg.what to the PrintingManager state, so
                    // a receiving handler can switch on what and then read the job info from the
                    // bundle.
                    val message: Message = messageHandler.obtainMessage(printJobState)
                    message.data = bundle

                    // Queues the message on the handler's thread, so delivery is asynchronous and
                    // this method returns before any handler has run.
                    message.sendToTarget()
                }
            }
        }
    }

    /**
     * Created in onCreate and set back to null in onDestroy; every use goes through ?. so that
     * calls made after destroy do nothing.
     */
    private var m_IppClient: IPPClient? = null
    /**
     * Holds the print queue and the current job; every public operation and every IPP callback
     * goes through it, and while it is null those calls return null or report nothing.
     */
    private var m_PrintMonitor: PrintMonitor? = null
    /**
     * One binder instance is returned to every client that binds.
     */
    private val m_Binder: IBinder = LocalBinder()

    override fun onCreate() {
        Log.i(TAG, "onCreate " + javaClass.simpleName)
        // The IPP client is built, given this service as its callback target, and bound before the
        // monitor is created, because PrintMonitor receives the client in its constructor.
        m_IppClient = IPPClient(this)
        m_IppClient?.AttachPrintingClient(this)
        m_IppClient?.BindService(this)
        m_PrintMonitor = PrintMonitor(this, m_IppClient)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Started commands are ignored, and START_NOT_STICKY stops the system from recreating the
        // service after it is killed; in practice the service lives through binding.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        Log.i(TAG, "onBind")
        return m_Binder
    }

    override fun onUnbind(intent: Intent): Boolean {
        Log.i(TAG, "onUnbind")
        // onUnbind runs once all clients have unbound, so the service stops itself as soon as the
        // last client leaves; super returns false, so onRebind is not called.
        stopSelf()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        if (m_IppClient != null) {
            // Unbinds the IPP client before the field is cleared, so that no further callbacks are
            // routed through a client this service has dropped.
            m_IppClient?.UnbindSerivce(this)
            m_IppClient = null
        }
        // Clears the monitor's queue so that jobs still waiting are not kept after the service
        // ends.
        m_PrintMonitor?.clearPrintQueue()
        super.onDestroy()
    }

    /**
     * Submits print job by delegating request to the print monitor and returns XeroxPrintJobInfo
     *
     * @param printerInfo           printer to print on
     * @param documentToPrint       document to be printed
     * @param jobName               Name of the print job
     * @param documentName          Name of the document to be printed
     * @param documentFormat        format of the document to be printed e.g. Jpeg, pdf
     * @param userId                Associated user
     * @param settings              printer settings
     * @param sslUserPreferenceFlag user preference for SSL
     * @return print Identification used in monitoring and cancelling the job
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
        Log.i(TAG, "SubmitPrintJob")
        // Returns null when the monitor does not exist, which is the case before onCreate and
        // after a failed setup.
        return m_PrintMonitor?.SubmitPrintJob(
            printerInfo,
            documentToPrint,
            jobName,
            documentName,
            documentFormat,
            userId,
            settings,
            sslUserPreferenceFlag,
            printJobQueueListener,
            isCopyFlow,
            xpsPrintJobInfo
        )
    }

    /**
     * Requests the print monitor to cancel the print job
     *
     * @param sslUserPreferenceFlag user preference for SSL
     * @return void
     */
    fun CancelJob(jobId: XeroxPrintJobInfo, sslUserPreferenceFlag: Boolean) {
        Log.i(TAG, "CancelJob")
        // The outcome is not returned here; it arrives later through CancelPrintJobCallback, which
        // reports one of the cancellation states.
        m_PrintMonitor?.CancelPrintJob(jobId, sslUserPreferenceFlag)
    }

    /**
     * Requests the print monitor to initiate job information updation
     *
     * @param jobInfo               XeroxPrintJobInfo
     * @param sslUserPreferenceFlag user preference for SSL
     * @return void
     */
    fun InitiateJobInfoUpdate(
        jobInfo: XeroxPrintJobInfo?,
        sslUserPreferenceFlag: Boolean,
        printJobMonitorListener: PrintMonitor.PrintJobMonitorListener?
    ) {
        Log.i(TAG, "InitiateJobInfoUpdate")
        // Only forwards the request; if the monitor is null, the request is dropped without
        // notice.
        m_PrintMonitor?.InitiateJobInfoUpdate(jobInfo, sslUserPreferenceFlag, printJobMonitorListener)
    }

    /**
     * Callback for invocation from Ipp Client on the Status of the Job
     *
     * @param printJobInfo IPPPrintJobInfo
     * @param statusCode   IPP Status
     * @return void
     */
    override fun PrintJobInfoCallback(printJobInfo: IPPPrintJobInfo?, statusCode: Int) {
        // Both values are null when printJobInfo is null, and a null job id skips the monitor
        // lookup in every branch below, so only the untracked path can run.
        val printJobId = printJobInfo?.JobId
        val trackingCode = printJobInfo?.trackingCode

        if (printJobInfo?.JobURI != null)
            Log.d(
                TAG,
                String.format("PrintJobInfoCallback: %s, IPP_Status: %s", printJobInfo, statusCode)
            )

        // A failed request is handled before the job state is read, so any state carried in such a
        // response is ignored.
        if (statusCode == IPPStatusCodes.IPP_REQUEST_FAILED) {//device not responding

            // Looks the job up by tracking code and job id, passing state 0 and a null reason.
            val xeroxPrintJob: XeroxPrintJob? =
                if (printJobId != null) m_PrintMonitor?.getPrintJob(
                    trackingCode,
                    0,
                    null,
                    printJobId
                ) else null

            // Tracked path: the job is removed from the queue, reported as printer not responding,
            // and marked as the finished current job.
            if (xeroxPrintJob != null) {
                removePrintJobFromQueue(xeroxPrintJob)
                Log.i(
                    TAG,
                    "JobInfo state = Printer not responding: jobInfo = " + xeroxPrintJob.JobInfo?.log()
                )
                StatusCallback(xeroxPrintJob.JobInfo, PrintingManager.JOB_INFO_STATE_PRINTER_NOT_RESPONDING)
                m_PrintMonitor?.setCurrentPrintJobFinished()
            } else {
                // Untracked path: the info is built from the IPP data alone, and the monitor's
                // queue and current job are left as they are.
                val jobInfo: XeroxPrintJobInfo? =
                    printJobInfo?.let { getPrintJobInfo(it) }

                Log.i(
                    TAG,
                    "JobInfo state = Printer not responding: jobInfo = " + jobInfo?.log()
                )
                StatusCallback(jobInfo, PrintingManager.JOB_INFO_STATE_PRINTER_NOT_RESPONDING)
            }
        } else {
            // The branches below handle the state values 9, 5, 3, 6, 8 and 7; any other value, for
            // example 4, matches none of them and reports nothing.
            val jobState = printJobInfo?.JobStatus?.JobState

            //    JOB COMPLETED
            if (jobState == null) {
                // A null state, including one caused by a null printJobInfo, is treated as
                // completion; this lookup uses the getPrintJob overload that takes no state or
                // reason.
                val xeroxPrintJob: XeroxPrintJob? =
                    if (printJobId != null) m_PrintMonitor?.getPrintJob(
                        trackingCode,
                        printJobId
                    ) else null
                if (xeroxPrintJob != null) {
                    removePrintJobFromQueue(xeroxPrintJob)
                    Log.i(
                        TAG,
                        "JobInfo state = Completed: jobInfo = " + xeroxPrintJob.JobInfo?.log()
                    )
                    StatusCallback(
                        xeroxPrintJob.JobInfo,
                        PrintingManager.JOB_INFO_STATE_COMPLETED
                    )
                    m_PrintMonitor?.setCurrentPrintJobFinished()
                } else {
                    val jobInfo: XeroxPrintJobInfo? =
                        printJobInfo?.let { getPrintJobInfo(it) }

                    Log.i("PrintingService", "JobInfo state = Completed: jobInfo = " + jobInfo?.log())
                    StatusCallback(jobInfo, PrintingManager.JOB_INFO_STATE_COMPLETED)
                }
            } else {
                // COMPLETED, or processing while already printing
                if (printJobInfo!!.JobStatus?.JobState!!.toInt() == 9 || (printJobInfo.JobStatus?.JobState!!.toInt() == 5
                            && printJobInfo.JobStatus?.JobStateReasons?.contains("job-printing") == true)
                ) {

                    // This branch is reached only with a non-null state, which also proves that
                    // printJobInfo and JobStatus were non-null, so the !! operators hold. State 5
                    // with the reason "job-printing" is reported as completed here, while state 5
                    // with, say, only "job-queued" falls through to the PROCESSING branch.
                    val xeroxPrintJob: XeroxPrintJob? =
                        if (printJobId != null) m_PrintMonitor?.getPrintJob(
                            trackingCode,
                            9,
                            "job-completed-successfully",
                            printJobId
                        ) else null
                    if (xeroxPrintJob != null) {
                        removePrintJobFromQueue(xeroxPrintJob)
                        Log.i(
                            TAG,
                            "JobInfo state = Completed: jobInfo = " + xeroxPrintJob.JobInfo?.log()
                        )
                        StatusCallback(
                            xeroxPrintJob.JobInfo,
                            PrintingManager.JOB_INFO_STATE_COMPLETED
                        )
                        m_PrintMonitor?.setCurrentPrintJobFinished()
                    } else {
                        // printJobInfo is smart-cast to non-null here, so the info is built
                        // directly without a null check.
                        val jobInfo: XeroxPrintJobInfo =
                            getPrintJobInfo(printJobInfo)

                        Log.i("PrintingService", "JobInfo state = Completed: jobInfo = " + jobInfo.log())
                        StatusCallback(jobInfo, PrintingManager.JOB_INFO_STATE_COMPLETED)
                    }
                }

                // PENDING
                else if ((printJobInfo.JobStatus?.JobState!!.toInt() == 3) || printJobInfo.JobStatus?.JobState!!.toInt() == 6) {
                    // States 3 and 6 share this branch. A tracked job is reported as
                    // JOB_INFO_STATE_SUBMITION_SUCCESSFULL and removed, while an untracked one is
                    // reported as JOB_INFO_STATE_PENDING.
                    val xeroxPrintJob: XeroxPrintJob? =
                        if (printJobId != null) m_PrintMonitor?.getPrintJob(
                            trackingCode,
                            3,
                            "none",
                            printJobId
                        ) else null
                    if (xeroxPrintJob != null) {
                        removePrintJobFromQueue(xeroxPrintJob)

                        // Copies the printer URI from the IPP response onto the tracked job info
                        // before reporting, so the handlers receive it.
                        xeroxPrintJob.JobInfo?.mPrinterUri = printJobInfo.JobPrinterURI

                        Log.i(
                            TAG,
                            "JobInfo state = Submission successful: jobInfo = " + xeroxPrintJob.JobInfo?.log()
                        )

                        StatusCallback(
                            xeroxPrintJob.JobInfo,
                            PrintingManager.JOB_INFO_STATE_SUBMITION_SUCCESSFULL
                        )

                        m_PrintMonitor?.setCurrentPrintJobFinished()
                    } else {
                        val jobInfo: XeroxPrintJobInfo =
                            getPrintJobInfo(printJobInfo)

                        Log.i("PrintingService", "JobInfo state = Pending: jobInfo = " + jobInfo.log())
                        StatusCallback(jobInfo, PrintingManager.JOB_INFO_STATE_PENDING)
                    }
                }
                // PROCESSING
                else if (printJobInfo.JobStatus?.JobState!!.toInt() == 5) {
                    // Reached only for state 5 without the "job-printing" reason. As in the other
                    // branches, a tracked job is still removed from the queue and marked finished
                    // even though it is only processing.
                    val xeroxPrintJob: XeroxPrintJob? =
                        if (printJobId != null) m_PrintMonitor?.getPrintJob(
                            trackingCode,
                            5,
                            "none",
                            printJobId
                        ) else null
                    if (xeroxPrintJob != null) {
                        removePrintJobFromQueue(xeroxPrintJob)
                        Log.i(
                            TAG,
                            "JobInfo state = Processing: jobInfo = " + xeroxPrintJob.JobInfo?.log()
                        )
                        StatusCallback(xeroxPrintJob.JobInfo, PrintingManager.JOB_INFO_STATE_PROCESSING)
                        m_PrintMonitor?.setCurrentPrintJobFinished()
                    } else {
                        val jobInfo: XeroxPrintJobInfo =
                            getPrintJobInfo(printJobInfo)

                        Log.i("PrintingService", "JobInfo state = Processing: jobInfo = " + jobInfo.log())
                        StatusCallback(jobInfo, PrintingManager.JOB_INFO_STATE_PROCESSING)

                    }
                } else if (printJobInfo.JobStatus?.JobState!!.toInt() == 8) {
                    // State 8 is looked up with the reason "aborted-by-system" and is reported as
                    // JOB_FAILED_TO_PRINT in both the tracked and untracked paths.
                    val xeroxPrintJob: XeroxPrintJob? =
                        if (printJobId != null) m_PrintMonitor?.getPrintJob(
                            trackingCode,
                            8, "aborted-by-system",
                            printJobId
                        ) else null
                    if (xeroxPrintJob != null) {
                        removePrintJobFromQueue(xeroxPrintJob)
                        Log.i(
                            TAG,
                            "JobInfo state = Failed to Print: jobInfo = " + xeroxPrintJob.JobInfo?.log()
                        )
                        StatusCallback(
                            xeroxPrintJob.JobInfo,
                            PrintingManager.JOB_FAILED_TO_PRINT
                        )
                        m_PrintMonitor?.setCurrentPrintJobFinished()
                    } else {
                        val jobInfo: XeroxPrintJobInfo =
                            getPrintJobInfo(printJobInfo)

                        Log.i("PrintingService", "JobInfo state = Failed to Print: jobInfo = " + jobInfo.log())
                        StatusCallback(jobInfo, PrintingManager.JOB_FAILED_TO_PRINT)
                    }
                } else if (printJobInfo.JobStatus?.JobState!!.toInt() == 7) {
                    // State 7 is looked up with the reason "job-canceled-by-user" and is reported
                    // as JOB_INFO_STATE_CANCELLED.
                    val xeroxPrintJob: XeroxPrintJob? =
                        if (printJobId != null) m_PrintMonitor?.getPrintJob(
                            trackingCode,
                            7,
                            "job-canceled-by-user",
                            printJobId
                        ) else null
                    if (xeroxPrintJob != null) {
                        removePrintJobFromQueue(xeroxPrintJob)
                        Log.i(
                            TAG,
                            "JobInfo state = Cancelled: jobInfo = " + xeroxPrintJob.JobInfo?.log()
                        )
                        StatusCallback(
                            xeroxPrintJob.JobInfo,
                            PrintingManager.JOB_INFO_STATE_CANCELLED
                        )
                        m_PrintMonitor?.setCurrentPrintJobFinished()
                    } else {
                        val jobInfo: XeroxPrintJobInfo =
                            getPrintJobInfo(printJobInfo)

                        Log.i("PrintingService", "JobInfo state = Cancelled: jobInfo = " + jobInfo.log())
                        StatusCallback(jobInfo, PrintingManager.JOB_INFO_STATE_CANCELLED)
                    }
                }
            }
        }
    }

    /**
     * Builds job info from the IPP fields, taking the IP address from the printer URI instead of
     * from a separate field.
     */
    private fun getPrintJobInfo(ippJobInfo: IPPPrintJobInfo): XeroxPrintJobInfo {
        return XeroxPrintJobInfo(
            ippJobInfo.trackingCode, ippJobInfo.JobName,  /* ipAddress*/
            getIPAddress(ippJobInfo), ippJobInfo.JobId, ippJobInfo.JobPrinterURI
        )
    }

    private fun getIPAddress(ippPrintJobInfo: IPPPrintJobInfo): String? {
        // Without a printer URI there is no address to extract, so null is returned.
        val printerUri = ippPrintJobInfo.JobPrinterURI ?: return null

        // The pattern is compiled again on every call.
        val p = Pattern.compile(IPADDRESS_PATTERN)
        val m = p.matcher(printerUri)

        // find() returns the first match anywhere in the URI, so a URI that names its host only by
        // hostname yields null.
        return if (m.find()) m.group() else null
    }

    /**
     * A job whose JobInfo is null is left in the queue, because the monitor removes jobs by their
     * info.
     */
    private fun removePrintJobFromQueue(xeroxPrintJob: XeroxPrintJob) {
        val jobInfo = xeroxPrintJob.JobInfo
        if (jobInfo != null) m_PrintMonitor?.removePrintJobFromQueue(jobInfo)
    }

    /**
     * Callback for invocation from Ipp Client on the Status of the Job
     *
     * @param code  IPP status in int
     * @param jobid  id of the job
     * @return void
     */
    override fun CancelScanJobCallback(code: Int, jobid: Int) {
    }

    /**
     * Callback for invocation from Ipp Client on the Status of the Job
     *
     * @param code  IPP status in int
     * @param jobid  id of the job
     * @return void
     */
    override fun CancelPrintJobCallback(code: Int, jobid: Int) {
        // each cancel response code is reported with its own printing manager state
        when (code) {
            // Every cancel branch looks the job up by job id alone, with state 7 and reason
            // "none". Response codes not listed here are ignored, and if no job is found nothing
            // is reported. None of these branches calls setCurrentPrintJobFinished.
            IPPStatusCodes.IPP_REQUEST_SUCCESS -> {
                val job = m_PrintMonitor?.getPrintJob(
                    7,
                    "none",
                    jobid
                )
                if (job != null) {
                    removePrintJobFromQueue(job)
                    StatusCallback(
                        job.JobInfo,
                        PrintingManager.JOB_CANCELLATION_SUCCESSFUL
                    )
                }
            }
            // These three response codes are all reported as a single state,
            // JOB_CANCELLATION_FAILED.
            IPPStatusCodes.IPP_REQUEST_ERROR_NOT_POSSIBLE, IPPStatusCodes.IPP_REQUEST_ERROR_SERVER_BUSY, IPPStatusCodes.IPP_REQUEST_FAILED -> {
                val job = m_PrintMonitor?.getPrintJob(
                    7,
                    "none",
                    jobid
                )
                if (job != null) {
                    removePrintJobFromQueue(job)
                    StatusCallback(
                        job.JobInfo,
                        PrintingManager.JOB_CANCELLATION_FAILED
                    )
                }
            }

            // The printer did not find the job, and that outcome is passed on as its own
            // cancellation state.
            IPPStatusCodes.IPP_REQUEST_ERROR_NOT_FOUND -> {
                val job = m_PrintMonitor?.getPrintJob(
                    7,
                    "none",
                    jobid
                )
                if (job != null) {
                    removePrintJobFromQueue(job)
                    StatusCallback(job.JobInfo, PrintingManager.JOB_CANCELLATION_NOT_FOUND)
                }
            }

            // A certificate failure during cancellation is reported separately from the other
            // failure codes.
            IPPStatusCodes.IPP_REQUEST_INVALID_CERTIFICATE -> {
                val job = m_PrintMonitor?.getPrintJob(
                    7,
                    "none",
                    jobid
                )
                if (job != null) {
                    removePrintJobFromQueue(job)
                    StatusCallback(
                        job.JobInfo,
                        PrintingManager.JOB_CANCELLATION_INVALID_CERTIFICATE
                    )
                }
            }
        }
    }

    /**
     * Callback for invocation from Ipp Client on the Status of the Job
     *
     * @param trackingCode
     * @return void
     */
    override fun ExceptionCallback(trackingCode: String?) {
        // Without a monitor nothing happens, and no failure is reported either.
        if (m_PrintMonitor != null) {
            // Looks the job up by tracking code, with job id 1 and the completed state and reason;
            // when found, the job is removed and marked as the finished current job.
            val xeroxPrintJob: XeroxPrintJob? =
                m_PrintMonitor?.getPrintJob(
                    trackingCode, 9,
                    "job-completed-successfully", 1
                )
            if (xeroxPrintJob != null) {
                removePrintJobFromQueue(xeroxPrintJob)
                m_PrintMonitor?.setCurrentPrintJobFinished()
            }
            // The failure is reported whether or not a job was found, using a new info object that
            // holds only the tracking code and a job id of -99, not the tracked job's info.
            StatusCallback(
                XeroxPrintJobInfo(trackingCode, null, null, -99, null),
                PrintingManager.JOB_FAILED_TO_PRINT
            )
        }
    }

    /**
     * Clients in the same process cast the IBinder from onBind to this class and call getService
     * to use the public methods directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): PrintingService {
            // Return this instance of PrintingService so clients can call public methods
            return this@PrintingService
        }
    }
}
