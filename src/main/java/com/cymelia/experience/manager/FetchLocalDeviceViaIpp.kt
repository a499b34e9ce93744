package com.cymelia.experience.manager

import com.cymelia.printerdb.database.entity.LocalDeviceEntity

/**
 * Fetches printer details via IPP for the given local device.
 */
suspend fun fetchLocalDeviceViaIpp(manager: PrinterProfileManager, localDevice: LocalDeviceEntity): LocalDeviceEntity? {
    // The result of fetchIppDetails is returned as is, with no further changes.
    val ippDetails = manager.fetchIppDetails(localDevice)


    return ippDetails

}
