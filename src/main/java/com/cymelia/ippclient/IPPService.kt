/*
 * Runs IPP and IPPS requests to printers and fax devices from an Android bound service, and
 * reports results back through registered handlers and attached callback objects. The request
 * methods on IPPService fill an IPPComInfo with a request kind, device type, address and payload,
 * then hand it to a fresh IPPCommunication, which runs the exchange on its own thread. That thread
 * maps the request kind to an IPP operation code and either sends over IPPS itself in
 * doIPPSRequest or passes the request to IPPResponseProcessor for plain IPP. Failures are turned
 * into status codes sent as Messages to the first matching identification handler, or into
 * ExceptionCallback calls on the attached clients. The handler sets and the attached clients live
 * in the companion object, so they are shared by every service instance in the process.
 */
package com.cymelia.ippclient

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.util.Log
import com.cymelia.ippclient.IPPClient.FaxIdentificationHandler
import com.cymelia.ippclient.IPPClient.IPPClientCallbacks
import com.cymelia.ippclient.IPPClient.PrinterIdentificationHandler
import com.cymelia.ippclient.coreIPP.IPPRequestBuilder
import com.cymelia.ippclient.coreIPP.IPPResponseParser
import com.cymelia.ippclient.coreIPP.IPPResponseProcessor
import com.cymelia.ippclient.dataTypes.external.IPPBaseAttributes
import com.cymelia.ippclient.dataTypes.external.IPPCancelRequest
import com.cymelia.ippclient.dataTypes.external.IPPGetJobInfoSettings
import com.cymelia.ippclient.dataTypes.external.IPPPrintSettings
import com.cymelia.ippclient.dataTypes.external.IPPStatusCodes
import com.cymelia.ippclient.dataTypes.internal.IPPRequest
import com.cymelia.ippclient.http.HttpManager
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.SequenceInputStream
import java.io.StringWriter
import java.util.Collections
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Bound service whose methods are called directly by in-process clients through LocalBinder. Each
 * request method returns at once, and the result arrives later on a background thread through the
 * companion's handlers or callbacks.
 */
class IPPService : Service() {
    /**
     * Created once per service instance, so every bind gets the same binder and therefore the same
     * IPPService.
     */
    private val m_Binder: IBinder = LocalBinder()

    /**
     * Any intent binds; the intent's contents are not read.
     */
    override fun onBind(intent: Intent): IBinder {
        return m_Binder
    }

    /**
     * @param intent
     * Override of the onUnbind method. When the user unbinds from this
     * service, we destroy it because there is no more connections.
     */
    override fun onUnbind(intent: Intent): Boolean {
        // super.onUnbind from the platform Service returns false, so onRebind is not requested on
        // a later bind.
        stopSelf()
        return super.onUnbind(intent)
    }

    /**
     * Registers a handler for printer results in the companion's synchronized set. The set makes
     * adding the same handler twice a no-op, and the handler stays registered across service
     * instances until removeIdentificationHandler is called.
     */
    fun AttachIdentificationHandler(handler: PrinterIdentificationHandler) {
        Log.i(TAG,"AttachIdentificationHandler: " + handler?.tag + "RequestDeviceId:" + handler?.requestedDeviceId)
        printerIdentificationHandlers.add(handler)
    }

    /**
     * Only an equal handler already in the set is removed; removing one that was never added has
     * no effect.
     */
    fun removeIdentificationHandler(handler: PrinterIdentificationHandler) {
        Log.i(TAG,"removeIdentificationHandler: " + handler?.tag + "RequestDeviceId:" + handler?.requestedDeviceId)
        printerIdentificationHandlers.remove(handler)
    }

    /**
     * Same as AttachIdentificationHandler but for the fax set, which only
     * notifyHandlerOfFaxDeviceAttributes reads.
     */
    fun AttachFaxIdentificationHandler(handler: FaxIdentificationHandler) {
        faxIdentificationHandlers.add(handler)
    }

    fun removeFaxIdentificationHandler(handler: FaxIdentificationHandler) {
        faxIdentificationHandlers.remove(handler)
    }

    /**
     * Stores the object in a companion field, so the most recent attach wins for the whole
     * process. The object must implement IPPClientCallbacks, because the failure paths cast it to
     * that type before calling ExceptionCallback.
     */
    fun AttachPrintingClient(context: Context?) {
        Companion.m_PrintingCallbackClassInstance = context
    }

    /**
     * Stored the same way as AttachPrintingClient and read by GetPrintJobActivity. The stream
     * overload of SendPrintJob calls this for every job, replacing any earlier value, including
     * with null.
     */
    fun AttachPrintHelperClient(context: Context?) {
        Companion.mPrintHelperContext = context
    }

    override fun onCreate() {
        // The service is being created
    }

    /**
     * With START_NOT_STICKY, the system does not recreate the service after its process is killed.
     * Clients reach it by binding.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // The service is starting, due to a call to startService()
        return START_NOT_STICKY
    }

    /**
     * Lets a client in the same process get the service instance and call its methods directly,
     * without IPC.
     */
    inner class LocalBinder : Binder() {
        fun getService() : IPPService{
        return this@IPPService
    }
}

    /**
     * Creates a new device info object when given null. It sets the port on the object it was
     * given, rather than on a copy, and returns that same object. In the request paths, run later
     * overwrites this 443 with the port passed to SendRequest.
     */
    fun setDefaultIPPSPort(mPrinterInfo: XeroxLocalDeviceInfo?) : XeroxLocalDeviceInfo{
        var printerInfo = mPrinterInfo
        if(printerInfo == null) printerInfo = XeroxLocalDeviceInfo()
        printerInfo?.ippPort = IPPS_PORT
        return  printerInfo!!
    }

