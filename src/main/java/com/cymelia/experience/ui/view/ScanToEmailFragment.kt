/*
 * Shows the Scan to Email information screen for one printer and hands the enter-email step to a
 * popup dialog. Arguments written by newInstance are copied into the fragment-scoped view model in
 * onCreate, and the view model then drives the UI: onViewCreated calls initViews, which binds text
 * and clicks and observes two LiveData flags. One flag shows a no-internet alert that closes the
 * screen. The other opens the email popup, which calls back into dismissFragment when it is
 * dismissed.
 */
package com.cymelia.experience.ui.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.cymelia.experience.R
import com.cymelia.experience.databinding.FragmentScanToEmailBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.interfaces.FragmentCallback
import com.cymelia.experience.interfaces.SetupPrinterDataCallback
import com.cymelia.experience.ui.listener.FragmentDismissListener
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.ScanToEmailViewModel
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

/**
 * Fragment for the Scan To Email screen.
 */
class ScanToEmailFragment : BaseFragment(), FragmentDismissListener {

    /**
     * Scoped to this fragment, so the values copied from the arguments in onCreate are still there
     * when the views are built later.
     */
    private val viewModel: ScanToEmailViewModel by viewModels()
    private lateinit var binding: FragmentScanToEmailBinding

    /**
     * Kept so that repeated emissions of the popup flag reuse one dialog instead of stacking new
     * ones; cleared in onDestroy.
     */
    private var emailEnterDialog: ScanToEmailPopupFragment? = null

    private val TAG = "ScanToEmailFragment"

    /**
     * interface for Setup printer data
     */
    private var setupPrinterDataCallback: SetupPrinterDataCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host activity does not implement the interface, the cast throws, the
            // exception is caught and the field stays null.
            setupPrinterDataCallback = activity as SetupPrinterDataCallback
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            if (bundle.containsKey("setup_screen_type")) {
                viewModel.screenType = bundle.getInt("setup_screen_type")
            }
            if (bundle.containsKey("IS_CONNECTED_THROUGH_WIFI_D")) {
                viewModel.isConnectedThroughWifiD = bundle.getBoolean("IS_CONNECTED_THROUGH_WIFI_D")
            }

