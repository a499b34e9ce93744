/*
 * Holds bindable button text, changed through swipeFabButtonText, and a page counter that starts
 * at zero.
 */
package com.cymelia.xrx_slider.viewModel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class SlideActivityViewModel: ViewModel() {
    val fabButtonText = ObservableField<String>()

    var screenPageNumber = 0

    fun swipeFabButtonText(newText: String) {
        fabButtonText.set(newText)
    }
}
