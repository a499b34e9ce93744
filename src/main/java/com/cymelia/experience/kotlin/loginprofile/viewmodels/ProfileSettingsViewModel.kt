/*
 * Backs a login-profile settings screen that adds, edits or removes a profile and can start a
 * user-ID authentication request. Callers set the screen type, the workflow, the profile entity
 * and isRecreated, then call setProfileListingItem; it fills the LiveData fields from
 * LoginProfileSettingsRepository, or re-emits the current values after recreation. Persistence
 * reads the name, colour and icon fields and the entity ids, builds entities through
 * LoginProfileSettingsRepository on the IO dispatcher, and stores them through
 * LoginProfileRepository. One-shot results such as removal, username checks, printer lists and
 * authentication responses are delivered through SingleLiveEvent fields. The class is also the
 * IAuthResult callback for its own UserIdAuthRequest.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brireno.authwebservice.IAuthResult
import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthResponse
import com.brireno.authwebservice.ResponseConstant
import com.brireno.authwebservice.UserIdAuthRequest
import com.cymelia.experience.R
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.experience.kotlin.loginprofile.data.LoginPrintersListItem
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileColor
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileIcon
import com.cymelia.experience.kotlin.loginprofile.data.ProfileSettingsData
import com.cymelia.experience.kotlin.loginprofile.data.ProfileSettingsElementData
import com.cymelia.experience.kotlin.loginprofile.data.WorkflowMonitor
import com.cymelia.experience.kotlin.loginprofile.repository.LoginProfileSettingsRepository
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.SingleLiveEvent
import com.cymelia.printerdb.database.LoginProfileRepository
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds form state across configuration changes; the setters assign LiveData.value directly, so
 * they must be called on the main thread.
 */
class ProfileSettingsViewModel : ViewModel() , IAuthResult{
    /**
     * Read only by sendUserIdAuthRequest; while it is null, no authentication request is sent.
     */
    var ipAddress: String? = null
    var serialNumber: String? = null
    var deviceId: String? = null
    var sysObjectId : String? = null
    var firmwareVersion: String? = null
    var isManageProfile : Boolean = false

    /**
     * setProfileListingItem builds fresh data only when this holds exactly false; both true and an
     * unset (null) value take the restore path.
     */
    val isRecreated = MutableLiveData<Boolean>()
    /**
     * Posted from removeProfile with the repository's result; nothing is posted when no entity
     * with a profileId is set.
     */
    val onProfileRemoved = SingleLiveEvent<Boolean>()
    /**
     * Receives every authentication response, including the error response built locally when
     * discovery data is missing.
     */
    val showRegisterProfile  = SingleLiveEvent<NFCAuthResponse>()
    val profileNamePrefill = SingleLiveEvent<String>()
    /**
     * Set by checkUsername once the repository lookup on the IO dispatcher finishes.
     */
    val isUsernameExists = SingleLiveEvent<Boolean>()
    /**
     * Returned by getLoginPrinterOfMyProfile and filled later; it receives null when the entity
     * has no profileId.
     */
    val loginPrintersListItem = SingleLiveEvent<List<LoginPrintersListItem>>()
    /**
     * Compared with WorkflowMonitor.NAVIGATION_FORM_PRINTER_DASHBOARD.id to pick which element set
     * the add screen shows.
     */
    private val _workFlowType = MutableLiveData<Int>()
    private val _screenType = MutableLiveData<LoginProfileSettingsRepository.LoginProfileScreenType>()
    private val _profileItems = MutableLiveData<List<ProfileSettingsData>>()
    /**
     * Supplies the profileId and id used by update, remove and printer lookup; each of those stops
     * early if this is unset.
     */
    private val _loginProfileEntity = MutableLiveData<LoginProfileEntity>()
    private val _name = MutableLiveData<String>()
    private val _printersCount = MutableLiveData<Int>()
    private val _color = MutableLiveData<LoginProfileColor>()
    private val _icon = MutableLiveData<LoginProfileIcon>()
    private val _loginProfileSettingsElementData = MutableLiveData<ProfileSettingsElementData>()

    fun getWorkFlowType(): LiveData<Int> = _workFlowType
    fun getScreenType(): LiveData<LoginProfileSettingsRepository.LoginProfileScreenType> = _screenType
    fun getProfileItems(): LiveData<List<ProfileSettingsData>> {
        return _profileItems
    }
    fun getLoginProfileEntity() : LiveData<LoginProfileEntity> {
        return _loginProfileEntity
    }
    val name: LiveData<String> get() = _name
    val printersCount: LiveData<Int> get() = _printersCount
    val color: LiveData<LoginProfileColor> get() = _color
    val icon: LiveData<LoginProfileIcon> get() = _icon

