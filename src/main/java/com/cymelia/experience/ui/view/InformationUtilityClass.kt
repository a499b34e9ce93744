/*
 * Routes a printer setup or add-printer flow, after connectivity to the printer succeeds, to the
 * next screen, using one process-wide object whose fields carry the flow's state between steps. A
 * host screen first calls initLauncher so both result launchers exist, then enters through
 * handleConnectivityHandlerSuccess, handleAddPrinterViaIPFlow,
 * handleCheckForUnAnnouncedDeviceModels or handleConnectivityHandlerCancelled, which copy
 * arguments and intent extras into the fields. Most paths reach checkDIWScreen, whose profile
 * lookup returns through printerProfileResult into finalResultHandler, which switches on
 * PrinterState to open setup, FIK, authorization, dashboard or printer-list screens or an error
 * dialog. Results of the FIK and authorization screens come back through the launchers and
 * re-enter this chain.
 */
package com.cymelia.experience.ui.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.cymelia.experience.R
import com.cymelia.experience.deviceconfiguration.WifiModel
import com.cymelia.experience.enums.WorkFlowType
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.interfaces.IPrinterProfileManager
import com.cymelia.experience.los.data.PrinterState
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.manager.FIKManager
import com.cymelia.experience.manager.IPPManager
import com.cymelia.experience.manager.PrinterProfileManager
import com.cymelia.experience.service.WifiConnectivityStatusService
import com.cymelia.experience.ui.datasource.InformationScreenDataSource
import com.cymelia.experience.ui.datasource.PrinterIPPDataSource
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.utils.PrinterUtil
import com.cymelia.experience.ui.viewmodel.FIKAvailability
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel
import com.cymelia.experience.utils.ActivityUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.CommonConstants
import com.cymelia.experience.utils.DeviceListManager
import com.cymelia.experience.utils.FavoritesManager
import com.cymelia.experience.utils.LocalDeviceUtil
import com.cymelia.experience.utils.NetworkCallbacks
import com.cymelia.experience.utils.PermissionUtils
import com.cymelia.experience.utils.WifiUtil
import com.cymelia.ippclient.IPPClient
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.database.AppDatabaseRepository
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.models.LevelOfServiceModel
import java.lang.ref.WeakReference
import java.util.Objects

/**
 * Being an object, every field below is shared by all callers in the process, so a second screen
 * that calls a handle* method replaces the first screen's callback, root view, screen type and
 * device. Implementing IPrinterProfileManager lets checkDIWScreen pass this object to
 * PrinterProfileManager, so the profile answer comes back through printerProfileResult.
 */
object InformationUtilityClass : IPrinterProfileManager {
    /**
     * Read through get() by every navigation step. When it is empty, most steps only log "activity
     * context is empty" and stop, so the flow ends without opening a screen.
     */
    private var activityWeakReference: WeakReference<AppCompatActivity?>? = null
    /**
     * Current printer of the flow. It is replaced by initLauncher, by
     * handleConnectivityHandlerSuccess when the intent has LOCAL_DEVICE, by
     * handleAddPrinterViaIPFlow, by handleCheckForUnAnnouncedDeviceModels and by
     * finalResultHandler, and it is the device put into most outgoing intents.
     */
    private var localDevice: LocalDeviceEntity? = null
    /**
     * Taken from the WIFI_SSID extra and replaced again with the current network in
     * navigateToExistingPrinterWorkflow; forwarded to the setup flow intents.
     */
    private var homeWifi: WifiModel? = null
    /**
     * Taken from the PRINTER_WIFI extra; besides being forwarded, its ssid decides in
     * disConnectFromPrinterWifi below Android Q whether the current network gets disabled.
     */
    private var printerWifi: WifiModel? = null

    /**
     * Created on first use by getIppManager and then kept for every later IPP query.
     */
    private var ippManager: IPPManager? = null

    /**
     * Set from the wifi_d_connect_flow extra. It picks screen type 15 or 16 for the blocker
     * screens, decides between dashboard, favorites and existing-printer paths for a ready
     * printer, and whether a cancelled authorization disconnects from the printer network.
     */
    private var isWifiDFlow: Boolean = false

    /**
     * Fetched from the activity's application context the first time disconnecting or
     * unregistering needs it, then reused.
     */
    private var connectivityManager: ConnectivityManager? = null
    private var rootViewWeakReference: WeakReference<View?>? = null
    /**
     * Chooses the flow type in handleQRCodeNavigation and the workflow type in
     * navigateToExistingPrinterWorkflow; replaced, possibly with null, by every handle* entry
     * point.
     */
    private var informationScreenType: InformationScreenDataSource.InformationScreenType? = null
    /**
     * Weak, so the hosting screen must keep its own Callback alive; when it is gone, progress
     * toggling and QR intent hand-off are skipped.
     */
    private var callback: WeakReference<Callback?>? = null
    /**
     * Starts at 11, is overwritten only when the setup_screen_type extra is present, and is passed
     * as the screen type in printerInSetupModeIdentified.
     */
    private var setupScreenType: Int = 11

    /**
     * Starts at 500; handleConnectivityHandlerSuccess sets it to the flow_type extra, or 501 when
     * the extra is absent. Only the values 1009 (finish the current activity after navigating) and
     * 500 (flags in navigateToConnectAnotherWay) change behaviour.
     */
    private var flowType: Int = 500

    /**
     * Taken from the WIRED_IP_ADDRESS extra and only forwarded to the setup screens.
     */
    private var wiredIPAddress: String? = null
    /**
     * Reset to false on every handleConnectivityHandlerSuccess unless is_ipp_failure_flow is sent;
     * when true, a ready printer is refused with a dialog instead of being added.
     */
    private var isIPPFaliureFlow: Boolean = false

    /**
     * Copied from the device's LOS model in finalResultHandler when one exists and sent to the QR
     * scanner as Level_of_service.
     */
    private var levelOfServiceModel: LevelOfServiceModel? = null
    /**
     * Log tag for most messages here; setTAG changes it for all later logs, while a few messages
     * use InformationActivity.TAG instead.
     */
    private var TAG: String = "InformationUtilityClass"

    /**
     * Saved before the authorization helper is launched so its result can resume
     * finalResultHandler with the same workflow; while it is null, an allowed result is ignored.
     */
    private var workFlowTypeValue: WorkFlowType? = null

    /**
     * Registered in initFikFlowLauncher; launched by printerInFIKModeIdentified, its result is
     * handled in the callback registered there.
     */
    private var handleFikFlow: ActivityResultLauncher<Intent>? = null
    /**
     * Registered in initNoAccessLauncher; launched for NOT_AUTHORIZED and ACCESS_FORBIDEN printers
     * through startSedonaAuthHelperActivity.
     */
    private var handleNoAccessResult: ActivityResultLauncher<Intent>? = null

    fun getLocalDevice(): LocalDeviceEntity? {
        return localDevice
    }

    fun setLocalDevice(localDevice: LocalDeviceEntity?) {
        InformationUtilityClass.localDevice = localDevice
    }

    fun getHomeWifi(): WifiModel? {
        return homeWifi
    }

    fun setHomeWifi(homeWifi: WifiModel?) {
        InformationUtilityClass.homeWifi = homeWifi
    }

    fun getLevelOfServiceModel(): LevelOfServiceModel? {
        return levelOfServiceModel
    }

