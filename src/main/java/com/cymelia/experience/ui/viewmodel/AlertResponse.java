/*
 * Carries an alert's title and message as plain mutable strings; the two-argument constructor
 * fills both, while the empty constructor leaves them null until the setters run.
 */
package com.cymelia.experience.ui.viewmodel;

public class AlertResponse {

    /**
     * Contains Alert title
     */
    private String alterTitle;

    /**
     * Contains Alert message
     */
    private String alertMessage;


    /**
     * Stores both values exactly as given, with no null or empty check.
     */
    public AlertResponse(String alterTitle, String alertMessage) {
        this.alterTitle = alterTitle;
        this.alertMessage = alertMessage;
    }

    public AlertResponse() {
    }

    public String getAlterTitle() {
        return alterTitle;
    }

    public void setAlterTitle(String alterTitle) {
        this.alterTitle = alterTitle;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

}
