/*
 * Describes a media size by x and y dimensions, optional x and y ranges and a name, and carries it
 * through a Parcel. Equality and hashing look only at xDimension and yDimension, so two sizes that
 * differ only in name or ranges count as equal; IPPParser.GetListOfDeviceMediaSize relies on this
 * to drop duplicates. Every numeric field starts at -1 when unset.
 */
package com.cymelia.printercapability.supporttype

import android.os.Parcel
import android.os.Parcelable

class DeviceMediaSize() : Parcelable {
    @JvmField var xDimension: Int = -1
    @JvmField var yDimension: Int = -1
    @JvmField var xDimensionRange: Int = -1
    @JvmField var yDimensionRange: Int = -1
    @JvmField var mediaName: String? = null

    /**
     * Leaves both ranges at -1, the value the no-argument constructor also gives.
     */
    constructor(x: Int, y: Int, name: String?) : this() {
        xDimension = x
        yDimension = y
        xDimensionRange = -1
        yDimensionRange = -1
        mediaName = name
    }

    constructor(x: Int, y: Int, xRange: Int, yRange: Int, name: String?) : this() {
        xDimension = x
        yDimension = y
        xDimensionRange = xRange
        yDimensionRange = yRange
        mediaName = name
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    private fun readFromParcel(parcel: Parcel) {
        xDimension = parcel.readInt()
        yDimension = parcel.readInt()
        xDimensionRange = parcel.readInt()
        yDimensionRange = parcel.readInt()
        mediaName = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(xDimension)
        dest.writeInt(yDimension)
        dest.writeInt(xDimensionRange)
        dest.writeInt(yDimensionRange)
        dest.writeString(mediaName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the two dimensions are compared, so (21000, 29700, "A4") equals (21000, 29700, null);
     * hashCode uses the same two fields, which keeps equal sizes in the same hash bucket.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (javaClass == other?.javaClass)
            (other as DeviceMediaSize).xDimension == xDimension &&
                    other.yDimension == yDimension
        else
            false
    }

    /**
     * Checks a raw pair of dimensions without building a DeviceMediaSize first.
     */
    fun equals(xDim: Int, yDim: Int): Boolean {
        return xDim == xDimension && yDim == yDimension
    }

    /**
     * For x = 21000 and y = 29700 this gives 31 * 21000 + 29700 = 680700.
     */
    override fun hashCode(): Int {
        return 31 * xDimension + yDimension
    }

    companion object CREATOR : Parcelable.Creator<DeviceMediaSize> {
        override fun createFromParcel(parcel: Parcel): DeviceMediaSize {
            return DeviceMediaSize(parcel)
        }

        override fun newArray(size: Int): Array<DeviceMediaSize?> {
            return arrayOfNulls(size)
        }
    }
}
