/*
 * Delivers a permission update response, or an error code and message on failure.
 */
package com.cymelia.XrxPrintRest.tasks.interfaces;

import com.cymelia.conn_support.WebResponse;

public interface VCCPermissionUpdateListener extends VccInterface {
    void onPermissionUpdateSuccess(WebResponse result);
    void onPermissionUpdateFailed(int errorCode, String errorMessage);
}