    /**
     * Asks a printer for its capabilities. The answer or failure goes to the printer
     * identification handler whose requested id or tag matches deviceId. Capability requests are
     * the only ones that pass isIPPFallBackRequired through, so only they can retry over plain IPP
     * after an IPPS I/O failure.
     */
    fun GetPrinterDeviceInformation(
        ipAddr: String?,
        sslUserPreferenceFlag:Boolean,
        isDeviceSSLCapable:Boolean,
        port: Int,
        isIPPFallBackRequired: Boolean,
        deviceId: String?
    ) {
        Log.d("ippservice", " get printer device info")
        val mIPPCommInfo = IPPCommunication()
        val com = mIPPCommInfo.IPPComInfo()
        com.request = GET_PRINTER_CAPABILITIES
        com.deviceType = Device.PRINTER
        com.ipAddr = ipAddr
        com.deviceId = deviceId
        mIPPCommInfo.SendRequest(com,sslUserPreferenceFlag,isIPPFallBackRequired,isDeviceSSLCapable,port,deviceId)
    }

    /**
     * Fax counterpart of GetPrinterDeviceInformation. Device.FAX makes the request go to the
     * faxout path, and results go to the fax handler set.
     */
    fun GetFaxDeviceInformation(
        ipAddr: String?,
        sslUserPreferenceFlag:Boolean,
        isDeviceSSLCapable:Boolean,
        port: Int,
        isIPPFallBackRequired: Boolean,
        deviceId: String?
    ) {
        Log.d("ippservice", " get printer device info")
        val mIPPCommInfo = IPPCommunication()
        val com = mIPPCommInfo.IPPComInfo()
        com.request = GET_FAX_CAPABILITIES
        com.deviceType = Device.FAX
        com.ipAddr = ipAddr
        com.deviceId = deviceId
        mIPPCommInfo.SendRequest(com, sslUserPreferenceFlag, isIPPFallBackRequired, isDeviceSSLCapable, port, deviceId)
    }

    /**
     * Overload that reuses the caller's device info object, so that object's capabilities and
     * resource path go into the IPPS request. The host is taken from its PrinterAddress. Unlike
     * the address overload, it does not set com.deviceId, but deviceId still reaches the handlers
     * through SendRequest.
     */
    fun GetPrinterDeviceInformation(
        printerInfo: XeroxLocalDeviceInfo,
        sslUserPreferenceFlag: Boolean,
        isDeviceSSLCapable: Boolean,
        port: Int,
        isIPPFallBackRequired: Boolean,
        deviceId: String?
    ) {
        Log.d("ippservice", " get printer device info")
        val mIPPCommInfo = IPPCommunication()
        val com = mIPPCommInfo.IPPComInfo()
        com.request = GET_PRINTER_CAPABILITIES
        com.deviceType = Device.PRINTER
        // Marks the caller's object with 443, but run replaces that with the port argument. For
        // example, passing port 631 leaves ippPort at 631 on the caller's object once the thread
        // starts.
        com.mPrinterInfo = setDefaultIPPSPort(printerInfo)
        com.ipAddr = printerInfo.PrinterAddress
        mIPPCommInfo.SendRequest(com,sslUserPreferenceFlag,isIPPFallBackRequired,isDeviceSSLCapable,port,deviceId)
    }


    /**
     * Opens the file on the calling thread, so a missing file throws FileNotFoundException here
     * before any thread starts. The port comes from printerInfo.ippPort, and fallback is always
     * off for print jobs.
     */
    @Throws(FileNotFoundException::class)
    fun SendPrintJob(
        printerInfo: XeroxLocalDeviceInfo,
        mPrintSettings: IPPPrintSettings?,
        docToPrint: File?,
        xcptWriter: StringWriter?,
        sslUserPreferenceFlag: Boolean,
        isDeviceSSLCapable: Boolean
    ) {
        val mIppCommunication = IPPCommunication()
        val com = mIppCommunication.IPPComInfo()
        com.request = PRINT_JOB
        com.deviceType = Device.PRINTER
        // The buffered stream is later concatenated after the encoded IPP request and read while
        // it is being sent.
        com.docToPrint = BufferedInputStream(FileInputStream(docToPrint))
        com.xcptWriter = xcptWriter
        com.printSettings = mPrintSettings
        com.ipAddr = printerInfo.PrinterAddress
        mIppCommunication.SendRequest(com, sslUserPreferenceFlag, false, isDeviceSSLCapable, printerInfo.ippPort, null)
    }

    /**
     * Stream-based print submission. The Activity becomes the print helper client, so it receives
     * ExceptionCallback with the job's tracking code if sending fails.
     */
    fun SendPrintJob(
        mPrinterInfo: XeroxLocalDeviceInfo?,
        mPrintSettings: IPPPrintSettings?,
        docToPrint: InputStream?,
        xcptWriter: StringWriter?,
        sslUserPreferenceFlag: Boolean,
        isDeviceSSLCapable: Boolean,
        context: Activity?
    ) {
        // Runs before the null check on mPrinterInfo, so the context is replaced even when no job
        // is sent.
        AttachPrintHelperClient(context)
        val mIppCommunication = IPPCommunication()
        val com = mIppCommunication.IPPComInfo()
        com.request = PRINT_JOB
        com.deviceType = Device.PRINTER
        com.docToPrint = docToPrint
        com.xcptWriter = xcptWriter
        com.printSettings = mPrintSettings
        com.ipAddr = mPrinterInfo?.PrinterAddress
        // With a null mPrinterInfo, no thread is started and no callback will fire. The log line
        // below still runs in that case.
        mPrinterInfo?.let {
            mIppCommunication.SendRequest(
                com, sslUserPreferenceFlag, false, isDeviceSSLCapable, it.ippPort, null
            )
        }
        Log.i(TAG,"Print job is submitted" + " through ipp communication")
    }


