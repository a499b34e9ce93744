/*
 * Loads a printer's login profiles from the repositories and publishes them as two LiveData lists:
 * profiles registered for the printer, in the printer's sort order, and every remaining profile.
 * The registered list comes from joining per-printer sort-order rows with stored profile rows, and
 * the other list from a query that excludes the registered ids. findByPrinterDeviceId must be set
 * before either load, and ipAddress before the network calls. Further members save reordering, run
 * user-id login checks, and decide from remote config whether another profile may be added.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthStatus
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.experience.kotlin.loginprofile.data.ProfileDetailsWithResult
import com.cymelia.experience.kotlin.loginprofile.repository.LoginProfileListRepository
import com.cymelia.experience.kotlin.loginprofile.repository.LoginStatusRepository
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.SingleLiveEvent
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity
import com.cymelia.printerdb.database.enums.LoginProfileType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginProfilesListViewModel : ViewModel() {

    /**
     * Receives a ProfileDetailsWithResult each time sendUserIdAuthRequest finishes, including when
     * the response is null.
     */
    val showRegisterProfile: SingleLiveEvent<ProfileDetailsWithResult> = SingleLiveEvent()

    /**
     * Set by getAllProfiles: true when remote config does not restrict profiles, otherwise whether
     * the stored count is below the configured maximum.
     */
    val isAddNewLoginProfileAllowed: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Printer device id that scopes the registered-profile queries; getAllRegisteredProfile does
     * nothing while it is null, and getAllOtherProfiles dereferences it with !!.
     */
    var findByPrinterDeviceId: String? = null

    var sysObjectId: String? = null
    var serialNumber: String? = null
    var ipAddress: String? = null
    var firmwareVersion: String? = null

    /*
    * Repository to get all Login profiles
    * */
    private val loginProfilesListRepository = LoginProfileListRepository()

    /*
    *  All Registered profiles list
    * */
    private val _registeredLoginProfiles = MutableLiveData<List<LoginProfileDetail>>()
    /**
     * Read-only view of the registered list; always posted from the IO dispatcher, so observers
     * receive it on the main thread.
     */
    val registeredLoginProfiles: LiveData<List<LoginProfileDetail>> get() = _registeredLoginProfiles

    /*
    *  All other profiles list
    * */
    private val _otherLoginProfiles = MutableLiveData<List<LoginProfileDetail>>()
    val otherLoginProfiles: LiveData<List<LoginProfileDetail>> get() = _otherLoginProfiles

    /**
     * Used only by checkUserIdAuthStatus.
     */
    private val loginStatusRepository = LoginStatusRepository()

    fun getAllRegisteredProfile() {
        // The stack trace's first frame is the Throwable's own creation site, so the logged number
        // is the line of this call.
        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().stackTrace[0].lineNumber,
            "Fetch all Registered Profiles"
        )

        findByPrinterDeviceId?.let {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Both queries start before either is awaited, so they run concurrently on the
                    // IO dispatcher.
                    val registeredProfilesDeferred = async {
                        loginProfilesListRepository.getRegisteredLoginProfilesList(
                            findByPrinterDeviceId!!
                        )
                    }
                    val loginProfilesDeferred = async {
                        loginProfilesListRepository.getLoginProfilesList()
                    }
                    // awaitAll returns a List<Any?>, so destructuring gives untyped values, and
                    // the casts below restore the element types for the comparisons.
                    val (loginProfilesSortedList, loginProfilesList) = awaitAll(registeredProfilesDeferred, loginProfilesDeferred)
                    loginProfilesSortedList as List<LoginProfileSortOrderEntity>?
                    loginProfilesList as List<LoginProfileEntity>?
                    var loginProfileDetail: LoginProfileDetail
                    val mRegisteredProfilesList: MutableList<LoginProfileDetail> = ArrayList()

                    /*
                    * loginProfilesSortedList -> profiles registered for the printer, with their sort order
                    * loginProfilesList -> all stored login profiles
                    * */
                    if (loginProfilesSortedList != null && loginProfilesSortedList.isNotEmpty() && loginProfilesList != null && loginProfilesList.isNotEmpty()) {
                        // The outer loop runs over the sort-order rows, so the result keeps their
                        // order, not the order of the stored profiles. A sort row with no complete
                        // matching profile is dropped. For example, sort rows [B, A] with profiles
                        // [A, B] produce [B, A].
                        for (sortedProfiles in loginProfilesSortedList) {
                            for (loginProfiles in loginProfilesList) {
                                /*
                                    * Both profile ids should be matched,
                                    * PROFILE REQUIRED FIELDS ARE TO BE FILLED
                                    * */

                                if (loginProfiles.profileId == sortedProfiles.loginProfileId
                                    && loginProfiles.profileName != null
                                    && loginProfiles.profileId != null
                                    && loginProfiles.colorId != null
                                    && loginProfiles.iconId != null
                                    && sortedProfiles.sortOrderIndex != null
                                    && sortedProfiles.printerFriendlyName != null
                                ) {
                                    // Location and image URI default to an empty string, while the
                                    // name, ids, colour, icon, index and printer name must be
                                    // non-null to reach this point.
                                    loginProfileDetail = LoginProfileDetail(
                                        loginProfiles.profileName!!,
                                        loginProfiles.profileId!!,
                                        false,
                                        findByPrinterDeviceId,
                                        loginProfiles.colorId!!,
                                        loginProfiles.iconId!!,
                                        sortedProfiles.sortOrderIndex!!,
                                        sortedProfiles.printerFriendlyName!!,
                                        sortedProfiles.printerLocation ?: "",
                                        sortedProfiles.printerImageUri ?: "",
                                        LoginProfileType.REGISTERED_PROFILE_TYPES.type,
                                        true
                                    )
                                    mRegisteredProfilesList.add(loginProfileDetail)
                                    // Stops at the first matching profile, so a duplicated profile
                                    // id adds at most one entry per sort row.
                                    break
                                }
                            }
                        }
                        LogUtils.log(
                            "LoginStatusViewModel",
                            Throwable().stackTrace[0].lineNumber,
                            "No: of Registered Profiles Fetched: ${mRegisteredProfilesList.size}"
                        )
                        _registeredLoginProfiles.postValue(mRegisteredProfilesList)

                    } else {
                        LogUtils.log(
                            "LoginStatusViewModel",
                            Throwable().stackTrace[0].lineNumber,
                            "Login Profiles Sorter order List or login profiles list are empty or null"
                        )
                        // Posts the empty list so observers still get a value when either source
                        // is null or empty.
                        _registeredLoginProfiles.postValue(mRegisteredProfilesList)
                    }
                }
            }
        }
    }

    fun getAllOtherProfiles() {
        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().stackTrace[0].lineNumber,
            "Fetch all Other Profiles."
        )
        // Unlike getAllRegisteredProfile, there is no null guard here, so calling this with
        // findByPrinterDeviceId unset throws inside the coroutine.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val mRegisteredLoginProfileList: List<LoginProfileSortOrderEntity>? =
                    async { loginProfilesListRepository.getRegisteredLoginProfilesList(findByPrinterDeviceId!!) }.await()
                val registeredLoginProfileIdList: MutableList<String> = ArrayList()
                // Collects the registered profile ids; rows with a null id are skipped and do not
                // exclude anything from the other list.
                if (mRegisteredLoginProfileList != null) {
                    for (profile in mRegisteredLoginProfileList) {
                        if (profile.loginProfileId != null) {
                            registeredLoginProfileIdList.add(profile.loginProfileId!!)
                        }
                    }
                }
                val otherLoginProfiles: MutableList<LoginProfileDetail> = ArrayList()

                // Profiles not registered for this printer
                val mOtherProfileDetailsList: List<LoginProfileEntity> =
                    async { loginProfilesListRepository.getOtherLoginProfileItem(registeredLoginProfileIdList) }.await()
                for (profile in mOtherProfileDetailsList) {
                    val loginProfileDetail: LoginProfileDetail
                    // Other profiles carry sort index 0 and empty printer fields, because they
                    // have no sort-order row for this printer; profile name, id, colour and icon
                    // are forced with !!.
                    loginProfileDetail = LoginProfileDetail(
                        profile.profileName!!,
                        profile.profileId!!,
                        false,
                        findByPrinterDeviceId,
                        profile.colorId!!,
                        profile.iconId!!,
                        0,
                        "",
                        "",
                        "",
                        LoginProfileType.OTHER_PROFILE_TYPES.type,
                        false
                    )
                    otherLoginProfiles.add(loginProfileDetail)
                    LogUtils.log(
                        "LoginStatusViewModel",
                        Throwable().stackTrace[0].lineNumber,
                        "No: of Other Profiles Fetched: ${otherLoginProfiles.size}"
                    )
                    // Posts a copy of the list so far after each addition, so the final value
                    // holds every other profile.
                    _otherLoginProfiles.postValue(otherLoginProfiles.toList())
                }
                // The loop posts nothing when the query returns no profiles, so this branch posts
                // the empty list to clear observers.
                if (otherLoginProfiles.size == 0) {
                    LogUtils.log(
                        "LoginStatusViewModel",
                        Throwable().stackTrace[0].lineNumber,
                        "No: of Other Profiles Fetched: ${otherLoginProfiles.size}"
                    )
                    _otherLoginProfiles.postValue(otherLoginProfiles)
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread and returns the repository's entries unchanged.
     */
    fun getAddLoginProfile(): List<LoginProfileDetail> {
        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().stackTrace[0].lineNumber,
            "Get add Login Profile"
        )
        return loginProfilesListRepository.getAddLoginProfileItem()
    }

    /**
     * Each profile's stored sort index is its position in the whole section list, including items
     * that are not LoginProfileDetail. For example, [header, A, B] saves A as 1 and B as 2.
     */
    fun updateProfileSortingIndex(sectionItems: List<Any?>?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (sectionItems != null) {
                    for (i in sectionItems.indices) {
                        val sectionItem = sectionItems[i]
                        if (sectionItem is LoginProfileDetail) {
                            if (sectionItem.deviceId != null && sectionItem.loginProfileId != null) {
                                // Each update is awaited before the next starts, so writes happen
                                // one at a time in list order.
                                async {
                                    loginProfilesListRepository.updateLoginProfileSortIndex(
                                        sectionItem.deviceId!!,
                                        sectionItem.loginProfileId!!, i
                                    )
                                }.await()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves to null without a network call when ipAddress is unset; otherwise returns the
     * repository's result for the auto-authenticate workflow.
     */
    suspend fun checkUserIdAuthStatus(userId: String, deviceId: String): NFCAuthStatus? {
        // Runs in viewModelScope, so the check is cancelled with the ViewModel even if the
        // caller's coroutine lives longer.
        val resultDeferred = viewModelScope
            .async {
                val printerIpAddress = ipAddress ?: return@async null

                return@async loginStatusRepository.checkUserIdIsLoggedIn(
                    printerIpAddress,
                    userId,
                    LoginWorkflowConstant.AUTO_AUTHENTICATE_WORKFLOW,
                    deviceId
                )
            }
        return resultDeferred.await()
    }

    /**
     * The returned Job lets the caller wait for or cancel the request before the event is posted.
     */
    fun sendUserIdAuthRequest(profileId: String, data: LoginProfileDetail): Job {
        return viewModelScope.launch {

            val response = async {
                // With no ipAddress the response is null, but the event below is still posted so
                // the UI gets the profile back either way.
                val printerIpAddress = ipAddress ?: return@async null
                return@async loginProfilesListRepository.sendUserIdAuthRequest(
                    printerIpAddress,
                    profileId
                )
            }.await()
            showRegisterProfile.postValue(ProfileDetailsWithResult(data, response))

        }
    }

    /**
     * Runs on viewModelScope's default main dispatcher, which is why setValue (value =) is used
     * instead of postValue.
     */
    fun getAllProfiles() {
        viewModelScope.launch {

            // Check is adding new Profile is restricted or not

            val remoteConfig = RemoteConfigWrapper.getMobileAuthConfig()
            val loginProfileConfig = remoteConfig.config.loginProfile

            val isRestricted = loginProfileConfig.restrictLoginProfileLimit
            if (!isRestricted) {
                isAddNewLoginProfileAllowed.value = true
            } else {
                // Subtracting one turns "at most N profiles" into "at most N-1 already stored".
                // With a maximum of 5, four stored profiles allow another one and five do not.
                val allowedProfileCount = loginProfileConfig.allowedProfileMaximumCount - 1

                val loginProfileSortOrderList: List<LoginProfileEntity>? =
                    loginProfilesListRepository.getLoginProfilesList()

                // Elvis binds tighter than <=, so this reads (size ?: 0) <= allowedProfileCount. A
                // null list counts as zero profiles and allows adding unless the maximum is 0 or
                // below.
                val isAllowed = loginProfileSortOrderList?.size ?: 0 <= allowedProfileCount
                isAddNewLoginProfileAllowed.value = isAllowed
            }
        }
    }
}
