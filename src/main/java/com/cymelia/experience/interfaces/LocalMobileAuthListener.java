package com.cymelia.experience.interfaces;

/**
 * Result of asking a printer whether local mobile authentication is enabled.
 */
public interface LocalMobileAuthListener {
    void onLocalMobileAuthResponse(boolean isEnabled);

    void onLocalMobileAuthFailed();
}
