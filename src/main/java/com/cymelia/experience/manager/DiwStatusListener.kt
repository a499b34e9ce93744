/*
 * Turns one printer-state callback into a Boolean for a suspended coroutine: true when the
 * reported state matches the ISW state, and false for every other state. The continuation is
 * resumed from inside the callback, so each listener instance should get only a single result.
 */
package com.cymelia.experience.manager

import com.cymelia.experience.los.data.PrinterState
import com.cymelia.experience.los.manager.interfaces.IPrinterStateListener
import com.cymelia.experience.ui.utils.LogUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private const val TAG = "PrinterProfileManagerClass"

/**
 * Internal listener used during printer state check.
 *
 * Resumes coroutine with true when the printer is in setup mode, false otherwise.
 */
class DiwStatusListener(private val continuation: Continuation<Boolean>) : IPrinterStateListener {
    override fun onPrinterStateResult(ipAddress: String, printerState: PrinterState) {
        // The match is by stateValue, so any PrinterState carrying the same value counts as setup
        // mode.
        if (printerState.stateValue == PrinterState.PRINTER_ISW_STATE.stateValue) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "MFP is in setup mode"
            )
            continuation.resume(true)
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "MFP is in ready to use state"
            )
            continuation.resume(false)
        }
    }
}
