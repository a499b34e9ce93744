package com.cymelia.discoverymanager

import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo

/**
 * Receives DiscoveryService's results through DiscoveryManager.PrinterDiscoveryHandler, on the
 * main thread.
 */
interface DiscoveryUpdateCallbacks {
    // The whole list discovered so far, each time a printer is added to it
    fun onDiscoveredListUpdated(printers: ArrayList<XeroxLocalDeviceInfo>?)

    fun onDiscoveryFailed()
}
