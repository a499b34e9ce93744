package com.cymelia.experience.interfaces;

/*
*    Creates a Listener for VCC RSS endpoints
* */
public interface OnAuthTokenListener extends RestInterface{
    /**
     * The token, its type and expiresIn all arrive as strings.
     */
    void onAuthTokenSuccess(String token, String tokenType, String expiresIn);
    void onAuthTokenFailure(int statusCode, String payload);
}
