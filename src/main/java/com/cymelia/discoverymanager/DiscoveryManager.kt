/*
 * Wraps a bound DiscoveryService for printer discovery. Constructing an instance starts and binds
 * the service, and the ServiceConnection fills in the service reference once the bind completes;
 * start and stop calls are then forwarded to it. Callers register Handlers in a list kept in the
 * companion and shared by all instances, and GetCallbackHandlers returns a copy of it.
 * PrinterDiscoveryHandler turns discovery messages, keyed by the companion's codes and bundle
 * keys, into calls on a weakly held DiscoveryUpdateCallbacks on the main thread.
 */
package com.cymelia.discoverymanager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import com.cymelia.discoverymanager.datatypes.PrinterSelectionFilter
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import java.lang.ref.WeakReference
import java.security.InvalidParameterException

class DiscoveryManager {

    @Suppress("PrivatePropertyName")
    private var mModels: PrinterSelectionFilter = PrinterSelectionFilter()
    /**
     * This stays null until onServiceConnected runs, and becomes null again after
     * onServiceDisconnected. The bind is asynchronous, so it is still null right after
     * construction, and discovery calls made then are silently skipped.
     */
    private var m_Service: DiscoveryService? = null

    @Throws(InvalidParameterException::class, Exception::class)
    constructor(context: Context?) {
        if (context == null) {
            throw InvalidParameterException("parameter(s) are null")
        }

        // start the discovery service and bind to it
        if (m_CallbackHandlerList == null) m_CallbackHandlerList = ArrayList()
        val serviceIntent = Intent(context, DiscoveryService::class.java)
        // The service is started as well as bound, so it keeps running after this manager unbinds,
        // until it is stopped.
        context.startService(serviceIntent)
        // If bindService returns false, the constructor throws, even though the service has
        // already been started above.
        if (!BindService(context)) {
            throw Exception("Discovery Service is not started.")
        }
    }

    @Throws(InvalidParameterException::class, Exception::class)
    constructor(context: Context?, supportedModels: PrinterSelectionFilter) : this(context) {
        // This runs after the delegated constructor has already bound the service. That is fine
        // because mModels is only read when startAutoDiscovery(Boolean) is called.
        mModels = supportedModels
    }

    // bind discovery service
    @Throws(InvalidParameterException::class)
    fun BindService(context: Context?): Boolean {

        if (context == null) {
            throw InvalidParameterException("parameter(s) are null")
        }

        // Bind to DiscoveryService
        val serviceIntent = Intent(context, DiscoveryService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running. A true result only means the
        // bind was requested; m_Service is set later in mConnection.
        return context.bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE)
    }

    @Throws(InvalidParameterException::class)
    fun UnbindService(context: Context?) {
        if (context == null) {
            throw InvalidParameterException("parameter(s) are null")
        }

        // Android throws IllegalArgumentException when unbinding a connection that is not bound.
        // Here it is logged instead of being passed to the caller.
        try {
            if (mConnection != null) {
                context.unbindService(mConnection)
            }
        } catch (e: Exception) {
            Log.e(TAG, "UnbindService: ", e)
        }
    }

    @Throws(InvalidParameterException::class)
    fun AddCallbackHandler(callbackHandler: Handler?) {
        if (callbackHandler == null) {
            throw InvalidParameterException("parameter(s) are null")
        }

        // A handler is added only when the shared list exists and does not already contain it, so
        // registering the same Handler twice keeps one entry. Before any DiscoveryManager is
        // constructed the list is null, and the call does nothing.
        if (m_CallbackHandlerList != null && (m_CallbackHandlerList == null || !m_CallbackHandlerList!!.contains(
                callbackHandler
            ))
        ) {
            if (m_CallbackHandlerList != null) {
                m_CallbackHandlerList!!.add(callbackHandler)
            }
            // stackTrace[0] is the frame in which the Throwable was created, so this logs the line
            // of this call site.
            Log.d(
                TAG,
                "adding callback handler: on line number " + Throwable().stackTrace[0].lineNumber
            )
        }
    }

    @Throws(InvalidParameterException::class)
    fun RemoveCallbackHandler(callbackHandler: Handler?) {
        if (callbackHandler == null) {
            throw InvalidParameterException("parameter(s) are null")
        }
        if (m_CallbackHandlerList != null) {
            // Removal uses equals. A handler that is not in the list is a no-op, but the log line
            // is still written.
            m_CallbackHandlerList!!.remove(callbackHandler)
        }
        Log.d(TAG, "removed callback handler" + Throwable().stackTrace[0].lineNumber)
    }


    // start auto discovery with the configured printer filter
    fun startAutoDiscovery(findOnlySSLDevice: Boolean) {
        if (m_Service != null) {
            // This uses mModels, which is a default PrinterSelectionFilter unless the second
            // constructor supplied one.
            startAutoDiscovery(mModels, findOnlySSLDevice)
            Log.d(TAG, "started discovery: on line number " + Throwable().stackTrace[0].lineNumber)
        }
    }

    fun stopDiscovery() {
        if (m_Service != null) {
            m_Service?.stopDiscovery()
            Log.d(TAG, "stopDiscovery: on line number " + Throwable().stackTrace[0].lineNumber)
        }
    }

