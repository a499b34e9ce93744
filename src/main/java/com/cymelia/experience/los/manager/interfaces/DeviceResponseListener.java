/*
 * Callbacks for device get and set requests; each carries a result code and untyped varargs
 * values.
 */
package com.cymelia.experience.los.manager.interfaces;

public interface DeviceResponseListener {

    void onGetSuccess(String resultCode, Object... result);
    void onSetSuccess(String resultCode, Object... result);

    void onGetFailure(String resultCode, Object... errorCode);
    void onSetFailure(String resultCode, Object... errorCode);

}
