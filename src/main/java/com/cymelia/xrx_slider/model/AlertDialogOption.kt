/*
 * Holds the title, message and two button labels for an alert dialog so they can travel inside a
 * Parcel. writeToParcel and the Parcel constructor must use the same field order, and the
 * framework rebuilds instances through CREATOR.
 */
package com.cymelia.xrx_slider.model

import android.os.Parcel
import android.os.Parcelable

data class AlertDialogOption(
    var title: String? = "",
    var message: String? = "",
    var positiveButton: String? = "",
    var negativeButton: String? = ""
) : Parcelable {
    /**
     * Reads the fields in the order they were written. A null string reads back as null, so a null
     * title comes back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(positiveButton)
        parcel.writeString(negativeButton)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertDialogOption> {
        override fun createFromParcel(parcel: Parcel): AlertDialogOption {
            return AlertDialogOption(parcel)
        }

        override fun newArray(size: Int): Array<AlertDialogOption?> {
            return arrayOfNulls(size)
        }
    }
}
