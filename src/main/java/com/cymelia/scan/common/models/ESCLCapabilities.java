/*
 * Plain holder pairing parsed scanner capabilities with a URI scheme string; its fields are
 * package-visible and stay null until set.
 */
package com.cymelia.scan.common.models;

import com.cymelia.scan.soap.models.ScannerCapabilities;

public class ESCLCapabilities {

    ScannerCapabilities scanCapabilities;

    String uriScheme;

    public ScannerCapabilities getScanCapabilities() {
        return scanCapabilities;
    }

    public void setScanCapabilities(ScannerCapabilities scanCapabilities) {
        this.scanCapabilities = scanCapabilities;
    }

    public String getUriScheme() {
        return uriScheme;
    }

    public void setUriScheme(String uriScheme) {
        this.uriScheme = uriScheme;
    }
}
