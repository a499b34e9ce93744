package com.cymelia.printingmanager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.util.Log
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printingmanager.datatypes.XeroxPrintJobInfo
import com.cymelia.printingmanager.datatypes.XeroxPrintSettings
import java.security.InvalidParameterException

/**
 * @description : This class provide printing serive to initiate print
 * call for various type of document to supported printer and request
 * print job information for a job to monitor status.
 *
 * It also lets user to bind itself with service to receive callback messages.
 * Requires a print job to submit for this class
 */

class PrintingManager
/** This is the constructor for this Class. It starts the Print Management Service and Bind to Service
 *
 * **/
@Throws(Exception::class)
constructor(ctx: Context?)
{
    // Stays null until onServiceConnected runs, which happens after the constructor returns, so
    // calls made right after construction find no service.
    private var m_Service: PrintingService? = null
    /***
     * Creates a new ServiceConnection.
     * This is how the client maintains its connection to the service.
     */
    private val mConnection = object : ServiceConnection {
        // Called when the connection with the service is established
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // We've bound to PrintingService, cast the IBinder and get PrintingService instance
            val binder = service as PrintingService.LocalBinder
            // The cast works only for a binder from this same process; a binder from another
            // process would throw ClassCastException here.
            m_Service = binder.getService()

        }

        // Called when the connection with the service disconnects unexpectedly
        override fun onServiceDisconnected(className: ComponentName) {
            // Android calls this when the service's process dies, not on unbind; until it
            // reconnects, submit returns null and cancel or update do nothing.
            m_Service = null
        }
    }

    /**
     * initialize PrintingManager by providing Context.
     *
     * @param ctx : context of calling activity for [Exception], can't be null.
     */
    init {
        // The callback list is in the companion object, so it is shared by every instance, and
        // the first PrintingManager creates it.
        if (ctx == null)
        {
            throw InvalidParameterException("parameter(s) are null")
        }
        //* It only initializes the handler list for management and start Print Management Service
        if (m_CallbackHandlerList == null)
            m_CallbackHandlerList = ArrayList<Handler>()
        val result = BindService(ctx)
        // bindService returns false when the service cannot be found or bound, so construction
        // fails instead of leaving a manager that never connects.
        if (!result)
        {
            throw Exception("Printing Service is not started.")
        }
    }

    /**
     * Bind the print management activity to  print management service if service is started.
     * @param ctx : context of calling activity, can't be null.
     */
    @Throws(InvalidParameterException::class)
    fun BindService(ctx : Context?) : Boolean
    {
        if (ctx == null)
        {
            throw InvalidParameterException("parameter(s) are null")
        }
        val intent = Intent(ctx, PrintingService::class.java)
        return ctx.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
    }
    /**
     * UnBind the print management activity from print management service.
     * @param ctx : context of calling activity, can't be null.
     */
    @Throws(InvalidParameterException::class)
    fun UnbindSerivce(ctx: Context?)
    {
        if (ctx == null)
        {
            throw InvalidParameterException("parameter(s) are null")
        }
        // Android throws IllegalArgumentException when the connection is not currently bound, for
        // example on a second unbind; that is logged and not rethrown.
        try
        {
            mConnection?.let { ctx.unbindService(it) }
        }
        catch (ex:Exception)
        {
            Log.e("PRINT_MGR", "UnbindSerivce: ", ex)
        }
    }

    /**
     * Add a callback Handler in list , if it doesn't present in list.
     * @param callbackHandler : callback handler to be added in list, can't be null.
     */
    @Throws(InvalidParameterException::class)
    fun AddCallbackHandler(callbackHandler: Handler?)
    {
        if (callbackHandler == null)
        {
            throw InvalidParameterException("parameter(s) are null")
        }
        // The contains check keeps one entry per Handler, so adding the same handler twice is
        // harmless.
        if (m_CallbackHandlerList != null && !m_CallbackHandlerList!!.contains(callbackHandler))
            m_CallbackHandlerList?.add(callbackHandler)
    }
    /**
     * Remove the callback Handler from list if, it present in list.
     * @param callbackHandler : callback hanlder to be removed, can't be null
     */
    @Throws(InvalidParameterException::class)
    fun RemoveCallbackHandler(callbackHandler: Handler?)
    {
        if (callbackHandler == null)
        {
            throw InvalidParameterException("parameter(s) are null")
        }
        m_CallbackHandlerList?.remove(callbackHandler)
    }

    // Returns null both when no service is connected yet and when the service itself returns null,
    // so callers cannot tell these cases apart.
    @Throws(InvalidParameterException::class)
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
            xpsPrintJobInfo: XeroxPrintJobInfo? = null,
    ): XeroxPrintJobInfo?
    {
        // The stack trace gives the line of this call site, so the log shows where the entry
        // happened.
        Log.i(TAG,
                "${Throwable().stackTrace[0].lineNumber} Entered on SubmitPrintJob of Manager class")
        if (printerInfo == null || documentToPrint == null)
        {
            throw InvalidParameterException("some parameters are not valid!")
        }
        if(m_Service != null)
        {
            m_Service?.let { service ->
                return service.SubmitPrintJob(
                        printerInfo!!,
                        documentToPrint!!,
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
        }
        return null
    }

    /**
     * This method is responsible for canceling an already submitted job.
     * @param jobId : instance of actual print job info, of print job to
     * cancell, can't be null.
     */
    @Throws(InvalidParameterException::class)
    fun CancelJob(jobId: XeroxPrintJobInfo?, sslUserPreferenceFlag: Boolean) {
        if (jobId == null) {
            throw InvalidParameterException("parameter is not valid!")
        }
        // Before the service connects, the cancel request is dropped with no error and no
        // callback.
        if(m_Service != null)
        {
            m_Service?.let { service ->
                service!!.CancelJob(jobId, sslUserPreferenceFlag)
            }
        }
    }

    // jobId may be null; it is passed to the service unchecked.
    fun InitiateJobInfoUpdate(jobId: XeroxPrintJobInfo?, sslUserPreferenceFlag: Boolean, printJobMonitorListener: PrintMonitor.PrintJobMonitorListener?) {
        if(m_Service != null)
        {
            m_Service?.let { service ->
                service!!.InitiateJobInfoUpdate(jobId, sslUserPreferenceFlag, printJobMonitorListener)
            }
        }
    }


    companion object
    {
        private const val TAG = "PRINTING_MANAGER_CLASS"
        private var m_CallbackHandlerList: ArrayList<Handler>? = null
        @JvmStatic
        fun GetCallbackHandlers(): ArrayList<Handler>? {
            return m_CallbackHandlerList
        }
        @JvmStatic
        fun isDeviceSSLCapable(printerUri: String?): Boolean {
            if (printerUri == null || printerUri.isEmpty()) return false
            return printerUri.contains(IPPS) || printerUri.contains(IPPS_PORT.toString())
        }

        const val JOB_CANCELLATION_SUCCESSFUL = 1120
        const val JOB_CANCELLATION_FAILED = 1121
        const val JOB_CANCELLATION_NOT_FOUND = 1122
        const val JOB_CANCELLATION_INVALID_CERTIFICATE = 1123
        const val JOB_INFO_SUBMISSION_FAILED = 1116
        const val JOB_FAILED_TO_PRINT = 1108
        const val JOB_INFO_STATE_PENDING = 1109
        const val JOB_INFO_STATE_PROCESSING = 1110
        const val JOB_INFO_STATE_COMPLETED = 1111
        const val JOB_INFO_STATE_CANCELLED = 1112
        const val JOB_INFO_STATE_SUBMITION_SUCCESSFULL = 1113
        const val JOB_INFO_STATE_PRINTER_NOT_RESPONDING = 1114
        const val JOB_INFO_STATE_CONVERTING = 1115
        const val IPP_PORT = 631
        const val IPPS_PORT = 443
        const val IPPS = "ipps"

        fun getPort(printerUri: String?): Int {
            return if (printerUri == null || printerUri.isEmpty()) IPP_PORT else if (printerUri.contains(IPPS)) IPPS_PORT else IPP_PORT
        }
        fun getPrinterUri(ipAddress: String?, port: Int?, serviceName: String?): String? {
            var printerUri: String? = null
            if (ipAddress != null && ipAddress.isNotEmpty()) {
                printerUri = if ((port != null && port == IPPS_PORT) || (serviceName != null && serviceName.contains(IPPS))) "ipps://$ipAddress:${IPPS_PORT}/ipp/print"
                else "ipp://$ipAddress:${IPP_PORT}/ipp/print"
            }
            return printerUri
        }
        fun getPrinterUri(ipAddress: String?, port: Int?): String? {
            var printerUri: String? = null
            if (ipAddress != null && ipAddress.isNotEmpty()) {
                // Same as the three-argument form without the service-name check; a null or empty
                // address returns null.
                printerUri = if (port != null && port == IPPS_PORT) "ipps://$ipAddress:${IPPS_PORT}/ipp/print"
                else "ipp://$ipAddress:${IPP_PORT}/ipp/print"
            }
            return printerUri
        }
    }
}
