package com.cymelia.discoverymanager

/**
 * A way of finding printers on the local network, run by DiscoveryService.
 */
interface NetworkDiscovery {
    fun isDiscovering(): Boolean

    fun startDiscovery(findOnlySSLDevice: Boolean)

    fun stopDiscovery()
}