    /**
     * Queries a job's attributes. The port comes from the job-info settings, and when those
     * settings are null, nothing is sent. On a thread-level I/O failure, only the printing app
     * client is told, using jobInfoSettings.trackingCode.
     */
    fun GetPrintJobInfo(
        ipAddr: String?,
        mPrinterInfo: IPPGetJobInfoSettings?,
        sslUserPreferenceFlag: Boolean,
        isDeviceSSLCapable: Boolean
    ) {
        val mIppCommunication = IPPCommunication()
        val com = mIppCommunication.IPPComInfo()
        com.request = GET_PRINT_JOB_ATTRIBS
        com.deviceType = Device.PRINTER
        com.ipAddr = ipAddr
        com.jobInfoSettings = mPrinterInfo
        mPrinterInfo?.let {
            mIppCommunication.SendRequest(
                com,
                sslUserPreferenceFlag,
                false,
                isDeviceSSLCapable,
                it.port,
                null
            )
        }
    }

    /**
     * Does nothing, with no callback, unless both the device info and the cancel request are
     * present. The device info only supplies the port, and the host comes from ipAddr.
     */
    fun CancelPrintJob(
        ipAddr: String?,
        mPrinterInfo: XeroxLocalDeviceInfo?,
        request: IPPCancelRequest?,
        sslUserPreferenceFlag: Boolean,
        isDeviceSSLCapable: Boolean
    ) {
        if (mPrinterInfo != null && request != null) {
            val mIPPCommunication = IPPCommunication()
            val com = mIPPCommunication.IPPComInfo()
            com.request = CANCEL_PRINT_JOB
            com.deviceType = Device.PRINTER
            com.ipAddr = ipAddr
            com.cancel = request
            mIPPCommunication.SendRequest(
                com,
                sslUserPreferenceFlag,
                false,
                isDeviceSSLCapable,
                mPrinterInfo.ippPort,
                null
            )
        }
    }
    //Calls for action on remote printer
    /**
     * Calls for action on remote printer
     *
     * @param ipAddr
     * @param identifyAction  - List<String>: actions to perform
     */
    fun identifyPrinter(
        ipAddr: String?,
        identifyAction: List<String>?,
        sslUserPreferenceFlag: Boolean,
        isDeviceSSLCapable: Boolean,
        port: Int
    ) {
        // com is created from one IPPCommunication but sent through a second instance, ppClient.
        // Because IPPComInfo only holds data, the request runs on ppClient's thread with
        // ppClient's HttpManager.
        val mIppCommunication = IPPCommunication()
        val com = mIppCommunication.IPPComInfo()
        com.request = IDENTIFY_PRINTER
        com.deviceType = Device.PRINTER
        com.mPrinterIdentifyAction = identifyAction
        com.ipAddr = ipAddr
        val ppClient = IPPCommunication()
        ppClient.SendRequest(com, sslUserPreferenceFlag, false, isDeviceSSLCapable, port,null)
    }

    /**
     * Returns the application context, or null if getApplicationContext throws. The request paths
     * pass this value on unchecked.
     */
    private fun getAppContext(): Context? {
        var context: Context? = null
        try {
            context = getApplicationContext()
        } catch (ae: Exception) {
        }

        return context
    }

