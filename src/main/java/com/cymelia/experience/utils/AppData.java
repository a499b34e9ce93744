package com.cymelia.experience.utils;

/**
 * App-wide holder of the application. ExperienceApplication registers itself here first in
 * onCreate, so getApplication must not be used before that.
 */
public class AppData {

    /**
     * Created with the class, so Java's getInstance() and Kotlin's AppData.instance give the same
     * object.
     */
    public static final AppData instance = new AppData();

    private ExperienceApplication application;

    private AppData() {

    }

    public static AppData getInstance() {
        return instance;
    }

    public ExperienceApplication getApplication() {
        return this.application;
    }

    public void setApplication(ExperienceApplication application) {
        this.application = application;
    }
}
