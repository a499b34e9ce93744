package com.cymelia.experience.interfaces;

/*
*    Creates a Listener for VCC RSS endpoints
* */
public interface OnPCDriverRequestedListener<R> extends RestInterface{

    /**
     * Implementers also receive onCallFailed from RestInterface.
     */
    void onPCDriverRequested();
}
