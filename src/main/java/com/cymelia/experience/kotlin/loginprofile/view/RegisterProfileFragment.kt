/*
 * Shows the instructions for registering a login profile and handles resending the profile to the
 * device. newInstance packs the profile, workflow id and device identifiers into the arguments,
 * and onCreate copies them into RegisterProfileViewModel. onCreateView binds the layout and asks
 * the view model for the device's current login method. Each value of that result rebuilds the
 * list adapter. A Done click returns the profile to the host through LoginProfileActionCallbacks,
 * while a resend click or a dialog retry calls sendUserIdRequest. The reply comes back through
 * onMobileAuthRequestCompleted and is shown as a success or error dialog chosen by HTTP status.
 */
package com.cymelia.experience.kotlin.loginprofile.view

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymelia.experience.R
import com.cymelia.experience.databinding.FragmentRegisterProfilePageBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileFunctionalScreens
import com.cymelia.experience.kotlin.loginprofile.interfaces.LoginProfileActionCallbacks
import com.cymelia.experience.kotlin.loginprofile.viewmodels.RegisterProfileViewModel
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.BaseFragment
import com.cymelia.experience.ui.view.scan.view.OnItemClickListener
import java.net.HttpURLConnection
import kotlinx.coroutines.launch

private const val TAG = "RegisterProfileFragment"

class RegisterProfileFragment : BaseFragment(), OnItemClickListener {


    /**
     * The adapter passes these tag strings back to onItemClicked, which compares them by value to
     * decide the action.
     */
    enum class RegisterProfileTags(val tagName: String) {

        DONE_CLICKED("done_clicked"),
        RESEND_PROFILE("resend_profile")

    }

    companion object {

        /**
         * The argument keys written here must match the keys onCreate reads. The three nullable
         * strings are stored even when null, so onCreate finds the key but gets a null value.
         */
        fun newInstance(
            data: LoginProfileDetail,
            workflowMonitor: Int,
            ipAddress: String,
            sysObjectId: String?,
            serialNumber: String?,
            firmwareVersion: String?
        ): RegisterProfileFragment {

            val fragment = RegisterProfileFragment()
            val args = Bundle()
            args.putParcelable("LOGIN_PROFILE_DETAIL", data)
            args.putInt("workflow_monitor", workflowMonitor)
            args.putString("deviceIPAddress", ipAddress)
            args.putString("SYS_OBJECT_ID", sysObjectId)
            args.putString("FIRMWARE_VERSION", firmwareVersion)
            args.putString("DEVICE_SERIAL_NUMBER", serialNumber)
            fragment.arguments = args
            return fragment

        }
    }

    private val registerProfileViewModel: RegisterProfileViewModel by viewModels()

    /**
     * Set only when the host activity implements the interface, and cleared on detach. While it is
     * null, a Done click records analytics but returns nothing to the host.
     */
    private var loginProfileActionCallbacks: LoginProfileActionCallbacks? = null

    lateinit var binding: FragmentRegisterProfilePageBinding

    /**
     * get serial number
     */
    var serialNumber: String? = null
        private set

    /**
     * get firmware version
     */
    var firmwareVersion: String? = null
        private set

