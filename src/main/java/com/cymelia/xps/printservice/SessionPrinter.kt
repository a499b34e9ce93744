/*
 * Wraps one discovered XeroxLocalDeviceInfo for the print session, copying its address, name,
 * model and friendly name when built and keeping the info for capability checks. Equality rests on
 * the IP address alone, while name-or-address matching serves lookups, and a print framework
 * PrinterId can be attached later to find the printer again.
 */
package com.cymelia.xps.printservice

import android.print.PrinterId
import android.text.TextUtils
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo

class SessionPrinter(printer: XeroxLocalDeviceInfo) {

    // Print framework id assigned to this printer
    private var xrxGoogleDeviceId: PrinterId? = null

    var deviceName: String?

    var deviceIPAddress: String?

    var deviceModel: String?
    var xeroxDeviceInfo: XeroxLocalDeviceInfo
    var printerFriendlyName: String?

    init {
        deviceIPAddress = printer.PrinterAddress
        // Falls back to DeviceMakeAndModel when DeviceName is null.
        deviceName = printer.DeviceName ?: printer.DeviceMakeAndModel
        xeroxDeviceInfo = printer
        deviceModel = printer.ModelNumber
        printerFriendlyName = printer.printerFriendlyName
    }

    /**
     * Two printers with the same IP address are equal even if their names differ, so List.remove
     * drops the first entry with that address.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is SessionPrinter) {
            false
        } else deviceIPAddress == other.deviceIPAddress
    }

    fun hasNameOrAddress(printerName: String, printerAdd: String) : Boolean {
        return deviceName == printerName || deviceIPAddress == printerAdd
    }

    fun deviceCapObtained(): Boolean {
        // False both when capabilities are absent and when devCapsObtained is false.
        return xeroxDeviceInfo.DeviceCapabilities?.devCapsObtained ?: false
    }

    fun getHostName(): String? {
        // Order is non-empty friendly name, then device name, then IP address; e.g. friendly name
        // "" and name null gives the address.
        return if (printerFriendlyName != null && !TextUtils.isEmpty(printerFriendlyName)) {
            printerFriendlyName
        } else {
            if (deviceName == null) deviceIPAddress else deviceName
        }
    }

    fun hasGoogleDeviceId(printerId: PrinterId): Boolean {
        return xrxGoogleDeviceId == printerId
    }

    fun setGoogleDeviceId(printerId: PrinterId) {
        xrxGoogleDeviceId = printerId
    }

    override fun toString(): String {
        return "DeviceIPAddress(" + deviceIPAddress + "), " +
                "DeviceName(" + deviceName + "), " +
                "ModelNumber(" + deviceModel + "), " +
                "PrinterName(" + xeroxDeviceInfo.DeviceName + "), " +
                "PDLs(" + xeroxDeviceInfo.SupportedPDLs + "), " +
                "PrinterFriendlyName(" + xeroxDeviceInfo.printerFriendlyName + ")"
    }
}
