/*
 * Carries one slider's options (icon, text, FAB, two buttons, alert dialog and a request code)
 * across Android parcels. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together. Nested options are written as their own parcelables and may be null.
 */
package com.cymelia.xrx_slider.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

data class SlideSourceListData(
    var helperIcon: Int = 1,
    var textContentOption: TextContentOption? = null,
    var fabButtonOption: FabButtonOption? = null,
    var defaultButtonTypeOption: ButtonOption? = null,
    var textButtonTypeOption: ButtonOption? = null,
    var alertDialogOption: AlertDialogOption? = null,
    var requestCode: String? = null):Parcelable{

        /**
         * Reads the fields in exactly the order writeToParcel wrote them; both ButtonOption reads
         * share a type, so swapping them would silently swap the default and text buttons. On API
         * 33 and above the class-checked readParcelable overload is used, and older devices fall
         * back to the untyped one. A null requestCode comes back as an empty string.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)parcel.readParcelable(TextContentOption::class.java.classLoader, TextContentOption::class.java)
            else parcel.readParcelable(TextContentOption::class.java.classLoader),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)parcel.readParcelable(FabButtonOption::class.java.classLoader, FabButtonOption::class.java)
            else parcel.readParcelable(FabButtonOption::class.java.classLoader),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)parcel.readParcelable(ButtonOption::class.java.classLoader, ButtonOption::class.java)
            else parcel.readParcelable(ButtonOption::class.java.classLoader),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)parcel.readParcelable(ButtonOption::class.java.classLoader, ButtonOption::class.java)
            else parcel.readParcelable(ButtonOption::class.java.classLoader),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)parcel.readParcelable(AlertDialogOption::class.java.classLoader, AlertDialogOption::class.java)
            else parcel.readParcelable(AlertDialogOption::class.java.classLoader),
            parcel.readString() ?: ""
        )

        /**
         * A null option is written as a null marker and reads back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(helperIcon)
            parcel.writeParcelable(textContentOption, flags)
            parcel.writeParcelable(fabButtonOption, flags)
            parcel.writeParcelable(defaultButtonTypeOption, flags)
            parcel.writeParcelable(textButtonTypeOption, flags)
            parcel.writeParcelable(alertDialogOption, flags)
            parcel.writeString(requestCode)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the Android framework finds it as the static CREATOR field when
         * unparceling.
         */
        companion object CREATOR : Parcelable.Creator<SlideSourceListData> {
            override fun createFromParcel(parcel: Parcel): SlideSourceListData {
                return SlideSourceListData(parcel)
            }

            override fun newArray(size: Int): Array<SlideSourceListData?> {
                return arrayOfNulls(size)
            }
        }
    }
