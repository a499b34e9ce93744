package com.cymelia.ippclient.dataTypes.external

import java.util.List

class IPPDeviceStatusInfo {
    @JvmField
    var DeviceState: Int = 0
    @JvmField
    var DeviceQueuedJobCount: Int = 0
    @JvmField
    var DeviceIsAcceptingJobs: Boolean? = null
    /**
     * This is Java's mutable List interface, not Kotlin's read-only List, and it is null until
     * assigned.
     */
    @JvmField
    var DeviceStateReasons: List<String>? = null
    @JvmField
    var DeviceStateMessage: String? = null
}
