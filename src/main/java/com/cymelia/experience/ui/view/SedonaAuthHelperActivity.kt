/*
 * Guides the user through getting admin access to a printer and hands the outcome back to the
 * calling activity. The view model holds the current AccessRequiredScreenType, and
 * screenVisibility renders it. LOADING starts an access check whose answer comes back through
 * accessRequiredResult. CURRENT_PASSWORD either fetches a missing serial number and calls
 * LOSManager.createUser, whose reply arrives in onSetSuccess or onSetFailure, or opens the
 * password dialog. Handlers move the flow by setting a screen type and then calling
 * screenVisibility. Granted access finishes with ACTIVITY_RESULT_ACCESS_ALLOWED and the device
 * entity, while the troubleshooting screens offer help links, the printer's web page and retry.
 */
package com.cymelia.experience.ui.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.cymelia.experience.R
import com.cymelia.experience.databinding.ActivityAccessRequiredBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.firebase.remoteconfig.KnowledgeBaseModel
import com.cymelia.experience.interfaces.IAccessRequiredListener
import com.cymelia.experience.interfaces.OnBackPressedCallback
import com.cymelia.experience.interfaces.OnPasswordUpdateListener
import com.cymelia.experience.kotlin.factory.AccessRequiredViewModelFactory
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.los.utility.sedonaready.AdminSedonaHelper
import com.cymelia.experience.ui.datamodel.AccessRequiredScreenType
import com.cymelia.experience.ui.datasource.SerialNumberDataSource
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.CustomTabManager
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.utils.SnackBarUtil
import com.cymelia.experience.ui.viewmodel.AccessRequiredViewModel
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel
import com.cymelia.experience.utils.AssetUtil
import com.cymelia.experience.utils.SecureVaultUtil
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import java.net.HttpURLConnection

/**
 * Implements the password, access-required and device-response listener interfaces at once. As a
 * result, the view model, the password dialog and LOSManager can all report back into this one
 * activity, and each reply moves the screen state on.
 */
