/*
 * Completes a Level of Service lookup for one device. A usable result is stored on the
 * LocalDeviceEntity. Printer details are then requested through the manager with the device's IP
 * address and the LOS printer class, and finally the coroutine resumes with the model. A null
 * model or a missing or empty IP address resumes with null instead and leaves the entity
 * unchanged.
 */
package com.cymelia.experience.manager

import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.database.listeners.LeveOfServiceListener
import com.cymelia.printerdb.models.LevelOfServiceModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

private const val TAG = "PrinterProfileManagerClass"

/**
 * Listener for handling LOS (Level of Service) fetch response.
 *
 * Responsibilities:
 * - Receives LOS result
 * - Attaches LOS to LocalDeviceEntity
 * - Triggers further printer enrichment (getPrinterDetails)
 * - Resumes coroutine with result
 */
class LosResultListener(
    private val localDeviceEntity: LocalDeviceEntity,
    private val manager: PrinterProfileManager,
    private val continuation: CancellableContinuation<LevelOfServiceModel?>
) : LeveOfServiceListener {
    override fun levelOfServiceListener(levelOfServiceModel: LevelOfServiceModel?) {
        // The third test alone catches both null and empty addresses, because ?.isEmpty() gives
        // null for a null address and null != false is true.
        if (levelOfServiceModel == null ||
            localDeviceEntity.ipAddress == null ||
            (localDeviceEntity.ipAddress?.isEmpty() != false)
        ) {
            LogUtils.logError(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Failed to fetch Level of Service"
            )
            continuation.resume(null)
            return
        }
        if (!localDeviceEntity.ipAddress.isNullOrEmpty()) {
            localDeviceEntity.levelOfServiceModel = levelOfServiceModel
            // The details request is started before resume, while the caller is still suspended
            // waiting for the LOS result.
            manager.getPrinterDetails(
                localDeviceEntity.ipAddress?:"",
                levelOfServiceModel.printerClass
            )
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Found LOS Successfully for IpAddress->" +
                        " ${localDeviceEntity.ipAddress}" +
                        " : LOS ${levelOfServiceModel.serviceType}"
            )
            continuation.resume(levelOfServiceModel)
        }
    }
}
