/*
 * Carries an ipAddress and uuid pair as a Parcelable, so it can be passed between Android
 * components and rebuilt field by field.
 */
package com.cymelia.experience.ui.datamodel

import android.os.Parcel
import android.os.Parcelable

data class NFCNetworkIdentityModel(
    var ipAddress: String?,
    var uuid: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order must match the read order in the Parcel constructor. If either side were
     * reordered, the two values would be swapped without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ipAddress)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This must be named CREATOR so the Android framework can find it and rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NFCNetworkIdentityModel> {
        override fun createFromParcel(parcel: Parcel): NFCNetworkIdentityModel {
            return NFCNetworkIdentityModel(parcel)
        }

        override fun newArray(size: Int): Array<NFCNetworkIdentityModel?> {
            return arrayOfNulls(size)
        }
    }
}
