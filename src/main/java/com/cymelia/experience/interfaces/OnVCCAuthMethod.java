package com.cymelia.experience.interfaces;

/*
*    Created a Listener for VCC RSS endpoints
* */
public interface OnVCCAuthMethod extends RestInterface{
    /**
     * A nested enum in an interface is implicitly public and static.
     */
    enum AuthStatus{
        AUTHENTICATE,
        CREATE_NEW_USER,
        ADMIN_ACCOUNT_REQUIRED
    }
    void onGetAuthMethodSuccess(AuthStatus authStatus);
    void onGetAuthMethodFailed(int statusCode);
}
