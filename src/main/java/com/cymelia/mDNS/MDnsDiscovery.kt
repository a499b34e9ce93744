package com.cymelia.mDNS

import android.util.Log

import com.cymelia.discoverymanager.DiscoveryService
import com.cymelia.discoverymanager.NetworkDiscovery
import com.cymelia.mDNS.parsers.BonjourParser
import com.cymelia.mDNS.parsers.DnsParser
import com.cymelia.mDNS.parsers.DnsSdParser
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo

import java.io.IOException
import java.lang.ref.WeakReference
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket
import java.net.NetworkInterface
import java.net.SocketTimeoutException

/**
 * A class which discovers IPP/IPPS printers on the local network via mDNS.
 * Starting discovery runs a background thread which monitors the local network.
 */
public class MDnsDiscovery : Runnable, NetworkDiscovery, JmDNSDiscovery.PrinterResolvedListener,
    PDFReaderExecutorTask.IPPPdfPrinterListener {
    /**
     * Written by stopDiscovery on the caller's thread and read by the discovery thread, so it must
     * be volatile for the loop to see the stop.
     */
    @Volatile
    private var isDiscovering: Boolean = false

    /**
     * One buffer serves every receive, and each packet overwrites the last, so a packet must be
     * fully processed before the next receive.
     */
    private val mBuffer = ByteArray(BUFFER_LENGTH)
    private var mDiscoveryFailed: Boolean = false
    private val mPdfReaderExecutorTasks: List<WeakReference<PDFReaderExecutorTask>> = ArrayList()
    private var jmDNSDiscovery: JmDNSDiscovery? = null
    private var mFindOnlySSLDevice = false
    @Volatile
    private var mProcessingThread: Thread? = null

    public companion object {
        private val TAG = "MDNS_DISCOVERY"
        // Standard multicast address
        private val GROUP_ADDRESS      = "224.0.0.251"
        private val PORT               = 5353
        private val MULTICAST_TTL      = 0xff
        // How long to wait for multicast response
        private val SOCKET_TIMEOUT     = 4000
        // The size of a response buffer
        private val BUFFER_LENGTH      = 4096

        // Interval after which the query is sent again
        private val SEND_PERIOD        = (2 * 1000).toLong()

        /**
         * mDNS PTR query for _ipp._tcp.local.
         */
        private val REQUEST_DATA_IPP = byteArrayOf(
            0x00, 0x00, 0x00.toByte(), 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x04, 0x5f, 0x69, 0x70, 0x70, 0x04,
            0x5f, 0x74, 0x63, 0x70, 0x05, 0x6c, 0x6f, 0x63, 0x61, 0x6c, 0x00, 0x00, 0x0c, 0x80.toByte(), 0x01
        )

        /**
         * mDNS PTR query for _ipps._tcp.local.
         */
        private val REQUEST_DATA_IPPS = byteArrayOf(
            0x00, 0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x05, 0x5f,
            0x69, 0x70, 0x70, 0x73, 0x04, 0x5f, 0x74, 0x63, 0x70, 0x05, 0x6c, 0x6f, 0x63, 0x61,
            0x6c, 0x00, 0x00, 0x0c, 0x80.toByte(), 0x01
        )

    }

    override  fun isDiscovering(): Boolean{
       return this.isDiscovering
    }

    /**
     * The flag is set before the thread starts, so the loop's first check sees true.
     */
    override fun startDiscovery(findOnlySSLDevice: Boolean) {
        mFindOnlySSLDevice = findOnlySSLDevice
        isDiscovering = true
        mProcessingThread = Thread(this)
        mProcessingThread!!.start()

    }

     /**
      * The socket is not closed here; the blocked receive notices the stop only on its next packet
      * or timeout, up to SOCKET_TIMEOUT (4000 ms) later.
      */
     override fun stopDiscovery() {
        // Stop JmDnsDiscovery
        if (jmDNSDiscovery != null) {
            jmDNSDiscovery?.isDiscovering = false
        }
        isDiscovering = false

        clearPendingTasks()
    }

    private fun clearPendingTasks() {
        for (task in mPdfReaderExecutorTasks) {
            val pdfReaderExecutorTask = task.get()
            pdfReaderExecutorTask?.cancel()
        }
    }

    /**
     * Search for MDNS devices.
     */
    override fun run() {
        Log.e(TAG, "run: starting new discovery")
        var socket: MulticastSocket? = null
        // Starting at 0 makes the first pass always create a socket and send the queries.
        var nextQueryTime: Long = 0

        val pkt = DatagramPacket(mBuffer, BUFFER_LENGTH)

        // Run JMDnsDiscovery
        startJmDNS(mFindOnlySSLDevice)

        /**
         * Discover until isDiscovering is cleared.
         * At an interval, we will send a datagram packet to the local network, and listen for the response.
         */
        while (isDiscovering && mProcessingThread === Thread.currentThread()) {
            try {
                /**
                 *  Wait a while between Datagrams..
                 */
                val currentTime = System.currentTimeMillis()
                // Example: a query sent at t=10000 sets nextQueryTime=12000; a reply at t=11500 keeps the
                // socket, and the first pass after t=12000 opens a new socket and queries again.
                if (currentTime > nextQueryTime || socket == null || socket!!.isClosed) {

                    /**
                     * Release the socket.
                     */
                    releaseSocket(socket)
                    socket = createMulticastSocket()

                    sendDataPacket(socket)
                    /** Send the query again after SEND_PERIOD.  */
                    nextQueryTime = currentTime + SEND_PERIOD
                    // Because the timeout of 4000 ms exceeds SEND_PERIOD of 2000 ms, every timeout
                    // is followed by a fresh query on the next pass.
                    socket.soTimeout = SOCKET_TIMEOUT
                }

                /**
                 * Receive the next incoming MDNS datagram packet.
                 * If its a valid packet, process and notify service.
                 */
                socket.receive(pkt)

                // stopDiscovery may run while receive is blocked, so a packet that arrives after
                // the stop is dropped.
                if (!isDiscovering || mProcessingThread !== Thread.currentThread()) {
                    break
                } else {
                    processPacket(pkt)
                }
                // receive shrinks the packet length to the bytes received; resetting it lets the
                // next receive use all 4096 bytes.
                pkt.length = BUFFER_LENGTH

            } catch (e: SocketTimeoutException) {
                // A timeout only means no reply yet; the loop goes on and re-sends.
                Log.e(TAG, "run: SocketTimeoutException")
            } catch (e: IOException) {
                Log.d(TAG, "socket externally released", e)
                // Any other socket error ends discovery and is reported as a failure after the
                // loop.
                onDiscoveryError()
            }
        }

        // socket is still null if the loop never ran, which releaseSocket accepts.
        releaseSocket(socket)

        // The failure is reported once and the flag cleared, so a later run does not report it
        // again.
        if (mDiscoveryFailed) {
            val service = DiscoveryService.GetServiceContext()
            (service as DiscoveryService?)?.mDnsDiscoveryFailed()
            mDiscoveryFailed = false
        }
        // on exit set jmDns off
        if (jmDNSDiscovery != null && mProcessingThread === Thread.currentThread()) {
            jmDNSDiscovery?.isDiscovering = false
        }
    }

    private fun startJmDNS(findOnlySSLDevice: Boolean) {
        // Any earlier JmDNS instance is stopped and replaced, so only one runs per discovery run.
        if (jmDNSDiscovery != null) {
            // Stop
            if (jmDNSDiscovery != null) {
                jmDNSDiscovery?.isDiscovering = false
            }
            jmDNSDiscovery = null
        }
        jmDNSDiscovery = JmDNSDiscovery()
        val service = DiscoveryService.GetServiceContext()
        // Without a service context the JmDNS instance is created but never started.
        if (service != null) {
            jmDNSDiscovery?.startJMDNS(service,this, findOnlySSLDevice)
        }
    }

    private fun releaseSocket(socket: MulticastSocket?) {
        if (socket != null && !socket.isClosed) {
            socket.close()
        }
    }

    private fun onDiscoveryError() {
        // An error after a stop is not counted as a failure.
        if (isDiscovering) {
            mDiscoveryFailed = true
            stopDiscovery()
        }
    }

    /**
     * Parse a Datagram packet and process its data.
     * @param pkt the packet.
     * @return true if any printer was found in the packet.
     * @throws IOException an exception when received.
     */
    @Throws(IOException::class)
    private fun processPacket(pkt: DatagramPacket): Boolean {
        var valid = false
        if (isDiscovering) {
            val printers = parseDatagramPacket(pkt)

            if (printers != null && printers.count() != 0) {
                for (printer in printers) {
                    valid = true
                    val localDeviceInfo = getXeroxPrinterInfo(printer)
                    Log.d(TAG,"discovered in -MDNS- : "+ localDeviceInfo?.PrinterAddress)
                    addPrinterToService(localDeviceInfo)
                }
            }

        }
        return valid
    }

    @Throws(IOException::class)
    private fun createMulticastSocket(): MulticastSocket {
        val socket: MulticastSocket

        socket = MulticastSocket()
        // Without an "eth0" interface the socket keeps its default interface.
        val currentNetworkInterface = NetworkInterface.getByName("eth0")
        if (currentNetworkInterface != null)
            socket.networkInterface = currentNetworkInterface
        // mDNS expects multicast packets to carry a TTL of 255.
        socket.timeToLive  = MULTICAST_TTL
        socket.broadcast   = true
        socket.reuseAddress = true
        Log.e(TAG, "Created Multicast Socket")
        return socket
    }

    /**
     * Sends a datagram packet to the local network to find IPP/IPPS printers.
     * @param socket A multicast socket.
     * @throws IOException when an exception arises.
     */
    @Throws(IOException::class)
    private fun sendDataPacket(socket: MulticastSocket?) {
        // The IPP query is skipped when only SSL devices are wanted; the IPPS query is always
        // sent.
        if (!mFindOnlySSLDevice && socket != null){
            val datagramPacket = DatagramPacket(REQUEST_DATA_IPP, REQUEST_DATA_IPP.size, InetAddress.getByName(
                GROUP_ADDRESS), PORT)
            socket.send(datagramPacket)
        }
        if (socket != null) {
            socket.send(
                DatagramPacket(
                    REQUEST_DATA_IPPS, REQUEST_DATA_IPPS.size, InetAddress.getByName(GROUP_ADDRESS), PORT
                )
            )
        }
    }

    /**
     * Parse a Datagram packet and load the devices into an array of printers.
     * @param pkt The datagram packet we received from the local network.
     * @return An array of printers, or null when discovery has stopped.
     */
    private fun parseDatagramPacket(pkt: DatagramPacket): Array<Printer>? {
        val printer = ArrayList<Printer>()
        // A null result is treated by processPacket as no printers.
        if (!isDiscovering) {
            return null
        }

        // On a parse exception the printers added before it are still returned.
        try {
            val msg = DnsParser().parse(pkt)
            val dnsServices = DnsSdParser().parse(msg)

            for (service in dnsServices) {
                val serviceName = service.name.toString()
                val port = service.port
                val bonjourParser = BonjourParser(service)
                /* Only keep services from a supported vendor */
                if(bonjourParser.validVendor()) {
                    // This result is only logged; it does not filter printers.
                    val supportsPDL: Boolean = bonjourParser.isPDLPrinter(getSupportedPdls())
                    printer.add(getPrinter(bonjourParser, serviceName, port))
                    var logMsg = String.format("\n %s supports pdf ", serviceName )
                    val printerInfo = String.format(
                        "mDNS:: Printer IP: %s,Vendor: %s, pdlSupport: %s,Model: %s",
                        printer.last().inetAddress?.hostAddress, printer.last().vendor, supportsPDL, printer.last().model,
                        printer.last().uuid)
                    Log.i(TAG, printerInfo + logMsg)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "parseDatagramPacket: ",e)
        }
        return printer.toTypedArray()
    }

    private fun getSupportedPdls(): String {
            /* supported mime types*/
            val sslDevicePDLs =
                ("application/pdf,application/vnd.hp-PCL,"
                        + "application/postscript,"
                        + "application/vnd.hp-PCLXL")

        return sslDevicePDLs
    }

    override fun supportPdfPrinting(localDeviceInfo: XeroxLocalDeviceInfo, device: Printer) {
        addPrinterToService(localDeviceInfo)
    }

    private fun getXeroxPrinterInfo(device: Printer?): XeroxLocalDeviceInfo? {
        // A null result is ignored by addPrinterToService.
        device ?: return null
        val xeroxPrinter = XeroxLocalDeviceInfo()

        val address: InetAddress? = device.inetAddress
        xeroxPrinter.PrinterAddress = address?.hostAddress
        xeroxPrinter.DeviceName     = device.bonjourName
        xeroxPrinter.ModelNumber    = device.model
        xeroxPrinter.ServiceName    = device.serviceName
        xeroxPrinter.ippPort        = device.port
        xeroxPrinter.ResourcePath   = device.resourcePath
        xeroxPrinter.SupportedPDLs  = device.supportedPDls
        xeroxPrinter.DeviceId       = device.uuid

        return xeroxPrinter
    }

    /**
     * Adds discovered devices to the service.
     * Also notifies the service of the discovery of a device.
     *
     * @param localDeviceInfo The device we discovered.
     */
    private fun addPrinterToService(localDeviceInfo: XeroxLocalDeviceInfo?) {
        // Null info from a null device is dropped here.
        localDeviceInfo ?: return

        val service = DiscoveryService.GetServiceContext()

        (service as DiscoveryService?)?.addPrinter(localDeviceInfo)
    }

    /**
     * Arguments are passed in the order of the Printer constructor's parameters.
     */
    private fun getPrinter(bonjourParser: BonjourParser, serviceName: String, port: Int): Printer {
        val printer = Printer(
            bonjourParser.getAddress(),
            bonjourParser.getModel(),
            bonjourParser.getBonjourName(),
            bonjourParser.getHostname(),
            port,
            bonjourParser.getResourcePath(),
            serviceName,
            bonjourParser.getVendor(),
            bonjourParser.getPDL(),
            bonjourParser.getUUID())

        return printer
    }
    /*
        Callback from Jmdns after searching
     */
    override fun onPrinterResolved(printer: Printer?) {
        if (printer != null){
            val localDeviceInfo = getXeroxPrinterInfo(printer)
            Log.d(TAG,"discovered in -Jmdns- : "+ localDeviceInfo?.PrinterAddress)
        addPrinterToService(localDeviceInfo)

        }
    }

 }
