/*
 * Wraps printer login-profile storage and authentication checks as suspend functions for screens
 * that need them. Callback-based helpers (local mobile auth, card registration, printer state,
 * user creation over LOSManager, auth web-service requests) are bridged with suspendCoroutine, so
 * the caller stays suspended until a listener method resumes it. Database work goes through the
 * static LoginProfileRepository inside a new CoroutineScope on Dispatchers.IO and is awaited,
 * which moves it off the caller's thread. The init block must initialize LoginProfileRepository
 * with the application before those queries run. Firmware checks parse a version from the sysDesc
 * string and compare it with remote-config FwUpgradeSupport entries matched by device program.
 */
package com.cymelia.experience.kotlin.loginprofile.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brireno.authwebservice.CheckUserLoggedIn
import com.brireno.authwebservice.IAuthResult
import com.brireno.authwebservice.IAuthStatus
import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthResponse
import com.brireno.authwebservice.NFCAuthStatus
import com.brireno.authwebservice.ResponseConstant
import com.brireno.authwebservice.UserIdAuthRequest
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.experience.firebase.remoteconfig.parser.FwUpgradeSupport
import com.cymelia.experience.firebase.remoteconfig.parser.KnowledgeBase
import com.cymelia.experience.interfaces.AuthCardRegistrationStatusListener
import com.cymelia.experience.interfaces.LocalMobileAuthListener
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.experience.kotlin.loginprofile.data.LoginStatus
import com.cymelia.experience.los.data.PrinterState
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.los.manager.PrinterStateManager
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener
import com.cymelia.experience.los.manager.interfaces.IPrinterStateListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.utils.PrinterUtil
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.DiscoveryAuthCardRegistrationStatusHelper
import com.cymelia.experience.utils.DiscoveryMobileAuthHelper
import com.cymelia.printerdb.database.LoginProfileRepository
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity
import com.cymelia.printerdb.database.enums.LoginProfileType
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no fields of its own; all persistent state lives in LoginProfileRepository, so separate
 * instances read and write the same stored profiles.
 */
class LoginStatusRepository {
    companion object {
        private const val TAG = "LOGIN_STATUS_REPO"
    }
    /**
     * Runs on every construction, so LoginProfileRepository.initialize may be called more than
     * once with the same application.
     */
    init {
        LoginProfileRepository.initialize(AppData.getInstance().application)
    }

    /**
     * Builds a fresh MutableLiveData holding a default LoginStatus on each call, so two callers
     * never share one holder and updates to one are not seen through another. Assigning value uses
     * LiveData.setValue, which must run on the main thread.
     */
    fun getLoginStatusRepository(): LiveData<LoginStatus> {
        val loginStatusLiveData = MutableLiveData<LoginStatus>()
        val status = LoginStatus()
        loginStatusLiveData.value = status
        return loginStatusLiveData
    }

    /**
     * Resumes synchronously inside suspendCoroutine, so nothing actually waits. The version parsed
     * from sysDesc, with an empty second argument, is compared against firmwareSupported.
     */
    suspend fun findFirmWare(sysDesc: String?, firmwareSupported: Long): Boolean = suspendCoroutine { continuation ->
        continuation.resume(PrinterUtil.isDiscoveryD8Dot5orAboveFirmwareMachine(PrinterUtil.getFirmWareVersion(sysDesc, ""), firmwareSupported))
    }

    /**
     * Resumes immediately with the LOSManager verdict for this class string; no device request is
     * made.
     */
    suspend fun findIsValidFamilyToShowLoginStatus(losClass: String?): Boolean = suspendCoroutine { continuation ->
        continuation.resume(LOSManager.isMobileAuthSupported(losClass))
    }

