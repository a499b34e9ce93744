/*
 * Shows a list of help options for a printer that will not connect, and opens an explanation
 * screen or a support web page when the user taps one. onCreate reads the device and flow flags
 * from the launching intent and passes them through a factory into the view model. It then hands
 * the view model's menu list to the adapter, which calls back into onClick with the tapped card.
 * onClick records an analytics event for each target, chooses an information screen type from
 * isSetupFlow, and launches it through the registered result launcher. Every handler reads the
 * view model, so it must be created in onCreate before titles, clicks or back presses are handled.
 */
package com.cymelia.experience.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.cymelia.experience.R
import com.cymelia.experience.databinding.LayoutRecyclerViewBinding
import com.cymelia.experience.enums.WorkFlowType
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.interfaces.IPrinterProfileManager
import com.cymelia.experience.interfaces.OnBackPressedCallback
import com.cymelia.experience.kotlin.factory.TroubleConnectingHelperFactory
import com.cymelia.experience.los.data.PrinterState
import com.cymelia.experience.ui.adapter.TroubleConnectingAdapter
import com.cymelia.experience.ui.datasource.InformationScreenDataSource.InformationScreenType
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel
import com.cymelia.experience.ui.viewmodel.TroubleConnectingHelperViewModel
import com.cymelia.experience.utils.ActivityUtils
import com.cymelia.experience.utils.CommonConstants
import com.cymelia.experience.utils.WifiUtil
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import java.io.Serializable

/**
 * Acts as the adapter's click listener and as a printer profile manager; a profile result replaces
 * the device that later screens receive.
 */
