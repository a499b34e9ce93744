/*
 * Callback receiving the clicked view and the string item tied to it.
 */
package com.cymelia.experience.ui.view.scan.view

import android.view.View

interface OnItemClickListener {
    fun onItemClicked(view: View, item: String)
}