    /**
     * Suspends until DiscoveryMobileAuthHelper calls one of the two listener methods. A failure
     * resumes with false, so callers see the same result for "disabled" and "could not be read".
     * If neither method is called, the caller stays suspended.
     */
    suspend fun checkLocalAuthStatus(ipAddress: String): Boolean = suspendCoroutine { continuation ->
        LogUtils.log("PrinterProfileManagerClass", Throwable().stackTrace[0].lineNumber, "checkLocalAuthStatus started")
        val discoveryMobileAuthHelper = DiscoveryMobileAuthHelper()
        discoveryMobileAuthHelper.getLocalAuth(ipAddress, object : LocalMobileAuthListener {
            override fun onLocalMobileAuthResponse(isEnabled: Boolean) {
                // Resuming only schedules the waiting coroutine, so the log line below still runs.
                // A continuation may be resumed once; a second callback would throw
                // IllegalStateException.
                continuation.resume(isEnabled)
                LogUtils.log("PrinterProfileManagerClass", Throwable().stackTrace[0].lineNumber, "isDevice is currently using local mobile auth: $isEnabled")
            }

            override fun onLocalMobileAuthFailed() {
                LogUtils.log("PrinterProfileManagerClass", Throwable().stackTrace[0].lineNumber, "failed to find device local mobile auth")
                continuation.resume(false)
            }
        }, true)
    }

    /**
     * Returns true only when the reported state value equals PRINTER_ISW_STATE; every other state,
     * including error states, resumes with false.
     */
    suspend fun checkDIWStatus(ipAddress: String, printerClass: String): Boolean = suspendCoroutine { continuation ->
        LogUtils.log("PrinterProfileManagerClass", Throwable().stackTrace[0].lineNumber, "Check MFP Device state")
        val printerStateManager = PrinterStateManager(object : IPrinterStateListener {
            override fun onPrinterStateResult(ipAddress: String, printerState: PrinterState) {
                if (printerState.stateValue == PrinterState.PRINTER_ISW_STATE.stateValue) {
                    LogUtils.log("PrinterProfileManagerClass", Throwable().stackTrace[0].lineNumber, "MFP is in setup mode")
                    continuation.resume(true)
                } else {
                    LogUtils.log("PrinterProfileManagerClass", Throwable().stackTrace[0].lineNumber, "MFP is in ready to use state")
                    continuation.resume(false)
                }
            }
        }, ipAddress)
        // The request is sent only after the listener is registered through the constructor, so a
        // quick reply still reaches the continuation.
        printerStateManager.getPrinterStates(null, printerClass)
    }

    /**
     * Same pattern as the local auth check: a reported status resumes with that flag, a failure
     * resumes with false.
     */
    suspend fun checkCardRegistrationStatus(ipAddress: String): Boolean = suspendCoroutine { continuation ->
        LogUtils.log("PrinterProfileManagerClass", Throwable().stackTrace[0].lineNumber, "Check MFP card registration status")
        val discoveryAuthCardRegistrationStatusHelper = DiscoveryAuthCardRegistrationStatusHelper()
        discoveryAuthCardRegistrationStatusHelper.getAuthCardStatus(ipAddress, object : AuthCardRegistrationStatusListener {
            override fun onDiscoveryCardRegistrationStatusReceived(isEnabled: Boolean) {
                continuation.resume(isEnabled)
                LogUtils.log("PrinterProfileManagerClass", Throwable().stackTrace[0].lineNumber, "Checking card registration completed. Status: $isEnabled")
            }

            override fun onDiscoveryCardRegistrationStatusFailed() {
                LogUtils.log("PrinterProfileManagerClass", Throwable().stackTrace[0].lineNumber, "Checking card registration Failed")
                continuation.resume(false)
            }

        })
    }

