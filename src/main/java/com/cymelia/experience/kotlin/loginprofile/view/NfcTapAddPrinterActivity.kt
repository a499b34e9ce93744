/*
 * Runs the screen that adds a printer after an NFC tap. It reads the tapped device, its level of
 * service, the QR-flow flag, the launch scenario and the printer counts from the launching intent,
 * and copies them into an activity-scoped view model. It then shows one fragment built from that
 * device. When loaded data arrives through onDataLoaded, the device is saved as a favorite on an
 * IO coroutine, and the activity opens either the printer dashboard for it, the printer list or
 * the landing screen. Each of these navigations starts the next activity and finishes this one,
 * reading the launch scenario and counts from the view model.
 */
package com.cymelia.experience.kotlin.loginprofile.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.cymelia.experience.R
import com.cymelia.experience.enums.LaunchScenario
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.kotlin.loginprofile.interfaces.NfcTapDataCallback
import com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginStatusViewModel
import com.cymelia.experience.kotlin.loginprofile.viewmodels.NfcTapAddPrinterActivityViewModel
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.ui.view.InitialLandingScreenPrinterActivity
import com.cymelia.experience.ui.view.PrinterDashboardActivity
import com.cymelia.experience.ui.view.PrintersActivity
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.FavoritesManager
import com.cymelia.printerdb.database.AppDatabaseRepository
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.models.LevelOfServiceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Loaded device data comes back in through the NfcTapDataCallback implementation, onDataLoaded.
 */
class NfcTapAddPrinterActivity: BaseActivity(), NfcTapDataCallback {
    /**
     * Passed as the tag to every LogUtils.log call in this class.
     */
    val TAG = "NfcTapAddPrinterActivity"

