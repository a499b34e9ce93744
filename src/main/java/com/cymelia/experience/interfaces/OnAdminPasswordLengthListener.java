package com.cymelia.experience.interfaces;

/*
*    Creates a Listener for VCC RSS endpoints
* */
public interface OnAdminPasswordLengthListener extends RestInterface{
    /**
     * Implementers must also handle onCallFailed inherited from RestInterface.
     */
    void passwordLength(int min, int max);
}