    /**
     * One-shot worker holding the settings for a single request. SendRequest copies its arguments
     * into the fields below and starts a thread running run. Every caller in this file creates a
     * new instance per request, which keeps one request's fields from being overwritten while
     * another thread reads them.
     */
    inner class IPPCommunication : Runnable {
        private val TAG1 = "IPPCommunication"
        private var mSSLUserPreferenceFlag: Boolean = false
        private var mIsIPPFallBackRequired: Boolean = false
        private var mIppComInfo: IPPComInfo? = null
        private var mIsDeviceSSLCapable: Boolean = false
        private var mPort: Int = 0
        private var mDeviceId: String? = null
        /**
         * Each request has its own HttpManager. It is shared with the IPPResponseProcessor or
         * IPPResponseParser that handles the reply, and closed at the end of doIPPSRequest.
         */
        private var mHttpManager: HttpManager? = HttpManager()

        /**
         * Returns at once. Nothing is sent until the new thread reads these fields in run, so the
         * assignments must come before start.
         */
        fun SendRequest(mIPPCommInfo: IPPComInfo, sslUserPreferenceFlag: Boolean, isIPPFallBackRequired: Boolean, isDeviceSSLCapable: Boolean, port: Int, deviceId: String?) {
            mIppComInfo = mIPPCommInfo
            mSSLUserPreferenceFlag = sslUserPreferenceFlag
            mIsIPPFallBackRequired = isIPPFallBackRequired
            mIsDeviceSSLCapable = isDeviceSSLCapable
            mPort = port
            mDeviceId = deviceId;
            // A plain Thread, not a pool, so each request gets its own thread with no limit on how
            // many run at once.
            Thread(this).start()
        }

        /**
         * Runs on the worker thread. It makes sure device info exists, stamps the chosen port and
         * SSL capability onto it, then dispatches on the request kind. The SSL-capable flag alone
         * decides between doIPPSRequest and the plain-IPP processor; the plain path is given false
         * as its fourth argument. An IOException reaching this level goes to handleException. That
         * includes one thrown while building the request in doIPPSRequest, because that step sits
         * outside doIPPSRequest's own try.
         */
        override fun run() {
            val parser = IPPResponseProcessor()
            try {
                // Requests that carry no device info, such as print, cancel and job queries, get a
                // default object here so the port and SSL flag have somewhere to live.
                if ((mIppComInfo != null) && (mIppComInfo?.mPrinterInfo == null))
                    mIppComInfo?.mPrinterInfo = XeroxLocalDeviceInfo()

                // Overrides any port already on the device info, including the 443 set by
                // setDefaultIPPSPort.
                mIppComInfo?.mPrinterInfo?.ippPort = mPort
                mIppComInfo?.mPrinterInfo?.deviceSSLCapable = mIsDeviceSSLCapable
                // Only the listed request kinds start any network work. Any other value of request
                // falls through and the thread simply ends.
                when (mIppComInfo?.request) {
                    IDENTIFY_PRINTER -> {
                        mIppComInfo?.ippRequestString = "IDENTIFY"
                        Log.d(
                            "**ipp-preference**",
                            "SendRequest-IDENTIFY_PRINTER::SSLRequest->$mIsDeviceSSLCapable"
                        )
                        if (mIsDeviceSSLCapable)
                        {
                            Log.d(
                                "**ipp-preference**",
                                "ipps->SendRequest-IDENTIFY_PRINTER${mIppComInfo?.ipAddr}"
                            )
                            // 60 is the IPP operation code sent for identify. doIPPSRequest treats
                            // an SSL handshake failure on it as an invalid-certificate status.
                            doIPPSRequest(60, mIppComInfo)
                        }
                        else
                        {
                            Log.d(
                                "**ipp-preference**",
                                "ipp->SendRequest-IDENTIFY_PRINTER${mIppComInfo?.ipAddr}"
                            )
                            parser.doIPPRequest(
                                getAppContext(), 60, mIppComInfo, false, mHttpManager, mDeviceId
                            )
                        }

                    }
                    PRINT_JOB -> {
                        mIppComInfo?.ippRequestString = "PRINT JOB"
                        Log.d(
                            "**ipp-preference**",
                            "SendRequest-PRINT_JOB::SSLRequest->$mIsDeviceSSLCapable"
                        )
                        if (mIsDeviceSSLCapable) {
                            Log.d(
                                "**ipp-preference**",
                                "SendRequest-PRINT_JOB${mIppComInfo?.ipAddr}"
                            )
                            doIPPSRequest(2, mIppComInfo)
                        }else {
                            Log.d(
                                "**ipp-preference**",
                                "ipp->SendRequest-PRINT_JOB${mIppComInfo?.ipAddr}"
                            )
                            // 2 is the IPP Print-Job operation code. doIPPSRequest appends the
                            // document stream only for this value.
                            parser.doIPPRequest(getAppContext(), 2, mIppComInfo,false,mHttpManager,mDeviceId)
                        }
                    }
                    GET_PRINTER_CAPABILITIES -> {
                        mIppComInfo?.ippRequestString = "GET PRINTER CAPABILITIES"
                        Log.d(
                            "**ipp-preference**",
                            "SendRequest-GET_PRINTER_CAPABILITIES::SSLRequest->$mIsDeviceSSLCapable"
                        )
                        if (mIsDeviceSSLCapable) {
                            Log.d(
                                "**ipp-preference**",
                                "ipps->SendRequest-GET_PRINTER_CAPABILITIES${mIppComInfo?.ipAddr}"
                            )
                            // 11 is the IPP Get-Printer-Attributes operation. It is the only
                            // operation for which doIPPSRequest retries over plain IPP on I/O
                            // failure.
                            doIPPSRequest(11, mIppComInfo)
                        } else {
                            Log.d(
                                "**ipp-preference**",
                                "ipp->SendRequest-GET_PRINTER_CAPABILITIES${mIppComInfo?.ipAddr}"
                            )
                            parser.doIPPRequest(
                                getAppContext(),
                                11,
                                mIppComInfo,
                                false,
                                mHttpManager,
                                mDeviceId
                            )
                        }
                    }
                    GET_FAX_CAPABILITIES -> {
                        mIppComInfo?.ippRequestString = "GET PRINTER CAPABILITIES"
                        Log.d(
                            "**ipp-preference**",
                            "SendRequest-GET_FAX_CAPABILITIES::SSLRequest->$mIsDeviceSSLCapable"
                        )
                        if (mIsDeviceSSLCapable) {
                            Log.d(
                                "**ipp-preference**",
                                "ipps->SendRequest-GET_FAX_CAPABILITIES${mIppComInfo?.ipAddr}"
                            )
                            doIPPSRequest(11, mIppComInfo)
                        }
                        else {
                            Log.d(
                                "**ipp-preference**",
                                "ipp->SendRequest-GET_FAX_CAPABILITIES${mIppComInfo?.ipAddr}"
                            )
                            parser.doIPPRequest(
                                getAppContext(),
                                11,
                                mIppComInfo,
                                false,
                                mHttpManager,
                                mDeviceId
                            )
                        }
                    }

                    CANCEL_PRINT_JOB -> {
                        mIppComInfo?.ippRequestString = "CANCEL PRINT JOB "
                        if (mIsDeviceSSLCapable) {
                            Log.d(
                                "**ipp-preference**",
                                "ipps->SendRequest-CANCEL_PRINT_JOB${mIppComInfo?.ipAddr}"
                            )
                            // The IPP operation code 8 used for cancel is unrelated to the request
                            // constant GET_PRINT_JOB_ATTRIBS, which is also 8. The two number
                            // spaces must not be mixed.
                            doIPPSRequest(8, mIppComInfo)
                        }
                        else {
                            Log.d(
                                "**ipp-preference**",
                                "ipp->SendRequest-CANCEL_PRINT_JOB${mIppComInfo?.ipAddr}"
                            )
                            parser.doIPPRequest(
                                getAppContext(),
                                8,
                                mIppComInfo,
                                false,
                                mHttpManager,
                                mDeviceId
                            )
                        }

                    }
                    GET_PRINT_JOB_ATTRIBS -> {
                        mIppComInfo?.ippRequestString = "GET PRINT JOB ATTRIBS"
                        Log.d(
                            "**ipp-preference**",
                            "SendRequest-GET_PRINT_JOB_ATTRIBS::SSLRequest->$mIsDeviceSSLCapable"
                        )
                        if (mIsDeviceSSLCapable) {
                            Log.d(
                                "**ipp-preference**",
                                "ipps->SendRequest-GET_PRINT_JOB_ATTRIBS${mIppComInfo?.ipAddr}"
                            )
                            // 9 is the IPP Get-Job-Attributes operation code, which is again
                            // distinct from the request constant IDENTIFY_PRINTER, also 9.
                            doIPPSRequest(9, mIppComInfo)
                        }
                        else
                        {
                            Log.d(
                                "**ipp-preference**",
                                "ipp->SendRequest-GET_PRINT_JOB_ATTRIBS${mIppComInfo?.ipAddr}"
                            )
                            parser.doIPPRequest(getAppContext(),9,mIppComInfo,false,mHttpManager,mDeviceId)
                        }
                    }
                }
            } catch (ex: IOException) {
                // Logs the error and then reports it according to the request kind, not the IPP
                // operation code.
                Log.e(TAG1, "run: ",ex)
                handleException(mIppComInfo)
            }
        }

        /**
         * Sends one IPPS request and hands the response to IPPResponseParser. hParams tells
         * HttpManager the request string, method, host, path, port and SSL flag. IPPRequest
         * carries what IPPRequestBuilder encodes. Only PRINTER and FAX device types are sent; any
         * other type returns before anything is built. Most failures during sending become status
         * Messages or ExceptionCallback calls here, rather than being thrown.
         */
        @Throws(IOException::class)
        fun doIPPSRequest(operation: Short, mIppComInfo: IPPComInfo?) {
            Log.d(
                "**ipp-preference**",
                "ipps->started::address-" + mIppComInfo?.ipAddr + ":"
            )
            Log.d("ippservice","doing ipp request")
            // A new map per call, so the clear on the next line has nothing to remove.
            val hParams = HashMap<String?, Any?>()
            hParams.clear()
            hParams["request_string"] = mIppComInfo?.ippRequestString
            hParams["http_method"] = "POST"
            hParams["dest_host"] = mIppComInfo?.ipAddr
            val mIppRequestMessage = IPPRequest().apply {
                HostName = mIppComInfo?.ipAddr
                Operation = operation
                ippCancelRequest = mIppComInfo?.cancel
                ippGetJobInfoSettings = mIppComInfo?.jobInfoSettings
                // Capabilities and resource path are copied only when device info exists. The
                // resource path is copied only when non-null, so a null path leaves the IPPRequest
                // default in place.
                if (mIppComInfo?.mPrinterInfo != null) {
                    mDefaultCapability = mIppComInfo.mPrinterInfo?.defaultCapabilities
                    mDeviceCapability = mIppComInfo.mPrinterInfo?.DeviceCapabilities
                    if (mIppComInfo.mPrinterInfo?.ResourcePath != null)
                        resourcePath = mIppComInfo.mPrinterInfo?.ResourcePath!!
                }

                if (mIppComInfo?.mPrinterIdentifyAction != null)
                    mPrinterIdentifyActions = mIppComInfo.mPrinterIdentifyAction
            }
            if (mIppComInfo?.deviceType == Device.PRINTER) {
                mIppRequestMessage.ippPrintSettings = mIppComInfo.printSettings
                mIppRequestMessage.PrinterUri =
                    "ipps://" + mIppComInfo.ipAddr + ":" + mIppComInfo.mPrinterInfo?.ippPort.toString() + "/ipp/print"
                hParams["uri"] = "/ipp/print"
                hParams["port"] =
                    mIppComInfo?.mPrinterInfo?.ippPort?.toString()
                hParams["device_ssl_capable"] =
                    mIppComInfo?.mPrinterInfo?.deviceSSLCapable
                if (mIppComInfo?.docToPrint != null)
                    mIppRequestMessage.docToPrint = mIppComInfo.docToPrint
            } else if (mIppComInfo?.deviceType == Device.FAX) {
                mIppRequestMessage.ippPrintSettings = mIppComInfo.printSettings
                mIppRequestMessage.PrinterUri =
                    "ipps://" + mIppComInfo.ipAddr + ":" + mIppComInfo.mPrinterInfo?.ippPort.toString() + "/ipp/faxout"
                hParams["uri"] = "/ipp/faxout"
                hParams["port"] =
                    mIppComInfo?.mPrinterInfo?.ippPort?.toString()
                hParams["device_ssl_capable"] =
                    mIppComInfo?.mPrinterInfo?.deviceSSLCapable
                if (mIppComInfo?.docToPrint != null)
                    mIppRequestMessage.docToPrint = mIppComInfo.docToPrint
            } else {
                // No request is built or sent and no handler is notified.
                return
            }

            // inParams gets a copy of the map, taken after every key has been set.
            mIppRequestMessage.inParams = HashMap<String?, Any?>(hParams)
            val bytesToSend = ByteArrayOutputStream()
            val requestBldr = IPPRequestBuilder()
            // The encoded IPP header and attributes are written into bytesToSend. An IOException
            // here is not caught below and reaches run's handler.
            requestBldr.buildResquest(
                mIppRequestMessage,
                bytesToSend,
                mIppComInfo?.deviceType,
                mIppComInfo?.xcptWriter
            )
            try {
                // Waits half a second before each IPPS send. Interrupting the thread during this
                // wait leads to the InterruptedException branch, which reports IPP_REQUEST_FAILED.
                Thread.sleep(500)
                //Create complete Request layer by layer
                var httpResponseStream: InputStream? = null
                // For Print-Job, the encoded header and the document are chained into one stream,
                // so the document is streamed after the header without first being copied into
                // memory. Other operations send only the buffered bytes.
                if (mIppRequestMessage.Operation.toInt() == 2) {
                    val completeRequestMessage: SequenceInputStream =
                        SequenceInputStream(
                            ByteArrayInputStream(bytesToSend.toByteArray()),
                            mIppRequestMessage.docToPrint
                        )
                    httpResponseStream =
                        mHttpManager?.printHttpRequest(hParams, completeRequestMessage)
                } else
                    httpResponseStream = mHttpManager?.httpRequest(hParams, bytesToSend)
                // Closing a ByteArrayOutputStream releases nothing, so the buffer's data is
                // unaffected.
                bytesToSend.close()
                val parser = IPPResponseParser()
                // The parser receives the SSL preference flag and the shared HttpManager, and the
                // fixed false argument, so response handling and any follow-up request go through
                // the same connection manager.
                parser.ParseResponse(
                    getAppContext(),
                    operation,
                    mIppRequestMessage,
                    httpResponseStream,
                    mIppComInfo,
                    mSSLUserPreferenceFlag,
                    false,
                    mHttpManager,
                    mDeviceId
                )
                 Log.d(
                     "**ipp-preference**",
                     "ipps-request for->" + mIppComInfo?.ipAddr
                 )
             } catch (e:InterruptedException) {
                // For a fax request, both the fax handlers and the printer handlers are told
                // IPP_REQUEST_FAILED. For a printer request, only the printer handlers are told.
                Log.d(
                    "**ipp-preference**",
                    "ipps->" + mIppComInfo?.ipAddr + ":" + "InterruptedException"
                )

                Log.d("IPPService", "InterruptedException", e)

                if (mIppComInfo?.deviceType == Device.FAX) {
                    notifyHandlerOfFaxDeviceAttributes(null,mIppComInfo?.ipAddr,IPPStatusCodes.IPP_REQUEST_FAILED ,mDeviceId)
                }
                notifyHandlerOfDeviceAttributes(null, mIppComInfo?.ipAddr, IPPStatusCodes.IPP_REQUEST_FAILED,mDeviceId)
            } catch (e:IOException) {
                // Failures from sending or parsing are reported according to the IPP operation
                // code rather than the request kind.
                Log.d("IPPService", "IOException", e)

                Log.d(
                    "**ipp-preference**",
                    "ipps->" + mIppComInfo?.ipAddr + ":" + "IOException"
                )

                // A failed print job is reported to both attached clients, the printing app and
                // the print helper, each with the job's tracking code. Either client is skipped
                // when not attached.
                if (mIppRequestMessage.Operation == 2.toShort()) {

                    if (GetPrintingAppActivity() != null) {
                        val mInstance = GetPrintingAppActivity() as IPPClientCallbacks?
                        if (mInstance != null) {
                            mInstance.ExceptionCallback(mIppComInfo?.printSettings?.trackingCode)
                        }
                    }
                    if (GetPrintJobActivity() != null) {
                        val mInstance = GetPrintJobActivity() as IPPClientCallbacks?
                        if (mInstance != null) {
                            mInstance.ExceptionCallback(mIppComInfo?.printSettings?.trackingCode)
                        }
                    }
                } else if (mIppRequestMessage.Operation == 11.toShort()) {

                // Falls back to plain IPP on port 631 only when the user did not prefer SSL and
                // the caller allowed fallback, which only the capability requests do. For example,
                // an IPPS timeout on a capability request with sslUserPreferenceFlag false and
                // fallback true is resent to port 631.
                if (!mSSLUserPreferenceFlag && mIsIPPFallBackRequired) {
                    Log.d(
                        "**ipp-preference**",
                        "ipps-" + "FALLBACK-IPP" + "->" + mIppComInfo?.ipAddr + ":" + "IOException"
                    )

                    val parser = IPPResponseProcessor()
                    // Changes the port on the shared device info before the retry, so anything
                    // reading that object afterwards sees 631.
                    mIppComInfo?.mPrinterInfo?.ippPort = IPP_PORT
                    parser.doIPPRequest(
                        getAppContext(),
                        operation,
                        mIppComInfo,
                        false,
                        mHttpManager,
                        mDeviceId
                    )

                } else if (e !is SSLHandshakeException && e !is SSLPeerUnverifiedException) {
                    // Certificate-unrelated I/O errors are reported as
                    // IPP_REQUEST_ERROR_SERVER_BUSY, to the fax set for fax requests and to the
                    // printer set otherwise.
                    if (mIppComInfo?.deviceType == Device.FAX) {
                        notifyHandlerOfFaxDeviceAttributes(null,mIppComInfo?.ipAddr,IPPStatusCodes.IPP_REQUEST_ERROR_SERVER_BUSY ,mDeviceId)
                    } else {
                        notifyHandlerOfDeviceAttributes(null, mIppComInfo?.ipAddr, IPPStatusCodes.IPP_REQUEST_ERROR_SERVER_BUSY,mDeviceId)
                    }
                } else {
                    // SSLHandshakeException and SSLPeerUnverifiedException are reported as
                    // IPP_REQUEST_INVALID_CERTIFICATE.
                    if (mIppComInfo?.deviceType == Device.FAX) {
                        notifyHandlerOfFaxDeviceAttributes(null, mIppComInfo?.ipAddr, IPPStatusCodes.IPP_REQUEST_INVALID_CERTIFICATE ,mDeviceId)
                    }else{
                        notifyHandlerOfDeviceAttributes(null, mIppComInfo?.ipAddr, IPPStatusCodes.IPP_REQUEST_INVALID_CERTIFICATE,mDeviceId)
                    }
                }
                }else if (mIppRequestMessage.Operation == 60.toShort() && e is SSLHandshakeException){
                    // For identify, only a handshake failure produces a status, and it goes to the
                    // printer handlers. I/O failures on other operations and cases get no callback
                    // here.
                    notifyHandlerOfDeviceAttributes(null, mIppComInfo?.ipAddr, IPPStatusCodes.IPP_REQUEST_INVALID_CERTIFICATE,mDeviceId)
                }
            } catch (e: Exception) {
                Log.d(
                    "**ipp-preference**",
                    "ipps->" + mIppComInfo?.ipAddr + ":" + "Exception"
                )

                // As with the interrupt case, a fax request notifies both handler sets, and a
                // printer request notifies only the printer set.
                if (mIppComInfo?.deviceType == Device.FAX) {
                    notifyHandlerOfFaxDeviceAttributes(null, mIppComInfo?.ipAddr, IPPStatusCodes.IPP_REQUEST_FAILED, mDeviceId)
                }
                notifyHandlerOfDeviceAttributes(null, mIppComInfo?.ipAddr, IPPStatusCodes.IPP_REQUEST_FAILED, mDeviceId)
            }
            // Runs after the try and its catches complete, but not on the early return for an
            // unknown device type.
            mHttpManager?.CloseRequestConnection()
        }

        /**
         * Reports an IOException that escaped to run, choosing the target by request kind. Print
         * jobs go to both attached clients, capability queries go to the matching handler set with
         * IPP_REQUEST_FAILED, and job-attribute queries go only to the printing app client.
         * Identify and cancel failures are only logged.
         */
        private fun handleException(mIppComInfo: IPPComInfo?) {
            when (mIppComInfo?.request) {

                PRINT_JOB -> {
                    if (GetPrintingAppActivity() != null) {
                        val mInstance = GetPrintingAppActivity() as IPPClientCallbacks?
                        if (mInstance != null) {
                            mInstance.ExceptionCallback(mIppComInfo?.printSettings?.trackingCode)
                        }

                    }
                    if (GetPrintJobActivity() != null) {
                        val mInstance = GetPrintJobActivity() as IPPClientCallbacks?
                        if (mInstance != null) {
                            mInstance.ExceptionCallback(mIppComInfo?.printSettings?.trackingCode)
                        }
                    }
                }
                GET_PRINTER_CAPABILITIES -> {
                    notifyHandlerOfDeviceAttributes(null, mIppComInfo?.ipAddr, IPPStatusCodes.IPP_REQUEST_FAILED,mDeviceId)
                }
                GET_FAX_CAPABILITIES -> {
                    notifyHandlerOfFaxDeviceAttributes(null, mIppComInfo?.ipAddr, IPPStatusCodes.IPP_REQUEST_FAILED,mDeviceId)
                }
                // Uses the tracking code from jobInfoSettings, because this request kind carries
                // no print settings.
                GET_PRINT_JOB_ATTRIBS -> {
                    if (GetPrintingAppActivity() != null) {
                        val mInstance = GetPrintingAppActivity() as IPPClientCallbacks?
                        if (mInstance != null) {
                            mInstance.ExceptionCallback(mIppComInfo?.jobInfoSettings?.trackingCode)
                        }
                    }
                }
                else -> {
                }
            }
        }

        /**
         * Per-request data built by IPPService's request methods and read by run and
         * doIPPSRequest. Being an inner class of IPPCommunication, each instance is tied to the
         * IPPCommunication that created it.
         */
        inner class IPPComInfo {

            //Variables
            @JvmField
            var deviceType: Device? = null
            /**
             * Holds one of the companion's request-kind constants, not an IPP operation code. It
             * is 0 until set, and 0 matches no branch in run.
             */
            @JvmField
            var request: Int = 0
            @JvmField
            var ipAddr: String? = null
            /**
             * Owned by the request after submission, since it is read only during the send. For
             * Print-Job, this stream is what follows the encoded header.
             */
            var docToPrint: InputStream? = null
            var xcptWriter: StringWriter? = null
            var printSettings: IPPPrintSettings? = null
            var mPrinterInfo: XeroxLocalDeviceInfo? = null
            var cancel: IPPCancelRequest?=null
            var ippRequestString: String? = null
            var jobInfoSettings: IPPGetJobInfoSettings? = null
            var mPrinterIdentifyAction: List<String>? = null
            var deviceId: String? = null;
            var outputDir : File? = null;
            var uris :List<String>? = null;
        }
    }




