/*
 * Fetches a local device's printer profile in stages inside the caller's coroutine scope. The
 * system object ID, system description and serial number requests start together against the
 * device's IP address. The level-of-service lookup begins only after all three finish. Exceptions
 * from these steps are caught and logged, not thrown to the caller.
 */
package com.cymelia.experience.manager

import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async

suspend fun CoroutineScope.getPrinterProfileDetails(
    localDeviceEntity: LocalDeviceEntity,
    manager: PrinterProfileManager
) {
    try {
        // A device without an IP address is skipped without any logging.
        val ipAddress = localDeviceEntity.ipAddress ?: return
        // The stack trace of a new Throwable supplies this call's own line number.
        LogUtils.log(
            "PrinterProfileManagerClass",
            Throwable().stackTrace[0].lineNumber,
            "Initiating Printer Profile details fetch"
        )

        val calls = listOf(
            async { manager.fetchSysObjectId(ipAddress) },
            async { manager.fetchSysDesc(ipAddress) },
            async { manager.fetchSerialNumber(ipAddress) }
        )

        // awaitAll rethrows the first failure, which ends up in the catch below.
        calls.awaitAll()

        LogUtils.log(
            "PrinterProfileManagerClass",
            Throwable().stackTrace[0].lineNumber,
            "Before Find LOS SysObjectId ${localDeviceEntity.sysObjectId}"
        )

        val levelOfService = async {
            findLevelOfServiceForNfc(manager, localDeviceEntity)
        }.await()
    } catch (e: Exception) {
        LogUtils.logError(
            "PrinterProfileManagerClass",
            Throwable().stackTrace[0].lineNumber,
            "Error fetching printer details: ${e.message}"
        )
    }
}