    fun startAutoDiscovery(models: PrinterSelectionFilter?, findOnlySSLDevice: Boolean) {
        if (m_Service != null) {
            m_Service?.startAutoDiscovery(models, findOnlySSLDevice)
        }
    }

    enum class DiscoveryMethod {
        mDNS,
        IPAddress
    }

    /**
     * Property initializers run before the constructor bodies, so mConnection already exists when
     * the constructor calls BindService.
     */
    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Any binder that is not DiscoveryService.LocalBinder would throw ClassCastException
            // here.
            val binder = service as DiscoveryService.LocalBinder
            m_Service = binder.service
        }

        override fun onServiceDisconnected(className: ComponentName) {
            m_Service = null
        }
    }

    /**
     * Because it is bound to the main looper, handleMessage and the callbacks always run on the
     * main thread, whichever thread sends the message.
     */
    class PrinterDiscoveryHandler(fragment: DiscoveryUpdateCallbacks) :
        Handler(Looper.getMainLooper()) {

        /**
         * The callback is held weakly, so this handler does not keep it alive. Once it is
         * collected, or callbackRef is set to null, incoming messages are dropped.
         */
        var callbackRef: WeakReference<DiscoveryUpdateCallbacks>? = WeakReference(fragment)

        // define how to handle the returned value which covers all kinds of messages and errors
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // get the callback from the weak reference (only notified while it is still alive)
            val callbacks = if (callbackRef != null)
                callbackRef!!.get()
            else
                null

            // proceed only if there is a valid reference to the callback fragment
            if (callbacks != null) {
                // Only 2000 and 2001 are handled. Any other code, such as PRINTER_INFO_SUCCESS
                // (2003), falls through to the "invalid message" log.
                when (msg.what) {
                    DISCOVERY_UPDATE_SUCCESS -> {
                        Log.d(
                            TAG,
                            "discovery update success : on line number ${Throwable().stackTrace[0].lineNumber}"
                        )

                        // get the message bundle contents
                        val bundle = msg.data

                        // get the list of printers from updated discovery
                        val printerList: ArrayList<XeroxLocalDeviceInfo>? =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // On API 33 and up, the typed overload is used. On both paths, a
                                // missing key gives null, which is passed on to the callback
                                // unchanged.
                                bundle.getParcelableArrayList(
                                    DISCOVERED_PRINTER_LIST,
                                    XeroxLocalDeviceInfo::class.java
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                bundle.getParcelableArrayList(DISCOVERED_PRINTER_LIST)
                            }

                        callbacks.onDiscoveredListUpdated(printerList)
                    }

                    DISCOVERY_FAILED -> {
                        Log.d(
                            TAG,
                            "Discovery failed : on line number ${Throwable().stackTrace[0].lineNumber}"
                        )
                        callbacks.onDiscoveryFailed()
                    }

                    else -> Log.i(
                        javaClass.simpleName,
                        "handleMessage: invalid message"
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "DISCOVERY_MGR"
        /**
         * Shared by every instance. The first constructor creates it, and later instances keep
         * the handlers registered earlier.
         */
        private var m_CallbackHandlerList: ArrayList<Handler>? = null
        const val XEROX_DISCOVERY_DEVICEID = "deviceid"

        // key of the discovered printer list in the message bundle
        const val DISCOVERED_PRINTER_LIST = "printer_list"

        // discovery message indices
        const val DISCOVERY_UPDATE_SUCCESS = 2000 // discovery list updated
        const val DISCOVERY_FAILED = 2001
        const val DISCOVERY_UNSUPPORTED_DEVICE = 2002
        const val PRINTER_INFO_SUCCESS = 2003 // printer capability received
        const val PRINTER_INFO_FAILED = 2004
        const val FIND_PRINTER_SUCCESS = 2005
        const val FIND_PRINTER_FAILED = 2006
        const val FIND_PRINTER_UNSUPPORTED_DEVICE = 2007
        const val FIND_PRINTER_INVALID_CERTIFICATE = 2008

        // keys to be used
        const val DISCOVERY_CALLER = "discovery_caller"

        // keys, service types and ports
        const val PRINTER_CAPABILITY = "printer_capability"
        const val IPP_SERVICE_TYPE = "_ipp._tcp.local."
        const val IPPS_SERVICE_TYPE = "_ipps._tcp.local."
        const val IPP_PORT = 631
        const val IPPS_PORT = 443
        const val IPP = "ipp"
        const val IPPS = "ipps"

        @JvmStatic
        @Synchronized
        fun GetCallbackHandlers(): Array<Handler>? {
            // This returns a copy, so callers can iterate it while handlers are added or removed.
            // It returns null if no DiscoveryManager has created the list yet. The lock is on the
            // companion object.
            return if (m_CallbackHandlerList != null && m_CallbackHandlerList != null) m_CallbackHandlerList!!.toTypedArray() else null
        }

        /**
         * This static method is implemented to ascertain whether or not the service is SSL.
         *
         * @return true if the service name contains "ipps" or the port is the IPPS port
         */
        @JvmStatic
        fun isSSL(serviceName: String?, port: Int): Boolean {
            // For example, ("_ipps._tcp.local.", 631) gives true because of the name, (null, 443)
            // gives true because of the port, and ("_ipp._tcp.local.", 631) gives false. The match
            // is case-sensitive.
            return serviceName?.contains(IPPS) == true || port == IPPS_PORT
        }
    }
}
