/*
 * Immutable holder for one alert title, set only by the constructor.
 */
package com.cymelia.experience.alertparser;

public class AlertModel {

    private final String title;

    public AlertModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
