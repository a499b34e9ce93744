/*
 * Forwards a serial number lookup for an IP address to the manager.
 */
package com.cymelia.experience.manager

suspend fun fetchSerialNumberForNfc(manager: PrinterProfileManager, ipAddress: String): String? {
    return manager.fetchSerialNumber(ipAddress)
}
