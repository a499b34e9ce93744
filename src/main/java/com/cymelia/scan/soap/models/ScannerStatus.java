/*
 * Holds the scanner's overall state and its ADF state as raw strings, plus a list of ScanJobInfo
 * entries. It is not Serializable, and the list stays null until it is set.
 */
package com.cymelia.scan.soap.models;

import java.util.List;

public class ScannerStatus {

    private String state;
    private String adfState;
    private List<ScanJobInfo> scanJobInfos;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAdfState() {
        return adfState;
    }

    public void setAdfState(String adfState) {
        this.adfState = adfState;
    }

    public List<ScanJobInfo> getScanJobInfos() {
        return scanJobInfos;
    }

    public void setScanJobInfos(List<ScanJobInfo> scanJobInfos) {
        this.scanJobInfos = scanJobInfos;
    }
}
