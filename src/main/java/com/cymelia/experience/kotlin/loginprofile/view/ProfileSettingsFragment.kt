/*
 * A settings screen that adds or edits one login profile, with list rows for name, color, icon and
 * printers, all kept in a ProfileSettingsViewModel scoped to the activity. The newInstance
 * factories pack arguments that onCreate copies into the view model, and initView then builds the
 * list and buttons and subscribes to the view model's LiveData. Row clicks open child dialogs or
 * fetch printers, and observers redraw the matching row and the icon preview; in edit mode each
 * change is also saved. The action buttons either save a new profile, or save it and send a
 * user-id auth request whose response leads to registration or to an error dialog with retry, or,
 * in edit mode, confirm removal. Navigation goes through the host's LoginProfileActionCallbacks,
 * which is held only between onAttach and onDetach.
 */
package com.cymelia.experience.kotlin.loginprofile.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymelia.experience.R
import com.cymelia.experience.databinding.FragmentLoginProfilePageBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.kotlin.loginprofile.adapters.LoginProfilePageAdapter
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileFunctionalScreens
import com.cymelia.experience.kotlin.loginprofile.data.ProfileSettingsData
import com.cymelia.experience.kotlin.loginprofile.data.WorkflowMonitor
import com.cymelia.experience.kotlin.loginprofile.interfaces.LoginProfileActionCallbacks
import com.cymelia.experience.kotlin.loginprofile.repository.LoginProfileSettingsRepository
import com.cymelia.experience.kotlin.loginprofile.viewmodels.ProfileSettingsViewModel
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.UiUtils
import com.cymelia.experience.ui.view.BaseFragment
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import java.net.HttpURLConnection
import kotlinx.coroutines.launch

/**
 * Also serves as the click listener for the list adapter, so row taps reach onProfilePageItemClick
 * with the tapped position.
 */
