/*
 * Delegates the level-of-service lookup for a local device to the manager's findLOS and passes its
 * nullable result through unchanged.
 */
package com.cymelia.experience.manager

import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.models.LevelOfServiceModel

suspend fun findLevelOfServiceForNfc(
    manager: PrinterProfileManager,
    localDeviceEntity: LocalDeviceEntity
): LevelOfServiceModel? {
    return manager.findLOS(localDeviceEntity)
}
