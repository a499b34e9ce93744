/*
 * Fetches an eSCL scanner's capabilities and hands them to a ScanCapabilitiesInfoListener, or
 * reports a failure. doRun returns the capabilities or null, and stores any caught exception's
 * text in exceptionMessage. onFinish then reads that field, so the two methods share state and the
 * message only means something after doRun has run. A result counts as success only when both it
 * and its scanCapabilities are non-null.
 */
package com.cymelia.experience.ui.datasource

import android.content.Context

import com.cymelia.commonasync.CoroutineAsync
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.scan.common.exceptions.ScanAuthorizationException
import com.cymelia.scan.common.models.ESCLCapabilities
import com.cymelia.scan.manager.EsclScanManager
import com.cymelia.scan.soap.models.UserAuthenticationType

class EsclScanCapabilitiesTask(
    private val mContext: Context,
    val ipAddress: String,
    private val isSSLCapable: Boolean,
    private val sslPreference: Boolean,
    val authenticationType: UserAuthenticationType,
    val username: String?,
    val password: String?,
    private val scanCapabilitiesInfoListener: ScanCapabilitiesInfoListener
) : CoroutineAsync<String, Void, ESCLCapabilities>() {

    private val TAG: String = "EsclScanCapabilitiesTask"
    /**
     * Stays null when the manager returns without throwing, and in that case a failure is reported
     * with a null message.
     */
    private var exceptionMessage: String? = null

    override fun doRun(vararg strings: String?): ESCLCapabilities? {
        var result: ESCLCapabilities? = null
        try {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Get Scanner Capabilities"
            )
            result = EsclScanManager(authenticationType, username, password).getScanCapabilities(
                mContext, this.ipAddress, isSSLCapable, sslPreference
            )
        } catch (e: ScanAuthorizationException) {
            exceptionMessage = e.errorMessage
        } catch (e: Exception) {
            exceptionMessage = e.message
        }
        // Any caught exception leaves result null, so onFinish treats that run as a failure.
        return result
    }

    override fun onFinish(scannerCapabilities: ESCLCapabilities?) {
        // Capabilities that are non-null but have a null scanCapabilities are still routed to
        // onCapabilitiesResponseFailed.
        if (scannerCapabilities != null && scannerCapabilities.scanCapabilities != null) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Scanner Capabilities is not Null"
            )
            scanCapabilitiesInfoListener.onResponseReceived(scannerCapabilities)
        } else {
            LogUtils.logError(
                TAG, Throwable().stackTrace[0].lineNumber,
                "Scanner capabilities is null. and exception thrown -> $exceptionMessage."
            )
            scanCapabilitiesInfoListener.onCapabilitiesResponseFailed(exceptionMessage)
        }
    }

}
