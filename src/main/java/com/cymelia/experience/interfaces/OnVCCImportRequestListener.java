package com.cymelia.experience.interfaces;

/*
 *    Creates a Listener for VCC RSS endpoints.
 *    It´s a listener implementation for importing settings, that have been exported, to a printer.
 * */
public interface OnVCCImportRequestListener extends RestInterface{
    /**
     * Success reports only a status code; failure adds a message.
     */
    void onImportSettingSuccess(int statusCode);
    void onImportSettingFailed(int statusCode, String errorMessage);
}
