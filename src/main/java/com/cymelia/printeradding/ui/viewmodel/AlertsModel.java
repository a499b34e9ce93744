/*
 * A holder with public fields for an alert list: the five-argument constructor fills the fault
 * details and severity, while the one-argument constructor sets only sectionName and leaves the
 * others null or 0.
 */
package com.cymelia.printeradding.ui.viewmodel;

public class AlertsModel {
    public String faultName;
    public String faultDescription;
    public int faultImage;
    public String faultCode;
    public String sectionName;
    public int severity;
    public AlertsModel(String faultName, String faultDescription, int faultImage, String faultCode,int Severity) {
        this.faultName=faultName;
        this.faultDescription=faultDescription;
        this.faultImage=faultImage;
        this.faultCode=faultCode;
        this.severity=Severity;
    }
    public AlertsModel(String sectionName) {
      this.sectionName=sectionName;
    }
}
