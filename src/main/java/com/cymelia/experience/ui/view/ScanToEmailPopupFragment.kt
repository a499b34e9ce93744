/*
 * Shows a dialog that takes an email address, checks it, and asks the view model to send
 * scan-to-email setup instructions to a printer at a given IP address. newInstance puts the device
 * and IP into the arguments, and onCreate copies them into the view model. initViews binds the
 * layout, fills in the last-used address and watches the view model's loading, success and error
 * values. A positive click checks the input and starts the request, leaving Send disabled until
 * the success or error observer enables it again. On success the dialog closes and shows an alert,
 * and pressing its OK calls scanFragmentDismissListener.
 */
package com.cymelia.experience.ui.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.cymelia.experience.R
import com.cymelia.experience.databinding.LayoutScanToEmailEnterBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.ui.listener.FragmentDismissListener
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.utils.UiUtils
import com.cymelia.experience.ui.viewmodel.ScanToEmailViewModel
import com.cymelia.experience.utils.SharedPreferenceUtils
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

class ScanToEmailPopupFragment : BaseDialogFragment() {
    /**
     * Scoped to this fragment, so the device, the IP and the request state outlive configuration
     * changes.
     */
    private val viewModel: ScanToEmailViewModel by viewModels()
    /**
     * Null until initViews binds it, so helpers called earlier do nothing through the safe calls.
     */
    private var layoutBinding: LayoutScanToEmailEnterBinding? = null
    /**
     * Called when the user confirms the success alert, so the caller can close its own screen too.
     */
    var scanFragmentDismissListener: FragmentDismissListener? = null
    private var isDocumentRequestActive: Boolean = false

