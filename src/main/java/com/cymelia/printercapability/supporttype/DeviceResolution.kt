/*
 * Holds a horizontal and a vertical resolution, -1 when unset, and carries them through a Parcel
 * with xRes written and read before yRes.
 */
package com.cymelia.printercapability.supporttype

import android.os.Parcel
import android.os.Parcelable

class DeviceResolution() : Parcelable {
    var yRes: Int = -1
    var xRes = -1

    /**
     * Arguments come in x, y order whatever order the fields are declared in; GetListOfResolution
     * in IPPParser builds entries this way.
     */
    constructor(x: Int, y: Int) : this() {
        yRes = y
        xRes = x
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    private fun readFromParcel(parcel: Parcel) {
        xRes = parcel.readInt()
        yRes = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(xRes)
        dest.writeInt(yRes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceResolution> {
        override fun createFromParcel(parcel: Parcel): DeviceResolution {
            return DeviceResolution(parcel)
        }

        override fun newArray(size: Int): Array<DeviceResolution?> {
            return arrayOfNulls(size)
        }
    }
}
