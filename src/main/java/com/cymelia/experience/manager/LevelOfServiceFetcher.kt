package com.cymelia.experience.manager

import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.models.LevelOfServiceModel

/**
 * Internal helper for fetching Level of Service (LOS).
 *
 * Encapsulates call to PrinterProfileManager.
 */
class LevelOfServiceFetcher(
    private val manager: PrinterProfileManager,
    private val localDeviceEntity: LocalDeviceEntity
) {
    /**
     * Suspends until findLOS returns. The result is nullable, so callers must handle the case
     * where no LOS is found.
     */
    suspend operator fun invoke(): LevelOfServiceModel? =
        manager.findLOS(localDeviceEntity)
}
