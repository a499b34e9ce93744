/*
 * Runs an eSCL scan session against one stored device, holding the user's scan settings as
 * LiveData for the screen to observe. On creation it checks the feeder status; a successful reply
 * requests the scan capabilities, and a successful capabilities reply seeds the settings from
 * saved preferences filtered by those capabilities. Each network task reports through a listener,
 * and failures become ErrorCase values posted on _error. An authorization failure switches
 * userAuthenticationType and may retry once with credentials read from SecureVaultUtil, guarded by
 * hasTriedCachedCredentials. After the user enters credentials,
 * resumeApiCallMadeBeforeScanAuthentication replays the call named in the UnauthorisedUser error.
 * The capability getters choose the ADF duplex, ADF simplex or platen block from the current
 * source and duplex choice.
 */
package com.cymelia.experience.ui.view.scan.view_model

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cymelia.experience.R
import com.cymelia.experience.ui.datasource.EsclCancelScanTask
import com.cymelia.experience.ui.datasource.EsclPrinterFeederStatusTask
import com.cymelia.experience.ui.datasource.EsclScanCapabilitiesTask
import com.cymelia.experience.ui.datasource.EsclStartPrintScanTask
import com.cymelia.experience.ui.datasource.ScanCapabilitiesInfoListener
import com.cymelia.experience.ui.datasource.ScannerFeederInfoListener
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.scan.ErrorCase
import com.cymelia.experience.ui.view.scan.ScanWebServices
import com.cymelia.experience.ui.view.scan.ScannedFileFormat
import com.cymelia.experience.ui.view.scan.utils.ScanSettingsOptions
import com.cymelia.experience.ui.view.scan.utils.ScanSettingsUtils
import com.cymelia.experience.ui.view.scan.view.ColorMode
import com.cymelia.experience.ui.view.scan.view.ColorModes
import com.cymelia.experience.ui.view.scan.view.Resolution
import com.cymelia.experience.ui.view.scan.view.ScanSource
import com.cymelia.experience.ui.view.scan.view.ScanSources
import com.cymelia.experience.ui.view.scan.view.convertToListOfColorModesFromListOfColorList
import com.cymelia.experience.ui.view.scan.view.getColorMode
import com.cymelia.experience.ui.view.scan.view.getListOfScanSources
import com.cymelia.experience.ui.view.scan.view.mapToListOfResolutionFromListOfDiscreteResolution
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.LevelOfServiceUtil
import com.cymelia.experience.utils.SecureVaultUtil
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.scan.common.models.ESCLCapabilities
import com.cymelia.scan.common.models.EsclInputSource
import com.cymelia.scan.common.models.PageSize
import com.cymelia.scan.common.models.ScanSettings
import com.cymelia.scan.manager.EsclScanManager
import com.cymelia.scan.soap.models.ScannerCapabilities
import com.cymelia.scan.soap.models.SettingProfile
import com.cymelia.scan.soap.models.UserAuthenticationType
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Keeps one LocalDeviceEntity for its whole life. Its deviceID selects the stored credentials, and
 * its ipAddress is where the feeder status, capability and scan start requests go. When ipAddress
 * is null, those requests are skipped.
 */
