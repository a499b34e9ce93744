package com.cymelia.experience.interfaces;

/**
 * Result of asking a Discovery printer whether card registration is enabled.
 */
public interface AuthCardRegistrationStatusListener {
    void onDiscoveryCardRegistrationStatusReceived(boolean isEnabled);

    void onDiscoveryCardRegistrationStatusFailed();
}
