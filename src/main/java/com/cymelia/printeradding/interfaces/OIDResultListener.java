/*
 * Callbacks for setting and getting OID values, each given an apiCode string. Set success carries
 * an int code, get success an untyped response object, and both failures an int error code.
 */
package com.cymelia.printeradding.interfaces;

public interface OIDResultListener {

    void onSetOIDSuccess(String apiCode, int responseCode);

    void onGetOIDSuccess(String apiCode, Object response);

    void onSetOIDFailure(String apiCode, int errorCode);

    void onGetOIDFailure(String apiCode, int errorCode);
}
