/*
 * Callbacks reporting Wi-Fi connection success, failure or unavailability, and an IP address once
 * one is available.
 */
package com.cymelia.printeradding.interfaces;

public interface WiFiChangeListener {
    void onConnectionSuccess();
    void onConnectionFailure();
    void onConnectionUnAvailable();
    void onIPAvailable(String ip);
}
