/*
 * Holds what is known about one discovered printer (names, address, identification strings,
 * capabilities, status and transport flags) and carries it between Android components as a
 * Parcelable. writeToParcel and readFromParcel walk one fixed field order, so a field added to one
 * must be added to the other at the same position. Equality and hashing rest on PrinterAddress
 * alone, so collections treat two entries with one address as the same printer. isSupportedVendor
 * and supportedPDLformats are read-only checks over the identification strings and the capability
 * list of document formats.
 */
package com.cymelia.printercapability.supporttype

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

/**
 * The no-argument constructor is primary; the Parcel constructor delegates to it first, so field
 * initializers run before parcel values overwrite them.
 */
class XeroxLocalDeviceInfo() : Parcelable {

    @JvmField
    var DeviceName: String? = null
    @JvmField
    var PrinterAddress: String? = null
    @JvmField
    var ModelNumber: String? = null
    /**
     * Starts as an empty capabilities object rather than null, but a parcel read replaces it with
     * whatever readParcelableCompat returns.
     */
    @JvmField
    var DeviceCapabilities: XeroxPrinterCapabilities? = XeroxPrinterCapabilities()
    @JvmField
    var DeviceStatus: XeroxPrinterStatus? = XeroxPrinterStatus()
    @JvmField
    var DeviceIdInfo: String? = null
    @JvmField
    var DeviceId: String? = null
    @JvmField
    var DeviceMakeAndModel: String? = null
    @JvmField
    var DeviceInfo: String? = null
    @JvmField
    var DeviceLocation: String? = null
    @JvmField
    var DeviceGeoLocation: String? = null
    @JvmField
    var DevicePrinterMoreInfoManufacturer: String? = null
    @JvmField
    var DevicePrinterDNSSDName: String? = null
    @JvmField
    var SupportedPDLs: String? = null
    @JvmField
    var ServiceName: String? = null
    @JvmField
    var ResourcePath: String? = null
    @JvmField
    var deviceSSLCapable = false
    @JvmField
    var printerState: String? = null
    @JvmField
    var printerFriendlyName: String? = null
    /**
     * DeviceIcons, defaultCapabilities, ScannerCommuincation and ippPort are not written to the
     * parcel, so a copy built through CREATOR holds their initial values.
     */
    @JvmField
    var DeviceIcons: List<String>? = null
    @JvmField
    var defaultCapabilities: XeroxPrinterCapabilities? = null
    var ScannerCommuincation: ScannerInformation? = null

    @JvmField
    var snmpFallbackUsed: Boolean = false

    @JvmField
    var ippPort: Int = 0

    /**
     * True when the id string mentions xerox or lexmark, or when make-and-model mentions lexmark,
     * or mentions xerox without fuji. Both strings are lowercased first, so "XEROX" matches. The
     * fuji exclusion applies only to make-and-model: id string "MFG:FUJI XEROX" returns true at
     * the first check, while a null id with make-and-model "Fuji Xerox 123" returns false. Null
     * strings are skipped, and both null gives false.
     */
    val isSupportedVendor: Boolean
        get() {
            DeviceIdInfo?.let { idInfo ->
                if (idInfo.lowercase(Locale.getDefault()).contains("xerox", ignoreCase = false))
                    return true
                if (idInfo.lowercase(Locale.getDefault()).contains("lexmark", ignoreCase = false))
                    return true
            }
            DeviceMakeAndModel?.let { mm ->
                val lower = mm.lowercase(Locale.getDefault())
                if (lower.contains("xerox", ignoreCase = false) &&
                    !lower.contains("fuji", ignoreCase = false)
                ) {
                    return true
                }
                if (lower.contains("lexmark", ignoreCase = false)) {
                    return true
                }
            }
            return false
        }

    /**
     * Only PrinterAddress decides equality, and two objects with null addresses are equal; the
     * exact class comparison means a subclass instance never equals a base instance.
     */
    override fun equals(other: Any?): Boolean {
        // Check if the other object is null or not of the same class
        if (other == null || javaClass != other.javaClass)
            return false

        // Cast the other object to XeroxLocalDeviceInfo
        val otherDeviceInfo = other as XeroxLocalDeviceInfo

        // Compare the PrinterAddress fields
        return PrinterAddress == otherDeviceInfo.PrinterAddress
    }



    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }
    /**
     * Parcel reads are positional, so each read here must match the write at the same position in
     * writeToParcel; a missing or reordered read shifts every later field.
     */
    private fun readFromParcel(parcel: Parcel) {
        DeviceName = parcel.readString()
        PrinterAddress = parcel.readString()
        ModelNumber = parcel.readString()
        // Each nested object is read from the slot where writeParcelable put it, using its own
        // class's loader.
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
        // Falls back to PDF when the parcel has no data left
        SupportedPDLs = if(parcel.dataAvail() > 0) parcel.readString() else "application/PDF"
        ServiceName = parcel.readString()
        ResourcePath = parcel.readString()
        // Any value other than 1 reads as false.
        deviceSSLCapable = parcel.readInt() == 1
        printerState = parcel.readString()
        printerFriendlyName = parcel.readString()
        snmpFallbackUsed = parcel.readInt() == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This sequence is the parcel format; booleans go out as 1 or 0 and nested objects through
     * writeParcelable with the caller's flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(DeviceName)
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
            writeString(SupportedPDLs)
            writeString(ServiceName)
            writeString(ResourcePath)
            writeInt(if (deviceSSLCapable) 1 else 0)
            writeString(printerState)
            writeString(printerFriendlyName)
            writeInt(if (snmpFallbackUsed) 1 else 0)
        }
    }
    /**
     * True when the document format list holds, as an exact case-sensitive element, at least one
     * of the PDF, PCL XL, PCL or PostScript types; URF, JPEG or TIFF alone give false, as does
     * null DeviceCapabilities. For example ["application/urf", "application/pdf"] returns true.
     */
    fun supportedPDLformats(): Boolean {
        var ret = false
        DeviceCapabilities?.let {
            it.DeviceOutputDocumentFormatSupported?.let { formats ->
                if (formats.contains("application/pdf") || formats.contains("application/vnd.hp-PCLXL") || formats.contains("application/vnd.hp-PCL") || formats.contains("application/postscript") )
                    ret = true
            }
        }

        return ret

    }

    /**
     * Matches equals by hashing only PrinterAddress; a null address hashes to 0.
     */
    override fun hashCode(): Int = PrinterAddress?.hashCode() ?: 0
    /**
     * supportedPDLformats compares against the same literal values as the first four constants.
     */
    companion object {
        const val PDL_PCLXL = "application/vnd.hp-PCLXL"
        const val PDL_PDF = "application/pdf"
        const val PDL_PCL = "application/vnd.hp-PCL"
        const val PDL_POSTSCRIPT = "application/postscript"
        const val PDL_URF = "application/urf"
        const val PDL_JPEG = "application/jpeg"
        const val PDL_TIFF = "application/tiff"

        @JvmField
        val CREATOR: Parcelable.Creator<XeroxLocalDeviceInfo> = object : Parcelable.Creator<XeroxLocalDeviceInfo> {
            override fun createFromParcel(parcel: Parcel): XeroxLocalDeviceInfo {
                return XeroxLocalDeviceInfo(parcel)
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<XeroxLocalDeviceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
