/*
 * Shows one printer's login profiles as a sectioned list of registered profiles, other profiles
 * and an add entry, and routes taps on them to the host activity. onCreate copies the newInstance
 * arguments into the view model. onCreateView builds the adapter and its three sections, then
 * observes view-model LiveData to refill them. A registered profile is returned to the host at
 * once; an other profile gets a progress dialog and a user-ID check on an IO coroutine, and the
 * showRegisterProfile result decides the next screen or an error dialog with retry. An adapter
 * observer recounts profiles after every change and asks the host for the empty screen when none
 * remain.
 */
package com.cymelia.experience.kotlin.loginprofile.view

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.R
import com.cymelia.experience.databinding.FragmentLoginProfilesListBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.kotlin.loginprofile.adapters.LoginProfileSectionAdapter
import com.cymelia.experience.kotlin.loginprofile.adapters.helper.LoginProfileSection
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileFunctionalScreens
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileInfoViewType
import com.cymelia.experience.kotlin.loginprofile.data.WorkflowMonitor
import com.cymelia.experience.kotlin.loginprofile.interfaces.LoginProfileActionCallbacks
import com.cymelia.experience.kotlin.loginprofile.interfaces.OnProfileListClickListener
import com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginProfilesListViewModel
import com.cymelia.experience.ui.listener.SwipeToDeleteCallback
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.ui.view.BaseFragment
import com.cymelia.printerdb.database.enums.LoginProfileType
import com.cymelia.sectionedlist.viewholder.SectionViewHolder
import java.net.HttpURLConnection
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment is its own click, item-change and swipe listener, and initView passes it to the
 * adapter in those three roles.
 */
