/*
 * Holds a raw response body as a StringBuilder plus a URI scheme; the getter hands back the same
 * builder, so edits made through it show here.
 */
package com.cymelia.scan.common.models;

public class ESCLScanCapabilitiesResponse {

    StringBuilder response;

    String uriScheme;

    public StringBuilder getResponse() {
        return response;
    }

    public void setResponse(StringBuilder response) {
        this.response = response;
    }

    public String getUriScheme() {
        return uriScheme;
    }

    public void setUriScheme(String uriScheme) {
        this.uriScheme = uriScheme;
    }
}
