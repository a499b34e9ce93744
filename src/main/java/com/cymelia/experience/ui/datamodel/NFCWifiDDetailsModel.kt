/*
 * Holds four nullable strings and flattens them into a Parcel, so they can be passed between
 * Android components.
 */
package com.cymelia.experience.ui.datamodel

import android.os.Parcel
import android.os.Parcelable

data class NFCWifiDDetailsModel(
    var wifiDName: String?,
    var wifiDTypeKey: String?,
    var wifiDPKey: String?,
    var deviceSerialNumber: String?
) : Parcelable {
    /**
     * A Parcel has no field names, so the strings are read by position. This order must stay the
     * same as in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(wifiDName)
        parcel.writeString(wifiDTypeKey)
        parcel.writeString(wifiDPKey)
        parcel.writeString(deviceSerialNumber)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NFCWifiDDetailsModel> {
        override fun createFromParcel(parcel: Parcel): NFCWifiDDetailsModel {
            return NFCWifiDDetailsModel(parcel)
        }

        override fun newArray(size: Int): Array<NFCWifiDDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
