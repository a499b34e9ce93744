/*
 * Holds the settings menu items, read once from the repository at construction. The list is empty
 * when the repository or its result is null.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import androidx.lifecycle.ViewModel
import com.cymelia.experience.kotlin.loginprofile.repository.AppSettingsRepository
import com.cymelia.experience.ui.viewmodel.SmallCardContent

class AppSettingsViewmodel : ViewModel() {
    var repository: AppSettingsRepository? = AppSettingsRepository()
    var menuItems : List<SmallCardContent> = repository?.getMenuItems() ?: arrayListOf()

}