    /**
     * Called from finalResultHandler only with a non-null model, so an earlier model survives a
     * device that has none.
     */
    fun setLevelOfServiceModel(levelOfServiceModel: LevelOfServiceModel?) {
        InformationUtilityClass.levelOfServiceModel = levelOfServiceModel
    }

    fun getTAG(): String {
        return TAG
    }

    fun setTAG(TAG: String) {
        InformationUtilityClass.TAG = TAG
    }

    fun getSetupScreenType(): Int {
        return setupScreenType
    }

    fun setSetupScreenType(setupScreenType: Int) {
        InformationUtilityClass.setupScreenType = setupScreenType
    }

    /**
     * Must run before any flow that launches a screen for a result: without it both launchers stay
     * null and the FIK and authorization steps only log or do nothing. AndroidX only accepts
     * registerForActivityResult before the activity is started, so this belongs in the activity's
     * creation. Calling it again replaces the activity reference, the device and both launchers.
     */
    fun initLauncher(activity: AppCompatActivity? = null, localDeviceValue: LocalDeviceEntity?) {
        activityWeakReference = WeakReference<AppCompatActivity?>(activity)
        localDevice = localDeviceValue

        // Both init functions read activityWeakReference, so the reference has to be stored first,
        // as done above.
        initFikFlowLauncher()
        initNoAccessLauncher()

    }

