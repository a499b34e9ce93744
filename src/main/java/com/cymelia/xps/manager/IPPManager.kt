package com.cymelia.xps.manager

import android.content.Context
import com.cymelia.ippclient.IPPClient
import com.cymelia.ippclient.IPPClient.IPPGetDeviceAttributesCallback
import com.cymelia.ippclient.IPPClient.PrinterIdentificationHandler

class IPPManager {
    private val PORT_IPP = 631
    private val PORT_IPPS = 443
    private var ippClient: IPPClient? = null

    // ippClientCallbacks: receives the results of the attribute request
    // handlerTag: identifies the caller of the IPPClient
    // deviceId: optional; when given it is registered on the handler as the requested device
    fun getPrinterAttributes(
        ipAddress: String,
        isDeviceSSLCapable: Boolean,
        ippClientCallbacks: IPPGetDeviceAttributesCallback,
        handlerTag: String,
        deviceId: String?,
        context: Context
    ) {
        // SSL-capable devices are queried on 443 and all others on the standard IPP port 631.
        getPrinterAttributes(
            ipAddress,
            isDeviceSSLCapable,
            if (isDeviceSSLCapable) PORT_IPPS else PORT_IPP,
            ippClientCallbacks,
            handlerTag,
            deviceId,
            context
        )
    }

    /* @param:
     *  ipAddress: The IP address of the target printer
     *  isDeviceSSLCapable: true if the device is SSL capable; otherwise false
     *  port: The port to use for sending the data to the printer
     *  ippClientCallbacks: receives the results of the attribute request
     *  handlerTag: identifies the caller of the IPPClient
     *  deviceId: optional; when given it is registered on the handler as the requested device
     */
    fun getPrinterAttributes(
        ipAddress: String,
        isDeviceSSLCapable: Boolean,
        port: Int,
        ippClientCallbacks: IPPGetDeviceAttributesCallback,
        handlerTag: String,
        deviceId: String?,
        context: Context
    ) {
        // The shared client is fetched on every call, so the context only takes effect when the
        // client is first created.
        ippClient = IPPClientManager.getIPPClientManager().getIPPClient(context)
        val printerIdentificationHandler: PrinterIdentificationHandler = PrinterIdentificationHandler(ippClientCallbacks, handlerTag)

        // A new handler is attached and the device id registered before the request is issued.
        ippClient?.attachIdentificationCallback(printerIdentificationHandler)
        if (deviceId != null) {
            printerIdentificationHandler.addRequestDeviceId(deviceId)
        }

        // deviceId goes both to the handler and to this request. The two boolean literals are
        // fixed for every attribute query.
        ippClient?.GetPrinterDeviceInformation(
            ipAddress, false,
            isDeviceSSLCapable, port, true,
            deviceId
        )
    }

    /* @param:
     *   ipAddress: The IP address of the target printer
     *   identifyAction: The list of attributes to request from the printer
     *   sslUserPreferenceFlag: A user's SSL preference (true equals SSL)
     *   isDeviceSSLCapable: true if the device is SSL capable; otherwise false
     *   ippClientCallbacks: receives the results of the request
     *   handlerTag: identifies the caller of the IPPClient
     *   port: The port to use for sending the data to the printer
     *   deviceId: optional; when given it is registered on the handler as the requested device
     */
    fun identifyPrinter(
        ipAddress: String,
        identifyAction: List<String>,
        sslUserPreferenceFlag: Boolean,
        isDeviceSSLCapable: Boolean,
        ippClientCallbacks: IPPGetDeviceAttributesCallback?,
        handlerTag: String,
        port: Int,
        deviceId: String?,
        context: Context
    ) {
        ippClient = IPPClientManager.getIPPClientManager().getIPPClient(context)
        // Unlike getPrinterAttributes, the callbacks may be null here.
        val printerIdentificationHandler = PrinterIdentificationHandler(ippClientCallbacks, handlerTag)

        ippClient?.attachIdentificationCallback(printerIdentificationHandler)
        if (deviceId != null) {
            printerIdentificationHandler.addRequestDeviceId(deviceId)
        }

        // deviceId is not passed to this call. It reaches the client only through the handler
        // registered above.
        ippClient?.identifyPrinter(
            ipAddress, identifyAction,
            sslUserPreferenceFlag, isDeviceSSLCapable, port
        )
    }
}
