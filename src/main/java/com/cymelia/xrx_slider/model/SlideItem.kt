/*
 * Describes one slide: its main and sub texts, a required helper icon, labels and result codes for
 * the default and text buttons, and alert dialog strings. Unlike the option classes, it is not
 * Parcelable.
 */
package com.cymelia.xrx_slider.model

import android.graphics.drawable.Drawable
import android.text.SpannableString

import com.cymelia.xrx_slider.constant.SlideResultCode

data class SlideItem(
    val mainTextContent: SpannableString? = SpannableString(""),
    val subTextContent: SpannableString? = SpannableString(""),
    val helperIcon: Drawable,
    val defaultButtonText: String? = "",
    val defaultButtonTag: SlideResultCode? = SlideResultCode.UNKNOWN_ACTION,
    val textButtonText: String? = "",
    val textButtonTag: SlideResultCode? = SlideResultCode.UNKNOWN_ACTION,
    val alertTitle: String? = "",
    val alertMessage: String? = "",
    val alertPositiveButtonText: String? = "",
    val alertNegativeButtonText: String? = ""
)
