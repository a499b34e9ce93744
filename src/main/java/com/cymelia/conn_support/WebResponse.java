/*
 * Carries the result of one web request: a status code and either a body string or a buffered body
 * stream, plus optional response headers and a flag for a certificate failure. Each constructor
 * fills one shape and leaves the other fields at their defaults, so the certificate constructor
 * leaves statusCode 0 and both bodies null. getResponseString turns the stream into a string
 * through ResponseHelper on first use and keeps it.
 */
package com.cymelia.conn_support;

import java.io.BufferedInputStream;
import java.util.List;
import java.util.Map;

public class WebResponse {

    private String responseString;
    private BufferedInputStream responseStream;
    private Map<String, List<String>> responseHeaders;
    private int statusCode;
    private boolean isCertificateException;

    public WebResponse(int statusCode, String responseString) {
        this.statusCode = statusCode;
        this.responseString = responseString;
    }

    public WebResponse(int statusCode, BufferedInputStream responseStream) {
        this.statusCode = statusCode;
        this.responseStream = responseStream;
    }

    public WebResponse(boolean isCertificateException) {
        this.isCertificateException = isCertificateException;
    }

    public void setResponseHeaders(Map<String, List<String>> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getResponseString() {
        // Once a non-null string is cached, later calls and setResponseStream no longer change
        // what this method returns.
        if (responseString == null && responseStream != null) {
            responseString = ResponseHelper.toStringWithBufferedInputString(responseStream);
        }
        return responseString;
    }

    public void setResponseStream(BufferedInputStream responseStream) {
        this.responseStream = responseStream;
    }

    public BufferedInputStream getResponseStream() {
        return responseStream;
    }

    public boolean isCertificateException() {
        return this.isCertificateException;
    }

    public void setCertificateException(boolean certificateException) {
        isCertificateException = certificateException;
    }
}
