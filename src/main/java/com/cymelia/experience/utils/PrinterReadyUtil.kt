/*
 * Checks whether a printer at a given address answers both an IPP attribute request and an SNMP
 * serial-number query, and reports the result to a PrinterReadyStateListener. Construction starts
 * a five-minute main-thread timer that reports false if no result has arrived by then.
 * checkPrinterReady runs one pass: after a 5-second pause it starts each request that has neither
 * succeeded nor is in flight. Each IPP or SNMP callback updates the success and pending flags and
 * calls checkPrinterReady again, so failed requests are retried until both succeed, the timer
 * fires, or stopPrinterReadyCheck sets the stop flag. The success path and the timeout both set
 * responseReturned, so neither report can follow the other.
 */
package com.cymelia.experience.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper

import com.cymelia.experience.manager.IPPManager
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.ippclient.IPPClient
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo

/**
 * This is a top-level value, so the whole package can see it. getFormattedTag also uses it as the
 * prefix of the IPP handler tag.
 */
val TAG = "PrinterReadyUtil"

/**
 * Instances are single-use. Construction starts the timeout, and the stop flag and
 * responseReturned are never reset.
 */
class PrinterReadyUtil(
    activity: Activity,
    private var printerReadyStateListener: PrinterReadyStateListener,
    private var ipAddress: String,
    private var deviceId: String
) : SnmpGetExecutor.SnmpGetResponseListener, IPPClient.IPPGetDeviceAttributesCallback {

    /**
     * A success callback or the timeout sets these flags to true. A failure callback resets them
     * to false, so the next pass retries that request.
     */
    private var isSNMPRequestSuccess = false
    private var isIPPRequestSuccess = false
    private var timeoutHandler: Handler? = null
    /**
     * Only stopPrinterReadyCheck sets this flag. Once it is true, every later checkPrinterReady
     * call just logs and returns, which ends the callback-driven retry loop.
     */
    private var stopPrinterChecksExecuted = false
    /**
     * The pending flags are set just before a request is sent and cleared in its callback.
     * Repeated passes therefore never start a second request of the same kind while one is still
     * outstanding.
     */
    private var isIPPRequestPending = false
    private var isSNMPRequestPending = false

    /**
     * This is the SNMP OID queried for the serial number. TARGET_SERIAL_NUMBER is the name passed
     * to SnmpGetExecutor together with it.
     */
    private val TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1"
    private val TARGET_SERIAL_NUMBER = "serial_number"
    private var ippManager: IPPManager? = IPPManager()
    private var responseReturned: Boolean = false
    private var activity: Activity? = activity

    init {
        runThread()
    }

    private fun runThread() {
        // Timeout path: if the activity is still alive, it reports not-ready on the UI thread. It
        // then marks both requests successful and the response returned, so a later pass neither
        // starts new requests nor reports true.
        val myRunnable = Runnable {
            if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
                activity!!.runOnUiThread {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Printer ready form thread-fallback"
                    )
                    printerReadyStateListener.onPrinterReady(false)
                    isIPPRequestSuccess = true
                    isSNMPRequestSuccess = true
                    responseReturned = true
                }
            }
        }


        // The runnable is posted on the main looper and fires after 1000 * 300 = 300000 ms, five
        // minutes after construction. Only a true report or stopPrinterReadyCheck cancels it.
        timeoutHandler = Handler(Looper.getMainLooper())
        // Specify the time in milliseconds and start the timer
        timeoutHandler!!.postDelayed(myRunnable, (1000 * 300).toLong())
    }

    /**
     * Callers start the loop once. The four request callbacks then call this again after every
     * result.
     */
    fun checkPrinterReady() {

        if (stopPrinterChecksExecuted) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Stop checks has been called."
            )
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "started checkPrinterReady()"
            )
            if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
                // This sleep blocks the calling thread for 5 seconds before each pass, which
                // spaces out retries after a failure.
                Thread.sleep(5000L)

                // The flag checks, request starts and listener call of this pass all run on the UI
                // thread.
                activity!!.runOnUiThread {
                    if (!isIPPRequestSuccess && !isIPPRequestPending) {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Executing IPP call on checkPrinterReady()"
                        )
                        val formattedTag = getFormattedTag(ipAddress)
                        isIPPRequestPending = true
                        formattedTag?.let {
                            ippManager!!.getPrinterAttributes(
                                ipAddress,
                                this,
                                it,
                                deviceId
                            )
                        }
                    }

                    if (!isSNMPRequestSuccess && !isSNMPRequestPending) {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Executing SNMP call on checkPrinterReady()"
                        )
                        isSNMPRequestPending = true
                        SnmpGetExecutor(this).execute(
                            TARGET_SERIAL_NUMBER,
                            ipAddress,
                            TARGET_SERIAL_OID
                        )
                    }

                    //if both pass, notify the listener
                    if (isIPPRequestSuccess && isSNMPRequestSuccess && !responseReturned) {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Response retrurned on PrinterReady"
                        )
                        // The flag is set before notifying, so later passes cannot report true a
                        // second time. The timeout is then cancelled so it cannot follow with
                        // false.
                        responseReturned = true
                        printerReadyStateListener.onPrinterReady(true)
                        try {
                            timeoutHandler?.removeCallbacksAndMessages(null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        // The first pass always lands here, because the requests it just started
                        // are still pending.
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Response retrurned snmpStatus: " + isSNMPRequestSuccess + " ippStatus: " + isIPPRequestSuccess + " responseReturned: " + responseReturned
                        )
                    }
                }
            } else {
                // When the activity is finishing or destroyed, the pass starts nothing. The loop
                // therefore stops until checkPrinterReady is called again.
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    " activity is not visible"
                )
            }
        }


    }

    // pass the callback interface to the class
    interface PrinterReadyStateListener {
        fun onPrinterReady(isPrinterReady: Boolean)
    }

    /**
     * On IPP success, this removes the handler under the callback's tag and under this class's own
     * tag, then marks IPP done. It then runs another pass, which reports true if SNMP has already
     * succeeded.
     */
    override fun onGetDeviceAttributesComplete(
        deviceInfo: XeroxLocalDeviceInfo?,
        statusCode: Int,
        deviceId: String?,
        removeHandlerTag: String?,
    ) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "IPP request is completed"
        )
        ippManager?.let {
            removeHandlerTag?.let {
                ippManager?.removePrinterAttributeHandler(
                    it
                )
            }
        }
        isIPPRequestSuccess = true
        isIPPRequestPending = false
        val formattedTag = getFormattedTag(ipAddress)
        formattedTag?.let {
            ippManager!!.removePrinterAttributeHandler(
                it
            )
        }
        checkPrinterReady()
    }

    /**
     * On IPP failure, this does the same handler cleanup, then clears both IPP flags. The next
     * pass sends the request again after its 5-second pause.
     */
    override fun onGetDeviceAttributesFailure(
        address: String?,
        statusCode: Int,
        deviceId: String?,
        removeHandlerTag: String?,
    ) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "IPP request is Failed"
        )
        ippManager?.let {
            removeHandlerTag?.let {
                ippManager?.removePrinterAttributeHandler(
                    it
                )
            }
        }
        val formattedTag = getFormattedTag(ipAddress)
        formattedTag?.let {
            ippManager!!.removePrinterAttributeHandler(
                it
            )
        }
        isIPPRequestSuccess = false
        isIPPRequestPending = false
        checkPrinterReady()
    }

    /**
     * The response values are not read; any successful reply counts as SNMP success.
     */
    override fun onGetSNMPRequestSuccess(target: String, responseList: Map<String, String>) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "SNMP request is success"
        )
        isSNMPRequestSuccess = true
        isSNMPRequestPending = false
        checkPrinterReady()
    }

    /**
     * This clears both SNMP flags, so the following pass queues a fresh SnmpGetExecutor.
     */
    override fun onGetSNMPRequestFailed(target: String, response: Int) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "SNMP request is failed"
        )
        isSNMPRequestSuccess = false
        isSNMPRequestPending = false
        checkPrinterReady()
    }

    private fun getFormattedTag(ipAddress: String): String? {
        return java.lang.String.format("%s_%s", TAG, ipAddress)
    }

    /**
     * Requests already in flight still call back after this, but their passes only log.
     */
    fun stopPrinterReadyCheck() {
        try {
            stopPrinterChecksExecuted = true
            timeoutHandler?.removeCallbacksAndMessages(null)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