    private var localDevice : LocalDeviceEntity? = null
    private var levelOfServiceModel: LevelOfServiceModel? = null
    private var isSetupFlowThroughExternalQRCode : Boolean = false
    private var launchScenario: String? = null
    /**
     * Assigned in onCreate; every later read goes through safe calls or the non-null assertion in
     * navigationToNextScreen.
     */
    private var nfcTapViewModel: NfcTapAddPrinterActivityViewModel?=null
    /**
     * Both counts stay 0 when the intent lacks the matching extra.
     */
    private var setupPrinterCount: Int = 0
    private var nonSetupPrinterCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 33 and up the typed getParcelableExtra is used; older versions use the untyped
        // call with a safe cast, so a value of another type becomes null.
        localDevice = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelableExtra(
                "LOCAL_DEVICE",
                LocalDeviceEntity::class.java
            )
            else it.getParcelableExtra<Parcelable>("LOCAL_DEVICE") as? LocalDeviceEntity
        }

        levelOfServiceModel = intent?.let {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelableExtra(
                "Level_of_service",
                LevelOfServiceModel::class.java
            )
            else it.getParcelableExtra<Parcelable>("Level_of_service") as? LevelOfServiceModel
        }

        isSetupFlowThroughExternalQRCode =
            intent?.getBooleanExtra("external_qr_code_scanned_work_flow", false)?: false

        // The fallback keeps the non-null assertion in initializeViewModelValues from failing, but
        // LaunchScenario.valueOf still throws if the extra names no constant of that enum.
        launchScenario = intent?.getStringExtra("LAUNCH_TYPE")
            ?: "NORMAL_LAUNCHER"

        setupPrinterCount = intent?.getIntExtra("SETUP_PRINTER_COUNT", 0) ?: 0
        nonSetupPrinterCount = intent?.getIntExtra("NON_SETUP_PRINTER_COUNT", 0) ?: 0

        // On recreation the fragment manager restores the existing fragment, so it is only added
        // on first creation.
        if (savedInstanceState == null) {
            addInitialFragment()
        }

        // ViewModelProvider(this) returns the same instances across configuration changes, and
        // initializeViewModelValues overwrites their fields from the intent each time.
        sharedLoginViewModel = ViewModelProvider(this).get(LoginStatusViewModel::class.java)
        nfcTapViewModel = ViewModelProvider(this).get(NfcTapAddPrinterActivityViewModel::class.java)
        initializeViewModelValues()
    }

    var sharedLoginViewModel: LoginStatusViewModel? = null

    private fun initializeViewModelValues() {
        nfcTapViewModel?.localdevice = localDevice
        nfcTapViewModel?.levelOfServiceModelEntity = levelOfServiceModel
        nfcTapViewModel?.isExternalAppDownloadQRPayload = isSetupFlowThroughExternalQRCode
        nfcTapViewModel?.launchScenario = LaunchScenario.valueOf(launchScenario!!)
        nfcTapViewModel?.setupPrinterCount = setupPrinterCount
        nfcTapViewModel?.nonSetupPrinterCount = nonSetupPrinterCount
    }

    override fun getChildLayout(): Int {
        return R.layout.activity_nfc_tap_add_printer
    }

    private fun addInitialFragment() {
        try {
            // A missing "LOCAL_DEVICE" extra makes this non-null assertion throw
            // NullPointerException, which neither catch below handles; commitNow applies the
            // replace synchronously.
            val fragment = NfcTapAddPrinterFragment.newInstance(localDevice!!)
            supportFragmentManager.beginTransaction().replace(R.id.container_view, fragment)
                .commitNow()
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        } catch (e: InstantiationException) {
            throw RuntimeException(e)
        }
    }

    /**
     * When isReadyToUseMode is true, the stored device opens on the dashboard. When it is false,
     * the device id is recorded for setup and the printer list opens.
     */
    override fun onDataLoaded(localDeviceEntity: LocalDeviceEntity, isReadyToUseMode: Boolean) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "localDeviceEntity fetched successfully, Local device Name:" + localDeviceEntity.deviceModelName + " LOS:" + localDeviceEntity.levelOfServiceModel?.displayName

        )
        lifecycleScope.launch {
            // Saved on a separate IO scope so the write is not tied to this activity's lifecycle
            val coroutineScope = CoroutineScope(Dispatchers.IO).async {
                FavoritesManager.addOrReplaceFavoritePrinter(applicationContext, localDeviceEntity, false)
            }
            // Waiting here ensures the favorite is written before getPrinter reads it back by
            // deviceID.
            coroutineScope.await()
            if (isReadyToUseMode) {
                FavoritesManager(this@NfcTapAddPrinterActivity).getPrinter(localDeviceEntity.deviceID) {
                    if (it != null) {
                        // The shared login view model receives the copy read back from storage,
                        // not the callback argument.
                        sharedLoginViewModel?.localDevice = it
                        startScreenEntity(
                            PrinterDashboardActivity::class.java, it, true
                        )
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Printer is added in DB and isReadyToUseMode is true"
                        )
                    } else {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Local device entity is null"
                        )
                        AnalyticsWrapper.recordEvent(
                            FirebaseAnalyticsBuilder.Builder.newInstance()
                                .setItemName("xea3a_nfc_tap_login_printer_in_diw_mode")
                        )
                        // When the lookup finds nothing, the fallback path chooses between the
                        // printer list and the landing screen from the stored printer counts.
                        navigationToNextScreen(false, false)
                    }
                }
            } else {
                // The id is not recorded if AppData has no instance or no application.
                AppData.getInstance()?.application?.addSetupPrinterIdToNFCList(
                    localDeviceEntity.deviceID
                )
                AnalyticsWrapper.recordEvent(
                    FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setItemName("xea3a_nfc_tap_login_printer_in_diw_mode")
                )
                // Passing isPrinterAddedInDB true goes straight to PrintersActivity, with
                // setup_in_progress_alert set to true because isReadyToUseMode is false.
                navigationToNextScreen(false, true)
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Printer is added in DB and isReadyToUseMode is false"
                )
            }
        }
    }

    /**
     * Shows an alert whose OK button dismisses it and takes the same fallback navigation as a
     * failed lookup.
     */
    fun deviceCommunicationError(title: String, message: String) {
        AlertDialogUtil.showAlert(
            this@NfcTapAddPrinterActivity,
            title,
            message,
            getString(R.string.SDE_OK)
        ) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            navigationToNextScreen(false, false) }
    }

    internal fun navigationToNextScreen(isReadyToUseMode: Boolean, isPrinterAddedInDB: Boolean) { val context = this@NfcTapAddPrinterActivity
        // Resetting the scenario here means every screen opened from this method receives
        // "NORMAL_LAUNCHER" as LAUNCH_TYPE.
        nfcTapViewModel?.launchScenario = LaunchScenario.NORMAL_LAUNCHER
        if (isPrinterAddedInDB) {
            startScreen(
              PrintersActivity::class.java, isReadyToUseMode
            )
        } else {
            // The query runs asynchronously, so the log below can run before this callback. The
            // fresh count replaces the one taken from the intent.
            AppDatabaseRepository.getInstance(context).getAllNonSetupPrinters { localDeviceEntities ->
                nfcTapViewModel?.nonSetupPrinterCount = localDeviceEntities?.size ?: 0
                val nonSetupPrinterCount = nfcTapViewModel?.nonSetupPrinterCount
                // For example, 0 non-setup printers and a setupPrinterCount of 2 open
                // PrintersActivity, while 0 and 0 open InitialLandingScreenPrinterActivity.
                if (nonSetupPrinterCount!! > 0 || nfcTapViewModel?.setupPrinterCount!! > 0) {
                    // Passing true here means setup_in_progress_alert is sent as false.
                    startScreen(PrintersActivity::class.java, true)
                } else {
                    startScreen(InitialLandingScreenPrinterActivity::class.java, true)
                }
            }
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Printer is not added in DB and redirecting to existing flow"
            )
        }
    }

    /**
     * Opens a screen for one specific device. This path does not reset the launch scenario, so
     * LAUNCH_TYPE still carries the value from the original intent.
     */
    internal fun startScreenEntity(
        className: Class<*>?,
        localDeviceEntity: LocalDeviceEntity,
        isReadyToUseMode: Boolean
    ) {
        val intent = Intent(this@NfcTapAddPrinterActivity, className)
        intent.putExtra("LOCAL_DEVICE", localDeviceEntity)
        intent.putExtra("DEVICE_NAME", localDeviceEntity.name)
        intent.putExtra("LAUNCH_TYPE", nfcTapViewModel?.launchScenario?.name)
        intent.putExtra("identify_feedback_count", true)
        // The alert flag is the inverse of the mode: ready-to-use true sends false.
        intent.putExtra("setup_in_progress_alert", !isReadyToUseMode)
        startActivity(intent)
        finish()
    }

    /**
     * Opens a screen without a device, forwarding the QR-flow flag and launch scenario held by the
     * view model.
     */
    private fun startScreen(className: Class<*>?, isReadyToUseMode: Boolean) {
        val intent = Intent(this@NfcTapAddPrinterActivity, className)
        intent.putExtra("identify_feedback_count", true)
        intent.putExtra("check_for_pending_log", true)
        intent.putExtra(
            "LAUNCH_TYPE", nfcTapViewModel?.launchScenario?.name
        )
        // The same QR-flow boolean is sent under two keys.
        intent.putExtra(
           "setup_worfflow_through_download_qr_code",
           nfcTapViewModel?.isExternalAppDownloadQRPayload
        )
        intent.putExtra(
            "external_qr_code_scanned_work_flow",
            nfcTapViewModel?.isExternalAppDownloadQRPayload
        )
        intent.putExtra("setup_in_progress_alert", !isReadyToUseMode)
        startActivity(intent)
        finish()
    }

    override fun setAnalyticsScreenView(isScreenViewRecorded: Boolean) {
        // Only a call with false records the "nfc_login_connecting_screen" view, and super then
        // receives true rather than the incoming value.
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(true)
            AnalyticsWrapper.recordCustomScreenView(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("nfc_login_connecting_screen")
                    .setScreenClass(this.javaClass.simpleName)
            )
        }
    }
}
