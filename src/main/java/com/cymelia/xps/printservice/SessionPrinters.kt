/*
 * Keeps the session's discovered printers in a singleton list, with a lock around adds, clears and
 * lookups. updateSessionPrinters copies each incoming device's stored friendly name from the
 * database, then passes it to addSessionPrinter. That method adds unknown addresses and replaces
 * an entry only when the new info brings capabilities the old one lacked. Entries are found by
 * address or name, or by the framework PrinterId set on them, and clearSessionPrinters drops the
 * singleton so the next getSessionPrintersInstance call builds an empty one.
 */
package com.cymelia.xps.printservice

import android.content.Context
import android.print.PrinterId
import com.cymelia.printeradding.ui.utils.LogUtils
import com.cymelia.printeradding.ui.utils.PrinterUtil
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.database.AppDatabaseRepository

/**
 * Tracks the printers known in the current session.
 */
class SessionPrinters private constructor() {
    private val TAG = "SessionPrinters"
    private val SESSION_LOCK = Any()
    private val mSessionPrinters: MutableList<SessionPrinter> = ArrayList()

    // Always returns a copy of current list
    fun getList(): List<SessionPrinter> {
        return mSessionPrinters.toList()
    }
    fun addSessionPrinter(printer: XeroxLocalDeviceInfo): Boolean {
        synchronized(SESSION_LOCK) {
            // The lookup re-enters the same lock and also matches an entry whose device name
            // equals this address; a null address skips the lookup, so the printer is added.
            val existingPrinter = printer.PrinterAddress?.let { getSessionPrinter(it) }
            if (existingPrinter == null) {
                mSessionPrinters.add(SessionPrinter(printer))
                LogUtils.log(
                    TAG, Throwable().stackTrace[0].lineNumber,
                    "addSessionPrinter-printer added without attributes-${printer.DeviceName}"
                )
                return true
            } else if (printer.DeviceCapabilities == null || printer.DeviceCapabilities?.devCapsObtained == false) {
                return false
            } else if (existingPrinter.deviceCapObtained().not()) {
                // Remove and re-add as attributes has obtained now
                mSessionPrinters.remove(existingPrinter)
                val replacingPrinter = SessionPrinter(printer)
                mSessionPrinters.add(replacingPrinter)
                LogUtils.log(
                    TAG, Throwable().stackTrace[0].lineNumber,
                    "addSessionPrinter-printer removed and added again with attributes-${printer.DeviceName}"
                )
                return true
            } else {
                // Both old and new info have capabilities, so the entry stays and false is
                // returned below.
                LogUtils.log(
                    TAG, Throwable().stackTrace[0].lineNumber,
                    "addSessionPrinter-printer attribute already obtained-${existingPrinter.xeroxDeviceInfo.DeviceName}"
                )
            }
        }
        return false
    }

    fun removeSessionPrinter(printer: SessionPrinter) {
        mSessionPrinters.remove(printer)
    }

    fun clearSessionPrintersList() {
        synchronized(SESSION_LOCK) {
            mSessionPrinters.clear()
        }
    }

    fun updateSessionPrinters(newPrinterList: ArrayList<out XeroxLocalDeviceInfo?>?, context: Context, onPrinterAdded: () -> Unit): Boolean {
        var isPrinterListToBeUpdated = false
        if (newPrinterList != null) {
            for (printer in newPrinterList) {
                if (printer != null && printer.DeviceId != null) {
                    // Devices whose cleaned id is null are skipped without a lookup.
                    val deviceId: String? = PrinterUtil().getCleanDeviceId(printer.DeviceId)
                    if (deviceId != null) {
                        // The callback sets the stored friendly name on the info before adding, so
                        // the new SessionPrinter copies it.
                        AppDatabaseRepository.getInstance(context).getXpsPrinter(deviceId) { xps ->
                            if (xps != null) {
                                printer.printerFriendlyName = xps.printerFriendlyName
                            }
                            if (addSessionPrinter(printer)) {
                                isPrinterListToBeUpdated = true
                                onPrinterAdded()
                            }
                        }
                    }
                }
            }
        }
        // The lookups finish on the database thread, mostly after the loop: this is true only if
        // one has already added or replaced a printer, and onPrinterAdded reports each later one.
        return isPrinterListToBeUpdated
    }

    /**
     * The address doubles as the name, so a printer whose device name is this string also matches.
     */
    fun getSessionPrinter(printerIPAddress: String): SessionPrinter? {
        return getSessionPrinter(printerIPAddress, printerIPAddress)
    }

    private fun getSessionPrinter(printerIPAddress: String, printerName: String): SessionPrinter? {
        synchronized(SESSION_LOCK) {
            for (printer in mSessionPrinters) {
                // The first entry in list order that matches by name or address wins.
                if (printerName == printer.deviceName || printerIPAddress == printer.deviceIPAddress) {
                    return printer
                }
            }
            return null
        }
    }

    fun getSessionPrinter(printerId: PrinterId): SessionPrinter? {
        synchronized(SESSION_LOCK) {
            for (printer in mSessionPrinters) {
                // Only entries that had setGoogleDeviceId called with an equal PrinterId can
                // match.
                if (printer.hasGoogleDeviceId(printerId)) {
                    return printer
                }
            }
            return null
        }
    }

    /**
     * Only the singleton reference is dropped; code still holding the old instance keeps its list.
     */
    fun clearSessionPrinters() {
        sessionPrintersInstance = null
    }

    companion object {
        private var sessionPrintersInstance: SessionPrinters? = null

        fun getSessionPrintersInstance(): SessionPrinters {
            // After clearSessionPrinters this builds a fresh, empty instance.
            if (sessionPrintersInstance == null)
                sessionPrintersInstance = SessionPrinters()
            return sessionPrintersInstance!!
        }
    }
}
