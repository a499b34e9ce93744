/*
 * Asks one discovered printer over IPP which document formats it supports and, on the main thread,
 * tells a listener when one of four accepted formats is reported. Construction copies the
 * printer's address, name, model, service name, port and resource path into a device-info object,
 * which is later handed to the listener. execute() runs the query on a single background thread
 * and stores the parsed result in the shared request field. It then posts notifyListener to the
 * main looper from a finally block, so the format check runs after the query ends, even if the
 * query fails. cancel() shuts the executor down, but a query already running still finishes.
 */
package com.cymelia.mDNS

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.cymelia.discoverymanager.DiscoveryManager
import com.cymelia.ippclient.IPPService
import com.cymelia.ippclient.coreIPP.IPPRequestBuilder
import com.cymelia.ippclient.coreIPP.IPPResponseParser
import com.cymelia.ippclient.dataTypes.internal.IPPRequest
import com.cymelia.ippclient.dataTypes.internal.ResponseAttribute
import com.cymelia.ippclient.http.HttpManager
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PDFReaderExecutorTask(
    private val context: Context,
    private val mPrinter: Printer,
    listener: IPPPdfPrinterListener, sslUserPreferenceFlag: Boolean
) {
    /**
     * Written on the background thread and read in notifyListener on the main thread; the post in
     * execute() happens after the write, which keeps that order.
     */
    private var request: IPPRequest? = null

    private val GET_PRINTER_CAPABILITY = 4
    /**
     * 0x0B is the IPP Get-Printer-Attributes operation id; it is passed both as the request's
     * Operation and to the response parser.
     */
    private val GET_PRINTER_ATT: Short = 0x0B

    private val TAG = "PDF_READING"
    private val DOCUMENT_FORMAT_SUPPORT = "document-format-supported"
    var executorService: ExecutorService?
    private val mXeroxLocalDeviceInfo: XeroxLocalDeviceInfo
    private val mSSLUserPreferenceFlag: Boolean

    interface IPPPdfPrinterListener {
        fun supportPdfPrinting(
            xeroxLocalDeviceInfo: XeroxLocalDeviceInfo,
            printer: Printer,
        )
    }

    /**
     * Held weakly, so this task does not keep the listener alive; if the listener is collected
     * before notifyListener runs, nothing is reported.
     */
    private val mListener: WeakReference<IPPPdfPrinterListener>

    init {
        executorService = Executors.newSingleThreadExecutor()
        mXeroxLocalDeviceInfo = XeroxLocalDeviceInfo()
        mXeroxLocalDeviceInfo.apply {
            PrinterAddress = mPrinter.inetAddress?.hostAddress
            DeviceName = mPrinter.bonjourName
            ModelNumber = mPrinter.model
            ServiceName = mPrinter.serviceName
            ippPort = mPrinter.port
            ResourcePath = mPrinter.resourcePath
        }
        mSSLUserPreferenceFlag = sslUserPreferenceFlag
        mListener = WeakReference(listener)
    }

    fun execute() {
        executorService?.let {
            it.execute(
                Runnable {
                    try {
                        request = getIppPdfCapability(mXeroxLocalDeviceInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        val handler = Handler(Looper.getMainLooper())
                        // Because this is in finally, the listener check still runs if the query
                        // throws; request then keeps its earlier value, which is null on the first
                        // run.
                        handler.post(notifyListener)
                    }
                }
            )
        }
    }

    // Runs on the main thread and tells the listener when the printer reports a printable format.
    private val notifyListener = Runnable {
        val pdfPrinterListener = mListener.get()
        // When request is null or the listener is gone, nothing is called and nothing is logged.
        if (request != null) {
            var documentFormatsAttribute: ResponseAttribute? = null
            if (request?.AdditionalAttributes != null && pdfPrinterListener != null ) {
                documentFormatsAttribute = request?.AdditionalAttributes
                    ?.firstOrNull { responseAttribute ->
                        responseAttribute.key == DOCUMENT_FORMAT_SUPPORT
                    }
                // For example, subItems "image/urf" and "application/pdf" make getApplicationPDF
                // return true, so the listener is called. A missing attribute takes the else
                // branch and only logs.
                if (documentFormatsAttribute != null && getApplicationPDF(documentFormatsAttribute)) {
                    pdfPrinterListener.supportPdfPrinting(mXeroxLocalDeviceInfo, mPrinter)
                    Log.i(
                        TAG,
                        String.format(
                            "mDNS:: IPP confirmed Printer: %s supports PDF printing",
                            mXeroxLocalDeviceInfo.PrinterAddress
                        )
                    )
                } else {
                    Log.i(
                        TAG,
                        String.format(
                            "mDNS:: IPP confirmed Printer: %s doesn't support PDF printing",
                            mXeroxLocalDeviceInfo.PrinterAddress
                        )
                    )
                }
            }
        }
    }

    private fun getIppPdfCapability(xeroxLocalDeviceInfo: XeroxLocalDeviceInfo): IPPRequest? {
        val ippService = IPPService()
        val ippCom = ippService.IPPCommunication()
        val info = ippCom.IPPComInfo().apply {
            request = GET_PRINTER_CAPABILITY
            deviceType = IPPService.Device.PRINTER
            ipAddr = xeroxLocalDeviceInfo.PrinterAddress
        }

        // SendRequest answers only through the registered handlers, so the query is sent here and
        // its reply is parsed into the returned request.
        val isSSL = DiscoveryManager.isSSL(xeroxLocalDeviceInfo.ServiceName, xeroxLocalDeviceInfo.ippPort)
        val ippRequest = IPPRequest().apply {
            HostName = info.ipAddr
            Operation = GET_PRINTER_ATT
            PrinterUri = (if (isSSL) "ipps://" else "ipp://") + info.ipAddr + ":" + xeroxLocalDeviceInfo.ippPort + "/ipp/print"
        }
        try {
            val bytesToSend = ByteArrayOutputStream()
            // Encodes the request into bytesToSend, which becomes the body of the POST sent by
            // httpRequest.
            IPPRequestBuilder().buildResquest(ippRequest, bytesToSend, info.deviceType, null)
            val params = hashMapOf<String?, Any?>(HttpManager.HTTP_METHOD to "POST", HttpManager.DEST_HOST to info.ipAddr,
                HttpManager.URI to "/ipp/print", HttpManager.DEVICE_SSL_CAPABLE to isSSL)
            val httpManager = HttpManager()
            // Sends the bytes, then parses the reply with the user's SSL preference. Any exception
            // while building, sending or parsing is logged, and null is returned.
            return IPPResponseParser().ParseResponse(null, GET_PRINTER_ATT, ippRequest,
                httpManager.httpRequest(params, bytesToSend), info, mSSLUserPreferenceFlag, false, httpManager, null)
        } catch (e: Exception){
            Log.d(TAG, "getIppPdfCapability:: issue with ipp pdf: ", e )
        }
        return null;
    }

    // True when the set of supported document formats contains one that can be sent for PDF printing.
    private fun getApplicationPDF(responseAttribute: ResponseAttribute): Boolean {
        // Only a multi-valued (1setOf) attribute counts; a single value returns false even if it
        // is application/pdf.
        if (!responseAttribute.is1SetOf) return false

        // Null subItems return false. The first match ends the search, and matching ignores case,
        // so "APPLICATION/PDF" is accepted.
        responseAttribute.subItems?.let {
            for (item in it) {
                if (item.value.equals("application/vnd.hp-PCLXL", ignoreCase = true)) {
                    return true
                }
                if (item.value.equals("application/vnd.hp-PCL", ignoreCase = true)) {
                    return true
                }
                if (item.value.equals("application/pdf", ignoreCase = true)) {
                    return true
                }
                if (item.value.equals("application/postscript", ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    fun cancel() {
        // Shuts down only when the executor is not already terminated or shut down, so repeated
        // calls are harmless. shutdown() does not interrupt a query in progress, so notifyListener
        // can still be posted afterwards.
        if (executorService != null && !executorService!!.isTerminated) {
            if (executorService == null || !executorService!!.isShutdown) {
                executorService?.shutdown()
            }
        }
    }
}
