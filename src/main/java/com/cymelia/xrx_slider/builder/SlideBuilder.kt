/*
 * Carries a screen title and a list of SlideSourceListData through a Parcel, with chained setters
 * that return the same builder. Both fields must be set before any getter or writeToParcel runs,
 * because reading an unset lateinit field throws.
 */
package com.cymelia.xrx_slider.builder

import android.os.Parcel
import android.os.Parcelable
import com.cymelia.xrx_slider.model.SlideSourceListData

class SlideBuilder() : Parcelable {
    private lateinit var screenTitle: String
    private lateinit var swipeList : List<SlideSourceListData>

    /**
     * Reads the fields in the order writeToParcel writes them, title then list; a null read
     * becomes an empty string or an empty list.
     */
    constructor(parcel: Parcel) : this() {
        screenTitle = parcel.readString() ?: ""
        swipeList = parcel.createTypedArrayList(SlideSourceListData) ?: emptyList()
    }

    fun setSwipeList(swipeList: List<SlideSourceListData>): SlideBuilder {
        this.swipeList = swipeList
        return this
    }

    fun getSwipeList(): List<SlideSourceListData> = swipeList

    fun setScreenTitle(screenTitle: String): SlideBuilder {
        this.screenTitle = screenTitle
        return this
    }

    fun getScreenTitle(): String = screenTitle

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screenTitle)
        parcel.writeTypedList(swipeList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it.
     */
    companion object CREATOR : Parcelable.Creator<SlideBuilder> {
        override fun createFromParcel(parcel: Parcel): SlideBuilder {
            return SlideBuilder(parcel)
        }

        override fun newArray(size: Int): Array<SlideBuilder?> {
            return arrayOfNulls(size)
        }
    }
}