    /**
     * Chooses the sort order before inserting the profile. A nonzero detail.sortOrderIndex is kept
     * as is. With 0, an empty registered list gives 0, a device sorted by name gives 1, otherwise
     * highest plus one, e.g. highest 3 gives 4. Returns true once the insert finishes; exceptions
     * from the repository or the !! below propagate through await instead of giving false.
     */
    suspend fun storeRegisteredLoginProfile(detail: LoginProfileDetail, localDeviceEntity: LocalDeviceEntity): Boolean {
        CoroutineScope(Dispatchers.IO).async {
            var sortOrder = 0
            val deviceId = localDeviceEntity.deviceID
            if (detail.sortOrderIndex == 0) {
                val localDevices = LoginProfileRepository.getRegisteredProfileForADeviceAsAscendingOrder(deviceId)
                // A null list is not treated as empty; it falls through to the sort-by-name and
                // highest-order branches.
                if (localDevices != null && localDevices.size == 0) {
                    sortOrder = 0
                } else if (LoginProfileRepository.isLoginProfileSortByName(deviceId)) {
                    sortOrder = 1
                } else {
                    // Throws NullPointerException if the repository has no highest sort order for
                    // this device.
                    sortOrder = LoginProfileRepository.getHighestSortOrderOfADevice(deviceId)!! + 1
                }
            } else {
                sortOrder = detail.sortOrderIndex
            }

            val deviceSerialNumber = localDeviceEntity.serialNumber
            val loginProfileID = detail.loginProfileId
            val deviceName = localDeviceEntity.printerFriendlyName

            // Prefers a non-empty address1 and falls back to the IP address.
            val deviceAddress = if (localDeviceEntity.address1!= null && localDeviceEntity.address1.isNotEmpty()) localDeviceEntity.address1 else localDeviceEntity.ipAddress
            // Only the first icon is stored; a null or empty icon list stores null.
            val deviceIcon: String? = if ((localDeviceEntity.printerIcons != null) && localDeviceEntity.printerIcons.isNotEmpty()) localDeviceEntity.printerIcons[0] else null
            val profileName = detail.name
            val registeredProfile = LoginProfileSortOrderEntity(0, deviceId, deviceSerialNumber, loginProfileID, true, profileName, sortOrder, deviceName, deviceAddress, deviceIcon, false)
            LoginProfileRepository.registerProfile(registeredProfile)
        }.await()
        return true
    }

    /**
     * Not a suspend function, so the query runs on the caller's thread rather than on the IO
     * dispatcher used by the other queries.
     */
    fun getDefaultLoginProfile(deviceId: String): LoginProfileSortOrderEntity? {
        return LoginProfileRepository.getDefaultProfileBySortOrderIndex(deviceId)
    }

    /**
     * The async job runs in its own scope, not the caller's, so cancelling the caller cancels the
     * await but not the query itself.
     */
    suspend fun getRegisteredLoginProfileInSortOrder(deviceId: String): List<LoginProfileSortOrderEntity> {
        val registeredProfileResult = CoroutineScope(Dispatchers.IO).async {
            LoginProfileRepository.getRegisteredProfileForADeviceAsSortOrder(deviceId)
        }
        return registeredProfileResult.await()
    }

    suspend fun updateNameAndLocation(deviceId: String, name: String, location: String){
        CoroutineScope(Dispatchers.IO).async {
            LoginProfileRepository.updateNameAndLocationInLoginProfile(deviceId, name, location)
        }.await()
    }

    suspend fun getSameProfileRegisteredOnOtherDevice(deviceId: String, profileIds: List<String>): List<LoginProfileSortOrderEntity?> {
        val sameProfileOnOtherDevices = CoroutineScope(Dispatchers.IO).async {
            LoginProfileRepository.getSameProfileRegisteredOnOtherDevice(deviceId, profileIds)
        }
        return sameProfileOnOtherDevices.await()
    }

    /**
     * Gathers the non-null profile ids registered for the device and deletes them with the device
     * in one repository call. A null list deletes nothing; an empty list still calls the delete
     * with no ids.
     */
    suspend fun removeProfile(deviceId: String) {
        CoroutineScope(Dispatchers.IO).async {
            val loginProfiles = LoginProfileRepository.getRegisteredProfileForADeviceAsSortOrder(deviceId)
            if(loginProfiles != null) {
                val profiles = ArrayList<String>()
                for (profile in loginProfiles) {
                    if (profile.loginProfileId != null) {
                        profiles.add(profile.loginProfileId)
                    }
                }

                LoginProfileRepository.deleteProfileFromTables(profiles, deviceId)
            }
        }.await()
    }

    /**
     * Passes true as the deleted flag and returns whatever the repository reports.
     */
    suspend fun markProfileAsDeleted(deviceId: String) : Boolean{
        return CoroutineScope(Dispatchers.IO).async {
           return@async LoginProfileRepository.markPrinterAsDeleted(deviceId, true)
        }.await()
    }

    /**
     * The query returns a list; only its first element is used, and null or empty gives null.
     */
    suspend fun getLoginProfileEntity(profileId : String): LoginProfileEntity? {
        val loginProfileEntities : List<LoginProfileEntity>? = CoroutineScope(Dispatchers.IO).async {
            return@async LoginProfileRepository.getProfile(profileId)
        }.await()
        return if(loginProfileEntities != null && loginProfileEntities.isNotEmpty()){
            loginProfileEntities[0]
        } else
            null

    }

