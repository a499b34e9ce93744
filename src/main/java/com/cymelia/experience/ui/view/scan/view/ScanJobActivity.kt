/*
 * Drives a scan-settings screen for one printer: it reads a LocalDeviceEntity from the launching
 * intent, builds a ScanJobViewModel for it, and mirrors the view model's LiveData into rows for
 * file name, format, resolution, color, scan source and original size, plus a two-sided switch.
 * Tapping a row opens a selection dialog fed by the view model's option lists, and the floating
 * button starts the scan. Scan progress and results come back through showScanningProgressBar and
 * lead to ScanPreviewActivity. When the view model reports an unauthorised error, the screen runs
 * a create-or-validate-user call through LOSManager, then an admin password dialog or helper
 * screens, and resumes the interrupted call once authenticated. Observers are attached in onResume
 * and removed in onPause, so each return to the screen re-observes and receives every LiveData's
 * current value again.
 */
package com.cymelia.experience.ui.view.scan.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.cymelia.experience.R
import com.cymelia.experience.databinding.ActivityScanJobContentBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.firebase.remoteconfig.KnowledgeBaseModel
import com.cymelia.experience.firebase.remoteconfig.KnowledgeBaseModel.LINK
import com.cymelia.experience.interfaces.OnPasswordUpdateListener
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.los.utility.sedonaready.AdminSedonaHelper
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.CustomTabManager
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.AdminCurrentPasswordFragment
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.ui.view.KnowledgeBaseLocalWebPageActivity
import com.cymelia.experience.ui.view.SedonaAuthHelperActivity
import com.cymelia.experience.ui.view.scan.ErrorCase
import com.cymelia.experience.ui.view.scan.view_model.ScanJobStatus
import com.cymelia.experience.ui.view.scan.view_model.ScanJobViewModel
import com.cymelia.experience.ui.view.scan.view_model.ScanJobViewModelFactory
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel
import com.cymelia.experience.utils.AssetUtil
import com.cymelia.experience.utils.SecureVaultUtil
import com.cymelia.experience.utils.WifiUtil
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.scan.common.models.ESCLCapabilities

import java.io.Serializable
import java.net.HttpURLConnection

/**
 * Also serves as the click listener for the six settings rows; onClick tells them apart by the
 * clicked view's id.
 */
class ScanJobActivity: BaseActivity(), View.OnClickListener {
    lateinit var viewModel: ScanJobViewModel
    lateinit var binding: ActivityScanJobContentBinding
    private val TAG = "ScanJobActivity"
    /**
     * Passed unchanged as the last argument to LOSManager.createUser and to
     * AdminCurrentPasswordFragment.
     */
    private val communityString = "private"

    //This Dialog is for Scan Progress.
    private var scanProgressBar: AlertDialog? = null

    //This Dialog is used to authenticate the user.
    private var adminCurrentPasswordFragment: AdminCurrentPasswordFragment? = null

    /**
     * Last capabilities delivered by esclScanCapabilities; null until the first non-null value
     * arrives. The inner scanCapabilities may still be null, so most checks below test both
     * levels.
     */
    private var scanCapabilities: ESCLCapabilities? = null
    /**
     * Set once capabilities arrive and never cleared here; the start button scans only when it is
     * true.
     */
    private var isCapabilitiesFetched: Boolean = false

    /**
     * Title for the action bar and for the local help web view; taken from printerFriendlyName or,
     * when that is null, from deviceModelName.
     */
    private lateinit var printerFriendlyName : String
    private var localDevice: LocalDeviceEntity? = null
    /**
     * Set to true just before a result handler finishes the activity, so onResume skips
     * re-attaching observers; set back to false when a handler retries instead.
     */
    private var isCalledFromResultHandler = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // initData runs before super.onCreate so that viewModel, localDevice and
        // printerFriendlyName are assigned before any base-class setup; setActionbar reads
        // printerFriendlyName, a lateinit that throws if it is read before assignment.
        initData()
        super.onCreate(savedInstanceState)
        initViews()

        /*
            Start Scanning button is clicked.
         */
        fabButton.setOnClickListener {
            // Capabilities are required first; without them viewModel.setError() is called and no
            // scan starts. With them, the Wi-Fi check decides between starting the scan and
            // showing the no-network dialog.
            if (isCapabilitiesFetched) {
                //Start Scan
                if(WifiUtil.getInstance().isWifiConnected()) {
                    // The start event is recorded before startScanJob and tagged with the device
                    // serial number, which may be null.
                    AnalyticsWrapper.recordSerialNumberEvent(
                        FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                            .setSerialNumber(this.localDevice?.serialNumber)
                            .setItemName("xea2a_scan_start")
                    )
                    viewModel.startScanJob()
                } else {
                    AlertDialogUtil.showNoNetworkConnectionDialog(this)
                }
            } else {
                viewModel.setError()
            }
        }

        // All six rows share this activity as their listener.
        binding.fileLayout.root.setOnClickListener(this)
        binding.formatLayout.root.setOnClickListener(this)
        binding.resolutionLayout.root.setOnClickListener(this)
        binding.colorLayout.root.setOnClickListener(this)
        binding.scanSourceLayout.root.setOnClickListener(this)
        binding.originalSize.root.setOnClickListener(this)

