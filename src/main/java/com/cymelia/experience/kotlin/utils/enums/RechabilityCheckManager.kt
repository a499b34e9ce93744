/*
 * Checks whether an HTTPS URL answers a GET with status 200, on a new background thread, and
 * reports the result through a callback. The connection uses a hostname verifier that hands the
 * check to Validator. Any non-200 response or any exception is reported as failure with code 404.
 * The callback therefore runs on the worker thread, not on the caller's thread.
 */
package com.cymelia.experience.kotlin.utils.enums

import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.sslcertificate.Validator
import java.net.URL
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class RechabilityCheckManager(var urlString: String) {

    val TAG : String = "PING_CLASS"

    interface RechabilityCallbackResult {
        /**
         * Ping urls and set callbacks that tell whether url has status 200 or not
         * @param isSuccessful true if status code is 200, false if any other code
         * @param responseCode 200 if successful, 404 if not
         * @param url the url that will be pinged
         */
        fun onUrlConnectionCallCompleted(isSuccessful: Boolean, responseCode: Int, url: String)
    }

    private val hostnameVerifier: HostnameVerifier =
            HostnameVerifier { s: String?, sslSession: SSLSession? ->
                val validator = Validator()
                // The !! asserts make a null hostname or session throw here instead of returning a
                // result.
                validator.verifyHostname(s!!, sslSession!!)
            }

    fun tryGetCall(pingResultCallback: RechabilityCallbackResult) {
          Thread(Runnable {
                try {
                    // The cast needs an https URL: an http URL gives a plain HttpURLConnection, so
                    // the cast throws and the catch reports failure.
                    val httpURLConnection = URL(urlString).openConnection() as HttpsURLConnection
                    httpURLConnection.hostnameVerifier = hostnameVerifier
                    httpURLConnection.requestMethod = "GET"
                    httpURLConnection.doInput = true
                    httpURLConnection.useCaches = false
                    // Allows 15 seconds to establish the connection.
                    httpURLConnection.connectTimeout = 15000
                    httpURLConnection.connect()
                    if (httpURLConnection.responseCode == HttpsURLConnection.HTTP_OK) {
                        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"tryGetCall on ${urlString}: success.")
                        pingResultCallback.onUrlConnectionCallCompleted(true, 200, urlString)
                    } else {
                        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"tryGetCall on ${urlString}: failed.")
                        // Any other status, such as 500 or 301, is still reported as 404.
                        pingResultCallback.onUrlConnectionCallCompleted(false, 404, urlString)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"Caught exception dusring reachability check.")
                    pingResultCallback.onUrlConnectionCallCompleted(false, 404, urlString)
                }
            }).start()
    }

}
