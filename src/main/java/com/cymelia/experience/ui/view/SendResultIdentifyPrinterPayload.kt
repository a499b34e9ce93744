/*
 * An IdentifyPrinterPayload that passes its constructor IP to the inherited setWirelessIP on
 * creation.
 */
package com.cymelia.experience.ui.view

import com.cymelia.experience.identifyPrinter.IdentifyPrinterPayload

class SendResultIdentifyPrinterPayload(wirelessIP: String) : IdentifyPrinterPayload() {
    init {
        setWirelessIP(wirelessIP)
    }
}
