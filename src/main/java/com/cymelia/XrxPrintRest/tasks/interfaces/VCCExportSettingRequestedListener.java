/*
 * Delivers the export settings response with its file path, or only an error code.
 */
package com.cymelia.XrxPrintRest.tasks.interfaces;

import com.cymelia.conn_support.WebResponse;

public interface VCCExportSettingRequestedListener extends VccInterface {
    void onExportSettingsSuccess(WebResponse result, String filePath);
    void onExportSettingsFailed(int errorCode);

}