class TroubleConnectingHelperActivity : BaseActivity(), TroubleConnectingAdapter.OnMenuClickListener,
    IPrinterProfileManager {

    private lateinit var binding: LayoutRecyclerViewBinding

    private lateinit var viewModel: TroubleConnectingHelperViewModel

    override fun getChildLayout(): Int {
        return R.layout.layout_recycler_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds to the container view the base activity inflates from getChildLayout, so this must
        // run after super.onCreate.
        binding = LayoutRecyclerViewBinding.bind(findViewById(R.id.container_support))
        binding.lifecycleOwner = this

        // On API 33 and later the typed getParcelableExtra is used; older releases use the untyped
        // form with a safe cast, so a missing or wrongly typed extra gives null instead of
        // throwing.
        val localDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("LOCAL_DEVICE", LocalDeviceEntity::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("LOCAL_DEVICE") as? LocalDeviceEntity
        }
        // Each flag defaults to false when the caller leaves it out, which gives the plain
        // trouble-connecting menu outside setup.
        val isInDiw = intent.getBooleanExtra("is_in_diw", false)
        val isSetupFlow = intent.getBooleanExtra("isSetupFlow", false)
        val isConnectOtherWay = intent.getBooleanExtra(KEY_IS_CONNECT_OTHER_WAY, false)
        val factory = TroubleConnectingHelperFactory(localDevice, isSetupFlow, isInDiw, isConnectOtherWay)
        // ViewModelProvider keeps the same view model across configuration changes, so the factory
        // arguments only take effect when it is first created.
        viewModel = ViewModelProvider(this, factory)[TroubleConnectingHelperViewModel::class.java]

        setupAppTitles()
        val menuList = viewModel.menuList
        // The adapter receives the list once, and this activity is passed as the listener that
        // gets every tap.
        val viewAdapter = TroubleConnectingAdapter(menuList, this)
        binding.recyclerview.adapter = viewAdapter
    }
    /**
     * The callback passed in is ignored, and a new one is always registered in its place, so every
     * back press is routed to onBackPressedCallback.
     */
    override fun registerOnBackPressed(enableCallback: Boolean, onBackPressedCallback: OnBackPressedCallback?) {
        super.registerOnBackPressed(enableCallback, object : OnBackPressedCallback {
            override fun onBackPressedCalled() {
                this@TroubleConnectingHelperActivity.onBackPressedCallback()
            }
        })
    }

    /**
     * In connect-another-way mode it sets CANCEL_SETUP_BACK_PRESS with an empty intent before
     * finishing, so the caller can tell a back press from other results. In the default mode it
     * finishes without setting a result.
     */
    fun onBackPressedCallback() {
        runOnUiThread {
            if (viewModel.isConnectOtherWay) {
                setResult(CommonConstants.CANCEL_SETUP_BACK_PRESS, Intent())
                finish()
            } else {
                finish()
            }
        }
    }

    private fun setupAppTitles() {
        // Connect-another-way mode shows a cancel-setup title under a connect-another-way
        // subtitle, while the default mode blanks the title and shows the trouble-connecting
        // subtitle.
        if (viewModel.isConnectOtherWay) {
            setAppbarSubTitle(getString(R.string.SDE_CONNECT_ANOTHER_WAY))
            supportActionBar?.title = getString(R.string.SDE_CANCEL_SETUP)
        } else {
            setAppbarSubTitle(getString(R.string.SDE_TROUBLE_CONNECTING))
            supportActionBar?.title = ""
        }
        allowExpandableAppbar()
    }

    override fun setActionbar() {
        super.setActionbar()
        // Blanks whatever title the base setup leaves on the action bar.
        supportActionBar?.title = ""
    }

    override fun onClick(view: View, largeCardOptionModel: LargeCardOptionModel) {

        // Taps are ignored while showingProgress is set, so a second tap during a pending load
        // does nothing.
        if (viewModel.showingProgress) return

        // A card with no clickedTarget, or with a target not listed below, does nothing.
        largeCardOptionModel.clickedTarget?.let { target ->
            when (target) {
                "QR_CODE_TIPS_TARGET" -> {
                    val builder: FirebaseAnalyticsBuilder.Builder = FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_trouble_connect_qr_tips")
                    AnalyticsWrapper.recordEvent(builder)
                    // For example, with isSetupFlow true the QR tips card opens the setup-printer
                    // variant; otherwise it opens the add-printer variant. The IP, credentials and
                    // locate-QR cards follow the same pattern, while the printer-display card
                    // always opens one screen type.
                    val screenType = if (viewModel.isSetupFlow) {
                        InformationScreenType.QR_CODE_TIPS_SETUP_PRINTER
                    } else {
                        InformationScreenType.QR_CODE_TIPS_ADD_PRINTER
                    }
                    showInformationScreen(screenType)
                }
                "ENTER_IP_ADDRESS" -> {
                    val builder: FirebaseAnalyticsBuilder.Builder = FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_trouble_connect_enter_ip")
                    AnalyticsWrapper.recordEvent(builder)
                    val screenType = if (viewModel.isSetupFlow) {
                        InformationScreenType.LOCATE_IP_ADDRESS_HELP_NEW_PRINTER
                    } else {
                        InformationScreenType.LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER
                    }
                    showInformationScreen(screenType)
                }
                "ENTER_PRINTER_CREDENTIALS" -> {
                    val builder: FirebaseAnalyticsBuilder.Builder = FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_trouble_connect_manual_wifi")
                    AnalyticsWrapper.recordEvent(builder)
                    val screenType = if (viewModel.isSetupFlow) {
                        InformationScreenType.LOCATE_WIFI_D_HELP_NEW_PRINTER
                    } else {
                        InformationScreenType.LOCATE_WIFI_D_HELP_EXISTING_PRINTER
                    }
                    showInformationScreen(screenType)
                }
                "PRINTER_DISPLAY" -> {
                    val builder: FirebaseAnalyticsBuilder.Builder = FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_trouble_connect_use_lui")
                    AnalyticsWrapper.recordEvent(builder)
                    showInformationScreen(InformationScreenType.RETURN_TO_YOUR_PRINTER)
                }
                "CHAT" -> {
                    val builder: FirebaseAnalyticsBuilder.Builder = FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b__trouble_connect_chat")
                    AnalyticsWrapper.recordEvent(builder)
                    // The chat event is recorded on every tap, but support only opens when
                    // isClickRecently returns true.
                    if (ActivityUtils.isClickRecently()) {
                        showSupportEngage(view)
                    }
                }
                "LOCATE_QR_CODE" -> {
                    val builder: FirebaseAnalyticsBuilder.Builder = FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_trouble_connect_locate_qr")
                    AnalyticsWrapper.recordEvent(builder)
                    val screenType = if (viewModel.isSetupFlow) {
                        InformationScreenType.LOCATE_QRCODE_HELP_NEW_PRINTER
                    } else  {
                        InformationScreenType.LOCATE_QRCODE_HELP_EXISTING_PRINTER
                    }
                    showInformationScreen(screenType)
                }
            }
        }
    }

    private fun showInformationScreen(screenType: InformationScreenType) {
        // The intent carries the screen type as a Serializable, the device (possibly null), the
        // level-of-service model only when present, and the flow type.
        val intent = Intent(this, InformationActivity::class.java)
        intent.putExtra(InformationActivity.INTENT_SCREEN_TYPE_KEY, screenType as Serializable)
        intent.putExtra("LOCAL_DEVICE", viewModel.localDevice)
        if (viewModel.localDevice?.levelOfServiceModel != null) {
            intent.putExtra("Level_of_service", viewModel.localDevice?.levelOfServiceModel)
        }
        // 500 marks the setup flow, 501 the add-printer flow
        intent.putExtra(
            "flow_type",
            if (viewModel.isSetupFlow) AddPrinterActivity.SETUP_FLOW else AddPrinterActivity.EXISTING_PRINTER_FLOW
        )
        // The launch goes through the launcher registered below, so any result comes back to its
        // callback.
        startForResult.launch(intent)
    }

    /**
     * The launcher is created as a property initializer so registration happens before the
     * activity reaches STARTED, which the Activity Result API requires.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK result that carries data is inspected for a returned screen
                // type.
                result.data?.let {
                    val screenType: InformationScreenType? =
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra(
                                InformationActivity.INTENT_SCREEN_TYPE_KEY, InformationScreenType::class.java
                            )
                        } else {
                            it.getParcelableExtra<Parcelable>(InformationActivity.INTENT_SCREEN_TYPE_KEY) as InformationScreenType?
                        }
                    screenType?.let {
                        when (it) {
                            else -> {}
                        }
                    }
                }
            }
        }

    override fun onDestroy() {
        // Unregistering drops the callback, so no result is delivered to a destroyed activity.
        startForResult.unregister()
        super.onDestroy()
    }

    private fun showSupportEngage(view: View) {
        // Without a network connection a dialog is shown and no page is opened.
        if (WifiUtil.getInstance().isNetworkAvailable) {
            onAppProgressStart()
            val url = viewModel.supportEngageUrl
            // An exception while building or recording the analytics event is caught and printed,
            // so it cannot stop the support page from opening.
            try {
                val serialNumberBuilder =
                    FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                        .setSerialNumber(viewModel.localDevice?.serialNumber)
                        .setComment("Open from TroubleConnecting helper")
                        .setItemName("xea1a_support_engage_screen")
                AnalyticsWrapper.recordSerialNumberEvent(serialNumberBuilder)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Opens the support page at the root host derived from supportEngageUrl, titled with
            // the device name. Progress is stopped as soon as this call returns, not when the page
            // finishes loading.
            openWebPageInWebViewForResult(
                view, viewModel.deviceName,
                true, ActivityUtils.getSupportEngageRootHost(url), null,
                SupportEngageWebViewActivity::class.java, 117
            )
            onAppProgressStop()
        } else {
            AlertDialogUtil.showNoNetworkConnectionDialog(this)
        }
    }

    override fun printerProfileResult(
        printerState: PrinterState,
        workFlowType: WorkFlowType,
        localDeviceEntity: LocalDeviceEntity
    ) {
        // Later information screens receive this entity and its level-of-service model through
        // showInformationScreen.
        viewModel.localDevice = localDeviceEntity
    }

    /**
     * Uses the same branching as onCreate for any Parcelable type; the reified T lets the older
     * branch cast with as? T, so a type mismatch returns null.
     */
    inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(key, T::class.java)
        } else {
            getParcelableExtra<Parcelable>(key) as? T
        }


    companion object {
        const val KEY_IS_CONNECT_OTHER_WAY: String = "KEY_IS_CONNECT_OTHER_WAY"

        /**
         * Exposes the value of the private constant to other classes under a public name.
         */
        val troubleShootHelperScreenKey = KEY_NAVIGATE_TO_TROUBLE_CONNECTING_HELPER_SCREEN

        private const val KEY_NAVIGATE_TO_TROUBLE_CONNECTING_HELPER_SCREEN =
            "KEY_NAVIGATE_TO_TROUBLE_CONNECTING_HELPER_SCREEN"
    }

    override fun setAnalyticsScreenView(isScreenViewRecorded: Boolean) {
        // Records the custom screen view only when none has been recorded yet, and first marks it
        // as recorded through the base call.
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(true)
            val builder = FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("trouble_connecting_screen")
                .setScreenClass(javaClass.simpleName)
            AnalyticsWrapper.recordCustomScreenView(builder)
        }
    }
}
