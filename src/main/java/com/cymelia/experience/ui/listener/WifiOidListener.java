/*
 * Reports whether a configuration attempt succeeded, and passes an error message on failure.
 */
package com.cymelia.experience.ui.listener;

public interface WifiOidListener {
    void onConfigurationSuccess();
    void onConfigurationFailure(String errorMessage);
}
