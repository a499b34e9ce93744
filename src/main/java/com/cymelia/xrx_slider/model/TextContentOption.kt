/*
 * Holds a slider's main text, its sub text and the list of words to be bold. It parcels them in a
 * fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.cymelia.xrx_slider.model

import android.os.Parcel
import android.os.Parcelable

data class TextContentOption(
    var mainTextContent: String? = "",
    var subTextContent: String? = "",
    var boldText: List<String>):Parcelable {

    /**
     * Null strings and a null list come back as empty values, so after a round trip none of the
     * three fields is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mainTextContent)
        parcel.writeString(subTextContent)
        parcel.writeStringList(boldText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextContentOption> {
        override fun createFromParcel(parcel: Parcel): TextContentOption {
            return TextContentOption(parcel)
        }

        override fun newArray(size: Int): Array<TextContentOption?> {
            return arrayOfNulls(size)
        }
    }
}
