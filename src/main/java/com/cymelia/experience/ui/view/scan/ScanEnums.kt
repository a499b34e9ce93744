/*
 * Builds the troubleshooting text, a heading followed by two dash-prefixed lines taken from string
 * resources, and gives a leading margin to the text after each dash.
 */
package com.cymelia.experience.ui.view.scan

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import com.cymelia.experience.R

fun createFormattedTroubleshootingText(context: Context): SpannableString {

    // trimIndent strips the common indentation and drops the blank first and last lines.
    val troubleshootingTextString = """
         ${context.getString(R.string.SDE_CHECK_PRINTER_FOLLOWING)} 
 
         -${context.getString(R.string.SDE_ERROR_MESSAGES_NEED)}
         -${context.getString(R.string.SDE_IF_ACCOUNTING_ENABLED)}
 
     """.trimIndent()

    val troubleshootingTextSpannableString = SpannableString(troubleshootingTextString)

    // Indent the text following each "-" bullet
    var index = troubleshootingTextString.indexOf("-")
    while (index >= 0) {
        // Each span runs to the end of the text, so later spans overlap earlier ones, and a dash
        // inside a resource string also starts a span.
        troubleshootingTextSpannableString.setSpan(
            LeadingMarginSpan.Standard(20),
            index + 1,
            troubleshootingTextString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Searching from index + 1 moves past the current dash, and indexOf returns -1 when none
        // remain.
        index = troubleshootingTextString.indexOf("-", index + 1)
    }

    return troubleshootingTextSpannableString

}
