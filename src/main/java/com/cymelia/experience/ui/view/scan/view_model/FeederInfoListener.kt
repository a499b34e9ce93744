/*
 * Handles feeder-status callbacks from the scanner data source and reports them through the shared
 * ScanJobViewModel. The first empty-feeder report switches the scanning progress state to a
 * visible processing message and sets the shared flag. A loaded feeder or a status exception is
 * only logged.
 */
package com.cymelia.experience.ui.view.scan.view_model

import com.cymelia.experience.R
import com.cymelia.experience.ui.datasource.ScannerFeederInfoListener
import com.cymelia.experience.ui.utils.LogUtils
import kotlin.jvm.internal.Ref

class FeederInfoListener constructor(private val isScannerUnavailable: Ref.BooleanRef, private val viewModel: ScanJobViewModel) : ScannerFeederInfoListener {
    override fun isFeederLoaded(status: Boolean) {
        if (!status) {
            // BooleanRef is a mutable holder, so the true written here is seen by whoever passed
            // it in. Later empty reports post nothing until that holder is set back to false.
            if (!isScannerUnavailable.element) {
                LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "Feeder is empty after scanning. Waiting to Process Output and fetch location after 503 error. This may take sometime.")
                viewModel.showScanningProgressBar.postValue(ScanJobStatus.Loading(message = " ${viewModel._context.getString(R.string.SDE_PROCESSING_SCAN)} ${viewModel._context.getString(R.string.SDE_PLEASE_WAIT2)}", isVisible = true))
                isScannerUnavailable.element = true
            }
        } else {
            LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "Feeder is Not empty. Scanner ADF may be loaded or in Processing state.")
        }
    }


    override fun isScannerStatusExceptionThrown(error: String) {
        LogUtils.log(viewModel.tag, Throwable().stackTrace[0].lineNumber, "Scanner StatusException: $error")
    }

}