    /**
     * Handles the answer of the authorization helper. An allowed result carries the authorized
     * device and resumes finalResultHandler with the saved workflow; a cancel in the Wi-Fi-D flow
     * leaves the printer network.
     */
    private fun initNoAccessLauncher() {
        handleNoAccessResult = activityWeakReference?.get()
            ?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == SedonaAuthHelperActivity.ACTIVITY_RESULT_ACCESS_ALLOWED) {
                    // The device comes back as LOCAL_DEVICE; from API 33 the typed
                    // getParcelableExtra overload is used, and below it an untyped read with a
                    // safe cast, which yields null for another type.
                    result?.data?.let { resultIntent ->
                        val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            resultIntent.getParcelableExtra(
                                "LOCAL_DEVICE",
                                LocalDeviceEntity::class.java
                            )
                        } else {
                            resultIntent.getParcelableExtra("LOCAL_DEVICE") as? LocalDeviceEntity
                        }

                        // Without a device or a saved workflow there is nothing to resume, so the
                        // result is dropped and the flow stops here.
                        if (device == null || workFlowTypeValue == null) {
                            return@registerForActivityResult
                        }
                        // A state string that fromState does not know becomes UNKNOWN, which lands
                        // in the else branch of finalResultHandler and shows the error popup.
                        val printerState =
                            PrinterState.fromState(device.printerState) ?: PrinterState.UNKNOWN

                        // Re-enters the state switch with the authorized device; if it still
                        // reports NOT_AUTHORIZED or ACCESS_FORBIDEN, the helper is launched again.
                        finalResultHandler(printerState, workFlowTypeValue!!, device)
                    }

                } else if (result.resultCode == Activity.RESULT_CANCELED && isWifiDFlow) {
                    // Unregisters first; on Android Q and above disConnectFromPrinterWifi
                    // unregisters once more, and that second attempt's IllegalArgumentException is
                    // caught and only logged.
                    unRegisterNetworkCallback()
                    disConnectFromPrinterWifi()
                } else {
                    // Every other result code, including a cancel outside the Wi-Fi-D flow, is
                    // only logged and the flow stays on the current screen.
                    LogUtils.log(
                        TAG,
                        Exception().stackTrace[0].lineNumber,
                        "Result is unknown"
                    )
                }
            }


    }

    /**
     * Handles the return from the FIK setup screen opened by printerInFIKModeIdentified. Only
     * RESULT_OK continues: a Wi-Fi-D reboot leads to QR scanning, anything else refreshes the
     * device over IPP and re-enters handleConnectivityHandlerSuccess with the returned intent.
     */
    private fun initFikFlowLauncher() {
        handleFikFlow = activityWeakReference?.get()
            ?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                LogUtils.log(
                    TAG,
                    Exception().stackTrace[0].lineNumber,
                    "Handling FIK result callback. Result : " + (result.resultCode == Activity.RESULT_OK)
                )
                // Results other than RESULT_OK are only logged above, so a cancelled FIK screen
                // ends the flow here.
                if (result.resultCode == Activity.RESULT_OK) {
                    if (result.data != null && result.data!!.getBooleanExtra(
                            "wifi_d_connect_flow",
                            false
                        )
                    ) {
                        LogUtils.log(
                            TAG,
                            Exception().stackTrace[0].lineNumber,
                            "printer has rebooted in the WiFi-D flow. navigate to QR scanner"
                        )
                        // The condition above has already confirmed the extra, so this always
                        // stores true before the camera check.
                        isWifiDFlow =
                            result.data?.getBooleanExtra("wifi_d_connect_flow", false) == true
                        checkCameraPermission()
                    } else {
                        LogUtils.log(
                            TAG,
                            Exception().stackTrace[0].lineNumber,
                            "IP work flow. handling connectivity success."
                        )

                        // Only a device with an IP address is queried again; when ipAddress is
                        // null the elvis branch below calls handleConnectivityHandlerSuccess right
                        // away with the returned data.
                        localDevice?.ipAddress?.let {
                            getIppManager()?.let { it1 ->

                                PrinterIPPDataSource(it1, it).getPrinterDetails(
                                    ActivityUtils.isSSL(
                                        localDevice?.serviceName,
                                        localDevice?.port ?: 631
                                    ), localDevice?.deviceID,
                                    object : IPPClient.IPPGetDeviceAttributesCallback {
                                        override fun onGetDeviceAttributesComplete(
                                            deviceInfo: XeroxLocalDeviceInfo?,
                                            statusCode: Int,
                                            deviceId: String?,
                                            removeHandlerTag: String?
                                        ) {
                                            // On success the fresh device info is written into the
                                            // returned intent as LOCAL_DEVICE, so the following
                                            // handleConnectivityHandlerSuccess replaces
                                            // localDevice with it; if the intent is null the put
                                            // is skipped and the old device stays.
                                            if (deviceInfo != null) {
                                                val xeroxLocalDevice = LocalDeviceUtil
                                                    .getXeroxLocalDeviceInfo(true, deviceInfo)
                                                result.let { resultIntent ->
                                                    resultIntent.data?.putExtra(
                                                        "LOCAL_DEVICE",
                                                        xeroxLocalDevice
                                                    )
                                                }
                                            }
                                            // The current callback, root view, screen type and
                                            // activity are passed on with the intent.
                                            handleConnectivityHandlerSuccess(result.data, rootViewWeakReference?.get(),
                                                activityWeakReference?.get(), informationScreenType, callback?.get())
                                        }

                                        // A failed query still continues with the unchanged
                                        // intent, so the previously stored device is used.
                                        override fun onGetDeviceAttributesFailure(
                                            address: String?,
                                            statusCode: Int,
                                            deviceId: String?,
                                            removeHandlerTag: String?
                                        ) {
                                            handleConnectivityHandlerSuccess(result.data, rootViewWeakReference?.get(),
                                                activityWeakReference?.get(), informationScreenType, callback?.get())
                                        }
                                    })
                            }

                        } ?: handleConnectivityHandlerSuccess(result.data, rootViewWeakReference?.get(),
                            activityWeakReference?.get(), informationScreenType, callback?.get())
                    }

                }
            }!!
    }

    /**
     * Main entry after a successful connection. It copies the intent's extras into the shared
     * fields, then takes the first matching branch: FIK available, setup blocked, NFC flow,
     * explicit setup workflow, or QR code by default. A null intent keeps the stored device and
     * networks, sets flowType to 501 and ends in the QR default.
     */
    fun handleConnectivityHandlerSuccess(
        resultIntent: Intent?,
        rootView: View? = null,
        activity: AppCompatActivity? = null,
        informationScreen: InformationScreenDataSource.InformationScreenType? = null,
        callback: Callback? = null
    ) {
        // These three are always overwritten, so omitting a default argument clears the value left
        // by an earlier caller.
        InformationUtilityClass.callback = WeakReference<Callback?>(callback)
        this.informationScreenType = informationScreen
        rootViewWeakReference = WeakReference<View?>(rootView)
        // Example: an intent without flow_type gives 501, so later navigation leaves the current
        // activity open and TroubleConnectingHelperActivity gets is_in_diw false.
        flowType =
            if (resultIntent?.hasExtra("flow_type") == true) resultIntent.getIntExtra(
                "flow_type",
                501
            ) else 501
        // The device, networks, wired IP, Wi-Fi-D flag and screen type are only replaced when
        // their extra exists, so values from earlier steps carry over otherwise.
        if (resultIntent?.hasExtra("LOCAL_DEVICE") == true) {
            localDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                resultIntent.getParcelableExtra(
                    "LOCAL_DEVICE",
                    LocalDeviceEntity::class.java
                )
            } else {
                resultIntent.getParcelableExtra("LOCAL_DEVICE") as? LocalDeviceEntity
            }
        }
        if (resultIntent?.hasExtra("WIFI_SSID") == true) {
            homeWifi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                resultIntent.getParcelableExtra("WIFI_SSID", WifiModel::class.java)
            } else {
                resultIntent.getParcelableExtra("WIFI_SSID") as? WifiModel
            }
        }
        if (resultIntent?.hasExtra("PRINTER_WIFI") == true) {
            printerWifi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                resultIntent.getParcelableExtra("PRINTER_WIFI", WifiModel::class.java)
            } else {
                resultIntent.getParcelableExtra("PRINTER_WIFI") as? WifiModel
            }
        }
        if (resultIntent?.hasExtra("WIRED_IP_ADDRESS") == true) {
            wiredIPAddress = resultIntent.getStringExtra("WIRED_IP_ADDRESS")

        }
        if (resultIntent?.hasExtra("wifi_d_connect_flow") == true) {
            isWifiDFlow = resultIntent.getBooleanExtra("wifi_d_connect_flow", false)
        }
        if (resultIntent?.hasExtra("setup_screen_type") == true) {
            setupScreenType = resultIntent.getIntExtra("setup_screen_type", 11)
        }
        // Unlike the fields above, this flag is reset to false when the extra is absent.
        isIPPFaliureFlow = if (resultIntent?.hasExtra("is_ipp_failure_flow") == true) {
            resultIntent.getBooleanExtra("is_ipp_failure_flow", false)
        } else {
            false
        }

        // Branch order matters: an intent with fik_flow_available true goes to the FIK screen even
        // if it also marks an NFC flow. Here a setup_work_flow_type equal to the QR_CODE ordinal
        // maps to QR_CODE and any other value to MANUAL_IP, and the skip option stays visible.
        if (resultIntent?.getBooleanExtra("fik_flow_available", false) == true) {
            printerInFIKModeIdentified(
                if (resultIntent.getIntExtra(
                        "setup_work_flow_type", WorkFlowType.QR_CODE.ordinal
                    ) == WorkFlowType.QR_CODE.ordinal
                ) WorkFlowType.QR_CODE
                else WorkFlowType.MANUAL_IP,
                false,
                activity
            )
        } else if (resultIntent?.getBooleanExtra(
                "block_setup_page_due_to_fik_not supported",
                false
            ) == true
        ) {
            // Sends the user to the blocker page without querying the printer profile.
            navigateToSetupBlockedDueToFIKScreen(rootView, activity)
        } else if (resultIntent?.hasExtra("flow_type") == true && resultIntent.getIntExtra(
                "flow_type", -1
            ) == WorkFlowType.NFC_TAG_SCAN.type
        ) {
            // NFC flows skip the setup_work_flow_type check and query the profile with
            // NFC_TAG_SCAN.
            checkDIWScreen(activity = activity, workFlowType = WorkFlowType.NFC_TAG_SCAN)
        } else if (resultIntent?.hasExtra("setup_work_flow_type") == true) {
            // Here a value other than the QR_CODE ordinal maps to MANUAL_WIFI_D, whereas the FIK
            // branch above maps it to MANUAL_IP.
            checkDIWScreen(
                activity = activity, workFlowType =
                    if (resultIntent.getIntExtra(
                            "setup_work_flow_type", WorkFlowType.QR_CODE.ordinal
                        ) == WorkFlowType.QR_CODE.ordinal
                    ) WorkFlowType.QR_CODE
                    else WorkFlowType.MANUAL_WIFI_D
            )

        } else {
            // No routing extras at all, or a null intent, is handled as a QR code workflow.
            checkDIWScreen(activity = activity, workFlowType = WorkFlowType.QR_CODE)
        }

    }

    /**
     * Opens the setup flow as a blocker screen, with screen type 15 in the Wi-Fi-D flow and 16
     * otherwise; no networks are passed, only the stored device. With no activity nothing opens.
     */
    private fun navigateToSetupBlockedDueToFIKScreen(
        rootView: View? = null,
        activity: AppCompatActivity? = null
    ) {
        val tryNewFlow =
            SetUpPrinterActivityNew.getSetupFlowIntent(
                activity,
                false,
                null, null, localDevice, false,
                if (isWifiDFlow) 15 else 16
            )
        activity?.let {
            ActivityUtils.openActivity(
                it, rootView,
                tryNewFlow
            )
        }
    }

    /**
     * Leaves the printer's network. The process binding is cleared first, then from Android Q the
     * network callback is unregistered, while older versions disable the current Wi-Fi network
     * only when it is the printer's. Up to and including Q the connectivity status service is
     * stopped too, so on Q both steps run.
     */
    fun disConnectFromPrinterWifi() {
        if (connectivityManager == null) {
            connectivityManager =
                activityWeakReference?.get()?.applicationContext?.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
        }
        // Passing null removes any network binding for the whole process, so later traffic follows
        // the system default network again.
        connectivityManager?.bindProcessToNetwork(null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            unRegisterNetworkCallback()
        } else {
            val wifiUtil = WifiUtil.getInstance()
            if (wifiUtil?.wifiManager?.isWifiEnabled == true) {
                if (wifiUtil.wifiManager?.connectionInfo != null) {
                    // WifiInfo reports the SSID wrapped in quotes, so they are removed before
                    // comparing; for example a reported value of "\"Office\"" becomes Office.
                    val ssid: String = wifiUtil.wifiManager!!.connectionInfo.ssid.replace("\"", "")
                    // When printerWifi is null its ssid is null and never matches, so no network
                    // is disabled.
                    if (Objects.requireNonNull<String>(ssid) == printerWifi?.ssid) {
                        wifiUtil.wifiManager!!.disableNetwork(wifiUtil.wifiManager!!.connectionInfo.networkId)
                    }
                } else {
                    wifiUtil.wifiManager!!.connectionInfo?.networkId?.let { wifiUtil.wifiManager!!.disableNetwork(it) }
                }
                // Cleared whenever Wi-Fi is enabled on these versions, whether or not a network
                // was disabled.
                AppData.getInstance().application.otherNetworkWifiUtils.setOtherNetworkPrinterId(
                    null
                )
            }
        }

        // Only stops the service when ActivityUtils reports it running for the current activity.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ActivityUtils.isServiceRunning(
                    activityWeakReference?.get(),
                    WifiConnectivityStatusService::class.java
                )
            ) {
                stopBackgroundService()
            }
        }


    }

    /**
     * Stops the status service using an intent for the same class it was started with.
     */
    private fun stopBackgroundService() {
        val serviceIntent = Intent(
            activityWeakReference?.get(),
            WifiConnectivityStatusService::class.java
        )
        activityWeakReference?.get()?.stopService(serviceIntent)
    }

    /**
     * Drops the application's bound network request and then the shared NetworkCallbacks
     * registration. ConnectivityManager rejects an unregister for a callback that is not
     * registered with IllegalArgumentException, which is caught and logged, so repeated calls from
     * the cancel and disconnect paths end quietly.
     */
    fun unRegisterNetworkCallback() {
        try {
            if (connectivityManager == null) {
                connectivityManager =
                    activityWeakReference?.get()?.applicationContext?.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
            }
            (AppData.getInstance().application).doBindConnectNetworkRequest(null)
            connectivityManager?.unregisterNetworkCallback(NetworkCallbacks.getInstance())
        } catch (iae: IllegalArgumentException) {
            LogUtils.log(
                InformationActivity.TAG,
                Exception().stackTrace[0].lineNumber,
                String.format("Network is already unregistered: %s", iae.message)
            )
        }
    }

    /**
     * Opens the setup flow on screen type 14 through handleFikFlow, so its result comes back to
     * initFikFlowLauncher. The connectivity-success path keeps the skip option visible, while the
     * FIK compatibility check and the conflict dialog hide it.
     */
    private fun printerInFIKModeIdentified(
        workFlowType: WorkFlowType,
        hideSkipFikOption: Boolean, activity: AppCompatActivity?
    ) {
        LogUtils.log(
            TAG,
            Exception().stackTrace[0].lineNumber,
            "Printer in FIK mode. trying to navigate to setupPrinterActivityNew"
        )
        val intent = SetUpPrinterActivityNew.getSetupFlowIntent(
            activity,
            false,
            homeWifi,
            printerWifi,
            localDevice,
            false, 14
        )
        intent.putExtra("wifi_d_connect_flow", isWifiDFlow)
        intent.putExtra("deviceIPAddress", localDevice?.ipAddress)
        // Written as workFlowType.type, whereas handleConnectivityHandlerSuccess reads this extra
        // by comparing with the QR_CODE ordinal.
        intent.putExtra("setup_work_flow_type", workFlowType.type)
        intent.putExtra("WIRED_IP_ADDRESS", wiredIPAddress)
        intent.putExtra("hide_skip_btn_in_fik_page", hideSkipFikOption)
        intent.putExtra("is_ipp_failure_flow", isIPPFaliureFlow)
        val launcher = handleFikFlow
        // If initLauncher was never called the launcher is null, so this only logs and the user
        // stays on the current screen.
        launcher?.launch(intent) ?: run {
            LogUtils.log(
                TAG,
                Exception().stackTrace[0].lineNumber,
                "handleFikFlow is not initialized"
            )
        }
    }

    /**
     * Starts the printer profile query that decides the next screen. Both the stored device and
     * the given activity must exist; otherwise only a log line is written and no progress is
     * shown. The answer arrives asynchronously in printerProfileResult, and finalResultHandler
     * hides the progress again.
     */
    private fun checkDIWScreen(
        activity: AppCompatActivity?,
        workFlowType: WorkFlowType
    ) {
        localDevice?.let { device ->
            activity?.let { context ->
                callback?.let {
                    // Shown here and hidden in finalResultHandler; if the activity is gone by
                    // then, that hide never runs.
                    it.get()?.showProgressView(true)
                }
                // Uses the stored device rather than the let value, which the enclosing let has
                // already checked for null; this object is the listener that receives the result.
                PrinterProfileManager(this).getPrinterProfileDetails(
                    activity, localDevice!!, workFlowType
                )
            } ?: run {
                LogUtils.log(
                    TAG,
                    Exception().stackTrace[0].lineNumber,
                    "activity context is null"
                )
            }
        } ?: run {
            LogUtils.log(
                TAG,
                Exception().stackTrace[0].lineNumber,
                "local device is empty"
            )
        }

    }

    /**
     * Entry point of the profile answer; finalResultHandler moves the work to the UI thread
     * itself, so the thread calling this does not matter.
     */
    override fun printerProfileResult(
        printerState: PrinterState,
        workFlowType: WorkFlowType,
        localDeviceEntity: LocalDeviceEntity
    ) {
        finalResultHandler(printerState, workFlowType, localDeviceEntity)
    }

    /**
     * Created lazily once and reused, so this never returns null.
     */
    private fun getIppManager(): IPPManager? {
        if (ippManager == null) {
            ippManager = IPPManager()
        }
        return ippManager
    }

    /**
     * Decides the next screen from the printer state. The device becomes the stored device, its
     * LOS model is copied when present, and on the UI thread the progress is hidden before
     * switching. ISW goes to the model and FIK checks, ready printers to favorites, dashboard or
     * existing-printer setup, unauthorized ones to the authorization helper, anything else to an
     * error popup.
     */
    private fun finalResultHandler(
        printerState: PrinterState,
        workFlowType: WorkFlowType,
        localDeviceEntity: LocalDeviceEntity
    ) {
        localDevice = localDeviceEntity
        // A device without a LOS model keeps whatever model was stored before.
        localDeviceEntity.let {
            if (it.levelOfServiceModel != null)
                setLevelOfServiceModel(localDeviceEntity.levelOfServiceModel)
        }

        // With no activity the whole switch is skipped and only a log line remains.
        activityWeakReference?.get()?.let { activity ->
            activity.runOnUiThread {
                callback?.let {
                    it.get()?.showProgressView(false)
                }
                when (printerState) {
                    PrinterState.PRINTER_ISW_STATE -> {
                        LogUtils.log(
                            TAG,
                            Exception().stackTrace[0].lineNumber,
                            "Printer is on setup wizard"
                        )
                        // The printer is still in its setup wizard, so the unannounced-model and
                        // FIK checks decide which setup screen follows.
                        checkForUnAnnouncedDeviceModels(workFlowType, localDeviceEntity)

                    }

                    PrinterState.PRINTER_READY_TO_USE_STATE -> {
                        LogUtils.log(
                            TAG,
                            Exception().stackTrace[0].lineNumber,
                            "Printer is on not in ready to use"
                        )

                        // In the IPP failure flow a ready printer is not added: the dialog's OK
                        // button unregisters the network callback and closes the activity, and the
                        // return below skips the database lookup.
                        if (isIPPFaliureFlow) {
                            LogUtils.log(
                                TAG,
                                Exception().stackTrace[0].lineNumber,
                                "Printer is reachable through ipp fallback using snmp. " + "Serial number fallbacks are not meant for this add existing flow."
                            )
                            activityWeakReference?.get()!!.runOnUiThread {
                                AlertDialogUtil.showAlert(
                                    activityWeakReference?.get()!!,
                                    activityWeakReference?.get()!!
                                        .getString(R.string.SDE_ADD_PRINTER1),
                                    activityWeakReference?.get()!!
                                        .getString(R.string.SDE_PLEASE_TRY_AGAIN2),
                                    activityWeakReference?.get()!!
                                        .getString(R.string.SDE_OK)
                                ) { dialogInterface: DialogInterface, i: Int ->
                                    unRegisterNetworkCallback()
                                    activityWeakReference?.get()!!.finish()
                                }
                            }
                            return@runOnUiThread
                        }

                        // additional verifying using device ID
                        val currentDevice = localDevice as LocalDeviceEntity
                        // Looks up the printer by the cleaned device ID of the stored device,
                        // which was set to localDeviceEntity above. Found, it is looked up again
                        // by its own ID. Then: not Wi-Fi-D saves a favorite and opens My Printers;
                        // Wi-Fi-D with no second match saves a favorite and continues
                        // existing-printer setup; Wi-Fi-D with a match opens the dashboard. Not
                        // found, existing-printer setup runs with the stored device.
                        AppDatabaseRepository.getInstance(activityWeakReference?.get()!!)
                            .getPrinter(PrinterUtil().getCleanDeviceId(currentDevice.deviceID)) { storedPrinter ->
                                storedPrinter?.let { device ->
                                    if (localDeviceEntity.ipAddress != null) {
                                        // The stored entity takes the newly found address, so the
                                        // favorite below is saved with the current IP.
                                        device.ipAddress = localDeviceEntity.ipAddress
                                    }
                                    AppDatabaseRepository.getInstance(activityWeakReference?.get()!!)
                                        .getPrinter(storedPrinter.deviceID) { existingPrinter ->
                                            if (existingPrinter == null || !isWifiDFlow) {
                                                // Skipped only when the printer is already stored
                                                // and the flow is Wi-Fi-D; in that case the
                                                // dashboard opens without touching favorites.
                                                FavoritesManager.addOrReplaceFavoritePrinter(
                                                    activityWeakReference?.get(),
                                                    storedPrinter,
                                                    storedPrinter.sysObjectId,
                                                    true,
                                                    storedPrinter.timeStamp,
                                                    storedPrinter.performedDeviceAction
                                                )
                                            }

                                            if (existingPrinter == null && isWifiDFlow) {
                                                navigateToExistingPrinterWorkflow(
                                                    storedPrinter,
                                                    storedPrinter.levelOfServiceModel
                                                )
                                            } else if (existingPrinter != null && isWifiDFlow) {
                                                // Opens the dashboard for the stored device in the
                                                // temporary peer-to-peer mode.
                                                val intent = Intent(
                                                    activityWeakReference?.get(),
                                                    PrinterDashboardActivity::class.java
                                                )
                                                intent.putExtra(
                                                    "LOCAL_DEVICE",
                                                    localDevice
                                                )
                                                intent.putExtra(
                                                    "is_p2p_temp_connection_other_network_flow",
                                                    true
                                                )

                                                // NEW_TASK with CLEAR_TASK makes the dashboard the
                                                // only activity in a new task, so back does not
                                                // return to setup; the current activity is then
                                                // finished as well.
                                                intent.addFlags(
                                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                )
                                                activityWeakReference?.get()!!
                                                    .startActivity(intent)
                                                activityWeakReference?.get()!!.finish()
                                            } else {
                                                // Missing name or address become empty strings; an
                                                // empty address makes navigateToMyPrinters open the
                                                // plain printer list.
                                                navigateToMyPrinters(
                                                    localDeviceEntity.name ?: "",
                                                    localDeviceEntity.ipAddress ?: "",
                                                    true
                                                )
                                            }
                                        }
                                } ?: kotlin.run {
                                    // The printer is not stored yet, so the existing-printer setup
                                    // runs with the stored device and its own LOS model.
                                    localDevice?.let {
                                        val levelOfServiceModel =
                                            localDevice?.levelOfServiceModel
                                        navigateToExistingPrinterWorkflow(
                                            it,
                                            levelOfServiceModel
                                        )
                                    }
                                }
                            }
                    }

                    // The workflow is saved so the helper's result can re-enter
                    // finalResultHandler; the helper starts on the current_password screen without
                    // a token.
                    PrinterState.NOT_AUTHORIZED -> {
                        workFlowTypeValue = workFlowType
                        LogUtils.log(
                            TAG,
                            Exception().stackTrace[0].lineNumber,
                            "Printer is not authorized"
                        )
                        // Without initLauncher the launcher is null and nothing is launched.
                        handleNoAccessResult?.let {
                            InformationUtilityClass.startSedonaAuthHelperActivity(
                                localDeviceEntity,
                                "current_password", it, null, false
                            )

                        }
                    }

                    // Handled like NOT_AUTHORIZED, except that a token is passed to the helper.
                    PrinterState.ACCESS_FORBIDEN -> {
                        workFlowTypeValue = workFlowType
                        LogUtils.log(
                            TAG,
                            Exception().stackTrace[0].lineNumber,
                            "Printer access is forbiden"
                        )

                        // A token is only requested for a device with a LOS model, using its
                        // printer class; otherwise the token stays null and the intent carries no
                        // accessToken.
                        val token = localDeviceEntity.levelOfServiceModel?.let { los ->
                            LOSManager.getToken(
                                activityWeakReference?.get()!!,
                                null,
                                localDeviceEntity,
                                los.printerClass
                            )
                        }
                        handleNoAccessResult?.let {
                            InformationUtilityClass.startSedonaAuthHelperActivity(
                                localDeviceEntity,
                                "current_password", it, token, false
                            )
                        }

                    }

                    else -> {
                        LogUtils.log(
                            TAG,
                            Exception().stackTrace[0].lineNumber,
                            "Printer is on not in unknown state"
                        )
                        // Reached for UNKNOWN and every state without its own branch; the
                        // cancel-setup text is used as the dialog's only button.
                        showNoBasicInformationErrorPopup(activity.getString(R.string.SDE_CANCEL_SETUP_UC))
                    }
                }

            }
        } ?: run {
            LogUtils.log(
                TAG,
                Exception().stackTrace[0].lineNumber,
                "activity context is empty"
            )
        }
    }

    /**
     * Opens the authorization helper for a device through the given launcher, so its result
     * returns to whoever registered that launcher. Nothing happens for a null device or a null
     * launcher.
     */
    fun startSedonaAuthHelperActivity(
        localDeviceEntity: LocalDeviceEntity?,
        screenType: String?,
        activityResultLauncher: ActivityResultLauncher<Intent>?,
        accessToken: String?,
        isSendBackResultToCaller: Boolean
    ) {
        // runOnUiThread returns Unit, so the elvis below runs only when there is no activity, not
        // when the device is null.
        activityWeakReference?.get()?.runOnUiThread {
            localDeviceEntity?.let {
                val intent = Intent(
                    activityWeakReference?.get(),
                    SedonaAuthHelperActivity::class.java
                )
                intent.putExtra("LOCAL_DEVICE", it)
                // The token extra is left out entirely rather than sent as null.
                if (accessToken != null) {
                    intent.putExtra("accessToken", accessToken)
                }
                intent.putExtra("is_send_back_result_to_caller", isSendBackResultToCaller)
                intent.putExtra("screenType", screenType)
                activityResultLauncher?.launch(intent);
            }
        } ?: kotlin.run {
            LogUtils.log(
                TAG,
                Exception().stackTrace[0].lineNumber,
                "activity context is null"
            )
        }

    }

    /**
     * Opens CompleteSetupActivity for a printer that continues in the existing-printer path. The
     * current Wi-Fi is read asynchronously; in its callback the network is stored as homeWifi, the
     * LOS model is attached to the given device, and the workflow type is derived from the screen
     * type. Without a WifiUtil instance nothing happens.
     */
    private fun navigateToExistingPrinterWorkflow(
        localDevice: LocalDeviceEntity?,
        levelOfServiceModel: LevelOfServiceModel?
    ) {
        WifiUtil.getInstance()?.let { wifiUtil ->
            wifiUtil.getWifiDetails { wifiModel: WifiModel ->
                homeWifi = wifiModel
                localDevice?.levelOfServiceModel = levelOfServiceModel

                // Both QR help screens give QR_CODE, both IP help screens give MANUAL_IP, and any
                // other screen type, including null, gives MANUAL_WIFI_D.
                val workFlowType = when (informationScreenType) {
                    InformationScreenDataSource.InformationScreenType.LOCATE_QRCODE_HELP_NEW_PRINTER,
                    InformationScreenDataSource.InformationScreenType.LOCATE_QRCODE_HELP_EXISTING_PRINTER -> WorkFlowType.QR_CODE
                    InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_NEW_PRINTER,
                    InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER -> WorkFlowType.MANUAL_IP
                    else -> {
                        WorkFlowType.MANUAL_WIFI_D
                    }
                }
                val intent =
                    Intent(activityWeakReference?.get(), CompleteSetupActivity::class.java)
                val setupPrinterModel =
                    SetUpPrinterModel()
                val setupPrinterModelConfig = setupPrinterModel.getSetupPrinterModelConfig(
                    localDevice,
                    activityWeakReference?.get(),
                    true,
                    wifiModel.ssid,
                    workFlowType
                )
                // Carries the Wi-Fi-D flag into the setup model through
                // setSkipUnRegisterNetworkCallback.
                setupPrinterModelConfig.setSkipUnRegisterNetworkCallback(isWifiDFlow)
                intent.putExtra("KEY_SET_UP_MODEL", setupPrinterModelConfig)
                // SINGLE_TOP reuses CompleteSetupActivity if it is already on top instead of
                // stacking another one.
                intent.putExtra("setup_screen_type", 3)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                activityWeakReference?.get()?.startActivity(intent)
                removeInformationActivityFromTheTask()

            }

        }

    }

    /**
     * Finishes the current activity only when flowType is 1009; for any other value it stays in
     * the back stack under the opened screen.
     */
    private fun removeInformationActivityFromTheTask() {
        if (flowType == 1009) {
            activityWeakReference?.get()?.finish()
        }
    }

    /**
     * Opens the printer list and finishes the current activity. With an address, the name, address
     * and already-exists flag go along as extras; with an empty address the list opens without
     * them.
     */
    fun navigateToMyPrinters(
        printerName: String,
        printerAddress: String,
        isDeviceAlreadyExists: Boolean
    ) {
        activityWeakReference?.get()?.let {
            if (!TextUtils.isEmpty(printerAddress)) {
                val intent = Intent(activityWeakReference?.get(), PrintersActivity::class.java)
                intent.putExtra("IDENTIFIED_PRINTER_NAME", printerName)
                intent.putExtra("IDENTIFIED_PRINTER_IP_ADDRESS", printerAddress)
                intent.putExtra("IS_DEVICE_ALREADY_EXISTS_FLAG", isDeviceAlreadyExists)
                ActivityUtils.openActivity(
                    activityWeakReference?.get()!!,
                    rootViewWeakReference?.get(), intent
                )
                activityWeakReference?.get()?.finish()
            } else {
                ActivityUtils.openActivity(
                    activityWeakReference?.get()!!,
                    rootViewWeakReference?.get()!!, PrintersActivity::class.java
                )
                activityWeakReference?.get()?.finish()
            }
        } ?: kotlin.run {
            LogUtils.log(
                TAG,
                Exception().stackTrace[0].lineNumber,
                "activity context is empty"
            )
        }
    }

    /**
     * Blocks installation of models that DeviceListManager marks as restricted by opening the
     * setup flow as a blocker screen (15 for Wi-Fi-D, 16 otherwise). Devices that are not
     * restricted, or that lack a device or LOS model, go on to the FIK compatibility check.
     */
    fun checkForUnAnnouncedDeviceModels(
        workFlowType: WorkFlowType,
        localDeviceEntity: LocalDeviceEntity?
    ) {
        if (localDeviceEntity != null && localDeviceEntity.levelOfServiceModel != null) {
            if (DeviceListManager().isDeviceRestrictedForInstallation(localDeviceEntity.levelOfServiceModel)) {
                activityWeakReference?.get()?.let {
                    LogUtils.log(
                        TAG,
                        Exception().stackTrace[0].lineNumber,
                        "Un-Announced model identified. Showing blocker screen"
                    )

                    val setupActivityIntent =
                        SetUpPrinterActivityNew.getSetupFlowIntent(
                            activityWeakReference?.get(),
                            false,
                            null,
                            null,
                            localDevice,
                            false,
                            if (isWifiDFlow) 15 else 16
                        )
                    setupActivityIntent.putExtra("is_ipp_failure_flow", isIPPFaliureFlow)
                    ActivityUtils.openActivity(
                        activityWeakReference?.get()!!,
                        rootViewWeakReference?.get(), setupActivityIntent
                    )
                    removeInformationActivityFromTheTask()
                } ?: kotlin.run {
                    // A restricted model whose activity is gone still reaches the FIK check below,
                    // which ends in the same missing-activity log if it navigates.
                    LogUtils.log(
                        TAG,
                        Exception().stackTrace[0].lineNumber,
                        "activity context is empty"
                    )
                    checkFIKKeyCompatibleWorkFlow(localDeviceEntity, workFlowType)
                }


            } else {
                // check if it is already in the FIK mode
                checkFIKKeyCompatibleWorkFlow(localDeviceEntity, workFlowType)
            }
        } else {
            LogUtils.log(
                TAG,
                Exception().stackTrace[0].lineNumber,
                "local device is null"
            )
            // check if it is already in the FIK mode
            checkFIKKeyCompatibleWorkFlow(localDeviceEntity, workFlowType)
        }
    }

    /**
     * Asks FIKManager whether the printer is FIK capable and follows its answer: block screen,
     * serial-number conflict dialog, FIK setup with skip hidden, or normal setup. With no device
     * or no LOS model the check is skipped and normal setup runs with the stored device, or only a
     * log line is written when that is null.
     */
    private fun checkFIKKeyCompatibleWorkFlow(
        localDeviceEntity: LocalDeviceEntity?,
        workFlowType: WorkFlowType
    ) {
        localDeviceEntity?.let {
            localDeviceEntity.levelOfServiceModel?.let {
                val fikManager = FIKManager(localDeviceEntity.levelOfServiceModel)
                // The third argument is 1 when the workflow's type differs from the QR_CODE
                // ordinal and 0 otherwise; the serial number goes along for the conflict check.
                fikManager.checkFikCompatible(
                    localDeviceEntity.ipAddress, null,
                    if (workFlowType.type != WorkFlowType.QR_CODE.ordinal) 1 else 0,
                    localDeviceEntity.serialNumber,
                    true,
                    object : FIKManager.FIKManagerDataCallback {
                        override fun fikManagerResponse(fikAvailability: FIKAvailability?) {
                            // The serial the printer reports replaces the serial on both the given
                            // entity and the stored device, which may be the same object.
                            fikAvailability!!.currentMachineSerialNumber?.let {
                                localDeviceEntity.serialNumber = it
                                getLocalDevice()?.serialNumber = it
                            }
                            // Checked first, so a blocked machine never reaches the FIK or setup
                            // branches.
                            if (fikAvailability.shouldShowSetupBlockScreen
                            ) {
                                LogUtils.log(
                                    TAG,
                                    Exception().stackTrace[0].lineNumber,
                                    "not a FIK capable machine as per Level of service but ssid contains XXXX"
                                )
                                // This passes the stored root view and activity to open the
                                // blocker screen.
                                navigateToSetupBlockedDueToFIKScreen(
                                    rootViewWeakReference?.get(),
                                    activityWeakReference?.get()
                                )
                            } else if (fikAvailability.isFikCapableMachine && fikAvailability.shouldApplyFIK == true) {
                                // A FIK machine that still needs FIK: a serial mismatch asks the
                                // user first, otherwise the FIK setup opens with the skip option
                                // hidden.
                                if (fikAvailability.shouldShowSerialNumberConflictDialog == true) {
                                    LogUtils.log(
                                        TAG,
                                        Exception().stackTrace[0].lineNumber,
                                        "there is a valid previously rebooted device serial number. and not matches with user scanned qr code."
                                    )
                                    showSerialNumberConflictOnFIK(true, workFlowType)
                                } else {
                                    LogUtils.log(
                                        TAG,
                                        Exception().stackTrace[0].lineNumber,
                                        "there is no previously cached serial number and user is not applied the FIK yet"
                                    )
                                    printerInFIKModeIdentified(
                                        workFlowType,
                                        true, activityWeakReference?.get()
                                    )
                                }

                            } else {
                                // Not a FIK case: a serial mismatch still asks the user, but
                                // confirming leads to normal setup instead of the FIK page.
                                if (fikAvailability.shouldShowSerialNumberConflictDialog == true) {
                                    showSerialNumberConflictOnFIK(false, workFlowType)
                                } else {

                                    printerInSetupModeIdentified(workFlowType, localDeviceEntity)
                                }
                            }
                        }

                        // Only the availability answer is used here; this callback does nothing.
                        override fun applyFIKResponse(
                            requestCode: String,
                            isSuccess: Boolean,
                            flow: Int,
                            vararg obj: Any?
                        ) {

                        }

                    })

            } ?: run {
                // A device without a LOS model skips FIKManager and goes to normal setup with the
                // stored device, not the given one.
                localDevice?.let {
                    printerInSetupModeIdentified(
                        workFlowType,
                        it
                    )
                } ?: LogUtils.log(
                    TAG,
                    Exception().stackTrace[0].lineNumber,
                    "localDevice obj is null"
                )
            }

        } ?: run {
            localDevice?.let {
                printerInSetupModeIdentified(
                    workFlowType,
                    it
                )
            } ?: LogUtils.log(
                TAG,
                Exception().stackTrace[0].lineNumber,
                "localDevice obj is null"
            )
        }
    }

    /**
     * Shows the serial-number conflict dialog. Its first listener continues to the FIK page when
     * showFikPage is true, otherwise to normal setup with the stored device; the second listener
     * is empty, so that choice ends the flow on the current screen.
     */
    private fun showSerialNumberConflictOnFIK(
        showFikPage: Boolean,
        workFlowType: WorkFlowType
    ) {
        AlertDialogUtil.showSerialNumberConflictOnFIK(this.activityWeakReference?.get(),
            showFikPage,
            { dialogInterface: DialogInterface, i: Int ->
                if (showFikPage) {
                    printerInFIKModeIdentified(workFlowType, true, activityWeakReference?.get())
                } else {
                    localDevice?.let { it1 ->
                        printerInSetupModeIdentified(
                            workFlowType,
                            it1
                        )
                    } ?: kotlin.run {
                        LogUtils.log(
                            InformationActivity.TAG,
                            Exception().stackTrace[0].lineNumber,
                            "localDevice object is null"
                        )
                    }

                }
            },
            { dialogInterface: DialogInterface, i: Int ->

            }
        )
    }

    /**
     * Opens the normal setup flow with the stored screen type, networks and device, then finishes
     * the current activity only when flowType is 1009.
     */
    private fun printerInSetupModeIdentified(
        workFlowType: WorkFlowType,
        localDeviceEntity: LocalDeviceEntity
    ) {
        activityWeakReference?.get()?.let {
            LogUtils.log(
                InformationActivity.TAG,
                Exception().stackTrace[0].lineNumber,
                "Printer in set up mode. trying to navigate to setupPrinterActivityNew"
            )
            // The intent carries the stored device, while the address extra below comes from the
            // entity passed in.
            val intent = SetUpPrinterActivityNew.getSetupFlowIntent(
                activityWeakReference?.get(),
                false,
                homeWifi, printerWifi, localDevice, false, setupScreenType
            )
            intent.putExtra("wifi_d_connect_flow", isWifiDFlow)
            intent.putExtra("deviceIPAddress", localDeviceEntity.ipAddress)
            intent.putExtra("setup_work_flow_type", workFlowType.type)
            intent.putExtra("WIRED_IP_ADDRESS", wiredIPAddress)
            intent.putExtra("is_ipp_failure_flow", isIPPFaliureFlow)

            ActivityUtils.openActivity(
                activityWeakReference?.get()!!,
                rootViewWeakReference?.get(), intent
            )
            removeInformationActivityFromTheTask()
        } ?: run {
            LogUtils.log(
                TAG,
                Exception().stackTrace[0].lineNumber,
                "activity context is empty"
            )
        }


    }

    /**
     * Runs after a Wi-Fi-D reboot before QR scanning. Granted permission records an analytics
     * event and opens the scanner; a denial requests the permission, whose answer goes to the
     * activity with request code PermissionUtils.CAMERA; a rationale case shows a dialog to
     * connect another way or cancel setup.
     */
    private fun checkCameraPermission() {
        activityWeakReference?.get()?.let {

            when (PermissionUtils.hasPermissionRationale(
                activityWeakReference?.get(),
                Manifest.permission.CAMERA
            )) {
                PermissionUtils.PERMISSION_GRANTED -> {
                    AnalyticsWrapper.recordEvent(
                        FirebaseAnalyticsBuilder.Builder.newInstance()
                            .setItemName(
                                "xea4a_add_printer_using_qr"
                            )
                    )
                    handleQRCodeNavigation()
                }

                PermissionUtils.PERMISSION_DENIED -> {
                    PermissionUtils.requestPermission(
                        activityWeakReference?.get(),
                        Manifest.permission.CAMERA, PermissionUtils.CAMERA
                    )
                }

                PermissionUtils.PERMISSION_SHOW_RATIONALE -> {
                    // The dialog's positive button opens the connect-another-way help, and the
                    // negative one ends setup.
                    PermissionUtils.showCameraPermissionWarning(
                        activityWeakReference?.get()!!,
                        activityWeakReference?.get()!!.getString(R.string.SDE_CONNECT_ANOTHER_WAY),
                        activityWeakReference?.get()!!.getString(R.string.SDE_CANCEL_SETUP_UC)
                    ) { dialogInterface: DialogInterface, i: Int ->
                        dialogInterface.dismiss()
                        when (i) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                navigateToConnectAnotherWay(true)
                            }

                            DialogInterface.BUTTON_NEGATIVE -> {
                                // CANCEL_SETUP_BACK_PRESS with an empty intent tells the caller
                                // that setup was cancelled before this activity closes.
                                val result = Intent()
                                activityWeakReference?.get()?.setResult(
                                    CommonConstants.CANCEL_SETUP_BACK_PRESS,
                                    result
                                )
                                activityWeakReference?.get()?.finish()
                            }
                        }
                    }
                }
            }
        } ?: run {
            LogUtils.log(
                TAG,
                Exception().stackTrace[0].lineNumber,
                "activity context is empty"
            )
        }
    }

    /**
     * Opens the troubleshooting helper with the stored device. is_in_diw and isSetupFlow are true
     * only when flowType is 500; after handleConnectivityHandlerSuccess that needs a flow_type
     * extra of 500, since a missing extra gives 501.
     */
    private fun navigateToConnectAnotherWay(connectOtherWay: Boolean) {
        val intent = Intent(
            activityWeakReference?.get(),
            TroubleConnectingHelperActivity::class.java
        )
        intent.putExtra("LOCAL_DEVICE", localDevice)
        intent.putExtra(
            "is_in_diw",
            flowType == 500
        )
        intent.putExtra(
            "isSetupFlow",
            flowType == 500
        )
        intent.putExtra("KEY_IS_CONNECT_OTHER_WAY", connectOtherWay)
        // CLEAR_TOP removes activities above an existing TroubleConnectingHelperActivity instead
        // of creating a second one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        ActivityUtils.openActivity(
            activityWeakReference?.get()!!,
            rootViewWeakReference?.get(), intent
        )
        removeInformationActivityFromTheTask()

    }

    /**
     * Maps the screen type to a QR flow: both new-printer and setup-tips screens give 500, both
     * existing-printer and add-printer-tips screens give 501; any other screen type, including
     * null, opens nothing.
     */
    private fun handleQRCodeNavigation() {
        if (informationScreenType == InformationScreenDataSource.InformationScreenType.LOCATE_QRCODE_HELP_NEW_PRINTER) {
            // qr scan set up
            setUpPrinterViaQRCode(500)
        } else if (informationScreenType == InformationScreenDataSource.InformationScreenType.LOCATE_QRCODE_HELP_EXISTING_PRINTER) {
            // qr scan add printer
            setUpPrinterViaQRCode(501)
        } else if (informationScreenType == InformationScreenDataSource.InformationScreenType.QR_CODE_TIPS_ADD_PRINTER) {
            setUpPrinterViaQRCode(501)
        } else if (informationScreenType == InformationScreenDataSource.InformationScreenType.QR_CODE_TIPS_SETUP_PRINTER) {
            setUpPrinterViaQRCode(500)
        }
    }

    /**
     * Does not start the scanner itself: the intent goes to the callback's passIntentData, so
     * without a live callback nothing opens. The parameter shadows the flowType field, which stays
     * unchanged.
     */
    private fun setUpPrinterViaQRCode(flowType: Int) {
        val intent = Intent(
            activityWeakReference?.get(),
            SetUpPrinterViaQRCodeActivity::class.java
        )
        intent.putExtra("KEY_LAUNCH_MODE", 0)
        intent.putExtra("Level_of_service", levelOfServiceModel)
        intent.putExtra("flow_type", flowType)
        callback?.let {
            it.get()?.passIntentData(intent)
        }
    }

    /**
     * Add-printer-by-IP entry: stores the screen state and device, then queries the profile as
     * MANUAL_IP with the activity stored by initLauncher, so initLauncher has to come first.
     */
    fun handleAddPrinterViaIPFlow(
        rootView: View? = null,
        informationScreen: InformationScreenDataSource.InformationScreenType? = null,
        callback: Callback? = null,
        localDeviceValue: LocalDeviceEntity? = null
    ) {
        InformationUtilityClass.callback = WeakReference<Callback?>(callback)
        this.informationScreenType = informationScreen
        rootViewWeakReference = WeakReference<View?>(rootView)
        localDevice = localDeviceValue
        checkDIWScreen(workFlowType = WorkFlowType.MANUAL_IP, activity = activityWeakReference?.get())
    }

    /**
     * Skips the profile query and goes straight to the unannounced-model check as MANUAL_IP with
     * the given device, even when it is null.
     */
    fun handleCheckForUnAnnouncedDeviceModels(
        rootView: View? = null,
        informationScreen: InformationScreenDataSource.InformationScreenType? = null,
        callback: Callback? = null,
        localDeviceValue: LocalDeviceEntity? = null
    ) {
        InformationUtilityClass.callback = WeakReference<Callback?>(callback)
        this.informationScreenType = informationScreen
        rootViewWeakReference = WeakReference<View?>(rootView)
        localDevice = localDeviceValue
        checkForUnAnnouncedDeviceModels(workFlowType = WorkFlowType.MANUAL_IP, localDeviceEntity = localDeviceValue)
    }

    /**
     * Handles a cancelled connection attempt; the screen state is replaced, and only an intent
     * whose troubleshoot key is true opens the connect-another-way help, this time with
     * KEY_IS_CONNECT_OTHER_WAY false.
     */
    fun handleConnectivityHandlerCancelled(
        resultIntent: Intent?,
        rootView: View? = null,
        informationScreen: InformationScreenDataSource.InformationScreenType? = null,
        callback: Callback? = null
    ) {
        InformationUtilityClass.callback = WeakReference<Callback?>(callback)
        this.informationScreenType = informationScreen
        rootViewWeakReference = WeakReference<View?>(rootView)
        if (resultIntent?.hasExtra(TroubleConnectingHelperActivity.troubleShootHelperScreenKey) == true &&
            resultIntent.getBooleanExtra(TroubleConnectingHelperActivity.troubleShootHelperScreenKey, false)
        ) {
            navigateToConnectAnotherWay(false)
        }


    }

    /**
     * Shows the printer-not-able message followed by the see-user text, joined by a space, with
     * one button that only dismisses the dialog.
     */
    fun showNoBasicInformationErrorPopup(btnText: String) {
        activityWeakReference?.get()?.let {
            AlertDialogUtil.showAlert(
                activityWeakReference?.get()!!, activityWeakReference?.get()!!
                    .getString(R.string.SDE_PRINTER_NOT_ABLE)
                        + " " + activityWeakReference?.get()!!.getString(
                    R.string.SDE_PLEASE_SEE_USER
                ), btnText
            ) { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            }
        } ?: run {
            LogUtils.log(
                TAG,
                Exception().stackTrace[0].lineNumber,
                "activity context is empty"
            )
        }
    }

    /**
     * Implemented by the hosting screen and held weakly here, so it only works while that screen
     * is alive.
     */
    interface Callback {
        /**
         * Receives the prepared QR scanner intent; starting it is left to the implementer.
         */
        fun passIntentData(intent: Intent)
        /**
         * Called with true before the profile query and with false when its result is handled.
         */
        fun showProgressView(showProgress: Boolean)
    }

}
