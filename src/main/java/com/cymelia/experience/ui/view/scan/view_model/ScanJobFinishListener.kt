/*
 * Turns the end of an EsclScanManager scan job into ScanJobViewModel state and analytics events.
 * On success it records a success event when files came back. It then posts the files, or a bare
 * Loading if the user cancelled, and clears the progress flags. On failure it maps the exception
 * message to an ErrorCase and drops errors that arrive after a cancel or that come from a stale
 * scan location. It retries once with cached credentials on an unauthorised error; otherwise it
 * posts the error and a failure event.
 */
package com.cymelia.experience.ui.view.scan.view_model

import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.scan.ErrorCase
import com.cymelia.scan.common.exceptions.NotFoundException
import com.cymelia.scan.common.models.ScanSettings
import com.cymelia.scan.manager.EsclScanManager
import java.io.File

class ScanJobFinishListener constructor(private val viewModel: ScanJobViewModel, private val scanSettings: ScanSettings) : EsclScanManager.JobFinishListener {
    override fun onResponseReceived(isSingle: Boolean, file: List<File>?) {
        LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "Scanning Completed.")
        LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "File Array size: ${file?.size}")
        // Analytics and per-file logging need a non-null, non-empty list. A null or empty result
        // still reaches the cancel check below and is posted in Response as it is.
        file?.takeIf { it.isNotEmpty() }?.let { list ->
            FirebaseAnalyticsBuilder.ScanSettingsBuilder.newInstance()
                    .setScanSettings(scanSettings)
                    .setFileName(viewModel.mFileName.value)
                    .setPrinterSerialNumber(viewModel.localDeviceEntity.serialNumber)
                    .setAuthenticationType(viewModel.userAuthenticationType.name)
                    .setScanSourceSelected(viewModel.mScanSource.value?.analyticsName)
                    .setResolution(viewModel.mResolution.value?.analyticsName)
                    .setItemName("xea2a_scan_success")
                    .setDeviceName(viewModel.localDeviceEntity.levelOfServiceModel.displayName)
                    .run { AnalyticsWrapper.recordScanEvent(this) }
            list.forEach {
                LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "File $it")
            }
        }
        // A cancelled scan posts a Loading with no text and isVisible false in place of the files,
        // so no Response carries what the printer returned.
        if (!viewModel.isScanCancelled) {
            LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "Scan Not Cancelled by the User")
            viewModel.showScanningProgressBar.postValue(ScanJobStatus.Response(file))
        } else {
            LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "Scan Cancelled By the User So ignoring the File Fetched from the Printer.")
            viewModel.showScanningProgressBar.postValue(ScanJobStatus.Loading())
        }
        // Runs on both branches, cancelled or not, so every success callback ends with the
        // progress bar hidden and _isScanStarted false.
        viewModel._showProgressBar.postValue(false)
        viewModel._isScanStarted = false
    }

    override fun onResponseFailed(exception: Exception?, files: List<File>?) {
        LogUtils.logError(viewModel.tag, Throwable().stackTrace[0].lineNumber, "error Message: $exception")
        if (viewModel.isScanCancelled) {
            LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "Scan Cancelled. Message: ${exception?.message}")
        } else {
            LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "Scan Failed. Message: ${exception?.message}")
        }
        val ec = viewModel.identifyErrorCaseFromErrorMessage(exception?.message)
        LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "Identified Error Case From Error Message: $ec")
        // After a cancel, only the printer-state cases (busy, testing, stopped, down, paper not
        // loaded) go on; any other case returns without touching state. Cases are compared by
        // their error field against newly built instances.
        if (viewModel.isScanCancelled && ec.error != ErrorCase.PrinterBusy().error && ec.error != ErrorCase.PrinterTesting().error && ec.error != ErrorCase.PrinterStopped().error && ec.error != ErrorCase.PrinterDown().error && ec.error != ErrorCase.PaperNotLoaded().error) {
            LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "Scan is Cancelled so we will ignore the error from the Printer.")
            return
        } else {
            //We will ignore the old exception if Exception is NotFound
            if ((exception is NotFoundException) && viewModel.scannedFileLocation != null) {
                // A NotFoundException whose URL does not contain the current scannedFileLocation
                // is treated as left over from an earlier job and dropped; with no stored location
                // this check is skipped.
                if (exception.exceptionThrownUrl.contains(viewModel.scannedFileLocation!!).not()) {
                    LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "Scanned Location and Exception thrown location is not same hence we ignore the error.\n Exception thrown url: ${exception.exceptionThrownUrl}" + " \n Current Scanned File Location: ${viewModel.scannedFileLocation}")
                    return
                }

            }
            // Only an UnauthorisedUser case, with cached credentials and no earlier attempt,
            // restarts the job. The flag set here blocks a second retry until an error is shown,
            // which resets it.
            if (viewModel.hasCachedUserCredentials && !viewModel.hasTriedCachedCredentials && ec is ErrorCase.UnauthorisedUser) {
                LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "Using Cached Login Credentials for $exception")
                viewModel.startScanJob()
                viewModel.hasTriedCachedCredentials = true
            } else {
                viewModel.showScanningProgressBar.postValue(ScanJobStatus.Loading())
                LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "Showing Error Message $exception")
                viewModel._error.postValue(ec)
                viewModel.hasTriedCachedCredentials = false
                viewModel._showProgressBar.postValue(false)
                viewModel._isScanStarted = false

                // The failure event is sent only when the error is shown, not on the
                // cached-credential retry. The accounting flag is true when ec equals a new
                // AccountingError().
                FirebaseAnalyticsBuilder.ScanSettingsBuilder.newInstance()
                        .setScanSettings(scanSettings)
                        .setFileName(viewModel.mFileName.value)
                        .setPrinterSerialNumber(viewModel.localDeviceEntity.serialNumber)
                        .setComment(viewModel.identifyErrorCaseFromErrorMessage(exception?.message))
                        .setAuthenticationType(viewModel.userAuthenticationType.name)
                        .setScanSourceSelected(viewModel.mScanSource.value?.analyticsName)
                        .setResolution(viewModel.mResolution.value?.analyticsName)
                        .setItemName("xea2b_scan_failed")
                        .setDeviceName(viewModel.localDeviceEntity.levelOfServiceModel.displayName)
                        .setScanAccountingEnabled(ec == ErrorCase.AccountingError())
                        .run { AnalyticsWrapper.recordScanEvent(this) }
            }
        }
    }


}
