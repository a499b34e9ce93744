/*
 * Delivers the auth method response, or only an error code on failure.
 */
package com.cymelia.XrxPrintRest.tasks.interfaces;

import com.cymelia.conn_support.WebResponse;

public interface VCCGetAuthMethodListener extends VccInterface {
    void onGetAuthMethodSuccess(WebResponse result);
    void onGetAuthMethodFailed(int errorCode);
}
