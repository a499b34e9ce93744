/*
 * Shows the saved login profiles as a sectioned, swipeable list and sends the user to add, update
 * or "no profile" screens through the host activity. initView builds one section inside a
 * ProfileSectionAdapter and fills it from the view model's profile LiveData. Taps on the add entry
 * ask the view model for permission, and observerOnAddProfileClick reacts to the answer. A
 * confirmed swipe removes the profile from the section and deletes it through the view model. An
 * adapter data observer recounts the real profiles after each change and, at zero, opens an info
 * screen chosen by the workflow argument; navigation happens only while the host implements
 * LoginProfileActionCallbacks.
 */
package com.cymelia.experience.kotlin.loginprofile.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymelia.experience.R
import com.cymelia.experience.databinding.FragmentProfilesListBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.kotlin.loginprofile.adapters.ProfileListingItemAdapter
import com.cymelia.experience.kotlin.loginprofile.adapters.ProfileSectionAdapter
import com.cymelia.experience.kotlin.loginprofile.adapters.helper.ProfileSection
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileFunctionalScreens
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileInfoViewType
import com.cymelia.experience.kotlin.loginprofile.data.WorkflowMonitor
import com.cymelia.experience.kotlin.loginprofile.interfaces.LoginProfileActionCallbacks
import com.cymelia.experience.kotlin.loginprofile.interfaces.OnProfileListClickListener
import com.cymelia.experience.kotlin.loginprofile.viewmodels.ProfilesListViewModel
import com.cymelia.experience.ui.listener.SwipeToDeleteCallback
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.ui.view.BaseFragment
import com.cymelia.experience.utils.GifAnimator
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import com.cymelia.printerdb.database.enums.LoginProfileType
import com.cymelia.sectionedlist.viewholder.SectionViewHolder

