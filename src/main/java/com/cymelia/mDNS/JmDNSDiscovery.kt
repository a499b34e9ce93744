/*
 * Finds IPP and IPPS printers on the local network over mDNS using JmDNS and reports them to a
 * PrinterResolvedListener. startJMDNS picks a local IPv4 address, acquires a Wi-Fi multicast lock
 * and starts a thread running run(). That thread creates JmDNS on that address, registers this
 * object for the printer service types, and polls isDiscovering once a second. On stop, stopJMDNS
 * releases the lock, closes JmDNS and cancels tracked tasks. JmDNS calls serviceAdded, which
 * requests resolution, and then serviceResolved, which filters by manufacturer or model, builds a
 * Printer and passes it on.
 */
package com.cymelia.mDNS

import android.content.Context
import android.net.wifi.WifiManager
import android.text.TextUtils
import android.util.Log

import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo

import java.lang.ref.WeakReference
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Enumeration
import java.util.Locale

import javax.jmdns.JmDNS
import javax.jmdns.ServiceEvent
import javax.jmdns.ServiceInfo
import javax.jmdns.ServiceListener

class JmDNSDiscovery : ServiceListener, Runnable, PDFReaderExecutorTask.IPPPdfPrinterListener {
    private var localIPAddress: InetAddress? = null

    private var multicastLock: WifiManager.MulticastLock? = null
    private var jmDNS: JmDNS? = null
    private var listener: PrinterResolvedListener? = null

    @Volatile
    var isDiscovering: Boolean = false

    private var mFindOnlySSLDevice =
        false // When set, only IPPS services are browsed

    /**
     * Tasks are held weakly so they can still be collected; clearPendingTasks cancels any that are
     * still alive when discovery stops.
     */
    private val mPdfReaderExecutorTasks: MutableList<WeakReference<PDFReaderExecutorTask>> =
        ArrayList()

    /**
     * Runs on the discovery thread. It releases its resources and returns when no local address
     * was found.
     */
    override fun run() {
        try {
            Log.e(TAG, "starting jmDNS discovery")
            // getWifiIpAddress found no usable interface, or threw, so the multicast lock taken in
            // startJMDNS is released here and no JmDNS instance is created.
            if (localIPAddress == null) {
                stopJMDNS()
                return
            }
            // JmDNS is bound to the chosen interface address rather than to a default one, so
            // browsing happens on that network.
            jmDNS = JmDNS.create(
                localIPAddress,
                localIPAddress!!.hostName
            )

            // IPPS is always browsed, and plain IPP is added only when SSL-only discovery was not
            // requested.
            if (!mFindOnlySSLDevice)
            {
                jmDNS!!.addServiceListener("_ipp._tcp.local.", this)
            }

            jmDNS!!.addServiceListener("_ipps._tcp.local.", this)
            // The thread wakes every JMDNS_DISCOVERY_TIMEOUT ms to check the flag, so clearing
            // isDiscovering or interrupting the thread ends discovery within about one second.
            while (true) {
                try {
                    Thread.sleep(JMDNS_DISCOVERY_TIMEOUT)
                    if (!isDiscovering) {
                        break
                    }
                } catch (e: InterruptedException) {
                    // stopped due to interrupt
                    Log.e(
                        TAG,
                        "JMDNS run(): stopped due to interuption - New or Pull-to-Refresh",
                        e
                    )
                    isDiscovering = false
                    break
                }
            }
            // Normal exit and the failure path below both reach stopJMDNS, so the lock and the
            // JmDNS instance are released whichever way run ends.
            stopJMDNS()
        } catch (e: Exception) {
            Log.e(TAG, "JmDNS create() failed", e)
            stopJMDNS()
        }
    }

    @Throws(UnknownHostException::class, SocketException::class)
    fun getWifiIpAddress(): InetAddress? {
        val interfaces = NetworkInterface.getNetworkInterfaces()
        var addrs: Enumeration<InetAddress>
        while (interfaces.hasMoreElements()) {
            val ni = interfaces.nextElement()
            // mDNS needs multicast, so loopback, down and non-multicast interfaces are skipped.
            // The first IPv4 address in enumeration order wins, and IPv6 addresses are ignored.
            if (ni.isLoopback || !ni.isUp || !ni.supportsMulticast()) continue

            addrs = ni.getInetAddresses()
            while (addrs.hasMoreElements()) {
                val addr = addrs.nextElement()
                if (!addr.isLoopbackAddress && addr is Inet4Address) return addr
            }
        }
        return null
    }


