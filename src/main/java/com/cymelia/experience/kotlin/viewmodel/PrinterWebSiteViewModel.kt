package com.cymelia.experience.kotlin.viewmodel

import androidx.lifecycle.ViewModel
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

/**
 * State of the printer website screen. url stays null until the screen has found out whether the
 * printer answers over HTTPS, and then holds the address to open and share.
 */
class PrinterWebSiteViewModel : ViewModel() {
    var ipAddress: String? = null
    var localDevice: LocalDeviceEntity? = null
    var serialNumber: String? = null
    var url: String? = null

    val httpsURL: String
        get() = "https://$ipAddress"

    val httpURL: String
        get() = "http://$ipAddress"
}
