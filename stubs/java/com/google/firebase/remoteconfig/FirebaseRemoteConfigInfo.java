/*
 * Stand-in for FirebaseRemoteConfigInfo of Firebase Remote Config (not served here): the state of
 * the stand-in client's last fetch.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    /** Time of the last successful fetch, or -1 before any. */
    long getFetchTimeMillis();
}
