/*
 * Drives the login indicator on a printer dashboard. It works out whether a printer may offer
 * mobile login, runs the login, logout, post-registration, NFC and QR code flows against that
 * printer through LoginStatusRepository, and publishes the results as LiveData.
 * onLoadingPrinterDashboard fills deviceMobileAuthProperties, and the three derived flags near the
 * end of the class read that field, so the flags mean nothing until a load has run. The flows take
 * the selected profile from _loginProfile and the address from the lateinit localDevice, which has
 * to be assigned first. They report their outcomes through updateAuthUIStatus, and reaching
 * LOGGED_IN starts a periodic job that re-checks the printer.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brireno.authwebservice.LoginWorkflowConstant
import com.brireno.authwebservice.NFCAuthStatus
import com.brireno.authwebservice.ResponseConstant
import com.cymelia.experience.R
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.experience.firebase.remoteconfig.parser.KnowledgeBase
import com.cymelia.experience.firebase.remoteconfig.parser.MobileAuthParsedData
import com.cymelia.experience.kotlin.loginprofile.data.AuthInfoAlertData
import com.cymelia.experience.kotlin.loginprofile.data.AuthInfoAlertScreen
import com.cymelia.experience.kotlin.loginprofile.data.AuthenticationWorkflow
import com.cymelia.experience.kotlin.loginprofile.data.DeviceMobileAuthProperties
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.experience.kotlin.loginprofile.data.LoginState
import com.cymelia.experience.kotlin.loginprofile.data.LoginStatus
import com.cymelia.experience.kotlin.loginprofile.repository.LoginStatusRepository
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.LevelOfServiceUtil
import com.cymelia.experience.utils.SecureVaultUtil
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity
import com.cymelia.printerdb.database.enums.LoginProfileType
import java.net.HttpURLConnection
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val TAG: String = "LoginStatusViewModel"

/**
 * Every coroutine here is started in viewModelScope, whose default dispatcher is the main thread.
 * Most blocks that call the repository move to Dispatchers.IO, which is why LiveData writes made
 * inside them use postValue.
 */
class LoginStatusViewModel : ViewModel() {

    /**
     * Read once when the view model is built. The three delays below are computed from it at that
     * moment, in declaration order. Reassigning remoteMobileAuthConfig later changes the flags
     * read in checkMFPIsValidForMobileAuth but not those delays.
     */
    internal var remoteMobileAuthConfig: MobileAuthParsedData? =
        RemoteConfigWrapper.getMobileAuthConfig()
    var firmwareUpgradeKnowledgeBase: KnowledgeBase? = null
    /**
     * Seconds from the remote config are turned into milliseconds, e.g. 2 s gives 2000 ms. A
     * missing config or value gives 0, and the polling loops in handleIsUserLoggedIn, handleLogin
     * and handleLogout then check again without pausing.
     */
    private var mobileAuthPollDelayInMilliseconds: Long =
        (remoteMobileAuthConfig?.config?.authPollDelayInSeconds ?: 0) * 1000L
    /**
     * Upper bound on how long the post-registration, login and logout loops keep polling, e.g. 10
     * s gives 10000 ms. At 0 the while loops in handleLogin and handleLogout never run, and the
     * elapsed-time test in handleIsUserLoggedIn fails at once, so each flow ends as if the printer
     * never answered.
     */
    private var mobileAuthResponseTimeoutDelayInMilliSeconds: Long =
        (remoteMobileAuthConfig?.config?.authResponseTimeoutDelayInSeconds ?: 0) * 1000L
    /**
     * Interval between the checks started by startPeriodicAuthRefresh. Zero or less makes that job
     * run a single check and finish.
     */
    private var completeDataRefreshDelayInMilliSeconds: Long =
        (remoteMobileAuthConfig?.config?.dashboardAuthRefreshIntervalInSeconds ?: 0) * 1000L
    /**
     * Must be assigned before any flow runs, because reading it earlier throws
     * UninitializedPropertyAccessException. Most methods here read it, including
     * updateAuthUIStatus whenever it records an analytics event.
     */
    lateinit var localDevice: LocalDeviceEntity
    /**
     * Result of configureRemovePrinter: true only when this printer's registered profiles have ids
     * and the repository finds none of them on another device. It is written from background
     * coroutines, so a read made right after configureRemovePrinter returns can still see the old
     * value. updateLocationAndPrinterNameOfLoginProfile also resets it to false when no profiles
     * are registered.
     */
    var isRemovePrinterAndProfile = false
    /**
     * Internal so that the extension functions in this package, such as checkLoginWorkflowStatus
     * and fetchLoginUser, can reach checkUserIdIsLoggedIn and setLoginUser through it.
     */
    internal val loginStatusRepository = LoginStatusRepository()
    /**
     * The LoginStatus held here is changed field by field, by onLoadingPrinterDashboard and by
     * updateAuthUIStatus, and is then posted again. Observers therefore receive the same instance
     * with new contents, not a new object.
     */
    internal val _loginStatusData = MutableLiveData<LoginStatus>()
    /**
     * Handle of the single periodic refresh loop. startPeriodicAuthRefresh cancels the old job
     * before storing a new one, so at most one loop tracked here is running.
     */
    private var periodicAuthJob: Job? = null
    val loginStatusData: LiveData<LoginStatus> = _loginStatusData
    /**
     * Replaced on each dashboard load by the result of checkMFPIsValidForMobileAuth. Until then it
     * is a default instance, and isValidForMobileAuthentication and its two sibling flags read
     * whatever is stored here.
     */
    private var deviceMobileAuthProperties = DeviceMobileAuthProperties()
    /**
     * Holds the alert the UI should show next, together with the workflow a retry should resume.
     * updateAuthUIStatus skips the post when the new screen id equals the one already held.
     */
    private val _authInfoAlertScreen = MutableLiveData<AuthInfoAlertData>()
    val authInfoAlertScreen: LiveData<AuthInfoAlertData> = _authInfoAlertScreen
    /**
     * The profile the flows act on. The login, logout, post-registration, NFC, QR and refresh
     * paths all take its loginProfileId and deviceId from here, and they end silently when either
     * is null.
     */
    internal val _loginProfile = MutableLiveData<LoginProfileDetail>()
    val loginProfile: LiveData<LoginProfileDetail> = _loginProfile
    /**
     * Asks the UI to open the profile picker. onClickLoginStatus sets it in the LOGIN state, and
     * the NFC and QR handlers set it when the selected profile's type equals the ordinal of
     * LoginProfileType.NONE.
     */
    private val _showLoginProfile = MutableLiveData(false)
    val showLoginProfile: LiveData<Boolean>
        get() = _showLoginProfile
    /**
     * Posted on each run of checkMFPIsValidForMobileAuth. It is false whenever setup mode was not
     * checked.
     */
    val isInSetupModeLiveData = MutableLiveData<Boolean>()

    /**
     * Set to true by onClickLoginStatus on every click, whatever state the indicator is in.
     */
    private val _loginButtonClicked = MutableLiveData<Boolean?>(false)
    val loginButtonClicked: LiveData<Boolean?>
        get() = _loginButtonClicked

    /**
     * Uses setValue, so callers must be on the main thread, as LiveData requires.
     */
    fun setLoginProfile(loginProfile: LoginProfileDetail) {
        this._loginProfile.value = loginProfile
    }

    fun showLoginProfile(flag: Boolean) {
        this._showLoginProfile.value = flag
    }

