/*
 * Holds the smallest scale and alpha that ZoomOutPageTransformer shrinks and fades pages to.
 */
@file:JvmName("ZoomOutPageTransformerKt")

package com.cymelia.xrx_slider.helper

internal const val MIN_SCALE = 0.85f

internal const val MIN_ALPHA = 0.5f
