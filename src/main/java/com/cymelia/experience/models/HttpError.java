/*
 * Holds one error as a status code, a detail text and an Xerox error code. It can be built from an
 * XPRError, from a WebResponse, or from raw values.
 */
package com.cymelia.experience.models;

import com.cymelia.XrxPrintRest.models.XPRError;
import com.cymelia.conn_support.WebResponse;

public class HttpError {

    private int statusCode;
    private String detail;
    private String xrxErrorCode;
    public HttpError(XPRError error) {
        // A null error skips init, which leaves status code 0 and both strings null.
        if (error != null) {
            this.init(error.getStatusCode(), error.getDetail(), error.getXrxErrorCode());
        }
    }

    public HttpError(WebResponse response) {
        if (response != null) {
            // The whole response body becomes the detail, and a web response never has an Xerox
            // error code.
            this.init(response.getStatusCode(), response.getResponseString(), null);
        }
    }

    public HttpError(int statusCode, String detail, String xrxErrorCode) {
        this.init(statusCode, detail, xrxErrorCode);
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
