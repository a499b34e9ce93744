/*
 * Receives GET and SET outcomes, each with a request code and a variable-length array of untyped
 * results. LOSManager forwards its callbacks here.
 */
package com.cymelia.printeradding.los.manager.interfaces;

public interface DeviceResponseListener
{
    void onGetSuccess(String requestCode, Object... result);

    void onGetFailure(String requestCode, Object... result);

    void onSetSuccess(String requestCode, Object... result);

    void onSetFailure(String requestCode, Object... result);
}