    fun setName(name: String) {
        _name.value = name
    }

    fun setPrintersCount(printersCount: Int) {
        _printersCount.value = printersCount
    }

    fun setColor(color: LoginProfileColor) {
        _color.value = color
    }

    fun setIcon(icon: LoginProfileIcon) {
        _icon.value = icon
    }

    fun getLoginProfileSettingsElementData() : LiveData<ProfileSettingsElementData> {
        return _loginProfileSettingsElementData
    }

    /**
     * Each ViewModel gets its own settings repository; the database repository is a shared object
     * initialised below.
     */
    val loginProfileSettingsRepository = LoginProfileSettingsRepository()

    init {
        // Initialises the database repository with the application before any add or update call
        // can reach it.
        LoginProfileRepository.initialize(AppData.getInstance().application)
    }

    /**
     *  Set Workflow type from which this profile setting screen has been navigated.
     *
     */
    fun setWorkflow(workflowType: Int) {
        _workFlowType.value = workflowType
    }

    /**
     * Set Profile Screen type.
     * @param screenType Screen type in which profile setting fragment has been opened.
     *
     */
    fun setScreenType(screenType: LoginProfileSettingsRepository.LoginProfileScreenType) {
        _screenType.value = screenType
    }

    /**
     * Set Login profile entity.
     *
     */
    fun setLoginProfileEntity(loginProfileEntity: LoginProfileEntity) {
        _loginProfileEntity.value = loginProfileEntity
    }
    /**
     * Set profile listing item to UI.
     *
     */
    fun setProfileListingItem() {
        // An unset isRecreated fails this check, so it is handled like a recreation and only
        // re-emits existing values.
        if (isRecreated.value == false) {
            LogUtils.log(
                "LoginStatusViewModel",
                Throwable().stackTrace[0].lineNumber,
                "Profile Listing not recreated"
            )
            if (LoginProfileSettingsRepository.LoginProfileScreenType.ADD_PROFILE == _screenType.value) {
                LogUtils.log(
                    "LoginStatusViewModel",
                    Throwable().stackTrace[0].lineNumber,
                    "Set Profile Listing From Add Profile Page"
                )
                // For example, an add screen opened with the printer-dashboard workflow id gets
                // the add-and-register elements; any other workflow, including an unset one, gets
                // the plain add-new elements.
                _loginProfileSettingsElementData.value =
                    if (_workFlowType.value == WorkflowMonitor.NAVIGATION_FORM_PRINTER_DASHBOARD.id) {
                        loginProfileSettingsRepository.getAddAndRegisterProfileScreenElement()
                    } else {
                        loginProfileSettingsRepository.getAddNewLoginProfileScreenElement()
                    }
                _profileItems.value = loginProfileSettingsRepository.getAddNewProfileItemSettings()
                // A new profile starts as TEAL with a STAR icon; the name is filled in
                // asynchronously by getDefaultProfileName.
                this._color.value = LoginProfileColor.TEAL
                this._icon.value = LoginProfileIcon.STAR
                getDefaultProfileName()
            } else if (LoginProfileSettingsRepository.LoginProfileScreenType.EDIT_PROFILE == _screenType.value) {
                LogUtils.log(
                    "LoginStatusViewModel",
                    Throwable().stackTrace[0].lineNumber,
                    "Set Profile Listing From Edit Profile Page"
                )
                _loginProfileSettingsElementData.value =
                    loginProfileSettingsRepository.getEditLoginProfileScreenElement()
                _profileItems.value = loginProfileSettingsRepository.getEditProfileItemSettings()
                // Each field is copied only when present; if findColor or findIcon returns null,
                // the previously held colour or icon stays.
                _loginProfileEntity.value?.profileName?.let {
                    this.setName(it)
                }
                _loginProfileEntity.value?.colorId?.let {
                    LoginProfileColor.findColor(it)?.let { color ->
                        this.setColor(color)
                    }
                }
                _loginProfileEntity.value?.iconId?.let {
                    LoginProfileIcon.findIcon(it)?.let { icon ->
                        this.setIcon(icon)
                    }
                }
                _loginProfileEntity.value?.let {
                    this.setPrintersCount(it.printersCount)
                }
            } else {
                LogUtils.log(
                    "LoginStatusViewModel",
                    Throwable().stackTrace[0].lineNumber,
                    "Set Profile Listing not from Add Profile Page & Edit Profile"
                )
                // Screen type is neither add nor edit profile
                _profileItems.value = loginProfileSettingsRepository.getEditProfileItemSettings()
            }
        } else {
            LogUtils.log(
                "LoginStatusViewModel",
                Throwable().stackTrace[0].lineNumber,
                "Profile Listing recreated"
            )
            restoreLastKnownData()
        }
    }

