/*
 * Forwards a system description lookup by IP address to the manager.
 */
package com.cymelia.experience.manager

suspend fun fetchSysDescForNfc(manager: PrinterProfileManager, ipAddress: String): String? {
    return manager.fetchSysDesc(ipAddress)
}
