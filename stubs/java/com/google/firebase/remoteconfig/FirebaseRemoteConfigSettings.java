/*
 * Stand-in for FirebaseRemoteConfigSettings of Firebase Remote Config (not served here): the app
 * builds it with the builder's defaults only, and the stand-in client keeps it as given.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