class ProfileSettingsFragment : BaseFragment(),
    LoginProfilePageAdapter.OnProfilePageItemClickListener {

    val TAG = "LOGIN_PROFILE_PAGE_FRAGMENT"

    /**
     * Scoped to the activity, so this instance holds the profile state across fragment recreation
     * and is the same object the shared screens see.
     */
    val viewModel: ProfileSettingsViewModel by activityViewModels()

    private lateinit var binding: FragmentLoginProfilePageBinding

    /**
     * Stays null when the host activity does not implement the interface, and every navigation
     * call here then does nothing because it goes through a safe call.
     */
    private var loginProfileActionCallbacks: LoginProfileActionCallbacks? = null

    /**
     * Kept so that the auth-response observer can close the progress dialog that sendUserIdRequest
     * opened.
     */
    private var communicatingWithPrinterDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginProfileActionCallbacks) {
            loginProfileActionCallbacks = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to the activity after it detaches.
        loginProfileActionCallbacks = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check if fragment recreated
        viewModel.isRecreated.value = savedInstanceState != null

        // Each key is read only when present, so a bundle from either factory sets just the view
        // model fields it carries.
        arguments?.let { bundle ->
            // For edit profile
            if (bundle.containsKey("LOGIN_PROFILE_ENTITY")) {
                // The API 33 overload takes the class explicitly, and older releases fall back to
                // the deprecated untyped call; in both cases the entity is stored only if it is
                // non-null.
                val loginProfileEntity =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable(
                            "LOGIN_PROFILE_ENTITY",
                            LoginProfileEntity::class.java
                        )!!
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<LoginProfileEntity>("LOGIN_PROFILE_ENTITY")
                    }
                loginProfileEntity?.let {
                    viewModel.setLoginProfileEntity(it)
                }
            }
            if (bundle.containsKey("is_manage_profile")) {
                viewModel.isManageProfile = bundle.getBoolean(
                    "is_manage_profile"
                )
            }

            // Common for add and edit profile
            if (bundle.containsKey("LOGIN_PROFILE_SCREEN_TYPE")) {
                // Any id other than EDIT_PROFILE's maps to ADD_PROFILE, so an id for any other
                // screen type, or an unknown one, opens the add flow.
                val type =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getInt(
                            "LOGIN_PROFILE_SCREEN_TYPE",
                            LoginProfileSettingsRepository.LoginProfileScreenType.EDIT_PROFILE.id
                        )
                    } else {
                        bundle.getInt("LOGIN_PROFILE_SCREEN_TYPE")
                    }
                if (type == LoginProfileSettingsRepository.LoginProfileScreenType.EDIT_PROFILE.id) {
                    viewModel.setScreenType(LoginProfileSettingsRepository.LoginProfileScreenType.EDIT_PROFILE)
                } else {
                    viewModel.setScreenType(LoginProfileSettingsRepository.LoginProfileScreenType.ADD_PROFILE)
                }
            }
            if (bundle.containsKey("workflow_monitor")) {
                // Passed on as a raw int; handleProfileAction later compares it with
                // WorkflowMonitor.NAVIGATION_FROM_APP_SETTINGS.id.
                val flowType =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getInt(
                            "workflow_monitor",
                            LoginProfileFunctionalScreens.PROFILE_LISTING.id
                        )
                    } else {
                        bundle.getInt("workflow_monitor")
                    }
                viewModel.setWorkflow(flowType)
            }

            if (bundle.containsKey("deviceIPAddress")) {
                // The add factory always puts these two keys, even when their values are null, so
                // a null argument here replaces any earlier value with null.
                viewModel.ipAddress =
                    bundle.getString("deviceIPAddress")
            }
            if (bundle.containsKey("deviceId")) {
                viewModel.deviceId = bundle.getString("deviceId")
            }

            if (bundle.containsKey("FIRMWARE_VERSION")) {
                // Unlike the IP address and device id, these three strings replace the view model
                // value only when they are non-null.
                bundle.getString("FIRMWARE_VERSION")?.let { version ->
                    viewModel.firmwareVersion = version
                }
            }

            if (bundle.containsKey("DEVICE_SERIAL_NUMBER")) {
                bundle.getString("DEVICE_SERIAL_NUMBER")?.let { serialNumber ->
                    viewModel.serialNumber = serialNumber
                }
            }

            if (bundle.containsKey("SYS_OBJECT_ID")) {
                bundle.getString("SYS_OBJECT_ID")?.let { sysObjectId ->
                    viewModel.sysObjectId = sysObjectId
                }
            }

            Log.i(TAG, "onCreate: ")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login_profile_page,
            container,
            false
        )
        initView()

        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root

    }

    /**
     * Builds nothing when isFragmentPresent() returns false, which leaves the list and buttons
     * unbound.
     */
    private fun initView() {
        if (isFragmentPresent()){
            // Runs before the items are read, and the adapter wraps whatever list getProfileItems
            // holds at this moment; if that value is null the adapter stays null.
            viewModel.setProfileListingItem()
            val adapter = viewModel.getProfileItems().value?.let { profileSettingsData ->
                LoginProfilePageAdapter(profileSettingsData, this)
            }
            binding.rvProfilePage.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
                addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                    )
                )
                this.adapter = adapter
            }

            // Button visibility and labels come from the element data for the current screen type,
            // and the visible remove button decides which screen name is sent to analytics: edit
            // when it shows, add otherwise.
            viewModel.getLoginProfileSettingsElementData().value?.let {
                binding.profileAction.visibility =
                    if (it.isPositiveActionButtonVisible) View.VISIBLE else View.GONE
                binding.profileAction.setText(it.positiveActionButtonName)
                binding.profileRemoveAction.visibility =
                    if (it.isNegativeActionButtonVisible) View.VISIBLE else View.GONE
                binding.profileRemoveAction.setText(it.negativeActionButtonName)
                binding.registrationHelperText.visibility =
                    if (it.isRegisterHelperTextVisible) View.VISIBLE else View.GONE
                if (binding.profileRemoveAction.visibility == View.VISIBLE) {
                    AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("edit_login_profile_screen").setScreenClass(this.javaClass.simpleName))
                } else {
                    AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("add_login_profile_screen").setScreenClass(this.javaClass.simpleName))
                }
            }
            // Registered after the adapter is attached, so notifyItemChanged in these observers
            // can find it.
            observeProfileName()
            observeColor()
            observeIcon()
            observePrinterList()
            observeOnProfileRemoved()
            observeToShowRegisterProfile()

            // Both buttons run the same handler, and handleProfileAction picks what to do from the
            // screen type, not from which button was pressed.
            binding.profileAction.setOnClickListener {
                handleProfileAction()
            }

            binding.profileRemoveAction.setOnClickListener {
                handleProfileAction()
            }
        }


    }

    /**
     * Closes the progress dialog before anything else, then maps the response: 200 opens
     * registration, 503 and any other code show the general trouble message, 403 asks the user to
     * check the device date and time, and a null response shows the general message too.
     */
    private fun observeToShowRegisterProfile() {
        viewModel.showRegisterProfile.observe(viewLifecycleOwner) { response ->
            if (communicatingWithPrinterDialog != null && communicatingWithPrinterDialog!!.isShowing) {
                communicatingWithPrinterDialog!!.dismiss()
            }
            response?.let { authResponse ->
                when (authResponse.httpResultCode) {
                    HttpURLConnection.HTTP_OK -> {
                        Log.i(TAG, "HTTP_RESPONSE CODE: ${authResponse.httpResultCode}")
                        navigateToRegisterProfile()
                    }
                    HttpURLConnection.HTTP_UNAVAILABLE -> {
                        Log.i(TAG, "HTTP_RESPONSE CODE: ${authResponse.httpResultCode}") // SERVER_BUSY
                        showErrorDialog(getString(R.string.SDE_WERE_HAVING_TROUBLE1))
                    }
                    HttpURLConnection.HTTP_FORBIDDEN -> {
                        Log.i(TAG, "HTTP_RESPONSE CODE: ${authResponse.httpResultCode}") // INVALID_DEVICE_DATETIME
                        showErrorDialog(getString(R.string.SDE_ENSURE_DATE_TIME))
                    }
                    else -> {
                        Log.i(TAG, "HTTP_RESPONSE CODE: ${authResponse.httpResultCode}")
                        showErrorDialog(getString(R.string.SDE_WERE_HAVING_TROUBLE1))
                    }
                }
            }?: run {
                showErrorDialog(getString(R.string.SDE_WERE_HAVING_TROUBLE1))
            }
        }
    }

    /**
     * Only a true value acts, returning to the profile list with the same manage-profile flag this
     * screen received.
     */
    private fun observeOnProfileRemoved() {
        viewModel.onProfileRemoved.observe(viewLifecycleOwner) {
            if (it) {
                loginProfileActionCallbacks?.showFunctionalScreen(
                    LoginProfileFunctionalScreens.PROFILE_LISTING.id,
                    null,
                    isManageProfile = viewModel.isManageProfile
                )
            }
        }
    }

    /**
     * The row index is ProfileSettingsOrder.NAME.order(), so the adapter's list order must match
     * that enum's order. LiveData sends the current value when the view becomes active, so in edit
     * mode updateLoginProfile also runs once during setup if a name is already set.
     */
    private fun observeProfileName() {
        viewModel.name.observe(viewLifecycleOwner) { name ->
            val orderIndex = LoginProfileSettingsRepository.ProfileSettingsOrder.NAME.order()
            viewModel.getProfileItems().value?.get(orderIndex)?.subtitle = name
            binding.tvTitle.text = name
            (binding.rvProfilePage.adapter as? LoginProfilePageAdapter)?.notifyItemChanged(
                orderIndex
            )

            if (viewModel.getScreenType().value == LoginProfileSettingsRepository.LoginProfileScreenType.EDIT_PROFILE) {
                viewModel.updateLoginProfile()
            }
        }
    }

    /**
     * The subtitle is the color's title string resource, and the large icon is redrawn only when
     * an icon is already chosen, because setLoginProfileLargeDp needs both the icon id and the
     * color id.
     */
    private fun observeColor() {
        viewModel.color.observe(viewLifecycleOwner) { color ->
            val orderIndex = LoginProfileSettingsRepository.ProfileSettingsOrder.COLOR.order()
            viewModel.getProfileItems().value?.get(orderIndex)?.subtitle = getString(color.title)
            (binding.rvProfilePage.adapter as? LoginProfilePageAdapter)?.notifyItemChanged(
                orderIndex
            )
            UiUtils.setLoginProfileColor(binding.iconIv, color.id)

            viewModel.icon.value?.let {
                UiUtils.setLoginProfileLargeDp(binding.iconIv, it.id, color.id)
            }
            if (viewModel.getScreenType().value == LoginProfileSettingsRepository.LoginProfileScreenType.EDIT_PROFILE) {
                viewModel.updateLoginProfile()
            }
        }
    }

    /**
     * The preview is redrawn only when a color is already set; otherwise only the row subtitle
     * changes.
     */
    private fun observeIcon() {
        viewModel.icon.observe(viewLifecycleOwner) { icon ->
            val orderIndex = LoginProfileSettingsRepository.ProfileSettingsOrder.ICON.order()
            viewModel.getProfileItems().value?.get(orderIndex)?.subtitle = getString(icon.title)
            (binding.rvProfilePage.adapter as? LoginProfilePageAdapter)?.notifyItemChanged(
                orderIndex
            )
            viewModel.color.value?.let {
                UiUtils.setLoginProfileColor(binding.iconIv, it.id)
                UiUtils.setLoginProfileLargeDp(binding.iconIv, icon.id, it.id)
            }
            if (viewModel.getScreenType().value == LoginProfileSettingsRepository.LoginProfileScreenType.EDIT_PROFILE) {
                viewModel.updateLoginProfile()
            }
        }
    }

    /**
     * A null value is ignored. An empty list shows an alert with no registered printers, and a
     * non-empty list opens LoginPrintersListDialog as a child dialog.
     */
    private fun observePrinterList() {
        viewModel.loginPrintersListItem.observe(viewLifecycleOwner) { loginPrinters ->
            loginPrinters?.let {
                if (loginPrinters.isEmpty()) {
                    activity?.let { safeActivity ->
                        AlertDialogUtil.showAlert(
                            safeActivity,
                            getString(R.string.SDE_REGISTERED_PRINTERS),
                            getString(R.string.SDE_NO_REGISTERED_PRINTERS1),
                            getString(R.string.SDE_OK)
                        ) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                    }
                } else {
                    LoginPrintersListDialog(it).show(childFragmentManager, null)
                }
            }
        }
    }

    /**
     * In ADD_PROFILE the save runs only past the name check, and in EDIT_PROFILE the button asks
     * before removing the profile.
     */
    private fun handleProfileAction() {
        when (viewModel.getScreenType().value) {
            LoginProfileSettingsRepository.LoginProfileScreenType.ADD_PROFILE -> {
                // Only a name that is set and empty triggers the prompt; when name has no value,
                // the save path runs.
                if (viewModel.name.value?.length == 0 && isFragmentPresent()) {
                    AlertDialogUtil.showAlert(
                        requireActivity(),
                        null,
                        getString(R.string.SDE_ENTER_NAME_LOGIN),
                        getString(R.string.SDE_OK)
                    ) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                } else {
                    // From app settings, the profile is saved and the user is returned to the
                    // list; if addNewLoginProfile returns null, the screen stays as it is.
                    if (viewModel.getWorkFlowType().value == WorkflowMonitor.NAVIGATION_FROM_APP_SETTINGS.id) {
                        try {
                            lifecycleScope.launch {
                                viewModel.addNewLoginProfile()?.let { entity ->
                                    viewModel.setLoginProfileEntity(entity)
                                    loginProfileActionCallbacks?.showFunctionalScreen(
                                        LoginProfileFunctionalScreens.PROFILE_LISTING.id,
                                        null,
                                        isManageProfile = viewModel.isManageProfile
                                    )
                                }
                            }
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    } else {
                        // Other workflows reuse an entity that already exists, for example on a
                        // second press after an earlier save, or create one first, and then send
                        // the auth request; if creation returns null, no request is sent.
                        lifecycleScope.launch {
                            if (viewModel.getLoginProfileEntity().value != null) {
                                sendUserIdRequest()
                            } else {
                                val entity = viewModel.addNewLoginProfile()
                                entity?.let {
                                    viewModel.setLoginProfileEntity(entity)
                                    sendUserIdRequest()
                                }
                            }
                        }

                    }
                    // Recorded as soon as the coroutine is launched, so the event is logged before
                    // the save finishes and whether or not it succeeds.
                    AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_save_login_profile"))
                }
            }
            LoginProfileSettingsRepository.LoginProfileScreenType.REGISTER_PROFILE -> TODO()
            LoginProfileSettingsRepository.LoginProfileScreenType.EDIT_PROFILE -> {
                // Removal happens only on confirm; the result comes back through onProfileRemoved,
                // which handles navigation.
                AlertDialogUtil.showAlert(
                    activity as Context,
                    null,
                    getString(R.string.SDE_WOULD_LIKE_REMOVE5),
                    getString(R.string.SDE_REMOVE),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        viewModel.removeProfile()
                        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_remove_login_profile"))
                    },
                    getString(R.string.SDE_CANCEL),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    })
            }
            null -> TODO()
        }
    }

    /**
     * The position is matched against each ProfileSettingsOrder.order() value, so a position that
     * matches none of them does nothing.
     */
    override fun onProfilePageItemClick(profileSettingsData: ProfileSettingsData, position: Int) {
        if (isFragmentPresent()){

            if (position == LoginProfileSettingsRepository.ProfileSettingsOrder.NAME.order()) {
                AddOrEditProfileNameDialog().show(childFragmentManager, null)
            } else if (position == LoginProfileSettingsRepository.ProfileSettingsOrder.COLOR.order()) {
                LoginProfileRadioSelectionDialog(
                    ProfileItemSelectionDialogScreen.COLOR,
                    viewModel.loginProfileSettingsRepository.getProfilePageColorItems(),
                    viewModel.color.value
                ).show(
                    childFragmentManager,
                    null
                )
            } else if (position == LoginProfileSettingsRepository.ProfileSettingsOrder.ICON.order()) {
                LoginProfileRadioSelectionDialog(
                    ProfileItemSelectionDialogScreen.ICON,
                    viewModel.loginProfileSettingsRepository.getProfilePageIconItems(),
                    viewModel.icon.value
                ).show(
                    childFragmentManager,
                    null
                )
            } else if (position == LoginProfileSettingsRepository.ProfileSettingsOrder.PRINTERS.order()) {
                // Gives no direct result; the printers arrive later through the
                // loginPrintersListItem observer.
                viewModel.getLoginPrinterOfMyProfile()
            }
        }

    }

    /**
     * The second argument is the result of getProfile for the stored profile id and device id, and
     * it is null when either of them is missing.
     */
    private fun navigateToRegisterProfile() {
        lifecycleScope.launch {
            loginProfileActionCallbacks?.showFunctionalScreen(
                LoginProfileFunctionalScreens.REGISTER_PRINTER_DISPLAY.id,
                viewModel.getLoginProfileEntity().value?.profileId?.let {

                    viewModel.deviceId?.let { deviceId ->
                        ( viewModel.getProfile(
                            it, deviceId
                        ))

                    }
                }
            )
        }
    }

    /**
     * Retry runs sendUserIdRequest again, which reopens the progress dialog, so retries repeat the
     * same path until the response is 200 or the user cancels.
     */
    private fun showErrorDialog(
        dialogMessage: String
    ) {
        // show error message
        activity?.let {
            AlertDialogUtil.showAlert(it,
                getString(R.string.SDE_UNABLE_LOG_IN),
                dialogMessage,
                getString(R.string.SDE_RETRY1), { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    lifecycleScope.launch { sendUserIdRequest() }
                }, getString(R.string.b_cancel),
                { dialogInterface, _ -> dialogInterface.dismiss() })
        }
    }

    /**
     * The progress dialog is saved before the request so the showRegisterProfile observer can
     * close it. The request goes out only when the stored entity has a profileId, and its response
     * arrives through that observer.
     */
    internal fun sendUserIdRequest() {
        communicatingWithPrinterDialog = activity?.let {
            AlertDialogUtil.showProgressCustomTitleAlert(
                it,
                getString(R.string.SDE_COMMUNICATING_PRINTER1)
            )
        }
        viewModel.getLoginProfileEntity().value?.profileId?.let {
            viewModel.sendUserIdAuthRequest(it)
        }

    }


    companion object {
        /**
         * Builds an edit screen from an existing entity; there is no workflow or device data, so
         * those view model fields keep their current values.
         */
        fun newInstance(
            data: LoginProfileEntity,
            isManageProfile : Boolean = false
        ): ProfileSettingsFragment {
            val fragment = ProfileSettingsFragment()
            val bundle = Bundle()
            bundle.putParcelable("LOGIN_PROFILE_ENTITY", data)
            bundle.putInt(
                "LOGIN_PROFILE_SCREEN_TYPE",
                LoginProfileSettingsRepository.LoginProfileScreenType.EDIT_PROFILE.id
            )
            bundle.putBoolean("is_manage_profile",isManageProfile)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds an add screen without an entity, so onCreate leaves the stored entity unchanged,
         * and the device strings are put into the bundle even when they are null.
         */
        fun newInstance(
            workflowType: Int,
            deviceIpAddress: String?,
            deviceId: String?,
            isManageProfile : Boolean,
            sysObjectId: String?,
            serialNumber: String?,
            firmwareVersion: String?
        ): ProfileSettingsFragment {
            val fragment = ProfileSettingsFragment()
            val bundle = Bundle()
            bundle.putInt(
                "LOGIN_PROFILE_SCREEN_TYPE",
                LoginProfileSettingsRepository.LoginProfileScreenType.ADD_PROFILE.id
            )
            bundle.putInt("workflow_monitor", workflowType)
            bundle.putString("deviceIPAddress", deviceIpAddress)
            bundle.putString("deviceId", deviceId)
            bundle.putBoolean("is_manage_profile",isManageProfile)
            bundle.putString("SYS_OBJECT_ID", sysObjectId)
            bundle.putString("FIRMWARE_VERSION", firmwareVersion)
            bundle.putString("DEVICE_SERIAL_NUMBER", serialNumber)
            fragment.arguments = bundle
            return fragment
        }
    }
}
