package com.cymelia.experience.firebase.remoteconfig;

/**
 * One locale entry of the knowledge-base link config: the app locale name and the value that goes
 * into a knowledge-base URL for it.
 */
public class RemoteLocale {
    private final String name;
    private final String value;

    public RemoteLocale(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