    /**
     * Shared, process-wide state: request-kind constants, ports, the attached client objects and
     * the two handler sets. All of these outlive any single service instance.
     */
    companion object{
        private const val TAG = "IPPService"

        //	constants to represent the different IPP requests
        const val GET_PRINTER_CAPABILITIES = 4
        /**
         * These values go in IPPComInfo.request and drive the dispatch in run and handleException.
         */
        const val PRINT_JOB = 5
        const val CANCEL_PRINT_JOB = 6
        const val GET_PRINT_JOBS = 7
        const val GET_PRINT_JOB_ATTRIBS = 8
        const val IDENTIFY_PRINTER = 9
        const val GET_FAX_CAPABILITIES = 10

        //	ipp ports
        const val IPP_PORT = 631
        /**
         * 631 is the standard IPP port. IPPS defaults here to 443, and 631 is the port used by the
         * plain-IPP fallback.
         */
        const val IPPS_PORT = 443
        const val IPPS = "ipps"
        /**
         * Typed as Any so any Context can be stored. The failure paths cast these to
         * IPPClientCallbacks when they report errors.
         */
        private var m_PrintingCallbackClassInstance: Any? = null
        private var mPrintHelperContext: Any? = null
        /** indirect way to emulate a static variable in android  */
        private val printerIdentificationHandlers = Collections
            .synchronizedSet(HashSet<PrinterIdentificationHandler>())
        /**
         * Synchronized sets, because handlers are added from the caller's thread while request
         * threads iterate over them.
         */
        private val faxIdentificationHandlers = Collections
            .synchronizedSet(HashSet<FaxIdentificationHandler>())

        /**
         * Returns the shared set itself, not a copy. The lock is held only while returning the
         * reference.
         */
        fun getIdentificationHandlers(): Set<PrinterIdentificationHandler> {
                synchronized(IPPService.printerIdentificationHandlers)
                {
                    return IPPService.printerIdentificationHandlers
                }

            }

        fun getFaxIdentificationHandlers(): Set<FaxIdentificationHandler> {
                synchronized(IPPService.faxIdentificationHandlers)
                {
                    return IPPService.faxIdentificationHandlers
                }

            }

        /**
         * Sends status and capabilities to at most one printer handler: the first one, in set
         * iteration order, whose requested id contains deviceId or whose tag contains deviceId.
         * The Message carries the status in what, the capabilities in obj, and a Bundle with the
         * address and id. With no handlers, or no match, the result is only logged or silently
         * dropped.
         */
        fun notifyHandlerOfDeviceAttributes(
            capabilities: IPPBaseAttributes?,
            deviceAddress: String?,
            status: Int,
            deviceId: String?
        ) {
            try {
                val handlers = getIdentificationHandlers()
                // One Bundle is built and shared by the Message that is sent, since at most one
                // handler receives it.
                if (!handlers.isEmpty()) {
                    val data = Bundle()
                    data.putString("REQUESTED_DEVICE_ADDR", deviceAddress)
                    data.putString("REQUESTED_DEVICE_ID", deviceId);
                    for (handler in handlers) {
                        try {
                            val requestDeviceId = handler.requestedDeviceId
                            // && binds tighter than ||, so this reads as (requested id present and
                            // contains deviceId) or (deviceId non-null and tag contains it). For
                            // example, deviceId "A1" matches a handler tagged "scan-A1" even if
                            // its requested id is null.
                            if (requestDeviceId != null && requestDeviceId.contains(deviceId) || (deviceId != null && handler.tag.contains(
                                    deviceId
                                ))
                            ) {
                                val message = Message()
                                message.data = data
                                message.what = status
                                message.obj = capabilities
                                handler.sendMessage(message)
                                // Stops after the first match, so other handlers registered for
                                // the same device receive nothing.
                                break
                            }
                        } catch (e: NullPointerException) {
                            // A NullPointerException from one handler skips only that handler, and
                            // the loop tries the next.
                            Log.i(TAG,"notifyHandlerOfDeviceAttributes: ")
                        }

                    }

                } else {
                    Log.d(TAG, "No handler in place to notify about GetDeviceAttributesResponse")
                }
            } catch (e: Exception) {
                Log.d(TAG,"Exception on ipp response."+ e.message)
            }

        }

        /**
         * Fax counterpart of notifyHandlerOfDeviceAttributes, with the same first-match rule. Here
         * requestedDeviceId is used without a null check, and there is no surrounding catch, so an
         * exception propagates to the caller.
         */
        fun notifyHandlerOfFaxDeviceAttributes(
            capabilities: IPPBaseAttributes?,
            deviceAddress: String?,
            status: Int,
            deviceId: String?
        ) {
            val handlers = getFaxIdentificationHandlers()
            if (!handlers.isEmpty()) {
                val data = Bundle()
                data.putString("REQUESTED_DEVICE_ADDR", deviceAddress)
                data.putString("REQUESTED_DEVICE_ID", deviceId);
                for (handler in handlers) {
                    val requestDeviceId = handler.requestedDeviceId
                    if (requestDeviceId.contains(deviceId) || (deviceId != null && handler.tag.contains(
                            deviceId
                        ))
                    ) {
                        val message = Message()
                        message.data = data
                        message.what = status
                        message.obj = capabilities
                        handler.sendMessage(message)
                        break
                    }
                }
            } else {
                Log.d(TAG, "No handler in place to notify about GetDeviceAttributesResponse")
            }

        }

        /**
         * Returns whatever was last passed to AttachPrintingClient, possibly null. The reporting
         * paths check for null and then cast the result to IPPClientCallbacks.
         */
        fun GetPrintingAppActivity(): Any? {
            return m_PrintingCallbackClassInstance
        }

        fun GetPrintJobActivity(): Any? {
            return mPrintHelperContext
        }

        private const val DUMP_PRINT_JOB_TO_SDCARD = false
    }

    /**
     * Selects the IPPS endpoint path, print or faxout, and which handler set receives failure
     * statuses.
     */
    enum class Device {
        PRINTER, FAX
    }
}
