/*
 * Callback for a menu tap, given the anchor view and the tapped card content.
 */
package com.cymelia.experience.kotlin.loginprofile.adapters

import android.view.View
import com.cymelia.experience.ui.viewmodel.SmallCardContent

interface OnMenuClickListener {
    fun onClick(anchorView: View, item: SmallCardContent)
}
