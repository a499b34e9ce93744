/*
 * Named integer printer states: idle 3, processing 4, stopped 5.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPPrinterStateCodes {
    const val IPP_PRINTER_STATE_IDLE = 3
    const val IPP_PRINTER_STATE_PROCESSING = 4
    const val IPP_PRINTER_STATE_STOPPED = 5
}
