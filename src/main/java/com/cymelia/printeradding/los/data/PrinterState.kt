package com.cymelia.printeradding.los.data

/**
 * What a printer is doing as far as adding it goes: still in its install wizard, ready to use, or
 * refusing the settings request. stateValue is the form kept in the printer database's
 * printerState column, the same values the app stores.
 */
enum class PrinterState(val stateValue: String) {
    PRINTER_ISW_STATE("printer_isw_state"),
    PRINTER_READY_TO_USE_STATE("printer_ready_to_use_state"),
    NOT_AUTHORIZED("not_authorized"),
    ACCESS_FORBIDEN("access_forbidden"),
    UNKNOWN("unknown")
}
