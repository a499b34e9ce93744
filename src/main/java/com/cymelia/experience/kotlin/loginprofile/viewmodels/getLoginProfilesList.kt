/*
 * Fetches the login profile list from the view model's repository without a device filter; entries
 * may be null.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.cymelia.printerdb.database.entity.LoginProfileEntity

internal suspend fun LoginStatusViewModel.getLoginProfilesList(): List<LoginProfileEntity?> =
    loginStatusRepository.getLoginProfilesList()
