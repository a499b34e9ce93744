/*
 * Describes a printer (names, address, identification strings, capabilities and status) and
 * parcels the first thirteen of these in the same order XeroxLocalDeviceInfo uses for its first
 * thirteen values, with PrinterName in the DeviceName slot. A private flag set by SetStatusUpdate
 * and returned by ShouldStatusCallback is not parcelled, so each copy built from a parcel starts
 * with it false.
 */
package com.cymelia.printercapability.supporttype

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcel constructor delegates to this primary one, so initializers run before the parcel
 * values overwrite them.
 */
class XeroxPrinterInfo() : Parcelable {
    /**
     * False until SetStatusUpdate(true) is called; ShouldStatusCallback returns the last value
     * set.
     */
    private var updateStatus = false
    fun SetStatusUpdate(update: Boolean) {
        updateStatus = update
    }

    fun ShouldStatusCallback(): Boolean {
        return updateStatus
    }

    var PrinterName: String? = null
    var PrinterAddress: String? = null
    var ModelNumber: String? = null
    /**
     * Both start as empty objects, but a parcel read replaces them with whatever the nested reads
     * return, which can be null.
     */
    var DeviceCapabilities: XeroxPrinterCapabilities? = XeroxPrinterCapabilities()
    var DeviceStatus: XeroxPrinterStatus? = XeroxPrinterStatus()
    var DeviceIdInfo: String? = null
    var DeviceId: String? = null
    var DeviceMakeAndModel: String? = null
    var DeviceInfo: String? = null
    var DeviceLocation: String? = null
    var DeviceGeoLocation: String? = null
    var DevicePrinterMoreInfoManufacturer: String? = null
    var DevicePrinterDNSSDName: String? = null
    /**
     * ResourcePath, ServiceName, port, SupportedPDLs and defaultCapabilities are outside the
     * parcel layout and keep their initial values in a parcelled copy.
     */
    var ResourcePath: String? = null
    var ServiceName: String? = null
    var port: Int = 0
    var SupportedPDLs: String? = null
    var defaultCapabilities: XeroxPrinterCapabilities? = null
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }
    /**
     * Reads are positional and must follow writeToParcel one for one; a reordered read shifts
     * every later field.
     */
    private fun readFromParcel(parcel: Parcel) {
        PrinterName = parcel.readString()
        PrinterAddress = parcel.readString()
        ModelNumber = parcel.readString()
        DeviceCapabilities = parcel.readParcelableCompat(
            XeroxPrinterCapabilities::class.java.classLoader,
            XeroxPrinterCapabilities::class.java,
        )
        DeviceStatus = parcel.readParcelableCompat(
            XeroxPrinterStatus::class.java.classLoader,
            XeroxPrinterStatus::class.java,
        )
        DeviceIdInfo = parcel.readString()
        DeviceId = parcel.readString()
        DeviceMakeAndModel = parcel.readString()
        DeviceInfo = parcel.readString()
        DeviceLocation = parcel.readString()
        DeviceGeoLocation = parcel.readString()
        DevicePrinterMoreInfoManufacturer = parcel.readString()
        DevicePrinterDNSSDName = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Defines the parcel layout; a field added here needs its read at the same position in
     * readFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(PrinterName)
            writeString(PrinterAddress)
            writeString(ModelNumber)
            writeParcelable(DeviceCapabilities, flags)
            writeParcelable(DeviceStatus, flags)
            writeString(DeviceIdInfo)
            writeString(DeviceId)
            writeString(DeviceMakeAndModel)
            writeString(DeviceInfo)
            writeString(DeviceLocation)
            writeString(DeviceGeoLocation)
            writeString(DevicePrinterMoreInfoManufacturer)
            writeString(DevicePrinterDNSSDName)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field the Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<XeroxPrinterInfo> {
        override fun createFromParcel(parcel: Parcel): XeroxPrinterInfo {
            return XeroxPrinterInfo(parcel)
        }

        override fun newArray(size: Int): Array<XeroxPrinterInfo?> {
            return arrayOfNulls(size)
        }
    }
}
