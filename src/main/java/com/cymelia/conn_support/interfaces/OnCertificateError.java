package com.cymelia.conn_support.interfaces;

/****************************************************************************
 * The OnCertificateError interface listens when certificate error occurs   *
 ****************************************************************************/
public interface OnCertificateError {
    /**
     * Receives the exception from the failed certificate check.
     */
    void HandleCertError(Exception exception);
}
