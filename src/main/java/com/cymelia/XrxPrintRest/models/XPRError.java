package com.cymelia.XrxPrintRest.models;

/**
 * A failed REST call as XPRErrorHelper reads it: the HTTP status (or -1 with no response, -2 for
 * an unrecognised body), the error body's Detail and its XrxErrorCode.
 */
public class XPRError {
    private final int statusCode;
    private final String detail;
    private final String xrxErrorCode;

    public XPRError(int statusCode, String detail, String xrxErrorCode) {
        this.statusCode = statusCode;
        this.detail = detail;
        this.xrxErrorCode = xrxErrorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getDetail() {
        return detail;
    }

    public String getXrxErrorCode() {
        return xrxErrorCode;
    }
}
