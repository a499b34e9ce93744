/*
 * Carries one login profile's details between Android components through a hand-written Parcelable
 * implementation. The primary constructor stores the profile type as a plain Int. A secondary
 * constructor takes the LoginProfileType enum and stores its ordinal. writeToParcel and the Parcel
 * constructor must handle the same twelve values in the same order, or every field after a
 * mismatch is read wrongly.
 */
package com.cymelia.experience.kotlin.loginprofile.data

import android.os.Parcel
import android.os.Parcelable
import com.cymelia.printerdb.database.enums.LoginProfileType

data class LoginProfileDetail(var name: String?,
                              var loginProfileId: String?,
                              var isDefault: Boolean?, var deviceId: String?,
                              var colorId: Int,
                              var iconId: Int,
                              var sortOrderIndex: Int,
                              var friendlyName: String?,
                              var location: String?,
                              var imageUrl: String?,
                              var loginProfileType: Int = 0,
                              var isDraggable: Boolean = false) : Parcelable {

    /**
     * Only the enum's ordinal is kept, so reordering LoginProfileType constants changes which type
     * a stored Int maps to.
     */
    constructor(name: String, loginProfileId: String,
                isDefault: Boolean, deviceId: String, colorId: Int,
                iconId: Int, sortOrderIndex: Int, friendlyName: String,
                location: String, imageUrl: String, loginProfileType:
                LoginProfileType,
                isDraggable: Boolean) : this(name,
            loginProfileId,
            isDefault, deviceId, colorId, iconId, sortOrderIndex,
            friendlyName, location, imageUrl,
            loginProfileType.ordinal,
            isDraggable)

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each boolean comes back from
     * one byte, and any nonzero byte means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(loginProfileId)
        // A null isDefault is written as 0, so after a round trip it reads back as false, not
        // null.
        parcel.writeByte(if (isDefault == true) 1 else
            0)
        parcel.writeString(deviceId)
        parcel.writeInt(colorId)
        parcel.writeInt(iconId)
        parcel.writeInt(sortOrderIndex)
        parcel.writeString(friendlyName)
        parcel.writeString(location)
        parcel.writeString(imageUrl)
        parcel.writeInt(loginProfileType)
        parcel.writeByte(if (isDraggable) 1 else 0)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the factory through a static field named CREATOR, which the companion object's
     * name supplies.
     */
    companion object CREATOR : Parcelable.Creator<LoginProfileDetail> {
        override fun createFromParcel(parcel: Parcel): LoginProfileDetail {
            return LoginProfileDetail(parcel)
        }

        override fun newArray(size: Int): Array<LoginProfileDetail?> {
            return arrayOfNulls(size)
        }
    }
}
