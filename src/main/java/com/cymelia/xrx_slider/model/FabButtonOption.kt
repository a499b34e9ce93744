/*
 * Pairs a floating action button's label with a flag that hides it. The Parcel constructor reads
 * both back in write order.
 */
package com.cymelia.xrx_slider.model

import android.os.Parcel
import android.os.Parcelable

data class FabButtonOption(var text: String, var hideFabButton: Boolean) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // The flag is stored as a single byte. Reading treats any nonzero byte as true.
        parcel.writeByte(if (hideFabButton) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FabButtonOption> {
        override fun createFromParcel(parcel: Parcel): FabButtonOption {
            return FabButtonOption(parcel)
        }

        override fun newArray(size: Int): Array<FabButtonOption?> {
            return arrayOfNulls(size)
        }
    }
}
