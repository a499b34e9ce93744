/*
 * Holds the print service that the REST managers extending this class share, and the two URL
 * scheme prefixes they build request addresses from.
 */
package com.cymelia.XrxPrintRest.serviceControllers;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;

public class BaseRestVCCManager {
    protected XrxRestPrintService xrxRestPrintService;
    public static String HTTPS_PROTOCOL = "https://";
    public static String HTTP_PROTOCOL = "http://";
    public BaseRestVCCManager(XrxRestPrintService xrxRestPrintService)
    {
        this.xrxRestPrintService = xrxRestPrintService;
    }
}
