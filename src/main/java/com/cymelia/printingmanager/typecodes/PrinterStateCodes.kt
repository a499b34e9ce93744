/*
 * Maps each state, named in its trailing comment, to one of the consecutive Int codes 3 through 9,
 * so a code outside that range matches none of them.
 */
package com.cymelia.printingmanager.typecodes

object PrinterStateCodes {
    const val PRINTER_STATE_PENDING = 3 //pending
    const val PRINTER_STATE_PENDING_HELD = 4 //pending-held
    const val PRINTER_STATE_PROCESSING = 5 //processing
    const val PRINTER_STATE_PROCESSING_STOPPED = 6 //processing-stopped
    const val PRINTER_STATE_CANCELED = 7 //canceled
    const val PRINTER_STATE_ABORTED = 8 //aborted
    const val PRINTER_STATE_COMPLETED = 9 //completed
}
