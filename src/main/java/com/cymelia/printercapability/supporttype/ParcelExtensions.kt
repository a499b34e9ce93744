/*
 * Reads a nested Parcelable with the typed readParcelable on Android 13 (TIRAMISU) and newer and
 * with the classLoader-only overload on older versions. DeviceMedia uses it to read its mediaSize
 * with one call on every API level.
 */
package com.cymelia.printercapability.supporttype

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

/**
 * Deprecation Free readParcelable
 */
fun<T : Parcelable> Parcel.readParcelableCompat(classLoader: ClassLoader?,
                                                clazz: Class<T>): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> readParcelable(classLoader, clazz)
    else -> readParcelable(classLoader)
}