    /**
     * Checks the stored admin password by asking the device to create a user with it: a set
     * success resumes with true and a set failure with false. The get callbacks only log and never
     * resume, so if only they are called the caller stays suspended.
     */
    suspend fun checkAdminPasswordValid(localDeviceEntity: LocalDeviceEntity) : Boolean = suspendCoroutine { continuation ->
        LogUtils.log("PrinterProfileManagerClass", Throwable().stackTrace[0].lineNumber, "Admin Password is valid")

        val deviceResponseListener = object : DeviceResponseListener {
            override fun onGetSuccess(requestCode: String, vararg obj: Any?) {
                LogUtils.log("PrinterProfileManagerClass", Throwable().stackTrace[0].lineNumber, "on get success during admin password")
            }

            override fun onGetFailure(requestCode: String, vararg obj: Any?) {
                LogUtils.log("PrinterProfileManagerClass", Throwable().stackTrace[0].lineNumber, "on get failure during admin password")
            }

            override fun onSetSuccess(requestCode: String, vararg obj: Any?) {
                LogUtils.log("PrinterProfileManagerClass", Throwable().stackTrace[0].lineNumber, "on set success- admin password is valid")
                continuation.resume(true)
            }

            override fun onSetFailure(requestCode: String, vararg objects: Any?) {
                LogUtils.log("PrinterProfileManagerClass", Throwable().stackTrace[0].lineNumber, "on set failure- admin password is no valid")
                continuation.resume(false)
            }

        }

        // Uses the fixed request name "create_user" and product string; the listener above
        // receives the outcome.
        val losManager = LOSManager(AppData.getInstance().application, "create_user", localDeviceEntity.ipAddress, "Discovery XEA-Ready", deviceResponseListener)
        // The current password is looked up by device entity and serial number and then passed to
        // createUser.
        val currentPassword = SnmpSetWrapper.getCurrentPassword(AppData.getInstance().application, localDeviceEntity, localDeviceEntity.serialNumber)
        losManager.createUser(localDeviceEntity.serialNumber, currentPassword, localDeviceEntity, "")
    }

    /**
     * Picks ascending (name) order or the stored sort order according to the device's sort-by-name
     * flag.
     */
    suspend fun getRegisteredLoginProfilesList(deviceId: String): List<LoginProfileSortOrderEntity> {
        val registeredLoginProfiles = CoroutineScope(Dispatchers.IO).async {
            if (LoginProfileRepository.isLoginProfileSortByName(deviceId)) {
                LoginProfileRepository.getRegisteredProfileForADeviceAsAscendingOrder(deviceId)
            } else {
                LoginProfileRepository.getRegisteredProfileForADeviceAsSortOrder(deviceId)
            }
        }
        return registeredLoginProfiles.await()
    }

    /**
     * Returns the stored profiles whose ids are not in excludedProfileIds.
     */
    suspend fun getOtherLoginProfileItem(excludedProfileIds: List<String>):
            List<LoginProfileEntity?> {
        val loginProfileEntities = CoroutineScope(Dispatchers.IO).async {
            LoginProfileRepository.getOtherProfileForADevice(excludedProfileIds)
        }
        return loginProfileEntities.await()
    }

    suspend fun getLoginProfilesList(): List<LoginProfileEntity?> {
        val loginProfileEntitiesList = CoroutineScope(Dispatchers.IO).async {
            LoginProfileRepository.getLoginProfiles()
        }
        return loginProfileEntitiesList.await()
    }

    /**
     * Needs discoveryAuthData from the mobile-auth remote config; without it the call resumes at
     * once with NFCAuthStatus(false, ERROR, -1, -1, workflow) and no request is made.
     */
    suspend fun checkUserIdIsLoggedIn(ipAddress: String, loginProfileId: String, workflow: LoginWorkflowConstant, deviceId: String): NFCAuthStatus = suspendCoroutine { continuation ->
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Check User is LoggedIn")

        //Get Discovery Auth Data
        val discoveryAuthData = (RemoteConfigWrapper.getMobileAuthConfig()).discoveryAuthData

        if (discoveryAuthData != null) {
            val CheckUserLoggedIn = CheckUserLoggedIn(ipAddress,
                    loginProfileId, object : IAuthStatus {
                override fun onAuthStatusResult(nfcAuthStatus: NFCAuthStatus) {
                    // Records the reported status as the device's last login before resuming, so
                    // readers after the resume see the updated row. The write runs on whichever
                    // thread delivers the callback.
                    LoginProfileRepository.updateLastLoginProfile(deviceId, loginProfileId, nfcAuthStatus.status)
                    continuation.resume(nfcAuthStatus)
                }
            }, discoveryAuthData, false, workflow)
            CheckUserLoggedIn.executeTask()
        } else {
            continuation.resume(NFCAuthStatus(false, ResponseConstant.ERROR, -1, -1, workflow))
        }
    }

