/*
 * Holds a request's URL, SOAP action, body content and request method as public mutable fields,
 * and toString prints each value in quotes.
 */
package com.cymelia.scan.soap.request;

public class SoapRequest {

    public String url;
    public String soapAction;
    public String soapContent;
    public String soapRequestMethod;

    @Override
    public String toString() {
        return "SoapRequest{" +
                "url='" + url + '\'' +
                ", soapAction='" + soapAction + '\'' +
                ", soapContent='" + soapContent + '\'' +
                ", soapRequestMethod='" + soapRequestMethod + '\'' +
                '}';
    }
}
