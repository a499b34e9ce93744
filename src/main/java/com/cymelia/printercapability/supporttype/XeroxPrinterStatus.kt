/*
 * Carries a snapshot of printer state across Android component or process boundaries as a
 * Parcelable. writeToParcel lays the seven fields down in a fixed order, and readFromParcel reads
 * them back in that same order when called through CREATOR.createFromParcel and the Parcel
 * constructor. Any field that is added, removed or reordered must therefore change both methods
 * together. The nullable accepting-jobs flag travels as an int, so a null value arrives on the
 * other side as false.
 */
package com.cymelia.printercapability.supporttype

import android.os.Parcel
import android.os.Parcelable

class XeroxPrinterStatus() : Parcelable {

    @JvmField
    var DeviceState: Int = 0
    @JvmField
    var DeviceStateReasons: List<String> = ArrayList<String>()
    @JvmField
    var DeviceStateMessage: String? = null
    @JvmField
    var DeviceQueuedJobCount: Int = 0
    @JvmField
    var DeviceIsAcceptingJobs: Boolean? = null
    @JvmField
    var PreciseDeviceState: Int = 0
    @JvmField
    var PreciseDeviceStateMessage: String? = null

    /**
     * Runs the no-argument constructor first, so every field starts at its default before the
     * parcel values overwrite it.
     */
    constructor(parcel: Parcel): this() {
        readFromParcel(parcel)
    }

    /**
     * Parcel reads are positional: each call consumes the next value, so a type or order mismatch
     * with writeToParcel shifts every later field.
     */
    private fun readFromParcel(parcel: Parcel) {
        DeviceState = parcel.readInt() // Read Int for DeviceState
        // A null list in the parcel becomes an empty list, which keeps the field non-null.
        DeviceStateReasons = parcel.createStringArrayList() ?: ArrayList()
        DeviceStateMessage = parcel.readString()
        DeviceQueuedJobCount = parcel.readInt() // Read Int for DeviceQueuedJobCount
        // Only 1 maps to true. Because null is written as 0, a null flag round-trips as false and
        // never as null.
        DeviceIsAcceptingJobs = parcel.readInt() == 1 // Read Int for DeviceIsAcceptingJobs
        PreciseDeviceState = parcel.readInt() // Read Int for PreciseDeviceState
        PreciseDeviceStateMessage = parcel.readString()
    }

    // Function to write the object properties to a Parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(DeviceState) // Write Int for DeviceState
        dest.writeStringList(DeviceStateReasons)
        dest.writeString(DeviceStateMessage)
        dest.writeInt(DeviceQueuedJobCount) // Write Int for DeviceQueuedJobCount
        dest.writeInt(if (DeviceIsAcceptingJobs == true) 1 else 0) // Write Int for DeviceIsAcceptingJobs (1 for true, 0 for false)
        dest.writeInt(PreciseDeviceState) // Write Int for PreciseDeviceState
        dest.writeString(PreciseDeviceStateMessage)
    }
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Android finds this companion by the name CREATOR when it rebuilds instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<XeroxPrinterStatus> {
        override fun createFromParcel(parcel: Parcel): XeroxPrinterStatus {
            return XeroxPrinterStatus(parcel)
        }

        override fun newArray(size: Int): Array<XeroxPrinterStatus?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * String fields are wrapped in single quotes, so a null message prints as 'null'.
     */
    override fun toString(): String {
        return "XeroxPrinterStatus{" +
                "DeviceState=" + DeviceState +
                ", DeviceStateReasons=" + DeviceStateReasons +
                ", DeviceStateMessage='" + DeviceStateMessage + '\'' +
                ", DeviceQueuedJobCount=" + DeviceQueuedJobCount +
                ", DeviceIsAcceptingJobs=" + DeviceIsAcceptingJobs +
                ", PreciseDeviceState=" + PreciseDeviceState +
                ", PreciseDeviceStateMessage='" + PreciseDeviceStateMessage + '\'' +
                '}'
    }
}
