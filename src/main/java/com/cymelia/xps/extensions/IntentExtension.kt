/*
 * Reads a Parcelable of type T from an Intent extra or a Bundle, using the class-typed getter on
 * Android 13 (TIRAMISU) and later and the untyped getter before it.
 */
package com.cymelia.xps.extensions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * Before TIRAMISU, as? turns a value of another type into null.
 */
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
}

inline fun <reified T: Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}