    companion object {
        private const val ARG_LOCAL_DEVICE = "arg_local_device"
        private const val ARG_IP_ADDRESS = "arg_ip_address"

        /**
         * Both values may be null, and onCreate then leaves the matching view model fields null.
         */
        fun newInstance(
            localDevice: LocalDeviceEntity?, ipAddress: String?,
        ): ScanToEmailPopupFragment {
            val fragment = ScanToEmailPopupFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_LOCAL_DEVICE, localDevice)
            bundle.putString(ARG_IP_ADDRESS, ipAddress)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed getParcelable; older versions use a safe cast, so a
            // value of the wrong type becomes null instead of throwing.
            viewModel.localDeviceEntity =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                    ARG_LOCAL_DEVICE, LocalDeviceEntity::class.java
                ) else it.getParcelable<Parcelable>(
                    ARG_LOCAL_DEVICE
                ) as? LocalDeviceEntity
            // Checked only when sending: a null or empty IP gives the trouble message below.
            viewModel.ipAddress = it.getString(ARG_IP_ADDRESS)
        }
    }

    override fun getContentView(context: Context, root: ViewGroup?): View {
        // With a non-null root, inflate attaches the layout and returns root itself, so initViews
        // looks up root_view inside it.
        return LayoutInflater.from(context).inflate(R.layout.layout_scan_to_email_enter, root)
    }

    override fun getTitle(): String {
        return getString(R.string.SDE_SCAN_EMAIL_SETUP)
    }

    override fun getPositiveButton(): String {
        return getString(R.string.SDE_SEND)
    }

    /**
     * Checks run in order: empty address, bad pattern, missing IP. The first one that fails sets
     * the field error.
     */
    override fun onPositiveButtonClick(view: View?) {
        if (isDocumentRequestActive) {
            return
        }
        // Disabled before checking so repeated taps send once; every path except a sent request
        // reaches the re-enable at the end.
        updateOkButton(false)
        view?.context.let { context ->
            UiUtils.hideOnScreenKeyboard(
                context, layoutBinding?.emailInputEt
            )
            val email = layoutBinding?.emailInputEt?.text?.toString()?.trim()
            if (email.isNullOrEmpty()) {
                LogUtils.log("BASE_DIA_FRAG", Throwable().stackTrace[0].lineNumber, "email address is null or empty")
                setError(getString(R.string.SDE_PLEASE_ENTER_VALID10))
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                LogUtils.log("BASE_DIA_FRAG", Throwable().stackTrace[0].lineNumber, "email address pattern mis match")
                setError(getString(R.string.SDE_PLEASE_ENTER_VALID10))
            } else {
                val ipAddress = viewModel.ipAddress
                if (!ipAddress.isNullOrEmpty()) {
                    // Saved before the request runs, so the address is filled in next time even if
                    // sending fails.
                    SharedPreferenceUtils.setString(
                        this@ScanToEmailPopupFragment.context, "xea_last_used_email", email
                    )
                    viewModel.requestScanToEmailDocument(email)
                    // the button stays disabled until the request reports success or failure
                    return
                } else {
                    LogUtils.log("BASE_DIA_FRAG", Throwable().stackTrace[0].lineNumber, "ip address is null or empty")
                    setError(getString(R.string.SDE_WERE_HAVING_TROUBLE1))
                }
            }
        }
        // Reached after any failed check, so the user can correct the input and try again.
        updateOkButton(true)
    }

    override fun getNegativeButton(): String {
        return getString(R.string.SDE_CANCEL)
    }

    override fun getNeutralButton(): String? {
        return null
    }

    override fun onNegativeButtonClick(view: View?) {
        // The keyboard is hidden before dismissing so it does not stay over the screen below.
        UiUtils.hideOnScreenKeyboard(
            context, layoutBinding?.emailInputEt
        )
        safeDismiss()
    }

    override fun onNeutralButtonClick(view: View?) {
    }

    override fun initViews(contentView: View, savedInstanceState: Bundle?) {
        // Binds the root_view found inside the inflated content, not the content view passed in.
        layoutBinding = DataBindingUtil.bind(contentView.findViewById(R.id.root_view))
        UiUtils.attachErrorClearingTextWatcher(
            layoutBinding?.emailInputEt, layoutBinding?.emailInputLayoutTil
        )
        // Must run after binding, or layoutBinding is null and nothing is filled in.
        readPreviousEmailUsed()
        viewModel.showLoadingScreen.observe(this) {
            showProgress(it)
        }
        viewModel.showSuccessScreen.observe(this) {
            // A false value is ignored, so only a reported success closes the dialog.
            if (it) {
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setItemName("xea2a_scan_to_email_successful"))
                updateOkButton(true)
                onScanToEmailInstructionsSend()
            }
        }
        viewModel.showErrorMessage.observe(this) {
            // A null or blank message changes nothing, so only a real error resets the progress
            // and the button.
            if (!it.isNullOrBlank()) {
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setItemName("xea2b_scan_to_email_failure"))
                setError(it)
                showProgress(false)
                updateOkButton(true)
            }
        }
    }

    private fun updateOkButton(enable: Boolean) {
        this.positiveButton?.isEnabled = enable
    }

    private fun setError(message: String?) {
        // The error is written only while isFragmentPresent() reports true.
        if (isFragmentPresent()) {
            layoutBinding?.emailInputLayoutTil?.error = message
        }
    }

    private fun readPreviousEmailUsed() {
        SharedPreferenceUtils.getString(
            context, "xea_last_used_email"
        )?.takeIf { it.isNotEmpty() }?.let {
            layoutBinding?.emailInputEt?.setText(it)
        }
    }

    private fun showProgress(showProgress: Boolean) {
        // Loading hides the info text and the input and shows the progress bar and its message.
        // False reverses this.
        val binding = layoutBinding ?: return
        binding.infoMessageTv.visibility = if (showProgress) View.GONE else View.VISIBLE
        binding.emailInputLayoutTil.visibility = if (showProgress) View.GONE else View.VISIBLE
        binding.progressViewPb.visibility = if (showProgress) View.VISIBLE else View.GONE
        binding.progressInfoTv.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    private fun onScanToEmailInstructionsSend() {
        // Returns if the fragment has no activity. The alert is built on the activity because this
        // dialog dismisses itself first.
        val activity = activity ?: return
        activity.runOnUiThread {
            safeDismiss()
            AlertDialogUtil.showAlert(
                activity,
                getString(R.string.SDE_SETUP_INSTRUCTIONS_SENT),
                getString(R.string.SDE_CHECK_EMAIL_SCAN),
                getString(R.string.SDE_OK)
            ) { dialogInterface, _ ->
                scanFragmentDismissListener?.dismissFragment()
                // The listener runs first, then the alert closes.
                dialogInterface.dismiss()
            }
        }
    }

    override fun getStyle(): Int {
        return R.style.AppTheme_Alert_PCDriver
    }
}
