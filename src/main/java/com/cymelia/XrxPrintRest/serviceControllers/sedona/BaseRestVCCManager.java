/*
 * Base for REST managers that talk to a device; it keeps the print service that subclasses pass to
 * every connection client they create.
 */
package com.cymelia.XrxPrintRest.serviceControllers.sedona;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;

public class BaseRestVCCManager {

    protected XrxRestPrintService xrxRestPrintService;

    public static String HTTP_PROTOCOL = "http://";
    public static String HTTPS_PROTOCOL = "https://";

    public BaseRestVCCManager(XrxRestPrintService xrxRestPrintService) {
        this.xrxRestPrintService = xrxRestPrintService;
    }
}
