/*
 * Holds device state, queued-job count, acceptance flag, reasons and message; numeric fields
 * default to zero, the others to null.
 */
package com.cymelia.ippclient.dataTypes.external

class IPPDeviceStatusInfo {
    @JvmField
    var DeviceState: Int = 0
    @JvmField
    var DeviceQueuedJobCount: Int = 0
    @JvmField
    var DeviceIsAcceptingJobs: Boolean? = null
    /**
     * Null until assigned.
     */
    @JvmField
    var DeviceStateReasons: List<String>? = null
    @JvmField
    var DeviceStateMessage: String? = null
}