    fun startJMDNS(
        context: Context,
        listener: PrinterResolvedListener?,
        findOnlySSLDevice: Boolean
    ) {
        Log.d(TAG, "startJMDNS called, isDiscovering = $isDiscovering")

        // A second call while a discovery thread is running is ignored, so its settings and
        // listener are not replaced.
        if (isDiscovering) {
            return
        }
        mFindOnlySSLDevice = findOnlySSLDevice

        this.listener = listener
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // If the lookup throws, localIPAddress keeps whatever value it had before, which may be
        // null.
        try {
            localIPAddress = getWifiIpAddress()
            Log.e(TAG, "Connected local IPAddress: $localIPAddress")
        } catch (e: Exception) {
            Log.e(TAG, "startJMDNS: ", e)
        }
        Log.e(TAG, "Before acquire token")
        // The lock is taken even when no address was found, and run then releases it at once
        // through stopJMDNS.
        aquireMultiCastLock(wifi)
        Log.e(TAG, "Before startDsicovery")
        startDiscoveryThread()
    }

    private fun startDiscoveryThread() {
        try {
            Log.e(TAG, "Discovery true")
            // The flag is set before the thread starts so that run's loop and the JmDNS callbacks
            // see discovery as active.
            isDiscovering = true
            Log.e(TAG, "Thread initialized")
            val discoveryThread = Thread(this)
            Log.e(TAG, "Start thread")
            discoveryThread.start()
        } catch (e: Exception) {
            Log.e(TAG, "startDiscoveryThread: ", e)
        }
    }

    /**
     * Each resource is released in its own try block, so a failure on the lock does not skip
     * closing JmDNS. The null checks make repeated calls harmless.
     */
    private fun stopJMDNS() {
        isDiscovering = false
        try {
            if (multicastLock != null) {
                Log.i(TAG, "Releasing Mutlicast Lock...")
                multicastLock?.release()
                multicastLock = null
                Log.e(TAG, "Multicast stopped - success")
            }
        } catch (e: Exception) {
            Log.e(TAG, "stopJMDNS() - " + e.message, e)
        }

        try {
            if (jmDNS != null) {
                Log.e(TAG, "JMDNS service added")
                // Listeners are removed before close so that no further callbacks reach this
                // object.
                jmDNS?.removeServiceListener("_ipps._tcp.local.", this)
                jmDNS?.removeServiceListener("_ipp._tcp.local.", this)
                jmDNS?.close()
                jmDNS = null
                Log.e(TAG, "JMDNS stopped - success")
            }
        } catch (e: Exception) {
            Log.e(TAG, "stopJMDNS() - " + e.message, e)
        }
        clearPendingTasks()
    }

    private fun clearPendingTasks() {
        Log.e(TAG, "Clearing pending task")
        for (pdfReaderExecutorTask in mPdfReaderExecutorTasks) {
            val task = pdfReaderExecutorTask.get()
            if (task != null) {
                Log.e(TAG, "Pending task cancel")
                task.cancel()
            }
        }
    }

    private fun aquireMultiCastLock(wifi: WifiManager) {
        Log.e(TAG, "Before create multicast")
        multicastLock = wifi.createMulticastLock("JmDNSDiscovery")
        Log.e(TAG, "Reference counted")
        // With reference counting, each acquire needs one matching release, and stopJMDNS releases
        // once before dropping the reference.
        multicastLock?.setReferenceCounted(true)
        Log.e(TAG, "mLockAcquire")
        multicastLock?.acquire()
    }

    override fun serviceAdded(event: ServiceEvent) {
        if (isDiscovering) {
            // The request is persistent with a 100 ms timeout, and the resolved data arrives later
            // through serviceResolved rather than from this call.
            jmDNS?.requestServiceInfo(event.type, event.name, true, 100)
        }
    }

    override fun serviceResolved(event: ServiceEvent) {
        if (isDiscovering) {
            // Only services that pass the Xerox/Lexmark check are converted, and a null result
            // from toPrinter is dropped silently.
            if (event.info != null && validateManufacturerModel(event.info)) {
                try {
                    val printer = toPrinter(event.info)
                    if (printer != null) {
                        Log.e(TAG, "Printer resolved-JMDNS:$printer")
                        listener?.onPrinterResolved(printer)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "serviceResolved() - ERROR ", e)
                }
            }
        } else {
            // Resolutions that arrive after stopping are logged and discarded.
            Log.e(
                TAG, "serviceResolved() - not discovering - "
                        + event.type + "\t"
                        + event.name + "\n"
                        + (if (event.info == null) "null" else "printer data exists")
            )
        }
    }

    /**
     * Removals are only logged, and the listener is never told that a printer went away.
     */
    override fun serviceRemoved(event: ServiceEvent) {
        Log.e(TAG, "serviceRemoved()  " + event.type + event.name)
    }

    private fun isPDLSupported(deviceSupportedPDls: String): Boolean {
        // Matching is by substring on the TXT "pdl" value, so "application/vnd.hp-PCLXL" also
        // satisfies the PCL check.
        if (deviceSupportedPDls.contains("application/pdf")
            || deviceSupportedPDls.contains("application/vnd.hp-PCL")
            || deviceSupportedPDls.contains("application/postscript")
            || deviceSupportedPDls.contains("application/vnd.hp-PCLXL")
        ) return true

        return false
    }

