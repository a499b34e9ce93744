/*
 * Decides whether a device is in ready-to-use mode by passing its level-of-service printer class
 * to the manager's DIW status check.
 */
package com.cymelia.experience.manager

import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.models.LevelOfServiceModel

suspend fun isDeviceReadyToUseMode(
    levelOfService: LevelOfServiceModel?,
    manager: PrinterProfileManager,
    ipAddress: String,
    localDeviceEntity: LocalDeviceEntity
): Boolean? {
    // Returning null rather than false signals that no level of service is known.
    val los = levelOfService ?: return null
    val printerClass: String = los.printerClass
    return manager.checkDIWStatus(ipAddress, printerClass, localDeviceEntity)
}
