/*
 * Gives client-side access to IPPService for printer and fax attribute queries, print jobs, job
 * info, cancellation and identify actions. The constructor binds to the service. Once
 * onServiceConnected hands over the local service, every recorded identification handler and the
 * stored print-callback context are attached to it. Each request method forwards its arguments
 * only while that service reference is set, and drops the request otherwise. The two nested
 * Handler subclasses run on the main looper and accept a reply only when the device id in its data
 * bundle was first added to their requestedDeviceId set. A success reply is turned into a local
 * device info with capabilities and status before it reaches the callback, while a failure code is
 * passed straight through, so callers must register a handler and add the request's device id
 * before the reply can arrive.
 */
package com.cymelia.ippclient

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import com.cymelia.ippclient.dataTypes.external.IPPBaseAttributes
import com.cymelia.ippclient.dataTypes.external.IPPCancelRequest
import com.cymelia.ippclient.dataTypes.external.IPPGetJobInfoSettings
import com.cymelia.ippclient.dataTypes.external.IPPPrintJobInfo
import com.cymelia.ippclient.dataTypes.external.IPPPrintSettings
import com.cymelia.ippclient.dataTypes.external.IPPPrinterInformation
import com.cymelia.ippclient.dataTypes.external.IPPStatusCodes
import com.cymelia.printercapability.supporttype.DeviceResolution
import com.cymelia.printercapability.supporttype.IPPParser
import com.cymelia.printercapability.supporttype.IPPResolution
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printercapability.supporttype.XeroxPrinterCapabilities
import com.cymelia.printercapability.supporttype.XeroxPrinterStatus
import java.io.InputStream
import java.io.StringWriter
import java.security.InvalidParameterException
import java.util.Collections
import java.util.Objects

/**
 * Binding starts in the constructor, but the connection is delivered later through mConnection.
 * Until onServiceConnected runs, m_Service is null and every forwarding method below does nothing.
 * A null context throws InvalidParameterException before any binding is attempted.
 */
class IPPClient(context: Context?) {
    /**
     * Only onServiceConnected sets this and only onServiceDisconnected clears it. Every request
     * method tests it and skips the call while it is null. Requests made in that window are not
     * queued or reported.
     */
    private var m_Service: IPPService? = null
    /**
     * The set is wrapped with synchronizedSet because the binder callback, attach and remove may
     * touch it from different threads. Single add calls are locked by the wrapper, but iteration
     * must hold synchronized(identificationHandlers) by hand, as the loops here do. Only hashCode
     * is overridden in the handler, so membership follows instance identity rather than the tag.
     */
    private val identificationHandlers: MutableSet<PrinterIdentificationHandler> = Collections.synchronizedSet(HashSet<PrinterIdentificationHandler>())
    /**
     * This set follows the same locking and identity rules as identificationHandlers, but it holds
     * fax handlers, which are replayed through AttachFaxIdentificationHandler.
     */
    private val faxIdentificationHandlers: MutableSet<FaxIdentificationHandler> = Collections.synchronizedSet(HashSet<FaxIdentificationHandler>())

    /**
     * onServiceConnected will check whether the service is an instance of our service or not
     * and create the client remote binding
     */
    private val mConnection: ServiceConnection = object : ServiceConnection {
        // m_Service is assigned before the replay loops, so the attach calls reach the new
        // service. Handlers attached before binding, or kept across a lost connection, are
        // registered again with the fresh instance here.
        override fun onServiceConnected(className: ComponentName,
                                        service: IBinder) {
            // Only a LocalBinder can hand out the service object. Any other binder is logged, and
            // m_Service is left as it was.
            if (service is IPPService.LocalBinder) {
                m_Service = service.getService()
                if (m_Service != null) {
                    // The set is locked for the whole loop because iterating a synchronizedSet
                    // while another thread adds or removes could fail or skip entries.
                    synchronized(identificationHandlers){
                        for(handler in identificationHandlers){
                            m_Service?.AttachIdentificationHandler(handler)
                        }
                    }
                    synchronized(faxIdentificationHandlers){
                        for(handler in faxIdentificationHandlers){
                            m_Service?.AttachFaxIdentificationHandler(handler)
                        }
                    }

                    // The print-callback context is attached only if AttachPrintingClient stored
                    // one before this connection.
                    if (m_PrintingCallbackClassInstance != null)
                        m_Service?.AttachPrintingClient(m_PrintingCallbackClassInstance)
                }
            } else {
                Log.d(TAG, "onServiceConnected: The service is not a IPPService.LocalBinder type.")
            }
        }

        // Clearing the reference turns the request methods into no-ops. Both handler sets are
        // kept, so they are replayed if the service connects again.
        override fun onServiceDisconnected(className: ComponentName) {
            m_Service = null
        }
    }

    /**
     * Print callbacks will be sent to this instance
     */
    private var m_PrintingCallbackClassInstance: Context? = null

    /**
     * Binds to IPPService using the given context.
     *
     * @param context
     */
    init {

        if (context == null) {
            throw InvalidParameterException("IPPClient can't bind to a null context!")
        }
        m_PrintingCallbackClassInstance = null
        // Property initializers above run before this init block, so mConnection already exists
        // when it is passed to bindService. BIND_AUTO_CREATE creates the service if it is not
        // running. The boolean result is ignored here, unlike in BindService.
        val service = Intent(context, IPPService::class.java)
        context.bindService(service, mConnection, Context.BIND_AUTO_CREATE)
    }

