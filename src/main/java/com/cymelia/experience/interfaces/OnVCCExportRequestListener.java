package com.cymelia.experience.interfaces;

/*
 *    Creates a Listener for VCC RSS endpoints.
 *    It´s a listener implementation for exporting settings from a printer.
 * */
public interface OnVCCExportRequestListener extends RestInterface{
    /**
     * The payload is typed Object, so implementers must cast it.
     */
    void onExportSettingsSuccess(Object payload);
    void onExportSettingsFailed(int statusCode, String errorMessage);
}