class SedonaAuthHelperActivity : BaseActivity(), OnPasswordUpdateListener, IAccessRequiredListener,
    DeviceResponseListener {

    /**
     * Result codes go to the caller through setResult. The string constants are values for the
     * BUNDLE_SCREENTYPE extra, which onCreate hands to viewModel.getInitialScreen to pick the
     * first screen.
     */
    companion object {
        /**
         * Sent when access is granted, together with the device entity under the LOCAL_DEVICE
         * extra of the result intent.
         */
        const val ACTIVITY_RESULT_ACCESS_ALLOWED = 4001
        const val ACTIVITY_RESULT_ACCESS_DENIED = 4000
        const val BUNDLE_SCREENTYPE_PRINTER_ADMIN_ACCOUNT_REQUIRED_TROUBLESHOOT =
            "show_admin_account_required_screen"
        const val BUNDLE_SCREENTYPE_ADMIN_PERMISSION_NOT_ENABLED = "admin_permission_not_enabled"
        /**
         * Intent extra key whose string value, when present, is passed to
         * viewModel.getInitialScreen; when it is absent, that call is skipped.
         */
        const val BUNDLE_SCREENTYPE = "screenType"
        const val BUNDLE_SCREENTYPE_CURRENT_PASSWORD = "current_password"
        const val BUNDLE_SCREENTYPE_UNABLE_TO_LOGIN_TROUBLESHOOT =
            "unable_to_login_troubleshoot"

        /***
         * Result sent to the caller when the user retries from the unable-to-login screen.
         ***/
        const val ACTIVITY_RESULT_SHOW_PASSWORD_REQUIRED_ALERT = 4002

        /***
         * Result sent to the caller when the user retries from the admin-permission-not-enabled screen.
         ***/
        const val ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED = 4003

        /***
         * Result sent to the caller when the user retries from the admin-account-required screen.
         ***/
        const val ACTIVITY_RESULT_ADMIN_ACCOUNT_REQUIRED = 4004
    }

    private lateinit var binding: ActivityAccessRequiredBinding
    /**
     * Read from the is_send_back_result_to_caller extra and false by default. When true,
     * cancelling the password dialog and every retry button finish with a result code so that the
     * caller does the retry. When false, the retries run again inside this activity.
     */
    private var isSendBackResultToCaller = false
    private lateinit var viewModel: AccessRequiredViewModel
    private val TAG = "ACCESS_REQUIRED"
    /**
     * Printer display name chosen in setActionbar. It is also reused as the page title when a
     * local knowledge-base page is opened.
     */
    private var title: String = ""
    /**
     * Layout handed to the base activity; onCreate later binds ActivityAccessRequiredBinding to
     * its root_view.
     */
    override fun getChildLayout(): Int {
        return R.layout.activity_access_required
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val localDevice: LocalDeviceEntity?
        localDevice = intent?.let {
            // The device entity travels as a Parcelable under LOCAL_DEVICE. From Android 13
            // (TIRAMISU) the typed getParcelableExtra overload is used. Below that, the deprecated
            // untyped overload is read and cast with as?, so a missing or differently typed extra
            // yields null rather than a cast exception.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("LOCAL_DEVICE", LocalDeviceEntity::class.java)
            } else {
                @Suppress("DEPRECATION") val parcelData =
                    it.getParcelableExtra<Parcelable>("LOCAL_DEVICE") as? LocalDeviceEntity
                parcelData
            }
        }
        isSendBackResultToCaller =
            intent?.getBooleanExtra("is_send_back_result_to_caller", false) ?: false

        // The view model is created before super.onCreate. Overrides that read viewModel, such as
        // setActionbar, therefore find it initialised even if the base class calls them during its
        // own onCreate. The factory receives the possibly null device taken from the intent.
        viewModel = ViewModelProvider(
            this,
            AccessRequiredViewModelFactory(localDevice)
        )[AccessRequiredViewModel::class.java]

        // A missing accessToken extra becomes an empty string, not null.
        viewModel.accessToken =
            intent?.getStringExtra("accessToken") ?: ""
        // The listener and the initial screen type are both set before anything is rendered,
        // because screenVisibility reads the screen type straight from the view model.
        viewModel.setListener(this)
        intent?.let { mIntent ->
            mIntent.getStringExtra(BUNDLE_SCREENTYPE)?.let {
                viewModel.getInitialScreen(it)
            }
        }
        super.onCreate(savedInstanceState)
        // Binding happens only after super.onCreate. Everything that touches binding,
        // screenVisibility and gotPrinterWebsiteConfiguration included, runs after this point.
        binding = ActivityAccessRequiredBinding.bind(findViewById(R.id.root_view))

        binding.lifecycleOwner = this

        // Renders the starting screen. When that screen is LOADING, this call also starts the
        // access check.
        screenVisibility()
        gotPrinterWebsiteConfiguration()
    }

    override fun setActionbar() {
        super.setActionbar()

        var actionBar = supportActionBar
        // The title falls back in this order: the friendly name if it is non-blank after trimming,
        // then the name if non-empty, then the model name if non-empty, and otherwise an empty
        // string. For example, a friendly name of three spaces trims to empty, so the name is used
        // instead. trim { it <= ' ' } strips spaces and control characters at both ends.
        title = if (viewModel.localDeviceEntity.getPrinterFriendlyName() != null
            && !TextUtils.isEmpty(viewModel.localDeviceEntity.getPrinterFriendlyName().trim { it <= ' ' })
        ) {
            viewModel.localDeviceEntity.getPrinterFriendlyName()
        } else if (viewModel.localDeviceEntity.getName() != null
            && viewModel.localDeviceEntity.getName().isNotEmpty()
        ) {
            viewModel.localDeviceEntity.getName()!!
        } else if (viewModel.localDeviceEntity.getDeviceModelName() != null
            && viewModel.localDeviceEntity.getDeviceModelName().isNotEmpty()
        ) {
            viewModel.localDeviceEntity.getDeviceModelName()!!
        } else {
            ""
        }
        actionBar?.setTitle(title)
    }

    /**
     * Receives a new token. Clearing authenticationUsingCachedPasswordFailed means a later
     * CURRENT_PASSWORD render tries the automatic create-user check again instead of going
     * straight to the dialog. Switching to LOADING restarts the access check with the new token.
     */
    override fun onPasswordUpdated(authToken: String) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onPasswordUpdated() called")
        // Re-attempt to check access
        viewModel.accessToken = authToken
        viewModel.authenticationUsingCachedPasswordFailed = false
        viewModel.setScreenType(AccessRequiredScreenType.LOADING)
        screenVisibility()
    }

    /**
     * Cancelled password entry ends the activity in both branches. Only with
     * isSendBackResultToCaller does the caller get RESULT_CANCELED with an empty intent. A bare
     * finish also reports RESULT_CANCELED, but with no data intent.
     */
    override fun onCurrentPasswordCancelled() {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onCurrentPasswordCancelled() called")
        if (isSendBackResultToCaller) {
            setResult(RESULT_CANCELED, Intent())
            finish()
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "user going to do retry admin password on from caller"
            )
        } else {
            finish()
        }
    }

    /**
     * Switches to the unable-to-login help screen and renders it.
     */
    override fun onUnableToLogin() {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onUnableToLogin() called")
        viewModel.setScreenType(AccessRequiredScreenType.UNABLE_TO_LOGIN_TROUBLESHOOT)
        screenVisibility()
    }

    /**
     * Renders the view model's current screen type inside runOnUiThread, so callers on any thread,
     * such as onSetSuccess, can use it. Each branch hides the other panels and shows one, except
     * ALL_ACCESS_PROVIDED, which ends the activity instead. Click listeners are set anew on every
     * render, and setOnClickListener replaces the previous listener, so repeated renders do not
     * stack handlers.
     */
    private fun screenVisibility() {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "screenVisibility() called")

        runOnUiThread {
            when (viewModel.getScreenType()) {
                AccessRequiredScreenType.LOADING -> {
                    // The home/up button is switched off while the check runs and switched back on
                    // in the troubleshooting screens.
                    homeBackIconConfiguration(false)
                    binding.scrollAdminPermissionNotEnabled.visibility = View.GONE
                    binding.scrollNoAdminAccount.visibility = View.GONE
                    binding.scrollUnableToLogin.visibility = View.GONE
                    binding.loadingLayout.visibility = View.VISIBLE
                    // The check's result comes back through accessRequiredResult, which re-renders
                    // whatever screen type the view model holds at that point.
                    viewModel.checkUserHaveAccessToExportImportAPI()

                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "LOADING")
                }

                // Reached from onSetSuccess on an unexpected status, or from onSetFailure when a
                // cached password exists. Its retry re-checks access, not the password.
                AccessRequiredScreenType.ADMIN_PERMISSION_NOT_ENABLED_TROUBLESHOOT -> {
                    homeBackIconConfiguration(true)
                    binding.scrollNoAdminAccount.visibility = View.GONE
                    binding.loadingLayout.visibility = View.GONE
                    binding.scrollUnableToLogin.visibility = View.GONE
                    binding.scrollAdminPermissionNotEnabled.visibility = View.VISIBLE
                    configureTextForAdminPermissionNotEnabled()
                    binding.btnAdminPermissionNotEnabledGotToPrinterWebsite.setOnClickListener {
                        goToPrinterWebsiteClicked()
                    }
                    // All three troubleshooting screens build their help button the same way, from
                    // the LOGIN_ADMIN_ACCOUNT_HELPER entry.
                    val link =
                        KnowledgeBaseModel().getLINK(KnowledgeBaseModel.LINK.LOGIN_ADMIN_ACCOUNT_HELPER)

                    // The help button shows only when the entry exists and is flagged to show. A
                    // null entry hides the button and also shows the
                    // SDE_DEVICE_EXPERIENCED_NETWORK message in a snackbar. A non-null entry that
                    // is not flagged only hides the button.
                    if (link != null && link.isShowThisOption) {
                        binding.btnAdminPermissionNotEnabledNeedFurtherAssistance.visibility =
                            View.VISIBLE
                        binding.btnAdminPermissionNotEnabledNeedFurtherAssistance.setOnClickListener {
                            val locale =
                                KnowledgeBaseModel().getKbLocale(
                                    getString(R.string.locale_name)
                                )
                            // A live link is opened in a custom tab after an analytics event
                            // carrying the printer's serial number is recorded. The link url is a
                            // format pattern whose placeholder is filled with the knowledge-base
                            // locale value. If no activity can handle the tab,
                            // ActivityNotFoundException is caught and openInDefaultBrowser is
                            // tried instead.
                            if (link.isLinkLive) {
                                try {
                                    AnalyticsWrapper.recordSerialNumberEvent(
                                        FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                                            .setSerialNumber(viewModel.localDeviceEntity.getSerialNumber())
                                            .setItemName("xea3a_kb_article_sedona_login")
                                    )
                                    CustomTabManager.openUrlInCustomTab(
                                        rootView,
                                        this,
                                        java.lang.String.format(
                                            link.url,
                                            locale.value
                                        )
                                    )
                                } catch (exception: ActivityNotFoundException) {
                                    CustomTabManager.openInDefaultBrowser(
                                        rootView,
                                        this,
                                        locale.value
                                    )
                                }
                            } else {
                                // When the link is not live, the bundled fallback page is loaded
                                // from assets and stored in the static
                                // KnowledgeBaseLocalWebPageActivity.url. It is then opened in a
                                // web view with the action-bar title reused as the page title.
                                val webPage = AssetUtil.getKnowledgeBasePageLocal(
                                    this@SedonaAuthHelperActivity,
                                    KnowledgeBaseModel.LINK.LOGIN_ADMIN_ACCOUNT_HELPER.fallbackLink
                                )
                                KnowledgeBaseLocalWebPageActivity.url = webPage
                                openWebPageInWebView(
                                    rootView,
                                    title,
                                    true,
                                    webPage,
                                    null,
                                    KnowledgeBaseLocalWebPageActivity::class.java
                                )
                            }
                        }
                    } else {
                        binding.btnAdminPermissionNotEnabledNeedFurtherAssistance.visibility =
                            View.GONE
                        if (link == null) {
                            SnackBarUtil.showSnackBarLongMessage(
                                rootView,
                                getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK)
                            )
                        }
                    }
                    // Retry here either returns ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED so that the
                    // caller handles it, or, when no result is wanted, re-enters LOADING to
                    // re-check access in place.
                    binding.btnAdminPermissionNotEnabledRetry.setOnClickListener {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "btnAdminPermissionNotEnabledRetry -> isSendBackResultToCaller: $isSendBackResultToCaller "
                        )
                        if (isSendBackResultToCaller) {
                            val resultIntent = Intent()
                            setResult(
                                ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED,
                                resultIntent
                            )
                            finish()
                            LogUtils.log(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "user going to do retry admin password on from caller " + resultIntent.component
                            )
                        } else {
                            viewModel.setScreenType(AccessRequiredScreenType.LOADING)
                            screenVisibility()
                        }
                    }
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "ADMIN_PERMISSION_NOT_ENABLED_TROUBLESHOOT"
                    )
                }

                // The automatic path runs while authenticationUsingCachedPasswordFailed is false:
                // it fetches the serial number first if it is null or empty, then tries
                // createUser. Once onSetFailure has set that flag, this state opens the password
                // dialog directly, so the failing createUser is not repeated. All four panels are
                // hidden in this state.
                AccessRequiredScreenType.CURRENT_PASSWORD -> {
                    if (!viewModel.authenticationUsingCachedPasswordFailed) {
                        if (viewModel.localDeviceEntity.getSerialNumber().isNullOrEmpty()) {
                            // Retrieve Printer Serial Number
                            retrieveSerialNumber()
                        } else {
                            // Check if user(Admin) exists
                            checkUserExists()
                        }
                    } else {
                        showCurrentPassword()
                    }

                    homeBackIconConfiguration(false)
                    binding.loadingLayout.visibility = View.GONE
                    binding.scrollAdminPermissionNotEnabled.visibility = View.GONE
                    binding.scrollNoAdminAccount.visibility = View.GONE
                    binding.scrollUnableToLogin.visibility = View.GONE
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "CURRENT_PASSWORD")
                }

                // Reached from onSetFailure when the printer reports ADMIN_ACCOUNT_REQUIRED_CODE.
                // Retry either returns ACTIVITY_RESULT_ADMIN_ACCOUNT_REQUIRED to the caller or
                // goes back to CURRENT_PASSWORD. That state repeats the serial-number and
                // create-user attempt unless cached authentication has already failed.
                AccessRequiredScreenType.PRINTER_ADMIN_ACCOUNT_REQUIRED_TROUBLESHOOT -> {
                    homeBackIconConfiguration(true)
                    binding.loadingLayout.visibility = View.GONE
                    binding.scrollAdminPermissionNotEnabled.visibility = View.GONE
                    binding.scrollUnableToLogin.visibility = View.GONE
                    binding.scrollNoAdminAccount.visibility = View.VISIBLE
                    configureTextForAdminAccountRequired()

                    binding.btnNoAdminAccountGoToPrinterWebsite.setOnClickListener {
                        goToPrinterWebsiteClicked()
                    }

                    // Set up the admin account helper button
                    val link =
                        KnowledgeBaseModel().getLINK(KnowledgeBaseModel.LINK.LOGIN_ADMIN_ACCOUNT_HELPER)

                    // Same rule as the admin-permission screen: the button is hidden when the
                    // entry is missing or not flagged, and the snackbar appears only when the
                    // entry is missing.
                    if (link != null && link.isShowThisOption) {
                        binding.btnNoAdminAccountNeedFurtherAssistance.visibility = View.VISIBLE
                        binding.btnNoAdminAccountNeedFurtherAssistance.setOnClickListener {
                            val locale =
                                KnowledgeBaseModel().getKbLocale(
                                    getString(R.string.locale_name)
                                )
                            if (link.isLinkLive) {
                                try {
                                    AnalyticsWrapper.recordSerialNumberEvent(
                                        FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                                            .setSerialNumber(viewModel.localDeviceEntity.getSerialNumber())
                                            .setItemName("xea3a_kb_article_sedona_login")
                                    )
                                    CustomTabManager.openUrlInCustomTab(
                                        rootView,
                                        this,
                                        java.lang.String.format(
                                            link.url,
                                            locale.value
                                        )
                                    )
                                } catch (exception: ActivityNotFoundException) {
                                    CustomTabManager.openInDefaultBrowser(
                                        rootView,
                                        this,
                                        locale.value
                                    )
                                }
                            } else {
                                val webPage = AssetUtil.getKnowledgeBasePageLocal(
                                    this, KnowledgeBaseModel.LINK.LOGIN_ADMIN_ACCOUNT_HELPER.fallbackLink
                                )
                                KnowledgeBaseLocalWebPageActivity.url = webPage
                                openWebPageInWebView(
                                    rootView,
                                    title,
                                    true,
                                    webPage,
                                    null,
                                    KnowledgeBaseLocalWebPageActivity::class.java
                                )
                            }
                        }
                    } else {
                        binding.btnNoAdminAccountNeedFurtherAssistance.visibility = View.GONE
                        if (link == null) {
                            SnackBarUtil.showSnackBarLongMessage(
                                rootView,
                                getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK)
                            )
                        }
                    }

                    binding.btnNoAdminAccountRetry.setOnClickListener {
                        if (isSendBackResultToCaller) {
                            setResult(
                                ACTIVITY_RESULT_ADMIN_ACCOUNT_REQUIRED,
                                Intent()
                            )
                            finish()
                            LogUtils.log(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "user going to do retry admin password on from caller"
                            )
                        } else {
                            viewModel.setScreenType(AccessRequiredScreenType.CURRENT_PASSWORD)
                            screenVisibility()
                        }
                    }
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "PRINTER_ADMIN_ACCOUNT_REQUIRED_TROUBLESHOOT"
                    )
                }

                // Success exit. The device entity, which may now carry a serial number fetched
                // here or a printer state copied in accessRequiredResult, is returned under
                // LOCAL_DEVICE with ACTIVITY_RESULT_ACCESS_ALLOWED. No panel is shown before
                // finishing.
                AccessRequiredScreenType.ALL_ACCESS_PROVIDED -> {
                    val resultIntent = Intent()
                    val bundle = Bundle()
                    bundle.putParcelable("LOCAL_DEVICE", viewModel.localDeviceEntity)
                    resultIntent.putExtras(bundle)
                    setResult(ACTIVITY_RESULT_ACCESS_ALLOWED, resultIntent)
                    finish()
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "ALL_ACCESS_PROVIDED")
                }

                // Reached through onUnableToLogin. Retry returns
                // ACTIVITY_RESULT_SHOW_PASSWORD_REQUIRED_ALERT to the caller, or goes back to
                // CURRENT_PASSWORD in place.
                AccessRequiredScreenType.UNABLE_TO_LOGIN_TROUBLESHOOT -> {
                    homeBackIconConfiguration(true)
                    binding.scrollAdminPermissionNotEnabled.visibility = View.GONE
                    binding.scrollNoAdminAccount.visibility = View.GONE
                    binding.loadingLayout.visibility = View.GONE
                    binding.scrollUnableToLogin.visibility = View.VISIBLE
                    configureTextForUnableToLogin()
                    binding.btnUnableToLoginGotToPrinterWebsite.setOnClickListener {
                        goToPrinterWebsiteClicked()
                    }

                    // Set up the unable to login helper button
                    val link =
                        KnowledgeBaseModel().getLINK(KnowledgeBaseModel.LINK.LOGIN_ADMIN_ACCOUNT_HELPER)

                    if (link != null && link.isShowThisOption) {
                        binding.btnUnableToLoginNeedFurtherAssistance.visibility = View.VISIBLE
                        binding.btnUnableToLoginNeedFurtherAssistance.setOnClickListener {
                            val locale =
                                KnowledgeBaseModel().getKbLocale(
                                    getString(R.string.locale_name)
                                )
                            if (link.isLinkLive) {
                                try {
                                    AnalyticsWrapper.recordSerialNumberEvent(
                                        FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                                            .setSerialNumber(viewModel.localDeviceEntity.getSerialNumber())
                                            .setItemName("xea3a_kb_article_sedona_login")
                                    )
                                    CustomTabManager.openUrlInCustomTab(
                                        rootView,
                                        this,
                                        java.lang.String.format(
                                            link.url,
                                            locale.value
                                        )
                                    )
                                } catch (exception: ActivityNotFoundException) {
                                    CustomTabManager.openInDefaultBrowser(
                                        rootView,
                                        this,
                                        locale.value
                                    )
                                }
                            } else {
                                val webPage = AssetUtil.getKnowledgeBasePageLocal(
                                    this, KnowledgeBaseModel.LINK.LOGIN_ADMIN_ACCOUNT_HELPER.fallbackLink
                                )
                                KnowledgeBaseLocalWebPageActivity.url = webPage
                                openWebPageInWebView(
                                    rootView,
                                    title,
                                    true,
                                    webPage,
                                    null,
                                    KnowledgeBaseLocalWebPageActivity::class.java
                                )
                            }
                        }
                    } else {
                        binding.btnUnableToLoginNeedFurtherAssistance.visibility = View.GONE
                        if (link == null) {
                            SnackBarUtil.showSnackBarLongMessage(
                                rootView,
                                getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK)
                            )
                        }
                    }
                    binding.btnUnableToLoginRetry.setOnClickListener {
                        if (isSendBackResultToCaller) {
                            setResult(
                                ACTIVITY_RESULT_SHOW_PASSWORD_REQUIRED_ALERT,
                                Intent()
                            )
                            finish()
                            LogUtils.log(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "user going to do retry admin password on from caller"
                            )
                        } else {
                            viewModel.setScreenType(AccessRequiredScreenType.CURRENT_PASSWORD)
                            screenVisibility()
                        }
                    }
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "UNABLE_TO_LOGIN_TROUBLESHOOT"
                    )
                }
            }
        }
    }

    /**
     * Configure the home key display on the action bar.
     *
     * @param isEnable Specify true to enable the home key; false to disable.
     */
    private fun homeBackIconConfiguration(isEnable: Boolean) {
        // Uses supportActionBar!!, so an action bar must exist or this throws. With isEnable true,
        // the up indicator is reset to null, which means the theme's default. With false, it is
        // set from the colorPrimary resource.
        supportActionBar!!.setHomeButtonEnabled(isEnable)
        if (isEnable) {
            supportActionBar!!.setHomeAsUpIndicator(null)
        } else {

            supportActionBar!!.setHomeAsUpIndicator(R.color.colorPrimary)
        }
        supportActionBar!!.setDisplayShowHomeEnabled(isEnable)
    }

    override fun registerOnBackPressed(
        enableCallback: Boolean,
        onBackPressedCallback: OnBackPressedCallback?
    ) {
        // Always registers the callback as enabled and routes it to onBackPressedCallback. The
        // enableCallback and onBackPressedCallback arguments passed in are not used.
        super.registerOnBackPressed(true) { onBackPressedCallback() }
    }

    /**
     * On the task root, and outside LOADING, the system's default back runs. Otherwise, including
     * while loading, the activity just finishes. A plain finish leaves the caller's result at
     * RESULT_CANCELED unless a result was set earlier.
     */
    fun onBackPressedCallback() {
        runOnUiThread {
            if (isTaskRoot
                && viewModel.getScreenType().screenType != AccessRequiredScreenType.LOADING.screenType
            ) {
                // The callback is off for this dispatch, so the system's default back runs instead
                // of this callback again, and on again for when the screen stays.
                backPressedCallback.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                backPressedCallback.isEnabled = true
            } else {
                finish()
            }
        }
    }

    /**
     * Opens the password dialog for this printer, passing the device's IP address, name, id,
     * level-of-service model and entity, plus this activity. The trailing lambda receives a
     * Boolean. On false, an alert is shown on the UI thread, and pressing its button finishes the
     * activity.
     */
    private fun showCurrentPassword() {

        val fragment = AdminCurrentPasswordFragment(
            viewModel.localDeviceEntity.getIpAddress(),
            viewModel.localDeviceEntity.getName(),
            viewModel.localDeviceEntity.getDeviceID(),
            this.getString(R.string.SDE_ENTER_PCTPASSWORD),
            this,
            viewModel.localDeviceEntity.getLevelOfServiceModel(),
            viewModel.localDeviceEntity,
            "private"
        ) {
            if (!it) {
                runOnUiThread {
                    AlertDialogUtil.showAlert(
                        this,
                        getString(R.string.SDE_PRINTER_NOT_ABLE),
                        getString(R.string.SDE_OK)
                    ) { dialog, which ->
                        finish()
                    }
                }
            }
        }
        // Skipped once the fragment manager is destroyed, which happens after the activity is torn
        // down; committing the dialog then would throw, so the attempt is only logged.
        if (!(supportFragmentManager.isDestroyed)) {
            fragment.show(
                supportFragmentManager,
                "current_password_fragment"
            )
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "FragmentManager has been destroyed, so cannot display Admin Current Password Fragment."
            )
        }
    }

    /**
     * Callback from the view model's access check. Only the printer state is copied across, and
     * only when it is non-null. The screen is then re-rendered from viewModel.getScreenType(), not
     * from the screenType argument.
     */
    override fun accessRequiredResult(
        screenType: AccessRequiredScreenType,
        localDeviceEntity: LocalDeviceEntity
    ) {
        localDeviceEntity.getPrinterState()?.let { viewModel.localDeviceEntity.setPrinterState(it) }
        screenVisibility()
    }

    /**
     * Gives the three go-to-website buttons the same label by inserting the website string into
     * the SDE_GO_TO_PCTUP template. It runs once from onCreate, because the label does not depend
     * on the screen.
     */
    private fun gotPrinterWebsiteConfiguration() {
        binding.btnUnableToLoginGotToPrinterWebsite.text = this.getString(
            R.string.SDE_GO_TO_PCTUP,
            this.getString(R.string.SDE_PRINTERS_WEBSITE_UC)
        )
        binding.btnNoAdminAccountGoToPrinterWebsite.text = this.getString(
            R.string.SDE_GO_TO_PCTUP,
            this.getString(R.string.SDE_PRINTERS_WEBSITE_UC)
        )
        binding.btnAdminPermissionNotEnabledGotToPrinterWebsite.text = this.getString(
            R.string.SDE_GO_TO_PCTUP,
            this.getString(R.string.SDE_PRINTERS_WEBSITE_UC)
        )
    }

    /**
     * Admin-permission text: the title uses the size-24 style, the first paragraph size 20,
     * followed by two bullet lines. The first bullet bolds the admin-group checkbox label. Its
     * other two bold arguments are empty, so boldText skips them.
     */
    private fun configureTextForAdminPermissionNotEnabled() {
        binding.txtAdminPermissionNotEnabledTitle.setText(
            applyFontThemeToTextView(
                this.getString(R.string.SDE_ADMIN_PERMISSIONS_NOT),
                R.style.RegularFontSize24
            ),
            TextView.BufferType.SPANNABLE,
        )
        binding.txtDescAdminPermissionNotEnabled1.setText(
            applyFontThemeToTextView(
                this.getString(R.string.SDE_TO_ACCESS_DEVICE1),
                R.style.RegularFontSize20
            ),
            TextView.BufferType.SPANNABLE,
        )

        // The bullet prefix is U+2022 followed by a space. boldText and addLeadingSpace start
        // their body style at index 1, so only the bullet character keeps the TextView's own
        // style.
        val text3 = String.format(
            "\u2022 %s", this.getString(
                R.string.SDE_ACCESS_PRINTER_ADMIN,
                this.getString(R.string.SDE_ADMIN_GROUP_CHECKBOX)
            )
        )

        binding.txtDescAdminPermissionNotEnabled2.text =
            boldText(
                text3,
                this.getString(R.string.SDE_ADMIN_GROUP_CHECKBOX), "", ""
            )

        val text4 = String.format(
            "\u2022 %s",
            this.getString(R.string.SDE_SAVE_ACCOUNT_RETRY1)
        )

        binding.txtDescAdminPermissionNotEnabled3.setText(
            addLeadingSpace(text4),
            TextView.BufferType.SPANNABLE,
        )
    }


    /**
     * Same layout as the admin-permission text. Here the first bullet bolds the username label,
     * the default username and the admin-group checkbox label, and those same three values are the
     * template's format arguments.
     */
    private fun configureTextForAdminAccountRequired() {
        binding.txtNoAdminAccount.setText(
            applyFontThemeToTextView(
                this.getString(R.string.SDE_PRINTER_ADMIN_ACCOUNT),
                R.style.RegularFontSize24
            ),
            TextView.BufferType.SPANNABLE,
        )
        binding.txtDescNoAdminAccount1.setText(
            applyFontThemeToTextView(
                this.getString(R.string.SDE_TO_ACCESS_DEVICE),
                R.style.RegularFontSize20
            ),
            TextView.BufferType.SPANNABLE,
        )

        val text3 = String.format(
            "\u2022 %s", this.getString(
                R.string.SDE_CREATE_USERNAMEPASSWORD_ACCOUNT,
                this.getString(R.string.SDE_USERNAME),
                AdminPasswordModel.DEFAULT_USERNAME,
                this.getString(R.string.SDE_ADMIN_GROUP_CHECKBOX)
            )
        )

        binding.txtDescNoAdminAccount2.text =
            boldText(
                text3,
                this.getString(R.string.SDE_USERNAME),
                AdminPasswordModel.DEFAULT_USERNAME,
                this.getString(R.string.SDE_ADMIN_GROUP_CHECKBOX)
            )

        val text4 = String.format(
            "\u2022 %s",
            this.getString(R.string.SDE_SAVE_ACCOUNT_RETRY)
        )

        binding.txtDescNoAdminAccount3.setText(
            addLeadingSpace(text4),
            TextView.BufferType.SPANNABLE,
        )
    }

    /**
     * Built like configureTextForAdminAccountRequired, but with its own title, description and
     * first-bullet template.
     */
    private fun configureTextForUnableToLogin() {
        binding.txtUnableToLoginTitle.setText(
            applyFontThemeToTextView(
                this.getString(R.string.SDE_UNABLE_LOGIN_PRINTERS),
                R.style.RegularFontSize24
            ),
            TextView.BufferType.SPANNABLE,
        )
        binding.txtUnableToLoginDesc1.setText(
            applyFontThemeToTextView(
                this.getString(R.string.SDE_MAY_NEED_CHANGE),
                R.style.RegularFontSize20
            ),
            TextView.BufferType.SPANNABLE,
        )

        val text3 = String.format(
            "\u2022 %s", this.getString(
                R.string.SDE_IF_NEEDED_CREATE,
                this.getString(R.string.SDE_USERNAME),
                AdminPasswordModel.DEFAULT_USERNAME,
                this.getString(R.string.SDE_ADMIN_GROUP_CHECKBOX)
            )
        )

        binding.txtUnableToLoginDesc2.text =
            boldText(
                text3, this.getString(R.string.SDE_USERNAME),
                AdminPasswordModel.DEFAULT_USERNAME,
                this.getString(R.string.SDE_ADMIN_GROUP_CHECKBOX)
            )

        val text4 = String.format(
            "\u2022 %s", this.getString(
                R.string.SDE_SAVE_ACCOUNT_RETRY
            )
        )

        binding.txtUnableToLoginDesc3.setText(
            addLeadingSpace(text4),
            TextView.BufferType.SPANNABLE,
        )
    }

    /**
     * Wraps value in a SpannableString with one TextAppearanceSpan covering all of it, so the
     * whole string takes the given style. value must not be null, since value!! throws otherwise.
     */
    private fun applyFontThemeToTextView(value: String?, textAppearance: Int): Spannable? {
        val spannable: Spannable = SpannableString(value)
        spannable.setSpan(
            TextAppearanceSpan(
                this,
                textAppearance
            ),
            0,
            value!!.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Styles a bullet line. RegularFontSize16 runs from index 1 to the end, which leaves out the
     * bullet at index 0. A LeadingMarginSpan.Standard(0, 30) over the whole text indents the first
     * line by 0 px and every wrapped line by 30 px, so wrapped lines sit right of the bullet. For
     * example, "• Save" has length 6, so the style covers indexes 1 to 6.
     */
    private fun addLeadingSpace(value: String?): Spannable? {
        val span: LeadingMarginSpan = LeadingMarginSpan.Standard(0, 30)
        val spannable: Spannable = SpannableString(value)
        spannable.setSpan(
            TextAppearanceSpan(
                this,
                R.style.RegularFontSize16
            ),
            1,
            value!!.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(span, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Applies the same base style and margin as addLeadingSpace, then styles up to three
     * substrings in MediumFontSize16Bold, skipping null or empty arguments. boldText1 marks its
     * last occurrence; boldText2 and boldText3 mark their first, case-sensitive. Each non-empty
     * argument must occur in fullString, because a miss gives -1 and setSpan rejects a negative
     * start. Example: in "• a X b X" with boldText1 "X", lastIndexOf gives 8, so the span covers 8
     * to 9.
     */
    private fun boldText(
        fullString: String?,
        boldText1: String?,
        boldText2: String?,
        boldText3: String?
    ): Spannable? {
        val spannable: Spannable = SpannableString(fullString)
        spannable.setSpan(
            TextAppearanceSpan(
                this,
                R.style.RegularFontSize16
            ),
            1,
            fullString!!.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (!TextUtils.isEmpty(boldText1)) {
            val startIndex1 = fullString!!.lastIndexOf(boldText1!!)
            val endIndex1 = startIndex1 + boldText1.length
            spannable.setSpan(
                TextAppearanceSpan(
                    this,
                    R.style.MediumFontSize16Bold
                ),
                startIndex1,
                endIndex1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (!TextUtils.isEmpty(boldText2)) {
            val startIndex2 = fullString!!.indexOf(boldText2!!, 0, false)
            val endIndex2 = startIndex2 + boldText2.length
            spannable.setSpan(
                TextAppearanceSpan(
                    this,
                    R.style.MediumFontSize16Bold
                ),
                startIndex2,
                endIndex2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (!TextUtils.isEmpty(boldText3)) {
            val startIndex2 = fullString!!.indexOf(boldText3!!, 0, false)
            val endIndex2 = startIndex2 + boldText3.length
            spannable.setSpan(
                TextAppearanceSpan(
                    this,
                    R.style.MediumFontSize16Bold
                ),
                startIndex2,
                endIndex2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        spannable.setSpan(
            LeadingMarginSpan.Standard(
                0,
                30
            ), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun goToPrinterWebsiteClicked() {
        viewModel.localDeviceEntity.getIpAddress()?.let {
            openWebBrowser(
                java.lang.String.format(
                    "https://%s",
                    it
                )
            )
        }
    }

    /**
     * Launch the browser and open the given URL,
     *
     * @param url URL to navigate.
     */
    private fun openWebBrowser(url: String?) {
        // startActivity throws ActivityNotFoundException when no app handles the view intent. It
        // is caught here and reported to the user with a snackbar.
        try {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            SnackBarUtil.showSnackBarLongMessage(
                rootView,
                getString(R.string.SDE_NO_BROWSER_INSTALLED)
            )
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "No webpage to open")
            Log.e("RATE_US", "openMarket: ", e)
        }
    }

    override fun onGetSuccess(requestCode: String?, vararg obj: Any?) {
    }

    override fun onGetFailure(requestCode: String?, vararg obj: Any?) {
    }

    /**
     * Reply to the createUser request made in checkUserExists. An empty argument list does nothing
     * beyond hiding the loading overlay. An Int first value is treated as an HTTP status. Any
     * other first value is treated as a token String, with optional stored values at indexes 1 and
     * 2.
     */
    override fun onSetSuccess(requestCode: String?, vararg obj: Any?) {
        Log.e(TAG, "onSetSuccess: RequestCode: $requestCode Object: $obj")
        runOnUiThread { binding.loadingLayout.visibility = View.GONE }
        obj.let { mValues ->
            if (mValues.isNotEmpty()) {
                // Set for every non-empty reply, whichever branch follows.
                viewModel.checkedUserAccountExists = true
                val statusCode = mValues[0]
                if (statusCode is Int) {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Status Code: ${statusCode}"
                    )

                    // For every status code, 401 included, the default username and the serial
                    // number are stored under this device's secure key before the status is acted
                    // on.
                    SecureVaultUtil.getInstance().setDeviceUKey(
                        applicationContext,
                        SecureVaultUtil.getSecureKey(viewModel.localDeviceEntity),
                        AdminPasswordModel.DEFAULT_USERNAME,
                    )

                    SecureVaultUtil.getInstance().setDevicePKey(
                        applicationContext,
                        SecureVaultUtil.getSecureKey(viewModel.localDeviceEntity),
                        viewModel.localDeviceEntity.getSerialNumber()
                    )
                    // Status 401 opens the password dialog, 201 re-enters LOADING to check access,
                    // and any other code, such as 403 or 500, leads to
                    // ADMIN_PERMISSION_NOT_ENABLED_TROUBLESHOOT.
                    if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        /*** un-authorized. Password should be entered by user ***/
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "un-authorized. Password should be entered by user"
                        )
                        showCurrentPassword()
                    } else if (statusCode == HttpURLConnection.HTTP_CREATED) {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "New user created"
                        )
                        viewModel.setScreenType(AccessRequiredScreenType.LOADING)
                        screenVisibility()

                    } else {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "This might be the access-forbidden case. user may not have import/export settings permission."
                        )
                        viewModel.setScreenType(AccessRequiredScreenType.ADMIN_PERMISSION_NOT_ENABLED_TROUBLESHOOT)
                        screenVisibility()
                    }
                } else {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "User Already Created and authenticated Successfully."
                    )
                    // Index 1, when present, replaces the stored P key, and index 2 replaces the U
                    // key. Both are cast to String, so any other type there throws
                    // ClassCastException. Example: a three-value reply (token, p, u) stores p and
                    // u, then sets the token.
                    obj.also { allValues ->
                        if (allValues.size > 1) {
                            SecureVaultUtil.getInstance().setDevicePKey(
                                applicationContext,
                                SecureVaultUtil.getSecureKey(
                                    viewModel.localDeviceEntity
                                ),
                                allValues[1] as String,
                            )
                        }
                        if (allValues.size > 2) {
                            SecureVaultUtil.getInstance().setDeviceUKey(
                                applicationContext,
                                SecureVaultUtil.getSecureKey(
                                    viewModel.localDeviceEntity
                                ),
                                allValues[2] as String,
                            )
                        }
                    }
                    // The first value becomes the access token, also through a cast, and LOADING
                    // re-checks access with it.
                    viewModel.accessToken = obj[0] as String
                    viewModel.setScreenType(AccessRequiredScreenType.LOADING)
                    screenVisibility()
                }
            }
        }
    }

    /**
     * Failure reply from createUser. An Int first value equal to ADMIN_ACCOUNT_REQUIRED_CODE leads
     * to the admin-account screen and returns early from the posted block. For any other failure,
     * the secure vault decides the next screen. Without a cached password, the flag is set and
     * CURRENT_PASSWORD opens the password dialog. With a cached password, the admin-permission
     * screen is shown.
     */
    override fun onSetFailure(requestCode: String?, vararg objects: Any?) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "On set failed.")
        runOnUiThread {
            binding.loadingLayout.visibility = View.GONE
            if (objects.isNotEmpty()) {
                objects[0].also {
                    if (it is Int) {
                        if (it == AdminSedonaHelper.ADMIN_ACCOUNT_REQUIRED_CODE) {
                            viewModel.setScreenType(AccessRequiredScreenType.PRINTER_ADMIN_ACCOUNT_REQUIRED_TROUBLESHOOT)
                            screenVisibility()
                            return@runOnUiThread
                        }
                    }
                }
            }
            if (!SecureVaultUtil.getInstance().cachedPasswordAvailable(
                    this@SedonaAuthHelperActivity,
                    viewModel.localDeviceEntity
                )
            ) {
                viewModel.authenticationUsingCachedPasswordFailed = true
                viewModel.setScreenType(AccessRequiredScreenType.CURRENT_PASSWORD)
                screenVisibility()
            } else {
                viewModel.setScreenType(AccessRequiredScreenType.ADMIN_PERMISSION_NOT_ENABLED_TROUBLESHOOT)
                screenVisibility()
            }
        }
    }

    /**
     * Shows the loading overlay and asks SerialNumberDataSource for the serial number at the
     * printer's IP. The serial number is stored only when the reply is not an error and is
     * non-empty. checkUserExists runs in every case, so it may go ahead with an empty serial
     * number.
     */
    private fun retrieveSerialNumber() {
        runOnUiThread { binding.loadingLayout.visibility = View.VISIBLE }
        SerialNumberDataSource().getSerialNumber(
            viewModel.localDeviceEntity.getIpAddress()
        ) {
            if (!it.isError) {
                if (!it.serialNumber.isNullOrEmpty()) {
                    viewModel.localDeviceEntity.setSerialNumber(it.serialNumber)
                }
            }
            checkUserExists()
        }
    }

    /**
     * Starts the create-user request that decides the next screen. The overlay change is posted to
     * the UI thread because this method may run inside the serial-number callback.
     */
    private fun checkUserExists() {
        runOnUiThread {
            if (binding.loadingLayout.visibility != View.VISIBLE) {
                binding.loadingLayout.visibility = View.VISIBLE
            }
        }
        // LOSManager is tagged create_user and given the IP, the printer class from the
        // level-of-service model, and this activity as its listener, so the reply arrives in
        // onSetSuccess or onSetFailure.
        val createUser = LOSManager(
            this@SedonaAuthHelperActivity,
            "create_user",
            viewModel.localDeviceEntity.getIpAddress(),
            viewModel.localDeviceEntity.getLevelOfServiceModel()?.getPrinterClass(),
            this
        )
        // The password sent is whatever SnmpSetWrapper.getCurrentPassword returns for this device
        // and serial number.
        createUser.createUser(
            viewModel.localDeviceEntity.getSerialNumber(),
            SnmpSetWrapper.getCurrentPassword(this, viewModel.localDeviceEntity!!, viewModel.localDeviceEntity.getSerialNumber()),
            viewModel.localDeviceEntity,
            null
        )
    }
}