    fun attachIdentificationCallback(handler: PrinterIdentificationHandler) {
        // A handler is always recorded so that it is replayed on the next connect; it is attached
        // at once only while bound.
        Log.i(TAG, "AttachIdentification-Callback: ${handler.tag}" +
                "RequestDeviceId:${handler.requestedDeviceId}")
        // Adding an instance that is already in the set leaves the set unchanged.
        // AttachIdentificationHandler is still called again when bound.
        identificationHandlers.add(handler)
        if (m_Service != null)
            m_Service!!.AttachIdentificationHandler(handler)
    }

  /**
   * Finds the first handler whose tag equals the argument and removes it from the local set, and
   * from the service too when bound. HashSet order is unspecified, so if several handlers share a
   * tag, which one goes is not fixed. Only one is removed per call.
   */
  fun removeIdentificationHandler(tag:String){
      synchronized(identificationHandlers){
          for(handler in identificationHandlers){
              if(tag.equals(handler.tag)) {
                  Log.i(TAG, "removeIdentificationHandler-: ${handler.tag}" +
                          "RequestDeviceId:${handler.requestedDeviceId}")
                  // Removing inside the for loop is tolerated only because the loop breaks right
                  // after. Without the break, the next iteration step would throw
                  // ConcurrentModificationException.
                  identificationHandlers.remove(handler)
                  // When unbound, the handler is only dropped from the local set, so the next
                  // onServiceConnected will not replay it.
                  if (m_Service != null)
                      m_Service!!.removeIdentificationHandler(handler)
                  break
              }

          }
      }

    }


    /**
     * Fax attach does no logging, unlike the print version. Otherwise it adds and attaches in the
     * same order.
     */
    fun attachFaxIdentificationCallback(handler: FaxIdentificationHandler) {
        // The same rule as for print handlers applies: the handler is always recorded and is
        // attached at once only while bound.
        faxIdentificationHandlers.add(handler)
        if (m_Service != null)
            m_Service!!.AttachFaxIdentificationHandler(handler)
    }


    /**
     * This mirrors removeIdentificationHandler for the fax set. The first handler with a matching
     * tag is removed, and the break keeps the in-loop removal from breaking iteration.
     */
    fun removeFaxIdentificationHandler(tag:String){
        synchronized(faxIdentificationHandlers){
            for(handler in faxIdentificationHandlers){
                if(tag.equals(handler.tag)) {
                    faxIdentificationHandlers.remove(handler)
                    if (m_Service != null)
                        m_Service!!.removeFaxIdentificationHandler(handler)
                    break
                }

            }
        }

    }
    /**
     * The context is only stored here, not sent to a running service. If the service is already
     * bound, it reaches the service at the next onServiceConnected.
     */
    fun AttachPrintingClient(context: Context?) {
        m_PrintingCallbackClassInstance = context
    }

    /**
     * @param context (context)
     * Binds to the Service
     */

