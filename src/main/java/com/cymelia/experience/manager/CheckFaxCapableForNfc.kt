/*
 * Delegates the fax capability check for a local device to the manager's checkFaxCapability.
 */
package com.cymelia.experience.manager

import com.cymelia.printerdb.database.entity.LocalDeviceEntity

suspend fun checkFaxCapableForNfc(
    manager: PrinterProfileManager,
    localDeviceEntity: LocalDeviceEntity
): Boolean {
    return manager.checkFaxCapability(localDeviceEntity)
}
