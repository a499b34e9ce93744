/*
 * Drives a printer profile-registration screen. It builds the header and step rows for a
 * RecyclerView, asks the printer at ipAddress whether its login method supports mobile
 * authentication, and sends a user-id login request. getCurrentLoginMethodOfDevice reports through
 * isCurrentLoginMethodSupportedForMobileAuth, and that flag decides which step list
 * getRegisterProfileData builds. sendUserIdAuthRequest first asks LoginStatusRepository whether
 * the user is already logged in. If not, and only when remote config supplies discovery auth data,
 * it runs a UserIdAuthRequest, which answers through onAuthenticationResult into
 * onMobileAuthRequestCompleted. Every network path takes its host from ipAddress through
 * extractIpFromUrl and ends with null, false or no request when parsing fails.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brireno.authwebservice.IAuthResult
import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthResponse
import com.brireno.authwebservice.NFCAuthStatus
import com.brireno.authwebservice.UserIdAuthRequest
import com.cymelia.experience.R
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.experience.kotlin.loginprofile.repository.LoginStatusRepository
import com.cymelia.experience.kotlin.loginprofile.repository.RegisterProfileRepository
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.SingleLiveEvent

import java.net.URL

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RegisterProfileViewModel : ViewModel(), IAuthResult {
    private val TAG = "REGISTER_PROFILE_VIEW_MODEL"
    /**
     * lateinit, so reading it before setLoginProfileEntity has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginProfileDetail: LoginProfileDetail
    var serialNumber: String? = null
    var sysObjectId: String? = null
    var firmwareVersion: String? = null

    var ipAddress: String = "https://10.10.10.10"
    /**
     * Reset to false each time getCurrentLoginMethodOfDevice starts a check.
     */
    var isMobileAuthCallCompleted = SingleLiveEvent<Boolean>()
    val isCurrentLoginMethodSupportedForMobileAuth = SingleLiveEvent<Boolean>()
    /**
     * Receives every NFCAuthResponse that a UserIdAuthRequest hands to onAuthenticationResult.
     */
    val onMobileAuthRequestCompleted = SingleLiveEvent<NFCAuthResponse>()

    internal val registerProfileRepository = RegisterProfileRepository()
    private val loginStatusRepository = LoginStatusRepository()

    private val _workFlowType = MutableLiveData<Int>()
    val workFlowType: LiveData<Int> get() = _workFlowType
    /**
     * Looked up again from the AppData singleton on every access; the application context holds no
     * reference to any Activity.
     */
    private val appContext: Context
        get() {
            return AppData.getInstance().getApplication().getApplicationContext()
        }

    /**
     * set login profile details
     * @param loginProfileDetail: loginProfileDetails
     */
    fun setLoginProfileEntity(loginProfileDetail: LoginProfileDetail) {
        this.loginProfileDetail = loginProfileDetail
    }
    fun setWorkflow(workflowType: Int) {
        // Uses setValue, so this must be called on the main thread.
        _workFlowType.value = workflowType
    }

    /**
     * get register profile Data to display in recyclerview of registerProfile screen
     * @param isCurrentLoginMethodSupportedForMobileAuth: true if authentication type supports NFC login
     */
    fun getRegisterProfileData(isCurrentLoginMethodSupportedForMobileAuth: Boolean): List<RecyclerViewItem> {
        // Throwable().stackTrace[0] is the frame of this method, so the logged number is the line
        // of this call.
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Get Register Profile Data")
        val itemList = ArrayList<RecyclerViewItem>()
        // The header always comes first, so the list has five rows when the flag is true and four
        // when it is false.
        itemList.add(RecyclerViewItem.RegisterProfileHeader(getRegisterProfileHeaderModel()))
        if (isCurrentLoginMethodSupportedForMobileAuth)
            getRegisterProfileItemOnLocalAuthEnabled()
                .forEach { model ->
                    itemList.add(RecyclerViewItem.RegisterProfileItem(model))
                }
        else getRegisterProfileItemOnLocalAuthDisabled()
                .forEach { model ->
                    itemList.add(RecyclerViewItem.RegisterProfileItem(model))
                }
        return itemList
    }
    private fun getRegisterProfileHeaderModel(): RegisterProfileHeaderModel {
        val header = appContext.getString(R.string.SDE_REGISTER_PRINTERS_DISPLAY)
        return RegisterProfileHeaderModel(header, null)
    }
    /**
     * Four entries: steps 1 and 2, an unnumbered change-password note, then step 3.
     */
    private fun getRegisterProfileItemOnLocalAuthEnabled(): List<RegisterProfileItemModel> {
        val list = mutableListOf<RegisterProfileItemModel?>()
        list.add(
            RegisterProfileItemModel(
                stepTitle = String.format(
                    appContext.getString(R.string.SDE_STEPPCT), 1
                ),
                stepText = String.format(
                    appContext.getString(R.string.two_sentence_new_line),
                    appContext.getString(R.string.SDE_ON_PRINTERS_DISPLAY),
                    appContext.getString(R.string.SDE_IF_OPTION_REGISTER),
                ),
                stepHasOutlinedButton = true,
                stepButtonText = appContext.getString(R.string.SDE_RESEND_PROFILE_UC)
            )
        )
        list.add(
            RegisterProfileItemModel(
                stepTitle = String.format(
                    appContext.getString(R.string.SDE_STEPPCT), 2
                ),
                stepText = appContext.getString(R.string.SDE_ENTER_CREDENTIALS_LOG),
            )
        )
        // Passing ipAddress both as a format argument and in boldText lets the UI find the
        // inserted address in the text and bold it.
        list.add(
            RegisterProfileItemModel(
                stepTitle = appContext.getString(R.string.SDE_CHANGE_PASSWORD) + ":",
                stepText = appContext.getString(R.string.SDE_IF_PASSWORD_NEEDS, ipAddress),
                boldText = mutableListOf(ipAddress)
            )
        )
        list.add(
            RegisterProfileItemModel(
                stepTitle = String.format(
                    appContext.getString(R.string.SDE_STEPPCT), 3
                ),
                stepText = String.format(
                    "%s %s",
                    appContext.getString(R.string.SDE_ONCE_YOUVE_SUCCESSFULLY),
                    appContext.getString(R.string.SDE_CAN_NOW_USE),
                ),
                stepHasButton = true,
                stepButtonText = AppData.getInstance().application.getString(R.string.SDE_DONE_UC),
            )
        )
        // The list is typed nullable, but every entry added above is non-null, so all of them are
        // returned.
        return list.filterNotNull()
    }
    /**
     * Same steps as the enabled variant without the change-password note.
     */
    private fun getRegisterProfileItemOnLocalAuthDisabled(): List<RegisterProfileItemModel> {
        val list = mutableListOf<RegisterProfileItemModel?>()
        list.add(
            RegisterProfileItemModel(
                stepTitle = String.format(
                    appContext.getString(R.string.SDE_STEPPCT), 1
                ),
                stepText = String.format(
                    appContext.getString(R.string.two_sentence_new_line),
                    appContext.getString(R.string.SDE_ON_PRINTERS_DISPLAY),
                    appContext.getString(R.string.SDE_IF_OPTION_REGISTER),
                ),
                stepHasOutlinedButton = true,
                stepButtonText = appContext.getString(R.string.SDE_RESEND_PROFILE_UC)
            )
        )
        list.add(
            RegisterProfileItemModel(
                stepTitle = String.format(
                    appContext.getString(R.string.SDE_STEPPCT), 2
                ),
                stepText = appContext.getString(R.string.SDE_ENTER_CREDENTIALS_LOG),
            )
        )
        list.add(
            RegisterProfileItemModel(
                stepTitle = String.format(
                    appContext.getString(R.string.SDE_STEPPCT), 3
                ),
                stepText = String.format(
                    "%s %s",
                    appContext.getString(R.string.SDE_ONCE_YOUVE_SUCCESSFULLY),
                    appContext.getString(R.string.SDE_CAN_NOW_USE),
                ),
                stepHasButton = true,
                stepButtonText = AppData.getInstance().application.getString(R.string.SDE_DONE_UC),
            )
        )
        return list.filterNotNull()
    }

    /**
     * Check whether the user is already logged in on the printer
     * @param userId: userIdentifier
     * @param deviceId: device identifier
     */
    private suspend fun checkUserIdAuthStatus(userId: String, deviceId: String): NFCAuthStatus? =
        viewModelScope.async {
            val extractedIp = extractIpFromUrl(ipAddress) ?: return@async null
            loginStatusRepository.checkUserIdIsLoggedIn(
                extractedIp, userId, LoginWorkflowConstant.AUTO_AUTHENTICATE_WORKFLOW, deviceId
            )
        }.await()

    /**
     * Send request for login user
     * @param userId: userIdentifier
     * @param deviceId: device identifier
     */
    fun sendUserIdAuthRequest(userId: String, deviceId: String) {
        viewModelScope.launch {
            val checkUserIdAuthStatus = checkUserIdAuthStatus(userId, deviceId)
            // A null result or a null status both fail this check, so the code goes on to send a
            // login request.
            if (checkUserIdAuthStatus?.status==true){
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "User already registered in printer"
                )
                return@launch
            }
            val userIdAuthRequest: UserIdAuthRequest
            // When remote config has no discovery auth data, no request is sent and
            // onMobileAuthRequestCompleted receives nothing.
            val discoveryAuthData = RemoteConfigWrapper
                .getMobileAuthConfig().discoveryAuthData
            val extractedIp = extractIpFromUrl(ipAddress) ?: return@launch

            if (discoveryAuthData != null) {
                // Passing this ViewModel as the IAuthResult makes onAuthenticationResult the
                // receiver of the result.
                userIdAuthRequest = UserIdAuthRequest(
                    extractedIp, userId,
                    this@RegisterProfileViewModel,
                    discoveryAuthData,
                    LoginWorkflowConstant.LOGIN_WORKFLOW
                )
                userIdAuthRequest.executeTask()
            }
        }
    }
    /**
     * callback for login user
     * @param nfcAuthResponse: nfcAuthResponse
     */
    override fun onAuthenticationResult(nfcAuthResponse: NFCAuthResponse) {
        viewModelScope.launch {
            // postValue may be called from any thread; observers receive the value on the main
            // thread, and a later post before delivery replaces an earlier one.
            onMobileAuthRequestCompleted.postValue(nfcAuthResponse)
        }
    }

    /**
     * returns the host of the given url, or null if it can't be parsed
     */
    internal fun extractIpFromUrl(url: String): String? {
        return try {
            val urlObj = URL(url)
            urlObj.host
        } catch (e: Exception) {
            null
        }
    }

    /** get current login method of device */
    fun getCurrentLoginMethodOfDevice() {
        viewModelScope.launch {
            // The assignment uses setValue, which needs the main thread; viewModelScope runs on
            // the main dispatcher. If ipAddress cannot be parsed, the inner block gives false, so
            // the screen falls back to the shorter step list.
            isCurrentLoginMethodSupportedForMobileAuth.value = async {
                isMobileAuthCallCompleted.value = false
                val extractedIp = extractIpFromUrl(ipAddress) ?: return@async false
                return@async registerProfileRepository.checkLocalAuthStatus(extractedIp)
            }.await()
        }
    }

}
