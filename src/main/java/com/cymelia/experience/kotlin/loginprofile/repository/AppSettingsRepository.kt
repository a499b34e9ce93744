/*
 * Builds the app settings menu as a fresh list of two SmallCardContent cards, with labels read
 * from string resources through the application held by AppData.
 */
package com.cymelia.experience.kotlin.loginprofile.repository

import com.cymelia.experience.R
import com.cymelia.experience.ui.viewmodel.SmallCardContent
import com.cymelia.experience.utils.AppData

class AppSettingsRepository {
    fun getMenuItems(): MutableList<SmallCardContent> {
        val listOfMenuItemsContent = ArrayList<SmallCardContent>()

        listOfMenuItemsContent.add(
            SmallCardContent(
                AppData.getInstance().application.getString(R.string.SDE_SETTINGS_UC),
                0,
                0
            )
        )

        // Unlike the first card, this entry passes null second and also sets a glyph and a
        // background drawable.
        listOfMenuItemsContent.add(
            SmallCardContent(
                AppData.getInstance().application.getString(R.string.SDE_CONTROL_PANEL_LOGIN),
                null,
                R.drawable.xglyph_nfc_login_profile,
                R.drawable.login_profile_bg,
                1,
                10
            )
        )

        return listOfMenuItemsContent
    }

}