class LoginProfilesListFragment : BaseFragment(), OnProfileListClickListener,
        SectionViewHolder.ItemChangeListener, SwipeToDeleteCallback {
    /**
     * Assigned in onCreateView before initView runs, so any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLoginProfilesListBinding
    val TAG = "LOGIN_PROFILES_FRAGMENT"
    /**
     * Kept in a field so the LiveData observers, drag handling and checkEmpty can reach it; it
     * stays null when initView skips setup, and checkEmpty returns early in that case.
     */
    private var profileListAdapter: LoginProfileSectionAdapter? = null
    /**
     * Registered is added to the adapter first, so it is section 0, and onProfileItemDragged reads
     * section 0 relying on that order.
     */
    private var registeredLoginProfileSection: LoginProfileSection? = null
    private var otherLoginProfileSection: LoginProfileSection? = null
    /**
     * Created by sendUserIDRequest; dismissed by the showRegisterProfile observer, or on the main
     * thread when the printer reports the user already registered.
     */
    private var communicatingWithPrinterDialog: AlertDialog? = null
    /**
     * Last profile the user tapped, of any type; the error dialog's Retry resends it and Cancel
     * sets it back to null.
     */
    private var retryData: LoginProfileDetail? = null
    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach; every
     * call goes through ?. so it does nothing while null.
     */
    internal var loginProfileActionCallbacks: LoginProfileActionCallbacks? = null
    private val viewModel: LoginProfilesListViewModel by viewModels()
    val firmwareVersion: String? = null
    val serialNumber: String? = null
    val sysObjectId: String? = null

    companion object {
        /**
         * @param id printer device id
         * @param ipAddress Device IP Address
         * @return A new instance of fragment LoginProfilesListFragment.
         */
        fun newInstance(id: String?,
                        ipAddress: String?,
                        sysObjectId: String?,
                        serialNumber: String?,
                        firmwareVersion: String?) =
                LoginProfilesListFragment().apply {
                    // These keys must match the ones onCreate reads back.
                    arguments = Bundle().apply {
                        putString("deviceId", id)
                        putString("deviceIPAddress", ipAddress)
                        putString("SYS_OBJECT_ID", sysObjectId)
                        putString("FIRMWARE_VERSION", firmwareVersion)
                        putString("DEVICE_SERIAL_NUMBER", serialNumber)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For deviceId and IP a present key with a null value still writes null to the view model,
        // while the last three keys keep the view model's existing value when the stored string is
        // null.
        arguments?.let {
            if (it.containsKey("deviceId")) {
                viewModel.findByPrinterDeviceId = it.getString("deviceId")
            }
            if (it.containsKey("deviceIPAddress")) {
                viewModel.ipAddress = it.getString("deviceIPAddress")
            }
            if (it.containsKey("FIRMWARE_VERSION")) {
                it.getString("FIRMWARE_VERSION")?.let { value -> viewModel.firmwareVersion = value }
            }
            if (it.containsKey("DEVICE_SERIAL_NUMBER")) {
                it.getString("DEVICE_SERIAL_NUMBER")?.let { value -> viewModel.serialNumber = value }
            }

            if (it.containsKey("SYS_OBJECT_ID")) {
                it.getString("SYS_OBJECT_ID")?.let { value -> viewModel.sysObjectId = value }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginProfileActionCallbacks) {
            loginProfileActionCallbacks = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        loginProfileActionCallbacks = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_profiles_list, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        if (isFragmentPresent()) {
            // Casting activity to BaseActivity throws ClassCastException under any other host.
            val profileListAdapter = LoginProfileSectionAdapter(activity as BaseActivity,
                    R.style.SubTitle2_ListItemTitle, true,
                    false, this, this, this).also {
                this.profileListAdapter = it
            }
            registeredLoginProfileSection = LoginProfileSection(requireActivity(),
                    getString(R.string.SDE_REGISTERED_PROFILES),
                    LoginProfileType.REGISTERED_PROFILE_TYPES, profileListAdapter)
            otherLoginProfileSection = LoginProfileSection(requireActivity(),
                    getString(R.string.SDE_OTHER_PROFILES),
                    LoginProfileType.OTHER_PROFILE_TYPES, profileListAdapter)
            // The empty title gives the add entry a section of its own with no heading text.
            val addLoginProfile = LoginProfileSection(requireActivity(), "",
                    LoginProfileType.ADD_LOGIN_PROFILE_TYPES, profileListAdapter)
            // Order of addSection fixes the section indexes: registered 0, other 1, add 2.
            profileListAdapter.addSection(registeredLoginProfileSection!!)
            profileListAdapter.addSection(otherLoginProfileSection!!)
            profileListAdapter.addSection(addLoginProfile)
            with(binding.rvProfile) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
            }
            binding.rvProfile.adapter = profileListAdapter
            // Registered before the first data arrives, so every notify from the observers below
            // also runs checkEmpty.
            profileListAdapter.registerAdapterDataObserver(listDataObserver)
            // The fetch is started before observing; observers bound to viewLifecycleOwner still
            // get the latest value once the view is started.
            viewModel.getAllRegisteredProfile()
            val registeredLoginProfiles = viewModel.registeredLoginProfiles
            registeredLoginProfiles.observe(viewLifecycleOwner) { registeredList: List<LoginProfileDetail>? ->
                registeredLoginProfileSection?.clearProfileList()
                registeredLoginProfileSection?.clear()
                // A null emission is treated as an empty list, which can lead checkEmpty to show
                // the empty screen.
                registeredLoginProfileSection?.addProfiles(registeredList ?: emptyList())
                this.profileListAdapter?.notifyDataSetChanged()
            }
            viewModel.getAllOtherProfiles()
            val otherLoginProfiles = viewModel.otherLoginProfiles
            otherLoginProfiles.observe(viewLifecycleOwner) { registeredList: List<LoginProfileDetail>? ->
                otherLoginProfileSection?.clearProfileList()
                otherLoginProfileSection?.clear()
                otherLoginProfileSection?.addProfiles(registeredList ?: emptyList())
                this.profileListAdapter?.notifyDataSetChanged()
            }
            // The add section is filled once, synchronously, and is not observed, so it does not
            // change later.
            addLoginProfile.addProfiles(viewModel.getAddLoginProfile())
            binding.managerLoginProfiles.setOnClickListener {
                // stackTrace[0] of a fresh Throwable is this call site, giving the source line
                // number for the log entry.
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,
                        "User clicked on manage login profiles")
                loginProfileActionCallbacks?.showFunctionalScreen(
                        LoginProfileFunctionalScreens.MANAGE_PROFILE.id, null);
            }
            // Both observers are registered once per created view, tied to viewLifecycleOwner.
            observeProfileName()
            observerOnAddProfileClick()
        }
    }

    /**
     * Taps whose data is not a LoginProfileDetail are ignored, and retryData is not touched for
     * them.
     */
    override fun onProfileItemClick(view: View, data: Any?) {
        if (isFragmentPresent() &&
                data is LoginProfileDetail) {
            retryData = data
            val type: Int = data.loginProfileType
            if (type == LoginProfileType.REGISTERED_PROFILE_TYPES.type) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,
                        "'registered profile type clicked.")
                // Registered profiles need no printer round trip: the profile goes straight to the
                // host, then the analytics event is recorded.
                loginProfileActionCallbacks?.sendResultToCaller(data, true)
                AnalyticsWrapper.recordLoginBuilder(
                        FirebaseAnalyticsBuilder.FADeviceDetailBuilder.newInstance()
                                .setItemName("xea3a_login_from_registered_profile")
                                .setSerialNumber(viewModel.serialNumber)
                                .setFirmwareVersion(viewModel.firmwareVersion)
                                .sysObject(viewModel.sysObjectId))

            } else if (type == LoginProfileType.OTHER_PROFILE_TYPES.type) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "'Other profile' type clicked.")
                //Send Nfc Authentication request
                lifecycleScope.launch {
                    sendUserIDRequest(data)
                }
                AnalyticsWrapper.recordLoginBuilder(
                        FirebaseAnalyticsBuilder.FADeviceDetailBuilder.newInstance()
                                .setItemName("xea3a_login_from_other_profile")
                                .setSerialNumber(viewModel.serialNumber)
                                .setFirmwareVersion(viewModel.firmwareVersion)
                                .sysObject(viewModel.sysObjectId))

            } else if (type == LoginProfileType.ADD_LOGIN_PROFILE_TYPES.type) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,
                        "'Add login profile' type clicked." )
                // Only the check is started here; the add screen or the limit alert comes from the
                // isAddNewLoginProfileAllowed observer.
                viewModel.getAllProfiles()
            } else {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,
                        "Not a valid profile type. Not handling click listener.")
            }
        }
    }

    private fun observerOnAddProfileClick() {
        // true opens the add-profile screen tagged as coming from the printer dashboard; false
        // shows the maximum-login alert, skipped if the fragment has no context.
        viewModel.isAddNewLoginProfileAllowed.observe(viewLifecycleOwner, { isSupported ->
            if (isSupported) {
                loginProfileActionCallbacks?.showFunctionalScreen(
                        LoginProfileFunctionalScreens.ADD_PROFILE.id,
                        WorkflowMonitor.NAVIGATION_FORM_PRINTER_DASHBOARD.id
                )
            } else {
                context?.let {
                    AlertDialogUtil.showAlert(it,
                            getString(R.string.SDE_MAXIMUM_ALLOWED_LOGIN),
                            getString(R.string.SDE_OK)) { dialog, which ->
                        dialog.dismiss()
                    }
                }
            }
        })
    }

    private fun observeProfileName() {
        viewModel.showRegisterProfile.observe(viewLifecycleOwner){
            result ->
            communicatingWithPrinterDialog?.dismiss()
            // A null result or null nfcAuthResponse gives a null code, which falls to else; for
            // example 403 shows the date/time hint, while 503 and any other code show the same
            // trouble message.
            val httpResultCode = result?.nfcAuthResponse?.httpResultCode
            when (httpResultCode) {
                HttpURLConnection.HTTP_OK -> {
                    Log.i(TAG, "HTTP_RESPONSE CODE: " + httpResultCode)
                    // On 200 the register-on-printer display screen receives the result's profile
                    // details.
                    loginProfileActionCallbacks?.showFunctionalScreen(
                            LoginProfileFunctionalScreens.REGISTER_PRINTER_DISPLAY.id,
                            result?.loginProfileDetails)
                }
                HttpURLConnection.HTTP_FORBIDDEN -> {
                    Log.i(TAG, "HTTP_RESPONSE CODE: " + httpResultCode)
                    showErrorDialog(getString(R.string.SDE_ENSURE_DATE_TIME))
                }
                HttpURLConnection.HTTP_UNAVAILABLE -> {
                    Log.i(TAG, "HTTP_RESPONSE CODE: " + httpResultCode)
                    showErrorDialog(getString(R.string.SDE_WERE_HAVING_TROUBLE1))
                }
                else -> {
                    Log.i(TAG, "HTTP_RESPONSE CODE: " + httpResultCode)
                    showErrorDialog(getString(R.string.SDE_WERE_HAVING_TROUBLE1))
                }
            }
        }
    }

    override fun onProfileItemDragged(fromPos: Int, toPos: Int, fromItem: Any?,
                                      profileType: LoginProfileType) {
        // Only reordering inside the registered section is applied; drags reported for other types
        // are ignored.
        if (profileType.type == LoginProfileType.REGISTERED_PROFILE_TYPES.type) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "updating sorting table")
            profileListAdapter?.getSection(0)?.sectionItems?.let {
                // Swaps the two positions in section 0's backing list, e.g. fromPos 0 and toPos 2
                // exchange the first and third items; out-of-range positions throw
                // IndexOutOfBoundsException.
                Collections.swap(it, fromPos, toPos)
            }
            val sections = profileListAdapter?.getSection(0)?.sectionItems
            // The whole reordered list is handed over so the view model can rewrite every sorting
            // index, not just the two moved items.
            viewModel.updateProfileSortingIndex(sections)
            profileListAdapter?.notifyDataSetChanged()
        }
    }

    override fun onSectionUpdate(hasItems: Boolean) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "onSectionUpdate")
        // Only an emptied section triggers a recount across all sections.
        if (!hasItems) {
            checkEmpty()
        }
    }

    override fun onSwipeHolder(viewHolder: RecyclerView.ViewHolder) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "On Swipe delete action")
    }

    /**
     * As a property initializer this runs when the fragment is constructed, so it already exists
     * when initView registers it.
     */
    private val listDataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            checkEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            checkEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkEmpty()
        }
    }

    private fun checkEmpty() {
        if (profileListAdapter == null) return
        var profileCount: Int = 0;
        // Only LoginProfileDetail items are counted, so other item types in a section never keep
        // the list from counting as empty; zero registered and zero other profiles with no such
        // items elsewhere gives 0.
        profileListAdapter?.sections?.forEach { section ->
            profileCount += section.sectionItems.count { it is LoginProfileDetail }
        }
        // Runs on each data change, so the host can be asked for the empty screen more than once.
        if (profileCount == 0) {
            setEmptyViewState()
        }
    }

    private fun setEmptyViewState() {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "All the login profiles are removed.")
        loginProfileActionCallbacks?.showInfoScreen(LoginProfileInfoViewType.PROFILE_EMPTY_VIEW.id
                , null)
    }

    private fun showErrorDialog(msg: String?) {
        activity?.let {
            AlertDialogUtil.showAlert(it, getString(R.string.SDE_UNABLE_LOG_IN), msg,
                    getString(R.string.SDE_RETRY1), { dialog, which ->
                dialog.dismiss()
                // Retries with whatever profile was tapped last, through the same path as a fresh
                // tap on an other profile.
                sendUserIDRequest(retryData)

            }, getString(R.string.b_cancel)) { dialog, which ->
                retryData=null
                dialog.dismiss()
            }
        }
    }

    private fun sendUserIDRequest(data: LoginProfileDetail?) {
        // The progress dialog is shown before the null checks below, so it appears even when no
        // request follows.
        communicatingWithPrinterDialog = activity?.let {
            AlertDialogUtil.showProgressCustomTitleAlert(it,
                    getString(R.string.SDE_COMMUNICATING_PRINTER1))
        }
        data?.let {
            // Nothing is sent when data or its loginProfileId is null.
            it.loginProfileId?.let { loginProfileId ->
                CoroutineScope(Dispatchers.IO).launch {
                    // With a null deviceId the status stays null, and the code falls through to
                    // sending a new auth request.
                    var userIdAuthStatus = it.deviceId?.let {
                        viewModel.checkUserIdAuthStatus(
                                loginProfileId, it)
                    }
                    // Already registered: the progress dialog is closed and the profile goes back
                    // to the host as in a registered-profile tap.
                    if (userIdAuthStatus != null && userIdAuthStatus.status) {
                        LogUtils.log("LoginStatusViewModel", Throwable().stackTrace[0].lineNumber,
                                "User already registered in printer")
                        withContext(Dispatchers.Main) {
                            communicatingWithPrinterDialog?.dismiss()
                            loginProfileActionCallbacks?.sendResultToCaller(data, true)
                        }
                    } else {
                        // On this path the dialog stays open; observeProfileName closes it when
                        // showRegisterProfile emits a result.
                        viewModel.sendUserIdAuthRequest(loginProfileId, data)
                    }
                }
            }
        }
    }
}
