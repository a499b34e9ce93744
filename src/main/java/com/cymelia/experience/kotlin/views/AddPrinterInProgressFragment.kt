/*
 * Runs the "adding printer" step of printer setup as a chain of asynchronous calls: an optional
 * IPP attribute request, an SNMP read of the serial number, SNMP reads of sysObjectID and sysDesc
 * to resolve a level of service, a LOSManager printer-details request, and finally a favorites
 * write before the host activity is told to advance. Each step starts the next from its callback,
 * and the steps share state through AddPrinterInProgressViewModel: setup model, IPP device info,
 * failure flag, level of service and printer details. Most callbacks check that the fragment or
 * activity is still attached before going on. Network failures open a retry dialog whose Retry
 * restarts the chain at retrieveData. The host activity is expected to implement
 * SetupPrinterDataCallback, and at the database step it is cast to CompleteSetupActivity.
 */
package com.cymelia.experience.kotlin.views

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import com.cymelia.experience.R
import com.cymelia.experience.databinding.FragmentAddPrinterInProgressBinding
import com.cymelia.experience.interfaces.SetupPrinterDataCallback
import com.cymelia.experience.interfaces.SysDescListener
import com.cymelia.experience.interfaces.SysObjectListener
import com.cymelia.experience.kotlin.viewmodel.AddPrinterInProgressViewModel
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.utils.PrinterUtil
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.ui.view.CompleteSetupActivity
import com.cymelia.experience.ui.view.PrintersActivity
import com.cymelia.experience.ui.view.SetUpPrinterBaseDialogFragment
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel
import com.cymelia.experience.utils.FavoritesManager
import com.cymelia.experience.utils.LevelOfServiceUtil
import com.cymelia.experience.utils.LocalDeviceUtil
import com.cymelia.experience.utils.SnmpGetExecutor
import com.cymelia.experience.utils.SysDescHelper
import com.cymelia.experience.utils.SysObjectHelper
import com.cymelia.ippclient.IPPClient
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.database.AppDatabaseRepository
import com.cymelia.printerdb.models.LevelOfServiceModel

/**
 * Implements both the IPP attribute callback and DeviceResponseListener, so it passes itself as
 * the listener to the IPP manager and to LOSManager.
 */
