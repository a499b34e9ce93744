/*
 * Holds one printer media entry (type, color, pre-printing, coatings, recycled flag, source, size
 * and four margins) and carries it between Android processes as a Parcelable. writeToParcel writes
 * the seven strings, then the nested DeviceMediaSize, then the bottom, top, left and right
 * margins, and readFromParcel reads them back in that same order. CREATOR rebuilds instances
 * through the Parcel constructor. IPPParser.GetDeviceMedia fills these fields from an IPPMedia.
 */
package com.cymelia.printercapability.supporttype

import android.os.Parcel
import android.os.Parcelable

class DeviceMedia() : Parcelable {
    @JvmField var mediaType: String? = null
    @JvmField var mediaColor: String? = null
    @JvmField var mediaPrePrinted: String? = null
    @JvmField var mediaFrontCoating: String? = null
    @JvmField var mediaBackCoating: String? = null
    @JvmField var mediaRecycled: String? = null
    @JvmField var mediaSource: String? = null
    @JvmField var mediaSize: DeviceMediaSize? = null
    /**
     * -1 marks a margin that was never set; IPPMedia uses the same default, so an unset IPP margin
     * stays -1 after conversion.
     */
    @JvmField var bottomMargin: Int = -1
    @JvmField var topMargin: Int = -1
    @JvmField var leftMargin: Int = -1
    @JvmField var rightMargin: Int = -1

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * Parcel carries no field names, so these reads must mirror writeToParcel exactly; swapping
     * two lines silently mixes values between fields.
     */
    private fun readFromParcel(parcel: Parcel) {
        mediaType = parcel.readString()
        mediaColor = parcel.readString()
        mediaPrePrinted = parcel.readString()
        mediaFrontCoating = parcel.readString()
        mediaBackCoating = parcel.readString()
        mediaRecycled = parcel.readString()
        mediaSource = parcel.readString()
        // A null mediaSize written by writeParcelable reads back as null here.
        mediaSize = parcel.readParcelableCompat(DeviceMediaSize::class.java.classLoader, DeviceMediaSize::class.java)
        bottomMargin = parcel.readInt()
        topMargin = parcel.readInt()
        leftMargin = parcel.readInt()
        rightMargin = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaType)
        dest.writeString(mediaColor)
        dest.writeString(mediaPrePrinted)
        dest.writeString(mediaFrontCoating)
        dest.writeString(mediaBackCoating)
        dest.writeString(mediaRecycled)
        dest.writeString(mediaSource)
        dest.writeParcelable(mediaSize, flags)
        dest.writeInt(bottomMargin)
        dest.writeInt(topMargin)
        dest.writeInt(leftMargin)
        dest.writeInt(rightMargin)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android can find the creator when it unparcels a
     * DeviceMedia.
     */
    companion object CREATOR : Parcelable.Creator<DeviceMedia> {
        override fun createFromParcel(parcel: Parcel): DeviceMedia {
            return DeviceMedia(parcel)
        }

        override fun newArray(size: Int): Array<DeviceMedia?> {
            return arrayOfNulls(size)
        }
    }
}
