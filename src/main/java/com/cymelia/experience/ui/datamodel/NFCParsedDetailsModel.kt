/*
 * Bundles an optional network identity and optional WifiD details into one Parcelable. Each of
 * them is nested as its own Parcelable inside this object's Parcel.
 */
package com.cymelia.experience.ui.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.cymelia.printercapability.supporttype.readParcelableCompat

data class NFCParsedDetailsModel(
    val nfcNetworkIdentityModel: NFCNetworkIdentityModel?,
    val nfcWifiDDetailsModel: NFCWifiDDetailsModel?
) : Parcelable {
    /**
     * Reads the values back in the order writeToParcel writes them, identity first, passing each
     * model's class loader and class to readParcelableCompat.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelableCompat(NFCNetworkIdentityModel::class.java.classLoader, NFCNetworkIdentityModel::class.java),
        parcel.readParcelableCompat(NFCWifiDDetailsModel::class.java.classLoader, NFCWifiDDetailsModel::class.java)
    )

    /**
     * writeParcelable records each nested object's class along with its fields and also accepts
     * null, so either member may be absent.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nfcNetworkIdentityModel, flags)
        parcel.writeParcelable(nfcWifiDDetailsModel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Exposed as CREATOR for the framework's Parcelable lookup.
     */
    companion object CREATOR : Parcelable.Creator<NFCParsedDetailsModel> {
        override fun createFromParcel(parcel: Parcel): NFCParsedDetailsModel {
            return NFCParsedDetailsModel(parcel)
        }

        override fun newArray(size: Int): Array<NFCParsedDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
