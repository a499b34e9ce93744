/*
 * Callback for receiving a printer's state, keyed by its IP address.
 */
package com.cymelia.experience.los.manager.interfaces

import com.cymelia.experience.los.data.PrinterState

interface IPrinterStateListener { fun onPrinterStateResult(ipAddress: String, printerState: PrinterState) }
