package com.cymelia.experience.kotlin.loginprofile.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.cymelia.experience.R
import com.cymelia.experience.databinding.FragmentNfcTapAddPrinterProgressBinding
import com.cymelia.experience.enums.WorkFlowType
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.interfaces.IPrinterProfileManager
import com.cymelia.experience.kotlin.loginprofile.interfaces.NfcTapDataCallback
import com.cymelia.experience.kotlin.loginprofile.viewmodels.NfcTapAddPrinterFragmentViewModel
import com.cymelia.experience.los.data.PrinterState
import com.cymelia.experience.manager.PrinterProfileManager
import com.cymelia.experience.ui.datasource.IPPDataSourceWithSNMPFallback
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.ui.view.BaseFragment
import com.cymelia.experience.utils.GifAnimator
import com.cymelia.experience.utils.LocalDeviceUtil
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

/**
 * Fragment responsible for managing the NFC Tap process to add a printer.
 * It fetches the printer details over IPP, with SNMP as fallback, while a progress animation is shown.
 * The fetched details are turned into a [LocalDeviceEntity] through [PrinterProfileManager].
 *
 * Uses [NfcTapDataCallback] to pass the resulting printer information to the parent activity.
 * Errors are reported to the parent [NfcTapAddPrinterActivity].
 */
class NfcTapAddPrinterFragment : BaseFragment(), IPrinterProfileManager, IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback {

    /**
     * Falls back to TAG only when simpleName is null; for this named class it is
     * "NfcTapAddPrinterFragment".
     */
    private val IPP_HANDLER_TAG = NfcTapAddPrinterFragment::class.simpleName ?: TAG
    private lateinit var binding : FragmentNfcTapAddPrinterProgressBinding
    private var nfcTapDataCallback: NfcTapDataCallback? = null
    private var printerProfileManager: IPrinterProfileManager? = null

    private val viewModel : NfcTapAddPrinterFragmentViewModel by viewModels()
    companion object {
        private const val LOCAL_DEVICE = "LOCAL_DEVICE"
        const val TAG = "NFC_TAP_ADD_PRINTER_FRAGMENT"

        /**
         * Create a new instance of the fragment to show this fragment
         * @param localdevice the local device entity
         */
        fun newInstance(localdevice: LocalDeviceEntity): NfcTapAddPrinterFragment {
            // The entity travels in the arguments so that it is restored when the fragment is
            // recreated.
            val fragment = NfcTapAddPrinterFragment()
            val args = Bundle()
            args.putParcelable(LOCAL_DEVICE, localdevice)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments localdevice stays unset, and fetchData then reports the NFC tap
        // failure instead of fetching.
        arguments?.let { bundle ->
            viewModel.localdevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(LOCAL_DEVICE, LocalDeviceEntity::class.java)
            } else {
                bundle.getParcelable<Parcelable>(LOCAL_DEVICE) as? LocalDeviceEntity
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nfc_tap_add_printer_progress, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The gif below starts even when this check fails and no fetch begins.
        if(isFragmentPresent()) {
            val actionBar = (requireActivity() as BaseActivity).supportActionBar
            actionBar?.setTitle(R.string.SDE_LOG_INX)
            // Initiating the NFC Tap process
            fetchData()
        }

        // Show gif
        val inputStream = binding.ivExistingDeviceDiscoveryComplete.resources.openRawResource(R.raw.nfc_connecting)
        val gifAnimator = GifAnimator { }
        gifAnimator.showGifImage(inputStream, binding.ivExistingDeviceDiscoveryComplete, true)
    }




    /**
     * Starts fetching the printer details of the local device over IPP, with SNMP as fallback.
     * The result is delivered to [onGetDeviceAttributesComplete] or [onGetDeviceAttributesFailure].
     *
     * If the local device or its ipAddress is missing, the error is recorded and the parent activity
     * shows the NFC tap failure message. */
    private fun fetchData() {
        // If the fragment check below fails, nothing is fetched and no error is shown, because let
        // still returns a non-null Unit and the run branch is skipped.
        viewModel.localdevice?.ipAddress?.let {
            if(isFragmentPresent()) {
                val ippDataSource = IPPDataSourceWithSNMPFallback(viewModel.ippManager, it)
                viewModel.localdevice?.let{ localDeviceEntity ->
                    ippDataSource.getPrinterDetails(requireActivity(), true, null, true, localDeviceEntity.levelOfServiceModel, this)
                }
                // The request is asynchronous; this log runs before either result callback.
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Fetching printer details from IPP calls.")

            }
        } ?: run {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Received Invalid IpAddress from NFC Details fetch")
            // The same analytics event name is recorded on all three error paths.
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_nfc_tap_login_workflow_error"))
            (activity as? NfcTapAddPrinterActivity)?.deviceCommunicationError(
                title = getString(R.string.SDE_NFC_TAP_FAILED),
                message = String.format(
                    "%s %s",
                    getString(R.string.SDE_UNABLE_READ_PRINTER1, getString(R.string.nfc)),
                    getString(R.string.SDE_PLEASE_TRY_AGAIN1),
                )
            )
        }
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        try {
            // A host that does not implement both interfaces throws ClassCastException here. If
            // the first cast succeeds and the second fails, only nfcTapDataCallback stays set;
            // with neither, loaded data is dropped silently.
            nfcTapDataCallback = context as NfcTapDataCallback
            printerProfileManager = context as IPrinterProfileManager
        } catch (e: Exception) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"NfcTapDataCallback initialization failed in onAttach")
        }
    }

