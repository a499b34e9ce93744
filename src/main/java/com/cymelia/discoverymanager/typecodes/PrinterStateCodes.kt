/*
 * Integer printer states 3 to 5; these overlap PrintQualityCodes' numbers.
 */
package com.cymelia.discoverymanager.typecodes

object PrinterStateCodes {
    const val PRINTER_STATE_IDLE = 3
    const val PRINTER_STATE_PROCESSING = 4
    const val PRINTER_STATE_STOPPED = 5
}
