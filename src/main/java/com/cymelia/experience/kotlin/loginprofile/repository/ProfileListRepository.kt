/*
 * Loads the saved login profiles from the shared LoginProfileRepository on the IO dispatcher,
 * fills in each profile's device count, and adds an extra "add login profile" entry at the end. It
 * also deletes a profile from both the profile store and its sort order. The init block sets up
 * the shared repository with the application context before any call.
 */
package com.cymelia.experience.kotlin.loginprofile.repository

import com.cymelia.experience.R
import com.cymelia.experience.utils.AppData
import com.cymelia.printerdb.database.LoginProfileRepository
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import com.cymelia.printerdb.database.enums.LoginProfileType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ProfileListRepository {
    init {
        val context = AppData.getInstance().application
        LoginProfileRepository.initialize(context)
    }

    /**
     * Runs two steps in order, removing the profile first and then its sort-order entry. It
     * returns true only if both succeed, and the second step runs even when the first returns
     * false.
     */
    suspend fun deleteLoginProfile(loginProfileId: String?): Boolean {
        val profileDeleted =
            CoroutineScope(Dispatchers.IO).async {
                LoginProfileRepository.deleteProfile(loginProfileId)
            }.await()
        val loginProfileDeletedFromSortIndex =
            CoroutineScope(Dispatchers.IO).async {
                LoginProfileRepository.deleteProfileFromSortOrder(loginProfileId)
            }.await()
        return profileDeleted && loginProfileDeletedFromSortIndex
    }

    suspend fun getLoginProfilesList(): List<LoginProfileEntity?>? {
        val list = CoroutineScope(Dispatchers.IO).async {
                LoginProfileRepository.getLoginProfiles().toMutableList()
            }.await() ?: return null
        for (loginProfileEntity in list) {
            // Device counts are fetched one profile at a time. The !! assertions throw if an entry
            // or its profileId is null.
            val printersCount = CoroutineScope(Dispatchers.IO).async {
                LoginProfileRepository.getDeviceCountForALoginProfile(
                    loginProfileEntity!!.profileId!!)
            }.await()
            loginProfileEntity.printersCount = printersCount
        }
        // This trailing entry, with id -1 and the ADD_LOGIN_PROFILE_TYPES type, stands for the
        // add-profile row. So a store with no profiles still returns a one-element list.
        list.add(
            LoginProfileEntity(
                -1,
                "",
                AppData.getInstance().application.getString(R.string.SDE_ADD_LOGIN_PROFILE),
                -1,
                -1,
                0,
                false,
                LoginProfileType.ADD_LOGIN_PROFILE_TYPES.type
            )
        )
        return list
    }
}
