/*
 * Shows a help screen whose title, numbered bullet points and action buttons come from an
 * InformationViewModel built from intent extras, and turns each button tap into a next step: QR
 * scanning after a camera permission check, manual IP entry through a dialog, Wi-Fi Direct
 * credential entry, or help slides. Child screens start through four activity-result launchers
 * registered at construction, and their results feed back into the same navigation methods, so a
 * help slide can lead back into scanning or IP entry. Authentication results end in
 * finalResultHandler, which branches on printer state to re-authentication, setup-wizard checks,
 * favorites and dashboard navigation, or an error popup. The view model must exist before
 * super.onCreate runs. In the ALREADY_ADDED_PRINTER_IS_IN_ISW flow this screen finishes itself
 * right after it hands off to another screen.
 */
package com.cymelia.experience.ui.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.cymelia.experience.R
import com.cymelia.experience.databinding.ActivityInformationBinding
import com.cymelia.experience.deviceconfiguration.WifiModel
import com.cymelia.experience.enums.WorkFlowType
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.los.data.PrinterState
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.ui.datamodel.InformationScreenModel
import com.cymelia.experience.ui.datasource.InformationScreenDataSource
import com.cymelia.experience.ui.listener.AddPrinterByIPCallback
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.utils.PrinterUtil
import com.cymelia.experience.ui.utils.SlideBuilderUtil
import com.cymelia.experience.ui.utils.SnackBarUtil
import com.cymelia.experience.ui.viewmodel.InformationViewModel
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel
import com.cymelia.experience.utils.ActivityUtils
import com.cymelia.experience.utils.CommonConstants
import com.cymelia.experience.utils.FavoritesManager
import com.cymelia.experience.utils.LocalDeviceUtil
import com.cymelia.experience.utils.PermissionUtils
import com.cymelia.experience.utils.WifiUtil
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.database.AppDatabaseRepository
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.models.LevelOfServiceModel
import com.cymelia.xrx_slider.constant.SlideResultCode
import com.cymelia.xrx_slider.view.SlideActivity

/**
 * Acts as its own click listener for the generated buttons, and as the callback target for the
 * add-by-IP dialog, dialog buttons and InformationUtilityClass, so results from all of those come
 * back into this activity's methods.
 */
