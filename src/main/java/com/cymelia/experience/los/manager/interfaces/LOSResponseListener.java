/*
 * Callbacks for LOS get and set outcomes, each tagged with a result code and untyped varargs
 * values.
 */
package com.cymelia.experience.los.manager.interfaces;

public interface LOSResponseListener {

    void onLosSetSuccess(String resultCode, Object... result);
    void onLosSetFailure(String resultCode, Object... errorCode);

    void onLosGetSuccess(String resultCode, Object... result);
    void onLosGetFailure(String resultCode, Object... errorCode);
}
