/*
 * Checks whether the device has NFC hardware and whether NFC is switched on, logging the outcome
 * of each check. isNFCAvailable requires both the system NFC feature and a default NfcAdapter,
 * while isNFCEnabled only needs an adapter that reports it is enabled. The two methods are
 * independent and keep no state.
 */
package com.cymelia.experience.utils

import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import com.cymelia.experience.ui.utils.LogUtils

class NFCUtil {

    fun isNFCAvailable(context: Context): Boolean {
        val packageManager = context.packageManager
        if (packageManager != null) {
            // The feature flag alone is not enough: a null default adapter still leads to false.
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
                val adapter = NfcAdapter.getDefaultAdapter(context)
                if (adapter != null) {
                    LogUtils.log(
                        "PrinterProfileManagerClass",
                        Throwable().stackTrace[0].lineNumber,
                        "NFC feature found"
                    )
                    return true
                }
            }
        }
        LogUtils.log(
            "PrinterProfileManagerClass",
            Throwable().stackTrace[0].lineNumber,
            "NFC feature not found"
        )
        return false
    }

    fun isNFCEnabled(context: Context): Boolean {
        val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
        // A null adapter, when there is no NFC hardware, is treated the same as NFC being turned
        // off.
        if (nfcAdapter != null && nfcAdapter.isEnabled) {
            LogUtils.log(
                "PrinterProfileManagerClass",
                Throwable().stackTrace[0].lineNumber,
                "NFC is enabled"
            )
            return true
        }
        LogUtils.log(
            "PrinterProfileManagerClass",
            Throwable().stackTrace[0].lineNumber,
            "NFC is disabled"
        )
        return false
    }
}
