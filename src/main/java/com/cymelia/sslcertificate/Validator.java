/*
 * Builds X509 trust managers that pass every client and server chain check to the platform's
 * default trust manager, and checks hostnames with HttpsURLConnection's default verifier. initSSL
 * and trustManager each return a one-element TrustManager array whose checks call
 * verifyCertificate on a fresh Validator. A rejected chain is logged, optionally dumped through
 * DumpCertificateUtil under a label, and rethrown so the handshake still fails. When asked, either
 * method also installs a TLS SSLContext built from that array as the default socket factory for
 * HttpsURLConnection.
 */
package com.cymelia.sslcertificate;

import android.annotation.SuppressLint;
import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class Validator {

    private static final String TAG = "VALIDATOR_UTIL_CLASS";

    /**
     * isDumpCert decides whether a rejected chain is dumped before the exception propagates, and
     * isApplyToGlobal decides whether the array is also installed as the process-wide default. The
     * array is returned in both cases, even when installing it failed, so a caller can still pass
     * it to its own SSLContext.
     */
    public TrustManager[] initSSL(boolean isDumpCert, boolean isApplyToGlobal) {
        TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {
                    // Checks go through this separate instance, which can call Validator's private
                    // verifyCertificate because the anonymous class is nested inside Validator.
                    final Validator validator = new Validator();

                    @SuppressLint("TrustAllX509TrustManager")
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        // Client checks pass isServer as false, and the "Local Certificates" label
                        // reaches the dump only when dumping is on; otherwise the label is null.
                        if (isDumpCert) {
                            validator.verifyCertificate(Boolean.FALSE, Boolean.TRUE, "Local Certificates", chain, authType);
                        } else {
                            validator.verifyCertificate(Boolean.FALSE, Boolean.FALSE, null, chain, authType);
                        }
                    }

                    @SuppressLint("TrustAllX509TrustManager")
                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        // Server checks pass isServer as true, so the default manager's
                        // checkServerTrusted decides whether the chain is accepted.
                        if (isDumpCert) {
                            validator.verifyCertificate(Boolean.TRUE, Boolean.TRUE, "Server Certificates", chain, authType);
                        } else {
                            validator.verifyCertificate(Boolean.TRUE, Boolean.FALSE, null, chain, authType);
                        }
                    }

                    @SuppressLint("TrustAllX509TrustManager")
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        // An empty array, never null, so this manager advertises no acceptable
                        // issuers.
                        return validator.getAcceptedCertificateIssuers();
                    }
                }
        };

        if (isApplyToGlobal) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustAllCerts, new SecureRandom());
                // The new factory applies to HttpsURLConnection instances created afterwards;
                // connections that already exist keep the factory they were given.
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            } catch (Exception exception) {
                // A failure in getInstance or init is only logged, which leaves the previous
                // default factory in place, and the array is still returned.
                Log.e(TAG, "trustManager: ", exception);
            }
        }
        return trustAllCerts;
    }

    private void verifyCertificate(X509Certificate[] chain, String authType) throws CertificateException {
        verifyCertificate(Boolean.FALSE, null, chain, authType);
    }

    private void verifyCertificate(boolean isDumpCert, String type, X509Certificate[] chain, String authType) throws CertificateException {
        verifyCertificate(Boolean.TRUE, isDumpCert, type, chain, authType);
    }

    /**
     * Runs the default manager's server or client check on the chain and only logs on success. On
     * CertificateException it logs the message, dumps the chain when isDumpCert is set, and
     * rethrows the same exception, so the caller sees the rejection unchanged. Exceptions of any
     * other type pass through without being logged or dumped.
     */
    private void verifyCertificate(boolean isServer, boolean isDumpCert, String type, X509Certificate[] chain, String authType) throws CertificateException {
        try {
            // A new factory is created and initialised on every check, so no trust manager is
            // cached between handshakes.
            X509TrustManager defaultTrustManager = getDefaultTrustManager();
            if (isServer) {
                defaultTrustManager.checkServerTrusted(chain, authType);
            } else {
                defaultTrustManager.checkClientTrusted(chain, authType);
            }
            Log.d(TAG, "Valid certificate !!!");
        } catch (CertificateException exception) {
            Log.i(TAG, "Certificate exception: " + exception.getMessage());
            if (isDumpCert) {
                new DumpCertificateUtil().dumpCertificates(type, chain);
            }
            throw exception;
        }
    }

    /**
     * Initialises a factory for the platform's default algorithm with a null KeyStore, which
     * selects the system default trust store, and returns the first X509TrustManager it yields.
     * Lookup and init failures are wrapped in CertificateException, and a factory with no
     * X509TrustManager also ends in CertificateException, so callers only have to handle that one
     * type.
     */
    private X509TrustManager getDefaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException exception) {
            throw new CertificateException(exception);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    private boolean isValidServerCertificate(X509Certificate certificate) {
        if (isValidIssuer(certificate) && isValidSubject(certificate) && certificate.getSignature() != null)
            return Boolean.TRUE;
        else
            return Boolean.FALSE;
    }

    private boolean isValidIssuer(X509Certificate certificate) {
        if (certificate.getIssuerX500Principal() != null && certificate.getIssuerDN() != null)
            return Boolean.TRUE;
        else
            return Boolean.FALSE;
    }

    private boolean isValidSubject(X509Certificate certificate) {
        if (certificate.getSubjectX500Principal() != null && certificate.getSubjectDN() != null)
            return Boolean.TRUE;
        else
            return Boolean.FALSE;
    }

    /**
     * Returns a new empty array on each call; the trust manager built by initSSL reports it as its
     * accepted issuers.
     */
    public X509Certificate[] getAcceptedCertificateIssuers() {
        return new X509Certificate[0];
    }

    /**
     * Asks whatever HostnameVerifier HttpsURLConnection currently holds as its default and returns
     * true only when it accepts the host. A rejection is logged at info level and returns false.
     * Any Exception or StackOverflowError is logged and also returns false, so callers get a
     * boolean instead of those throwables.
     */
    public boolean verifyHostname(String hostName, SSLSession sslSession) {
        try {
            HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
            boolean result = verifier.verify(hostName, sslSession);
            if (result) {
                return result;
            } else {
                Log.i(TAG, "invalid hostname detected !!!");
                return false;
            }
        } catch (StackOverflowError | Exception exception) {
            Log.d(TAG, exception.getMessage(), exception);
            return false;
        }
    }

    /**
     * Also a new empty array on each call; this one serves the trust manager built by
     * trustManager.
     */
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /**
     * Builds the same delegating trust manager as initSSL, with the flags under other names. The
     * only difference is that its getAcceptedIssuers calls getAcceptedIssuers, which also returns
     * an empty array.
     */
    @SuppressLint("TrustAllX509TrustManager")
    public TrustManager[] trustManager(boolean isCertificateDumpRequired, boolean isApplyToGlobal) {
        TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {
                    final Validator validator = new Validator();

                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        if (isCertificateDumpRequired) {
                            validator.verifyCertificate(Boolean.FALSE, Boolean.TRUE, "Local Certificates", chain, authType);
                        } else {
                            validator.verifyCertificate(Boolean.FALSE, Boolean.FALSE, null, chain, authType);
                        }
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        if (isCertificateDumpRequired) {
                            validator.verifyCertificate(Boolean.TRUE, Boolean.TRUE, "Server Certificates", chain, authType);
                        } else {
                            validator.verifyCertificate(Boolean.TRUE, Boolean.FALSE, null, chain, authType);
                        }
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return validator.getAcceptedIssuers();
                    }
                }
        };
        if (isApplyToGlobal) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustAllCerts, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            } catch (Exception exception) {
                Log.e(TAG, "trustManager: ", exception);
            }
        }
        return trustAllCerts;
    }
}