class ProfilesListFragment : BaseFragment(), OnProfileListClickListener, SectionViewHolder.ItemChangeListener,
    SwipeToDeleteCallback {

    val TAG: String = "PROFILES_LIST_FRAGMENT"
    /**
     * Defaults to NAVIGATION_FROM_APP_SETTINGS.id and is replaced by the "workflow_monitor"
     * argument in onCreate; setEmptyViewState reads it to pick which empty screen to show.
     */
    private var workflowMonitor: Int = WorkflowMonitor.NAVIGATION_FROM_APP_SETTINGS.id
    private lateinit var binding : FragmentProfilesListBinding
    private val viewModel: ProfilesListViewModel by viewModels()

    /**
     * The adapter and section are created only in initView, and only when isFragmentPresent() is
     * true; otherwise they stay null and later handlers skip their work.
     */
    private var profileListAdapter: ProfileSectionAdapter? = null
    private var profileSection: ProfileSection? = null
    private var loginProfileActionCallbacks: LoginProfileActionCallbacks? = null

    companion object {

        /**
         * The two argument keys written here must match the keys read back in onCreate;
         * isManageProfile defaults to false when omitted.
         */
        fun newInstance(workflow: Int,isManageProfile: Boolean = false): ProfilesListFragment {
            val profilesActivityFragment = ProfilesListFragment()
            val args = Bundle()
            args.putInt("workflow_monitor", workflow)
            args.putBoolean("is_manage_profile",isManageProfile)
            profilesActivityFragment.arguments = args
            return profilesActivityFragment
        }


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is kept only if it implements the callbacks; otherwise the field stays null and
        // every navigation call made through ?. does nothing.
        if (context is LoginProfileActionCallbacks) {
            loginProfileActionCallbacks = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that no screen change is requested from an activity the fragment has left.
        loginProfileActionCallbacks = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("workflow_monitor")) {
                // The key is already known to be present, so the fallback applies only if the
                // stored value is not an Int: PROFILE_LISTING.id on Tiramisu and newer, 0 below
                // it.
                workflowMonitor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getInt("workflow_monitor",LoginProfileFunctionalScreens.PROFILE_LISTING.id)
                } else {
                    bundle.getInt("workflow_monitor")
                }
            }
            if (bundle.containsKey("is_manage_profile")) {
                val isBundle = bundle.getBoolean("is_manage_profile", false)
                // The flag is forwarded with every showFunctionalScreen call this fragment makes.
                viewModel.isManageProfile = isBundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initView, which uses binding.ivIcon and binding.rvProfile.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profiles_list, container, false)
        initView()
        return binding.root
    }

    private fun initView(){
        if(isFragmentPresent()) {
            // The fragment itself is passed three times, matching the three listener interfaces it
            // implements.
            profileListAdapter = ProfileSectionAdapter(
                activity as BaseActivity, R.style.SubTitle2_ListItemTitle, true, true, this, this,
                this
            )
            // A single section is used, titled with SDE_PROFILES and typed
            // REGISTERED_PROFILE_TYPES; removeProfiles only deletes profiles of that type found in
            // this section.
            profileSection = ProfileSection(requireActivity(), getString(R.string.SDE_PROFILES), LoginProfileType.REGISTERED_PROFILE_TYPES, profileListAdapter!!)
            profileListAdapter!!.addSection(profileSection!!)
            val gifAnimator = GifAnimator { }
            gifAnimator.showGifImage(resources.openRawResource(R.raw.login_profiles_settings), binding.ivIcon, false)
            binding.rvProfile.setHasFixedSize(true)
            binding.rvProfile.layoutManager = LinearLayoutManager(activity)
            binding.rvProfile.adapter = profileListAdapter
            // Registered after the adapter is attached, so each change, insert or removal from
            // then on reruns checkEmpty.
            profileListAdapter!!.registerAdapterDataObserver(listDataObserver)

            // Bound to viewLifecycleOwner so updates stop when the view is destroyed; a null list
            // becomes an empty one and null entries are filtered out before they reach the
            // section.
            viewModel.getAllProfiles().observe(viewLifecycleOwner, Observer {
                profileSection?.addProfiles(it?.filterNotNull() ?: listOf())
            })

            // Must run after the view exists, because it also observes with viewLifecycleOwner.
            observerOnAddProfileClick()
        }
    }

    override fun onProfileItemClick(view: View, data: Any?) {
        if(isFragmentPresent()) {
            if (data != null && data is LoginProfileEntity) {
                val profileType = data.loginProfileType
                // Any type other than registered or other goes into this branch. For example, a
                // null type logs "Not a valid profile type" and returns, while the add-entry type
                // asks the view model instead of opening a screen.
                if (profileType == null || !(profileType == LoginProfileType.REGISTERED_PROFILE_TYPES.type || profileType == LoginProfileType.OTHER_PROFILE_TYPES.type)) {
                    if (profileType == LoginProfileType.ADD_LOGIN_PROFILE_TYPES.type) {
                        // Add login profile
                        LogUtils.log(
                            TAG, Throwable().stackTrace[0].lineNumber,
                            "'Add login profile' type clicked."
                        )
                        // The answer is not returned here; it arrives through
                        // isAddNewLoginProfileAllowed, which observerOnAddProfileClick observes.
                        viewModel.isAddNewProfileAllowed()
                    } else {
                        LogUtils.log(
                            TAG, Throwable().stackTrace[0].lineNumber,
                            "Not a valid profile type. Not handling click listener."
                        )
                    }
                    return
                }

                // Registered  & Others profile
                loginProfileActionCallbacks?.showFunctionalScreen(
                    LoginProfileFunctionalScreens.UPDATE_PROFILE.id, data, viewModel.isManageProfile
                )
                LogUtils.log(
                    TAG, Throwable().stackTrace[0].lineNumber,
                    "'registered or other profile' type clicked."
                )
            }
        }
    }

    private fun observerOnAddProfileClick(){
        // True opens ADD_PROFILE, always passing NAVIGATION_FROM_APP_SETTINGS.id whatever this
        // fragment's own workflowMonitor is. False logs the limit message and shows it in an alert
        // whose OK button only dismisses it.
        viewModel.isAddNewLoginProfileAllowed.observe(viewLifecycleOwner, Observer { isAllowed ->
            if(isAllowed){
                LogUtils.log(
                    TAG, Throwable().stackTrace[0].lineNumber,
                    "Add New Profile Allowed"
                )
                loginProfileActionCallbacks?.showFunctionalScreen(LoginProfileFunctionalScreens.ADD_PROFILE.id, WorkflowMonitor.NAVIGATION_FROM_APP_SETTINGS.id,viewModel.isManageProfile)
            }else{
                LogUtils.log(
                    TAG, Throwable().stackTrace[0].lineNumber,
                    getString(R.string.SDE_MAXIMUM_ALLOWED_LOGIN)
                )
                // context is null once the fragment is detached, and in that case no alert is
                // shown.
                context?.let {
                    AlertDialogUtil.showAlert(
                        it,
                        getString(R.string.SDE_MAXIMUM_ALLOWED_LOGIN),
                        getString(R.string.SDE_OK)
                    ) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                }
            }
        })
    }


    /**
     * Only logs the move; data must be a LoginProfileEntity, or the cast throws a
     * ClassCastException.
     */
    override fun onProfileItemDragged(fromPosition: Int, toPosition: Int, data: Any?, profileType: LoginProfileType) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,
            "Dragged " + (data as LoginProfileEntity).profileName + " from " + fromPosition + " to " + toPosition)
    }

    override fun onSectionUpdate(hasItems: Boolean) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,
            "onSectionUpdate")
        // Only an empty section triggers a recount; checkEmpty then decides whether the empty
        // screen is needed.
        if (!hasItems) {
            checkEmpty()
        }
    }

    override fun onSwipeHolder(viewHolder: RecyclerView.ViewHolder) {
        // Other view holder types are ignored. The Remove button dismisses the dialog and then
        // removes the profile, while Cancel leaves the list untouched.
        if (viewHolder is ProfileListingItemAdapter.ProfileListingItemViewHolder && isFragmentPresent()) {
            AlertDialogUtil.showAlert(
                activity as Context,
                null,
                getString(R.string.SDE_WOULD_LIKE_REMOVE5),
                getString(R.string.SDE_REMOVE),
                { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    removeProfiles(viewHolder.getProfileType(), viewHolder.getLoginProfile())
                },
                getString(R.string.SDE_CANCEL)
            ) { _, _ ->
                /* When user cancel dialog */
            }
        }
    }

    private fun removeProfiles(profileType: LoginProfileType?, loginProfile: LoginProfileEntity?) {
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "Remove Profiles"
        )
        // A holder without a type or profile cannot be matched to a list entry, so nothing is
        // removed.
        if(profileType == null || loginProfile == null){
            LogUtils.log(
                TAG, Throwable().stackTrace[0].lineNumber,
                "Login Profile Type or Login Profile is null"
            )
            return
        }
        // Only registered profiles still present in the section are removed, first from the list
        // and then from storage by profileId; a null profileId skips the delete, and other types
        // are left in place.
        if (profileType == LoginProfileType.REGISTERED_PROFILE_TYPES
            && profileSection != null && profileSection!!.doProfileExistsInSection(loginProfile)
        ) {
            profileSection?.removeProfile(loginProfile)
            loginProfile.profileId?.let { viewModel.deleteLoginProfile(it) }
        }
    }

    /**
     * Only change, insert and remove events are overridden, so item moves and range updates do not
     * rerun checkEmpty.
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

    /**
     * Counts LoginProfileEntity items across all sections but skips the add entry. For example,
     * the add entry plus two profiles gives 2 and logs the list screen view, while the add entry
     * alone gives 0 and switches to the empty state.
     */
    private fun checkEmpty() {
        if (profileListAdapter != null) {
            var itemCount = 0
            if (profileListAdapter != null) {
                val sections = profileListAdapter!!.sections
                if (sections != null) {
                    // Count the real profiles, leaving out the "add login profile" entry
                    for (section in sections) {
                        for (o in section.sectionItems) {
                            if (o is LoginProfileEntity
                                && o.loginProfileType != LoginProfileType.ADD_LOGIN_PROFILE_TYPES.type
                            ) itemCount++
                        }
                    }
                }
            }
            if (itemCount == 0) {
                setEmptyViewState()
            } else {
                // Recorded on every qualifying change, so one visit to the list can log this
                // screen view several times.
                AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("manage_login_profile_list_screen").setScreenClass(javaClass.simpleName))
            }
        }
    }

    private fun setEmptyViewState() {
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "All the login profiles are removed."
        )
        // Coming from app settings shows APP_SETTINGS_NO_PROFILE, and any other workflow id shows
        // PROFILE_EMPTY_VIEW, each with its own analytics screen name.
        if (workflowMonitor == WorkflowMonitor.NAVIGATION_FROM_APP_SETTINGS.id) {
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("no_login_profile_screen").setScreenClass(javaClass.simpleName))
            loginProfileActionCallbacks?.showInfoScreen(LoginProfileInfoViewType.APP_SETTINGS_NO_PROFILE.id, null)
        } else {
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("no_login_profile_control_panel_screen").setScreenClass(javaClass.simpleName))
            loginProfileActionCallbacks?.showInfoScreen(LoginProfileInfoViewType.PROFILE_EMPTY_VIEW.id, null)
        }
    }
}
