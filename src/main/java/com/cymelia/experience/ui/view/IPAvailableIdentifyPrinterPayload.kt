/*
 * An IdentifyPrinterPayload that passes its constructor IP to the inherited setWifiIP on creation.
 */
package com.cymelia.experience.ui.view

import com.cymelia.experience.identifyPrinter.IdentifyPrinterPayload

class IPAvailableIdentifyPrinterPayload(wifiIp: String) : IdentifyPrinterPayload() {
    init {
        setWifiIP(wifiIp)
    }
}
