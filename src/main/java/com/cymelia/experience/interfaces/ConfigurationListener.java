/*
 * Configuration outcome callbacks: failure passes a code, message and key, and success a key and
 * value.
 */
package com.cymelia.experience.interfaces;

public interface ConfigurationListener {
    void onConfigurationFailure(String code,String errorMessage,String infoKey);

    void onConfigurationSuccess(String infoKey,String assertValue);
}