            if(bundle.containsKey("LOCAL_DEVICE")) {
                // From API 33 the typed getParcelable overload is used; older releases fall back
                // to the untyped call.
                viewModel.localDeviceEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("LOCAL_DEVICE", LocalDeviceEntity::class.java)
                }else{
                    bundle.getParcelable("LOCAL_DEVICE")
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        try {
            setupPrinterDataCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScanToEmailBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // This relies on initViews having already set isLaunchedThroughSetupFlow from screenType.
        // For example, screenType 2 records "scan_to_email_setup_screen", and any other value
        // records the settings screen name.
        if (viewModel.isLaunchedThroughSetupFlow) {
            AnalyticsWrapper.recordCustomScreenView(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("scan_to_email_setup_screen")
                    .setScreenClass(this.javaClass.simpleName)
            )
        } else {
            AnalyticsWrapper.recordCustomScreenView(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("scan_to_email_settings_screen")
                    .setScreenClass(this.javaClass.simpleName)
            )
        }
    }

    private fun initViews() {
        //Expand/Collapse toolbar
        showOrHideExpandedToolbar()

        setActionBarTitle()

        // The comparison with true means a null value hides the button as well as false does.
        binding.btnSetupInstructions.visibility = if (viewModel.showTheSetupInstructions == true) View.VISIBLE else View.GONE
        viewModel.setGitImage(binding.ivScanToEmail)

        // Screen type 2 means the screen was opened from the setup flow
        viewModel.isLaunchedThroughSetupFlow = viewModel.screenType == 2

        //Cost Effective
        binding.tvCostEffectiveTitle.text =
            viewModel.setCustomSpannableTextForScreenItems(
                getString(R.string.SDE_COST_EFFECTIVE),
                getString(R.string.SDE_REDUCE_PAPER_TONER)
            )

        //Save Time
        binding.tvSaveTimeTitle.text =
            viewModel.setCustomSpannableTextForScreenItems(
                getString(R.string.SDE_SAVE_TIME),
                getString(R.string.SDE_NO_NEED_PHYSICAL)
            )

        //Security
        binding.tvSecurityTitle.text =
            viewModel.setCustomSpannableTextForScreenItems(
                getString(R.string.SDE_SECURITY),
                getString(R.string.SDE_DIRECT_EMAIL_DELIVERY)
            )

        //Setup Instructions button click
        binding.btnSetupInstructions.setOnClickListener { view ->
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Setup Instructions clicked")
            viewModel.onSetupInstructionsClick(view)
        }

        //check for internet connectivity
        viewModel.showNoInternetConnectivityPopUp.observe(viewLifecycleOwner) { show ->
            if (show) {
                // Pressing OK asks the host activity, if it implements FragmentCallback, to
                // disable the no-internet alert. It then pops this screen off the back stack and
                // closes the dialog.
                AlertDialogUtil.showAlert(requireContext(),
                    getString(R.string.SDE_NO_INTERNET_CONNECTION1),
                    getString(R.string.SDE_ONCE_YOUVE_FINISHED),
                    getString(R.string.SDE_OK)
                ) { dialog, which ->
                    // Callback interface used for observing the noInternet clicks
                    if (activity != null && activity is FragmentCallback) {
                        val fragmentCallback = activity as FragmentCallback
                        fragmentCallback.disableNoInternetAlert()
                    }
                    // Handle no internet
                    parentFragmentManager.popBackStack()
                    dialog.dismiss()
                }
            }
        }

        // observe emailEnteringDialog listener
        viewModel.showEmailEnteringDialog.observe(viewLifecycleOwner) { show ->
            if (show) {
                // Only a true emission opens the popup, and emissions of false are ignored.
                showEnterEmailPopup()
            }
        }
    }

    private fun showOrHideExpandedToolbar() {
        if (activity is BaseActivity) {
            // Nothing happens when the LiveData has no value yet, so the toolbar keeps whatever
            // state the activity already has.
            viewModel.isExpandedToolbarEnabled().value?.let { expanded ->
                val baseActivity = activity as BaseActivity
                baseActivity.enableToolbarExpansion(expanded)
            }
        }
    }

    private fun setActionBarTitle() {
        activity?.title = viewModel.actionBarTitle
    }

    private fun showEnterEmailPopup() {
        // The popup is shown only while the view is at least STARTED; otherwise the request is
        // logged and dropped.
        if (isAdded && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // The popup is created once, with the stored device and its IP address, and reused on
            // later calls.
            emailEnterDialog = emailEnterDialog ?:
                    ScanToEmailPopupFragment.newInstance(viewModel.localDeviceEntity, viewModel.localDeviceEntity?.ipAddress)

            // The isVisible check avoids showing the same dialog twice. The isStateSaved check
            // avoids a fragment transaction after the state has been saved, which would throw
            // IllegalStateException.
            if (emailEnterDialog != null && emailEnterDialog?.isVisible == false && !childFragmentManager.isStateSaved) {
                // The listener is set before show, so dismissing the popup reaches dismissFragment
                // on this fragment.
                emailEnterDialog?.scanFragmentDismissListener = this
                emailEnterDialog?.show(childFragmentManager, "scan_to_email_popup")
            }
        } else {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "fragment is not added yet or not in a proper life cycle state")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The popup is dismissed only while it is visible, but the reference is cleared in every
        // case so a destroyed instance is not reused.
        if (emailEnterDialog != null && emailEnterDialog?.isVisible == true)
            emailEnterDialog?.safeDismiss()
        emailEnterDialog = null
    }

    override fun dismissFragment() {
        // Pops this screen only when isFragmentPresent returns true.
        if (isFragmentPresent())
            parentFragmentManager.popBackStack()
    }

    companion object {
        /**
         * The keys written here are the ones onCreate reads. Passing screenType 2 marks a launch
         * from the setup flow, and isConnectedThroughWifiD defaults to false when omitted.
         */
        fun newInstance(screenType: Int, localDevice: LocalDeviceEntity, isConnectedThroughWifiD: Boolean = false): ScanToEmailFragment {
            val args =
                Bundle().apply {
                    putParcelable("LOCAL_DEVICE", localDevice)
                    putInt("setup_screen_type", screenType)
                    putBoolean("IS_CONNECTED_THROUGH_WIFI_D", isConnectedThroughWifiD)
                }
            val fragment = ScanToEmailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
