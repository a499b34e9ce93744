/*
 * Delivers the local account response, or only an error code on failure.
 */
package com.cymelia.XrxPrintRest.tasks.interfaces;

import com.cymelia.conn_support.WebResponse;

public interface VCCGetLocalAccountListener extends VccInterface {
    void onGetLocalAccountSuccess(WebResponse result);
    void onGetLocalAccountFailed(int errorCode);
}