    @Throws(InvalidParameterException::class)
    fun BindService(context: Context?): Boolean {
        if (context == null) throw InvalidParameterException("parameter(s) are null")
        val service = Intent(context, IPPService::class.java)
        // The same mConnection is used as in the constructor, so a reconnection goes through the
        // same replay of handlers and print context. The result of bindService is returned to the
        // caller.
        return context.bindService(service, mConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * @param context (context)
     * Unbinds to the Service
     */

    @Throws(InvalidParameterException::class)
    fun UnbindSerivce(context: Context?) {
        if (context == null) throw InvalidParameterException("parameter(s) are null")
        // Unbinding changes neither m_Service nor either handler set.
        context.unbindService(mConnection)
    }


    /**
     * @param ipAddr                    IP address of the printer
     * @param sslUserPreferenceFlag     This flag is set based on user preference. NOTE: This flag is valid only if
     * @param isDeviceSSLCapable is true
     * @param isDeviceSSLCapable        This flag is obtained from discovery. NOTE: If this flag is true only then
     * @param sslUserPreferenceFlag can be used.
     * @param isIPPFallBackRequired
     * @param deviceId                  (String)
     * Requests the printer attributes from the service.
     */
    fun GetPrinterDeviceInformation(ipAddr: String?, sslUserPreferenceFlag: Boolean, isDeviceSSLCapable: Boolean, port: Int, isIPPFallBackRequired: Boolean, deviceId: String?) {
        // Only forwards when bound. The reply is matched in
        // PrinterIdentificationHandler.handleMessage against requestedDeviceId by the
        // REQUESTED_DEVICE_ID bundle entry. A handler that has not had that id added ignores it.
        if (m_Service != null) m_Service!!.GetPrinterDeviceInformation(ipAddr, sslUserPreferenceFlag, isDeviceSSLCapable, port, isIPPFallBackRequired, deviceId)
    }

    fun GetFaxDeviceInformation(ipAddr: String?, sslUserPreferenceFlag: Boolean, isDeviceSSLCapable: Boolean, port: Int, isIPPFallBackRequired: Boolean, deviceId: String?) {
        // The fax variant takes the same arguments. Its replies are matched by
        // FaxIdentificationHandler against its own requestedDeviceId set.
        if (m_Service != null) m_Service!!.GetFaxDeviceInformation(ipAddr, sslUserPreferenceFlag, isDeviceSSLCapable, port, isIPPFallBackRequired, deviceId)
    }

    /**
     * @param printerInfo
     * @param docToPrint
     * @param sslUserPreferenceFlag     This flag is set based on user preference. NOTE: This flag is valid only if
     * @param isDeviceSSLCapable is true
     * @param isDeviceSSLCapable        This flag is obtained from discovery. NOTE: If this flag is true only then
     * @param sslUserPreferenceFlag can be used.
     * @param xcptWriter
     */
    fun SendPrintJob(printerInfo: XeroxLocalDeviceInfo?, settings: IPPPrintSettings?, docToPrint: InputStream?, xcptWriter: StringWriter?, sslUserPreferenceFlag: Boolean, isDeviceSSLCapable: Boolean, context: Activity?) {
        //The print job is only passed on when the service is bound.
        Log.i(TAG, "${Throwable().stackTrace[0].lineNumber}Send print job inside IPP client. " +
                "service status is ${if (m_Service == null) "Not created" else "Not null. Running."}")
        // When unbound, the job, settings and stream are neither forwarded nor closed here. No
        // exception or callback reports the skip.
        if (m_Service != null)
            m_Service!!.SendPrintJob(printerInfo, settings, docToPrint, xcptWriter, sslUserPreferenceFlag, isDeviceSSLCapable, context)
    }

    fun GetPrintJobInfo(ipAddr: String?, jobInfo: IPPGetJobInfoSettings?, sslUserPreferenceFlag: Boolean, isDeviceSSLCapable: Boolean) {
        // This is a no-op while m_Service is null.
        if (m_Service != null) m_Service!!.GetPrintJobInfo(ipAddr, jobInfo, sslUserPreferenceFlag, isDeviceSSLCapable)
    }

    fun CancelPrintJob(ipAddr: String?, info: XeroxLocalDeviceInfo?, cancelReq: IPPCancelRequest?, sslUserPreferenceFlag: Boolean, isDeviceSSLCapable: Boolean) {
        // This is a no-op while m_Service is null. ipAddr and info are passed through unchanged.
        if (m_Service != null) m_Service!!.CancelPrintJob(ipAddr, info, cancelReq, sslUserPreferenceFlag, isDeviceSSLCapable)
    }

    fun identifyPrinter(ipAddress: String?, identifyAction: List<String>?, sslUserPreferenceFlag: Boolean, isDeviceSSLCapable: Boolean, port: Int) {
        // This is a no-op while m_Service is null. identifyAction may be null and is passed
        // through as is.
        if (m_Service != null) m_Service!!.identifyPrinter(ipAddress, identifyAction, sslUserPreferenceFlag, isDeviceSSLCapable, port)
    }


    interface IPPClientCallbacks {
        fun ExceptionCallback(errorMessage: String?)
        fun PrintJobInfoCallback(jobInfo: IPPPrintJobInfo?, requestID: Int)
        fun CancelPrintJobCallback(requestId: Int, jobId: Int)
        fun CancelScanJobCallback(requestId: Int, jobId: Int)
    }

    /**
     * In the shown handler, the complete callback always receives IPP_REQUEST_SUCCESS as its
     * status, even after a success on retry. The handler's own tag comes in removeHandlerTag,
     * which can be given to removeIdentificationHandler.
     */
    interface IPPGetDeviceAttributesCallback {
        fun onGetDeviceAttributesComplete(deviceInfo: XeroxLocalDeviceInfo?, statusCode: Int, deviceId: String?, removeHandlerTag: String?)
        fun onGetDeviceAttributesFailure(ipAddress: String?, statusCode: Int, deviceId: String?, removeHandlerTag: String?)
    }

    /**
     * The fax handler fills these the same way: success always carries IPP_REQUEST_SUCCESS, and
     * failures carry the received code. Here removeHandlerTag is non-null on the failure path.
     */
    interface IPPGetFaxDeviceAttributesCallback {
        fun onGetFaxDeviceAttributesComplete(deviceInfo: XeroxLocalDeviceInfo?, statusCode: Int, deviceId: String?, removeHandlerTag: String?)
        fun onGetFaxDeviceAttributesFailure(ipAddress: String?, statusCode: Int, deviceId: String?, removeHandlerTag: String)
    }

    /**
     * This class receives messages from the service containing ipp results(include error, succes or cancellation message)
     */
    class PrinterIdentificationHandler(
        var callbackRef: IPPGetDeviceAttributesCallback?,
        val tag: String) : Handler(Looper.getMainLooper()) {

        /**
         * This variable is used to uniquely identify the request for an IP.
         */
        @JvmField
        var requestedDeviceId: HashSet<String>

        /**
         * The set starts empty, so a new handler ignores every message until addRequestDeviceId is
         * called. It is a plain HashSet: handleMessage reads and changes it on the main thread,
         * and nothing here locks it.
         */
        init {
            requestedDeviceId = HashSet()
        }

        /**
         * Ids are kept in a set, so duplicates collapse. For example, two outstanding requests
         * both using "D1" store one entry, the first matching reply removes it, and the second
         * reply is then ignored.
         */
        fun addRequestDeviceId(id: String) {
            if (requestedDeviceId != null) requestedDeviceId!!.add(id)
            Log.i(TAG, "addRequestDeviceId: $id")
        }

        /**
         * Removing an id that is not present, or a null id, leaves the set unchanged.
         */
        fun removeRequestDeviceId(id: String?) {
            Log.i(TAG, "remove MethodCalled: $id")
            if (requestedDeviceId != null) {
                if (requestedDeviceId != null) requestedDeviceId!!.remove(id)
                Log.i(TAG, "removeRequestDeviceId: $id")
            }
        }

        /**
         * Method used to generate unique hash code based on the hash code of the Tag value.
         *
         * @return
         */
        override fun hashCode(): Int {
            // The hash comes from the tag alone, so handlers with equal tags share a bucket. They
            // stay separate entries because equals is inherited from Handler.
            return Objects.hashCode(tag)
        }

        /**
         * This method is used to listen to the hander service and obtain the result of the client request
         *
         * @param msg
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            Log.i(TAG, "IPP result received in handler: ")
            // The property is copied to a local val so that it can be smart-cast to non-null. The
            // same callback object is then used for the whole message, even if callbackRef is
            // reassigned meanwhile.
            val callbackRef = this.callbackRef
            if (callbackRef != null) {
                if (callbackRef != null) {
                    val data: Bundle = msg.getData()
                    // A missing bundle key yields null. The set holds only non-null strings, so a
                    // reply without a device-id entry never matches and is dropped.
                    val key_devIPAddr: String? = data.getString(KEY_IP)
                    val key_deviceId: String? = data.getString(KEY_DEVICE_ID)
                    if (requestedDeviceId != null && requestedDeviceId!!.contains(key_deviceId)) {
                        Log.i(TAG, "Item available in list. Deviceid: " + key_deviceId
                                + " Handler:" + tag + "IP:" + key_devIPAddr)

                        // The id is removed before the status is examined. A reply whose code
                        // matches no branch, or a success with a null msg.obj, still consumes the
                        // id and produces no callback.
                        removeRequestDeviceId(key_deviceId)
                        val iRc: Int = msg.what
                        Log.i(TAG, "IPP failure result send to handler. Status code: " + iRc + " deviceId: " + key_deviceId +
                                " ipAddress: " + key_devIPAddr)
                        // 1000 and 1010 carry the attributes, 1001, 1002, 1005 and 1006 are failures
                        when (iRc) {
                            // Both success codes need a payload in msg.obj, which is cast to
                            // IPPBaseAttributes and handed to parseIppInfo along with the received
                            // code.
                            IPPStatusCodes.IPP_REQUEST_SUCCESS, IPPStatusCodes.IPP_REQUEST_SUCCESS_ON_RETRY -> if (msg.obj != null) {
                                Log.i(TAG, "IPP success and result is passed to handler. Status code: " + iRc + "deviceId" + key_deviceId)
                                val ippCaps: IPPBaseAttributes = msg.obj as IPPBaseAttributes
                                parseIppInfo(ippCaps, iRc, callbackRef, key_deviceId)
                            }
                            // For these four failure codes, the raw code, the bundle's IP address
                            // and this handler's tag go to the failure callback unchanged.
                            IPPStatusCodes.IPP_REQUEST_FAILED, IPPStatusCodes.IPP_REQUEST_ERROR_SERVER_BUSY, IPPStatusCodes.IPP_REQUEST_INVALID_CERTIFICATE, IPPStatusCodes.IPP_REQUEST_INVALID_OPERATION -> {
                                Log.i(TAG, "IPP failure resule code: " + iRc + "deviceId: " + key_deviceId)
                                callbackRef.onGetDeviceAttributesFailure(key_devIPAddr, iRc, key_deviceId, tag)
                            }
                            else -> Log.i(TAG, "Not matching with any ipp status code")
                        }
                    } else {
                        Log.i(TAG, "Item not in hashmap. no response to caller. Device id: " + key_deviceId)
                    }
                }
            }
        }

        /**
         * This method is used to parse the information obtained from the IPP request and later send the information
         * back to the calling application.
         *
         * @param ippCaps         A base class encapsulating the required attributes information.
         * @param iRc             A return code representing the result of the ipp request.
         * @param clientCallbacks A call back reference of the client.
         */
        fun parseIppInfo(ippCaps: IPPBaseAttributes,
                         iRc: Int,
                         clientCallbacks: IPPGetDeviceAttributesCallback,
                         deviceId: String?) {
            //Because we come here this is an IPPDeviceAttributes structure
            val parser = IPPParser()
            // The cast sits outside both try blocks, so a payload of another IPPBaseAttributes
            // subtype throws ClassCastException up through handleMessage.
            val printerInfo: IPPPrinterInformation = ippCaps as IPPPrinterInformation
            val xeroxDeviceInfo = XeroxLocalDeviceInfo()
            val port: Int
            // 631 is the IPP port, 443 the IPPS port
            port = when (iRc) {
                // A success on retry records the plain IPP port, and a first-attempt success
                // records the IPPS port. Any other code reports IPP_REQUEST_FAILED with the host
                // address and stops before anything is built. From handleMessage only the two
                // success codes arrive.
                IPPStatusCodes.IPP_REQUEST_SUCCESS_ON_RETRY -> IPPService.IPP_PORT
                IPPStatusCodes.IPP_REQUEST_SUCCESS -> IPPService.IPPS_PORT
                else -> {
                    clientCallbacks.onGetDeviceAttributesFailure(printerInfo.HostAddr, IPPStatusCodes.IPP_REQUEST_FAILED, deviceId, tag)
                    return
                }
            }

            val capabilities = XeroxPrinterCapabilities()
            // An exception in this block stops the filling part-way and is only logged. The second
            // block still attaches the partly filled capabilities and calls
            // onGetDeviceAttributesComplete.
            try {

                //assign missing parameters parsed from *IPPPrinterAttrbutes*
                if (xeroxDeviceInfo.DeviceName == null) xeroxDeviceInfo.DeviceName = printerInfo.DeviceName
                xeroxDeviceInfo.PrinterAddress = printerInfo.HostAddr
                // getModelNo takes the third ';'-separated field whole. For example,
                // "MFG:X;CMD:Y;MDL:Z;" gives "MDL:Z", while "A;B" gives null.
                xeroxDeviceInfo.ModelNumber = getModelNo(printerInfo.DeviceId)

                xeroxDeviceInfo.DeviceIdInfo = printerInfo.DeviceId
                xeroxDeviceInfo.DeviceInfo = printerInfo.DeviceInfo
                xeroxDeviceInfo.DeviceLocation = printerInfo.DeviceLocation
                xeroxDeviceInfo.DeviceMakeAndModel = printerInfo.DeviceMakeAndModel
                xeroxDeviceInfo.DevicePrinterDNSSDName = printerInfo.DevicePrinterDnsSdName
                // DeviceId receives the UUID, while the raw device-id string goes to DeviceIdInfo
                // above.
                xeroxDeviceInfo.DeviceId = printerInfo.DeviceUUID
                xeroxDeviceInfo.DevicePrinterMoreInfoManufacturer = printerInfo.DevicePrinterMoreInfoManufacturer
                xeroxDeviceInfo.DeviceGeoLocation = printerInfo.DeviceGeoLocation
                xeroxDeviceInfo.ippPort = port
                xeroxDeviceInfo.DeviceIcons = printerInfo.DeviceIcons

                capabilities.DeviceOrientationDefault = printerInfo.DeviceOrientationRequestedDefault

                // Each attribute list is converted by IPPParser and then copied into a mutable
                // list for the capabilities object.
                capabilities.DeviceOrientationSupported = parser.GetListOfStrings(printerInfo.DeviceOrientationRequestedSupported).toMutableList()
                capabilities.DevicePrintColorModeDefault = printerInfo.DevicePrintColorModeDefault
                capabilities.DevicePrintColorModeSupported = parser.GetListOfStrings(printerInfo.DevicePrintColorModeSupported).toMutableList()

                if (printerInfo.DevicePrinterResolutionDefault != null) {
                    val res: IPPResolution? = printerInfo.DevicePrinterResolutionDefault
                    // The default resolution is built from the x and y values of the same
                    // IPPResolution. When the attribute is absent, the capabilities default is not
                    // touched.
                    capabilities.DeviceResolutionDefault = if (res != null) printerInfo.DevicePrinterResolutionDefault?.let { DeviceResolution(res.xRes, it.yRes) } else null
                }
                if (printerInfo.DevicePrinterResolutionSupported != null)
                    // The supported resolution list is assigned only when the attribute exists.
                    // Otherwise the capabilities object keeps its own initial value.
                    capabilities.DeviceResolutionSupported = parser.GetListOfResolution(printerInfo.DevicePrinterResolutionSupported).toMutableList()
                capabilities.DevicePrintQualityDefault = printerInfo.DevicePrintQualityDefault
                capabilities.DevicePrintQualitySupported = parser.GetListOfInts(printerInfo.DevicePrintQualitySupported)
                capabilities.DeviceSidesDefault = printerInfo.DeviceSidesDefault
                capabilities.DeviceSidesSupported = parser.GetListOfStrings(printerInfo.DeviceSidesSupported).toMutableList()
                capabilities.DeviceSheetCollateDefault = printerInfo.DeviceSheetCollationDefault
                capabilities.DeviceSheetCoolateSupported = parser.GetListOfStrings(printerInfo.DeviceSheetCollationSupported).toMutableList()
                capabilities.DeviceMediaReady = parser.GetMediaColReady(printerInfo.DeviceMediaColReady).toMutableList()
                capabilities.DeviceMediaDefault = parser.GetDeviceMedia(printerInfo.DeviceMediaColDefault)

                capabilities.DeviceMediaTypeSupported = parser.GetListOfStrings(printerInfo.DeviceMediaTypeSupported).toMutableList()
                capabilities.DeviceMediaSourceSupported = parser.GetListOfStrings(printerInfo.DeviceMediaSourceSupported).toMutableList()

                capabilities.DeviceMediaColorSupported = parser.GetListOfStrings(printerInfo.DeviceMediaColorSupported).toMutableList()
                capabilities.DeviceMediaSizeSupported = parser.GetListOfDeviceMediaSize(printerInfo.DeviceMediaSizeSupported).toMutableList()

                capabilities.DeviceMediaSupported = parser.GetListOfStrings(printerInfo.DeviceMediaSupported).toMutableList()
                capabilities.PageRangesSupported = printerInfo.PageRangesSupported
                capabilities.DeviceFinishingsSupported = parser.GetListOfInts(printerInfo.DeviceFinishingsSupported).toMutableList()
                capabilities.DeviceFinishingsDefault = printerInfo.DeviceFinishingsDefault
                capabilities.DeviceOutputDocumentFormatSupported = parser.GetListOfStrings(printerInfo.DeviceOutputDocumentFormatSupported).toMutableList()

                // The PDL list is derived from the same output-format attribute as the line above.
                // It is stored on the device info, not on the capabilities.
                xeroxDeviceInfo.SupportedPDLs = parser.getPDLs(printerInfo.DeviceOutputDocumentFormatSupported)
                capabilities.DeviceIdentifyActionsSupported = parser.GetListOfStrings(printerInfo.mDeviceIdentifyActionsSupported).toMutableList()
                // check if Media size is empty or null.
                if (null == capabilities.DeviceMediaSizeSupported || capabilities.DeviceMediaSizeSupported.size == 0) {
                    // When the media-size attribute produced no entries, the sizes are rebuilt
                    // from the plain media-supported names.
                    capabilities.DeviceMediaSizeSupported = parser.GetListOfDeviceMediaSizeFromMediaSupported(printerInfo.DeviceMediaSupported).toMutableList()
                }
            } catch (e: Exception) {
                // The exception is logged under a separate tag and then swallowed, so the status
                // block still runs.
                Log.d("DiscoveryService", "Exception-" + e.getLocalizedMessage())
            }
            try {
                val mStatus = XeroxPrinterStatus()
                // Each status field is copied only when DeviceStatus exists. For example, with no
                // DeviceStatus the state is 0, accepting is null, queued count is 0, message is
                // null and reasons is an empty list.
                mStatus.DeviceState = if (printerInfo.DeviceStatus != null) printerInfo.DeviceStatus!!.DeviceState else 0
                mStatus.DeviceIsAcceptingJobs = if (printerInfo.DeviceStatus != null) printerInfo.DeviceStatus!!.DeviceIsAcceptingJobs else null
                mStatus.DeviceQueuedJobCount = if (printerInfo.DeviceStatus != null) printerInfo.DeviceStatus!!.DeviceQueuedJobCount else 0
                mStatus.DeviceStateMessage = if (printerInfo.DeviceStatus != null) printerInfo.DeviceStatus!!.DeviceStateMessage else null
                mStatus.DeviceStateReasons = if (printerInfo.DeviceStatus != null && printerInfo.DeviceStatus!!.DeviceStateReasons != null) printerInfo.DeviceStatus!!.DeviceStateReasons!! else ArrayList()
                xeroxDeviceInfo.DeviceStatus = mStatus

                xeroxDeviceInfo.DeviceCapabilities = capabilities
                // devCapsObtained is set to true even if the capabilities block stopped early on
                // an exception.
                xeroxDeviceInfo.DeviceCapabilities?.devCapsObtained = true

                val capBundle = Bundle()
                capBundle.putParcelable("Capability", xeroxDeviceInfo)

                Log.i(TAG, "IPP result sent to client on complete")
                // The status passed here is IPP_REQUEST_SUCCESS even when iRc was the retry code.
                // The retry case shows only through ippPort.
                clientCallbacks.onGetDeviceAttributesComplete(xeroxDeviceInfo, IPPStatusCodes.IPP_REQUEST_SUCCESS, deviceId, tag)

            } catch (e: Exception) {
                // Exceptions here are logged and swallowed, including any thrown by the client's
                // complete callback, so no failure callback follows them.
                Log.i(TAG,"IPP result parsing error")
                Log.e(TAG, "parseIppInfo: ", e)
            }
        }

        /**
         * Getter method to obtain the model number.
         *
         * @param deviceId
         * @return
         */
        private fun getModelNo(deviceId: String?): String? {
            var modelNo: String? = null
            if (deviceId != null) {
                // The regex split keeps empty fields inside the string, and dropLastWhile removes
                // only trailing empties. For example, "A;;C;" becomes ["A", "", "C"], so the
                // method returns "C".
                val firstElements: List<String> = deviceId.split(";".toRegex()).toTypedArray().dropLastWhile { it.isEmpty() }
                val withoutBlanks: Array<String> = firstElements.toTypedArray()

                // the model number is the third element of the device ID
                if (withoutBlanks.size > 2) modelNo = withoutBlanks[2]
            }
            return modelNo
        }

        /**
         * These are the bundle keys that handleMessage reads, so whatever builds the reply Message
         * must put the address and device id under these exact strings.
         */
        companion object {
            // store IP address
            const val KEY_IP = "REQUESTED_DEVICE_ADDR"
            // store device ID
            const val KEY_DEVICE_ID = "REQUESTED_DEVICE_ID"
        }

    }

    /**
     * This class receives messages from the service containing ipp results(include error, succes or cancellation message)
     */
    class FaxIdentificationHandler(
            var callbackRef: IPPGetFaxDeviceAttributesCallback?, val tag: String) : Handler(Looper.getMainLooper()) {


        /**
         * This variable is used to uniquely identify the request for an IP.
         */
        @JvmField
        var requestedDeviceId: HashSet<String?>

        /**
         * This set starts empty, like the print handler's set, but it is typed to hold null. A
         * reply with no device-id entry therefore matches if null was added.
         */
        init {
            requestedDeviceId = HashSet()
        }

        /**
         * Null ids are accepted. Duplicates collapse, so one matching reply clears an id that
         * several requests shared.
         */
        fun addRequestDeviceId(id: String?) {
            requestedDeviceId.add(id)
        }

        /**
         * Removing an absent id leaves the set unchanged.
         */
        fun removeRequestDeviceId(id: String?) {
            requestedDeviceId.remove(id)
        }

        /**
         * Method used to generate unique hash code based on the hash code of the Tag value.
         *
         * @return
         */
        override fun hashCode(): Int {
            // The hash is taken from the tag alone, as in the print handler. Equality still
            // follows instance identity.
            return Objects.hashCode(tag)
        }

        /**
         * This method is used to listen to the hander service and obtain the result of the client request
         *
         * @param msg
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The property is copied to a local val for the smart cast, so one callback object
            // serves the whole message.
            val callbackRef = this.callbackRef
            if (callbackRef != null) {
                if (callbackRef != null) {
                    val data: Bundle = msg.getData()
                    val key_devIPAddr: String? = data.getString(KEY_IP)
                    val key_deviceId: String? = data.getString(KEY_DEVICEID)
                    // Unlike the print handler, unmatched replies are dropped without logging.
                    if (requestedDeviceId.contains(key_deviceId)) {
                        // The id is consumed before dispatch. There is no else branch, so an
                        // unknown code uses up the id silently.
                        removeRequestDeviceId(key_deviceId)
                        val iRc: Int = msg.what
                        // 1000 and 1010 carry the attributes, 1001, 1002, 1005 and 1006 are failures
                        when (iRc) {
                            // Both success codes need a non-null msg.obj. The payload is cast and
                            // passed with the received code to parseIppFaxInfo.
                            IPPStatusCodes.IPP_REQUEST_SUCCESS, IPPStatusCodes.IPP_REQUEST_SUCCESS_ON_RETRY -> if (msg.obj != null) {
                                Log.i(TAG, "IPP Fax result success send to handler")
                                val ippCaps: IPPBaseAttributes = msg.obj as IPPBaseAttributes
                                parseIppFaxInfo(ippCaps, iRc, callbackRef, key_deviceId)
                            }
                            // For these four failure codes, the raw code, the bundle's IP address
                            // and this handler's tag reach the fax failure callback.
                            IPPStatusCodes.IPP_REQUEST_FAILED, IPPStatusCodes.IPP_REQUEST_ERROR_SERVER_BUSY, IPPStatusCodes.IPP_REQUEST_INVALID_CERTIFICATE, IPPStatusCodes.IPP_REQUEST_INVALID_OPERATION -> {
                                Log.i(TAG, "IPP Fax result failed send to handler")
                                callbackRef.onGetFaxDeviceAttributesFailure(key_devIPAddr, iRc, key_deviceId, tag)
                            }
                        }
                    }
                }
            }
        }

        /**
         * This method is used to parse the information obtained from the IPP request and later send the information
         * back to the calling application.
         *
         * @param ippCaps         A base class encapsulating the required attributes information.
         * @param iRc             A return code representing the result of the ipp request.
         * @param clientCallbacks A call back reference of the client.
         */
        fun parseIppFaxInfo(ippCaps: IPPBaseAttributes,
                            iRc: Int,
                            clientCallbacks: IPPGetFaxDeviceAttributesCallback,
                            deviceId: String?) {
            // In this case we come here this is an IPPDeviceAttributes structure
            val parser = IPPParser()
            // This cast is outside both try blocks, so a payload of another subtype propagates as
            // ClassCastException out of handleMessage.
            val printerInfo: IPPPrinterInformation = ippCaps as IPPPrinterInformation
            val xeroxDeviceInfo = XeroxLocalDeviceInfo()
            val port: Int
            // 631 is the IPP port, 443 the IPPS port
            port = when (iRc) {
                // The port is chosen as in parseIppInfo. Any code other than the two successes
                // reports IPP_REQUEST_FAILED and returns before building anything.
                IPPStatusCodes.IPP_REQUEST_SUCCESS_ON_RETRY -> IPPService.IPP_PORT
                IPPStatusCodes.IPP_REQUEST_SUCCESS -> IPPService.IPPS_PORT
                else -> {
                    clientCallbacks.onGetFaxDeviceAttributesFailure(printerInfo.HostAddr,
                            IPPStatusCodes.IPP_REQUEST_FAILED, deviceId, tag)
                    return
                }
            }

            val capabilities = XeroxPrinterCapabilities()
            // A failure anywhere in this block is only logged, and the partly filled capabilities
            // are still delivered by the next block.
            try { //
                // assign missing parameters parsed from *IPPPrinterAttrbutes*
                //
                if (xeroxDeviceInfo.DeviceName == null) xeroxDeviceInfo.DeviceName = printerInfo.DeviceName
                xeroxDeviceInfo.PrinterAddress = printerInfo.HostAddr
                // This gives the same third-field result as in the print handler. For example,
                // "A;B;C" gives "C", and a null device id gives null.
                xeroxDeviceInfo.ModelNumber = getModelNo(printerInfo.DeviceId)
                xeroxDeviceInfo.DeviceIdInfo = printerInfo.DeviceId
                xeroxDeviceInfo.DeviceInfo = printerInfo.DeviceInfo
                xeroxDeviceInfo.DeviceLocation = printerInfo.DeviceLocation
                xeroxDeviceInfo.DeviceMakeAndModel = printerInfo.DeviceMakeAndModel
                xeroxDeviceInfo.DevicePrinterDNSSDName = printerInfo.DevicePrinterDnsSdName
                // The UUID becomes DeviceId, and the raw device-id string is kept in DeviceIdInfo.
                xeroxDeviceInfo.DeviceId = printerInfo.DeviceUUID
                xeroxDeviceInfo.DevicePrinterMoreInfoManufacturer = printerInfo.DevicePrinterMoreInfoManufacturer
                xeroxDeviceInfo.DeviceGeoLocation = printerInfo.DeviceGeoLocation
                xeroxDeviceInfo.ippPort = port
                xeroxDeviceInfo.DeviceIcons = printerInfo.DeviceIcons

                capabilities.DeviceOrientationDefault = printerInfo.DeviceOrientationRequestedDefault
                capabilities.DeviceOrientationSupported = parser.GetListOfStrings(printerInfo.DeviceOrientationRequestedSupported).toMutableList()

                capabilities.DevicePrintColorModeDefault = printerInfo.DevicePrintColorModeDefault
                capabilities.DevicePrintColorModeSupported = parser.GetListOfStrings(printerInfo.DevicePrintColorModeSupported).toMutableList()

                if (printerInfo.DevicePrinterResolutionDefault != null) {
                    val res: IPPResolution? = printerInfo.DevicePrinterResolutionDefault
                    // The resolution default is built only from a present attribute, using that
                    // attribute's x and y.
                    capabilities.DeviceResolutionDefault = if (res != null) printerInfo.DevicePrinterResolutionDefault?.let { DeviceResolution(res.xRes, it.yRes) } else null
                }
                if (printerInfo.DevicePrinterResolutionSupported != null) {
                    capabilities.DeviceResolutionSupported = parser.GetListOfResolution(printerInfo.DevicePrinterResolutionSupported).toMutableList()
                }
                capabilities.DevicePrintQualityDefault = printerInfo.DevicePrintQualityDefault
                capabilities.DevicePrintQualitySupported = parser.GetListOfInts(printerInfo.DevicePrintQualitySupported)
                capabilities.DeviceSidesDefault = printerInfo.DeviceSidesDefault
                capabilities.DeviceSidesSupported = parser.GetListOfStrings(printerInfo.DeviceSidesSupported).toMutableList()
                capabilities.DeviceSheetCollateDefault = printerInfo.DeviceSheetCollationDefault
                capabilities.DeviceSheetCoolateSupported = parser.GetListOfStrings(printerInfo.DeviceSheetCollationSupported).toMutableList()
                capabilities.DeviceMediaReady = parser.GetMediaColReady(printerInfo.DeviceMediaColReady).toMutableList()
                capabilities.DeviceMediaDefault = parser.GetDeviceMedia(printerInfo.DeviceMediaColDefault)
                capabilities.DeviceMediaTypeSupported = parser.GetListOfStrings(printerInfo.DeviceMediaTypeSupported).toMutableList()

                capabilities.DeviceMediaSourceSupported = parser.GetListOfStrings(printerInfo.DeviceMediaSourceSupported).toMutableList()
                capabilities.DeviceMediaColorSupported = parser.GetListOfStrings(printerInfo.DeviceMediaColorSupported).toMutableList()
                capabilities.DeviceMediaSizeSupported = parser.GetListOfDeviceMediaSize(printerInfo.DeviceMediaSizeSupported).toMutableList()
                capabilities.DeviceMediaSupported = parser.GetListOfStrings(printerInfo.DeviceMediaSupported).toMutableList()
                capabilities.PageRangesSupported = printerInfo.PageRangesSupported

                capabilities.DeviceFinishingsSupported = parser.GetListOfInts(printerInfo.DeviceFinishingsSupported).toMutableList()
                capabilities.DeviceFinishingsDefault = printerInfo.DeviceFinishingsDefault
                capabilities.DeviceOutputDocumentFormatSupported = parser.GetListOfStrings(printerInfo.DeviceOutputDocumentFormatSupported).toMutableList()
                // SupportedPDLs is derived from the same output-format attribute as the
                // capabilities list above.
                xeroxDeviceInfo.SupportedPDLs = parser.getPDLs(printerInfo.DeviceOutputDocumentFormatSupported)
                capabilities.DeviceIdentifyActionsSupported = parser.GetListOfStrings(printerInfo.mDeviceIdentifyActionsSupported).toMutableList()
                // check if Media size is empty or null.
                if (null == capabilities.DeviceMediaSizeSupported || capabilities.DeviceMediaSizeSupported.size == 0) // recreate media size from Media Supported
                    // This runs only when the size attribute produced nothing.
                    capabilities.DeviceMediaSizeSupported = parser.GetListOfDeviceMediaSizeFromMediaSupported(printerInfo.DeviceMediaSupported).toMutableList()
            } catch (e: Exception) {
                val message: String? = e.getLocalizedMessage()
                // Only a non-null message is logged. An exception without a message leaves no log
                // entry here.
                message?.let { Log.d("DiscoveryService", it) }
            }
            try {
                val mStatus = XeroxPrinterStatus()
                // With no DeviceStatus, the defaults are state 0, accepting null, queued 0,
                // message null and empty reasons.
                mStatus.DeviceState = if (printerInfo.DeviceStatus != null) printerInfo.DeviceStatus!!.DeviceState else 0
                mStatus.DeviceIsAcceptingJobs = if (printerInfo.DeviceStatus != null) printerInfo.DeviceStatus!!.DeviceIsAcceptingJobs else null
                mStatus.DeviceQueuedJobCount = if (printerInfo.DeviceStatus != null) printerInfo.DeviceStatus!!.DeviceQueuedJobCount else 0
                mStatus.DeviceStateMessage = if (printerInfo.DeviceStatus != null) printerInfo.DeviceStatus!!.DeviceStateMessage else null
                mStatus.DeviceStateReasons = if (printerInfo.DeviceStatus != null && printerInfo.DeviceStatus!!.DeviceStateReasons != null) printerInfo.DeviceStatus!!.DeviceStateReasons!! else ArrayList()
                xeroxDeviceInfo.DeviceStatus = mStatus

                xeroxDeviceInfo.DeviceCapabilities = capabilities
                // The capabilities are marked obtained regardless of whether the first block
                // finished.
                xeroxDeviceInfo.DeviceCapabilities?.devCapsObtained = true
                val capBundle = Bundle()
                capBundle.putParcelable("Capability", xeroxDeviceInfo)

                Log.i(TAG, "IPP Fax result sent to client on complete")
                // The status passed is IPP_REQUEST_SUCCESS for both success codes. ippPort is what
                // tells the two apart.
                clientCallbacks.onGetFaxDeviceAttributesComplete(xeroxDeviceInfo, IPPStatusCodes.IPP_REQUEST_SUCCESS, deviceId, tag)
            } catch (e: Exception) {
                // Errors here, including any thrown by the fax complete callback, are logged and
                // not reported to the client.
                Log.i(TAG,"IPP Fax parsing error")
                Log.e(TAG, "parseIppInfo: ", e)
            }
        }

        /**
         * Getter method to obtain the model number.
         *
         * @param deviceId
         * @return
         */
        private fun getModelNo(deviceId: String?): String? {
            var modelNo: String? = null
            if (deviceId != null) {
                // Only trailing empty fields are dropped. For example, "A;B;C;;" becomes ["A",
                // "B", "C"] and yields "C", while a string with fewer than three fields yields
                // null.
                val firstElements: List<String> = deviceId.split(";".toRegex()).toTypedArray().dropLastWhile { it.isEmpty() }
                val withoutBlanks: Array<String> = firstElements.toTypedArray()
                // the model number is the third element of the device ID
                if (withoutBlanks.size > 2) modelNo = withoutBlanks[2]
            }
            return modelNo
        }

        /**
         * KEY_DEVICEID holds the same string as the print handler's KEY_DEVICE_ID, so one bundle
         * layout serves both handler types.
         */
        companion object {
            // store IP address
            const val KEY_IP = "REQUESTED_DEVICE_ADDR"
            // store device ID
            const val KEY_DEVICEID = "REQUESTED_DEVICE_ID"
        }

    }

    companion object {
        /**
         * The nested handler classes log under this tag too, since they can read the outer
         * companion's private constant.
         */
        private const val TAG = "IPP_CLIENT_CLASS"
    }
}
