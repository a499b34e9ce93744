package com.cymelia.experience.interfaces;

/**
 * Whether the phone is still connected to the printer being set up.
 */
public interface PrinterConnectionStatus {
    void connectionStatus(boolean isConnected);
}