    /**
     * Builds the initial indicator for the dashboard. A flow that is already in progress is left
     * alone. Otherwise the repository's current status is copied in, the printer's capabilities
     * are checked on Dispatchers.IO, and the state becomes LOGIN_DISABLED, BLOCK_SETUP_SETUP_MODE
     * or LOGIN. When isOpenInAuthFlow is true, setup mode also raises its alert at once, and the
     * default profile is loaded after auto-authentication.
     */
    fun onLoadingPrinterDashboard(isOpenInAuthFlow: Boolean) {
        val currentLoginStatus = _loginStatusData.value
        // statusProgress stays true from the moment updateAuthUIStatus is called with
        // isAuthModeInProgress set until the flow posts its final state. Reloading during that
        // time would overwrite the state the running flow is driving.
        if (currentLoginStatus != null && currentLoginStatus.statusProgress) {
            Log.i(
                "LoginStatusViewModel",
                "some authentication is already in progress. So No New authentication"
            )
            return
        }
        // Copies the repository's current LoginStatus in with setValue. If it is null, the
        // coroutine below still runs the capability check, then posts null and returns.
        _loginStatusData.value = loginStatusRepository.getLoginStatusRepository()
            .getValue()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Must finish before the flags below are read, because
                // isValidForMobileAuthentication and the other two derived properties compute from
                // this field.
                deviceMobileAuthProperties = checkMFPIsValidForMobileAuth()

                val loginStatus = _loginStatusData.value
                if (loginStatus == null) {
                    _loginStatusData.postValue(null)
                    return@launch
                }

                // The indicator is visible when any one of the three derived flags holds. Example:
                // a valid device on valid firmware, with card registration off but a valid admin
                // password, is visible and takes the disabled branch below.
                loginStatus.loginVisibility =
                    (isValidForMobileAuthentication || isValidDeviceButCardRegistrationDisabledWithAdminCredentials
                            || isMobileAuthUpgradeAvailableDevice)


                // Both cases show the disabled message with LOGIN_DISABLED. onClickLoginStatus
                // routes that state to handleLoginDisabled, which shows either the firmware
                // upgrade alert or the card-disabled alert.
                if (isValidDeviceButCardRegistrationDisabledWithAdminCredentials ||
                    isMobileAuthUpgradeAvailableDevice
                ) {
                    loginStatus.finalMessageName = AppData.getInstance()
                        .getApplication()
                        .getString(R.string.SDE_LOG_DISABLED)
                    loginStatus.loginInfoState = LoginState.LOGIN_DISABLED
                } else if (loginStatus.loginVisibility) {
                    // This branch runs only when isValidForMobileAuthentication made the indicator
                    // visible, because the other two flags took the branch above. When visibility
                    // is false, neither branch runs and loginInfoState keeps the repository's
                    // value.
                    loginStatus.finalMessageName = AppData.getInstance()
                        .getApplication()
                        .getString(R.string.SDE_LOG_INX)
                    if (isOpenInAuthFlow) {
                        // Inside the auth flow, setup mode blocks login and shows its alert
                        // immediately instead of waiting for a click.
                        if (deviceMobileAuthProperties.isInSetupMode) {
                            loginStatus.loginInfoState = LoginState.BLOCK_SETUP_SETUP_MODE
                            handleSetupMode()
                        } else {
                            loginStatus.loginInfoState = LoginState.LOGIN
                            // handleAutoAuthenticate suspends until its loop ends.
                            // getDefaultProfile below therefore starts only after every candidate
                            // profile has been tried or one has logged in.
                            val allProfiles = getAllProfiles(localDevice.deviceID)
                            handleAutoAuthenticate(allProfiles)
                            // default profile
                            getDefaultProfile(localDevice.deviceID)
                        }
                    } else {
                        if (deviceMobileAuthProperties.isInSetupMode) {
                            loginStatus.loginInfoState = LoginState.BLOCK_SETUP_SETUP_MODE
                        } else {
                            // Outside the auth flow, no setup alert is raised and no default
                            // profile is loaded, but auto-authentication still runs.
                            loginStatus.loginInfoState = LoginState.LOGIN
                            val allProfiles = getAllProfiles(localDevice.deviceID)
                            handleAutoAuthenticate(allProfiles)
                        }
                    }
                }
                // postValue is used because this runs on Dispatchers.IO. The post comes after
                // auto-authentication, so any state that flow wrote into the same LoginStatus
                // object is published too.
                _loginStatusData.postValue(loginStatus)
            } catch (e: Exception) {
                // Any exception is only logged, including one rethrown from the
                // auto-authentication block, and the final post is skipped.
                LogUtils.logError(
                    "LoginStatusViewModel",
                    Throwable().stackTrace[0].lineNumber,
                    "Error on loading initial status: " + e.message
                )
            }
        }
    }

    /**
     * Routes a tap on the indicator by its current state: LOGIN opens the picker, LOGGED_IN starts
     * logout, and the disabled and setup-mode states show their alerts. A null or in-progress
     * state only records the click.
     */
    fun onClickLoginStatus() {
        _loginButtonClicked.value = true

        when (_loginStatusData.value?.loginInfoState) {
            LoginState.LOGIN -> {
                _showLoginProfile.value = true
            }

            LoginState.LOGGED_IN -> {
                handleLogout()
            }

            LoginState.LOGIN_DISABLED -> {
                handleLoginDisabled()
            }

            LoginState.BLOCK_SETUP_SETUP_MODE -> {
                handleSetupMode()
            }

            else -> {}
        }
    }

    /**
     * postValue lets both the main-thread click path and the IO-thread dashboard load call this.
     */
    private fun handleSetupMode() {
        _authInfoAlertScreen.postValue(AuthInfoAlertData(AuthInfoAlertScreen.ISW_MODE))
    }

    /**
     * Tries each profile in the order getAllProfiles returns, registered ones first. The first
     * profile the printer reports with HTTP 200 and status true is stored, selected, starts the
     * periodic refresh and sets LOGGED_IN, and return@async ends the loop. A 200 with status false
     * moves on silently, a non-200 answer is logged and skipped, and if no profile succeeds
     * nothing is posted.
     */
    private suspend fun handleAutoAuthenticate(allProfiles: List<LoginProfileDetail>) {
        // Started in viewModelScope rather than in the caller's scope, but awaited at the end. The
        // caller still suspends until the loop finishes, and an exception thrown inside reaches
        // the caller through await.
        val job = viewModelScope.async(Dispatchers.IO) {
            for (loginProfileDetail in allProfiles) {
                val userInfoResponseStatus = loginStatusRepository.getAutoAuthUserInfoResponseStatus(
                    localDevice, loginProfileDetail
                )
                if (userInfoResponseStatus.httpResultCode == HttpURLConnection.HTTP_OK) {
                    val status = userInfoResponseStatus.status
                    if (status) {
                        this@LoginStatusViewModel.loginStatusRepository.storeRegisteredLoginProfile(
                            loginProfileDetail,
                            localDevice
                        )
                        _loginProfile.postValue(loginProfileDetail)
                        startPeriodicAuthRefresh()
                        updateAuthUIStatus(
                            false,
                            LoginState.LOGGED_IN,
                            getStateMessage(LoginState.LOGGED_IN, loginProfileDetail.name!!),
                            AuthInfoAlertScreen.NONE
                        )
                        return@async
                    }
                } else {
                    Log.e("Auto-Auth", "Error on auto login profile: ")
                }
            }
        }
        job.await()
    }

    private fun handleLoginDisabled() {
        if (isMobileAuthUpgradeAvailableDevice) {
            _authInfoAlertScreen.postValue(AuthInfoAlertData(AuthInfoAlertScreen.FIRM_WARE_UPGRADE_REQUIRED))
        } else {
            _authInfoAlertScreen.postValue(AuthInfoAlertData(AuthInfoAlertScreen.CARD_DISABLED))
        }
    }

    /**
     * Checks whether the printer now reports the selected profile as logged in. It polls until the
     * printer says so, answers with a non-200 code, or the timeout passes. loginPostRegistration
     * chooses the progress alert and the retry workflow; handleOnMobileAuthRetry calls this method
     * with true for FIND_ONLY_USER_LOGGED_IN and with false for
     * REGISTER_VERIFY_FIND_ONLY_USER_LOGGED_IN.
     */
    fun handleIsUserLoggedIn(loginPostRegistration: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any missing piece ends the coroutine before the UI changes, so a call with no
            // selected profile or no device address has no visible effect.
            val loginProfileId = _loginProfile.value?.loginProfileId ?: return@launch
            val deviceId = _loginProfile.value?.deviceId ?: return@launch
            val loginProfileName = _loginProfile.value?.name ?: return@launch
            val ipAddress = localDevice.ipAddress ?: return@launch
            updateAuthUIStatus(
                true,
                LoginState.LOGGING_IN,
                getStateMessage(LoginState.LOGGING_IN, loginProfileName),
                if (loginPostRegistration) AuthInfoAlertScreen.VERIFYING_REGISTRATION else AuthInfoAlertScreen.LOGGING_IN
            )
            // Polling example with a 2 s poll delay and a 10 s timeout: wait 2 s and check, then
            // check every 2 s. The check at about 10 s finds the limit reached and stops, so there
            // are about five checks if each call is quick.
            val startTime = System.currentTimeMillis()
            var loginStatus: NFCAuthStatus?
            var loginStatusReceived = false
            // Elapsed time is about zero here, so this test fails only when the timeout is 0.
            // loginStatus is then null, and the flow ends with the follow-instructions alert.
            if (System.currentTimeMillis() - startTime < mobileAuthResponseTimeoutDelayInMilliSeconds) {
                delay(mobileAuthPollDelayInMilliseconds)
                do {
                    loginStatus = async {
                        // The result is forced non-null with !!, so a null result throws and ends
                        // this coroutine.
                        IsUserLoggedInCoroutine(this@LoginStatusViewModel,
                            ipAddress,
                            loginProfileId,
                            deviceId
                        )()!!
                    }.await()
                    // Stops on success only while a profile is still selected. It also stops on
                    // any non-200 answer, which counts as a received reply rather than a timeout.
                    if ((loginStatus.status && _loginProfile.value != null) || (loginStatus.httpResultCode != HttpURLConnection.HTTP_OK)) {
                        loginStatusReceived = true
                        break
                    }
                    if (System.currentTimeMillis() - startTime >= mobileAuthResponseTimeoutDelayInMilliSeconds) break
                    delay(mobileAuthPollDelayInMilliseconds)
                } while (true)
            } else {
                loginStatus = null
            }
            // Treated as a failure when nothing was received, when the printer said not logged in,
            // or when the profile was cleared during polling. Success needs a reply with status
            // true and a profile still selected.
            if (loginStatus == null || !loginStatus.status || (_loginProfile.value == null)) {
                // Here a reply ended the loop, typically a non-200 code, so its message picks the
                // alert. Without such a reply the loop timed out, and the follow-instructions
                // alert is shown.
                if (loginStatusReceived && loginStatus != null) {
                    var nextState =
                        if (loginStatus.message == ResponseConstant.CARD_REGISTRATION_DISABLED) LoginState.LOGIN_DISABLED else LoginState.LOGIN
                    updateAuthUIStatus(
                        false, nextState,
                        getStateMessage(nextState),
                        getAlertScreenType(
                            loginStatus.message,
                            loginStatus.loginWorkflowConstant
                        ),
                        if (nextState == LoginState.LOGIN_DISABLED) AuthenticationWorkflow.NONE else if (loginPostRegistration) AuthenticationWorkflow.FIND_ONLY_USER_LOGGED_IN else AuthenticationWorkflow.REGISTER_VERIFY_FIND_ONLY_USER_LOGGED_IN,
                    )
                    stopPeriodicAuthRefresh()
                } else {
                    updateAuthUIStatus(
                        false,
                        LoginState.LOGIN,
                        getStateMessage(LoginState.LOGIN),
                        AuthInfoAlertScreen.LOGIN_FOLLOW_LUI_INSTRUCTION,
                        if (loginPostRegistration) AuthenticationWorkflow.FIND_ONLY_USER_LOGGED_IN else AuthenticationWorkflow.REGISTER_VERIFY_FIND_ONLY_USER_LOGGED_IN
                    )
                    stopPeriodicAuthRefresh()
                }
            } else {
                // The profile is stored as registered on this device only after the printer
                // confirms the login.
                loginStatusRepository.storeRegisteredLoginProfile(_loginProfile.value!!, localDevice)
                updateAuthUIStatus(
                    false, LoginState.LOGGED_IN,
                    getStateMessage(LoginState.LOGGED_IN, loginProfileName),
                    AuthInfoAlertScreen.NONE,
                )
                // The periodic check acts only while the state is LOGGED_IN, which
                // updateAuthUIStatus has just written into the shared LoginStatus.
                startPeriodicAuthRefresh()
            }
        }
    }

    /**
     * Handles a QR code scan for the selected profile. It first asks the printer, through the
     * logout-workflow status check, whether the profile is logged in. A 200 with status true
     * starts logout and a 200 with status false starts login. Anything else stops the refresh and
     * shows an error alert whose retry reruns this method.
     */
    fun handleQRCodeAuthenticate() {
        val currentProfile = _loginProfile.value
        // A profile whose type equals the ordinal of LoginProfileType.NONE opens the picker
        // instead of contacting the printer. A null profile falls through to the coroutine below,
        // which returns at its first line.
        if (currentProfile != null && currentProfile.loginProfileType == LoginProfileType.NONE.ordinal) {
            _showLoginProfile.value = true
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val loginProfileId = _loginProfile.value?.loginProfileId ?: return@launch
                val deviceId = _loginProfile.value?.deviceId ?: return@launch
                val ipAddress = localDevice.ipAddress ?: return@launch
                // Sets the in-progress state, which also makes onLoadingPrinterDashboard skip
                // reloading while the scan is handled.
                updateAuthUIStatus(
                    true, LoginState.QR_CODE_AUTHENTICATE,
                    getStateMessage(LoginState.QR_CODE_AUTHENTICATE),
                    AuthInfoAlertScreen.COMMUNICATING_PRINTER
                )
                val nfcAuthStatus = async {
                    checkQrCodeLogoutWorkflowStatus(
                        ipAddress,
                        loginProfileId,
                        deviceId
                    )
                }.await()
                if (nfcAuthStatus != null && nfcAuthStatus.httpResultCode == HttpURLConnection.HTTP_OK) {
                    if (nfcAuthStatus.status) handleLogout() else {
                        handleLogin()
                    }
                } else {
                    stopPeriodicAuthRefresh()
                    // Example: a NONCE_TIME_ERROR message gives the QR date and time mismatch
                    // alert. ERROR, which is used when the message is missing, gives
                    // LOGOUT_DEVICE_CONNECTION_ERROR because QR_CODE_WORKFLOW is not
                    // LOGIN_WORKFLOW.
                    updateAuthUIStatus(
                        false,
                        LoginState.LOGIN,
                        getStateMessage(LoginState.LOGIN),
                        getAlertScreenType(
                            nfcAuthStatus?.message ?: ResponseConstant.ERROR,
                            LoginWorkflowConstant.QR_CODE_WORKFLOW
                        ),
                        AuthenticationWorkflow.QR_CODE_AUTHENTICATION,
                    )
                }
            }
        }
    }

    /**
     * Makes the same decision as handleQRCodeAuthenticate, for an NFC tap. Here the status comes
     * from InitialAuthModeStatusCoroutine and may be null. A null result is handled as an error
     * using ResponseConstant.ERROR and the NFC workflow, and the retry reruns this method.
     */
    fun handleNFCAuthenticate() {
        val currentProfile = _loginProfile.value
        if (currentProfile != null && currentProfile.loginProfileType == LoginProfileType.NONE.ordinal) {
            _showLoginProfile.value = true
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val loginProfileId = _loginProfile.value?.loginProfileId ?: return@launch
                val deviceId = _loginProfile.value?.deviceId ?: return@launch
                val ipAddress = localDevice.ipAddress ?: return@launch
                updateAuthUIStatus(
                    true, LoginState.NFC_AUTHENTICATE,
                    getStateMessage(LoginState.NFC_AUTHENTICATE),
                    AuthInfoAlertScreen.COMMUNICATING_PRINTER
                )
                val nfcAuthStatus = async {
                    InitialAuthModeStatusCoroutine(this@LoginStatusViewModel,
                        ipAddress,
                        loginProfileId,
                        deviceId
                    )()
                }.await()
                if (nfcAuthStatus != null && nfcAuthStatus.httpResultCode == HttpURLConnection.HTTP_OK) {
                    if (nfcAuthStatus.status) handleLogout() else {
                        handleLogin()
                    }
                } else {
                    stopPeriodicAuthRefresh()
                    updateAuthUIStatus(
                        false,
                        LoginState.LOGIN,
                        getStateMessage(LoginState.LOGIN),
                        getAlertScreenType(
                            nfcAuthStatus?.message ?: ResponseConstant.ERROR,
                            LoginWorkflowConstant.NFC_TAP_WORKFLOW
                        ),
                        AuthenticationWorkflow.NFC_AUTHENTICATION,
                    )
                }
            }
        }
    }

    /**
     * Logs the selected profile in. It first checks the printer's current state. If the profile is
     * not logged in, it sends a login request and polls for confirmation; if it is already logged
     * in, it just records that; on a non-200 answer it reports the error. The retry workflow
     * SET_LOGIN_FIND_USER_LOGGED_IN makes handleOnMobileAuthRetry call this method again.
     */
    fun handleLogin() {
        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().stackTrace[0].lineNumber,
            "Handle Login"
        )
        viewModelScope.launch(Dispatchers.IO) {
            val loginProfileId = _loginProfile.value?.loginProfileId ?: return@launch
            val deviceId = _loginProfile.value?.deviceId ?: return@launch
            val loginProfileName = _loginProfile.value?.name ?: return@launch
            val ipAddress = localDevice.ipAddress ?: return@launch
            updateAuthUIStatus(
                true, LoginState.LOGGING_IN,
                getStateMessage(LoginState.LOGGING_IN, loginProfileName),
                AuthInfoAlertScreen.LOGGING_IN
            )
            val initialStatus = async {
                LoginCheckCoroutine(this@LoginStatusViewModel,
                    ipAddress,
                    loginProfileId,
                    deviceId
                )()
            }.await()
            // The printer answered 200 and reports the profile as not logged in, so a login
            // request is needed.
            if (initialStatus != null && initialStatus.status == false && initialStatus.httpResultCode == HttpURLConnection.HTTP_OK) {
                val loginAuthResponse = async {
                    // !! makes a null result throw and end this coroutine.
                    AuthenticationResultCoroutine(this@LoginStatusViewModel,
                        ipAddress,
                        loginProfileId
                    )()!!
                }.await()
                // Compares the description text of the two ResponseConstant values, not the
                // constants themselves.
                if (loginAuthResponse.message.description() == ResponseConstant.SUCCESS.description()) {
                    delay(1000)
                    // Example with a 2 s poll delay and a 10 s timeout: after the one-second
                    // pause, checks run at about 0, 2, 4, 6 and 8 s. The loop tests the limit
                    // before each check, so unlike handleIsUserLoggedIn it makes no check at the
                    // 10 s mark.
                    val startTime = System.currentTimeMillis()
                    var loginStatus: NFCAuthStatus? = null
                    var loginStatusReceived = false
                    // With a timeout of 0 the loop body never runs, loginStatus stays null, and
                    // the follow-instructions alert is shown.
                    while (System.currentTimeMillis() - startTime < mobileAuthResponseTimeoutDelayInMilliSeconds) {
                        loginStatus = async {
                            checkLoginWorkflowStatus(
                                ipAddress,
                                loginProfileId,
                                deviceId
                            )
                        }.await()
                        if ((loginStatus.status && _loginProfile.value != null) || loginStatus.httpResultCode != HttpURLConnection.HTTP_OK) {
                            loginStatusReceived = true
                            break
                        }
                        delay(mobileAuthPollDelayInMilliseconds)
                    }
                    if (loginStatus == null || !loginStatus.status || (_loginProfile.value == null)) {
                        // A reply ended the loop, so its message decides between LOGIN with a
                        // login retry and LOGIN_DISABLED with no retry. Otherwise the wait timed
                        // out, and the alert points the user to the printer's instructions.
                        if (loginStatusReceived && loginStatus != null) {
                            var nextState =
                                if (loginStatus.message == ResponseConstant.CARD_REGISTRATION_DISABLED) LoginState.LOGIN_DISABLED else LoginState.LOGIN
                            updateAuthUIStatus(
                                false, nextState,
                                getStateMessage(nextState),
                                getAlertScreenType(
                                    loginStatus.message,
                                    loginStatus.loginWorkflowConstant
                                ),
                                if (nextState == LoginState.LOGIN) AuthenticationWorkflow.SET_LOGIN_FIND_USER_LOGGED_IN else AuthenticationWorkflow.NONE
                            )
                        } else {
                            updateAuthUIStatus(
                                false,
                                LoginState.LOGIN,
                                getStateMessage(LoginState.LOGIN),
                                getAlertScreenType(
                                    ResponseConstant.FOLLOW_INSTRUCTION_SCREEN,
                                    LoginWorkflowConstant.LOGIN_WORKFLOW
                                ),
                                AuthenticationWorkflow.SET_LOGIN_FIND_USER_LOGGED_IN
                            )
                        }
                        // On this branch the refresh is stopped on every failed path, whether or
                        // not a reply was received.
                        stopPeriodicAuthRefresh()
                    } else {
                        this@LoginStatusViewModel.loginStatusRepository.storeRegisteredLoginProfile(
                            _loginProfile.value!!,
                            localDevice
                        )
                        updateAuthUIStatus(
                            false, LoginState.LOGGED_IN,
                            getStateMessage(
                                LoginState.LOGGED_IN,
                                loginProfileName
                            ),
                            AuthInfoAlertScreen.NONE
                        )
                        startPeriodicAuthRefresh()
                    }
                } else {
                    // The login request itself did not report SUCCESS. Its message chooses the
                    // state and alert in the same way as a failed poll, and the refresh stops.
                    var nextState =
                        if (loginAuthResponse.message == ResponseConstant.CARD_REGISTRATION_DISABLED) LoginState.LOGIN_DISABLED else LoginState.LOGIN
                    updateAuthUIStatus(
                        false,
                        nextState,
                        getStateMessage(nextState),
                        getAlertScreenType(
                            loginAuthResponse.message,
                            LoginWorkflowConstant.LOGIN_WORKFLOW
                        ),
                        if (nextState == LoginState.LOGIN) AuthenticationWorkflow.SET_LOGIN_FIND_USER_LOGGED_IN else AuthenticationWorkflow.NONE
                    )
                    stopPeriodicAuthRefresh()
                }
            } else if (initialStatus != null && initialStatus.status) {
                // The printer already reports the profile as logged in, so no request is sent. The
                // profile is stored and the refresh starts, just as after a confirmed login.
                this@LoginStatusViewModel.loginStatusRepository.storeRegisteredLoginProfile(
                    _loginProfile.value!!,
                    localDevice
                )
                updateAuthUIStatus(
                    false, LoginState.LOGGED_IN,
                    getStateMessage(LoginState.LOGGED_IN, loginProfileName),
                    AuthInfoAlertScreen.NONE
                )
                startPeriodicAuthRefresh()
            } else if (initialStatus != null && initialStatus.httpResultCode != HttpURLConnection.HTTP_OK) {
                // After a non-200 first check, no login request is sent. The state falls back to
                // LOGIN or LOGIN_DISABLED depending on the message.
                var nextState =
                    if (initialStatus.message == ResponseConstant.CARD_REGISTRATION_DISABLED) LoginState.LOGIN_DISABLED else LoginState.LOGIN
                updateAuthUIStatus(
                    false, nextState,
                    getStateMessage(nextState),
                    getAlertScreenType(
                        initialStatus.message,
                        initialStatus.loginWorkflowConstant
                    ),
                    if (nextState == LoginState.LOGIN) AuthenticationWorkflow.SET_LOGIN_FIND_USER_LOGGED_IN else AuthenticationWorkflow.NONE
                )
                stopPeriodicAuthRefresh()
            } else {
                // Reached only when the first check returned null, since every non-null
                // combination of status and HTTP code is handled above. The indicator returns to
                // LOGIN without an alert, and the refresh is started.
                updateAuthUIStatus(
                    false, LoginState.LOGIN,
                    getStateMessage(LoginState.LOGIN),
                    AuthInfoAlertScreen.NONE,
                    AuthenticationWorkflow.NONE
                )
                startPeriodicAuthRefresh()
            }
        }
    }

    /**
     * Logs the selected profile out. A first logout-workflow check shows whether the printer still
     * has the profile logged in. If it does, fetchLoginUser sends the request through the
     * repository's setLoginUser, and after SUCCESS the printer is polled until it no longer
     * reports the session. Failures keep LOGGED_IN with a LOG_OUT_WORKFLOW retry, except for a
     * CARD_REGISTRATION_DISABLED message, which moves to LOGIN_DISABLED and stops the refresh.
     */
    private fun handleLogout() {
        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().stackTrace[0].lineNumber,
            "Handle Logout"
        )
        viewModelScope.launch(Dispatchers.IO) {
            val loginProfileId = _loginProfile.value?.loginProfileId ?: return@launch
            val deviceId = _loginProfile.value?.deviceId ?: return@launch
            val loginProfileName = _loginProfile.value?.name ?: return@launch
            val ipAddress = localDevice.ipAddress ?: return@launch
            updateAuthUIStatus(
                true,
                LoginState.LOGGING_OUT,
                getStateMessage(LoginState.LOGGING_OUT, loginProfileName),
                AuthInfoAlertScreen.LOGGING_OUT
            )
            val logoutInitialStatus = async {
                checkLogoutWorkflowStatus(
                    ipAddress,
                    loginProfileId,
                    deviceId
                )
            }.await()
            // status true means the printer still reports the profile as logged in, so a logout
            // request is needed.
            if (logoutInitialStatus.status) {
                val logoutAuthResponse = async {
                    fetchLoginUser(
                        ipAddress,
                        loginProfileId
                    )
                }.await()
                if (logoutAuthResponse.message.description() == ResponseConstant.SUCCESS.description()) {
                    delay(1000)
                    val startTime = System.currentTimeMillis()
                    var logoutStatus: NFCAuthStatus? = null
                    var logoutStatusReceived = false
                    // Uses the same timing as the login poll: with a 2 s delay and a 10 s timeout,
                    // checks run at about 0, 2, 4, 6 and 8 s after the one-second pause.
                    while (System.currentTimeMillis() - startTime < mobileAuthResponseTimeoutDelayInMilliSeconds) {
                        logoutStatus = async {
                            checkNfcLogoutWorkflowStatus(
                                ipAddress,
                                loginProfileId,
                                deviceId
                            )
                        }.await()
                        // Keeps polling while the printer answers 200 and either still reports the
                        // profile as logged in or no profile is selected. A 200 with status false
                        // and a selected profile, or any non-200 answer, ends the loop as a
                        // received reply.
                        if ((logoutStatus.status || _loginProfile.value == null) && logoutStatus.httpResultCode == HttpURLConnection.HTTP_OK) {
                            delay(mobileAuthPollDelayInMilliseconds)
                        } else {
                            logoutStatusReceived = true
                            break
                        }
                    }
                    // Logout counts as failed when there is no reply, when the last reply still
                    // said logged in, or when the profile was cleared. Only a reply saying not
                    // logged in, with a profile still selected, reaches the success branch.
                    if (logoutStatus == null || logoutStatus.status || (_loginProfile.value == null)) {
                        if (logoutStatusReceived && logoutStatus != null) {
                            // The default keeps LOGGED_IN so that the retry can resume logout.
                            // Only a card-registration-disabled message changes the state and ends
                            // the refresh.
                            var nextState = LoginState.LOGGED_IN
                            if (logoutStatus.message == ResponseConstant.CARD_REGISTRATION_DISABLED) {
                                nextState = LoginState.LOGIN_DISABLED
                                stopPeriodicAuthRefresh()
                            }
                            updateAuthUIStatus(
                                false, nextState,
                                getStateMessage(
                                    nextState,
                                    if (nextState == LoginState.LOGGED_IN) loginProfileName else ""
                                ),
                                getAlertScreenType(
                                    logoutStatus.message,
                                    logoutStatus.loginWorkflowConstant
                                ),
                                if (nextState == LoginState.LOGGED_IN) AuthenticationWorkflow.LOG_OUT_WORKFLOW else AuthenticationWorkflow.NONE
                            )
                        } else {
                            // No reply came before the timeout. The user stays logged in, and the
                            // alert points to the printer's instructions for logging out.
                            updateAuthUIStatus(
                                false, LoginState.LOGGED_IN,
                                getStateMessage(LoginState.LOGGED_IN, loginProfileName),
                                getAlertScreenType(
                                    ResponseConstant.FOLLOW_INSTRUCTION_SCREEN,
                                    LoginWorkflowConstant.LOGOUT_WORKFLOW
                                ),
                                AuthenticationWorkflow.LOG_OUT_WORKFLOW,
                            )
                        }
                    } else {
                        // Confirmed logout: the indicator returns to LOGIN with no alert, and the
                        // periodic check stops.
                        updateAuthUIStatus(
                            false, LoginState.LOGIN,
                            getStateMessage(LoginState.LOGIN),
                            AuthInfoAlertScreen.NONE
                        )
                        stopPeriodicAuthRefresh()
                    }
                } else {
                    // The logout request did not report SUCCESS. The state rules match the
                    // failed-poll case above, using the request's own message and workflow
                    // constant.
                    var nextState = LoginState.LOGGED_IN
                    if (logoutAuthResponse.message == ResponseConstant.CARD_REGISTRATION_DISABLED) {
                        nextState = LoginState.LOGIN_DISABLED
                        stopPeriodicAuthRefresh()
                    }
                    updateAuthUIStatus(
                        false, nextState,
                        getStateMessage(
                            nextState,
                            if (nextState == LoginState.LOGGED_IN) loginProfileName else ""
                        ),
                        getAlertScreenType(
                            logoutAuthResponse.message,
                            logoutAuthResponse.loginWorkflowConstant
                        ),
                        if (nextState == LoginState.LOGGED_IN) AuthenticationWorkflow.LOG_OUT_WORKFLOW else AuthenticationWorkflow.NONE
                    )
                }
            } else if (logoutInitialStatus.httpResultCode == HttpURLConnection.HTTP_OK) {
                // The first check answered 200 with status false, so the printer has no session
                // for this profile and no request is sent.
                updateAuthUIStatus(
                    false,
                    LoginState.LOGIN,
                    getStateMessage(LoginState.LOGIN),
                    AuthInfoAlertScreen.NONE,
                    AuthenticationWorkflow.NONE
                )
                stopPeriodicAuthRefresh()
            } else {
                // A non-200 first check uses the same LOGGED_IN or LOGIN_DISABLED rule as a failed
                // request, based on that check's message.
                var nextState = LoginState.LOGGED_IN
                if (logoutInitialStatus.message == ResponseConstant.CARD_REGISTRATION_DISABLED) {
                    nextState = LoginState.LOGIN_DISABLED
                    stopPeriodicAuthRefresh()
                }
                updateAuthUIStatus(
                    false, nextState,
                    getStateMessage(
                        nextState,
                        if (nextState == LoginState.LOGGED_IN) loginProfileName else ""
                    ),
                    getAlertScreenType(
                        logoutInitialStatus.message,
                        logoutInitialStatus.loginWorkflowConstant
                    ),
                    if (nextState == LoginState.LOGGED_IN) AuthenticationWorkflow.LOG_OUT_WORKFLOW else AuthenticationWorkflow.NONE
                )
            }
        }
    }

    /**
     * Starts the loop that re-checks the session. handleRefreshAuthStatus launches its own
     * coroutine and returns at once, so the delay measures time between the starts of checks. With
     * a 30 s interval, checks start at about 0, 30 and 60 s even if one is slow. Those check
     * coroutines are children of viewModelScope, not of this job.
     */
    internal fun startPeriodicAuthRefresh() {
        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().stackTrace[0].lineNumber,
            "Started Periodic Auth Refresh"
        )
        // Cancelling first means that repeated calls, such as a confirmed login followed by
        // another, replace the loop instead of adding a second one.
        stopPeriodicAuthRefresh()
        periodicAuthJob = viewModelScope.launch {
            while (isActive) {
                handleRefreshAuthStatus()
                // Without a positive interval, the loop makes exactly one check and the job ends.
                if (completeDataRefreshDelayInMilliSeconds <= 0) break
                delay(completeDataRefreshDelayInMilliSeconds)
            }
        }
    }

    internal fun stopPeriodicAuthRefresh() {
        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().stackTrace[0].lineNumber,
            "Stop Periodic Auth Refresh"
        )
        // Cancellation is cooperative: the loop stops at its next delay or isActive test, and a
        // check that has already been launched keeps running.
        periodicAuthJob?.cancel()
        periodicAuthJob = null
    }

    /**
     * Checks the printer only while the indicator shows LOGGED_IN. Any response with status false,
     * whatever its HTTP code, switches the indicator to LOGIN with no alert and stops the periodic
     * loop. The state is read again after the call, so a state that another flow changed during
     * the request is not overwritten.
     */
    private fun handleRefreshAuthStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            val loginProfileId = _loginProfile.value?.loginProfileId ?: return@launch
            val deviceId = _loginProfile.value?.deviceId ?: return@launch
            val ipAddress = localDevice.ipAddress ?: return@launch
            // Exceptions from the status call are caught and only logged, leaving the state
            // unchanged.
            try {
                if (_loginStatusData.value?.loginInfoState == LoginState.LOGGED_IN) {
                    LogUtils.log(
                        "LoginStatusViewModel",
                        Throwable().stackTrace[0].lineNumber,
                        "user is logged in. So checking for current auth status."
                    )
                    val nfcAuthStatus = async {
                        checkLoginWorkflowStatusForRefresh(
                            ipAddress,
                            loginProfileId,
                            deviceId
                        )
                    }.await()
                    if (!nfcAuthStatus.status) {
                        if (_loginStatusData.value?.loginInfoState == LoginState.LOGGED_IN) {
                            // user got logged out now
                            LogUtils.log(
                                "LoginStatusViewModel",
                                Throwable().stackTrace[0].lineNumber,
                                "user got logged out now."
                            )
                            updateAuthUIStatus(
                                false, LoginState.LOGIN,
                                getStateMessage(LoginState.LOGIN),
                                AuthInfoAlertScreen.NONE
                            )
                            stopPeriodicAuthRefresh()
                            return@launch
                        }
                    }
                    // Reached when the printer still reports a session, and also when the state
                    // left LOGGED_IN during the request, so this log line is written in both
                    // cases.
                    LogUtils.log(
                        "LoginStatusViewModel",
                        Throwable().stackTrace[0].lineNumber,
                        "user is still logged-in."
                    )
                }
            } catch (e: Exception) {
                LogUtils.logError(
                    "LoginStatusViewModel",
                    Throwable().stackTrace[0].lineNumber,
                    "Error on login profile auto sync up: " + e.message
                )
            }
        }
    }

    /**
     * Gathers the capability flags for the current printer. The device and firmware checks run
     * concurrently; the others run one after another, and each runs only when an earlier answer
     * allows it. Every flag starts false, so a skipped check leaves false in the result. No check
     * beyond the first two runs unless the remote config makes mobile auth visible on the
     * dashboard.
     */
    private suspend fun checkMFPIsValidForMobileAuth(): DeviceMobileAuthProperties =
        coroutineScope {
            val checkDeviceValidDeferred = async {
                validDeviceCheck()
            }
            val checkFirmwareValidAfter = async {
                validFirmwareCheck(remoteMobileAuthConfig?.config?.mobileAuthSupportedVersion)
            }
            // == true turns a null firmware result into false. The device check result is used as
            // returned.
            val isValidFirmware = checkFirmwareValidAfter.await() == true
            val isValidDevice = checkDeviceValidDeferred.await()
            val isDashboardMobileAuthVisible =
                remoteMobileAuthConfig?.config?.dashboardMobileAuthVisible ?: false
            val isMobileAuthFirmwareSupportGotReleased =
                remoteMobileAuthConfig?.config?.isMobileAuthSupportFirmwareLive == true
            var isValidMobileAuthMethod = false
            var isCardRegistrationEnabled = false
            var isInSetupMode = false
            var isAdminPasswordValid = false
            var canUpgradeToMobileAuthSupportedFirmware = false
            if (isDashboardMobileAuthVisible) {
                // This branch and the upgrade branch below need opposite firmware results, so at
                // most one of them runs, and isAdminPasswordValid is set by at most one of them.
                if (isValidFirmware && isValidDevice) {
                    LogUtils.log(
                        "LoginStatusViewModel",
                        Throwable().stackTrace[0].lineNumber,
                        "Printer is MobileAuthSupported & has valid Firmware."
                    )
                    // Launched without waiting, so the name and location update runs alongside the
                    // remaining checks.
                    updateLocationAndPrinterNameOfLoginProfile(localDevice)
                    // if printer is support to use MobileAuth Login feature. Then, check its in valid mode or not.
                    isValidMobileAuthMethod =
                        async {
                            checkLocalAuthStatus()
                        }.await() == true
                    if (isValidMobileAuthMethod) {
                        isCardRegistrationEnabled = async {
                            cardStatusEnabledCheck()
                        }.await() == true
                        // setup mode is only checked while card registration is enabled
                        if (isCardRegistrationEnabled) {
                            isInSetupMode = async {
                                setupModeCheck()
                            }.await() == true
                        }
                    }
                    // without card registration, check the cached admin credentials
                    if (!isCardRegistrationEnabled && SecureVaultUtil.getInstance().cachedPasswordAvailable(
                            AppData.getInstance()
                                .getApplication().applicationContext, localDevice
                        )
                    ) {
                        // Runs only with card registration off and a cached password present. When
                        // card registration is on, this check is skipped and isAdminPasswordValid
                        // stays false.
                        isAdminPasswordValid =
                            async {
                                checkAdminPasswordValid()
                            }.await()
                    }
                }
                // check upgrade flow available
                if (!isValidFirmware && isValidDevice && isMobileAuthFirmwareSupportGotReleased) {
                    // Example: a valid device on firmware that is not valid, with the release flag
                    // on, an upgrade possible and a cached admin password, makes
                    // isMobileAuthUpgradeAvailableDevice true if checkAdminPasswordValid also
                    // returns true.
                    canUpgradeToMobileAuthSupportedFirmware =
                        async {
                            canFirmwareUpgrade()
                        }.await() == true
                    if (canUpgradeToMobileAuthSupportedFirmware && SecureVaultUtil.getInstance().cachedPasswordAvailable(
                            AppData.getInstance()
                                .getApplication().applicationContext, localDevice
                        )
                    ) {
                        isAdminPasswordValid =
                            async {
                                checkAdminPasswordValid()
                            }.await()

                        // Fetch the KnowledgeBase document for the firmware upgrade version if available
                        firmwareUpgradeKnowledgeBase = remoteMobileAuthConfig?.let {
                            // Left null when the remote config is absent. Otherwise the repository
                            // is asked for the document that matches the model's internal name and
                            // the config's upgrade version. On other paths the previous value is
                            // kept.
                            loginStatusRepository.findUpgradeFirmwareKBDocument(
                                localDevice.levelOfServiceModel.internalName,
                                it.fmUpgradeVersion
                            )
                        }
                    }
                }
            }
            isInSetupModeLiveData.postValue(isInSetupMode)

            // The arguments are passed by position, so their order has to match the
            // DeviceMobileAuthProperties constructor.
            DeviceMobileAuthProperties(
                isValidDevice,
                isValidMobileAuthMethod,
                isDashboardMobileAuthVisible,
                isInSetupMode,
                isValidFirmware,
                isCardRegistrationEnabled,
                isMobileAuthFirmwareSupportGotReleased,
                canUpgradeToMobileAuthSupportedFirmware,
                isAdminPasswordValid
            )
        }

    /**
     * True only in LOGIN or LOGGED_IN. Any in-progress, disabled or setup-mode state, or a missing
     * status, returns false.
     */
    fun isNewMobileAuthRequestAllowed(): Boolean {
        var isNewMobileAuthRequestAllowed = true
        if (_loginStatusData.value?.loginInfoState != LoginState.LOGIN &&
            _loginStatusData.value?.loginInfoState != LoginState.LOGGED_IN
        ) {
            isNewMobileAuthRequestAllowed = false
        }
        return isNewMobileAuthRequestAllowed
    }

    /**
     * Decides on a background coroutine whether removing this printer may also remove its login
     * profiles, and stores the answer in isRemovePrinterAndProfile. Example: profiles A and B are
     * registered here; if getSameProfileRegisteredOnOtherDevice returns an empty list for them the
     * answer is true, and if it returns anything the answer is false. An unsupported printer
     * family, or no registered profiles, also gives false.
     */
    fun configureRemovePrinter(deviceId: String) {

        LogUtils.log(
            "LoginStatusViewModel",
            Throwable().stackTrace[0].lineNumber,
            "Configure Remove Printer"
        )

        // The extension below returns false for an empty printer class. Such a device returns here
        // and leaves the previous flag value in place.
        if (!localDevice.isDeviceValid()) return

        // Because this work has its own SupervisorJob, clearing the view model does not cancel it.
        viewModelScope.launch(Dispatchers.IO + SupervisorJob()) {
            val printerFamilyName = localDevice.levelOfServiceModel.printerClass
            val isValidPrinterFamily =
                loginStatusRepository.findIsValidFamilyToShowLoginStatus(printerFamilyName)

            LogUtils.log(
                "LoginStatusViewModel",
                Throwable().stackTrace[0].lineNumber,
                "Is Printer Valid to show Login Status? ${isValidPrinterFamily}"
            )

            if (!isValidPrinterFamily) {
                isRemovePrinterAndProfile = false
                return@launch
            }

            val sortOrder =
                loginStatusRepository.getRegisteredLoginProfileInSortOrder(deviceId)

            if (sortOrder.isNullOrEmpty()) {
                isRemovePrinterAndProfile = false
                return@launch
            }

            // Always true at this point, since an empty list returned above; it only feeds the log
            // line.
            val hasRegisteredPrinterProfiles = sortOrder.isNotEmpty()

            LogUtils.log(
                "LoginStatusViewModel",
                Throwable().stackTrace[0].lineNumber,
                "hasRegisteredPrinterProfiles ? ${if (hasRegisteredPrinterProfiles) "Yes" else "No"}"
            )

            // Rows with a null loginProfileId are dropped. If every row lacks an id, the result
            // below is false.
            val profileIds = sortOrder.mapNotNull { it.loginProfileId }

            LogUtils.log(
                "LoginStatusViewModel", Throwable().stackTrace[0].lineNumber,
                "hasProfileIds ? ${
                    if (profileIds.isEmpty()) "No" else "Yes"
                }"
            )

            val validPrinterHasProfile: Boolean =
                if (profileIds.isEmpty()) {
                    false
                } else {
                    // Passes the ids of this device's profiles. The result is true only when the
                    // repository finds none of them registered on another device.
                    loginStatusRepository.getSameProfileRegisteredOnOtherDevice(
                        deviceId, profileIds
                    ).isEmpty()
                }

            isRemovePrinterAndProfile = validPrinterHasProfile
            LogUtils.log(
                "LoginStatusViewModel",
                Throwable().stackTrace[0].lineNumber,
                "Can Remove Printer and Profile both? $isRemovePrinterAndProfile"
            )
        }
    }

    /**
     * Accepts a nullable receiver: a null device, a null model, or a null or empty printer class
     * all give false.
     */
    private fun LocalDeviceEntity?.isDeviceValid(): Boolean {
        return !this?.levelOfServiceModel?.printerClass.isNullOrEmpty()
    }

    /**
     * Removes the stored profiles for localDevice's deviceID in the background. The log line is
     * written after the repository call returns.
     */
    fun deleteLoginProfile() {
        // SupervisorJob() gives this work its own job instead of the view model scope's job
        viewModelScope.launch(Dispatchers.IO + SupervisorJob()) {
            loginStatusRepository.removeProfile(localDevice.deviceID)
            LogUtils.log(
                "LoginStatusViewModel",
                Throwable().stackTrace[0].lineNumber,
                "remove profile ${localDevice.deviceID}"
            )
        }
    }

    fun markAsLoginProfileAsDeleted() {
        // Uses the selected profile's deviceId, not localDevice's. With no profile selected,
        // nothing is marked.
        val deviceId = _loginProfile.value?.deviceId ?: return
        // SupervisorJob() gives this work its own job instead of the view model scope's job
        viewModelScope.launch(Dispatchers.IO + SupervisorJob()) {
            loginStatusRepository.markProfileAsDeleted(deviceId)
            LogUtils.log(
                "LoginStatusViewModel",
                Throwable().stackTrace[0].lineNumber,
                "mark profile as deleted $deviceId"
            )
        }
    }

    /**
     * Full mobile login requires all five properties to hold. This flag needs card registration
     * on, the next needs it off, and the third needs invalid firmware, so at most one of the three
     * is true at a time.
     */
    internal val isValidForMobileAuthentication: Boolean
        get() = (deviceMobileAuthProperties.isValidMobileAuthDevice &&
                deviceMobileAuthProperties.isValidFirmware && deviceMobileAuthProperties.isDashboardMobileAuthVisible
                && deviceMobileAuthProperties.isValidMobileAuthMethod && deviceMobileAuthProperties.isCardRegistrationEnabled)

    /**
     * Login is shown but disabled: everything is valid except card registration, and
     * isAdminPasswordValid was set by the admin check.
     */
    private val isValidDeviceButCardRegistrationDisabledWithAdminCredentials: Boolean
        get() = (deviceMobileAuthProperties.isValidMobileAuthDevice && deviceMobileAuthProperties.isValidFirmware
                && deviceMobileAuthProperties.isDashboardMobileAuthVisible
                && deviceMobileAuthProperties.isValidMobileAuthMethod && !deviceMobileAuthProperties.isCardRegistrationEnabled
                && deviceMobileAuthProperties.isAdminPasswordValid)

    /**
     * The device supports mobile auth but its firmware does not. This is true only when an upgrade
     * is possible, the remote config marks the supporting firmware as released, and the admin
     * password check passed.
     */
    private val isMobileAuthUpgradeAvailableDevice: Boolean
        get() = (deviceMobileAuthProperties.isValidMobileAuthDevice && !deviceMobileAuthProperties.isValidFirmware
                && deviceMobileAuthProperties.isDashboardMobileAuthVisible && deviceMobileAuthProperties.canUpgradeToMobileAuthSupportedFirmware
                && deviceMobileAuthProperties.isMobileAuthFirmwareSupportGotReleased && deviceMobileAuthProperties.isAdminPasswordValid)

    /**
     * Joins this device's sort-order rows with the profile rows by id and returns the matches,
     * highest sortOrderIndex first. The two reads run concurrently, and awaitAll returns them as
     * one list of a shared type, so filterIsInstance restores the element types. Pairs missing a
     * name, id, color, icon, index or printer name are skipped. Example: matched indexes 1, 3 and
     * 2 come back in the order 3, 2, 1.
     */
    internal suspend fun getRegisteredProfiles(deviceId: String): List<LoginProfileDetail> {
        return withContext(Dispatchers.IO) {
            val registeredLoginProfileInSortOrderDeferred = async {
                getRegisteredProfilesSortOrders(deviceId)
            }

            val registeredLoginProfileDeferred = async { getLoginProfilesList() }
            val fetchedLists = awaitAll(registeredLoginProfileInSortOrderDeferred, registeredLoginProfileDeferred)
            val registeredLoginProfileInSortOrder = fetchedLists[0]
            val registeredLoginProfile = fetchedLists[1]

            // If either list is null or empty, an empty result is returned without any matching.
            if (registeredLoginProfileInSortOrder.isNullOrEmpty() || registeredLoginProfile.isNullOrEmpty()) {
                return@withContext emptyList()
            }

            val profileSortOrders = registeredLoginProfileInSortOrder.filterIsInstance<LoginProfileSortOrderEntity>()
            val profiles = registeredLoginProfile.filterIsInstance<LoginProfileEntity>()

            val resultList: MutableList<LoginProfileDetail> = mutableListOf()

            for (sortOrder in profileSortOrders) {
                val listOfRegisteredProfiles = mutableListOf<LoginProfileDetail>()

                for (profile in profiles) {
                    // Each sort-order row is compared with every profile row, so a profile listed
                    // in two sort-order rows appears twice.
                    val isProfileFromSortOrder = (profile.profileId == sortOrder.loginProfileId) &&
                            profile.profileName != null &&
                            profile.profileId != null &&
                            profile.colorId != null &&
                            profile.iconId != null &&
                            sortOrder.sortOrderIndex != null &&
                            sortOrder.printerFriendlyName != null

                    if (isProfileFromSortOrder) {
                        listOfRegisteredProfiles.add(
                            LoginProfileDetail(
                                profile.profileName,
                                profile.profileId,
                                false,
                                deviceId,
                                profile.colorId!!,
                                profile.iconId!!,
                                sortOrder.sortOrderIndex!!,
                                sortOrder.printerFriendlyName,
                                sortOrder.printerLocation ?: "",
                                sortOrder.printerImageUri ?: "",
                                LoginProfileType.REGISTERED_PROFILE_TYPES.type,
                                true
                            )
                        )
                    }
                }

                resultList.addAll(listOfRegisteredProfiles)
            }

            // The sort key is the index of the first sort-order row with the same id. It is looked
            // up again for each entry during sorting.
            return@withContext resultList.sortedWith(
                compareByDescending<LoginProfileDetail> { profileDetail ->
                    registeredLoginProfileInSortOrder.filterIsInstance<LoginProfileSortOrderEntity>()
                        .firstOrNull { it.loginProfileId == profileDetail.loginProfileId }?.sortOrderIndex
                }
            )
        }
    }

    /**
     * Builds entries for the profiles the repository returns for this device's registered ids.
     * Each entry gets sort index 0, empty printer fields and the other-profile type. A returned
     * item that is null, or that lacks a name, id, color or icon, throws at its !!.
     */
    internal suspend fun getOtherProfiles(deviceId: String): List<LoginProfileDetail> {
        return withContext(Dispatchers.IO) {
            val registeredLoginProfileInOrder =
                loginStatusRepository.getRegisteredLoginProfilesList(deviceId)
            // A null list becomes an empty id list, so the repository is still called, with no
            // ids.
            val profileIds =
                registeredLoginProfileInOrder?.mapNotNull { it.loginProfileId } ?: emptyList()
            val registeredLoginProfile = loginStatusRepository.getOtherLoginProfileItem(profileIds)
            registeredLoginProfile.map { item ->
                LoginProfileDetail(
                    item!!.profileName!!,
                    item.profileId!!,
                    false,
                    deviceId,
                    item.colorId!!,
                    item.iconId!!,
                    0,
                    "",
                    "",
                    "",
                    LoginProfileType.OTHER_PROFILE_TYPES.type,
                    false
                )
            }
        }
    }

    /**
     * Registered and other profiles are fetched concurrently and joined with registered ones
     * first, which is the order handleAutoAuthenticate tries them in.
     */
    private suspend fun getAllProfiles(deviceId: String): List<LoginProfileDetail> {
        return withContext(Dispatchers.IO) {
            val allRegisteredProfiles = async {
                getRegisteredProfiles(deviceId)
            }

            val allOtherProfiles = async {
                getOtherProfiles(deviceId)
            }

            val allProfiles = awaitAll(allRegisteredProfiles, allOtherProfiles)
            allProfiles[0] + allProfiles[1]
        }
    }

    /**
     * The common state update used by the flows. It records an analytics event when the change
     * matches one of the listed transitions, rewrites the shared LoginStatus in place and posts
     * it. It then posts a new alert, unless that alert screen is already the current one.
     */
    internal fun updateAuthUIStatus(
        isAuthModeInProgress: Boolean = false,
        loginState: LoginState,
        message: String?,
        authInfoAlertScreen: AuthInfoAlertScreen,
        retryWorkflow: AuthenticationWorkflow = AuthenticationWorkflow.NONE
    ) {
        val loginStatus = _loginStatusData.value
        if (loginStatus != null) {
            // Branch order matters: the NFC cases are tested first because the manual cases would
            // also match a previous NFC_AUTHENTICATE state. Example: NFC_AUTHENTICATE to LOGGED_IN
            // records the NFC login event, and LOGGING_IN to LOGGED_IN records the manual login
            // event. A move from AUTO_AUTHENTICATE, or to any state other than LOGIN or LOGGED_IN,
            // records nothing.
            val event = when {
                // NFC Events
                loginState == LoginState.LOGIN && loginStatus.loginInfoState == LoginState.NFC_AUTHENTICATE -> "xea1a_nfc_tap_logout_success"
                loginState == LoginState.LOGGED_IN && loginStatus.loginInfoState == LoginState.NFC_AUTHENTICATE -> "xea1a_nfc_tap_login_success"

                // Manual Events
                loginState == LoginState.LOGIN && loginStatus.loginInfoState != LoginState.AUTO_AUTHENTICATE -> "xea1a_manual_logout_success"
                loginState == LoginState.LOGGED_IN && loginStatus.loginInfoState != LoginState.AUTO_AUTHENTICATE -> "xea1a_manual_login_success"

                else ->
                    ""
            }

            if (event.isNotEmpty()) {
                // The firmware version comes from the device's sysDesc and the model checked from
                // its printer class. requireNonNull throws if checkPrinterModel returns null.
                AnalyticsWrapper.recordLoginBuilder(
                    FirebaseAnalyticsBuilder.FADeviceDetailBuilder.newInstance()
                        .setItemName(event)
                        .setSerialNumber(localDevice.serialNumber)
                        .setFirmwareVersion(
                            LevelOfServiceUtil.getFirmwareVersion(
                                localDevice.sysDesc,
                                Objects.requireNonNull(
                                    LevelOfServiceUtil.checkPrinterModel(
                                        localDevice.levelOfServiceModel.printerClass
                                    )
                                )
                            )
                        )
                        .sysObject(localDevice.sysObjectId)
                )
            }
            // isAuthModeInProgress is also the guard flag that onLoadingPrinterDashboard checks,
            // and the status icon is hidden while a flow runs.
            loginStatus.statusProgress = isAuthModeInProgress
            loginStatus.statusIconVisibility = !isAuthModeInProgress
            loginStatus.loginInfoState = loginState
            loginStatus.finalMessageName = message

            // LOGGED_IN shows the selected profile's icon and color instead of the status icon.
            // Every other state resets both to 0.
            if (loginState == LoginState.LOGGED_IN) {
                loginStatus.statusIconVisibility = false
                loginStatus.profileIconId = _loginProfile.value?.iconId
                loginStatus.profileColorId = _loginProfile.value?.colorId
            } else {
                loginStatus.profileIconId = 0
                loginStatus.profileColorId = 0
            }
        }
        // Posted even when no status exists, in which case observers receive null.
        _loginStatusData.postValue(loginStatus)
        val currentAlertScreen = _authInfoAlertScreen.value?.alertScreen
        // Compares with the last value set on the main thread, since a pending postValue is not
        // visible through value. When the same screen is already current, nothing is posted, and
        // the retryWorkflow passed in is dropped as well. Example: with the LOGGING_IN screen
        // current, another LOGGING_IN update posts no alert.
        if (currentAlertScreen != null && currentAlertScreen.id == authInfoAlertScreen.id) return
        _authInfoAlertScreen.postValue(
            AuthInfoAlertData(authInfoAlertScreen, retryWorkflow)
        )
    }

    /**
     * Builds the indicator text. LOGGED_IN, LOGGING_IN and LOGGING_OUT format the profile name
     * into their strings, LOGIN_DISABLED uses the disabled string, and every other state uses the
     * same string as LOGIN. With the default empty name, the formatted strings contain an empty
     * name.
     */
    internal fun getStateMessage(
        loginState: LoginState,
        logoutMessageName: String = ""
    ): String {
        return when (loginState) {
            LoginState.LOGGED_IN -> String.format(
                AppData.getInstance()
                    .getApplication()
                    .getString(R.string.SDE_LOG_OUT_PCT), logoutMessageName
            )

            LoginState.LOGGING_IN -> String.format(
                AppData.getInstance()
                    .getApplication().getString(R.string.SDE_LOGGING_IN_PCT),
                logoutMessageName
            )

            LoginState.LOGGING_OUT -> String.format(
                AppData.getInstance()
                    .getApplication()
                    .getString(R.string.SDE_LOGGING_OUT_PCT), logoutMessageName
            )

            LoginState.LOGIN_DISABLED -> AppData.getInstance()
                .getApplication().getString(R.string.SDE_LOG_DISABLED)

            else -> AppData.getInstance()
                .getApplication().getString(R.string.SDE_LOG_INX)
        }
    }

    /**
     * Maps a response to an alert screen by comparing description text. Date and time errors have
     * one screen per workflow. For ERROR and follow-instruction messages, LOGIN_WORKFLOW gets the
     * login screen and every other workflow, QR and NFC included, gets the logout one. Example:
     * ERROR with NFC_TAP_WORKFLOW gives LOGOUT_DEVICE_CONNECTION_ERROR, while SUCCESS or any
     * unlisted message gives NONE.
     */
    private fun getAlertScreenType(
        errorMessage: ResponseConstant = ResponseConstant.ERROR,
        loginWorkflowConstant: LoginWorkflowConstant = LoginWorkflowConstant.LOGIN_WORKFLOW
    ): AuthInfoAlertScreen {
        return when (errorMessage.description()) {
            ResponseConstant.NONCE_TIME_ERROR.description() -> {
                when (loginWorkflowConstant) {
                    LoginWorkflowConstant.LOGIN_WORKFLOW -> AuthInfoAlertScreen.LOGIN_DATE_TIME_MISMATCH
                    LoginWorkflowConstant.QR_CODE_WORKFLOW -> AuthInfoAlertScreen.QR_CODE_COMMUNICATION_ERROR_DATE_TIME_MISMATCH
                    LoginWorkflowConstant.NFC_TAP_WORKFLOW -> AuthInfoAlertScreen.NFC_COMMUNICATION_ERROR_DATE_TIME_MISMATCH
                    else -> AuthInfoAlertScreen.LOGOUT_DATE_TIME_MISMATCH
                }
            }

            ResponseConstant.ERROR.description() -> {
                if (loginWorkflowConstant == LoginWorkflowConstant.LOGIN_WORKFLOW) AuthInfoAlertScreen.LOGIN_DEVICE_CONNECTION_ERROR else AuthInfoAlertScreen.LOGOUT_DEVICE_CONNECTION_ERROR
            }

            ResponseConstant.FOLLOW_INSTRUCTION_SCREEN.description() -> {
                if (loginWorkflowConstant == LoginWorkflowConstant.LOGIN_WORKFLOW) AuthInfoAlertScreen.LOGIN_FOLLOW_LUI_INSTRUCTION else AuthInfoAlertScreen.LOGOUT_FOLLOW_LUI_INSTRUCTION
            }

            ResponseConstant.CARD_REGISTRATION_DISABLED.description() -> {
                AuthInfoAlertScreen.CARD_DISABLED
            }

            else -> {
                AuthInfoAlertScreen.NONE
            }
        }
    }

    /**
     * Returns the string resource for an alert's body. All four date and time screens share one
     * string, both follow-instruction screens share another, and every other screen uses a shared
     * default.
     */
    fun getAlertScreenMessage(authInfoAlertScreen: AuthInfoAlertScreen): Int {
        return when (authInfoAlertScreen) {
            AuthInfoAlertScreen.LOGIN_DATE_TIME_MISMATCH, AuthInfoAlertScreen.LOGOUT_DATE_TIME_MISMATCH, AuthInfoAlertScreen.QR_CODE_COMMUNICATION_ERROR_DATE_TIME_MISMATCH, AuthInfoAlertScreen.NFC_COMMUNICATION_ERROR_DATE_TIME_MISMATCH -> R.string.SDE_ENSURE_DATE_TIME
            AuthInfoAlertScreen.LOGIN_FOLLOW_LUI_INSTRUCTION, AuthInfoAlertScreen.LOGOUT_FOLLOW_LUI_INSTRUCTION -> R.string.SDE_FOLLOW_INSTRUCTIONS_PRINTERS
            else -> R.string.SDE_WERE_HAVING_TROUBLE1
        }
    }

    /**
     * Resumes the workflow stored with a failed alert. It first posts the matching progress screen
     * and then restarts the handler; for example, LOG_OUT_WORKFLOW posts LOGGING_OUT and calls
     * handleLogout. NONE and any unlisted value do nothing.
     */
    fun handleOnMobileAuthRetry(resumeWorkflow: AuthenticationWorkflow) {
        if (resumeWorkflow == AuthenticationWorkflow.REGISTER_VERIFY_FIND_ONLY_USER_LOGGED_IN) {
            _authInfoAlertScreen.postValue(AuthInfoAlertData(AuthInfoAlertScreen.VERIFYING_REGISTRATION))
            handleIsUserLoggedIn(false)
        } else if (resumeWorkflow == AuthenticationWorkflow.FIND_ONLY_USER_LOGGED_IN) {
            _authInfoAlertScreen.postValue(AuthInfoAlertData(AuthInfoAlertScreen.LOGGING_IN))
            handleIsUserLoggedIn(true)
        } else if (resumeWorkflow == AuthenticationWorkflow.SET_LOGIN_FIND_USER_LOGGED_IN) {
            _authInfoAlertScreen.postValue(AuthInfoAlertData(AuthInfoAlertScreen.LOGGING_IN))
            handleLogin()
        } else if (resumeWorkflow == AuthenticationWorkflow.LOG_OUT_WORKFLOW) {
            _authInfoAlertScreen.postValue(AuthInfoAlertData(AuthInfoAlertScreen.LOGGING_OUT))
            handleLogout()
        } else if (resumeWorkflow == AuthenticationWorkflow.NFC_AUTHENTICATION) {
            _authInfoAlertScreen.postValue(AuthInfoAlertData(AuthInfoAlertScreen.COMMUNICATING_PRINTER))
            handleNFCAuthenticate()
        } else if (resumeWorkflow == AuthenticationWorkflow.QR_CODE_AUTHENTICATION) {
            _authInfoAlertScreen.postValue(AuthInfoAlertData(AuthInfoAlertScreen.COMMUNICATING_PRINTER))
            handleQRCodeAuthenticate()
        }
    }

    /**
     * Selects the default profile for the device. The sort-order lookup runs on Dispatchers.IO and
     * the rest runs on the main thread. Without a default row, the repository's default profile is
     * posted. Otherwise the row is converted, and when a matching profile entity exists its color
     * and icon replace the -1 placeholders.
     */
    private fun getDefaultProfile(deviceId: String) {
        viewModelScope.launch {
            val defaultSortOrder = withContext(Dispatchers.IO) {
                getDefaultProfileResult(deviceId)
            }
            if (defaultSortOrder == null) {
                _loginProfile.postValue(loginStatusRepository.getDefaultLoginProfile())
                return@launch
            }

            val registeredLoginProfile = defaultSortOrder.loginProfileId?.let {
                loginStatusRepository.getLoginProfileEntity(it)
            }

            // A row without a sortOrderIndex converts to null, and that null is then posted as the
            // selected profile.
            val defaultProfile: LoginProfileDetail? = defaultSortOrder.toLoginDefaultProfileDetail()
            if (registeredLoginProfile != null) {
                // !! throws if the stored entity has no color or icon, which ends this coroutine
                // before anything is posted.
                defaultProfile?.colorId = registeredLoginProfile.colorId!!
                defaultProfile?.iconId = registeredLoginProfile.iconId!!
            }
            _loginProfile.postValue(defaultProfile)
        }
    }

    /**
     * Converts a sort-order row into a profile detail, using -1 for color and icon. It returns
     * null when sortOrderIndex is missing.
     */
    private fun LoginProfileSortOrderEntity.toLoginDefaultProfileDetail(): LoginProfileDetail? {
        val sortOrderIndex = this.sortOrderIndex
        if (sortOrderIndex != null) {
            return LoginProfileDetail(
                this.profileName,
                this.loginProfileId,
                true,
                this.deviceId,
                -1,
                -1,
                sortOrderIndex,
                this.printerFriendlyName,
                this.printerLocation,
                this.printerImageUri
            )
        } else return null
    }

    /**
     * Updates the printer name and location stored for the login profiles registered on [localDevice].
     */
    private fun updateLocationAndPrinterNameOfLoginProfile(localDevice: LocalDeviceEntity) {
        // Runs under its own SupervisorJob, and checkMFPIsValidForMobileAuth does not wait for it.
        viewModelScope.launch(Dispatchers.IO + SupervisorJob()) {

            // Returns unless the repository accepts this printer class for showing login status.
            if (!async { isValidFamilyForLoginStatus(localDevice) }.await()) return@launch

            val deviceId = localDevice.deviceID
            val sortOrder =
                loginStatusRepository.getRegisteredLoginProfileInSortOrder(deviceId)

            if (sortOrder.isNullOrEmpty()) {
                // With no registered profiles there is nothing to update, and
                // isRemovePrinterAndProfile is also reset to false.
                isRemovePrinterAndProfile = false
                return@launch
            }

            // Falls back to the device IP address when Address1 is empty.
            val location = if (localDevice.address1.isNullOrEmpty()) {
                // toString on a null ipAddress gives the text null, which would then be stored as
                // the location.
                localDevice.ipAddress.toString()
            } else {
                localDevice.address1
            }

            val printerName = localDevice.printerFriendlyName
            // Passes the device's current friendly name and the chosen location to the repository
            // for this deviceId.
            loginStatusRepository.updateNameAndLocation(deviceId, printerName, location)
        }
    }
}