    private fun restoreLastKnownData() {
        // Assigning a LiveData its own value dispatches it again, so observers of the recreated
        // view receive the kept state.
        _loginProfileSettingsElementData.value = _loginProfileSettingsElementData.value
        _profileItems.value = _profileItems.value
        _name.value?.let { this.setName(it) }
        _color.value?.let { this.setColor(it) }
        _icon.value?.let { this.setIcon(it) }
    }

    /**
     * Add new login profile to db.
     * @return Profile entity.
     *
     */
    suspend fun addNewLoginProfile(): LoginProfileEntity? {
        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().stackTrace[0].lineNumber,
            "Add New Login Profile"
        )
        // The form fields are snapshotted on the IO dispatcher; if any of name, colour or icon is
        // null, nothing is written and null is returned.
        return withContext(Dispatchers.IO) {
            val name = _name.value
            val color = _color.value
            val icon = _icon.value

            if (name != null && color != null && icon != null) {
                // The repository builds the entity with a fresh id and the trimmed name, and that
                // same entity is then stored in the local database and returned.
                var loginProfile =
                    loginProfileSettingsRepository.addNewProfile(
                        getProfileId(),
                        name.trim(),
                        color.id,
                        icon.id
                    )
                LoginProfileRepository.addNewProfile((loginProfile))
                loginProfile
            } else {
                null
            }
        }

    }

    /**
     * Update login profile to db.
     * @return Boolean
     *
     */
    fun updateLoginProfile(): Boolean {
        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().stackTrace[0].lineNumber,
            "Update Login profile"
        )
        // The save runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // the IO work finishes.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val name = _name.value
                val color = _color.value
                val icon = _icon.value
                // Both the remote profileId and the local id must be present; otherwise the block
                // ends without updating anything.
                val remoteProfileId = getLoginProfileEntity().value?.profileId ?: return@withContext
                val id = getLoginProfileEntity().value?.id ?: return@withContext
                if (name != null && color != null && icon != null) {
                    var loginProfile =
                        loginProfileSettingsRepository.updateProfile(
                            id,
                            remoteProfileId,
                            name.trim(),
                            color.id,
                            icon.id
                        )
                    LoginProfileRepository.updateProfile(loginProfile)
                }
            }
        }

        // True is returned as soon as the coroutine is launched, before the update has run,
        // whatever its outcome.
        return true
    }

    /**
     * Get profile details by profile id and device id.
     * @return Profile details.
     *
     */
    suspend fun getProfile(profileId: String, deviceId: String): LoginProfileDetail? {
        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().stackTrace[0].lineNumber,
            "Get Profile using Profile Id & device Id"
        )
        // Only moves the repository lookup onto the IO dispatcher; a null result is passed through
        // unchanged.
        return withContext(Dispatchers.IO) {
            loginProfileSettingsRepository.getProfile(
                profileId,
                deviceId
            )
        }

    }

    /**
     * Get login printers for profile
     * @return List of login printers.
     *
     */
    @SuppressLint("SuspiciousIndentation")
    fun getLoginPrinterOfMyProfile(): LiveData<List<LoginPrintersListItem>> {
        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().stackTrace[0].lineNumber,
            "Get Login Printer of my Profile"
        )


        // Launched in a new scope not tied to the ViewModel, so the lookup continues even after
        // the ViewModel is cleared.
        CoroutineScope(Dispatchers.Main).launch {

            val myProfile = withContext(Dispatchers.IO) {
                val remoteProfileId = getLoginProfileEntity().value?.profileId ?: return@withContext null
                loginProfileSettingsRepository.getLoginPrinterOfMyProfile(remoteProfileId)

            }
            // postValue delivers the list, or null when the entity has no profileId, to the event
            // returned below.
            loginPrintersListItem.postValue(myProfile)
        }
        return loginPrintersListItem
    }

    fun checkUsername(userName :String) {
        // The lookup runs on the IO dispatcher and the result is set on the main thread; every
        // call starts its own coroutine, so overlapping checks can finish in any order.
        CoroutineScope(Dispatchers.Main).launch {
                val isUserNameExists = withContext(Dispatchers.IO) {
                    loginProfileSettingsRepository.isUsernameExists(username = userName)
                }
                isUsernameExists.value = isUserNameExists
            }
    }

    /**
     * Get Profile Id.
     * @return Profile ID.
     *
     */
    private fun getProfileId(): String {
        // Joins a random UUID and the millisecond timestamp with an underscore, so two profiles
        // created in the same millisecond still get different ids.
        return String.format("%s_%s", UUID.randomUUID().toString(), getFormattedDateTime())
    }

    /**
     * Get formatted date time.
     * @return Formatted date time.
     *
     */
    private fun getFormattedDateTime(): String {
        // Uses the device's default locale, so the digits in the id can differ between locales.
        val dateFormat = SimpleDateFormat("yyyy.MM.dd_HH.mm.ss.SSS", Locale.getDefault())
        return dateFormat.format(Date())
    }

    /**
     * Prefill the default profile name with the next free profile number.
     *
     */
    private fun getDefaultProfileName() {
        // Runs on the main thread outside viewModelScope; the name arrives after
        // setProfileListingItem has returned.
        CoroutineScope(Dispatchers.Main).launch {
            val profileName = AppData.getInstance().application.getString(R.string.SDE_PROFILE_LC).lowercase()
                val existingProfiles = withContext(Dispatchers.IO) {
                    loginProfileSettingsRepository.getDefaultProfileNameStored(profileName)
                }
            // Takes the text after the lowercase base name and a space, and keeps it only if it
            // parses as an integer. With a base P and stored names "P 1", "P 3" and "P x", the
            // suffixes are 1 and 3, so the maximum is 3. A name without "P " is parsed whole,
            // because substringAfter returns the full string when the delimiter is missing.
            val highestSuffix = existingProfiles?.mapNotNull { name ->
                val lowercaseProfileName = name.lowercase()
                lowercaseProfileName.substringAfter("$profileName ")
                    .toIntOrNull()
            }?.maxOrNull()
                // With no stored names, or a null list, the highest suffix counts as 0 and the
                // next number is 1; in the example above it is 4.
                val nextSuffix = (highestSuffix ?: 0) + 1
                // The displayed name uses a different string resource from the lookup base,
                // followed by a space and the number.
                _name.value = String.format("%s %s", AppData.getInstance().application.getString(R.string.SDE_PROFILE1), nextSuffix.toString())
        }
    }

    fun removeProfile() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Without a remote profileId, nothing is removed and onProfileRemoved is not
                // posted.
                val remoteProfileId = getLoginProfileEntity().value?.profileId ?: return@withContext
                val isProfileRemoved =
                    loginProfileSettingsRepository.removeProfile(remoteProfileId)

                onProfileRemoved.postValue(isProfileRemoved)
            }
        }
    }

    fun sendUserIdAuthRequest(userId: String) {
        viewModelScope.launch {
            // The discovery data comes from remote config and may be null, which is handled in the
            // branches below.
            val discovery = (RemoteConfigWrapper.getMobileAuthConfig()).discoveryAuthData
            val address = ipAddress
            // With no IP address no request is sent and no result is ever delivered. Without
            // discovery data from remote config, an error response is delivered instead.
            if (address != null && discovery != null) {
                // This ViewModel is passed as the IAuthResult, so the request's outcome comes back
                // through onAuthenticationResult.
                UserIdAuthRequest(
                    address,
                    userId, this@ProfileSettingsViewModel, discovery,
                    LoginWorkflowConstant.LOGIN_WORKFLOW
                ).executeTask()

            } else if (discovery == null) {
                // The locally built error response goes through the same callback as a real
                // result, so observers handle both the same way.
                onAuthenticationResult(NFCAuthResponse(ResponseConstant.ERROR, -1, -1, LoginWorkflowConstant.LOGIN_WORKFLOW))
            }
        }
    }

    override fun onAuthenticationResult(nfcAuthResponse: NFCAuthResponse) {
        // postValue allows this to be called from any thread, and viewModelScope stops delivery
        // once the ViewModel is cleared.
        viewModelScope.launch{
        showRegisterProfile.postValue(nfcAuthResponse)
        }
    }
}
