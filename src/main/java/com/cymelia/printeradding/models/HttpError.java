/*
 * Holds an HTTP error's status code, detail text and error code string. It can be built from an
 * XPRError, from a WebResponse or from raw values, and each constructor goes through init. A null
 * source skips init, which leaves statusCode at 0 and both strings null. All fields stay mutable
 * through the setters.
 */
package com.cymelia.printeradding.models;

import com.cymelia.XrxPrintRest.models.XPRError;
import com.cymelia.conn_support.WebResponse;

public class HttpError {
    private int statusCode;
    private String detail;
    private String xrxErrorCode;

    public HttpError(XPRError error)
    {
        if (error != null)
            init(error.getStatusCode(), error.getDetail(), error.getXrxErrorCode());
    }

    public HttpError(WebResponse response)
    {
        // The raw response body becomes the detail text, and xrxErrorCode is set to null here.
        if (response != null)
            init(response.getStatusCode(), response.getResponseString(), null);
    }

    public HttpError(int statusCode, String detail, String xrxErrorCode) {
        init(statusCode, detail, xrxErrorCode);
    }

    private void init(int statusCode, String detail, String xrxErrorCode) {
        this.statusCode = statusCode;
        this.detail = detail;
        this.xrxErrorCode = xrxErrorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getXrxErrorCode() {
        return xrxErrorCode;
    }

    public void setXrxErrorCode(String xrxErrorCode) {
        this.xrxErrorCode = xrxErrorCode;
    }
}
