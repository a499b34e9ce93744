/*
 * Hosts each login-profile screen as a fragment in R.id.container and serves as
 * LoginProfileActionCallbacks, so its fragments ask it to switch screens, show info pages or
 * return a result. onCreate first copies intent extras into fields and LoginProfileHomeViewModel,
 * then picks the first fragment from the info-screen type, the workflow and whether profiles
 * exist. Every fragment is added under a tag from LoginProfileFunctionalScreens or
 * LoginProfileInfoViewType. Back-stack changes and fragment attaches pass the current tag to the
 * view model, whose toolBarChange values set the title, up icon and info menu visibility. Back
 * pops one entry, or finishes the activity on an empty stack.
 */
package com.cymelia.experience.kotlin.loginprofile.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.cymelia.experience.R
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.firebase.remoteconfig.parser.KnowledgeBase
import com.cymelia.experience.kotlin.loginprofile.data.AuthInfoAlertScreen
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileFunctionalScreens
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileInfoViewType
import com.cymelia.experience.kotlin.loginprofile.data.WorkflowMonitor
import com.cymelia.experience.kotlin.loginprofile.interfaces.LoginProfileActionCallbacks
import com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginProfileHomeViewModel
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.utils.NFCUtil
import com.cymelia.experience.utils.SharedPreferenceUtils
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class LoginProfileHomeActivity : BaseActivity(), LoginProfileActionCallbacks {
    val viewmodel: LoginProfileHomeViewModel by viewModels()
    /**
     * Set only from the intent, and passed on only by showDisabledInfoScreen.
     */
    private var firmwareUpgradeKbArticle: KnowledgeBase? = null
    /**
     * Both ints get defaults in init and are replaced by intent extras in extractIntentData when
     * present.
     */
    private var authInfoAlertScreenType: Int
    private var workflowMonitor:Int
    private var infoMenu: MenuItem? = null
    /**
     * Holds a help-option visibility that arrived before the menu existed; onCreateOptionsMenu
     * applies it once and clears it.
     */
    private var pendingMenuVisibility: Boolean? = null

    companion object {
        @JvmField
        var LOGIN_PROFILE_SCREEN_REQUEST_CODE = 3006
    }

    /**
     * The init block runs at construction, before onCreate, so both fields have values even when
     * the intent carries no extras.
     */
    init {
        this.authInfoAlertScreenType = AuthInfoAlertScreen.NONE.id
        this.workflowMonitor = WorkflowMonitor.NAVIGATION_FROM_APP_SETTINGS.id
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras must be read before addInitialFragment, which branches on them.
        extractIntentData()
        // On recreation the fragment manager restores the container's fragment, so adding another
        // would put a second screen in place.
        if (savedInstanceState == null) {
            addInitialFragment()
        }
        supportFragmentManager.addOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener {
            onFragmentChange()
        })

        // A fragment restored from saved state fires no back-stack change here, so the toolbar is
        // set from its tag directly.
        supportFragmentManager.findFragmentById(R.id.container)?.tag?.let {
            viewmodel.updateToolBarOnFragment(it, workflowMonitor)
        }

        // The recursive flag true means that nested child fragments attaching also trigger a
        // toolbar update.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
               onFragmentChange()
            }
        }, true)

        onBackPressedDispatcher.addCallback(this){
            val currentCount = supportFragmentManager.backStackEntryCount
            // Throwable().stackTrace[0].lineNumber passes the source line of this call to the log.
            LogUtils.log("LoginProfileHomeActivity", Throwable().stackTrace[0].lineNumber,
                "BackStack Count: $currentCount")
            for (i in 0 until supportFragmentManager.fragments.size) {
                LogUtils.log("LoginProfileHomeActivity", Throwable().stackTrace[0].lineNumber,
                    "BackStack Fragments: ${supportFragmentManager.fragments[i]}"
                )
            }
            // With nothing to pop, the activity finishes; only the printer-dashboard workflow gets
            // the slide_down close animation. API 34 and later use overrideActivityTransition, and
            // older versions use overridePendingTransition after finish().
            if (currentCount == 0) {
                finish()
                if (workflowMonitor == WorkflowMonitor.NAVIGATION_FORM_PRINTER_DASHBOARD.id){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        overrideActivityTransition(
                            Activity.OVERRIDE_TRANSITION_CLOSE,
                            0,
                            R.anim.slide_down
                        )
                    } else
                        overridePendingTransition(0, R.anim.slide_down)
                }
            } else {
                // The pop runs immediately, so the back-stack listener updates the toolbar before
                // this callback returns.
                supportFragmentManager.popBackStackImmediate()
            }
        }

        viewmodel.toolBarChange.observe(this) {
            // Without an action bar, nothing is applied and no visibility is kept as pending.
            if (this@LoginProfileHomeActivity.supportActionBar != null) {
                this@LoginProfileHomeActivity.supportActionBar?.title = it.title
                this@LoginProfileHomeActivity.supportActionBar?.setHomeAsUpIndicator(it.icon)
                val menuItem = this@LoginProfileHomeActivity.infoMenu
                // Menu may not be inflated yet; keep the visibility until onCreateOptionsMenu
                if (menuItem == null || menuItem.setVisible(it.helpOption) == null) {
                    this@LoginProfileHomeActivity.pendingMenuVisibility = it.helpOption
                }
            }
        }
    }

    // Common method to handle fragment changes
    private fun onFragmentChange() {
        // A fragment without a tag leaves the toolbar unchanged, but it is still logged.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        currentFragment?.let { fragment ->
            fragment.tag?.let { tag ->
                viewmodel.updateToolBarOnFragment(tag, workflowMonitor)
            }
            LogUtils.log("LoginProfileHomeActivity", Throwable().stackTrace[0].lineNumber,
                "Login- Current Fragment: ${fragment.tag}"
            )
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.menu_login_info, menu)
        this.infoMenu = menu?.findItem(R.id.info_login_profiles)
        // The pending value is cleared after use, so a later inflation does not apply a stale
        // visibility.
        if (this.pendingMenuVisibility != null) {
            val visibility = this.pendingMenuVisibility
            visibility?.let { this.infoMenu?.setVisible(it) }
            this.pendingMenuVisibility = null
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.info_login_profiles) {
            // The info page goes on the back stack, so Back returns to the screen underneath.
            showEmptyInfoScreen(LoginProfileInfoViewType.PROFILE_EMPTY_VIEW_NO_ACTION, true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getChildLayout(): Int {
        return R.layout.activity_login_profiles_list
    }

    /**
     * Each extra is read only when present, so a missing extra keeps the init default or the view
     * model's existing value.
     */
    private fun extractIntentData() {
        if (intent != null) {
            if (intent.hasExtra("type_of_login_info_screen")) {
                authInfoAlertScreenType =
                    intent.getIntExtra(
                        "type_of_login_info_screen",
                        AuthInfoAlertScreen.NONE.id
                    )
            }
            if (intent.hasExtra("workflow_monitor")) {
                workflowMonitor = intent.getIntExtra("workflow_monitor", WorkflowMonitor.NAVIGATION_FROM_APP_SETTINGS.id)
            }
            if (intent.hasExtra("deviceId")) {
                viewmodel.findByPrinterDeviceId = intent.getStringExtra("deviceId")
            }

            if (intent.hasExtra("deviceIPAddress")) {
                viewmodel.ipAddress = intent.getStringExtra("deviceIPAddress")
            }

            if (intent.hasExtra("FIRMWARE_VERSION")) {
                viewmodel.firmwareVersion = intent.getStringExtra("FIRMWARE_VERSION")
            }

            if (intent.hasExtra("SYS_OBJECT_ID")) {
                viewmodel.sysObjectId = intent.getStringExtra("SYS_OBJECT_ID")
            }

            if (intent.hasExtra("DEVICE_SERIAL_NUMBER")) {
                viewmodel.serialNumber = intent.getStringExtra("DEVICE_SERIAL_NUMBER")
            }

            if (intent.hasExtra("firmware_upgrade_link")) {
                // API 33 and later use the typed getParcelableExtra; older versions use the
                // untyped call, where the safe cast yields null for a value of another type.
                firmwareUpgradeKbArticle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("firmware_upgrade_link", KnowledgeBase::class.java)
                } else intent.getParcelableExtra("firmware_upgrade_link") as? KnowledgeBase
            }
        }
    }

    /**
     * The branches are checked in order: card-disabled info, firmware-not-supported info,
     * printer-dashboard workflow, then every other case. authInfoAlertScreenType is compared
     * against LoginProfileInfoViewType ids.
     */
    private fun addInitialFragment() {
        if (authInfoAlertScreenType == LoginProfileInfoViewType.CARD_DISABLED_INFO.id) {
            val screenViewBuilder = FirebaseAnalyticsBuilder.Builder.newInstance()
            screenViewBuilder.setScreenName("login_method_disabled_helper_screen")
            screenViewBuilder.setScreenClass(this::class.java.simpleName)
            AnalyticsWrapper.recordCustomScreenView(screenViewBuilder)

            showDisabledInfoScreen(LoginProfileInfoViewType.CARD_DISABLED_INFO)
            LogUtils.log("LoginProfileHomeActivity", Throwable().stackTrace[0].lineNumber,
                "card disabled state"
            )
        } else if (authInfoAlertScreenType == LoginProfileInfoViewType.FIRMWARE_NOT_SUPPORTED_INFO.id) {
            val screenViewBuilder = FirebaseAnalyticsBuilder.Builder.newInstance()
            screenViewBuilder.setScreenName("firmware_upgrade_helper_screen")
            screenViewBuilder.setScreenClass(this::class.java.simpleName)
            AnalyticsWrapper.recordCustomScreenView(screenViewBuilder)

            showDisabledInfoScreen(LoginProfileInfoViewType.FIRMWARE_NOT_SUPPORTED_INFO)
            LogUtils.log("LoginProfileHomeActivity", Throwable().stackTrace[0].lineNumber,
                "firmware not supported state"
            )
        } else if (workflowMonitor == WorkflowMonitor.NAVIGATION_FORM_PRINTER_DASHBOARD.id) {
            lifecycleScope.launch {
                // asFlow().first() takes only the first value the LiveData emits, so this choice
                // is made once and does not follow later changes.
                val existingProfile = viewmodel.getAllProfiles().asFlow().first()
                if (existingProfile.isNullOrEmpty()) {
                    showLoginProfileListingOrEmptyInfoPage()
                    this@launch.cancel()
                } else {
                    val nfcUtil = NFCUtil()
                    val nfcEnabled = nfcUtil.isNFCAvailable(applicationContext)
                    // The preference is read only when NFC is available. For example, NFC
                    // available with the flag false shows NFCTapAwarenessFragment, while a flag of
                    // true goes to the listing.
                    val nfcDontRemindMeTutorialScreenChecked = if (nfcEnabled) SharedPreferenceUtils.getBoolean(
                        applicationContext, "nfc_disabled_don_t_remind_me_tutorial_screen"
                    ) else  false
                    if (nfcEnabled && !nfcDontRemindMeTutorialScreenChecked){
                        showNFCDisabledScreen()
                        this@launch.cancel()
                    }else{
                        showLoginProfileListingOrEmptyInfoPage()
                        this@launch.cancel()
                    }
                }
            }
        } else {
            // This observer stays registered for the activity's lifetime, so every change to the
            // profiles re-runs it. For example, deleting the last profile switches to
            // APP_SETTINGS_NO_PROFILE and records the screen view again.
            viewmodel.getAllProfiles()
                .observe(this) {
                    if (it != null && it.isNotEmpty() == true) {
                        showProfilePage()
                        LogUtils.log("LoginProfileHomeActivity", Throwable().stackTrace[0].lineNumber,
                            "showing profile page"
                        )
                    } else {
                        val profileScreenViewBuilder = FirebaseAnalyticsBuilder.Builder.newInstance()
                        profileScreenViewBuilder.setScreenName("no_login_profile_control_panel_screen")
                        profileScreenViewBuilder.setScreenClass(this::class.java.simpleName)
                        AnalyticsWrapper.recordCustomScreenView(profileScreenViewBuilder)
                        showEmptyInfoScreen(LoginProfileInfoViewType.APP_SETTINGS_NO_PROFILE)
                        LogUtils.log("LoginProfileHomeActivity", Throwable().stackTrace[0].lineNumber,
                            "profile list is empty"
                        )
                    }
                }
        }
    }

    /**
     * replace leaves exactly one fragment in the container. A back-stack entry named with the tag
     * is added only when addToBackStack is true. The article and the device fields are passed to
     * the fragment.
     */
    private fun showDisabledInfoScreen(
        loginProfileInfoViewType: LoginProfileInfoViewType,
        addToBackStack: Boolean = false
    ) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (addToBackStack) transaction.addToBackStack(loginProfileInfoViewType.tag)
        transaction.replace(
            R.id.container,
            LoginProfileInfoFragment.newInstance(
                loginProfileInfoViewType.id,
                firmwareUpgradeKbArticle,
                viewmodel.sysObjectId,
                viewmodel.serialNumber,
                viewmodel.firmwareVersion
            ),
            loginProfileInfoViewType.tag
        ).commit()
    }

    /**
     * Unlike showDisabledInfoScreen, only the view type id reaches the fragment.
     */
    private fun showEmptyInfoScreen(
        loginProfileInfoViewType: LoginProfileInfoViewType,
        addToBackStack: Boolean = false
    ) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (addToBackStack) transaction.addToBackStack(loginProfileInfoViewType.tag)
        transaction.replace(
            R.id.container,
            LoginProfileInfoFragment.newInstance(loginProfileInfoViewType.id),
            loginProfileInfoViewType.tag
        ).commit()
    }

     /**
      * Popping inclusive by name removes only back-stack entries recorded under the listing tag.
      * executePendingTransactions makes that pop finish before the new replace is queued.
      */
     private fun showLoginProfileListingPage(addToBackStack: Boolean = false) {
        // Remove any existing LoginProfileListingFragment instance
         if (supportFragmentManager.findFragmentByTag(LoginProfileFunctionalScreens.LOGIN_PROFILE_LISTING.tag) != null) {
             supportFragmentManager.popBackStack(LoginProfileFunctionalScreens.LOGIN_PROFILE_LISTING.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
             supportFragmentManager.executePendingTransactions()
         }
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (addToBackStack) transaction.addToBackStack(LoginProfileFunctionalScreens.LOGIN_PROFILE_LISTING.tag)
        transaction.replace(
            R.id.container,
            LoginProfilesListFragment.newInstance(
                viewmodel.findByPrinterDeviceId,
                viewmodel.ipAddress,
                viewmodel.sysObjectId,
                viewmodel.serialNumber,
                viewmodel.firmwareVersion
            ),
            LoginProfileFunctionalScreens.LOGIN_PROFILE_LISTING.tag
        ).commit()
    }

    /**
     * An existing profile list is removed with commitNow, which is allowed because that
     * transaction is not added to the back stack. Entries named with the tag are then popped
     * synchronously before the new fragment replaces the container.
     */
    fun showProfilePage(addToBackStack: Boolean = false) {
        val profileList = supportFragmentManager;
        val profileDispay = profileList.findFragmentByTag(LoginProfileFunctionalScreens.PROFILE_LISTING.tag)
        if (profileDispay != null){
            profileList.beginTransaction().remove(profileDispay).commitNow()
        }
        profileList.popBackStack(LoginProfileFunctionalScreens.PROFILE_LISTING.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        profileList.executePendingTransactions()

        profileList.beginTransaction()
            .apply {
                if (addToBackStack) addToBackStack(LoginProfileFunctionalScreens.PROFILE_LISTING.tag)
            }
            .replace(
                R.id.container,
                ProfilesListFragment.newInstance(this.workflowMonitor),
                LoginProfileFunctionalScreens.PROFILE_LISTING.tag
            )
            .commit()
    }

    /**
     * This screen always goes on the back stack, so Back returns to the screen that requested it.
     */
    private fun showAddProfilePage(
        workflow: Int,
        isManageProfile: Boolean = false
    ) {
        supportFragmentManager.beginTransaction()
            .addToBackStack(LoginProfileFunctionalScreens.ADD_PROFILE.tag)
            .replace(
                R.id.container,
                ProfileSettingsFragment.newInstance(
                    workflow,
                    viewmodel.ipAddress,
                    viewmodel.findByPrinterDeviceId,
                    isManageProfile,
                    viewmodel.sysObjectId,
                    viewmodel.serialNumber,
                    viewmodel.firmwareVersion
                ),
                LoginProfileFunctionalScreens.ADD_PROFILE.tag
            )
            .commit()
    }

    /**
     * Null data does nothing; non-null data must be a LoginProfileEntity, or the cast throws
     * ClassCastException.
     */
    private fun showEditProfilePage(data: Any?, isManageProfile: Boolean) {
        if (data != null) {
            supportFragmentManager.beginTransaction()
                .addToBackStack(LoginProfileFunctionalScreens.UPDATE_PROFILE.tag)
                .replace(
                    R.id.container,
                    ProfileSettingsFragment.newInstance(
                        (data as LoginProfileEntity),
                        isManageProfile
                    ),
                    LoginProfileFunctionalScreens.UPDATE_PROFILE.tag
                )
                .commit()
        }
    }

    /**
     * Nothing is shown when ipAddress is null or newInstance returns null; data must be a
     * LoginProfileDetail for the cast to succeed.
     */
    private fun showRegisterProfilePage(data: Any?) {
        val ipAddress = viewmodel.ipAddress ?: return
        val registerFragment = RegisterProfileFragment.newInstance(
            data as LoginProfileDetail, workflowMonitor,
            ipAddress,
            viewmodel.sysObjectId,
            viewmodel.serialNumber,
            viewmodel.firmwareVersion
        ) ?: return
        supportFragmentManager.beginTransaction()
            .addToBackStack(LoginProfileFunctionalScreens.REGISTER_PRINTER_DISPLAY.tag)
            .replace(
                R.id.container,
                registerFragment,
                LoginProfileFunctionalScreens.REGISTER_PRINTER_DISPLAY.tag
            )
            .commit()
    }

     /**
      * This follows the same pop-then-replace steps as showProfilePage, but it always adds a
      * back-stack entry and passes true to ProfilesListFragment.
      */
     fun showManageProfilePage() {
         if (supportFragmentManager.findFragmentByTag(LoginProfileFunctionalScreens.PROFILE_LISTING.tag) != null){
             supportFragmentManager.popBackStack(LoginProfileFunctionalScreens.PROFILE_LISTING.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
             supportFragmentManager.executePendingTransactions()
         }
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack(LoginProfileFunctionalScreens.PROFILE_LISTING.tag)
        transaction.replace(
            R.id.container,
            ProfilesListFragment.newInstance(this.workflowMonitor, true),
            LoginProfileFunctionalScreens.PROFILE_LISTING.tag
        ).commit()
    }

    /**
     * The meaning of data depends on the screen id: an Int workflow for ADD_PROFILE, a
     * LoginProfileEntity for UPDATE_PROFILE, and a LoginProfileDetail for
     * REGISTER_PRINTER_DISPLAY. An unknown id does nothing.
     */
    override fun showFunctionalScreen(
        loginProfileFunctionalScreens: Int,
        data: Any?,
        isManageProfile: Boolean
    ) {
        if (loginProfileFunctionalScreens == LoginProfileFunctionalScreens.ADD_PROFILE.id) {
            // Null data means the request came with no workflow, so the activity's own
            // workflowMonitor is used and the no-profile event is recorded.
            if (data == null) {
                val eventBuilder = FirebaseAnalyticsBuilder.Builder.newInstance()
                eventBuilder.setItemName("xea3a_add_profile_from_no_profile")
                AnalyticsWrapper.recordEvent(eventBuilder)
                showAddProfilePage(workflowMonitor)
            } else {
                // Non-null data must be an Int, or the cast throws. Only the two known workflows
                // record an event, but every workflow opens the add page.
                val workflow: Int = data as Int
                if (workflow == WorkflowMonitor.NAVIGATION_FROM_APP_SETTINGS.id) {
                    val eventBuilder = FirebaseAnalyticsBuilder.Builder.newInstance()
                    eventBuilder.setItemName("xea3a_add_profile_from_manage_profile")
                    AnalyticsWrapper.recordEvent(eventBuilder)
                } else if (workflow == WorkflowMonitor.NAVIGATION_FORM_PRINTER_DASHBOARD.id) {
                    val eventBuilder = FirebaseAnalyticsBuilder.Builder.newInstance()
                    eventBuilder.setItemName("xea3a_add_profile_from_login_list")
                    AnalyticsWrapper.recordEvent(eventBuilder)
                }
                showAddProfilePage(workflow, isManageProfile)
            }
        } else if (loginProfileFunctionalScreens == LoginProfileFunctionalScreens.LOGIN_PROFILE_LISTING.id) {
            showLoginProfileListingPage(true)
        } else if (loginProfileFunctionalScreens == LoginProfileFunctionalScreens.REGISTER_PRINTER_DISPLAY.id) {
            // The current entry is popped first, then the listing is placed without a back-stack
            // entry and the register page is stacked on it, so Back from register lands on the
            // listing.
            supportFragmentManager.popBackStackImmediate()
            showLoginProfileListingPage()
            showRegisterProfilePage(data)
            val deviceDetailBuilder = FirebaseAnalyticsBuilder.FADeviceDetailBuilder.newInstance()
            deviceDetailBuilder.setItemName("xea3a_send_profile_register_request")
            deviceDetailBuilder.setSerialNumber(this.viewmodel.serialNumber)
            deviceDetailBuilder.setFirmwareVersion(this.viewmodel.firmwareVersion)
            deviceDetailBuilder.sysObject(this.viewmodel.sysObjectId)
            AnalyticsWrapper.recordLoginBuilder(deviceDetailBuilder)
        } else if (loginProfileFunctionalScreens == LoginProfileFunctionalScreens.PROFILE_LISTING.id) {
            // From app settings the whole back stack is cleared first. popBackStack only schedules
            // the pop, so the loop repeats the request until backStackEntryCount reaches zero, and
            // the fragment switch then runs on Dispatchers.Main.
            lifecycleScope.launch(Dispatchers.Default) {
                if (workflowMonitor == WorkflowMonitor.NAVIGATION_FROM_APP_SETTINGS.id) {
                    while (supportFragmentManager.backStackEntryCount > 0)
                        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                withContext(Dispatchers.Main) {
                    if (isManageProfile) showManageProfilePage()
                    else showProfilePage(false)
                }
            }
        } else if (loginProfileFunctionalScreens == LoginProfileFunctionalScreens.UPDATE_PROFILE.id) {
            LogUtils.log("LoginProfileHomeActivity", Throwable().stackTrace[0].lineNumber,
                "edit profile page$isManageProfile"
            )
            showEditProfilePage(data, isManageProfile)
        } else if (loginProfileFunctionalScreens == LoginProfileFunctionalScreens.MANAGE_PROFILE.id) {
            LogUtils.log("LoginProfileHomeActivity", Throwable().stackTrace[0].lineNumber,
                "show manage profile page"
            )
            showManageProfilePage()
            val eventBuilder = FirebaseAnalyticsBuilder.Builder.newInstance()
            eventBuilder.setItemName("xea3a_open_manage_login_profile")
            AnalyticsWrapper.recordEvent(eventBuilder)
        } else if (loginProfileFunctionalScreens == LoginProfileFunctionalScreens.PROFILE_LIST_OR_EMPTY_INFO_SCREEN.id) {
            showLoginProfileListingOrEmptyInfoPage()
        }
    }

    /**
     * The back stack is cleared the same way for every workflow. An id that fromId does not
     * recognize gives null, so no screen is shown.
     */
    override fun showInfoScreen(loginProfileInfoViewType: Int, data: Any?) {
        lifecycleScope.launch(Dispatchers.Default) {
            while (this@LoginProfileHomeActivity.supportFragmentManager.backStackEntryCount > 0)
                this@LoginProfileHomeActivity.supportFragmentManager.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            withContext(Dispatchers.Main) {
                LoginProfileInfoViewType.Companion.fromId(loginProfileInfoViewType)?.let {
                    showEmptyInfoScreen(it)
                }
            }
        }
    }

    /**
     * Only LoginProfileDetail data sets RESULT_OK and finishes, with the detail passed as a
     * Parcelable and the Boolean flag, possibly null, as a Serializable. Any other data leaves the
     * activity open and sets no result.
     */
    override fun sendResultToCaller(data: Any?, isRegistrationCompleted: Boolean?) {
        if (data != null && data is LoginProfileDetail) {
            setResult(
                Activity.RESULT_OK, Intent().apply {
                    putExtra("send_login_profile_id", data as Parcelable)
                    putExtra(
                        "is_login_profile_registration_completed",
                        isRegistrationCompleted as Serializable?
                    )
                })
            finish()

        }
    }
    
    /**
     * The fragment replaces the container, and a back-stack entry is added only when
     * addToBackStack is true.
     */
    private fun showNFCDisabledScreen(addToBackStack: Boolean = false) {

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (addToBackStack) transaction.addToBackStack(LoginProfileFunctionalScreens.NFC_DISABLED_WARNING.tag)
            transaction.replace(
                R.id.container,
                NFCTapAwarenessFragment.newInstance(),
                LoginProfileFunctionalScreens.NFC_DISABLED_WARNING.tag
            ).commit()
    }

    /**
     * The observer stays active for the activity's lifetime, so later changes to the profiles
     * switch between the listing and PROFILE_EMPTY_VIEW; null and empty lists both count as empty.
     */
    private fun showLoginProfileListingOrEmptyInfoPage(){
        viewmodel.getAllProfiles().observe(this) {
            if (!it.isNullOrEmpty()) {
                showLoginProfileListingPage()
                LogUtils.log("LoginProfileHomeActivity", Throwable().stackTrace[0].lineNumber,
                    "all profiles are fetched"
                )
            } else {
                showEmptyInfoScreen(LoginProfileInfoViewType.PROFILE_EMPTY_VIEW, false)
                LogUtils.log("LoginProfileHomeActivity", Throwable().stackTrace[0].lineNumber,
                    "profile empty state"
                )
            }
        }
    }

}
