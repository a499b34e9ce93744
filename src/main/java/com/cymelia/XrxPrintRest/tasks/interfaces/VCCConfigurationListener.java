/*
 * Delivers a fetched configuration response, or an error code and message on failure.
 */
package com.cymelia.XrxPrintRest.tasks.interfaces;

import com.cymelia.conn_support.WebResponse;

public interface VCCConfigurationListener extends VccInterface {
    void onGetConfigurationSuccess(WebResponse result);
    void onGetConfigurationFailed(int errorCode, String errorMessage);
}
