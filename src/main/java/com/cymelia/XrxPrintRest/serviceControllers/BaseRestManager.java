/*
 * Shared base for REST managers. It stores the XrxRestPrintService that subclasses such as
 * PrinterManager hand to their connection clients, and defines header names, content types, the
 * https scheme prefix and timeout values for those subclasses.
 */
package com.cymelia.XrxPrintRest.serviceControllers;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;

/**********************************************************
 * Base Rest Manager                                      *
 *        Every REST manager extends this class           *
 *                                                        *
 ***********************************************************/
public class BaseRestManager {

    /**
     *    Const headers
     */
    public static String HTTP_CONTENT_TYPE = "Content-Type";
    /**
     * Prepended to a host and path string, as in PrinterManager, to form an absolute URL.
     */
    public static String HTTP_PROTOCOL = "https://";
    public static String ACCEPT_LANGUAGE = "Accept-Language";
    public static String HTTP_ACCEPT = "Accept";
    public static String HTTP_FILENAME = "Filename";
    public static String TYPE_JSON = "application/json";
    public static String TYPE_JSON_CHARSET_UTF8 = TYPE_JSON + "; charset=utf-8";
    public static String AUTH_HEADER = "XrxAuth";
    public static final String HTTP_APP_ID = "appid";

    /**
     * Values are the named seconds times 1000, i.e. milliseconds.
     */
    public static int _10_SEC = 10000;
    public static int _60_SEC = 60000;


    /**
     * Protected Object
     * {@link XrxRestPrintService}
     */
    protected XrxRestPrintService xrxRestPrintService;

    /**
     * Constructor
     * @param xrxRestPrintService
     */
    public BaseRestManager(XrxRestPrintService xrxRestPrintService) {
        // Stored by reference, so later changes made through the service's setters are seen by the
        // manager.
        this.xrxRestPrintService = xrxRestPrintService;
    }
}
