/*
 * Loads, orders and deletes stored login profiles through ProfileListRepository, and uses remote
 * config to decide whether another profile may be added. getAllProfiles returns its LiveData at
 * once and fills it later from a coroutine, so observers see the list only after the IO read
 * finishes. isAddNewProfileAllowed reports its answer through a SingleLiveEvent rather than a
 * return value.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.experience.kotlin.loginprofile.repository.ProfileListRepository
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.SingleLiveEvent
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfilesListViewModel() : ViewModel() {

    private val _loginProfiles = MutableLiveData<List<LoginProfileEntity?>>()
    private val loginProfiles: LiveData<List<LoginProfileEntity?>> = _loginProfiles

    var isManageProfile = false

    var loginProfilesListRepository = ProfileListRepository()

    val isAddNewLoginProfileAllowed = SingleLiveEvent<Boolean>()

    /*** To Fetch the all login profiles from database.**/
    fun getAllProfiles(): LiveData<List<LoginProfileEntity?>> {
        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().getStackTrace()[0].lineNumber,
            "Fetch all Profiles"
        )
        viewModelScope.launch {
            val profileList = withContext(Dispatchers.IO) {
                loginProfilesListRepository.getLoginProfilesList()
            }
            if (profileList != null) {
                // The profile with id -1 is the default one; last throws if no entry matches, and
                // !! throws on a null entry.
                val defaultLoginProfile = profileList.last { loginProfileEntity: LoginProfileEntity? ->
                    loginProfileEntity!!.id == -1
                }
                _loginProfiles.postValue(moveToLast(profileList, defaultLoginProfile))
                return@launch
            }
            // A null list from the repository is posted as null, not as an empty list.
            _loginProfiles.postValue(null)
        }
        return loginProfiles
    }

    private fun moveToLast(
        list: List<LoginProfileEntity?>,
        loginProfile: LoginProfileEntity?
    ): List<LoginProfileEntity?> {
        // Removes every entry equal to the default and appends it once, so [A, D, B] with D gives
        // [A, B, D].
        val newList = list.filter { it != loginProfile }
        return newList + loginProfile
    }

    fun deleteLoginProfile(loginProfileId: String): Boolean {

        /***  Delete the login profile from database. **/
        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().getStackTrace()[0].lineNumber,
            "Delete Login Profiles."
        )
        // This scope is separate from viewModelScope, so clearing the view model does not cancel
        // the delete, and true is returned before the delete finishes.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            withContext(Dispatchers.IO) {
                loginProfilesListRepository.deleteLoginProfile(loginProfileId)
            }
        }
        return true
    }

    fun isAddNewProfileAllowed() {
        viewModelScope.launch {
            val loginProfileConfig =
                RemoteConfigWrapper.getMobileAuthConfig().config.loginProfile
            if (loginProfileConfig.restrictLoginProfileLimit) {
                val allowedLoginProfilesCount = loginProfileConfig.allowedProfileMaximumCount

                val totalProfile = loginProfilesListRepository.getLoginProfilesList()

                // Adding is allowed while the stored count does not exceed the maximum: with a
                // maximum of 3, three profiles give true and four give false; a null list counts
                // as 0.
                isAddNewLoginProfileAllowed.value =
                    (totalProfile?.size ?: 0) <= allowedLoginProfilesCount
            } else {
                isAddNewLoginProfileAllowed.value = true
            }
        }
    }
}
