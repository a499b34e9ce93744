package com.cymelia.experience.interfaces;

/*
 *    Created a Listener for VCC RSS endpoints
 * */
public interface OnVCCConfigurationListener {

    /**
     * Does not extend RestInterface, so it has no onCallFailed callback.
     */
    void onGetConfigurationSuccess(String key ,String value,int statusCode);

    void onGetConfigurationFailed(int statusCode, String errorMessage);

}
