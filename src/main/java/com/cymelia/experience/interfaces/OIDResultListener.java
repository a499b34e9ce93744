/*
 * OID results: a get yields an Object value, a set yields an int result, and each failure gives an
 * int error code.
 */
package com.cymelia.experience.interfaces;

public interface OIDResultListener {
    void onGetOIDSuccess(String oid,Object objValue);
    void onGetOIDFailure(String oid,int spmErrorCode);
    void onSetOIDSuccess(String oid, int spmResult);
    void onSetOIDFailure(String oid,int spmErrorCode);

}
