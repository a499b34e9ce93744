/*
 * Waits three seconds, then marks the print job complete, cancelling it if anything throws.
 */
package com.cymelia.xps.printservice

import android.printservice.PrintJob
import kotlinx.coroutines.delay

internal suspend fun completePrintJobAfterDelay(printJob: PrintJob) {
    try {
        delay(3_000)
        printJob.complete()
    } catch (e: Exception) {
        printJob.cancel()
    }
}
