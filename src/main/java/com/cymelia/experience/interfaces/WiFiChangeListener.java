/*
 * Wi-Fi connection callbacks for an available IP address, failure, success and unavailability.
 */
package com.cymelia.experience.interfaces;

public interface WiFiChangeListener {
    void onIPAvailable(String ip);

    void onConnectionFailure();

    void onConnectionSuccess();

    void onConnectionUnAvailable();




}
