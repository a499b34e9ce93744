/*
 * Forwards a system object ID lookup by IP address to the manager.
 */
package com.cymelia.experience.manager

suspend fun fetchSysObjectIdForNfc(
    manager: PrinterProfileManager,
    ipAddress: String
): String? {
    return manager.fetchSysObjectId(ipAddress)
}
