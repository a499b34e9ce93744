/*
 * Signals that a settings import succeeded, or failed with an error code.
 */
package com.cymelia.XrxPrintRest.tasks.interfaces;

public interface VCCImportSettingListener extends VccInterface {
    void onImportSettingsSuccess();
    void onImportSettingsFailed(int errorCode);

}
