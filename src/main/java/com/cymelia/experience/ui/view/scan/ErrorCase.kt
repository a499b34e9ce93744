/*
 * Models each scan failure as a subclass that resolves its title and message from app string
 * resources when it is constructed, and passes a short error string to the base class. Every
 * subclass initializer reads the shared context, which comes from the AppData singleton. Some
 * cases also set analyticalText to a fixed label, and the rest leave it unset. Any property a
 * subclass does not override stays uninitialized, so reading it throws.
 */
package com.cymelia.experience.ui.view.scan

import android.content.Context
import com.cymelia.experience.R
import com.cymelia.experience.utils.AppData

sealed class ErrorCase(val error: String?) {

    /**
     * This is set in the base constructor, which runs before subclass property initializers, so
     * each getString call below can already use it.
     */
    val context: Context = AppData.getInstance().application.applicationContext

    open lateinit var title: String
    open lateinit var message: String
    /**
     * Cases that do not override this, such as GeneralError and ScanCancelledAtPrinter, leave it
     * unset, and reading it there throws UninitializedPropertyAccessException.
     */
    open lateinit var analyticalText: String

    class PrinterDown : ErrorCase("Down") {
        override var title: String = context.getString(R.string.SDE_CONNECTION_FAILED)
        override var analyticalText: String = "Down"
        override var message: String = context.getString(R.string.SDE_PRINTER_NOT_REACHABLE)
    }

    class PrinterStopped : ErrorCase("Stopped") {
        override var title: String = context.getString(R.string.SDE_ERROR_OCCURREDCAMEL_CASE)
        override var analyticalText: String = "Stopped"
        override var message: String = context.getString(R.string.SDE_SCANNING_FUNCTION_DEVICE)
    }

    class PaperNotLoaded : ErrorCase("paper not loaded") {
        override var title: String = context.getString(R.string.SDE_DOCUMENT_MISSING_FEEDER)
        override var analyticalText: String = "Paper not loaded"
        override var message: String = context.getString(R.string.SDE_LOAD_DOCUMENT_RESCAN)
    }

    class PrinterTesting : ErrorCase("Testing") {
        override var title: String = context.getString(R.string.SDE_PREPARING_PRINTER)
        override var analyticalText: String = "Testing"
        override var message: String = context.getString(R.string.SDE_PLEASE_WAIT_UNTIL1)
    }

    class PrinterBusy : ErrorCase("printer busy") {
        override var title: String = context.getString(R.string.SDE_PRINTER_BUSY)
        override var analyticalText: String = "Printer busy"
        override var message: String = context.getString(R.string.SDE_PLEASE_WAIT_UNTIL1)
    }

    class CommunicationError : ErrorCase("communication error") {
        override var title: String = context.getString(R.string.SDE_ERROR_OCCURREDCAMEL_CASE)
        override var analyticalText: String = "Communication error"
        /**
         * The two resources are joined with a single space character.
         */
        override var message: String = context.getString(R.string.SDE_CAN_START_NEW) + ' ' + context.getString(R.string.app_name)
    }

    class ConnectionTimeoutError : ErrorCase("connection_timeout_error") {
        override var title: String = context.getString(R.string.SDE_ERROR_OCCURREDCAMEL_CASE)
        override var message: String = context.getString(R.string.SDE_CAN_START_NEW) + ' ' + context.getString(R.string.app_name)
    }

    /**
     * This shares the error string "NOT FOUND" with AccountingError, so error alone cannot tell
     * the two apart.
     */
    class GeneralError : ErrorCase("NOT FOUND") {
        override var title: String = context.getString(R.string.SDE_ERROR_OCCURREDCAMEL_CASE)
        override var message: String = context.getString(R.string.SDE_CAN_START_NEW) + ' ' + context.getString(R.string.app_name)
    }

    class ScanCancelledAtPrinter : ErrorCase(null) {
        override var title: String = context.getString(R.string.SDE_SCAN_CANCELLED_PRINTER)
        /**
         * The two resources are joined with two spaces, and a period is added at the end.
         */
        override var message: String = context.getString(R.string.SDE_CAN_START_NEW) + "  " + context.getString(R.string.app_name) + "."
    }

    class AccountingError : ErrorCase("NOT FOUND") {
        override var title: String = context.getString(R.string.SDE_SCANNING_ERROR)
        /**
         * toString keeps the text of the spannable but drops its bullet indentation spans.
         */
        override var message: String = createFormattedTroubleshootingText(context).toString()
    }

    /**
     * This records which web service call was refused; it sets no title or message, so reading
     * either one throws.
     */
    class UnauthorisedUser(val webServices: ScanWebServices) : ErrorCase("error")


    class UnableToConnectToScanner : ErrorCase(null) {
        override var title: String = context.getString(R.string.SDE_UNABLE_CONNECT_SCANNER)
        /**
         * A blank line separates the first two resources, while the last two are concatenated with
         * no separator.
         */
        override var message: String = context.getString(R.string.SDE_SCANNING_FUNCTION_DEVICE) + "\n\n" + context.getString(R.string.SDE_ACCESS_PRINTERS_WEBSITE) + context.getString(R.string.SDE_DEVICE_ADMINISTRATOR_PASSWORD1)
    }


    class ScanCapabilitiesEmpty : ErrorCase(null) {
        override var title: String = context.getString(R.string.SDE_ERROR_OCCURREDCAMEL_CASE)
        override var message: String = context.getString(R.string.SDE_CAN_START_NEW) + ' ' + context.getString(R.string.app_name)
    }

}
