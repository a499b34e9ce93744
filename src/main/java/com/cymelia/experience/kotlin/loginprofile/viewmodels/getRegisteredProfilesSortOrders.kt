/*
 * Returns the repository's registered sort-order rows for the device id, the kind of list that
 * LastUsedLoginComparator can scan.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity

internal suspend fun LoginStatusViewModel.getRegisteredProfilesSortOrders(deviceId: String): List<LoginProfileSortOrderEntity> =
    loginStatusRepository.getRegisteredLoginProfilesList(deviceId)
