/*
 * Stand-in for FirebaseRemoteConfigValue of Firebase Remote Config (not served here): one value of
 * the stand-in client, as getAll returns it.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
