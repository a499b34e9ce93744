package com.cymelia.sslcertificate;

import android.util.Log;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

/**
 * Writes a certificate chain to the log so a rejected or unexpected chain can be looked at later.
 */
public class DumpCertificateUtil {

    private static final String TAG = "DUMP_CERTIFICATE_UTIL";

    /**
     * Logs each certificate of the chain under the given heading; a null chain is logged as such
     * because a connection without client certificates reports its local chain as null.
     */
    public void dumpCertificates(String type, Certificate[] certificates) {
        if (certificates == null) {
            Log.d(TAG, type + ": none");
            return;
        }
        Log.d(TAG, type + ": " + certificates.length);
        for (int i = 0; i < certificates.length; i++) {
            Certificate certificate = certificates[i];
            if (certificate instanceof X509Certificate) {
                X509Certificate x509 = (X509Certificate) certificate;
                Log.d(TAG, "[" + i + "] Subject: " + x509.getSubjectX500Principal().getName()
                        + ", Issuer: " + x509.getIssuerX500Principal().getName()
                        + ", Serial: " + x509.getSerialNumber().toString(16)
                        + ", Valid: " + x509.getNotBefore() + " - " + x509.getNotAfter());
            } else if (certificate != null) {
                Log.d(TAG, "[" + i + "] Type: " + certificate.getType());
            }
        }
    }
}