class InformationActivity : BaseActivity(), View.OnClickListener, BaseDialogFragment.DialogButtonClickListener,
    AddPrinterByIPCallback, InformationUtilityClass.Callback {

    /**
     * Set in onCreate before super.onCreate. Every later method reads screen type, flow type,
     * level-of-service and workflow state from here.
     */
    private lateinit var viewModel: InformationViewModel
    /**
     * Screen content from the view model: button texts, styles and tags, bullet texts and style.
     * createButton and createBulletPoints read it once, in onCreate.
     */
    private lateinit var model: InformationScreenModel
    /**
     * Nullable and accessed with ?. throughout, so a view change made when it is null is skipped
     * silently rather than throwing.
     */
    private var binding: ActivityInformationBinding? = null
    /**
     * Never null after onCreate, because an empty LocalDeviceEntity stands in when the
     * LOCAL_DEVICE extra is absent.
     */
    var localDeviceEntity: LocalDeviceEntity? = null
    /**
     * Kept so addPrinterViaIP can refuse to open a second copy while one is visible, and so the
     * failure path and onDestroy can dismiss it.
     */
    private var addPrinterManualDiscoveryDialog: AddPrinterDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen-type extra is required. On API 33+ the !! throws if it is missing, and on
        // older versions the cast of null to a non-null type throws too.
        val screenType: InformationScreenDataSource.InformationScreenType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(INTENT_SCREEN_TYPE_KEY, InformationScreenDataSource.InformationScreenType::class.java)!!
        } else {
            intent.getSerializableExtra(INTENT_SCREEN_TYPE_KEY) as InformationScreenDataSource.InformationScreenType
        }

        localDeviceEntity = intent?.parcelable("LOCAL_DEVICE")
        val lOSModel = intent?.parcelable<LevelOfServiceModel>("Level_of_service")
        // A missing flow_type extra defaults to 501. flowType 500 is what
        // navigateToConnectAnotherWay and onDialogButtonClick test for.
        val flowType = intent.getIntExtra("flow_type", 501)
        if (localDeviceEntity == null) {
            localDeviceEntity = LocalDeviceEntity()
        }
        // The Level_of_service extra always replaces the device's own level-of-service model, even
        // when that extra is absent and lOSModel is null.
        localDeviceEntity?.levelOfServiceModel = lOSModel
        val viewModelFactory = InformationViewModel.InformationViewModelFactory(
            localDeviceEntity,
            screenType,
            localDeviceEntity?.levelOfServiceModel
        )
        // ViewModelProvider returns the existing InformationViewModel across configuration
        // changes, so the factory arguments only take effect the first time.
        viewModel = ViewModelProvider(this, viewModelFactory)[InformationViewModel::class.java]
        // flowType is written on every onCreate, so after a recreate it still matches the current
        // intent.
        viewModel.flowType = flowType
        // The view model is created first, so setActionbar, which reads viewModel.screenTitle,
        // finds the lateinit field set if the base onCreate calls it.
        super.onCreate(savedInstanceState)

        // Binds to a root_view that must already be in the layout, which is why this comes after
        // super.onCreate and the layout from getChildLayout.
        binding = ActivityInformationBinding.bind(findViewById(R.id.root_view))
        binding?.lifecycleOwner = this
        model = viewModel.getInformationModel()
        binding?.data = (model)

        // Passes the device to InformationUtilityClass before any button can be tapped, so its
        // later handlers work on the same entity.
        InformationUtilityClass.initLauncher(this, localDeviceEntity)

        // When a printer that was already added is in its setup wizard, the unannounced-model
        // check starts at once. The helper content is hidden behind the progress group until
        // onStop restores it.
        if (flowType == ALREADY_ADDED_PRINTER_IS_IN_ISW) {
            InformationUtilityClass.handleCheckForUnAnnouncedDeviceModels(
                getRootView(), viewModel.informationScreenType, this, localDeviceEntity!!)
            binding?.groupedViewHelper?.visibility = View.GONE
            binding?.groupedViewProgress?.visibility = View.VISIBLE
        } else {
            binding?.groupedViewProgress?.visibility = View.GONE
            binding?.groupedViewHelper?.visibility = View.VISIBLE
        }

        createBulletPoints()
        createButton()
    }

    /**
     * Reads a Parcelable extra with the type-checked getter on API 33+ and the deprecated one
     * below that. With as? a wrong type yields null instead of throwing.
     */
    inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
        else -> getParcelableExtra(key) as? T
    }

    override fun setActionbar() {
        super.setActionbar()
        // The title comes from the view model, so viewModel must be initialised whenever this
        // runs.
        supportActionBar?.setTitle(viewModel.screenTitle)
    }

    override fun onDestroy() {
        // Dismisses the dialog and drops the reference so the destroyed activity is not kept
        // reachable through it.
        addPrinterManualDiscoveryDialog?.safeDismiss()
        addPrinterManualDiscoveryDialog = null
        // Unregisters each launcher registered in the property initialisers.
        // handleConnectivityResult is nullable, so it uses ?.
        handleHelperClickListener.unregister()
        handleTroubleConnecting.unregister()
        handleConnectivityResult?.unregister()
        super.onDestroy()
    }

    /**
     * Posts to the UI thread so background callbacks can call it. Unlike showProgressView, it also
     * hides the action buttons while progress shows and brings them back after.
     */
    fun showProgress(shouldShowProgress: Boolean) {
        runOnUiThread {
            if (shouldShowProgress) {
                onAppProgressStart()
                binding?.actionLayout?.visibility = View.GONE
            } else {
                onAppProgressStop()
                binding?.actionLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Toggles only the progress indicator and leaves the action buttons as they are, posting to
     * the UI thread like showProgress.
     */
    override fun showProgressView(shouldShowProgress: Boolean) {
        runOnUiThread {
            if (shouldShowProgress) {
                onAppProgressStart()
            } else {
                onAppProgressStop()
            }
        }
    }

    /**
     * Runs an intent handed in from outside through handleConnectivityResult, so its OK or
     * cancelled result goes through the same InformationUtilityClass handlers as the other
     * connectivity screens.
     */
    override fun passIntentData(intent: Intent) {
        if (intent != null) {
            handleConnectivityResult?.let {
                it.launch(intent)
                removeInformationActivityFromTheTask()
            }
        }
    }

    /**
     * buttonText, buttonStyle and buttonTag are parallel lists read at the same index count.
     * buttonStyle must be non-null and at least as long as buttonText, or !! or get throws. For
     * texts [A, B] with styles [DEFAULT_BUTTON, other], A becomes a default button and B a text
     * button.
     */
    private fun createButton() {
        val button = model.buttonText
        if ((button?.size ?: 0) > 0) {
            var count = 0
            for (buttonText in button!!) {
                // The inflater is fetched again on every pass of the loop. Each pass then inflates
                // a fresh view.
                val inflater: LayoutInflater = this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val buttonView: View =
                    if (model.buttonStyle!!.get(count) === InformationScreenDataSource.ButtonStyle.DEFAULT_BUTTON) {
                        // attachToRoot is false, so actionLayout only supplies layout parameters.
                        // addView below is what actually inserts the button.
                        inflater.inflate(
                            R.layout.inflate_default_button, binding?.actionLayout,
                            false
                        )
                    } else {
                        inflater.inflate(
                            R.layout.inflate_text_button, binding?.actionLayout,
                            false
                        )
                    }

                // Only a MaterialButton gets its label. An inflated view of another type keeps the
                // text from its layout.
                if (buttonView is MaterialButton) {
                    buttonView.text = buttonText
                }
                val tag = model.buttonTag
                // The tag is what onClick switches on. With a null buttonTag list the view gets a
                // null tag, and onClick then ignores taps on it.
                buttonView.tag = tag?.get(count)
                buttonView.setOnClickListener(this)
                binding?.actionLayout?.addView(buttonView)
                count++
            }
        } else {
            // With no button texts the whole action area is hidden instead of leaving an empty
            // row.
            binding?.actionLayout?.visibility = View.GONE
        }
    }

    /**
     * Adds one TextView per bullet text to bulletPoints, numbered from 1 in list order. An empty
     * or null list hides the container.
     */
    private fun createBulletPoints() {
        val bulletPoints = model.bulletPointsText
        if ((bulletPoints?.size ?: 0) > 0) {
            var count = 0
            for (text in bulletPoints!!) {
                val tv = TextView(this)
                tv.text = text
                tv.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                val first: Int = 0
                val rest = 50
                // Standard(0, 50) leaves the numbered line at the left edge and indents the
                // wrapped lines of each item by 50 pixels, so long items hang under their text.
                val span = LeadingMarginSpan.Standard(first, rest)
                // Pre-increment makes numbering start at 1. The second item "Open tray" becomes
                // "\n2. Open tray", and the leading newline puts a blank line above each item.
                val textItem = String.format("\n%s %s", "${++count}.", text)
                val spannable = SpannableString(textItem)
                // The span covers the whole string, including the leading newline, so every
                // paragraph of the item gets the same margins.
                spannable.setSpan(
                    span,
                    0,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.text = spannable
                tv.setTextAppearance(model.bulletPointStyle)
                binding?.bulletPoints?.addView(tv)
            }
        } else {
            binding?.bulletPoints?.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // A tap is acted on only when ActivityUtils.isClickRecently() returns true. Otherwise the
        // click does nothing.
        if (ActivityUtils.isClickRecently()) {
            val dynamicTag: Any? = v?.tag
            // Each branch matches a ButtonTag set in createButton. A tag with no branch does
            // nothing.
            if (dynamicTag == InformationScreenDataSource.ButtonTag.READY_TO_SCAN) {
                checkCameraPermission()
            } else if (dynamicTag == InformationScreenDataSource.ButtonTag.CANCEL_SCAN) {
                finish()
            } else if (dynamicTag == InformationScreenDataSource.ButtonTag.HELP_FIND_QR_CODE) {
                // The three help branches differ only in the slide set from SlideBuilderUtil. Each
                // result comes back to handleHelperClickListener, which decides the next step from
                // the screen type.
                val intent = Intent(this, SlideActivity::class.java)
                val builderUtil = SlideBuilderUtil(this)
                intent.putExtra(
                    "slider_builder_intent",
                    builderUtil.qrHelper(viewModel.levelOfServiceModel,
                    viewModel.informationScreenType)
                )
                handleHelperClickListener.launch(intent)
                // Finishes this screen only in the ALREADY_ADDED_PRINTER_IS_IN_ISW flow. Otherwise
                // it stays in the back stack to receive the slide result.
                removeInformationActivityFromTheTask()
            } else if (dynamicTag == InformationScreenDataSource.ButtonTag.ENTER_IP_ADDRESS) {
                addPrinterViaIP()
            } else if (dynamicTag == InformationScreenDataSource.ButtonTag.HELP_FIND_IP_ADDRESS) {
                val intent = Intent(this, SlideActivity::class.java)
                val builderUtil =
                    SlideBuilderUtil(this)
                intent.putExtra(
                    "slider_builder_intent",
                    builderUtil.ipHelper(viewModel.levelOfServiceModel,
                    viewModel.informationScreenType)
                )


                handleHelperClickListener.launch(intent)
                removeInformationActivityFromTheTask()
            } else if (dynamicTag == InformationScreenDataSource.ButtonTag.ENTER_WIFI_D_CREDENTIALS) {
                navigateToEnterWifiDCredentials()
            } else if (dynamicTag == InformationScreenDataSource.ButtonTag.HELP_ME_FIND_THE_CREDENTIALS) {
                val intent = Intent(this, SlideActivity::class.java)
                val builderUtil = SlideBuilderUtil(this)
                intent.putExtra(
                    "slider_builder_intent",
                    builderUtil.wifiDHelper(
                        viewModel.levelOfServiceModel, viewModel.informationScreenType,
                        getSSID()
                    )
                )

                handleHelperClickListener.launch(intent)
                removeInformationActivityFromTheTask()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0 is used for the camera permission
        if (requestCode == PermissionUtils.CAMERA) {
            // An empty grantResults counts as a denial, so an interrupted request still falls back
            // to the connect-another-way screen.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handleQRCodeNavigation()
            } else {
                navigateToConnectAnotherWay(true)
            }
        }
    }

    // 0: ask for the permission, 1: proceed with scanning, 2: show the camera permission warning
    private fun checkCameraPermission() {
        // Records the QR analytics event only on the already-granted path. A grant that arrives
        // through onRequestPermissionsResult goes straight to handleQRCodeNavigation without it.
        when (PermissionUtils.hasPermissionRationale(
            this,
            Manifest.permission.CAMERA
        )) {
            PermissionUtils.PERMISSION_DENIED -> PermissionUtils.requestPermission(
                this,
                Manifest.permission.CAMERA,
                PermissionUtils.CAMERA
            )

            PermissionUtils.PERMISSION_GRANTED -> {
                AnalyticsWrapper.recordEvent(
                    FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setItemName("xea4a_add_printer_using_qr")
                )
                handleQRCodeNavigation()
            }
            PermissionUtils.PERMISSION_SHOW_RATIONALE -> PermissionUtils.showCameraPermissionWarning(
                this,
                getString(R.string.SDE_CONNECT_ANOTHER_WAY),
                getString(R.string.SDE_CANCEL_SETUP_UC)
            ) { dialog, which ->
                dialog.dismiss()
                // The positive button goes to the alternative connection screen. The negative
                // button returns CANCEL_SETUP_BACK_PRESS with an empty intent and closes this
                // screen.
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        navigateToConnectAnotherWay(true)
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                        val returnIntent = Intent()
                        setResult(CommonConstants.CANCEL_SETUP_BACK_PRESS, returnIntent)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Maps the four QR screen types to flow type 500 or 501 for the scanner. Any other screen type
     * makes this a no-op, so a camera grant on those screens leads nowhere.
     */
    private fun handleQRCodeNavigation() {
        when (viewModel.informationScreenType) {
            InformationScreenDataSource.InformationScreenType.LOCATE_QRCODE_HELP_NEW_PRINTER -> setUpPrinterViaQRCode(
                500
            )

            InformationScreenDataSource.InformationScreenType.LOCATE_QRCODE_HELP_EXISTING_PRINTER -> setUpPrinterViaQRCode(
                501
            )

            InformationScreenDataSource.InformationScreenType.QR_CODE_TIPS_ADD_PRINTER -> setUpPrinterViaQRCode(
                501
            )

            InformationScreenDataSource.InformationScreenType.QR_CODE_TIPS_SETUP_PRINTER -> setUpPrinterViaQRCode(
                500
            )
            else -> {}
        }
    }

    private fun setUpPrinterViaQRCode(flowType: Int) {
        val intent = Intent(this, SetUpPrinterViaQRCodeActivity::class.java)
        // The scanner gets the launch mode, the level-of-service model and the chosen flow type.
        // Its result returns through handleConnectivityResult.
        intent.putExtra("KEY_LAUNCH_MODE", 0)
        intent.putExtra("Level_of_service", viewModel.levelOfServiceModel)
        intent.putExtra("flow_type", flowType)
        handleConnectivityResult?.launch(intent)
        removeInformationActivityFromTheTask()
    }

    /**
     * Shared by the QR scanner, Wi-Fi Direct credential entry and passIntentData. Only RESULT_OK
     * and RESULT_CANCELED results that carry data reach InformationUtilityClass. Other codes, and
     * results without data, are dropped.
     */
    private var handleConnectivityResult: ActivityResultLauncher<Intent>? = registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.let { data ->
                    InformationUtilityClass.handleConnectivityHandlerSuccess(
                        data, getRootView(), this, viewModel.informationScreenType, this)
                }

            }
            Activity.RESULT_CANCELED -> {
                result.data?.let { data ->
                    InformationUtilityClass.handleConnectivityHandlerCancelled(
                        data, getRootView(), viewModel.informationScreenType, this)
                }
            }
        }
    }

    /**
     * A default or text button click on the last slide continues the flow chosen by the screen
     * type. QR screens return to the permission check, IP screens and RETURN_TO_YOUR_PRINTER open
     * the IP dialog, and Wi-Fi Direct help screens go on only for the default button.
     */
    private val handleHelperClickListener = registerForActivityResult(StartActivityForResult()) {
        if (it?.resultCode == SlideResultCode.DEFAULT_BUTTON_CLICK.resultCode ||
            it?.resultCode == SlideResultCode.TEXT_BUTTON_CLICK.resultCode) {
            when (viewModel.informationScreenType) {

                InformationScreenDataSource.InformationScreenType.ENTER_WIFI_CREDENTIAL -> {
                    navigateToEnterWifiDCredentials()
                }

                InformationScreenDataSource.InformationScreenType.LOCATE_QRCODE_HELP_NEW_PRINTER -> checkCameraPermission()

                InformationScreenDataSource.InformationScreenType.LOCATE_QRCODE_HELP_EXISTING_PRINTER -> checkCameraPermission()

                InformationScreenDataSource.InformationScreenType.QR_CODE_TIPS_SETUP_PRINTER -> checkCameraPermission()

                InformationScreenDataSource.InformationScreenType.QR_CODE_TIPS_ADD_PRINTER -> checkCameraPermission()

                InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_NEW_PRINTER -> addPrinterViaIP()

                InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER -> addPrinterViaIP()

                InformationScreenDataSource.InformationScreenType.LOCATE_WIFI_D_HELP_NEW_PRINTER ->
                    if (it.resultCode == SlideResultCode.DEFAULT_BUTTON_CLICK.resultCode) {
                        navigateToEnterWifiDCredentials()
                    }

                InformationScreenDataSource.InformationScreenType.LOCATE_WIFI_D_HELP_EXISTING_PRINTER ->
                            if (it.resultCode == SlideResultCode.DEFAULT_BUTTON_CLICK.resultCode) {
                                navigateToEnterWifiDCredentials()
                            }

                InformationScreenDataSource.InformationScreenType.RETURN_TO_YOUR_PRINTER -> addPrinterViaIP()
                InformationScreenDataSource.InformationScreenType.NFC_TAP_ADD_PRINTER -> {}
            }

        } else if (it?.resultCode == SlideResultCode.ROOTED_DEVICE.resultCode) {
            // The ROOTED_DEVICE result is logged and then answered with an alert. Dismissing the
            // alert closes this screen.
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "PHONE USED IS ROOTED."
            )
            AlertDialogUtil.showAlert(
                this,
                getString(R.string.SDE_ALERT),
                getString(R.string.SDE_WE_FOUND_MOBILE) + " " + getString(R.string.SDE_SO_DUE_SECURITY),
                getString(R.string.SDE_OK)
            ) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
        }
    }

    private fun addPrinterViaIP() {
        // Does nothing while a dialog from an earlier call is still showing, so repeated taps or
        // slide results cannot stack dialogs.
        if (addPrinterManualDiscoveryDialog != null && addPrinterManualDiscoveryDialog?.isVisible == true) return

        AnalyticsWrapper.recordCustomScreenView(
            FirebaseAnalyticsBuilder.Builder.newInstance()
            .setScreenName("xea4a_add_printer_using_ip")
            .setScreenClass(this::class.java.simpleName)
        )
        addPrinterManualDiscoveryDialog = AddPrinterDialogFragment()
        // The dialog reports back through onAddPrinterByIPSuccess or onAddPrinterByIPFailure.
        addPrinterManualDiscoveryDialog?.show(supportFragmentManager, "ADD_PRINTER_BY_IP")
    }

    override fun onAddPrinterByIPSuccess(
        deviceInfo: XeroxLocalDeviceInfo?,
        errorCode: Int,
        removeHandlerTag: String?,
        isIPPFallbackFlow: Boolean
    ) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "IPP request completed successfully.")
        // Nothing further happens without device info, not even the fallback flag below.
        if (deviceInfo == null) return
            viewModel.isIPPFaliureFlow = isIPPFallbackFlow
            // In the IPP fallback flow the response may lack a model name. The level-of-service
            // printerModel fills it only when the response left it null.
            if (isIPPFallbackFlow) {
                if (viewModel.levelOfServiceModel != null && deviceInfo.DeviceMakeAndModel == null) {
                    deviceInfo.DeviceMakeAndModel = viewModel.levelOfServiceModel?.printerModel
                }
            }

        // The converted device replaces viewModel.localDevice, which the later navigation and
        // finalResultHandler read.
        viewModel.localDevice = LocalDeviceUtil.getXeroxLocalDeviceInfo(true, deviceInfo)
        viewModel.localDevice?.let {
            // Starts the printer image download. The empty callback means nothing waits on it
            // before the flow continues.
            PrinterUtil().getPrinterImage(it.printerIcons, it.deviceID) {
                //no action on image download
            }
        } ?: run {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "LocalDeviceEntity comes as null before printer image download."
            )
        }

        // Hands the new device to InformationUtilityClass, which continues the add-by-IP flow for
        // this screen type.
        InformationUtilityClass.handleAddPrinterViaIPFlow(
            getRootView(),
            viewModel.informationScreenType,
            this,
            viewModel.localDevice
        )
    }

    override fun onAddPrinterByIPFailure(errorCode: Int, removeHandlerTag: String?) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "IPP request failed")
        // Shows the not-found message first, then closes the dialog only if it is still visible.
        SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(R.string.SDE_PRINTER_NOT_FOUND2))
        addPrinterManualDiscoveryDialog?.let {
            if (it.isVisible) {
                addPrinterManualDiscoveryDialog?.dismiss()
            }
        }
    }

    private fun navigateToExistingPrinterWorkflow(
        localDevice: LocalDeviceEntity?,
        lOSModel: LevelOfServiceModel?
    ) {
        // Everything after this runs inside the asynchronous getWifiDetails callback, so the
        // current Wi-Fi SSID is known when the setup model is built.
        val utilityClass = WifiUtil.getInstance()
        utilityClass.getWifiDetails { wifiModel: WifiModel ->
            viewModel.homeWifi = wifiModel
            localDevice?.let { it.setLevelOfServiceModel(lOSModel) }
            // QR screen types map to QR_CODE and IP screen types to MANUAL_IP. Every other screen
            // type is treated as MANUAL_WIFI_D.
            val workFlowType = when (viewModel.informationScreenType) {
                InformationScreenDataSource.InformationScreenType.LOCATE_QRCODE_HELP_NEW_PRINTER -> WorkFlowType.QR_CODE
                InformationScreenDataSource.InformationScreenType.LOCATE_QRCODE_HELP_EXISTING_PRINTER -> WorkFlowType.QR_CODE
                InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_NEW_PRINTER -> WorkFlowType.MANUAL_IP
                InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER -> WorkFlowType.MANUAL_IP
                else -> WorkFlowType.MANUAL_WIFI_D
            }

            val intent = Intent(this, CompleteSetupActivity::class.java)
            val setUpPrinterModel = SetUpPrinterModel().getSetupPrinterModelConfig(
                localDevice, this, true, wifiModel.ssid, workFlowType)
            // In the Wi-Fi Direct flow the setup screen is told to skip unregistering the network
            // callback.
            setUpPrinterModel.setSkipUnRegisterNetworkCallback(viewModel.isWifiDFlow)
            intent.putExtra("KEY_SET_UP_MODEL", setUpPrinterModel as Parcelable)
            intent.putExtra(
                "setup_screen_type",
                3
            )
            // SINGLE_TOP reuses an existing CompleteSetupActivity at the top of the stack instead
            // of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
    }

    /**
     * Receives the device returned by authentication and branches on its state. Called from
     * handleNoAccessResult, and re-entered through it after each authentication attempt.
     */
    private fun finalResultHandler(
        printerState: PrinterState,
        workFlowType: WorkFlowType,
        localDeviceEntity: LocalDeviceEntity
    ) {

        // Stores the device, and its level-of-service model if it has one, before branching. The
        // later lookups and navigation read the view model, not the parameter.
        viewModel.localDevice = localDeviceEntity
        localDeviceEntity.levelOfServiceModel?.let {
            viewModel.levelOfServiceModel = it
        }

        runOnUiThread {
            showProgress(false)
            when (printerState) {
                PrinterState.NOT_AUTHORIZED -> {
                    // The workflow type is saved so handleNoAccessResult can pass it back into
                    // this method after the password screen returns.
                    viewModel.workFlowType = workFlowType
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Printer is not authorized")
                    startSedonaAuthHelperActivity(
                        localDeviceEntity,
                        "current_password",
                        handleNoAccessResult,
                        null,
                        false
                    )
                }

                PrinterState.ACCESS_FORBIDEN -> {
                    viewModel.workFlowType = workFlowType
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Printer access is forbiden")
                    // The forbidden case differs from not-authorized only by the token from
                    // LOSManager passed to the auth helper. It assumes the device's
                    // levelOfServiceModel is non-null.
                    val token = LOSManager.getToken(
                        this,
                        null,
                        localDeviceEntity,
                        localDeviceEntity.levelOfServiceModel.printerClass
                    )

                    startSedonaAuthHelperActivity(
                        localDeviceEntity,
                        "current_password",
                        handleNoAccessResult,
                        token,
                        false
                    )
                }

                PrinterState.PRINTER_ISW_STATE -> {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Printer is on setup wizard"
                    )
                    InformationUtilityClass.checkForUnAnnouncedDeviceModels(workFlowType, localDeviceEntity)
                }
                PrinterState.PRINTER_READY_TO_USE_STATE -> {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Printer is on not in ready to use"
                    )
                    // A printer reached through the IPP fallback is not added in this flow. The
                    // alert's OK unregisters the network callback and closes this screen.
                    if (viewModel.isIPPFaliureFlow) {
                        LogUtils.log(TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Printer is reachable through ipp fallback using snmp. Serial number fallbacks are not meant for this add existing flow.")
                        runOnUiThread {
                            AlertDialogUtil.showAlert(
                                this,
                                getString(R.string.SDE_ADD_PRINTER1),
                                getString(R.string.SDE_PLEASE_TRY_AGAIN2),
                                getString(R.string.SDE_OK)) { _, _ ->
                                InformationUtilityClass.unRegisterNetworkCallback()
                                finish()
                            }
                        }
                       return@runOnUiThread
                    }
                    // The stored device ID is cleaned with getCleanDeviceId before the database
                    // lookup. A device with no stored record goes to
                    // navigateToExistingPrinterWorkflow.
                    val localDeviceID =
                        PrinterUtil().getCleanDeviceId(viewModel.localDevice!!.deviceID)
                    AppDatabaseRepository.getInstance(this)
                        .getPrinter(localDeviceID) { printer ->
                            printer?.also { pEntity ->
                                localDeviceEntity.ipAddress?.let {
                                    // A stored printer gets the IP just reported by the device
                                    // before it is saved again.
                                    pEntity.setIpAddress(it)
                                }
                                AppDatabaseRepository.getInstance(this)
                                    .getPrinter(pEntity.deviceID) { existingPrinter ->
                                        if (existingPrinter == null || !viewModel.isWifiDFlow) {
                                            FavoritesManager.addOrReplaceFavoritePrinter(
                                                this, pEntity, pEntity.sysObjectId,
                                                true, pEntity.timeStamp, pEntity.performedDeviceAction
                                            )
                                        }

                                        // Not stored yet and in the Wi-Fi Direct flow: after the
                                        // favorite write, setup continues in
                                        // CompleteSetupActivity.
                                        if (existingPrinter == null && viewModel.isWifiDFlow) {
                                            if (viewModel.localDevice != null) {
                                                navigateToExistingPrinterWorkflow(
                                                    viewModel.localDevice,
                                                    viewModel.localDevice!!.levelOfServiceModel
                                                )
                                            }
                                            return@getPrinter
                                        }


                                        // Already stored and in the Wi-Fi Direct flow: the
                                        // dashboard opens in a new task that clears this one,
                                        // flagged as a temporary connection on another network.
                                        if (existingPrinter != null && viewModel.isWifiDFlow) {
                                            val intent1 = Intent(
                                                this,
                                                PrinterDashboardActivity::class.java
                                            )

                                            intent1.putExtra("LOCAL_DEVICE", viewModel.localDevice)
                                            intent1.putExtra(
                                                "is_p2p_temp_connection_other_network_flow",
                                                true
                                            )
                                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                            startActivity(intent1)
                                            finish()
                                            return@getPrinter
                                        }

                                        // All remaining cases go to My Printers. A null name or IP
                                        // is passed on as an empty string.
                                        val location = localDeviceEntity.name ?: ""
                                        val ipAddress = localDeviceEntity.ipAddress ?: ""
                                        InformationUtilityClass.navigateToMyPrinters(location, ipAddress, true)

                                    }
                            } ?: run {
                                if (viewModel.localDevice != null) {
                                    navigateToExistingPrinterWorkflow(
                                        viewModel.localDevice, viewModel.localDevice!!.levelOfServiceModel)
                                }
                            }
                        }
                }

                else -> {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace.get(0).lineNumber,
                        "Printer is on not in unknown state"
                    )
                    val errorMessage = getString(R.string.SDE_CANCEL_SETUP_UC)
                    // Any state not handled above, including UNKNOWN from a state code that could
                    // not be mapped, ends in the error popup.
                    InformationUtilityClass.showNoBasicInformationErrorPopup(errorMessage)
                }
            }
        }
    }

    /**
     * Without a level-of-service model, or when open SSIDs are allowed, the result is "DIRECT-
     * *********". Otherwise the display name is used, so "Office" gives "DIRECT- ** Office".
     */
    private fun getSSID(): String {
        var ssiD = String.format("%s %s", "DIRECT-", "*********")
        if (viewModel.levelOfServiceModel != null) {
            val isAllowOpenSSID = viewModel.levelOfServiceModel!!.isAllowOpenSSID
            if (!isAllowOpenSSID) {
                val lOSDisplayName = viewModel.levelOfServiceModel!!.displayName
                ssiD = String.format("%s ** %s", "DIRECT-", lOSDisplayName)
            }
        }
        return ssiD
    }

    private fun navigateToEnterWifiDCredentials() {
        // The reconfigure screen gets a fresh LocalDeviceEntity carrying only the level-of-service
        // model, not the device held by this screen.
        val intent = ReConfigurePrinterActivity.getInstance(
            this,
            4,
            LocalDeviceEntity().also { it.setLevelOfServiceModel(viewModel.levelOfServiceModel) }
        )
        intent.putExtra("check_for_install_wizard_status", true)
        // The extra asks the reconfigure screen to check the install wizard status. Its result
        // comes back through handleConnectivityResult.
        handleConnectivityResult?.launch(intent)
        removeInformationActivityFromTheTask()
    }

    /**
     * Opens the trouble-connecting helper with the current device. is_in_diw and isSetupFlow are
     * true only when flowType is 500, and a cancel from there is passed up through
     * handleTroubleConnecting.
     */
    private fun navigateToConnectAnotherWay(isConnectOtherWay: Boolean) {
        val intent = Intent(this, TroubleConnectingHelperActivity::class.java)
        intent.putExtra("LOCAL_DEVICE", viewModel.localDevice)
        intent.putExtra(
            "is_in_diw",
            viewModel.flowType == 500
        )
        intent.putExtra(
            "isSetupFlow",
            viewModel.flowType == 500
        )
        intent.putExtra("KEY_IS_CONNECT_OTHER_WAY", isConnectOtherWay)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        handleTroubleConnecting.launch(intent)
        removeInformationActivityFromTheTask()
    }

    /**
     * Builds the same intent as navigateToConnectAnotherWay with KEY_IS_CONNECT_OTHER_WAY false.
     * It opens the helper through openActivity, so no result comes back here.
     */
    override fun onDialogButtonClick(intentType: Int) {
        val intent = Intent(this, TroubleConnectingHelperActivity::class.java)
        intent.putExtra("LOCAL_DEVICE", viewModel.localDevice)
        intent.putExtra(
            "is_in_diw",
            viewModel.flowType == 500
        )
        intent.putExtra(
            "isSetupFlow",
            viewModel.flowType == 500
        )
        intent.putExtra("KEY_IS_CONNECT_OTHER_WAY", false)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        openActivity(getRootView(), intent)
        removeInformationActivityFromTheTask()
    }

    // 30061990 is passed back up when the setup is cancelled
    private val handleTroubleConnecting = registerForActivityResult(StartActivityForResult()) {
        // Any other result code leaves this screen open for the user.
        if (it.resultCode == CommonConstants.CANCEL_SETUP_BACK_PRESS) {
            setResult(CommonConstants.CANCEL_SETUP_BACK_PRESS, it.data)
            finish()
        }
    }

    /**
     * Result of the password screen started from finalResultHandler. The workFlowType saved there
     * must be non-null, or the returned device is dropped.
     */
    private val handleNoAccessResult = registerForActivityResult(StartActivityForResult()) {
        when (it.resultCode) {
            // 4001 carries the authenticated device in LOCAL_DEVICE
            SedonaAuthHelperActivity.ACTIVITY_RESULT_ACCESS_ALLOWED -> {
                it.data?.also {
                    val localDeviceEntity: LocalDeviceEntity? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra("LOCAL_DEVICE", LocalDeviceEntity::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelableExtra("LOCAL_DEVICE") as LocalDeviceEntity?
                    }
                    localDeviceEntity?.let { localDeviceEntity ->
                        viewModel.workFlowType?.let { workFlow ->
                            finalResultHandler(
                                PrinterState.fromState(localDeviceEntity.printerState) ?: PrinterState.UNKNOWN,
                                workFlow,
                                localDeviceEntity
                            )
                        }
                    }
                }
            }

            Activity.RESULT_CANCELED -> {
                // A cancel during the Wi-Fi Direct flow releases the network callback and
                // disconnects from the printer's Wi-Fi. Outside that flow it is only logged.
                if(viewModel.isWifiDFlow) {
                    InformationUtilityClass.unRegisterNetworkCallback()
                    InformationUtilityClass.disConnectFromPrinterWifi()
                } else {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace.get(0).lineNumber,
                        "Result is unknown"
                    )
                }
            }

            else -> {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace.get(0).lineNumber,
                    "Result is unknown"
                )
            }
        }
    }

    /**
     * Every launch path calls this. Only the ALREADY_ADDED_PRINTER_IS_IN_ISW flow finishes here,
     * and other flows keep this screen under the one just started.
     */
    private fun removeInformationActivityFromTheTask() {
        if (viewModel.flowType == ALREADY_ADDED_PRINTER_IS_IN_ISW) {
            finish()
        }
    }

    override fun setAnalyticsScreenView(isAnalyticsScreenViewCalled: Boolean) {
        // Records the helper_screen view once per activity. Passing true up marks it as done for
        // later calls.
        if (!isAnalyticsScreenViewCalled) {
            super.setAnalyticsScreenView(true)
            AnalyticsWrapper.recordCustomScreenView(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("helper_screen")
                .setScreenClass(this::class.java.simpleName)
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen resets it to the helper content. If the user comes back after the ISW
        // progress state, the bullets and buttons show again.
        binding?.rootView?.visibility = View.VISIBLE
        binding?.groupedViewProgress?.visibility = View.GONE
        binding?.groupedViewHelper?.visibility = View.VISIBLE
    }

    override fun getChildLayout(): Int {
        return R.layout.activity_information
    }

    companion object {
        var TAG: String = "InformationScreen"
        /**
         * Key callers must use for the screen-type extra that onCreate requires.
         */
        var INTENT_SCREEN_TYPE_KEY= "information_screen_type"
        /**
         * Flow type under which onCreate starts the unannounced-model check at once and each
         * navigation finishes this screen.
         */
        const val ALREADY_ADDED_PRINTER_IS_IN_ISW = 1009
    }
}
