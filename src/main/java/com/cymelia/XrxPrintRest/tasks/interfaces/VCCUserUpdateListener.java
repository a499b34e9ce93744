/*
 * Reports a user create or update result. The boolean tells which mode ran, and true means a new
 * user was being created.
 */
package com.cymelia.XrxPrintRest.tasks.interfaces;

import com.cymelia.conn_support.WebResponse;

public interface VCCUserUpdateListener extends VccInterface {
    void onUserUpdateSuccess(WebResponse result, boolean isNewUserCreateMode);
    void onUserUpdateFailed(int errorCode, String errorMessage, boolean isNewUserCreateMode);
}
