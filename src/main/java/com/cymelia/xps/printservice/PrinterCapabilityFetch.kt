/*
 * Requests printer attributes through the IPP manager for the given printer's address, or for the
 * tracked printer IP when none is given. After the request it sets isCapabilityCalled and logs it.
 * The tracked-IP path passes the address again where the printer path passes DeviceId.
 */
package com.cymelia.xps.printservice

import com.cymelia.printeradding.ui.utils.LogUtils
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo

internal fun XeroxPrintService.fetchPrinterCapabilities(printerInfo: XeroxLocalDeviceInfo?) {
    // Without a known printer address, fall back to the tracked printer IP.
    val printer = printerInfo?.takeIf { it.PrinterAddress != null } ?: run {
        // If mTrackingPrinterIP is also null, nothing is fetched and the flag stays unchanged.
        mTrackingPrinterIP?.let { address ->
            ippManager?.getPrinterAttributes(
                address,
                true,
                this,
                TAG,
                address,
                applicationContext,
            )
            // This runs even when ippManager is null, since the safe call skips only the fetch.
            isCapabilityCalled = true
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "getPrinterCapabilities-get printer attributes fetch called -$mTrackingPrinterIP",
            )
        }
        // Required because printer below is non-nullable.
        return
    }
    printer.PrinterAddress?.let { ipAddress ->
        ippManager?.getPrinterAttributes(
            ipAddress,
            true,
            this,
            TAG,
            printer.DeviceId,
            applicationContext,
        )
        isCapabilityCalled = true
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "getPrinterCapabilities-get printer attributes fetch called -${printer.PrinterAddress}",
        )
    }
}
