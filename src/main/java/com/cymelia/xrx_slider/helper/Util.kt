/*
 * Builds a SpannableString of the given text with the first occurrence of each listed word set in
 * bold.
 */
package com.cymelia.xrx_slider.helper

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

internal class Util {

    fun boldText(text: String, words: List<String>): SpannableString {
        val spannableString = SpannableString(text)
        words.forEach {
            if (text.indexOf(it) != -1) {
                // Example: for the text "Tap Next now" and the word "Next", start is 4 and end is
                // 8; later occurrences of the word stay plain.
                val start = text.indexOf(it)
                val end = start + it.length
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableString
    }

}
