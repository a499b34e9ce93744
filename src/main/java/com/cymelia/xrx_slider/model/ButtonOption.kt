/*
 * Sends a button's label, style and result code through a Parcel. The style is stored by enum name
 * and the result code by ordinal.
 */
package com.cymelia.xrx_slider.model

import android.os.Parcel
import android.os.Parcelable

import com.cymelia.xrx_slider.constant.SlideResultCode

data class ButtonOption(var text: String, var type: ButtonType, var tag: SlideResultCode) :
    Parcelable {
    /**
     * ButtonType.valueOf throws IllegalArgumentException for an unknown name or for "". The
     * ordinal lookup needs SlideResultCode to keep the same constant order on both the writing and
     * reading sides.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        ButtonType.valueOf(parcel.readString() ?: ""),
        SlideResultCode.values()[parcel.readInt()]
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(type.name)
        parcel.writeInt(tag.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonOption> {
        override fun createFromParcel(parcel: Parcel): ButtonOption {
            return ButtonOption(parcel)
        }

        override fun newArray(size: Int): Array<ButtonOption?> {
            return arrayOfNulls(size)
        }
    }
}
