/*
 * Mutable bean carrying the options for one scan, filled in one setter at a time: format, content
 * type, input source, resolutions, color mode, duplex flag and scan regions.
 */
package com.cymelia.scan.common.models;

import java.util.List;

public class ESCLScanSettings {

    /**
     * The setter stores the given list itself, so later changes to that list are seen here; it is
     * null until set.
     */
    private List<ScanRegion> scanRegions;

    private String version;
    private String documentFormatExt;
    private String contentType;
    private String inputSource;
    /**
     * Boxed so that an unset resolution is null rather than 0; unboxing a null value into an int
     * throws NullPointerException.
     */
    private Integer xResolution;
    private Integer yResolution;
    private String colorMode;
    /**
     * Primitive, so it reads false until setDuplex is called.
     */
    private boolean duplex;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<ScanRegion> getScanRegions() {
        return scanRegions;
    }

    public void setScanRegions(List<ScanRegion> scanRegions) {
        this.scanRegions = scanRegions;
    }

    public String getDocumentFormatExt() {
        return documentFormatExt;
    }

    public void setDocumentFormatExt(String documentFormatExt) {
        this.documentFormatExt = documentFormatExt;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getInputSource() {
        return inputSource;
    }

    public void setInputSource(String inputSource) {
        this.inputSource = inputSource;
    }

    public Integer getXResolution() {
        return xResolution;
    }

    public void setXResolution(Integer xResolution) {
        this.xResolution = xResolution;
    }

    public Integer getYResolution() {
        return yResolution;
    }

    public void setYResolution(Integer yResolution) {
        this.yResolution = yResolution;
    }

    public String getColorMode() {
        return colorMode;
    }

    public void setColorMode(String colorMode) {
        this.colorMode = colorMode;
    }

    public boolean isDuplex() {
        return duplex;
    }

    public void setDuplex(boolean duplex) {
        this.duplex = duplex;
    }
}
