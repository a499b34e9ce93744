/*
 * Declares a single dismissFragment callback with no arguments or result.
 */
package com.cymelia.experience.ui.listener

interface FragmentDismissListener {

    fun dismissFragment()
}