    /**
     * Always uses the auto-authenticate workflow; a null loginProfileId throws
     * NullPointerException before any request.
     */
    suspend fun getAutoAuthUserInfoResponseStatus(localDevice: LocalDeviceEntity, detail: LoginProfileDetail): NFCAuthStatus =
        checkUserIdIsLoggedIn(localDevice.ipAddress, detail.loginProfileId!!, LoginWorkflowConstant.AUTO_AUTHENTICATE_WORKFLOW, localDevice.deviceID)

    /**
     * Sends the login request for the profile id and resumes with the service's response. Missing
     * discoveryAuthData resumes at once with an ERROR response tagged with the auto-authenticate
     * workflow.
     */
    suspend fun setLoginUser(ipAddress: String, loginProfileId: String): NFCAuthResponse = suspendCoroutine { continuation ->
        val discoveryAuthData = (RemoteConfigWrapper.getMobileAuthConfig()).discoveryAuthData
        if (discoveryAuthData != null) {
            val UserIdAuthRequest = UserIdAuthRequest(ipAddress, loginProfileId, object : IAuthResult {
                override fun onAuthenticationResult(nfcAuthResponse: NFCAuthResponse) {
                    continuation.resume(nfcAuthResponse)
                }
            }, discoveryAuthData)
            UserIdAuthRequest.executeTask()
        } else {
            continuation.resume(NFCAuthResponse(ResponseConstant.ERROR, -1, -1, LoginWorkflowConstant.AUTO_AUTHENTICATE_WORKFLOW))
        }
    }

    /**
     * Overload with no device id: builds a placeholder detail with empty strings, false flags,
     * zero numbers and the NONE type ordinal, without touching the database.
     */
    fun getDefaultLoginProfile(): LoginProfileDetail {
        return LoginProfileDetail("", "", false, "", 0,0, 0, "", "", "", LoginProfileType.NONE.ordinal, false)
    }

    /**
     * Resumes synchronously. The minimum firmware comes from the first entry whose internalName
     * matches deviceProgram; no match or a null mobileLoginSupportedFirmware passes an empty
     * string as the minimum.
     */
    suspend fun canFirmwareUpgrade(
        sysDesc: String?,
        deviceProgram: String?,
        remoteFWSupport: ArrayList<FwUpgradeSupport>
    ): Boolean = suspendCoroutine { continuation ->
        val curFirmwareVersion = PrinterUtil.getFirmWareVersion(sysDesc, "")
        var minMobileAuthFirmwareVersion = ""
        // With duplicate internal names, the earliest entry in the list wins.
        val kbInfo: FwUpgradeSupport? = remoteFWSupport.firstOrNull { it.internalName==  deviceProgram}
        if (kbInfo != null) {
            val mobileAuthFirmwareVersion: String? = kbInfo.mobileLoginSupportedFirmware
            minMobileAuthFirmwareVersion = mobileAuthFirmwareVersion ?: ""
        }
        val upgradeStatus: Boolean = PrinterUtil.canFirmwareUpgrade(curFirmwareVersion, minMobileAuthFirmwareVersion)
        continuation.resume(upgradeStatus)
    }

    /**
     * Uses the same first-match rule as canFirmwareUpgrade and returns its knowledge-base link, or
     * null when no entry matches.
     */
    fun findUpgradeFirmwareKBDocument(
        deviceProgram: String,
        remoteFWSupport: ArrayList<FwUpgradeSupport>
    ): KnowledgeBase? {
        val kbInfo: FwUpgradeSupport? = remoteFWSupport.firstOrNull { it.internalName == deviceProgram }
        return kbInfo?.knowledgeBaseLink
    }
}
