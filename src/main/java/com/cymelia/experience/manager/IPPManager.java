/*
 * Starts IPP attribute and identification requests for printers and fax devices, and removes their
 * result handlers. Each request fetches the application's shared IPPClient, registers a new
 * handler that wraps the caller's callback and request tag, records the device id on that handler,
 * and only then sends the request. The public attribute overloads narrow down to two private
 * methods that pick the port from the SSL flag. The client found by the last request is kept in a
 * field, so removing a handler does nothing until some request has run.
 */
package com.cymelia.experience.manager;

import android.text.TextUtils;

import com.cymelia.experience.utils.AppData;
import com.cymelia.ippclient.IPPClient;

import java.util.List;

public class IPPManager {

    public static String NO_DEVICE_ID = "NO-DEVICE-ID";
    /**
     * Set on every request. Until then the remove methods return without doing anything.
     */
    private IPPClient ippClient;

    /**
     * Returns quietly when no request has run yet or the address is null or empty.
     */
    public void removePrinterAttributeHandler(String ipAddress) {

        if (this.ippClient == null) {
            return;
        }

        if (ipAddress == null || TextUtils.isEmpty(ipAddress)) {
            return;
        }

        this.ippClient.removeIdentificationHandler(ipAddress);
    }

    public void removeFaxAttributeHandler(String ipAddress) {

        if (this.ippClient == null) {
            return;
        }

        if (ipAddress == null || TextUtils.isEmpty(ipAddress)) {
            return;
        }

        this.ippClient.removeFaxIdentificationHandler(ipAddress);
    }

    /**
     * An empty or null deviceId falls back to the IP address, so the request is still sent and is
     * keyed by the address.
     */
    public void getPrinterAttributes(String ipAddress, IPPClient.IPPGetDeviceAttributesCallback caller, String requestTag, String deviceId) {
        // calls with ssl
        getPrinterAttributes(ipAddress, Boolean.TRUE, caller, requestTag, (deviceId == null || TextUtils.isEmpty(deviceId)) ? ipAddress : deviceId);
    }

    public void getPrinterAttributesFallback(String ipAddress, IPPClient.IPPGetDeviceAttributesCallback caller, String requestTag, String deviceId) {
        // calls without ssl
        getPrinterAttributes(ipAddress, Boolean.FALSE, caller, requestTag, (deviceId == null || TextUtils.isEmpty(deviceId)) ? ipAddress : deviceId);
    }

    /**
     * Unlike the printer versions, deviceId is passed as given, so a null id drops the request in
     * the private method.
     */
    public void getFaxAttributesFallback(String ipAddress, IPPClient.IPPGetFaxDeviceAttributesCallback caller, String requestTag, String deviceId) {
        getFaxAttributes(ipAddress, Boolean.FALSE, caller, requestTag, deviceId);
    }

    /**
     * The port follows the SSL flag: true gives 443 and false gives IPP's usual 631.
     */
    public void getPrinterAttributes(String ipAddress, boolean useSsl, IPPClient.IPPGetDeviceAttributesCallback caller, String requestTag, String deviceId) {
        getPrinterAttributes(ipAddress, useSsl, useSsl ? 443 : 631, caller, requestTag, deviceId);
    }

    public void getFaxAttributes(String ipAddress, boolean useSsl, IPPClient.IPPGetFaxDeviceAttributesCallback caller, String requestTag, String deviceId) {
        getFaxAttributes(ipAddress, useSsl, useSsl ? 443 : 631, caller, requestTag, deviceId);
    }

    private void getFaxAttributes(String ipAddress, boolean useSsl, int port, IPPClient.IPPGetFaxDeviceAttributesCallback caller, String requestTag, String deviceId) {

        // A null deviceId ends the call before anything is registered or sent, so the callback
        // never fires.
        if (deviceId == null) {
            return;
        }

        this.ippClient = AppData.getInstance().getApplication().getIPPClient();
        IPPClient.FaxIdentificationHandler attrHandler = new IPPClient.FaxIdentificationHandler(caller, requestTag);
        this.ippClient.attachFaxIdentificationCallback(attrHandler);
        // The handler is attached and given its device id before the request goes out, so a fast
        // reply can already be matched to it.
        attrHandler.addRequestDeviceId(deviceId);
        this.ippClient.GetFaxDeviceInformation(ipAddress, Boolean.FALSE, useSsl, port, Boolean.TRUE, deviceId);
    }


    private void getPrinterAttributes(String ipAddress, boolean useSsl, int port, IPPClient.IPPGetDeviceAttributesCallback caller, String requestTag, String deviceId) {

        // Same guard as the fax path: with a null id no handler is attached and the callback is
        // never called.
        if (deviceId == null) {
            return;
        }

        this.ippClient = AppData.getInstance().getApplication().getIPPClient();
        IPPClient.PrinterIdentificationHandler attrHandler = new IPPClient.PrinterIdentificationHandler(caller, requestTag);
        this.ippClient.attachIdentificationCallback(attrHandler);
        attrHandler.addRequestDeviceId(deviceId);
        this.ippClient.GetPrinterDeviceInformation(ipAddress, Boolean.FALSE, useSsl, port, Boolean.TRUE, deviceId);
    }

    /**
     * Sends the whole deviceIds list plus the header, SSL and retry settings to the client, but
     * registers only the single deviceId on the handler. There is no null check here.
     */
    public void identifyPrinter(String ipAddress, List<String> deviceIds, boolean headerRequired, boolean useSsl,
                                IPPClient.IPPGetDeviceAttributesCallback caller, String requestTag, int retryCount, String deviceId) {
        this.ippClient = AppData.getInstance()
                .getApplication()
                .getIPPClient();
        IPPClient.PrinterIdentificationHandler handler = new IPPClient.PrinterIdentificationHandler(caller, requestTag);
        this.ippClient.attachIdentificationCallback(handler);
        handler.addRequestDeviceId(deviceId);
        this.ippClient.identifyPrinter(ipAddress, deviceIds, headerRequired, useSsl, retryCount);
    }
}
