/*
 * Starts an eSCL scan on a host using the given capabilities and settings, passes the location and
 * feeder-status callbacks on to the manager, and returns the scanned files. doRun stores any
 * caught exception in caughtException and returns whatever file list it has. onFinish reads that
 * field together with the list to choose between onResponseReceived and onResponseFailed. A
 * NotFoundException or any other exception leaves the list null, while an authorization failure
 * keeps the files carried by the exception.
 */
package com.cymelia.experience.ui.datasource

import android.content.Context
import android.util.Log

import com.cymelia.commonasync.CoroutineAsync
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.scan.common.exceptions.NotFoundException
import com.cymelia.scan.common.exceptions.ScanAuthorizationException
import com.cymelia.scan.common.models.ScanSettings
import com.cymelia.scan.manager.EsclScanManager
import com.cymelia.scan.soap.models.ScannerCapabilities
import com.cymelia.scan.soap.models.UserAuthenticationType

import java.io.File

/**
 * Runs an eSCL scan and returns the scanned files. jobFinishListener reports success whenever a
 * file list is available, even a non-empty one kept from an authorization failure.
 */
class EsclStartPrintScanTask(
    var context: Context,
    private var hostName: String,
    private var scannerCapabilities: ScannerCapabilities,
    private var scanSettings: ScanSettings?,
    private var isSSLCapable: Boolean,
    private var sslPreference: Boolean,
    private var documentName: String,
    private var scanLocationListener: EsclScanManager.ScanLocationListener,
    private var checkFeederStatusDuringScanJob: EsclScanManager.CheckFeederStatusListener,
    val authenticationType: UserAuthenticationType,
    val username: String,
    val password: String,
    private var jobFinishListener: EsclScanManager.JobFinishListener
) : CoroutineAsync<String, Void, List<File>>() {
    private val TAG: String = "EsclStartScanTask"

    /**
     * Set by doRun and read by onFinish; it stays null when startScan returns normally.
     */
    private var caughtException: Exception? = null

    override fun doRun(vararg strings: String?): List<File>? {
        var result: List<File>? = null
        try {
            result = EsclScanManager(authenticationType, username, password).startScan(
                hostName, context, scannerCapabilities, scanSettings, isSSLCapable, sslPreference,
                documentName, scanLocationListener, checkFeederStatusDuringScanJob
            )
        } catch (e: ScanAuthorizationException) {
            LogUtils.logError(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Exception Thrown: $e"
            )
            caughtException = e
            // e.files may be null, which sends onFinish to the final failure branch.
            result = e.files
        } catch (e: NotFoundException) {
            LogUtils.logError(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Exception Thrown: $e"
            )
            caughtException = e
        } catch (e: Exception) {
            caughtException = e
            LogUtils.logError(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Exception Thrown: $e"
            )
        }

        return result
    }

    override fun onFinish(files: List<File>?) {
        Log.e(TAG, "onFinish: Files: ${files?.size}")
        // After an authorization error, files is that exception's files, so an empty list is
        // reported as failure along with the authorization error.
        if (caughtException != null && caughtException is ScanAuthorizationException && (caughtException as ScanAuthorizationException).files?.isEmpty() == true) {
            jobFinishListener.onResponseFailed(caughtException, files)
        } else if (files != null) {
            // The flag is fixed at true. This branch is reached by a normal result, even an empty
            // one, and by a list of at least one file kept from an authorization error.
            jobFinishListener.onResponseReceived(true, files)
        } else {
            // Reached when files is null. That happens after a NotFoundException or other
            // exception, after an authorization error with null files, or when startScan returns
            // null without throwing, in which case caughtException is null as well.
            jobFinishListener.onResponseFailed(caughtException, files)
        }
    }
}
