/*
 * Receives an auth token on success, or an error code and message.
 */
package com.cymelia.XrxPrintRest.tasks.interfaces;

public interface VCCAuthTokenListener extends VccInterface {
    void onAuthTokenSuccess(String authToken);
    void onAuthTokenFailure(int errorCode, String errormessage);
}