class AddPrinterInProgressFragment : SetUpPrinterBaseDialogFragment(),
    IPPClient.IPPGetDeviceAttributesCallback, DeviceResponseListener {

    /**
     * Bound in initViews. Anything that touches it, such as showNoBasicInformationErrorPopup, must
     * run only after the view has been created.
     */
    private lateinit var binding: FragmentAddPrinterInProgressBinding
    private var param2: String? = null
    /**
     * Set only while attached, and null if the host does not implement the interface, so every use
     * is null-safe.
     */
    private var setupPrinterDataCallback: SetupPrinterDataCallback? = null
    /**
     * Fragment-scoped view model that carries the step results from one asynchronous callback to
     * the next and keeps them across configuration changes.
     */
    private val viewModel: AddPrinterInProgressViewModel by viewModels()

    /**
     * Handler tag used to register IPP requests. The same tag is removed after every completion or
     * failure. It falls back to TAG when simpleName is null.
     */
    private val IPP_HANDLER_TAG = AddPrinterInProgressFragment::class.simpleName ?: TAG

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface throws ClassCastException here. The
            // catch only logs it and leaves the callback null, so calls through it become no-ops.
            setupPrinterDataCallback = context as SetupPrinterDataCallback
        } catch (e: Exception) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "SetupPrinterDataCallback initialization failed in onAttach")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps late network callbacks from calling into a detached
        // activity.
        setupPrinterDataCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // On API 33 and later the typed getParcelable is used. Older versions use the untyped
            // call with a safe cast, so a value of the wrong type gives null instead of throwing.
            viewModel.setUpPrinterModel =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                    "KEY_SET_UP_MODEL", SetUpPrinterModel::class.java
                ) else it.getParcelable<Parcelable>("KEY_SET_UP_MODEL") as? SetUpPrinterModel
            // getBoolean returns false when the key is absent, so a missing flag skips IPP and
            // goes straight to the SNMP serial-number read.
            viewModel.ippCallIsRequired = it.getBoolean(KEY_IPP_CALL_REQUIRED)
        }
    }

    override fun onResume() {
        super.onResume()
        // update Button
        setupPrinterDataCallback?.nextMenuVisibility(false)
    }

    override fun getContentView(context: Context, root: ViewGroup?): View {
        // Inflate the layout for this fragment
        if (isFragmentPresent())
            (requireActivity() as BaseActivity).supportActionBar?.setHomeAsUpIndicator(R.color.colorPrimary)
        // With a non-null root, inflate attaches the layout and returns root itself, which is why
        // initViews searches the returned view for root_view.
        return LayoutInflater.from(context)
            .inflate(R.layout.fragment_add_printer_in_progress, root)
    }

    /**
     * The initial title comes from the setup model's local device. updateTitle later replaces the
     * activity title once IPP info arrives.
     */
    override fun getTitle(): String =
        PrinterUtil.getFirstConnectionTitle(
            viewModel.setUpPrinterModel?.localDevice,
            viewModel.setUpPrinterModel?.localDevice?.levelOfServiceModel
        )

    /**
     * All three button labels are empty and the matching click handlers do nothing, because this
     * page has no user actions and moves on by itself.
     */
    override fun getPositiveButton(): String = ""

    override fun getNegativeButton(): String = ""

    override fun getNeutralButton(): String = ""

    override fun getStyle(): Int = 0

    override fun showAsDialog(): Boolean = false

    override fun initViews(contentView: View, savedInstanceState: Bundle?) {
        // Both !! assertions throw if root_view is missing or its layout is not a data-binding
        // layout. Binding must succeed before retrieveData starts the chain.
        binding =
            contentView.findViewById<View?>(R.id.root_view)?.let { DataBindingUtil.bind(it)!! }!!
        retrieveData()
    }

    override fun onNegativeButtonClick(view: View?) {
        // Not applicable for this Fragment
    }

    override fun onPositiveButtonClick(view: View?) {
        // Not applicable for this Fragment
    }

    override fun onNeutralButtonClick(view: View?) {
        // Not applicable for this Fragment
    }

    inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
            key,
            T::class.java
        )
        else getParcelable(key) as? T

    /**
     * Entry point of the chain, also rerun by the retry dialog. Resetting ippFailureFlow first
     * means a failure from an earlier attempt does not change how the new SNMP results are
     * handled.
     */
    private fun retrieveData() {
        viewModel.ippFailureFlow = false
        if (viewModel.ippCallIsRequired) {
            // IPP call
            if (viewModel.setUpPrinterModel?.ipAddress != null) {
                // Results come back through onGetDeviceAttributesComplete or
                // onGetDeviceAttributesFailure. The last argument is null here, while the fallback
                // request passes the deviceId it received.
                viewModel.ippManager.getPrinterAttributes(
                    viewModel.setUpPrinterModel?.ipAddress!!,
                    this,
                    IPP_HANDLER_TAG,
                    null
                )
            } else {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "invalid ip address")
                showError()
            }
        } else {
            fetchSerialNumber()
        }
    }

    /**
     * The stored device info may be null. When it is non-null, addPrinterToDB later saves the
     * printer from this IPP data instead of from the setup model's local device.
     */
    override fun onGetDeviceAttributesComplete(
        deviceInfo: XeroxLocalDeviceInfo?,
        statusCode: Int,
        deviceId: String?,
        removeHandlerTag: String?
    ) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "IPP request completed successfully.")
        removeHandlerTag?.let { viewModel.ippManager?.removePrinterAttributeHandler(it) }
        viewModel.xeroxLocalDeviceInfo = deviceInfo
        updateTitle(viewModel.xeroxLocalDeviceInfo)
        if (isFragmentPresent()) {
            // The serial-number step starts only if the fragment is still present; otherwise the
            // chain stops here without showing a dialog.
            fetchSerialNumber()
        }
        viewModel.ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG)
    }

    /**
     * Both the fallback request and the normal request report back through this same pair of
     * callbacks, so a fallback that also fails with status 1005 is retried again.
     */
    override fun onGetDeviceAttributesFailure(
        address: String?,
        statusCode: Int,
        deviceId: String?,
        removeHandlerTag: String?
    ) {
        removeHandlerTag?.let { viewModel.ippManager?.removePrinterAttributeHandler(it) }
        // 1005: the printer's certificate is invalid, so retry with the fallback request
        if (statusCode == 1005) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "printer info failed due to invalid certificate")
            viewModel.setUpPrinterModel?.ipAddress.let { ipAddress ->
                if (ipAddress != null) {
                    viewModel.ippManager.getPrinterAttributesFallback(
                        ipAddress,
                        this,
                        IPP_HANDLER_TAG,
                        deviceId
                    )
                } else {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Invalid ip address")
                    showError()
                }
            }
        } else {
            // Marks that IPP failed, so that in this flow a missing serial number shows the retry
            // dialog instead of continuing.
            viewModel.ippFailureFlow = true
            showError()
        }
        viewModel.ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG)
    }

    /**
     * Receives the serial-number SNMP result. A found serial is copied onto both the setup model
     * and its local device. A missing serial counts as optional, and the chain goes on to findLos
     * unless ippFailureFlow is set.
     */
    private val snmpGetResponseListener = object : SnmpGetExecutor.SnmpGetResponseListener {
        override fun onGetSNMPRequestSuccess(target: String, snmpResponseList: Map<String, String>) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Successfully retrieved Device")
            // An empty result map, or a result for another target, is ignored here, and the chain
            // does not continue.
            if (snmpResponseList.isNotEmpty() && target == "serial_number") {
                val serialNumber = snmpResponseList["1.3.6.1.2.1.43.5.1.1.17.1"]
                if (serialNumber != null) {
                    viewModel.setUpPrinterModel?.serialNumber = serialNumber
                    viewModel.setUpPrinterModel?.localDevice?.setSerialNumber(serialNumber)
                    findLos()
                } else {
                    if (viewModel.ippFailureFlow) {
                        showError()
                    } else {
                        findLos()
                    }
                }
            }
        }

        // A failed serial-number read is treated like a missing serial: the chain continues unless
        // the IPP step has already failed.
        override fun onGetSNMPRequestFailed(target: String, response: Int) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Unable to retrieve the SNMP response on IPP get attributes fallback"
            )
            if (viewModel.ippFailureFlow) {
                showError()
            } else {
                findLos()
            }
        }
    }

    /**
     * The "serial_number" label is echoed back as target, which is how the listener recognises
     * this response. A null IP address goes directly to the retry dialog.
     */
    private fun fetchSerialNumber() {
        if (viewModel.setUpPrinterModel?.ipAddress != null)
            SnmpGetExecutor(snmpGetResponseListener).execute(
                "serial_number", viewModel.setUpPrinterModel!!.ipAddress,
                "1.3.6.1.2.1.43.5.1.1.17.1"
            )
        else {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Invalid ip address")
            showError()
        }
    }

    /**
     * Acts only when IPP returned info and the host is a BaseActivity. It uses one display name
     * both for the activity title and for the local device in the callback's setup model, which is
     * the activity's copy rather than the view model's.
     */
    private fun updateTitle(localDeviceInfo: XeroxLocalDeviceInfo?) {
        if (localDeviceInfo != null) {
            val displayPrinterInfo =
                LocalDeviceUtil.getXeroxLocalDeviceInfo(true, localDeviceInfo)
            when (activity) {
                is BaseActivity -> {
                    (activity as BaseActivity).title =
                        PrinterUtil.getFirstConnectionTitle(displayPrinterInfo, null)
                    setupPrinterDataCallback?.setupPrinterModelData?.localDevice?.setName(
                        displayPrinterInfo.name
                    )
                }
            }
        }
    }

    /**
     * Called from network callbacks, so the dialog is posted to the UI thread. Retry restarts at
     * retrieveData. Cancel looks up the local device in favorites by deviceID: a saved printer
     * leads to My Printers, an unsaved one finishes the activity, and no local device also
     * finishes it.
     */
    internal fun showError() {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Showing retry dialog")
        if (isFragmentPresent())
            requireActivity().runOnUiThread {
                AlertDialogUtil.showAlert(
                    this.requireActivity(),
                    getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK),
                    getString(R.string.SDE_RETRY),
                    { _, _ ->
                        retrieveData()
                    },
                    getString(R.string.SDE_CANCEL),
                    { _, _ ->
                        if (isFragmentPresent()) {
                            viewModel.setUpPrinterModel?.localDevice?.let {
                                FavoritesManager(requireActivity()).getPrinter(
                                    viewModel.setUpPrinterModel?.localDevice!!.deviceID
                                ) {
                                    if (it != null) {
                                        navigateToMyPrinters()
                                    } else {
                                        requireActivity().finish()
                                    }
                                }
                            } ?: requireActivity().finish()
                        }
                    }
                )
            }
    }

    /**
     * Chains two SNMP reads against the same address, sysObjectID and then sysDesc, and passes
     * both to LevelOfServiceUtil on the UI thread. An invalid sysObjectId or a service type of "D"
     * ends in the no-basic-information popup. Any other service type stores the level of service
     * on both the local device and the view model, then requests printer details.
     */
    private fun findLos() {
        if (activity != null) {
            val printerIpAddress = viewModel.setUpPrinterModel?.ipAddress
            if (printerIpAddress != null) {
                SysObjectHelper().getSysObject(printerIpAddress,
                    object : SysObjectListener {
                        override fun sysObjectSuccess(resultList: Map<String, String>) {
                            if (activity != null) {
                                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "findLos: SysObjectId call is success.")
                                // Read from the result keyed by this OID. It may be null, and
                                // isValidSysObjectId then decides whether the lookup goes on.
                                val sysObjectId = resultList["1.3.6.1.2.1.1.2.0"]
                                SysDescHelper.getInstance().getSysDesc(printerIpAddress,
                                    object : SysDescListener {
                                        override fun sysDescSuccess(resultList: Map<String, String>) {
                                            if (activity != null) {
                                                val sysDescription = resultList["1.3.6.1.2.1.1.1.0"]
                                                if (isFragmentPresent()) {
                                                    requireActivity().runOnUiThread {
                                                        if (LevelOfServiceUtil.isValidSysObjectId(sysObjectId)) {
                                                            LevelOfServiceUtil(requireActivity(),
                                                                { levelOfServiceModel ->
                                                                    if (levelOfServiceModel.serviceType == "D") {
                                                                        showNoBasicInformationErrorPopup(getString(R.string.SDE_CANCEL))
                                                                    } else {
                                                                        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Added Xerox Printer.")
                                                                        // It must be stored in the view model before
                                                                        // getPrinterDetails, because both that method and
                                                                        // the response handlers below read
                                                                        // viewModel.levelOfServiceModel.
                                                                        viewModel.setUpPrinterModel?.localDevice?.levelOfServiceModel =
                                                                            levelOfServiceModel
                                                                        viewModel.levelOfServiceModel = levelOfServiceModel
                                                                        getPrinterDetails()
                                                                    }
                                                                },
                                                                sysObjectId, sysDescription
                                                            ).getPrinterDetailsBasedOnLOS()
                                                        } else {
                                                            showNoBasicInformationErrorPopup(getString(R.string.SDE_CANCEL))
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        override fun sysDescFailure(response: Int) {
                                            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "sysDescFailure: SysDesc Call failed while adding Printer through Manual Entry.")
                                            // A sysDesc failure is treated as a network problem
                                            // and offers a retry, unlike an invalid sysObjectId,
                                            // which ends the flow.
                                            if (activity != null) showError()
                                        }
                                    }
                                )
                            }
                        }

                        override fun sysObjectFailure(ipAddress: String?, response: Int) {
                            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "sysObjectFailure: SysObjectId Call failed while adding Printer through Manual Entry.")
                            // A failure is acted on only when it reports the same address as this
                            // request; a null or different address is ignored.
                            if (null != ipAddress && printerIpAddress == ipAddress) {
                                if (activity != null) showError()
                            }
                        }
                    })
            } else {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Invalid ip address")
                showError()
            }
        }
    }

    /**
     * Hides the page content and shows a one-button alert that dismisses and finishes the
     * activity, so no retry is offered for printers without basic information.
     */
    internal fun showNoBasicInformationErrorPopup(buttonTitle: String) {
        if (isFragmentPresent())
            requireActivity().runOnUiThread(Runnable {
                binding.root.visibility = View.GONE
                AlertDialogUtil.showAlert(
                    this.requireActivity(),
                    getString(R.string.SDE_PRINTER_NOT_ABLE) + " " + getString(R.string.SDE_PLEASE_SEE_USER),
                    buttonTitle,
                    { dialog, i ->
                        dialog.dismiss()
                        requireActivity().finish()
                    }
                )
            })
    }

    /**
     * Saves the printer as a favorite, preferring the IPP device info and falling back to the
     * setup model's local device. An existing database record keeps its timestamp and
     * performedDeviceAction and is passed as already a favorite; a new printer gets 0L and false.
     * With neither source, or a null cleaned DeviceId, nothing is saved and the page does not
     * advance.
     */
    private fun addPrinterToDB(levelOfServiceModel: LevelOfServiceModel) {
        if (isFragmentPresent()) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Trying to add details to DB")
            if (viewModel.xeroxLocalDeviceInfo != null) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Adding data to DB using XeroxLocalInfo")
                viewModel.xeroxLocalDeviceInfo!!.DeviceId?.let { deviceId ->
                    PrinterUtil().getCleanDeviceId(deviceId)?.let {
                        // The lookup finishes asynchronously, so the fragment is checked again
                        // inside the callback before writing or advancing.
                        AppDatabaseRepository.getInstance(requireActivity())
                            .getPrinter(it) { localDeviceEntity ->
                                if (isFragmentPresent()) {
                                    FavoritesManager.addOrReplaceFavoritePrinter(
                                        requireActivity(),
                                        viewModel.xeroxLocalDeviceInfo!!,
                                        true,
                                        levelOfServiceModel.sysObjectId,
                                        viewModel.setUpPrinterModel?.serialNumber,
                                        localDeviceEntity != null, // favorite
                                        localDeviceEntity?.timeStamp ?: 0L,  // time stamp
                                        localDeviceEntity?.performedDeviceAction ?: false,
                                        viewModel.printerDetails)
                                    (this.activity as CompleteSetupActivity).setUpPrinterModel.localDevice.setNewDevice(
                                        true
                                    )
                                    setupPrinterDataCallback?.triggerNextButtonClick()
                                }
                            }
                    }
                }
            } else if (viewModel.setUpPrinterModel?.localDevice != null) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Adding data to DB using local device")
                AppDatabaseRepository.getInstance(requireActivity())
                    .getPrinter(PrinterUtil().getCleanDeviceId(viewModel.setUpPrinterModel?.localDevice!!.deviceID)) { localDeviceEntity ->
                        if (isFragmentPresent()) {
                            FavoritesManager.addOrReplaceFavoritePrinter(
                                requireActivity(),
                                viewModel.setUpPrinterModel?.localDevice,
                                levelOfServiceModel.sysObjectId,
                                localDeviceEntity != null, // favorite
                                localDeviceEntity?.timeStamp ?: 0L,  // time stamp
                                localDeviceEntity?.performedDeviceAction ?: false
                            )
                            (this.activity as CompleteSetupActivity).setUpPrinterModel.localDevice.setNewDevice(
                                true
                            )
                            setupPrinterDataCallback?.triggerNextButtonClick()
                        }
                    }
            }
        }
    }

    private fun navigateToMyPrinters() {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "clicked on Remind me later button. So starting PrintersActivity")
        val intent = Intent(requireActivity(), PrintersActivity::class.java)
        // NEW_TASK with CLEAR_TASK makes PrintersActivity the root of a fresh task and removes the
        // setup screens from the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * The request code given to LOSManager comes back in onGetSuccess or onGetFailure, which is
     * how those handlers pick out this response. The IP address and printer class come from the
     * setup model and from the level of service stored in findLos.
     */
    internal fun getPrinterDetails() {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Trying to get printer details.")
        if (isFragmentPresent()) {
            val losmanager = LOSManager(
                requireActivity(),
                "printer_details_request_code",
                viewModel.setUpPrinterModel?.ipAddress,
                viewModel.levelOfServiceModel?.printerClass,
                this
            )
            losmanager.getPrinterDetails(
                LOSManager.getToken(
                    context,
                    null,
                    viewModel.setUpPrinterModel?.localDevice,
                    viewModel.levelOfServiceModel?.printerClass
                )
            )
        }
    }

    /**
     * Handles only the printer-details request code. It copies the friendly name and location onto
     * the local device and onto the IPP info when present, and keeps the details for the favorite
     * write. levelOfServiceModel is non-null here because findLos sets it before calling
     * getPrinterDetails.
     */
    override fun onGetSuccess(requestCode: String?, vararg args: Any) {
        when (requestCode) {
            "printer_details_request_code" -> {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Printer Details SNMP call completed.")
                if (args.isNotEmpty()) {
                    // The first argument is expected to be a PrinterDetailsModel; any other type
                    // makes this cast throw.
                    val printerDetails = args[0] as PrinterDetailsModel
                    viewModel.setUpPrinterModel?.localDevice?.printerFriendlyName =
                        printerDetails.friendlyPrinterName
                    // set location in device info
                    viewModel.setUpPrinterModel?.localDevice?.setAddress1(printerDetails.friendlyPrinterLocation)
                    viewModel.xeroxLocalDeviceInfo?.DeviceLocation =
                        printerDetails.friendlyPrinterLocation
                    viewModel.xeroxLocalDeviceInfo?.printerFriendlyName =
                        printerDetails.friendlyPrinterName
                    viewModel.printerDetails = printerDetails
                }
                addPrinterToDB(viewModel.levelOfServiceModel!!)
            }
        }
    }

    /**
     * A failed details request does not stop the flow: the printer is still saved, without the
     * friendly name, location or details.
     */
    override fun onGetFailure(requestCode: String?, vararg args: Any) {
        when (requestCode) {
            "printer_details_request_code" -> {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Failed to load Printer details SNMP call.")
                addPrinterToDB(viewModel.levelOfServiceModel!!)
            }
        }
    }

    override fun onSetSuccess(requestCode: String?, vararg args: Any) {
        //Not Applicable for this page
    }

    override fun onSetFailure(requestCode: String?, vararg args: Any) {
        //Not Applicable for this page
    }

    /**
     * Put in the arguments Bundle so that onCreate can read them and they survive fragment
     * recreation.
     */
    companion object {
        @JvmStatic
        fun newInstance(setUpPrinterModel: SetUpPrinterModel, ippCallIsRequired: Boolean) =
            AddPrinterInProgressFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("KEY_SET_UP_MODEL", setUpPrinterModel)
                    putBoolean(KEY_IPP_CALL_REQUIRED, ippCallIsRequired)
                }
            }

        /**
         * Log tag, also used as the IPP handler tag when the class has no simpleName.
         */
        const val TAG = "ADD_PRINTER_IN_PROGRESS_PAGE"
        /**
         * Key shared by newInstance and onCreate for the flag that decides whether retrieveData
         * makes the IPP request.
         */
        val KEY_IPP_CALL_REQUIRED = "KEY_IPP_CALL_REQUIRED"
    }
}
