/*
 * Starts printer identification requests through the application's shared IPPClient. Each request
 * wraps the caller's callback and handler id in a PrinterIdentificationHandler, attaches it to the
 * client, and registers the device id on it before sending the call. Attribute queries go to the
 * secure port by default, or to the plain IPP port through the fallback method.
 * removePrinterAttributeHandler later detaches a handler by its key. The client is cached in a
 * field, so removal only has an effect after a request has been made on this instance.
 */
package com.cymelia.printeradding.manager;

import android.text.TextUtils;

import com.cymelia.ippclient.IPPClient;
import com.cymelia.printeradding.utils.XpsAppData;
import com.cymelia.printeradding.utils.XpsApplication;

import java.util.List;

public class IPPManager {

    private IPPClient ippClient;
    public static String NO_DEVICE_ID = "NO-DEVICE-ID";

    public void getPrinterAttributes(String ip, final IPPClient.IPPGetDeviceAttributesCallback getDeviceAttributesCallback, final String handlerId, final String deviceId)
    {
        getPrinterAttributes(ip, Boolean.TRUE, getDeviceAttributesCallback, handlerId, deviceId == null || TextUtils.isEmpty(deviceId) ? ip : deviceId);
    }
    public void getPrinterAttributesFallback(String ip, final IPPClient.IPPGetDeviceAttributesCallback getDeviceAttributesCallback, final String handlerId, final String deviceId)
    {
        // Same as the method above, but with SSL off, so the port chosen below is PORT_IPP.
        getPrinterAttributes(ip, Boolean.FALSE, getDeviceAttributesCallback, handlerId, deviceId == null || TextUtils.isEmpty(deviceId) ? ip : deviceId);

    }

    public void getPrinterAttributes(String ip, boolean useSSL, final IPPClient.IPPGetDeviceAttributesCallback getDeviceAttributesCallback, final String handlerId, final String deviceId)
    {
        // HTTPS port when using SSL, IPP port otherwise
        int port = XpsApplication.PORT_IPPS;
        if (!useSSL) {
            port = XpsApplication.PORT_IPP;
        }

        getPrinterAttributes(ip, useSSL, port, getDeviceAttributesCallback, handlerId, deviceId);

    }

    private void getPrinterAttributes(String ip, boolean useSSL, int port, final IPPClient.IPPGetDeviceAttributesCallback getDeviceAttributesCallback, final String handlerId, final String deviceId)
    {
        // The client is fetched on each call and stored in the field, so
        // removePrinterAttributeHandler can reach it later.
        ippClient = XpsAppData.getInstance().getApplicationWrapper().getIPPClient();
        IPPClient.PrinterIdentificationHandler printerIdentificationHandler = new IPPClient.PrinterIdentificationHandler(getDeviceAttributesCallback, handlerId);

        // The handler is attached and given the device id before GetPrinterDeviceInformation is
        // called, so it is already in place when the request starts.
        ippClient.attachIdentificationCallback(printerIdentificationHandler);
        printerIdentificationHandler.addRequestDeviceId(deviceId);
        ippClient.GetPrinterDeviceInformation(ip, Boolean.FALSE, useSSL, port, Boolean.TRUE, deviceId);

    }


    /**
     * Unlike the attribute queries, deviceId is used as given, with no IP fallback. It goes only
     * to the handler and is not passed to identifyPrinter.
     */
    public void identifyPrinter(String ip, List<String> printers, boolean fullScan, boolean secondaryRequest, final IPPClient.IPPGetDeviceAttributesCallback identifyPrinterCallback, final String handlerId, int timeOutInSec, final String deviceId)
    {
        ippClient = XpsAppData.getInstance().getApplicationWrapper().getIPPClient();
        IPPClient.PrinterIdentificationHandler printerIdentificationHandler = new IPPClient.PrinterIdentificationHandler(identifyPrinterCallback, handlerId);
        ippClient.attachIdentificationCallback(printerIdentificationHandler);
        printerIdentificationHandler.addRequestDeviceId(deviceId);
        ippClient.identifyPrinter(ip, printers, fullScan, secondaryRequest, timeOutInSec);
    }


    public void removePrinterAttributeHandler(String handlerKey) {
        // Does nothing until a request has set ippClient, and also when the key is null or empty.
        if (ippClient != null && handlerKey != null && !TextUtils.isEmpty(handlerKey)) {
            ippClient.removeIdentificationHandler(handlerKey);
        }
    }

}
