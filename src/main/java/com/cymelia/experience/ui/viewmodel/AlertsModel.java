/*
 * Describes one entry of an alerts list: the five-argument constructor builds a fault row with
 * name, description, icon, code and severity, while the one-argument constructor builds a section
 * entry carrying only sectionName.
 */
package com.cymelia.experience.ui.viewmodel;

public class AlertsModel {

    /**
     * Fault Name
     */
    public String faultName;

    /**
     * Fault Description
     */
    public String faultDescription;

    /**
     * Icon
     */
    public int faultImage;

    /**
     * faultCode
     */
    public String faultCode;
    /**
     * severity
     */
    public int severity;


    /**
     * sectionName
     */
    public String sectionName;

    public AlertsModel(String faultName, String faultDescription, int faultImage, String faultCode, int severity) {
        this.faultName = faultName;
        this.faultDescription = faultDescription;
        this.faultImage = faultImage;
        this.faultCode = faultCode;
        this.severity = severity;
    }

    /**
     * The fault strings stay null and the int fields stay zero in a section entry.
     */
    public AlertsModel(String sectionName) {
        this.sectionName = sectionName;
    }
}
