/*
 * Wraps fetchSysObjectId on the manager for one fixed IP address as an invokable suspend call.
 */
package com.cymelia.experience.manager

/**
 * Internal helper for fetching SysObjectId.
 */
class SysObjectIdFetcher(
    private val manager: PrinterProfileManager,
    private val ipAddress: String
) {
    suspend operator fun invoke(): String? =
        manager.fetchSysObjectId(ipAddress)
}
