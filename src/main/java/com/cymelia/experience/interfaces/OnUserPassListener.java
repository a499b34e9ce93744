package com.cymelia.experience.interfaces;

/*
*    Creates a Listener for VCC RSS endpoints
* */
public interface OnUserPassListener extends RestInterface{
    /**
     * isAdmin is passed to every callback, so one listener can serve both account kinds.
     */
    void onUserPassSuccess(int statusCode,String payload, boolean isAdmin);
    void onUserPassFailed(int statusCode, String response, boolean isAdmin);
    void onCreateUserBadRequest(int statusCode, boolean isAdmin);
}