    /**
     * get sys object id
     */
    var sysObjectId: String? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginProfileActionCallbacks) {
            loginProfileActionCallbacks = context as LoginProfileActionCallbacks
        }
    }

    override fun onDetach() {
        super.onDetach()
        loginProfileActionCallbacks = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is copied only if its key exists and, for strings, only if it is non-null.
        // Otherwise the view model keeps its own value.
        arguments?.let {
            if (it.containsKey("LOGIN_PROFILE_DETAIL")) {
                // On API 33 and later the class-typed getParcelable overload is used, and older
                // versions fall back to the untyped call.
                val loginProfileDetail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(
                        "LOGIN_PROFILE_DETAIL", LoginProfileDetail::class.java
                    )!!
                } else {
                    it.getParcelable("LOGIN_PROFILE_DETAIL")
                }
                if (loginProfileDetail != null)
                    registerProfileViewModel.setLoginProfileEntity(loginProfileDetail)
            }
            if (it.containsKey("workflow_monitor")) {
                // The key is checked first, so the PROFILE_LISTING default matters only when the
                // stored value cannot be read as an Int.
                val workflowMonitor: Int =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getInt(
                            "workflow_monitor",
                            LoginProfileFunctionalScreens.PROFILE_LISTING.id
                        )
                    } else {
                        it.getInt("workflow_monitor")
                    }
                registerProfileViewModel.setWorkflow(workflowMonitor)
            }
            if (it.containsKey("deviceIPAddress")) {
                val deviceIpAddress = it.getString("deviceIPAddress")
                if (deviceIpAddress != null) {
                    val httpsDeviceIpAddress =
                        String.format("https://%s", deviceIpAddress)
                    registerProfileViewModel.ipAddress = httpsDeviceIpAddress
                }
            }
            if (it.containsKey("FIRMWARE_VERSION")) {
                val deviceFirmwareVersion = it.getString("FIRMWARE_VERSION")
                if (deviceFirmwareVersion != null) {
                    registerProfileViewModel.firmwareVersion = deviceFirmwareVersion
                }
            }
            if (it.containsKey("DEVICE_SERIAL_NUMBER")) {
                val deviceSerialNumber = it.getString("DEVICE_SERIAL_NUMBER")
                if (deviceSerialNumber != null) {
                    registerProfileViewModel.serialNumber = deviceSerialNumber
                }
            }
            if (it.containsKey("SYS_OBJECT_ID")) {
                val sysObjectId = it.getString("SYS_OBJECT_ID")
                if (sysObjectId != null) {
                    registerProfileViewModel.sysObjectId = sysObjectId
                }
            }
            Log.i("RegisterProfileFragment", "onCreate: ")
        }


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = DataBindingUtil.inflate<FragmentRegisterProfilePageBinding>(
            inflater, R.layout.fragment_register_profile_page, container, false
        )
        AnalyticsWrapper.recordCustomScreenView(
            FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("register_profile_instruction_screen").setScreenClass(javaClass.simpleName)
        )
        binding.setInitialView(registerProfileViewModel)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        // initView uses binding, so it must run after the binding is assigned above.
        initView()

        return binding.root

    }


    private fun initView() {

        binding.rvRegisterPage.setHasFixedSize(true)
        binding.rvRegisterPage.layoutManager = LinearLayoutManager(activity)
        // The request starts before the observer is attached. LiveData sends its latest value to a
        // new active observer, so a result that is already posted is still received.
        registerProfileViewModel.getCurrentLoginMethodOfDevice()
        observeCurrentLoginMethodOfDevice()
        observeToResendRegisterProfile()

    }


    private fun observeCurrentLoginMethodOfDevice() {

        // Every value, including null, marks the mobile auth call as completed. Only a non-null
        // value builds a new adapter, and it replaces any earlier one.
        registerProfileViewModel.isCurrentLoginMethodSupportedForMobileAuth
            .observe(viewLifecycleOwner) { data ->
                registerProfileViewModel.isMobileAuthCallCompleted.postValue(true)
                data?.let {

                    binding.rvRegisterPage.adapter = RegisterProfileAdapter(
                        requireContext(),
                        registerProfileViewModel.getRegisterProfileData(it),
                        registerProfileViewModel.loginProfileDetail,
                        this
                    )

                }
            }
    }


    private fun observeToResendRegisterProfile() {

        // A 200 reply shows an information dialog. A 403 reply shows a date and time message,
        // while 503, any other code and a null response show the general trouble message. Every
        // error path offers Retry.
        registerProfileViewModel.onMobileAuthRequestCompleted.observe(viewLifecycleOwner)
        {
            it?.let { response ->

                when (response.httpResultCode) {

                    HttpURLConnection.HTTP_OK -> {

                        Log.i(
                            "RegisterProfileFragment",
                            "HTTP_RESPONSE CODE: ${response.httpResultCode}"
                        )

                        AlertDialogUtil.showAlert(requireActivity(),
                            getString(R.string.SDE_SENDING_PROFILE),
                            getString(R.string.SDE_ONCE_RECEIVED_BY),
                            getString(R.string.SDE_OK),
                            { dialogInstance: DialogInterface, _: Int ->
                                dialogInstance.dismiss()
                            })

                    }

                    HttpURLConnection.HTTP_FORBIDDEN -> {

                        Log.i(
                            "RegisterProfileFragment",
                            "HTTP_RESPONSE CODE: ${response.httpResultCode}"
                        )
                        showErrorDialog(getString(R.string.SDE_ENSURE_DATE_TIME))
                    }

                    HttpURLConnection.HTTP_UNAVAILABLE -> {

                        Log.i(
                            "RegisterProfileFragment",
                            "HTTP_RESPONSE CODE: ${response.httpResultCode}"
                        )
                        showErrorDialog(getString(R.string.SDE_WERE_HAVING_TROUBLE1))
                    }

                    else -> {
                        Log.i(
                            "RegisterProfileFragment",
                            "HTTP_RESPONSE CODE: ${response.httpResultCode}"
                        )
                        showErrorDialog(getString(R.string.SDE_WERE_HAVING_TROUBLE1))
                    }


                }

            } ?: run {
                showErrorDialog(getString(R.string.SDE_WERE_HAVING_TROUBLE1))
            }
        }

    }


    override fun onItemClicked(view: View, item: String) {
        LogUtils.log(
            "RegisterProfileFragment",
            Throwable().stackTrace[0].lineNumber,
            item
        )

        // Any tag other than RESEND_PROFILE is treated as Done.
        if (item == RegisterProfileTags.RESEND_PROFILE.tagName) {
            LogUtils.log(
                "RegisterProfileFragment",
                Throwable().stackTrace[0].lineNumber,
                "Resending profile to Register"
            )
            sendUserIdRequest()
        } else {
            AnalyticsWrapper.recordLoginBuilder(
                FirebaseAnalyticsBuilder.FADeviceDetailBuilder.newInstance()
                    .setItemName("xea3a_login_profile_register_done")
                    .setSerialNumber(registerProfileViewModel.serialNumber)
                    .setFirmwareVersion(registerProfileViewModel.firmwareVersion)
                    .sysObject(registerProfileViewModel.sysObjectId)
            )
            LogUtils.log(
                "RegisterProfileFragment",
                Throwable().stackTrace[0].lineNumber,
                "user clicked done on register profile"
            )
            // The profile is handed back to the host only if callbacks were found in onAttach.
            loginProfileActionCallbacks?.sendResultToCaller(
                registerProfileViewModel.loginProfileDetail
            )
        }
    }

    private fun showErrorDialog(message: String) {

        // When the fragment has no activity, no dialog is shown and the error is dropped.
        activity?.let {

            AlertDialogUtil.showAlert(it, getString(R.string.SDE_UNABLE_LOG_IN),
                message,
                getString(R.string.SDE_RETRY1),
                { dialogInstance: DialogInterface, _: Int ->
                    dialogInstance.dismiss()
                    // The retry runs in a coroutine tied to the fragment's lifecycle, so it does
                    // not run if the fragment has been destroyed.
                    lifecycleScope.launch {
                        sendUserIdRequest()
                    }
                }, getString(R.string.b_cancel), { dialogInstance: DialogInterface, _: Int ->
                    dialogInstance.dismiss()


                })

        }

    }

    /**
     * The analytics event is recorded before the checks, so it is logged even when no request is
     * sent. A request goes out only when both the profile id and the device id are non-null. If
     * either is missing, only a log line is written, so the response observer gets no new value
     * and no dialog appears.
     */
    internal fun sendUserIdRequest() {
        val loginProfileDetail = registerProfileViewModel.loginProfileDetail
        AnalyticsWrapper.recordLoginBuilder(
            FirebaseAnalyticsBuilder.FADeviceDetailBuilder.newInstance()
                .setItemName("xea3a_re_send_profile_register_request")
                .setSerialNumber(registerProfileViewModel.serialNumber)
                .setFirmwareVersion(registerProfileViewModel.firmwareVersion)
                .sysObject(registerProfileViewModel.sysObjectId)
        )

        val profileId = loginProfileDetail.loginProfileId
        if (profileId != null) {
            val deviceId = loginProfileDetail.deviceId
            if (deviceId != null) {
                registerProfileViewModel.sendUserIdAuthRequest(
                    profileId, deviceId
                )

                LogUtils.log(
                    "RegisterProfileFragment",
                    Throwable().stackTrace[0].lineNumber,
                    "send user id auth request, profile-id: $profileId"
                )

            } else LogUtils.log(
                "RegisterProfileFragment",
                Throwable().stackTrace[0].lineNumber,
                "Device id is null"
            )

        } else LogUtils.log(
            "RegisterProfileFragment",
            Throwable().stackTrace[0].lineNumber,
            "Profile id is null"
        )

    }


}
