package com.cymelia.experience.manager

import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

private const val TAG = "PrinterProfileManagerClass"

/**
 * Fills in the given entity itself, not a copy, and calls callback once with that same instance.
 */
suspend fun CoroutineScope.fetchPrinterProfileDetailsForNfc(
    manager: PrinterProfileManager,
    localDeviceEntity: LocalDeviceEntity,
    callback: (updatedLocalDeviceEntity: LocalDeviceEntity, isDeviceReadyToUse: Boolean) -> Unit
) {
    // A null address becomes an empty string, so the fetches below still run.
    val ipAddress: String = localDeviceEntity.ipAddress ?: ""

    LogUtils.log(
        TAG,
        Throwable().stackTrace[0].lineNumber,
        "Initiated fetch to update LocalDeviceEntity with with sysObjectId, SysDesc, Serial Number, LOS, and Fax Capability"
    )

    // Start fetching the values concurrently


    val deferreds = listOf(
        async {
            // These three run concurrently; if any fails, awaitAll throws and callback is never
            // reached.
            fetchSysObjectIdForNfc(manager, ipAddress)
        },
        async {
            fetchSysDescForNfc(manager, ipAddress)
        },
        async {
            fetchSerialNumberForNfc(manager, ipAddress)
        }
    )

    // Await and destructure the results
    val (sysObjectId, sysDesc, serialNumber) = deferreds.awaitAll()

                // Fetch LOS
                val model = async {
                    // Each later async is awaited at once, so these steps run one after another.
                    findLevelOfServiceForNfc(manager, localDeviceEntity)
                }.await()


                // Fetch Fax capability
                val printerFaxCapable = async {
                    checkFaxCapableForNfc(manager, localDeviceEntity)
                }.await()


                // Takes model from the level-of-service fetch, so it must run after it.
                val isDeviceReadyToUse = async {
                    isDeviceReadyToUseMode(model, manager, ipAddress, localDeviceEntity)
                }.await()

                val isDeviceNotReadyToUse = isDeviceReadyToUse == false

            // Update the entity with the fetched values
            localDeviceEntity.apply {
                this.sysObjectId = sysObjectId
                this.sysDesc = sysDesc
                this.serialNumber = serialNumber
                this.levelOfServiceModel = model
                this.isPrinterFaxCapable = printerFaxCapable
            }
            /** Fetches printer details like system object ID, description, serial number, level of service, and fax capability,
             * logs the progress, and invokes the [callback] with the updated [LocalDeviceEntity] and whether the device is not ready to use.
             */
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Updated LocalDeviceEntity with sysObjectId, SysDesc, Serial Number, LOS, and Fax Capability: $localDeviceEntity"
            )
            callback(localDeviceEntity, isDeviceNotReadyToUse)

}