        // User toggles are written to mIsDuplex only while no progress is shown. Programmatic
        // isChecked changes made in the mScanSource and mIsDuplex observers also reach this
        // listener when the state flips, so those writes can feed back into mIsDuplex.
        binding.swt2Sided.setOnCheckedChangeListener({ _, isSelected ->
            if (viewModel.showProgressBar.value == false) {
                viewModel.mIsDuplex.value = isSelected
            } else {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Progressbar is Loading...")
            }
        })
    }

    /**
     * Records the custom screen view at most once: the base flag is set to true first, and nothing
     * is recorded when the caller reports it was already recorded.
     */
    override fun setAnalyticsScreenView(isScreenViewRecorded: Boolean) {
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(true)
            AnalyticsWrapper.recordCustomScreenView(
                FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("scan_screen")
                    .setScreenClass(this.javaClass.simpleName)
            )
        }
    }

    /*
        This function will Observe/Listen the updates made on ViewModel and make necessary changes.
     */
    private fun observeViewModelAndMakeUiChanges() {
        // Called from onResume each time the screen becomes active; onPause removes all of these
        // observers, and re-observing redelivers each LiveData's latest value to the new observer.
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Inside observeViewModelAndMakeUiChanges.")

        //Disable the controls while the progress bar is shown.
        viewModel.showProgressBar.observe(this@ScanJobActivity, {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Show Progress Bar: $it")
            fabButton.isEnabled = !it
            binding.fileLayout.root.isEnabled = !it
            binding.formatLayout.root.isEnabled = !it
            binding.resolutionLayout.root.isEnabled = !it
            binding.colorLayout.root.isEnabled = !it
            binding.scanSourceLayout.root.isEnabled = !it
            binding.originalSize.root.isEnabled = !it
            // The switch is enabled only when idle, the source is not the glass and duplex is
            // reported. Example: idle, ADF selected, isDuplexSupported true gives enabled; the
            // same state with the glass selected gives disabled.
            binding.swt2Sided.isEnabled =
                !it
                        && (viewModel.mScanSource.value != getScanSource(ScanSources.SCANNER_GLASS))
                        && (scanCapabilities?.scanCapabilities != null)
                        && (scanCapabilities?.scanCapabilities?.isDuplexSupported == true)
        })

        //If Error has occurred, We need to show the type of error in pop-up.
        viewModel.error.observe(this@ScanJobActivity, {
            // A null error value is only logged.
            if(it != null) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Observed Scan Error Pop-up: $it")
                when(it) {
                    is ErrorCase.UnauthorisedUser -> {
                        // A 401 after authentication already succeeded is not retried through user
                        // creation; it goes to the Sedona permission screen or to an
                        // unable-to-connect alert. Before authentication, the user-creation flow
                        // runs, and its success resumes the interrupted call.
                        if(viewModel.isScanAuthenticationSuccess()) {
                            //Authentication succeeded but the scan API still returned 401.
                            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Authorization was Success but scan Api throwing 401.")
                            handleAuthenticationSuccessButScanApiThrowsAuthenticationError()
                        } else {
                            //Not authenticated yet, so start the create user call.
                            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Exception thrown from API: ${it.webServices}")
                            createOrValidateUser()
                        }
                    }
                    is ErrorCase.ScanCapabilitiesEmpty -> {
                        handleScanCapabilitiesEmptyError(it)
                    }
                    is ErrorCase.UnableToConnectToScanner -> {
                        handleUnableToConnectToScannerError(it)
                    }
                    else -> {
                        // Every other error case gets a plain OK alert that leaves the screen
                        // open.
                        handleOtherError(it)
                    }
                }
            } else {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Error case is Null.")
            }
        })

        //Show or hide the app progress.
        viewModel.showProgressBar.observe(this@ScanJobActivity, {
            // Second observer on the same LiveData: it toggles the base activity's progress
            // indicator and the switch's clickability, alongside the enabling done by the first
            // observer.
            if(it) {
                onAppProgressStart()
            } else {
                onAppProgressStop()
            }
            binding.swt2Sided.isClickable  = !it
        })

        //Show Progress Bar when loading preview to Preview Screen.
        viewModel.showScanningProgressBar.observe(this@ScanJobActivity, {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "showScanningProgressBar is Observing: $it")

            // Loading controls the cancellable progress dialog; Response carries the scanned
            // files; null does nothing.
            when(it) {
                is ScanJobStatus.Loading -> {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Message: ${it.message}")
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "isVisible: ${it.isVisible}")
                    // Any earlier dialog held in scanProgressBar is dismissed first, so only the
                    // latest one stays referenced and can be dismissed later.
                    if(it.isVisible) {
                        scanProgressBar?.dismiss()
                        scanProgressBar = AlertDialogUtil.showProgressAlert(this@ScanJobActivity, "", it.message, getString(R.string.SDE_CANCEL)) {_,_ ->
                            AnalyticsWrapper.recordSerialNumberEvent(
                                FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                                    .setSerialNumber(this.localDevice?.serialNumber)
                                    .setItemName("xea2b_scan_cancel")
                            )
                            // The cancel button records analytics and calls cancelScan;
                            // isScanCancelled is checked when a Response arrives, so a cancelled
                            // scan does not open the preview.
                            viewModel.cancelScan()
                        }
                    } else {
                        scanProgressBar?.dismiss()
                    }
                }
                is ScanJobStatus.Response -> {
                    // The preview opens only for a non-empty file list from a scan that was not
                    // cancelled; the first file's path decides the file type passed along.
                    it.data?.let { data ->
                        if(data.isNotEmpty() && !viewModel.isScanCancelled) {
                            val fileType = viewModel.getFileType(data[0].absolutePath)
                            val intent = Intent(applicationContext, ScanPreviewActivity::class.java)
                            // The file list is sent as Serializable, the device as a Parcelable
                            // that may be null, and the current file name as a string.
                            intent.putExtra("scan_document_path", data as Serializable)
                            intent.putExtra("file_type", fileType as Serializable)
                            intent.putExtra("LOCAL_DEVICE", localDevice as Parcelable?)
                            intent.putExtra("scan_file_name", viewModel.mFileName.value)
                            // After launching, the status is reset to a hidden Loading. Otherwise
                            // re-observing in onResume would redeliver the Response and open the
                            // preview a second time.
                            startActivity(intent)
                            //Reset ScanStage to Loading when leaving this screen as user
                            //might come back to this screen after visiting the next screen.
                            viewModel.showScanningProgressBar.value = ScanJobStatus.Loading(isVisible = false)
                        } else {
                            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Scanned Files array is empty")
                        }
                    }

                }
                null -> {}
            }
        })

        //Setting Scan Capabilities
        viewModel.esclScanCapabilities.observe(this@ScanJobActivity, {
            // Null capabilities are ignored, so an earlier value stays in place.
            if(it != null) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onCreate: Scan Capabilities: ${it.scanCapabilities}")
                scanCapabilities = it
                isCapabilitiesFetched = true
            }
        })

        // Each settings LiveData writes its value's label into the matching row's subtitle, or an
        // empty string for null.
        viewModel.mFormat.observe(this@ScanJobActivity, {
            binding.formatLayout.subtitleTv.text = it?.displayName ?: ""
        })

        viewModel.mColorMode.observe(this@ScanJobActivity, {
            binding.colorLayout.subtitleTv.text = it?.name ?: ""
        })

        viewModel.mResolution.observe(this@ScanJobActivity, {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Is Resolution Empty? ${it?.name.isNullOrEmpty()} ")
            binding.resolutionLayout.subtitleTv.text = it?.name ?: ""
        })

        viewModel.mScanSource.observe(this@ScanJobActivity, {
            binding.scanSourceLayout.subtitleTv.text = it?.name ?: ""
            // Source selection is enabled only when both ADF and platen are supported; the check
            // reads scanCapabilities, which may still be null at this point.
            enableOrDisableScanSourceSelection()
            /*
                If Scan Capabilities is fetched Succesfully then -> [scanCapabilities] field will not be empty.
                Then we will change the selected Original Size, Format, Resolution & Colormode based on selected Capabilities.
             */
            if(scanCapabilities != null) {
                viewModel.updateOriginalSizeBasedOnScanSource()
                viewModel.updateResolutionBasedOnScanSource()
                viewModel.updateColorBasedOnScanSource()
                viewModel.updateFileFormatBasedOnScanSource()
                enableOrDisable2Sided(it)
                // The switch stays checked only if the new source is not the glass, duplex is
                // supported and mIsDuplex is already true. Example: moving to the glass with
                // mIsDuplex true unchecks it, and the change listener then writes false to
                // mIsDuplex when idle.
                binding.swt2Sided.isChecked =
                    (it != getScanSource(ScanSources.SCANNER_GLASS))
                    && (scanCapabilities?.scanCapabilities != null)
                    && (scanCapabilities?.scanCapabilities?.isDuplexSupported == true)
                    && (viewModel.mIsDuplex.value == true)
            }
        })

        viewModel.mOriginalSize.observe(this@ScanJobActivity, {
            // This row takes detailName directly, so a null value shows empty text.
            binding.originalSize.subtitleTv.text = it?.detailName
        })

        viewModel.mFileName.observe(this@ScanJobActivity, {
            // The scan button shows only when a file name exists; an empty or null name hides it.
            if(!it.isNullOrEmpty()) {
                binding.fileLayout.subtitleTv.text = it
                enableFabMenu(View.VISIBLE, getString(R.string.SDE_SCAN_UC))
            } else {
                enableFabMenu(View.GONE, getString(R.string.SDE_SCAN_UC))
            }
        })

        viewModel.mIsDuplex.observe(this@ScanJobActivity, {
            // Duplex changes the allowed sizes, resolutions, colors and formats, so these are
            // recomputed once capabilities are loaded; the switch is synced either way.
            if(scanCapabilities != null && scanCapabilities?.scanCapabilities != null) {
                viewModel.updateOriginalSizeBasedOnScanSource()
                viewModel.updateResolutionBasedOnScanSource()
                viewModel.updateColorBasedOnScanSource()
                viewModel.updateFileFormatBasedOnScanSource()
            }
            // Setting isChecked to its current state fires no change listener, so this does not
            // loop back through mIsDuplex.
            binding.swt2Sided.isChecked = it
        })
    }

    /**
     * Sedona devices get the admin-permission helper screen with the 403 retry handler. Any other
     * device gets an unable-to-connect error posted through _error, which this activity's error
     * observer turns into an alert that closes the screen on OK.
     */
    private fun handleAuthenticationSuccessButScanApiThrowsAuthenticationError() {
        //If Authentication is Success but API throws 401 Authentication Error then We will show this screen.
        if(localDevice != null && localDevice?.isSedonaDevice() == true) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Showing Admin Permission Error for Sedona Printer.")
            startSedonaAuthHelperActivity(
                localDevice,
                "admin_permission_not_enabled",
                sedonaRetrySetAccountAccessForBiddenHelperResultHandler,
                null,
                true
            )
        } else {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Showing Unable to connect to Scanner Error.")
            //  Error pop up is triggered since we got the authentication success but the scan still didn't work because of authentication exception.
            viewModel._error.postValue(ErrorCase.UnableToConnectToScanner())
        }
    }

    /*
        In Scan Capabilities call there are chances,
        that Scan Capabilities->scanCapabilities might be NULL.
        In that case, We will show an Alert and close this screen.
     */
    private fun handleScanCapabilitiesEmptyError(error: ErrorCase.ScanCapabilitiesEmpty) {
        // The alert is kept in scanProgressBar, so onStop and later dialogs can dismiss it.
        scanProgressBar?.dismiss()
        scanProgressBar = AlertDialogUtil.showAlert(
            this@ScanJobActivity,
            error.title, error.message, getString(R.string.SDE_OK)) { dialog, _ ->
            dialog.dismiss()
            finish()
        }
    }

    /*
        Shows the Unable to connect to Scanner error,
        with an optional Learn More button that opens the Scan Helper article.
     */
    private fun handleUnableToConnectToScannerError(error: ErrorCase.UnableToConnectToScanner) {
        scanProgressBar?.dismiss()
        // The knowledge-base link decides whether Learn More appears and, when it is tapped,
        // whether a remote page or a bundled fallback page opens.
        val link = KnowledgeBaseModel().getLINK(LINK.SCAN_HELPER)
        scanProgressBar = AlertDialogUtil.showAlert(this@ScanJobActivity,
            error.title,
            error.message,
            getString(R.string.SDE_OK),
            { dialog, _ ->
                dialog.dismiss()
                finish()
            },
            if(link.isShowThisOption) getString(R.string.SDE_LEARN_MORE) else null
        ) { dialog, _ ->
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Learn More is Clicked.")
            // The link url is used as a format pattern, and the locale value is inserted into it.
            // A link that is not live opens the bundled SCAN_HELPER fallback page in a web view
            // titled with the printer name.
            val rkbLocale = KnowledgeBaseModel().getKbLocale(getString(R.string.locale_name))
            if(link.isLinkLive) {
                AnalyticsWrapper.recordSerialNumberEvent(
                    FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                        .setSerialNumber(this.localDevice?.serialNumber).setItemName("xea3a_kb_article_scan_helper")
                )
                CustomTabManager.openUrlInCustomTab(this@ScanJobActivity.getRootView(), this@ScanJobActivity, String.format(link.url, rkbLocale.value))
            } else {
                KnowledgeBaseLocalWebPageActivity.url = AssetUtil.getKnowledgeBasePageLocal(this@ScanJobActivity, LINK.SCAN_HELPER.fallbackLink)
                openWebPageInWebView(this@ScanJobActivity.getRootView(), printerFriendlyName, true, KnowledgeBaseLocalWebPageActivity.url, null, KnowledgeBaseLocalWebPageActivity::class.java)
            }
            // Learn More dismisses the alert but, unlike OK, leaves the activity running.
            dialog.dismiss()
        }
    }

    /*
        This will handle all other Scan Capabilities Errors & Scan API Errors.
     */
    private fun handleOtherError(error: ErrorCase) {
        // No finish here: after a generic error the user stays on the settings screen.
        scanProgressBar?.dismiss()
        scanProgressBar = AlertDialogUtil.showAlert(
            this@ScanJobActivity,
            error.title, error.message, getString(R.string.SDE_OK)) { dialog, _ ->
            dialog.dismiss()
        }
    }

    private fun enableOrDisableScanSourceSelection() {
        // Both sources must be supported for a choice to exist. Example: ADF true and platen false
        // gives a disabled row at half opacity; missing capabilities also give false.
        val isScanningSelectionEnabled = scanCapabilities?.scanCapabilities?.isAdfSupported == true && scanCapabilities?.scanCapabilities?.isPlatenSupported == true
        binding.scanSourceLayout.root.isEnabled = isScanningSelectionEnabled
        binding.scanSourceLayout.root.alpha = if(isScanningSelectionEnabled) 1F else 0.5F
    }

    private fun enableOrDisable2Sided(selectedScanSource: ScanSource) {
        // Selecting the glass disables and dims the switch, and so does missing duplex support.
        // Example: ADF with duplex support gives an enabled switch at full opacity.
        val isGlass = selectedScanSource == getScanSource(ScanSources.SCANNER_GLASS)
        val isDuplexSupported = scanCapabilities?.scanCapabilities?.isDuplexSupported == true
        binding.swt2Sided.isEnabled = !isGlass && isDuplexSupported
        binding.swt2Sided.alpha = if(isGlass || !isDuplexSupported) 0.5F else 1F
    }

    private fun createOrValidateUser() {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Create or Validate User.")
        // Needs localDevice; the !! calls below are still required because a mutable property
        // cannot be smart-cast after a null check.
        if(localDevice != null) {
            val loSManager = LOSManager(this@ScanJobActivity,
                "create_user",
               localDevice!!.ipAddress,
               localDevice!!.levelOfServiceModel.printerClass,
                object : DeviceResponseListener{
                    // The get callbacks only log; the outcome of the create-user call arrives
                    // through onSetSuccess or onSetFailure.
                    override fun onGetSuccess(requestCode: String?, vararg objects: Any?) {
                        Log.e(TAG, "onGetSuccess: RequestCode: $requestCode Object: $objects")
                    }

                    override fun onGetFailure(requestCode: String?, vararg objects: Any?) {
                        Log.e(TAG, "onGetFailure: RequestCode: $requestCode Object: $objects")
                    }

                    override fun onSetSuccess(requestCode: String?, vararg objects: Any?) {
                        Log.e(TAG, "onSetSuccess: RequestCode: $requestCode Object: $objects")
                        // objects[0] decides the path. An Int is an HTTP status code. Any other
                        // value is handled as an existing, authenticated user, with index 1 stored
                        // through setDevicePKey and index 2 through setDeviceUKey when present.
                        if(objects.isNotEmpty()) {
                            when (objects[0]) {
                                is Int -> {
                                    val statusCode = objects[0] as Int
                                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Status Code: $statusCode")
                                    when (statusCode) {
                                        // 200 marks authentication done and resumes the call that
                                        // failed with 401; no keys are stored.
                                        HttpURLConnection.HTTP_OK -> {
                                            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "User Created: ${objects[2]}")
                                            viewModel.setScanAuthenticationSuccess(true)
                                            viewModel.resumeApiCallMadeBeforeScanAuthentication()
                                        }
                                        // 201 also stores AdminPasswordModel.DEFAULT_USERNAME with
                                        // setDeviceUKey and the serial number with setDevicePKey
                                        // under the device's secure key, then resumes.
                                        HttpURLConnection.HTTP_CREATED -> {
                                            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "User Created: ${objects[2]}")
                                            //Store generated Device Password.
                                            viewModel.setScanAuthenticationSuccess(true)
                                            SecureVaultUtil.getInstance().setDeviceUKey(applicationContext, SecureVaultUtil.getSecureKey(localDevice), AdminPasswordModel.DEFAULT_USERNAME)
                                            SecureVaultUtil.getInstance().setDevicePKey(applicationContext, SecureVaultUtil.getSecureKey(localDevice), localDevice?.serialNumber)
                                            viewModel.resumeApiCallMadeBeforeScanAuthentication()
                                        }
                                        // 401 clears the success flag and asks for the admin
                                        // password; any other Int status code is ignored.
                                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                                            viewModel.setScanAuthenticationSuccess(false)
                                            showAdminPasswordScreen()
                                        }
                                    }
                                }
                                else -> {
                                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "User Already Created and authenticated Successfully.")
                                    viewModel.setScanAuthenticationSuccess(true)

                                    // Each value is stored only if its index exists and is
                                    // non-null, and it is cast to String. Example: with two
                                    // elements only setDevicePKey runs.
                                    objects.takeIf { obj -> obj.size > 2 }?.let {
                                        it[2]?.let {
                                            SecureVaultUtil.getInstance().setDeviceUKey(applicationContext, SecureVaultUtil.getSecureKey(localDevice), it as String )
                                        }
                                    }

                                    objects.takeIf { objects.size > 1 }?.let{
                                        it[1]?.let {
                                            SecureVaultUtil.getInstance().setDevicePKey(applicationContext, SecureVaultUtil.getSecureKey(localDevice), it as String )
                                        }
                                    }

                                    // The resume runs even when no key was stored.
                                    viewModel.resumeApiCallMadeBeforeScanAuthentication()
                                }
                            }
                        }
                    }

                    // Status codes are tried in order: 401 opens the password dialog, and the
                    // Sedona admin-account code and 403 open helper screens, each returning early.
                    // Anything else only logs the result string at index 1.
                    override fun onSetFailure(requestCode: String?, vararg objects: Any?) {
                        LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "onSetFailure: RequestCode: $requestCode Object: $objects")
                        if (objects.isNotEmpty()) {
                            val statusCode = objects[0] as Int
                            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Status Code: $statusCode")
                            if(statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                showAdminPasswordScreen()
                                return
                            } else if(statusCode == AdminSedonaHelper.ADMIN_ACCOUNT_REQUIRED_CODE) {
                                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Admin account not found: $statusCode")
                                // This helper's result comes back to
                                // sedonaAdminAccountRequiredHelperResultHandler, which retries
                                // user creation or finishes.
                                startSedonaAuthHelperActivity(
                                    localDevice,
                                    "show_admin_account_required_screen",
                                    sedonaAdminAccountRequiredHelperResultHandler,
                                    null,
                                    true
                                )
                                return
                            } else if(statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Admin Permission not enabled: $statusCode")
                                // 403 uses the same helper screen as a 401 after successful
                                // authentication, and its handler clears the success flag and
                                // retries user creation.
                                startSedonaAuthHelperActivity(
                                    localDevice,
                                    "admin_permission_not_enabled",
                                    sedonaRetrySetAccountAccessForBiddenHelperResultHandler,
                                    null,
                                    true
                                )
                                return
                            }
                        }
                        if (objects.size > 1) {
                            val result = objects[1] as String
                            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Result: $result")
                        }
                    }
                })
            // The request starts only after the listener is built; the password comes from
            // SnmpSetWrapper for this device and its serial number.
            loSManager.createUser(localDevice!!.serialNumber, getCurrentAdminPassword(), localDevice, communityString)
        } else {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Local Device is null.")
        }

    }

    private fun getCurrentAdminPassword() = SnmpSetWrapper.getCurrentPassword(this, localDevice, localDevice?.serialNumber)

    /*
        Shows the admin password dialog to authenticate the user.
        User Clicks on Cancel, It finishes & return to last screen.
     */
    private fun showAdminPasswordScreen() {
        val currentPasswordTitle = getString(R.string.SDE_ENTER_PCTPASSWORD_ACCESS)
        // Any previous dialog is dismissed, so only one password dialog is shown and referenced.
        adminCurrentPasswordFragment?.dismiss()
        // Requires localDevice to be non-null; the !! reads throw otherwise.
        adminCurrentPasswordFragment = AdminCurrentPasswordFragment(
            localDevice!!.ipAddress, localDevice!!.name, localDevice!!.deviceID, currentPasswordTitle,object : OnPasswordUpdateListener{
                // A received token counts as authentication success, and the interrupted call is
                // resumed, as in the 200 and 201 cases.
                override fun onPasswordUpdated(authToken: String?) {
                    //If Authentication Success : resume the API call made before authentication.
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Auth Token received.")
                    viewModel.setScanAuthenticationSuccess(true)
                    viewModel.resumeApiCallMadeBeforeScanAuthentication()
                }
                /*
                    Password Dialog Cancelled.
                 */
                override fun onCurrentPasswordCancelled() {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Password Dialog Cancelled")
                    finish()
                }
                // A login failure opens the troubleshooting helper; its handler reopens this
                // dialog or finishes.
                override fun onUnableToLogin() {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, " Unable to Login.")
                    startSedonaAuthHelperActivity(
                        localDevice,
                        "unable_to_login_troubleshoot",
                        sedonaUnableToLoginResultHandler,
                        null,
                        true)
                }
            }, localDevice!!.getLevelOfServiceModel(), localDevice, this.communityString){ open ->
            if (!open) {
                // The trailing lambda reports whether the dialog could open. When it could not, an
                // alert is shown on the UI thread and OK closes the screen.
                runOnUiThread {
                    AlertDialogUtil.showAlert(
                        this@ScanJobActivity,
                        getString(R.string.SDE_PRINTER_NOT_ABLE),
                        getString(R.string.SDE_OK)
                    ) { _, _ -> finish() }
                }
            }
        }

        adminCurrentPasswordFragment?.show(supportFragmentManager, "current_password_fragment")
    }

    override fun onClick(view: View) {
        // Rows respond only while no progress is shown; during loading, clicks are just logged.
        if(viewModel.showProgressBar.value == false) {
            when(view.id) {
                // The file name dialog needs loaded capabilities; without them the tap does
                // nothing.
                binding.fileLayout.root.id -> {
                    //If the ESCL call fails -> Since this is a Dialog -> Exception will be shown only when Start Scan  is clicked.
                    if (scanCapabilities != null && scanCapabilities?.scanCapabilities != null) {
                        AddOrEditScanFileNameDialog().show(supportFragmentManager, null)
                    }
                }
                // The format, resolution, color and size rows follow one pattern. The view model's
                // list for the current source and duplex choice must be non-empty and capabilities
                // must be loaded; otherwise the tap is only logged.
                binding.formatLayout.root.id -> {
                    //If the ESCL call fails -> Since this is a Dialog -> Exception will be shown only when Start Scan  is clicked.
                    viewModel.getFileFormatsBasedOnScanSourceAndDuplex().takeIf { it.isNotEmpty() }
                        ?.takeIf { scanCapabilities != null && scanCapabilities?.scanCapabilities != null }?.let { list ->
                            ScanJobRadioSelectionDialog(SelectionDialogScreen.FORMAT, list).show(supportFragmentManager, null)
                    } ?: run {
                        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "File Format is empty.")
                    }
                }
                binding.resolutionLayout.root.id-> {
                    //If the ESCL call fails -> Since this is a Dialog -> Exception will be shown only when Start Scan  is clicked.
                    viewModel.getResolutionBasedOnScanSourceAndDuplexSelection().takeIf { it.isNotEmpty() }
                        ?.takeIf { scanCapabilities != null && scanCapabilities?.scanCapabilities != null }?.let { list ->
                            ScanJobRadioSelectionDialog(SelectionDialogScreen.RESOLUTION, list).show(supportFragmentManager, null)
                    } ?: run {
                        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Resolution list is empty.")
                    }
                }
                binding.colorLayout.root.id-> {
                    //If the ESCL call fails -> Since this is a Dialog, Exception will be shown only when Start Scan  is clicked.
                    viewModel.getColorModesBasedOnScanSourceAndDuplexSelection().takeIf { it.isNotEmpty() }
                        ?.takeIf { scanCapabilities != null && scanCapabilities?.scanCapabilities != null }?.let { list ->
                            ScanJobRadioSelectionDialog(SelectionDialogScreen.COLOR, list).show(supportFragmentManager, null)
                    } ?: run {
                        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Color Mode list is empty.")
                    }
                }
                // The source list is built from ADF and platen support; nothing opens while either
                // capability level is null.
                binding.scanSourceLayout.root.id-> {
                    //If the ESCL call fails -> Since this is a Dialog, Exception will be shown only when Start Scan  is clicked.
                    if(scanCapabilities != null) {
                        scanCapabilities?.scanCapabilities?.let { scanCaps ->
                            ScanJobRadioSelectionDialog(
                                SelectionDialogScreen.SCAN_SOURCE,
                                getListOfScanSources(scanCaps.isAdfSupported, scanCaps.isPlatenSupported)
                            ).show(supportFragmentManager, null)
                        }
                    }
                }
                binding.originalSize.root.id-> {
                    //If the ESCL call fails -> Since this is a Dialog -> Exception will be shown only when Start Scan  is clicked.
                    viewModel.getPageSizesBasedOnScanSourceAndDuplexSelection().takeIf { it.isNotEmpty() }
                        ?.takeIf { scanCapabilities != null && scanCapabilities?.scanCapabilities != null }?.let { list ->
                            ScanJobRadioSelectionDialog(SelectionDialogScreen.ORIGINAL_SIZE, list).show(supportFragmentManager, null)
                    } ?: run {
                        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Page Size list is empty.")
                    }
                }
            }
        } else {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Progressbar is Loading... Hence button click is disabled")
        }
    }

    private fun initViews() {
        // findViewById needs the content view already set, which is why initViews runs after
        // super.onCreate; the !! throws if binding returns null.
        binding = DataBindingUtil.bind(findViewById(R.id.root_view))!!

        fabButton.setIconResource(R.drawable.scan_icon_black_24px)

        initActionbar()
        setItemTitleLabels()
        setItemIcons()

        // The scan button starts visible; the mFileName observer later hides it when the name is
        // empty.
        enableFabMenu(View.VISIBLE, getString(R.string.SDE_SCAN_UC))
    }

    private fun setItemIcons() {
        binding.colorLayout.fileIcon.setImageResource(R.drawable.xglyph_print_rainbow_color)
        binding.originalSize.fileIcon.setImageResource(R.drawable.original_size_48)
        binding.resolutionLayout.fileIcon.setImageResource(R.drawable.resolution_48)
        binding.scanSourceLayout.fileIcon.setImageResource(R.drawable.scan_source_48)
        binding.fileLayout.fileIcon.setImageResource(R.drawable.file_name_48)
        binding.formatLayout.fileIcon.setImageResource(R.drawable.file_format_48)
    }

    private fun setItemTitleLabels() {
        binding.fileLayout.titleTv.text = getString(R.string.SDE_FILE_NAME)
        binding.formatLayout.titleTv.text = getString(R.string.SDE_FORMAT)
        binding.resolutionLayout.titleTv.text = getString(R.string.SDE_RESOLUTION)
        binding.colorLayout.titleTv.text = getString(R.string.SDE_COLOR)
        binding.scanSourceLayout.titleTv.text = getString(R.string.SDE_SCAN_SOURCE)
        binding.originalSize.titleTv.text = getString(R.string.SDE_ORIGINAL_SIZE)
        binding.swt2Sided.text = getString(R.string.SDE_2SIDED_ORIGINAL)
    }

    override fun setActionbar() {
        super.setActionbar()
        // The title is the lateinit printerFriendlyName assigned in initData.
        supportActionBar?.title = printerFriendlyName
        setAppbarSubTitle(getString(R.string.SDE_SCAN_LC1))
    }

    override fun initActionbar() {
        super.initActionbar()
        allowExpandableAppbar()
    }

    override fun getChildLayout(): Int {
        return R.layout.activity_scan_job_content
    }

    /**
     * Reads the device only when the LOCAL_DEVICE extra is present and is a LocalDeviceEntity. The
     * typed getParcelableExtra is used on API 33 and later, and the deprecated call with a safe
     * cast on older versions.
     */
    fun initData() {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Inside initData()")
        intent?.let {
            if (it.hasExtra("LOCAL_DEVICE")) {
                localDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(
                        "LOCAL_DEVICE",
                        LocalDeviceEntity::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") it.getParcelableExtra("LOCAL_DEVICE") as? LocalDeviceEntity
                }

                // viewModel and printerFriendlyName are assigned only here; if the device is
                // missing, both stay unset and any later read of them throws.
                localDevice?.let { device ->
                    viewModel = ViewModelProvider(this, ScanJobViewModelFactory(device)).get(ScanJobViewModel::class.java)
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "initData: Friendly Name: ${device.printerFriendlyName ?: device.deviceModelName}")
                    printerFriendlyName = device.printerFriendlyName ?: device.deviceModelName
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The help item's visibility follows isShowThisOption; menu is assumed non-null.
        menuInflater.inflate(R.menu.log_menu, menu)
        val link = KnowledgeBaseModel().getLINK(LINK.SCAN_HELPER)            //to get the link
        val logMenuItem = menu!!.findItem(R.id.log_help)
        if (link.isShowThisOption) logMenuItem.isVisible = true
        else logMenuItem.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The link is looked up again here; if isShowThisOption is false, the item is hidden and
        // nothing opens.
        if (item.itemId == R.id.log_help) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Scan Help Button is CLicked.")
            //to get the link
            val link = KnowledgeBaseModel().getLINK(LINK.SCAN_HELPER)
            //to get the locale
            val rkbLocale = KnowledgeBaseModel().getKbLocale(getString(R.string.locale_name))
            if (link.isShowThisOption) {
                item.isVisible = true
                // A live link opens in a custom tab with the locale inserted into the url pattern;
                // otherwise the bundled fallback page opens in a web view.
                if(link.isLinkLive) {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Using Scan Helper Remote Link : ${link.url}")
                    AnalyticsWrapper.recordSerialNumberEvent(
                        FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                            .setSerialNumber(this.localDevice?.serialNumber).setItemName("xea3a_kb_article_scan_helper")
                    )
                    CustomTabManager.openUrlInCustomTab(this@ScanJobActivity.getRootView(), this, String.format(link.url, rkbLocale.value))
                } else {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Using Scan Helper Fallback Link : ${LINK.SCAN_HELPER.fallbackLink}")
                    KnowledgeBaseLocalWebPageActivity.url = AssetUtil.getKnowledgeBasePageLocal(this@ScanJobActivity, LINK.SCAN_HELPER.fallbackLink)
                    openWebPageInWebView(this.getRootView(), printerFriendlyName, true, KnowledgeBaseLocalWebPageActivity.url, null, KnowledgeBaseLocalWebPageActivity::class.java)
                }
            } else {
                item.isVisible = false
            }
        }
        // Returns the super result for every item, including the help item.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // All observers attached in observeViewModelAndMakeUiChanges are removed, so onResume can
        // attach them again without duplicates.
        viewModel.showProgressBar.removeObservers(this@ScanJobActivity)
        viewModel.error.removeObservers(this@ScanJobActivity)
        viewModel.showScanningProgressBar.removeObservers(this@ScanJobActivity)
        viewModel.esclScanCapabilities.removeObservers(this@ScanJobActivity)
        viewModel.mFormat.removeObservers(this@ScanJobActivity)
        viewModel.mColorMode.removeObservers(this@ScanJobActivity)
        viewModel.mResolution.removeObservers(this@ScanJobActivity)
        viewModel.mScanSource.removeObservers(this@ScanJobActivity)
        viewModel.mOriginalSize.removeObservers(this@ScanJobActivity)
        viewModel.mFileName.removeObservers(this@ScanJobActivity)
        viewModel.mIsDuplex.removeObservers(this@ScanJobActivity)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "OnResume -> showScanningProgressBar: ${viewModel.showScanningProgressBar.value}")
        /*
            Observers are attached here, after super.onCreate() and initViews() have run.
            They are skipped when returning from a result handler that finishes this screen.
         */
        if(!isCalledFromResultHandler) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,
                "isCalledFromResultHandler: $isCalledFromResultHandler")
            observeViewModelAndMakeUiChanges()
            /*
            Re-post the current Loading status so the scanning progress is shown again.
          */
            if (viewModel.showScanningProgressBar.value is ScanJobStatus.Loading) {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Loading-> isVisible: ${(viewModel.showScanningProgressBar.value as ScanJobStatus.Loading).isVisible}"
                )
                // Posting a fresh Loading with the same message and visibility emits again after
                // the observers are attached, so the progress dialog that onStop dismissed is
                // shown again.
                viewModel.showScanningProgressBar
                    .postValue(
                        ScanJobStatus.Loading(
                            message = (viewModel.showScanningProgressBar.value as ScanJobStatus.Loading).message,
                            isVisible = (viewModel.showScanningProgressBar.value as ScanJobStatus.Loading).isVisible
                        )
                    )
            }
        }
    }

    /*
        Dismiss the scanning progress when this screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        // Only the dialog is dismissed; the status in showScanningProgressBar is kept for onResume
        // to repost.
        scanProgressBar?.dismiss()
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onStop() -> Scanning progress is dismissed.")
    }

    /*
        Sedona Admin Account Required Result Handler.
        Use this to Handle : AdminSedonaHelper.ADMIN_ACCOUNT_REQUIRED_CODE
     */
    var sedonaAdminAccountRequiredHelperResultHandler: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The expected result code retries user creation; any other result code marks the return
        // and closes this screen.
        if (it != null && it.resultCode == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCOUNT_REQUIRED) {
            isCalledFromResultHandler = false
            createOrValidateUser()
        } else {
            isCalledFromResultHandler = true
            finish()
        }
    }

    /*
        Sedona Unable To Login Result Handler.
     */
    var sedonaUnableToLoginResultHandler: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only the password-required result reopens the password dialog; any other result
        // finishes.
        if(it != null && it.resultCode == SedonaAuthHelperActivity.ACTIVITY_RESULT_SHOW_PASSWORD_REQUIRED_ALERT) {
            isCalledFromResultHandler = false
            showAdminPasswordScreen()
        } else {
            isCalledFromResultHandler = true
            finish()
        }
    }

    /*
        Sedona Admin Permission Denied Result Handler.
        Used when the printer returns 403.
     */
    var sedonaRetrySetAccountAccessForBiddenHelperResultHandler: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Admin Permission Result Callback In ScanJobActivity")
        if (it != null && it.resultCode == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED) {
            isCalledFromResultHandler = false
            // The success flag is cleared before retrying, so a later 401 goes through user
            // creation again rather than back to this helper.
            viewModel.setScanAuthenticationSuccess(false)
            createOrValidateUser()
        } else {
            isCalledFromResultHandler = true
            finish()
        }
    }
}
