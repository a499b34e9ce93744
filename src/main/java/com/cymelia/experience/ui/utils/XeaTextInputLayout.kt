/*
 * A TextInputLayout that marks an error by adding an asterisk to its hint and switching the box
 * background color, then undoes both as soon as the user types. setHint records the hint so
 * setError can restore it, and a text watcher added on attach clears the error on every text
 * change.
 */
package com.cymelia.experience.ui.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.cymelia.experience.R

class XeaTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.textInputStyle
) :
    TextInputLayout(context, attrs, defStyleAttr) {
    /**
     * This is the hint last passed to setHint, without the error suffix, and it is restored when
     * the error clears.
     */
    private var originalHint: CharSequence? = null
    private val errorHintSuffix = "*"
    override fun setHint(hint: CharSequence?) {
        originalHint = hint
        super.setHint(hint)
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        // An asterisk is not added twice, and a null or empty hint stays as it is. Example:
        // "Email" becomes "Email*".
        val hint = if (originalHint.isNullOrEmpty() || originalHint?.endsWith(errorHintSuffix) == true) {
            originalHint
        } else {
            "$originalHint$errorHintSuffix"
        }
        if (errorText.isNullOrEmpty()) {
            super.setHint(originalHint)
            setBoxBackgroundColor(ContextCompat.getColor(context, R.color.text_input_bg))
        } else {
            super.setHint(hint)
            setBoxBackgroundColor(ContextCompat.getColor(context, R.color.text_input_bg_error))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Assigning null goes through the setError override, which restores the plain hint
                // and the normal background.
                error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }
}
