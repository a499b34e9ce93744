package com.cymelia.experience.interfaces;

/*
*    Creates a Listener for VCC RSS endpoints
* */
public interface OnGetUserAccountListener extends RestInterface{
    /**
     * Success and failure both carry the HTTP status code; only success has a payload.
     */
    void onGetUserAccountSuccess(int statusCode,String payload);
    void onGetUserAccountFailed(int statusCode);
}
