package com.cymelia.discoverymanager

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import com.cymelia.discoverymanager.datatypes.PrinterSelectionFilter
import com.cymelia.mDNS.MDnsDiscovery
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo

/**
 * Runs mDNS discovery for DiscoveryManager and keeps the list of printers found in the current
 * run. The list on every find, and every failure, goes to DiscoveryManager's callback handlers.
 */
class DiscoveryService : Service() {

    private val m_Binder: IBinder = LocalBinder()
    private var m_Discovery: NetworkDiscovery? = null
    // Written on the caller's thread, read by the discovery threads in addPrinter
    @Volatile
    private var m_Filter: PrinterSelectionFilter = PrinterSelectionFilter()
    // Guarded by itself: the discovery threads add to it while callers look printers up
    private val m_PrinterList = ArrayList<XeroxLocalDeviceInfo>()

    override fun onCreate() {
        Log.i(TAG, "onCreate")
        // The discovery classes reach this service through GetServiceContext
        s_ServiceContext = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder {
        Log.i(TAG, "onBind")
        return m_Binder
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        stopDiscovery()
        if (s_ServiceContext === this) {
            s_ServiceContext = null
        }
        super.onDestroy()
    }

    /**
     * Starts a new run: a run still going is stopped, and the list starts empty.
     */
    fun startAutoDiscovery(models: PrinterSelectionFilter?, findOnlySSLDevice: Boolean) {
        stopDiscovery()
        m_Filter = models ?: PrinterSelectionFilter()
        synchronized(m_PrinterList) {
            m_PrinterList.clear()
        }
        val discovery = MDnsDiscovery()
        m_Discovery = discovery
        discovery.startDiscovery(findOnlySSLDevice)
        Log.d(TAG, "startAutoDiscovery: findOnlySSLDevice = $findOnlySSLDevice")
    }

    fun stopDiscovery() {
        m_Discovery?.stopDiscovery()
    }

    /**
     * Called by the discovery threads for each printer they find. A printer the filter accepts
     * is added when its address isn't listed yet, and the whole list is reported on each find.
     */
    fun addPrinter(localDeviceInfo: XeroxLocalDeviceInfo) {
        // mDNS discovery reports only printers of the supported vendors
        if (!m_Filter.isSupportedModel(localDeviceInfo.ModelNumber ?: "", PrinterSelectionFilter.DeviceVendor.Xerox)) {
            Log.d(TAG, "addPrinter: filtered out ${localDeviceInfo.PrinterAddress}")
            return
        }
        val printers: ArrayList<XeroxLocalDeviceInfo>
        synchronized(m_PrinterList) {
            // XeroxLocalDeviceInfo is equal by address, so the first service found for an
            // address (IPP or IPPS) is the one kept
            if (!m_PrinterList.contains(localDeviceInfo)) {
                m_PrinterList.add(localDeviceInfo)
            }
            printers = ArrayList(m_PrinterList)
        }
        notifyHandlers(DiscoveryManager.DISCOVERY_UPDATE_SUCCESS, printers)
    }

    fun mDnsDiscoveryFailed() {
        notifyHandlers(DiscoveryManager.DISCOVERY_FAILED, null)
    }

    // The printer of the current run at this address, or null
    fun getDeviceInfo(printerAddress: String?): XeroxLocalDeviceInfo? {
        synchronized(m_PrinterList) {
            return m_PrinterList.firstOrNull { it.PrinterAddress == printerAddress }
        }
    }

    /**
     * Each handler gets a message of its own, with its own copy of the list.
     */
    private fun notifyHandlers(what: Int, printers: ArrayList<XeroxLocalDeviceInfo>?) {
        val handlers = DiscoveryManager.GetCallbackHandlers() ?: return
        for (handler in handlers) {
            val message = handler.obtainMessage(what)
            if (printers != null) {
                val bundle = Bundle()
                bundle.putParcelableArrayList(DiscoveryManager.DISCOVERED_PRINTER_LIST, ArrayList(printers))
                message.data = bundle
            }
            message.sendToTarget()
        }
    }

    /**
     * Works for same-process binding only: DiscoveryManager casts the IBinder and calls the
     * service directly.
     */
    inner class LocalBinder : Binder() {
        val service: DiscoveryService
            get() = this@DiscoveryService
    }

    companion object {
        private const val TAG = "DiscoveryService"
        // Read by the discovery threads
        @Volatile
        private var s_ServiceContext: DiscoveryService? = null

        /**
         * The running service, or null while none runs.
         */
        @JvmStatic
        fun GetServiceContext(): Context? {
            return s_ServiceContext
        }
    }
}
