/*
 * Asks an eSCL scanner at an IP address whether its document feeder is loaded, and passes the
 * answer to a ScannerFeederInfoListener. doRun logs any failure and wraps either the manager's
 * answer or the error text in a StatusResponse. onFinish sends Success to isFeederLoaded and sends
 * everything else, including null, to isScannerStatusExceptionThrown.
 */
package com.cymelia.experience.ui.datasource

import android.util.Log

import com.cymelia.commonasync.CoroutineAsync
import com.cymelia.scan.common.exceptions.ScanAuthorizationException
import com.cymelia.scan.manager.EsclScanManager
import com.cymelia.scan.soap.models.UserAuthenticationType

class EsclPrinterFeederStatusTask(
    var ipAddress: String,
    private var isSSLCapable: Boolean,
    private var sslPreference: Boolean,
    private var scannerFeederInfoListener: ScannerFeederInfoListener,
    val authenticationType: UserAuthenticationType,
    val username: String,
    val password: String
) : CoroutineAsync<String, Void, StatusResponse>() {
    private val tag: String = "EsclPrinterFeederStatusTask"

    override fun doRun(vararg strings: String?): StatusResponse {
        val manager = EsclScanManager(authenticationType, username, password)

        // Authorization failures are caught before the general Exception handler, so their
        // errorMessage reaches the listener instead of the generic exception message.
        return try {
            val result = manager.isFeederLoaded(ipAddress, isSSLCapable, sslPreference)
            StatusResponse.Success(result)
        } catch (e: ScanAuthorizationException) {
            Log.e(tag, "doRun: ScanAuthorizationException: ", e)
            StatusResponse.Error(e.errorMessage)
        } catch (e: Exception) {
            Log.e(tag, "doRun: Exception: ", e)
            // An exception with no message falls back to the fixed text "Unknown error", so this
            // path never passes null on to the listener.
            StatusResponse.Error(e.message ?: "Unknown error")
        }
    }

    override fun onFinish(result: StatusResponse?) {
        when (result) {
            is StatusResponse.Success -> scannerFeederInfoListener.isFeederLoaded(result.hasData)
            is StatusResponse.Error -> scannerFeederInfoListener.isScannerStatusExceptionThrown(result.errorMessage)
            else -> scannerFeederInfoListener.isScannerStatusExceptionThrown("Unknown error")
        }
    }
}
