/*
 * Suspends on the repository's default login profile lookup for one device, returning its
 * sort-order entity or null.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity

internal suspend fun LoginStatusViewModel.getDefaultProfileResult(deviceId: String): LoginProfileSortOrderEntity? =
    loginStatusRepository.getDefaultLoginProfile(deviceId)