    override fun supportPdfPrinting(
        xeroxLocalDeviceInfo: XeroxLocalDeviceInfo,
        printer: Printer
    ) {
        // Printers confirmed for PDF printing go to the same listener as mDNS-resolved ones.
        listener?.onPrinterResolved(printer)
    }

    interface PrinterResolvedListener {
        /**
         * Called from JmDNS callback threads, not from the thread that called startJMDNS.
         */
        fun onPrinterResolved(printer: Printer?)
    }

    companion object {
        private const val TAG = "JmDNSDiscovery"

        private const val JMDNS_DISCOVERY_TIMEOUT: Long = 1000

        /**
         * The address comes from the first IPv4 address of the service. The display name is the
         * "ty" TXT value, or the service name if that is absent, and host is always the service
         * name. The method returns null when there is no IPv4 address or when Printer construction
         * throws IllegalArgumentException.
         */
        private fun toPrinter(serviceInfo: ServiceInfo): Printer? {
            val ipAddress: InetAddress?

            // guard against an empty address list
            ipAddress =
                if (serviceInfo.getInet4Addresses().size > 0) serviceInfo.getInet4Addresses()
                    .get(0) else null
            if (ipAddress != null) {
                try {
                    val name =
                        if (serviceInfo.getPropertyString("ty") == null) serviceInfo.getName() else serviceInfo.getPropertyString(
                            "ty"
                        )
                    val host = serviceInfo.getName()
                    val port = serviceInfo.getPort()
                    // "ipp/print" becomes "/ipp/print", while an empty value is returned
                    // unchanged.
                    val resource = getIppResource(serviceInfo.getPropertyString("rp"))
                    val protocol =
                        if ("_ipp._tcp.local." == serviceInfo.getType()) "ipp" else "ipps"
                    val manufacturer = serviceInfo.getPropertyString("usb_MFG")
                    val product = serviceInfo.getPropertyString("product")
                    val formattedManufacturer = getManufacturerName(manufacturer, product)
                    val pdls = serviceInfo.getPropertyString("pdl")
                    val uuid = serviceInfo.getPropertyString("UUID")
                    return Printer(
                        ipAddress,
                        name,
                        host,
                        "",
                        port,
                        resource,
                        protocol,
                        formattedManufacturer,
                        pdls,
                        uuid
                    )
                } catch (e: IllegalArgumentException) {
                    Log.e(TAG, "JMDNS - toPrinter: ", e)
                }
            }
            return null
        }

        private fun getIppResource(resource: String): String {
            var resource = resource
            if (!TextUtils.isEmpty(resource)) {
                // make sure resource ipp adds '/' in front of "ipp/print".
                if (!resource.startsWith("/")) {
                    resource = "/$resource"
                }
            }
            return resource
        }

        /**
         * A non-empty manufacturer wins. Otherwise parentheses are stripped from the product and
         * its first word is used, for example "(Xerox WorkCentre 6515)" gives "Xerox WorkCentre
         * 6515" and then "Xerox". An empty product gives "unknown".
         */
        private fun getManufacturerName(manufacturer: String, product: String): String {
            var productv = product
            if (TextUtils.isEmpty(manufacturer)) {
                if (TextUtils.isEmpty(productv)) {
                    productv = "unknown"
                } else {
                    productv = productv.replace("[\\(\\)]".toRegex(), "")
                    productv = TextUtils.split(productv, " ")[0]
                }
            } else {
                productv = manufacturer
            }
            return productv
        }

        private fun validateManufacturerModel(serviceInfo: ServiceInfo): Boolean {
            val manufacture = serviceInfo.getPropertyString("usb_MFG")
            val productModel = serviceInfo.getPropertyString("product")
            val formattedManufacturer = getManufacturerName(manufacture, productModel)
            val formattedModel = if (serviceInfo.getPropertyString("ty") != null) serviceInfo.getPropertyString(
                "ty"
            ) else serviceInfo.getName()
            // The manufacturer must equal "xerox" or "lexmark" after lowercasing, because matches
            // is a whole-string match. Failing that, the model is checked and is accepted if it
            // contains "xerox" but not "fuji", or if it contains "lexmark". For example,
            // manufacturer "" with model "Fuji Xerox DocuPrint" is rejected.
            return if ((formattedManufacturer.lowercase(Locale.getDefault()).matches("xerox".toRegex()) || formattedManufacturer.lowercase(
                    Locale.getDefault()
                ).matches(
                    "lexmark".toRegex()
                ))
            )
                true
            else formattedModel.lowercase(Locale.getDefault()).contains("xerox")
                    && !formattedModel.lowercase(Locale.getDefault())
                .contains("fuji") || formattedModel.lowercase(Locale.getDefault())
                .contains("lexmark")
        }
    }
}
