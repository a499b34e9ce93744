/*
 * Hands the fax availability result to a suspended cancellable coroutine, which resumes with
 * faxAvailable after the value is logged.
 */
package com.cymelia.experience.manager

import com.cymelia.experience.ui.datasource.FaxAvailabilityCheckDataSource
import com.cymelia.experience.ui.utils.LogUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

private const val TAG = "PrinterProfileManagerClass"

/**
 * Internal listener used during fax capability check.
 *
 * Resumes coroutine with fax availability result.
 */
class FaxCapabilityListener(private val cancellableContinuation: CancellableContinuation<Boolean>) :
    FaxAvailabilityCheckDataSource.FaxAvailabilityCheckResult {
    override fun onFaxAvailabilityCheckResult(faxAvailable: Boolean, isDiscoveryFallbackUsed: Boolean) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Is Fax Capable: $faxAvailable"
        )
        // This resumes on every callback, so one listener serves a single fax check; a second
        // callback would try to resume a continuation that has already completed.
        cancellableContinuation.resume(faxAvailable)
    }
}
