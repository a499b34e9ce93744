/*
 * Listener for profile list events: clicks pass the view and item, while drags pass the from and
 * to positions, the item and its LoginProfileType.
 */
package com.cymelia.experience.kotlin.loginprofile.interfaces

import android.view.View
import com.cymelia.printerdb.database.enums.LoginProfileType

interface OnProfileListClickListener {
    fun onProfileItemClick(view: View, data: Any?)
    fun onProfileItemDragged(
        from: Int,
        to: Int,
        fromItem: Any?,
        profileType: LoginProfileType
    )
}
