/*
 * Gives the login profile screens access to stored login profiles and to a user-ID authentication
 * request. The constructor initializes the shared database repository with the application
 * context, so the queries below rely on an instance having been created first. Database reads and
 * the sort-index update run on the IO dispatcher and are awaited, so callers suspend instead of
 * blocking. The authentication method turns a callback-based request into a suspending call, and a
 * separate helper builds an in-memory entry for adding a profile.
 */
package com.cymelia.experience.kotlin.loginprofile.repository

import com.brireno.authwebservice.IAuthResult
import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthResponse
import com.brireno.authwebservice.ResponseConstant
import com.brireno.authwebservice.UserIdAuthRequest
import com.cymelia.experience.R
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.experience.utils.AppData
import com.cymelia.printerdb.database.LoginProfileRepository
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity
import com.cymelia.printerdb.database.enums.LoginProfileType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class LoginProfileListRepository {
    init {
        // Runs each time an instance is constructed, before any query method can be called on it.
        LoginProfileRepository.initialize(AppData.getInstance().application)
    }

    /**
     * The new scope has no parent job, so cancelling the caller does not cancel the database read;
     * the caller only stops waiting on await.
     */
    suspend fun getLoginProfilesList(): List<LoginProfileEntity> = CoroutineScope(Dispatchers.IO).async {
        LoginProfileRepository.getLoginProfiles()
    }.await()

    suspend fun getRegisteredLoginProfilesList(deviceId: String): List<LoginProfileSortOrderEntity> =
        CoroutineScope(Dispatchers.IO).async {
            // The stored per-device flag picks the ordering: when it is true, profiles come back
            // in ascending order; otherwise they follow their saved sort indexes.
            val isSortByName = LoginProfileRepository.isLoginProfileSortByName(deviceId)
            if (isSortByName)
                LoginProfileRepository.getRegisteredProfileForADeviceAsAscendingOrder(deviceId)
            else
                LoginProfileRepository.getRegisteredProfileForADeviceAsSortOrder(deviceId)
        }.await()

    suspend fun getOtherLoginProfileItem(excludedProfileIds: List<String>): List<LoginProfileEntity> =
        CoroutineScope(Dispatchers.IO).async {
            // The exclusion list is passed unchanged to the database layer, which does the
            // filtering.
            LoginProfileRepository.getOtherProfileForADevice(excludedProfileIds)
        }.await()

    suspend fun updateLoginProfileSortIndex(
        deviceId: String,
        loginProfileId: String,
        sortIndex: Int
    ): Boolean {
        CoroutineScope(Dispatchers.IO).async {
            LoginProfileRepository.updateSortOrderIndex(deviceId, loginProfileId, sortIndex)
        }.await()
        // Reaching this line means the update finished; an exception from the update is rethrown
        // by await, so false is never returned.
        return true
    }

    /**
     * Builds a one-element list with a placeholder entry whose label comes from a string resource
     * and whose type is ADD_LOGIN_PROFILE_TYPES.
     */
    fun getAddLoginProfileItem(): List<LoginProfileDetail> {
        val list: MutableList<LoginProfileDetail> = ArrayList()
        list.add(
            LoginProfileDetail(
                AppData.getInstance().application.getString(R.string.SDE_ADD_LOGIN_PROFILE),
                "1111",
                false,
                "1111",
                -1,
                -1,
                0,
                "",
                "",
                "",
                LoginProfileType.ADD_LOGIN_PROFILE_TYPES.type,
                false
            )
        )
        return list
    }

    suspend fun sendUserIdAuthRequest(ipAddress: String, profileId: String): NFCAuthResponse {
        // The continuation may be resumed only once; a second resume throws IllegalStateException.
        return suspendCoroutine { result ->
            val authenticationConfig =
                RemoteConfigWrapper.getMobileAuthConfig().discoveryAuthData
            // Without discovery auth data, no request is sent and an error response without an
            // HTTP code is returned.
            if (authenticationConfig != null) {
                val task = UserIdAuthRequest(
                    ipAddress,
                    profileId,
                    object : IAuthResult {
                        override fun onAuthenticationResult(nfcAuthResponse: NFCAuthResponse) {
                            // Hands the task's response back to the suspended caller unchanged.
                            result.resume(nfcAuthResponse)
                        }
                    },
                    authenticationConfig,
                    LoginWorkflowConstant.LOGIN_WORKFLOW
                )
                task.executeTask()
            } else {
                result.resume(NFCAuthResponse(ResponseConstant.ERROR, -1, -1, LoginWorkflowConstant.LOGIN_WORKFLOW))
            }
        }
    }
}
