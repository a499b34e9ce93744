/*
 * Stores the print options a printer reports (orientation, color mode, resolution, quality, sides,
 * collation, media, finishings and document formats), mostly as a default plus a supported list,
 * and parcels them. List fields start empty, and readFromParcel substitutes empty lists for null
 * results, so callers can iterate without null checks. writeToParcel and readFromParcel share one
 * positional order that must change in step. devCapsObtained, DeviceMediaDefault,
 * DeviceMediaSupported, PageRangesSupported, DeviceFinishingsSupported and
 * DeviceOutputDocumentFormatSupported are outside that order, so a parcelled copy holds their
 * initial values.
 */
package com.cymelia.printercapability.supporttype

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcel constructor runs this primary one first, so every list is already initialized before
 * reads replace it.
 */
class XeroxPrinterCapabilities() : Parcelable {
    @JvmField
    var DeviceOrientationDefault: String? = null
    /**
     * Element types mix String? and String; writeStringList accepts both, and lists read back can
     * hold null where null was written.
     */
    @JvmField
    var DeviceOrientationSupported = mutableListOf<String?>()
    @JvmField
    var DevicePrintColorModeDefault: String? = null
    @JvmField
    var DevicePrintColorModeSupported = mutableListOf<String>()
    @JvmField
    var DeviceResolutionDefault: DeviceResolution? = null
    @JvmField
    var DeviceResolutionSupported = mutableListOf<DeviceResolution>()
    /**
     * Zero until set; written and read as a plain int.
     */
    @JvmField
    var DevicePrintQualityDefault = 0
    /**
     * Declared as a read-only List of nullable Int; after a parcel read it is a list built from an
     * int array and so holds no nulls.
     */
    @JvmField
    var DevicePrintQualitySupported: List<Int?> = mutableListOf()
    @JvmField
    var DeviceSidesDefault: String? = null
    @JvmField
    var DeviceSidesSupported = mutableListOf<String?>()
    @JvmField
    var DeviceSheetCollateDefault: String? = null
    @JvmField
    var DeviceSheetCoolateSupported = mutableListOf<String?>()
    @JvmField
    var DeviceMediaDefault: DeviceMedia? = null
    @JvmField
    var DeviceMediaReady = mutableListOf<DeviceMedia>()
    @JvmField
    var DeviceMediaTypeSupported = mutableListOf<String?>()
    @JvmField
    var DeviceMediaSourceSupported = mutableListOf<String?>()
    @JvmField
    var DeviceMediaColorSupported = mutableListOf<String?>()
    @JvmField
    var DeviceMediaSizeSupported = mutableListOf<DeviceMediaSize>()
    @JvmField
    var DeviceMediaSupported = mutableListOf<String?>()
    @JvmField
    var PageRangesSupported = false
    /**
     * Written last, after the identify-actions list, so it is the final value readFromParcel
     * takes.
     */
    @JvmField
    var DeviceFinishingsDefault = 0
    @JvmField
    var DeviceFinishingsSupported = mutableListOf<Int?>()
    @JvmField
    var DeviceIdentifyActionsSupported = mutableListOf<String?>()
    @JvmField
    var DeviceOutputDocumentFormatSupported = mutableListOf<String>()
    @JvmField
    var devCapsObtained = false
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }
    /**
     * The ?: mutableListOf() fallbacks turn a null list, which Parcel returns when a null list was
     * written, into an empty list so the non-null field types hold.
     */
    private fun readFromParcel(parcel: Parcel) {
        DeviceOrientationDefault = parcel.readString()
        DeviceOrientationSupported = parcel.createStringArrayList() ?: mutableListOf()
        DevicePrintColorModeDefault = parcel.readString()
        DevicePrintColorModeSupported = parcel.createStringArrayList() ?: mutableListOf()
        // May come back null, since writeParcelable accepts a null default resolution.
        DeviceResolutionDefault = parcel.readParcelableCompat(
            DeviceResolution::class.java.classLoader,
            DeviceResolution::class.java,
        )
        // Typed lists depend on each element type's CREATOR; DeviceResolution, DeviceMedia and
        // DeviceMediaSize must keep their own read and write orders matched.
        DeviceResolutionSupported = parcel.createTypedArrayList(DeviceResolution.CREATOR)  ?: mutableListOf()
        DevicePrintQualityDefault = parcel.readInt()
        // An int array of length n becomes n non-null Ints; for example [null, 4, 5] on the write
        // side reads back as [0, 4, 5].
        DevicePrintQualitySupported = parcel.createIntArray()?.toList() ?: mutableListOf()
        DeviceSidesDefault = parcel.readString()
        DeviceSidesSupported = parcel.createStringArrayList() ?: mutableListOf()
        DeviceSheetCollateDefault = parcel.readString()
        DeviceSheetCoolateSupported = parcel.createStringArrayList()?: mutableListOf()
        // DeviceMediaDefault has no read between the collate list and the ready-media list,
        // matching the write side.
        DeviceMediaReady = parcel.createTypedArrayList(DeviceMedia.CREATOR) ?: mutableListOf()
        DeviceMediaTypeSupported = parcel.createStringArrayList() ?: mutableListOf()
        DeviceMediaSourceSupported = parcel.createStringArrayList() ?: mutableListOf()
        DeviceMediaColorSupported = parcel.createStringArrayList() ?: mutableListOf()
        DeviceMediaSizeSupported = parcel.createTypedArrayList(DeviceMediaSize.CREATOR) ?: mutableListOf()
        DeviceIdentifyActionsSupported = parcel.createStringArrayList() ?: mutableListOf()
        DeviceFinishingsDefault = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }
    /**
     * Defines the parcel layout; every write here has its read at the same position in
     * readFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(DeviceOrientationDefault)
            writeStringList(DeviceOrientationSupported)
            writeString(DevicePrintColorModeDefault)
            writeStringList(DevicePrintColorModeSupported)
            writeParcelable(DeviceResolutionDefault, flags)
            // writeTypedList writes a count, then each element through its own writeToParcel;
            // createTypedArrayList reverses this using the element CREATOR.
            writeTypedList(DeviceResolutionSupported)
            writeInt(DevicePrintQualityDefault)
            // Null entries are written as 0, matching createIntArray on read
            writeIntArray(DevicePrintQualitySupported.map { it ?: 0 }.toIntArray())
            writeString(DeviceSidesDefault)
            writeStringList(DeviceSidesSupported)
            writeString(DeviceSheetCollateDefault)
            writeStringList(DeviceSheetCoolateSupported)
            writeTypedList(DeviceMediaReady)
            writeStringList(DeviceMediaTypeSupported)
            writeStringList(DeviceMediaSourceSupported)
            writeStringList(DeviceMediaColorSupported)
            writeTypedList(DeviceMediaSizeSupported)
            writeStringList(DeviceIdentifyActionsSupported)
            writeInt(DeviceFinishingsDefault)
        }
    }

    /**
     * Naming the companion CREATOR gives the class a static CREATOR field holding this object,
     * which is what the Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<XeroxPrinterCapabilities> {
        override fun createFromParcel(parcel: Parcel): XeroxPrinterCapabilities {
            return XeroxPrinterCapabilities(parcel)
        }

        override fun newArray(size: Int): Array<XeroxPrinterCapabilities?> {
            return arrayOfNulls(size)
        }
    }

}