    /**
     * Cleared so that callbacks arriving after detach reach no activity.
     */
    override fun onDetach() {
        super.onDetach()
        nfcTapDataCallback = null
        printerProfileManager = null
    }

    /**
     * Converts the [deviceInfo] into a [LocalDeviceEntity] and lets [PrinterProfileManager] complete
     * the printer profile details for the NFC workflow. The updated entity is passed to the parent
     * activity through [NfcTapDataCallback.onDataLoaded].
     *
     *  @param deviceInfo contains information about the printer from IPP or SNMP request.
     *  @see NfcTapDataCallback.onDataLoaded*/

    private fun getPrinterProfileDetails(deviceInfo: XeroxLocalDeviceInfo?) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Fetching printer details & updating local device with sysObjectId, SysDesc, Serial Number, LOS, and Fax Capability.")
        // This local manager shadows the field of the same name and gets this fragment as its
        // IPrinterProfileManager, not the host activity; results come back through the lambda
        // instead.
        val printerProfileManager = PrinterProfileManager(this)
        // A detached fragment has no activity, so only a log entry is written and no data is
        // delivered.
        activity?.let {
            // The !! holds only because the sole caller passes deviceInfo after a null check in
            // onGetDeviceAttributesComplete.
            printerProfileManager.getPrinterProfileDetailsForNFC(it, LocalDeviceUtil.getXeroxLocalDeviceInfo(true, deviceInfo!!), WorkFlowType.NFC_TAG_SCAN) { localDeviceEntity, isUserLoggedInOrPrepopulate ->
                nfcTapDataCallback?.onDataLoaded(localDeviceEntity, isUserLoggedInOrPrepopulate)
            }
        } ?: run {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "context is null")
        }
    }

    /**
     * Called when the printer details fetching is complete.
     * With device info the printer profile details are fetched next, otherwise the parent activity
     * shows a device communication error.
     *
     *  @param deviceInfo contains information about the printer obtained from an IPP call.
     *  @see [getPrinterProfileDetails]
     */
    override fun onGetDeviceAttributesComplete(
        deviceInfo: XeroxLocalDeviceInfo?,
        statusCode: Int,
        deviceId: String?,
        removeHandlerTag: String?,
        snmpFallbackUsed: Boolean,
        printerState: PrinterState
    ) {
        removeHandlerTag?.let { viewModel.ippManager?.removePrinterAttributeHandler(it) }
        if (deviceInfo != null) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"Device info got from IPP call and continuing remaining calls")
            // Kept on the view model, so it outlives configuration changes of this fragment.
            viewModel.xeroxLocalDeviceInfo = deviceInfo
            getPrinterProfileDetails(deviceInfo)
        } else {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Received empty deviceInfo after IPP calls, Showing Device Communication Error.")
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_nfc_tap_login_workflow_error"))
            (activity as? NfcTapAddPrinterActivity)?.deviceCommunicationError(
                title = getString(R.string.SDE_NFC_TAP_FAILED),
                message = String.format(
                    getString(R.string.two_sentence),
                    getString(R.string.printer_network_error),
                    getString(R.string.SDE_PLEASE_TRY_AGAIN1),
                )
            )
        }
        // The handler is removed both under the tag the callback reports and under this fragment's
        // own tag, on success and on empty results alike.
        viewModel.ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG)
    }

    /**
     * This function invoked when the IPP call or SNMP call fails for printer's device attributes.
     * It marks the IPP failure flow and lets the parent activity show a communication error.
     *  @param address the printer address the request was made for
     *  @param statusCode the status code of the failed request
     */
    override fun onGetDeviceAttributesFailure(
        address: String,
        statusCode: Int,
        deviceId: String?,
        removeHandlerTag: String?,
        snmpFallbackUsed: Boolean
    ) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Printer information fetching failed")
        removeHandlerTag?.let { viewModel.ippManager?.removePrinterAttributeHandler(it) }
        // The failure is recorded on the view model before the error is shown.
        viewModel.ippFailureFlow = true
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_nfc_tap_login_workflow_error"))
        (activity as? NfcTapAddPrinterActivity)?.deviceCommunicationError(
            title = getString(R.string.SDE_COMMUNICATION_ERROR),
            message = getString(R.string.SDE_ENSURE_PCTCONNECTED_SAME, getString(R.string.SDE_MOBILE_PHONE_LC)),
        )
        // Removed under this fragment's own tag as well as the reported tag, matching the
        // completion path.
        viewModel.ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG)
    }
    /**
     * Required by IPrinterProfileManager; calls are ignored, since the NFC flow receives its
     * result through the lambda in getPrinterProfileDetails.
     */
    override fun printerProfileResult(
        printerState: PrinterState,
        workFlowType: WorkFlowType,
        localDeviceEntity: LocalDeviceEntity
    ) {
        // Not used in this class
    }
}