class ScanJobViewModel(val localDeviceEntity: LocalDeviceEntity) :
    ViewModel() {
    /**
     * Written by the feeder status callback and by the coroutines awaiting it. It is read only
     * when the source is AUTOMATICALLY_DETECT, where it decides between feeder and platen.
     */
    private var _isFeederLoaded: Boolean = false
    /**
     * Cleared to false on the generic error paths here; nothing in this class sets it to true.
     */
    internal var _isScanStarted: Boolean = false
    /**
     * Assigned and read only inside preLoadUserSelectedScanSettings, so it is initialized by the
     * time it is read there.
     */
    private lateinit var defaultScanSettings: ScanSettingsOptions

    internal val tag = this::class.java.simpleName
    /**
     * Passed to the capability and feeder status requests made at startup. The scan start and its
     * follow-up status check use sslCapable, which is derived from the capabilities, instead.
     */
    private val isSSLCapable: Boolean = true
    /**
     * Passed to every task and not reassigned in this class.
     */
    private var sslPreference: Boolean = false
    /**
     * Limits the cached-credential retry to one attempt per failure sequence. It is set after a
     * retry is issued and reset to false when the user is prompted or capabilities arrive.
     */
    internal var hasTriedCachedCredentials: Boolean = false
    /**
     * Only stored and returned through the accessor pair below; nothing in this class sets it.
     */
    private var isScanAuthenticationSuccess: Boolean = false
    /**
     * Set to true when cancel is requested and then replaced by the printer's answer. It is
     * cleared when a new job location arrives.
     */
    var isScanCancelled: Boolean = false

    /**
     * Holds the latest ErrorCase, where null means none. resumeApiCallMadeBeforeScanAuthentication
     * reads this value to decide which call to replay.
     */
    var _error = MutableLiveData<ErrorCase?>(null)
    val error: LiveData<ErrorCase?> = _error
    /**
     * Stays null until the first successful capabilities reply. While it is null, every
     * capability-based getter returns an empty list.
     */
    private var _esclScanCapabilities = MutableLiveData<ESCLCapabilities?>(null)
    var esclScanCapabilities: LiveData<ESCLCapabilities?> = _esclScanCapabilities
    /**
     * Posted with postValue because the task listeners may run off the main thread.
     */
    internal var _showProgressBar = MutableLiveData<Boolean>(false)
    val showProgressBar: LiveData<Boolean> = _showProgressBar
    /**
     * Holds a Loading status: with the scanning message while a job runs, and with isVisible =
     * false to hide it.
     */
    var showScanningProgressBar = MutableLiveData<ScanJobStatus?>(null)
    /**
     * Job location returned when a scan starts. cancelScan needs it to address the job, and while
     * it is null cancelling only logs.
     */
    internal var scannedFileLocation: String? = null

    /**
     * Resolved from the application singleton on each access, so the view model keeps no Activity
     * context.
     */
    internal val _context: Context
        get() = AppData.getInstance().application.applicationContext

    /**
     * Current user selections. They are seeded by preLoadUserSelectedScanSettings, realigned by
     * the update functions when the source changes, and read by buildScanSettings.
     */
    val mFormat = MutableLiveData<ScannedFileFormat>()
    val mResolution = MutableLiveData<Resolution>()
    val mColorMode = MutableLiveData<ColorMode>()
    val mScanSource = MutableLiveData<ScanSource>()
    val mOriginalSize = MutableLiveData<PageSize>()
    /**
     * Holds a default name from construction onward. startScanJob falls back to a fresh default if
     * the value is ever null.
     */
    val mFileName = MutableLiveData(ScanSettingsUtils.getDefaultFileName(_context))
    val mIsDuplex = MutableLiveData<Boolean>()

    /**
     * Starts as NO_AUTH and switches to DIGEST, BASIC or OTHER from the error strings the tasks
     * report. Later requests pass it, so a retry uses the scheme the printer asked for.
     */
    internal var userAuthenticationType: UserAuthenticationType = UserAuthenticationType.NO_AUTH
    /**
     * Both credentials stay empty until fetchUserCredentials runs, which happens at the start of
     * every capability and feeder status request.
     */
    private var printerUsername: String = ""
    private var printerPassword: String = ""
    /**
     * printerPassword is still empty at construction, so this starts false. fetchUserCredentials
     * recomputes it with the same rule after reading the vault.
     */
    var hasCachedUserCredentials = printerPassword.isNotEmpty() && !printerPassword.contentEquals("default_p_key")

    /**
     * The feeder status check also starts the capability request when it succeeds, so constructing
     * the view model begins the whole loading chain.
     */
    init {
        viewModelScope.launch {
            // A null result (no address or a failed request) compares unequal to true, so the flag
            // becomes false.
            _isFeederLoaded = getEsclScanFeederStatus() == true
        }
    }

    fun setHasTriedCachedCredentials(value: Boolean) {
        hasTriedCachedCredentials = value
    }

    fun getHasTriedCachedCredentials(): Boolean {
        return hasTriedCachedCredentials
    }

    /**
     * Nothing in this class sets the flag, so it reflects whatever callers stored through
     * setScanAuthenticationSuccess.
     */
    fun isScanAuthenticationSuccess(): Boolean {
        return isScanAuthenticationSuccess
    }

    fun setScanAuthenticationSuccess(value: Boolean) {
        isScanAuthenticationSuccess = value
    }

    /**
     * Must run after _esclScanCapabilities is set, because every list below is filtered by it. The
     * resolution and color lists are computed before mScanSource is assigned. They therefore
     * follow the source already held, and a null source on the first load selects the platen
     * branch when the platen is supported.
     */
    private fun preLoadUserSelectedScanSettings() {
        defaultScanSettings = ScanSettingsUtils().getScanSettings()

        // The first stack frame of a fresh Throwable carries the source line of this call, which
        // LogUtils records as the log position.
        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
            "Preload User Selected Scan Settings. Settings: $defaultScanSettings"
        )

        val resolutions = getResolutionBasedOnScanSourceAndDuplexSelection()

        mFormat.value = defaultScanSettings.format
        // A saved pair of -1, -1 is what buildScanSettings stores when no resolution was selected.
        // Example: a saved 300x300 with 300x300 in the list keeps 300x300. A saved 300x300 with
        // only 150x150 and 600x600 available falls back to getDefaultResolution.
        mResolution.value =
            if (defaultScanSettings.resolution.discreteResolution.xResolution == -1 && defaultScanSettings.resolution.discreteResolution.yResolution == -1) {
                ScanSettingsUtils.getDefaultResolution(
                    getResolutionBasedOnScanSourceAndDuplexSelection() as MutableList<Resolution>
                )
            } else {
                resolutions.firstOrNull {
                    it.discreteResolution.xResolution == defaultScanSettings.resolution.discreteResolution.xResolution && it.discreteResolution.yResolution == defaultScanSettings.resolution.discreteResolution.yResolution
                } ?: ScanSettingsUtils.getDefaultResolution(resolutions as MutableList<Resolution>)
            }
        // The saved color mode is used only when its raw value is non-null; otherwise the first
        // mode for the current source is used.
        mColorMode.value =
            if (defaultScanSettings.colorType?.colorModeRawValue != null) defaultScanSettings.colorType else getColorModesBasedOnScanSourceAndDuplexSelection().firstOrNull()
        // The !! calls rely on the capabilities assigned just before this method runs.
        mScanSource.value = defaultScanSettings.scanSource ?: getListOfScanSources(
            _esclScanCapabilities.value?.scanCapabilities?.isAdfSupported()!!,
            _esclScanCapabilities.value?.scanCapabilities?.isPlatenSupported()!!
        ).firstOrNull()
        mOriginalSize.value = defaultScanSettings.pageSize
            ?: getPageSizesBasedOnScanSourceAndDuplexSelection().firstOrNull()
        // A saved duplex choice is restored only when the device reports duplex support.
        mIsDuplex.value = if (defaultScanSettings.isDuplex) _esclScanCapabilities.value?.scanCapabilities?.isDuplexSupported() == true else false
    }

    /**
     * Reads the vault on every call, so credentials saved after an authorization prompt reach the
     * next request.
     */
    private fun fetchUserCredentials() {
        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
            "Fetch user Credentials.",
        )

        printerUsername = SecureVaultUtil.getInstance().getDeviceUKey(_context, localDeviceEntity.deviceID)
        printerPassword = SecureVaultUtil.getInstance().getDevicePKey(_context, localDeviceEntity.deviceID)
        hasCachedUserCredentials = printerPassword.isNotEmpty() && !printerPassword.contentEquals("default_p_key")
    }

    /**
     * Requests capabilities for the device. Success stores them and seeds the settings; failure is
     * dispatched on the message text. It is called from the feeder status success path, from its
     * own cached-credential retry, and from the resume flow.
     */
    fun getEsclScanCapabilities() {
        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
            "Get Escl Scan Capabilities.",
        )
        _showProgressBar.postValue(true)
        fetchUserCredentials()

        localDeviceEntity.ipAddress?.let { address ->
            EsclScanCapabilitiesTask(
                _context,
                address,
                isSSLCapable,
                sslPreference,
                userAuthenticationType,
                printerUsername,
                printerPassword,
                object : ScanCapabilitiesInfoListener {
                    override fun onResponseReceived(scannerCapabilities: ESCLCapabilities) {
                        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                            "Scanner Capabilities: ${scannerCapabilities?.scanCapabilities}"
                        )
                        if (scannerCapabilities != null) {
                            // Assigned with value rather than postValue so
                            // preLoadUserSelectedScanSettings on the next line reads it at once.
                            // LiveData requires this assignment to happen on the main thread.
                            _esclScanCapabilities.value = scannerCapabilities
                            preLoadUserSelectedScanSettings()
                        } else {
                            LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                                "Scan Capabilities Found Empty."
                            )
                            _error.postValue(ErrorCase.ScanCapabilitiesEmpty())
                        }
                        // Resetting the guard after a success allows a later authorization failure
                        // to try the cached credentials again.
                        setHasTriedCachedCredentials(false)
                        _showProgressBar.postValue(false)
                    }

                    override fun onCapabilitiesResponseFailed(message: String?) {
                        Log.e(tag, "onCapabilitiesResponseFailed: Error Message: $message")
                        _showProgressBar.postValue(false)

                        // The timeout is recognized by comparing against the error string carried
                        // by a ConnectionTimeoutError instance.
                        if (message == ErrorCase.ConnectionTimeoutError().error) {
                            LogUtils.log(tag, Throwable().stackTrace[0].lineNumber, "Network Connection Error")
                            handleNetworkConnectionError(ErrorCase.ConnectionTimeoutError())
                            return
                        } else if (message == "unauthorised_user_with_digest_auth") {
                            LogUtils.log(tag, Throwable().stackTrace[0].lineNumber, "Unauthorised User with Digest Auth")
                            LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                                "Has cached user credentials? $hasCachedUserCredentials "
                            )
                            LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                                "Has tried cached credentials? ${getHasTriedCachedCredentials()}"
                            )
                            // Example: the first digest failure with cached credentials and no
                            // earlier attempt retries with DIGEST and sets the guard. A second
                            // failure then posts UnauthorisedUser(SCAN_CAPABILITIES) and clears
                            // the guard.
                            userAuthenticationType = UserAuthenticationType.DIGEST

                            if (hasCachedUserCredentials && (!getHasTriedCachedCredentials())) {
                                getEsclScanCapabilities()
                                setHasTriedCachedCredentials(true)
                                LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                                    "Using Cached Login Credentials for $message"
                                )
                                return
                            }

                            LogUtils.log(tag, Throwable().stackTrace[0].lineNumber, "Show unauthorised user error")
                            setHasTriedCachedCredentials(false)
                            _error.postValue(ErrorCase.UnauthorisedUser(ScanWebServices.SCAN_CAPABILITIES))
                        } else if (message == "unauthorised_user_with_basic_auth") {
                            LogUtils.log(tag, Throwable().stackTrace[0].lineNumber, "Unauthorised User with Basic Auth")
                            LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                                "Has cached user credentials? $hasCachedUserCredentials "
                            )
                            LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                                "Has tried cached credentials? ${getHasTriedCachedCredentials()}"
                            )
                            // Follows the same one-retry rule as the digest branch, using BASIC.
                            userAuthenticationType = UserAuthenticationType.BASIC

                            if (hasCachedUserCredentials && (!getHasTriedCachedCredentials())) {
                                LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                                    "Using Cached Login Credentials for Escl Capabilities with Basic Auth"
                                )
                                getEsclScanCapabilities()
                                setHasTriedCachedCredentials(true)
                            } else {
                                setHasTriedCachedCredentials(false)
                                LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                                    "Show unauthorised user error"
                                )
                                _error.postValue(ErrorCase.UnauthorisedUser(ScanWebServices.SCAN_CAPABILITIES))
                            }
                        } else if (message == "unauthorised_user_with_other_auth") {
                            LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                                "Unauthorised User with Unknown/Other Auth"
                            )
                            // There is no retry or credential prompt for this scheme; the UI
                            // receives the empty-capabilities error instead.
                            userAuthenticationType = UserAuthenticationType.OTHER
                            _error.postValue(ErrorCase.ScanCapabilitiesEmpty())
                        } else {
                            LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                                "Show Scan Capabilities Empty Error"
                            )
                            _error.postValue(ErrorCase.ScanCapabilitiesEmpty())
                        }
                    }
                }
            ).executeTask()
        }
    }

    /**
     * Wraps the callback task as a suspend call. It yields the printer's true or false, or null
     * when there is no address or an exception is reported. As side effects, a success requests
     * capabilities and an error runs the matching handler before resuming.
     */
    private suspend fun getEsclScanFeederStatus(): Boolean? {
        return suspendCancellableCoroutine { continuation ->

            _showProgressBar.postValue(true)
            fetchUserCredentials()

            val address = localDeviceEntity.ipAddress
            if (address == null) {
                _showProgressBar.postValue(false)
                // Resuming with null lets the awaiting coroutine continue, and it turns the null
                // into false.
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            EsclPrinterFeederStatusTask(
                address,
                isSSLCapable,
                sslPreference,
                object : ScannerFeederInfoListener {
                    override fun isFeederLoaded(status: Boolean) {
                        _isFeederLoaded = status
                        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                            "isFeederLoaded? $_isFeederLoaded"
                        )
                        _showProgressBar.postValue(false)
                        // Requesting capabilities here means each successful status check,
                        // including the one inside startScanJob, refreshes them.
                        getEsclScanCapabilities()
                        continuation.resume(status)
                    }

                    override fun isScannerStatusExceptionThrown(error: String) {
                        LogUtils.log(
                            tag, Throwable().stackTrace[0].lineNumber,
                            "Scanner Status Exception Thrown: $error"
                        )
                        _showProgressBar.postValue(false)

                        if (error == ErrorCase.ConnectionTimeoutError().error) {
                            handleNetworkConnectionError(ErrorCase.ConnectionTimeoutError())
                        } else if (error == "unauthorised_user_with_digest_auth" || error == "unauthorised_user_with_basic_auth") {
                            handleAuthError(error)
                        } else if (error == "unauthorised_user_with_other_auth") {
                            handleOtherAuthError()
                        } else {
                            handleDefaultError()
                        }
                        // Resumes only after the error handling, so the caller sees null once the
                        // error has been posted.
                        continuation.resume(null)
                    }
                },
                userAuthenticationType,
                printerUsername,
                printerPassword
            ).executeTask()
        }
    }

    private fun handleNetworkConnectionError(errorCase: ErrorCase) {
        _error.postValue(errorCase)
    }

    /**
     * Sets the scheme from the message. Devices for which LevelOfServiceUtil.isDevicePreXea is
     * true get the generic error. Other devices retry once with cached credentials, or are
     * prompted with SCAN_STATUS.
     */
    private fun handleAuthError(error: String) {
        userAuthenticationType = if (error == "unauthorised_user_with_digest_auth") {
            UserAuthenticationType.DIGEST
        } else {
            UserAuthenticationType.BASIC
        }

        if (LevelOfServiceUtil.isDevicePreXea(localDeviceEntity)) {
            handleDefaultError()
        } else if (hasCachedUserCredentials && (!hasTriedCachedCredentials)) {
            handleAuthenticationUsingCachedCredentials(error)
        } else {
            handleUnauthorisedUserError(error)
        }

    }

    /**
     * Relaunches the status check in a new coroutine with the updated scheme. Setting the guard
     * sends a second failure to handleUnauthorisedUserError.
     */
    private fun handleAuthenticationUsingCachedCredentials(error: String) {
        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
            "Using Cached Login Credentials for $error"
        )
        viewModelScope.launch {
            getEsclScanFeederStatus()
        }
        hasTriedCachedCredentials = true
    }

    /**
     * Naming SCAN_STATUS in the error makes resumeApiCallMadeBeforeScanAuthentication replay the
     * feeder status check. The guard is cleared for the next sequence.
     */
    private fun handleUnauthorisedUserError(error: String) {
        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
            "Thrown Error after checking cached credentials: $error"
        )
        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
            "Cached CredentialsTried? : $hasTriedCachedCredentials"
        )

        showScanningProgressBar.postValue(ScanJobStatus.Loading(isVisible = false))
        _error.postValue(ErrorCase.UnauthorisedUser(ScanWebServices.SCAN_STATUS))
        hasTriedCachedCredentials = false
    }

    /**
     * There is no retry for an unknown scheme; the scheme is recorded and the generic error is
     * shown.
     */
    private fun handleOtherAuthError() {
        userAuthenticationType = UserAuthenticationType.OTHER
        handleDefaultError()
    }

    /**
     * Example: a device whose levelOfServiceModel.isMFP is true gets UnableToConnectToScanner, and
     * any other gets CommunicationError. The !! throws if levelOfServiceModel is null.
     */
    private fun handleDefaultError() {
        showScanningProgressBar.postValue(ScanJobStatus.Loading(isVisible = false))
        val errorCase = if (localDeviceEntity.levelOfServiceModel!!.isMFP) {
            ErrorCase.UnableToConnectToScanner()
        } else {
            ErrorCase.CommunicationError()
        }
        _error.postValue(errorCase)
        _isScanStarted = false
    }

    /**
     * Waits for a fresh feeder status first, because automatic source detection depends on it. It
     * then builds the settings from the current selections and starts the job with two callbacks:
     * one receives the job location and the other classifies a failure. Without an address or
     * capabilities, no job is started.
     */
    fun startScanJob() {
        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
            "Started Scan Job"
        )
        _showProgressBar.postValue(true)
        viewModelScope.launch {
            _isFeederLoaded = getEsclScanFeederStatus() == true
            localDeviceEntity.ipAddress?.let { address ->
                val capabilities = esclScanCapabilities.value?.scanCapabilities
                capabilities?.run {
                    // Besides building the request, buildScanSettings saves the current selections
                    // as the new defaults.
                    val scanSetting: ScanSettings = buildScanSettings(this)
                    EsclStartPrintScanTask(
                        _context,
                        address,
                        this,
                        scanSetting,
                        sslCapable,
                        sslPreference,
                        mFileName.value ?: ScanSettingsUtils.getDefaultFileName(_context),
                        {
                            LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                                "Scanned File Location: $it"
                            )
                            _showProgressBar.postValue(false)
                            // A null location hides only the general progress indicator and leaves
                            // the job state unchanged.
                            it?.let {
                                isScanCancelled = false
                                scannedFileLocation = it
                                showScanningProgressBar.postValue(
                                    ScanJobStatus.Loading(
                                        message = _context.getString(
                                            R.string.SDE_SCANNING1
                                        ),
                                        isVisible = true
                                    )
                                )
                            }
                        },
                        {
                            // A failed start is classified by a new status request. Its success
                            // callback is empty, so a successful status reply posts no error.
                            EsclPrinterFeederStatusTask(
                                address,
                                sslCapable,
                                sslPreference,
                                object : ScannerFeederInfoListener {
                                    override fun isFeederLoaded(status: Boolean) {}
                                    override fun isScannerStatusExceptionThrown(error: String) {
                                        LogUtils.log(
                                            tag,
                                            Throwable().stackTrace[0].lineNumber,
                                            "Scanner Status Exception Thrown: $error"
                                        )
                                        _showProgressBar.postValue(false)

                                        when (error) {
                                            "unauthorised_user_with_digest_auth", "unauthorised_user_with_basic_auth" -> {
                                                userAuthenticationType =
                                                    if (error == "unauthorised_user_with_digest_auth") UserAuthenticationType.DIGEST else UserAuthenticationType.BASIC
                                                // With cached credentials not yet tried, a digest or basic
                                                // failure restarts the whole job once. Otherwise the
                                                // user is prompted with SCAN_JOB as the call to
                                                // resume.
                                                if (hasCachedUserCredentials && (!hasTriedCachedCredentials)) {
                                                    LogUtils.log(
                                                        tag,
                                                        Throwable().stackTrace[0].lineNumber,
                                                        "Using Cached Login Credentials fo2 $error"
                                                    )
                                                    startScanJob()
                                                    hasTriedCachedCredentials = true
                                                } else {
                                                    LogUtils.log(
                                                        tag,
                                                        Throwable().stackTrace[0].lineNumber,
                                                        "Thrown Error2 after checking cached credentials: $error"
                                                    )
                                                    LogUtils.log(
                                                        tag,
                                                        Throwable().stackTrace[0].lineNumber,
                                                        "Cached CredentialsTried2? : $hasTriedCachedCredentials"
                                                    )
                                                    showScanningProgressBar.postValue(
                                                        ScanJobStatus.Loading()
                                                    )
                                                    _error.postValue(
                                                        ErrorCase.UnauthorisedUser(
                                                            ScanWebServices.SCAN_JOB
                                                        )
                                                    )
                                                    hasTriedCachedCredentials = false
                                                }
                                            }

                                            "unauthorised_user_with_other_auth" -> {
                                                userAuthenticationType =
                                                    UserAuthenticationType.OTHER
                                                showScanningProgressBar.postValue(
                                                    ScanJobStatus.Loading()
                                                )
                                                _error.postValue(ErrorCase.GeneralError())
                                                _isScanStarted = false
                                            }

                                            else -> {
                                                // Any other message also becomes a general error and
                                                // clears the started flag.
                                                LogUtils.log(
                                                    tag,
                                                    Throwable().stackTrace[0].lineNumber,
                                                    "show default error99 $error"
                                                )
                                                showScanningProgressBar.postValue(
                                                    ScanJobStatus.Loading()
                                                )
                                                _error.postValue(ErrorCase.GeneralError())
                                                _isScanStarted = false
                                            }
                                        }
                                    }
                                },
                                userAuthenticationType,
                                printerUsername,
                                printerPassword
                            ).executeTask()
                        },
                        userAuthenticationType,
                        printerUsername,
                        printerPassword,
                        ScanJobFinishListener(this@ScanJobViewModel, scanSetting)
                    ).executeTask()
                }
            }
        }

    }

    /**
     * Matches the message against each case's error string in order, and the first match wins.
     * Both basic and digest failures map to UnauthorisedUser(SCAN_JOB), so a resume restarts the
     * job. A null or unknown message gives GeneralError.
     */
    internal fun identifyErrorCaseFromErrorMessage(message: String?): ErrorCase {
        return when (message) {
            ErrorCase.PrinterBusy().error -> ErrorCase.PrinterBusy()
            ErrorCase.PrinterTesting().error -> ErrorCase.PrinterTesting()
            ErrorCase.PrinterStopped().error -> ErrorCase.PrinterStopped()
            ErrorCase.PrinterDown().error -> ErrorCase.PrinterDown()
            ErrorCase.CommunicationError().error -> ErrorCase.CommunicationError()
            ErrorCase.ScanCapabilitiesEmpty().error -> ErrorCase.ScanCapabilitiesEmpty()
            ErrorCase.AccountingError().error -> ErrorCase.AccountingError()
            ErrorCase.PaperNotLoaded().error -> ErrorCase.PaperNotLoaded()
            "unauthorised_user_with_basic_auth", "unauthorised_user_with_digest_auth" -> ErrorCase.UnauthorisedUser(
                ScanWebServices.SCAN_JOB
            )

            else -> ErrorCase.GeneralError()
        }
    }

    private val sslCapable: Boolean get() = esclScanCapabilities.value?.uriScheme == "https://"
    /**
     * Matches "pdf" anywhere in the path without regard to case. For example, "/scans/Doc.PDF"
     * gives PDF, and any path without that text gives JPEG.
     */
    fun getFileType(filePath: String): ScannedFileFormat {
        return if (filePath.contains("pdf", ignoreCase = true)) ScannedFileFormat.PDF else ScannedFileFormat.JPEG
    }

    /**
     * Cancels the job at scannedFileLocation; the listener posts the outcome and hides the
     * indicators. The method returns early when executeTask yields a non-null value. When there is
     * no location, or executeTask yields null, the closing log line runs.
     */
    fun cancelScan() {
        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
            "Cancel Scan is Clicked.", )
        // Set before the request so observers see a pending cancel. The printer's answer in the
        // listener replaces it.
        isScanCancelled = true
        _showProgressBar.postValue(true)

        scannedFileLocation?.let {
            LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                "File Location to Cancel the Job, Location: $it"
            )
            EsclCancelScanTask(
                _context,
                it,
                userAuthenticationType,
                printerUsername,
                printerPassword,
                object : EsclScanManager.ScanJobCancelledListener {
                    override fun scanJobCancelled(isCancelled: Boolean) {
                        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                            "Cancel scan Job status, isCancelled?: $isCancelled"
                        )
                        isScanCancelled = isCancelled
                        showScanningProgressBar.postValue(ScanJobStatus.Loading(isVisible = false))
                        if (isCancelled) {
                            // A confirmed cancel is reported through _error as
                            // ScanCancelledAtPrinter, so the same observer handles it.
                            _error.postValue(ErrorCase.ScanCancelledAtPrinter())
                        }
                        _showProgressBar.postValue(false)
                    }

                    override fun scanJobCancelledException(error: String) {
                        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                            "Cancel Scan Job Exception: $error"
                        )
                        // Only digest and basic failures prompt for credentials, with CANCEL_JOB
                        // to replay. Other errors just clear the flag and hide the indicators.
                        if (error == "unauthorised_user_with_digest_auth" || error == "unauthorised_user_with_basic_auth") {
                            LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                                "ErrorCase.UnauthorisedUser")
                            _error.postValue(ErrorCase.UnauthorisedUser(ScanWebServices.CANCEL_JOB))
                        }
                        isScanCancelled = false
                        _showProgressBar.postValue(false)
                        showScanningProgressBar.postValue(ScanJobStatus.Loading(isVisible = false))
                    }
                }
            ).executeTask()?.let { return@cancelScan }
        }
        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
            "No File Location to Cancel the Job")
    }

    /**
     * Picks feeder or platen input, then takes the first setting profile of that input as the
     * fallback for resolution and content type. It copies the selections into a ScanSettings and
     * saves them. The !! calls throw when the chosen input has no setting profile.
     */
    private fun buildScanSettings(mScannerCapabilities: ScannerCapabilities): ScanSettings {
        val inputSourceType: SettingProfile
        val scanSetting = ScanSettings()
        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
            "buildScanSettings: isFeederLoaded? $_isFeederLoaded"
        )

        // Automatic detection uses the feeder only when it is loaded
        val isSourceFeeder = mScanSource.value?.rawValue == ScanSources.AUTOMATICALLY_DETECT.rawValue
                && _isFeederLoaded
                || mScanSource.value?.rawValue == ScanSources.DOCUMENT_FEEDER.rawValue

        if (isSourceFeeder) {
            scanSetting.inputSource = EsclInputSource.Feeder.toString()
            // Duplex counts only when the user chose it and the device reports support; this picks
            // the duplex or simplex profile list.
            val isDuplexChecked: Boolean =
                mIsDuplex.value == true && _esclScanCapabilities.value?.scanCapabilities?.isDuplexSupported() == true
            inputSourceType =
                (if (isDuplexChecked) {
                    mScannerCapabilities.adf.adfDuplexInputCaps.settingProfiles
                } else {
                    mScannerCapabilities.adf.adfSimplexInputCaps.settingProfiles
                })?.firstOrNull()!!
        } else {
            scanSetting.inputSource = EsclInputSource.Platen.toString()
            inputSourceType =
                (mScannerCapabilities.platen.inputSourceCaps.settingProfiles)?.firstOrNull()!!
        }

        // Uses the selected resolution when there is one; otherwise the first discrete resolution
        // of the profile's first supported-resolution entry.
        scanSetting.resolution = mResolution.value?.discreteResolution

        if (scanSetting.resolution == null) {
            scanSetting.resolution = inputSourceType.supportedResolutions?.firstOrNull()?.discreteResolutions?.firstOrNull()
        }

        // Example: ["Photo", "TextAndPhoto"] gives "TextAndPhoto" and ["Photo", "Text"] gives
        // "Photo". An empty list also gives "TextAndPhoto".
        if (inputSourceType.contentTypes.size > 0) {
            scanSetting.contentType =
                if (inputSourceType.contentTypes.contains("TextAndPhoto")) "TextAndPhoto"
                else inputSourceType.contentTypes[0]
        } else {
            scanSetting.contentType = "TextAndPhoto"
        }

        // Follows the user's choice whenever the input is the feeder; unlike the profile choice
        // above, it does not check isDuplexSupported.
        scanSetting.duplex =
            scanSetting.inputSource == EsclInputSource.Feeder.toString() && mIsDuplex.value == true
        scanSetting.fileFormat = mFormat.value?.rawValue
        // JPEG with black-and-white selected is sent as another mode. Grey 8-bit is used when the
        // list is empty or contains it. Otherwise the second entry is used if the first is
        // black-and-white, else the first, and a single-entry list gives grey 8-bit. Example:
        // [BLACK_AND_WHITE, X] gives X. Every other combination sends the selected mode.
        scanSetting.scanColorMode =
            if (mFormat.value?.rawValue == ScannedFileFormat.JPEG.rawValue && mColorMode.value?.colorModeRawValue == ColorModes.BLACK_AND_WHITE.rawValue) {
                getColorModesBasedOnScanSourceAndDuplexSelection().let {
                    if (it.isEmpty()) {
                        ColorModes.GREY_SCALE_8_BIT.rawValue
                    } else if (it.contains(getColorMode(ColorModes.GREY_SCALE_8_BIT.rawValue))) {
                        ColorModes.GREY_SCALE_8_BIT.rawValue
                    } else {
                        val colorValue = if (it[0].colorModeRawValue == ColorModes.BLACK_AND_WHITE.rawValue) 1 else 0
                        if (it.size > 1) it[colorValue].colorModeRawValue else ColorModes.GREY_SCALE_8_BIT.rawValue
                    }
                }
            } else {
                mColorMode.value?.colorModeRawValue
            }

        // This choice follows the selected source and ADF support. It always reads the simplex
        // list.
        val pageSizes =
            if (isSourceFeeder && (esclScanCapabilities.value?.scanCapabilities?.isAdfSupported() == true
                        )
            ) {
                (mScannerCapabilities.adf.adfSimplexInputCaps.pageSizes)
            } else {
                // When neither the feeder branch applies nor the platen is supported, the list is
                // empty and pageSize becomes null.
                if ((esclScanCapabilities.value?.scanCapabilities?.isPlatenSupported() == true)) {
                    (mScannerCapabilities.platen?.inputSourceCaps?.pageSizes)
                } else {
                    ArrayList()
                }
            }

        // Keeps the selected size if a size with the same name is offered; otherwise the first
        // offered size, or null when none are offered.
        scanSetting.pageSize =
            pageSizes?.firstOrNull { it.name == mOriginalSize.value?.name } ?: pageSizes?.firstOrNull()

        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
            "buildScanSettings: Scan Settings: $scanSetting"
        )

        // Unset selections are saved as empty strings, false, or -1 for both resolution values.
        // The -1 pair is what preLoadUserSelectedScanSettings treats as having no saved
        // resolution.
        ScanSettingsUtils().saveScanSettings(
            mFormat.value?.rawValue ?: "",
            mColorMode.value?.colorModeRawValue ?: "",
            mScanSource.value?.rawValue ?: "",
            mOriginalSize.value?.name ?: "",
            mIsDuplex.value ?: false,
            mResolution.value?.discreteResolution?.xResolution ?: -1,
            mResolution.value?.discreteResolution?.yResolution ?: -1
        )

        return scanSetting
    }

    /**
     * Returns the page sizes of the ADF duplex, ADF simplex or platen block. It returns an empty
     * list when capabilities are missing or the chosen block has none.
     */
    fun getPageSizesBasedOnScanSourceAndDuplexSelection(): List<PageSize> {
        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
            "Get Page Sizes from Scan Capabilities"
        )

        esclScanCapabilities.value?.scanCapabilities?.run {
            // The && binds tighter than ||, so this reads: document feeder chosen, or automatic
            // detection with the feeder loaded.
            val isSourceFeeder =
                mScanSource.value?.rawValue == ScanSources.DOCUMENT_FEEDER.rawValue
                        || mScanSource.value?.rawValue == ScanSources.AUTOMATICALLY_DETECT.rawValue
                        && _isFeederLoaded
            val isDuplexChecked: Boolean =
                mIsDuplex.value == true && _esclScanCapabilities.value?.scanCapabilities?.isDuplexSupported() == true

            (if (isSourceFeeder && isAdfSupported()) {
                if (isDuplexChecked) adf?.adfDuplexInputCaps?.pageSizes else adf?.adfSimplexInputCaps?.pageSizes
            } else {
                if (isPlatenSupported()) (platen?.inputSourceCaps?.pageSizes) else null
            })?.let {
                return it
            }
        }

        return ArrayList()
    }

    /**
     * Takes the discrete resolutions of the first supported-resolution entry of the first setting
     * profile for the chosen input. A feeder source on a device without ADF support falls through
     * to the platen branch, and if neither is supported the list is empty.
     */
    fun getResolutionBasedOnScanSourceAndDuplexSelection(): List<Resolution> {
        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
            "Get Resolution from Scan Capabilities based on Scan Source and Duplex selection"
        )

        esclScanCapabilities.value?.scanCapabilities?.let { capabilities ->
            val isSourceFeeder =
                mScanSource.value?.rawValue == ScanSources.DOCUMENT_FEEDER.rawValue
                        || mScanSource.value?.rawValue == ScanSources.AUTOMATICALLY_DETECT.rawValue
                        && _isFeederLoaded

            val isDuplexChecked = mIsDuplex.value == true && _esclScanCapabilities.value?.scanCapabilities?.isDuplexSupported() == true

            val discreteResolutions = when {
                isSourceFeeder && capabilities.isAdfSupported() -> {
                    val settingProfiles = if (isDuplexChecked) {
                        capabilities.adf?.adfDuplexInputCaps?.settingProfiles
                    } else {
                        capabilities.adf?.adfSimplexInputCaps?.settingProfiles
                    }
                    settingProfiles?.firstOrNull()?.supportedResolutions?.firstOrNull()?.discreteResolutions
                }

                capabilities.isPlatenSupported() -> {
                    capabilities.platen?.inputSourceCaps?.settingProfiles?.firstOrNull()?.supportedResolutions?.firstOrNull()?.discreteResolutions
                }

                else -> return ArrayList()
            }

            return mapToListOfResolutionFromListOfDiscreteResolution(discreteResolutions ?: emptyList())
        } ?: return ArrayList()
    }

    /**
     * Uses the same input selection as the resolution lookup, but returns the first profile's
     * color modes.
     */
    fun getColorModesBasedOnScanSourceAndDuplexSelection(): List<ColorMode> {
        LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
            "Get Color Modes from Scan Capabilities"
        )

        esclScanCapabilities.value?.scanCapabilities?.let { capabilities ->
            val isSourceFeeder =
                mScanSource.value?.rawValue == ScanSources.DOCUMENT_FEEDER.rawValue
                        || mScanSource.value?.rawValue == ScanSources.AUTOMATICALLY_DETECT.rawValue
                        && _isFeederLoaded

            val isDuplexChecked = mIsDuplex.value == true && _esclScanCapabilities.value?.scanCapabilities?.isDuplexSupported() == true

            val colorModes = when {
                isSourceFeeder && capabilities.isAdfSupported() -> {
                    val settingProfiles = if (isDuplexChecked) {
                        capabilities.adf?.adfDuplexInputCaps?.settingProfiles
                    } else {
                        capabilities.adf?.adfSimplexInputCaps?.settingProfiles
                    }
                    settingProfiles?.firstOrNull()?.colorModes
                }

                capabilities.isPlatenSupported() -> {
                    capabilities.platen?.inputSourceCaps?.settingProfiles?.firstOrNull()?.colorModes
                }

                else -> return ArrayList()
            }

            return convertToListOfColorModesFromListOfColorList(colorModes)
        } ?: return ArrayList()
    }

    /**
     * Keeps the current size when the new list has one with the same name; otherwise it takes the
     * first entry, or null when the list is empty. Example: A4 stays selected after switching to a
     * source that also offers A4.
     */
    fun updateOriginalSizeBasedOnScanSource() {
        val pageSizes = getPageSizesBasedOnScanSourceAndDuplexSelection()
        val filteredPageSize = pageSizes.filter { it.name == mOriginalSize.value?.name }
        mOriginalSize.postValue(filteredPageSize.firstOrNull() ?: pageSizes.firstOrNull())
    }

    /**
     * Matches by name with the same keep-or-first rule as the page size update.
     */
    fun updateResolutionBasedOnScanSource() {
        val resolutionList = getResolutionBasedOnScanSourceAndDuplexSelection()
        val filteredResolution = resolutionList.filter { it.name == mResolution.value?.name }
        mResolution.postValue(filteredResolution.firstOrNull() ?: resolutionList.firstOrNull())
    }

    /**
     * Matches by name with the same keep-or-first rule as the page size update.
     */
    fun updateColorBasedOnScanSource() {
        val colorModes = getColorModesBasedOnScanSourceAndDuplexSelection()
        val filteredColorMode =
            colorModes.filter { it.name == mColorMode.value?.name }
        mColorMode.postValue(filteredColorMode.firstOrNull() ?: colorModes.firstOrNull())
    }

    /**
     * Formats are matched on rawValue rather than name, then the same keep-or-first rule applies.
     */
    fun updateFileFormatBasedOnScanSource() {
        val fileFormatList = getFileFormatsBasedOnScanSourceAndDuplex()
        val filteredFormat =
            fileFormatList.filter { it.rawValue == mFormat.value?.rawValue }
        mFormat.postValue(filteredFormat.firstOrNull() ?: fileFormatList.firstOrNull())
    }

    /**
     * Reads the first profile's document formats for the chosen input. An empty list is returned
     * when capabilities or formats are missing.
     */
    fun getFileFormatsBasedOnScanSourceAndDuplex(): List<ScannedFileFormat> {
        esclScanCapabilities.value?.scanCapabilities?.run {
            val isSourceFeeder =
                mScanSource.value?.rawValue == ScanSources.DOCUMENT_FEEDER.rawValue
                        || mScanSource.value?.rawValue == ScanSources.AUTOMATICALLY_DETECT.rawValue
                        && _isFeederLoaded
            val isDuplexChecked: Boolean =
                mIsDuplex.value == true && _esclScanCapabilities.value?.scanCapabilities?.isDuplexSupported() == true

            (if (isSourceFeeder && isAdfSupported()) {
                if (isDuplexChecked) adf?.adfDuplexInputCaps?.settingProfiles?.firstOrNull()?.documentFormats
                else adf?.adfSimplexInputCaps?.settingProfiles?.firstOrNull()?.documentFormats
            } else {
                if (isPlatenSupported()) platen?.inputSourceCaps?.settingProfiles?.firstOrNull()?.documentFormats
                else null
            })?.let {
                return convertToListOfScanFormatFromListOfDocumentFormat(it)
            }
        }
        return ArrayList()
    }

    /**
     * The result follows the declaration order of ScannedFileFormat, not the order the printer
     * lists. Printer formats that match no rawValue are dropped.
     */
    private fun convertToListOfScanFormatFromListOfDocumentFormat(inputDocumentFormats: List<String>): List<ScannedFileFormat> {
        val scannedFileFormats = ArrayList<ScannedFileFormat>()

        // Map Document format strings to Format enums
        for (fileFormat in ScannedFileFormat.values()) {
            val format: String = fileFormat.rawValue
            if (inputDocumentFormats.contains(format)) {
                scannedFileFormats.add(fileFormat)
            }
        }
        return scannedFileFormats
    }

    /**
     * Posts the empty-capabilities error, which callers outside this class can use to raise it.
     */
    fun setError() {
        _error.postValue(ErrorCase.ScanCapabilitiesEmpty())
    }

    /**
     * Replays the request that failed authorization, chosen by the web service stored in the
     * current UnauthorisedUser error. It reads value, so an error posted but not yet delivered is
     * not seen. Clearing the error first stops observers from showing the prompt again.
     */
    fun resumeApiCallMadeBeforeScanAuthentication() {
        val result = _error.value
        when (result) {
            is ErrorCase.UnauthorisedUser -> {
                when (result.webServices) {
                    ScanWebServices.SCAN_STATUS -> {
                        _error.postValue(null)
                        viewModelScope.launch { getEsclScanFeederStatus() }
                    }

                    ScanWebServices.SCAN_CAPABILITIES -> {
                        _error.postValue(null)
                        getEsclScanCapabilities()
                    }

                    ScanWebServices.SCAN_JOB -> {
                        _error.postValue(null)
                        startScanJob()
                    }

                    ScanWebServices.CANCEL_JOB -> {
                        _error.postValue(null)
                        cancelScan()
                    }
                }
            }

            else -> {
                LogUtils.log(tag, Throwable().stackTrace[0].lineNumber,
                    "Password Updated but error has nothing to do, Error Case: $result"
                )
            }
        }
    }


    /**
     * The framework cancels viewModelScope when the view model is cleared, and that cancels any
     * pending status wait; this override adds only a log line.
     */
    override fun onCleared() {
        super.onCleared()
        LogUtils.log(
            tag, Throwable().stackTrace[0].lineNumber,
            "ViewModel is cleared."
        )
    }
}
