/*
 * Shows details of one networked printer and lets the user rename it. onCreate reads intent extras
 * to choose a printer address and device ID, builds PrinterInfoViewModel through its factory, and
 * observes deviceInfoLiveData to fill the labels, hiding each field and its label when the value
 * is missing. The latest device info is kept in xeroxLocalDeviceInfo, which both the rename dialog
 * and onDialogButtonClick read. Before any info arrives, the dialog opens with an empty name and a
 * rename does nothing. A confirmed rename is stored through FavoritesManager after a database
 * lookup and shown in the name label right away.
 */
package com.cymelia.xps.ui.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.print.PrinterInfo
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.cymelia.printeradding.firebase.analytics.AnalyticsWrapper
import com.cymelia.printeradding.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.printeradding.ui.utils.LogUtils
import com.cymelia.printeradding.ui.utils.PrinterUtil
import com.cymelia.printeradding.ui.view.BaseActivity
import com.cymelia.printeradding.ui.view.BaseDialogFragment
import com.cymelia.printeradding.ui.view.EditPrinterDialogFragment
import com.cymelia.printeradding.utils.AppUtil
import com.cymelia.printeradding.utils.FavoritesManager
import com.cymelia.printeradding.utils.LocalDeviceUtil
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.database.AppDatabaseRepository
import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps
import com.cymelia.xps.R
import com.cymelia.xps.databinding.ActivityXeroxPrinterInfoBinding
import com.cymelia.xps.ui.viewmodel.PrinterInfoViewModel
import com.cymelia.xps.ui.viewmodel.PrinterInfoViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.text.Regex
import kotlin.text.RegexOption

class XeroxPrinterInfoActivity : BaseActivity(), BaseDialogFragment.DialogButtonClickListener {
    private val TAG = "XeroxPrinterInfoActivity"

    /**
     * Latest value emitted by deviceInfoLiveData; it is null until the first emission, and also
     * after a null emission.
     */
    private var xeroxLocalDeviceInfo: XeroxLocalDeviceInfo? = null
    /**
     * Kept in a field so onDialogButtonClick can dismiss the dialog after a rename.
     */
    private var editPrinterDialogFragment: EditPrinterDialogFragment? = null
    private var viewModel: PrinterInfoViewModel? = null
    private var binding: ActivityXeroxPrinterInfoBinding? = null
    private var viewModelFactory: PrinterInfoViewModelFactory? = null

    override fun getChildLayout(): Int {
        return R.layout.activity_xerox_printer_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds to a view that already exists instead of inflating a new one, so this must run
        // after super.onCreate.
        binding =
            DataBindingUtil.bind<ActivityXeroxPrinterInfoBinding>(findViewById(R.id.content_container_main))

        // On API 33 and later the typed getParcelableExtra is used; older versions use the untyped
        // form with a safe cast, so an extra of the wrong type gives null.
        val printerInfoIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent?.getParcelableExtra(EXTRA_PRINTER_INFO, PrinterInfo::class.java)
            else
                intent?.getParcelableExtra<Parcelable>(EXTRA_PRINTER_INFO) as? PrinterInfo

        val localDeviceIdIntent = intent?.getStringExtra(EXTRA_LOCAL_DEVICE_ID)
        val isAddPrinterWorkFlowIntent = intent?.getBooleanExtra(IS_ADD_PRITER_WORK_FLOW, false)

        initInAppUpdate()

        // In the add-printer flow the address comes from EXTRA_LOCAL_DEVICE_IP and no PrinterInfo
        // is needed; the factory is built only when that address is present.
        if (isAddPrinterWorkFlowIntent == true) {
            val localDeviceAddressIntent = intent?.getStringExtra(EXTRA_LOCAL_DEVICE_IP)

            viewModelFactory = localDeviceAddressIntent?.let {
                PrinterInfoViewModelFactory(
                    application = application,
                    printerAddress = localDeviceAddressIntent,
                    deviceId = localDeviceIdIntent!!
                )
            }
        } else {
            // Outside the add-printer flow, both the PrinterInfo local id (used as the address)
            // and the device ID are required; otherwise a network toast is shown and the activity
            // closes before any view model is created.
            if (printerInfoIntent?.id?.localId == null || localDeviceIdIntent == null) {
                LogUtils.log(
                    this.TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "printer ID or IP address is null"
                )
                AppUtil.displayToast(
                    this.applicationContext,
                    R.string.SDE_DEVICE_EXPERIENCED_NETWORK,
                    Toast.LENGTH_SHORT
                )
                finish()
                return
            }
            viewModelFactory = PrinterInfoViewModelFactory(
                application = application,
                printerAddress = printerInfoIntent!!.id.localId,
                deviceId = localDeviceIdIntent!!
            )
        }

        supportActionBar?.title = getString(R.string.app_name_full)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The factory's address and device ID decide which printer the view model loads.
        viewModel =
            ViewModelProvider(this, viewModelFactory!!).get(PrinterInfoViewModel::class.java)

        viewModel?.deviceInfoLiveData?.observe(this) { localDeviceInfo ->
            this.xeroxLocalDeviceInfo = localDeviceInfo

            // The name prefers the friendly name, then make-and-model; if neither exists, the name
            // row is hidden. A null emission leaves the name text unchanged, but the rows below
            // are still hidden.
            if (localDeviceInfo != null) {
                binding?.printerName?.text =
                    when {
                        localDeviceInfo.printerFriendlyName != null -> localDeviceInfo.printerFriendlyName
                        localDeviceInfo.DeviceMakeAndModel != null -> localDeviceInfo.DeviceMakeAndModel
                        else -> {
                            binding?.printerName?.visibility = View.GONE
                            binding?.printerNameLabel?.visibility = View.GONE
                            ""
                        }
                    }
            }

            // Each field below uses the same pattern: the run block hides the field and its label
            // and returns an empty string as the text.
            binding?.printerAddress?.text =
                localDeviceInfo?.PrinterAddress ?: run {
                    binding?.printerAddress?.visibility = View.GONE
                    binding?.printerAddressLabel?.visibility = View.GONE
                    ""
                }
            // A missing status becomes 0, which setLocalPrinterStatus shows as unknown.
            binding?.printerStatus?.text = setLocalPrinterStatus(localDeviceInfo?.DeviceStatus?.DeviceState ?: 0)
            // For example, "MDL:7830" is shown as "7830", while a bare "Model:" becomes null and
            // the model row is hidden.
            binding?.modelName?.text = extractModelNumber( localDeviceInfo?.ModelNumber) ?: run {
                binding?.modelName?.visibility = View.GONE
                binding?.modelNameLabel?.visibility = View.GONE
                ""
            }
            binding?.location?.text = localDeviceInfo?.DeviceLocation ?: run {
                binding?.location?.visibility = View.GONE
                binding?.locationLabel?.visibility = View.GONE
                ""
            }

            // The last icon in the list is the one shown
            localDeviceInfo?.DeviceIcons?.let {
                // An empty list gives lastIndex -1, so getOrNull returns null and no icon is
                // loaded.
                val lastIndex = it.size - 1
                val iconUrl = it.getOrNull(lastIndex)

                iconUrl?.let {
                    showPrinterImage(it)
                }
            }

        }

        // The loading flag drives the progress indicator inherited from BaseActivity.
        viewModel?.isLoading?.observe(this) { isLoading ->
            if (isLoading) {
                onAppProgressStart()
            } else {
                onAppProgressStop()
            }
        }
        binding?.identifyPrinter?.setOnClickListener {
            viewModel?.identifyPrinter()
        }

        binding?.editPrinterFriendlyName?.setOnClickListener {
            // The dialog is prefilled using the same name fallback as the label. This activity
            // implements DialogButtonClickListener, and its onDialogButtonClick handles the
            // entered name.
            editPrinterDialogFragment = EditPrinterDialogFragment(
                xeroxLocalDeviceInfo?.printerFriendlyName
                    ?: xeroxLocalDeviceInfo?.DeviceMakeAndModel
                    ?: ""
            )

            editPrinterDialogFragment?.show(supportFragmentManager, TAG)
        }
    }

    override fun setAnalyticsScreenView(isScreenViewRecorded: Boolean) {
        // Only when the screen view is not yet recorded: the base method is called with true, and
        // a custom screen view is logged with a fixed screen name and this class's simple name.
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(true)

            AnalyticsWrapper.recordCustomScreenView(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("ps_printer_information_screen")
                    .setScreenClass(this::class.java.simpleName)
            )
        }
    }

    /**
     * States 3, 4 and 5 map to running, processing and stopped; any other value, including the 0
     * used for a missing status, shows as unknown.
     */
    private fun setLocalPrinterStatus(deviceStatus: Int): String {
        return when (deviceStatus) {
            3 -> getString(R.string.SDE_UP_RUNNING)
            4 -> getString(R.string.SDE_PROCESSING)
            5 -> getString(R.string.SDE_STOPPED1)
            else -> getString(R.string.SDE_UNKNOWN)
        }
    }

    private fun showPrinterImage(srcPath: String) {
        // Runs on the main dispatcher, so the suspending download is awaited and its bitmap is set
        // on the view directly; a null result falls back to the generic vector icon.
        CoroutineScope(Dispatchers.Main).launch {
            var bitmap = viewModel?.printerIconDownloadTask(srcPath, true)
            if (bitmap == null) {
                bitmap = convertVectorDrawableToBitmap(R.drawable.ic_mimic_generic_xrx_mfp_cfg_40)
            }
            binding?.printerIcon?.setImageBitmap(bitmap)
            onAppProgressStop()
        }
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap; returns null when the
     * drawable cannot be loaded.
     */
    private fun convertVectorDrawableToBitmap(vectorDrawableId: Int): Bitmap? {
        val vectorDrawable = ContextCompat.getDrawable(applicationContext, vectorDrawableId)
        val bitmap: Bitmap? = vectorDrawable?.let {
            Bitmap.createBitmap(
                it.intrinsicWidth,
                it.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = bitmap?.let { Canvas(it) }
        // The canvas exists only when the drawable loaded, so the non-null assertions hold; the
        // bounds cover the whole bitmap so the drawing fills it.
        canvas?.let { vectorDrawable!!.setBounds(0, 0, it.width, it.height) }
        canvas?.let { vectorDrawable!!.draw(it) }

        return bitmap
    }

    // Strips a leading "MDL:" or "Model:" prefix; blank results become null
    private fun extractModelNumber(rawModel: String?): String? {
        // Trimming comes first so leading spaces don't stop the prefix match, and the match
        // ignores case. The text after the prefix is not trimmed again, so "MDL: 7830" keeps its
        // space; "MDL:  " becomes blank and returns null.
        val trimmed = rawModel?.trim()?.replace(Regex("^(MDL:|Model:)", RegexOption.IGNORE_CASE), "")
        return if (trimmed.isNullOrBlank()) null else trimmed
    }

    /**
     * Only String payloads are handled and the type argument is ignored; without loaded device
     * info the method returns and nothing changes.
     */
    override fun onDialogButtonClick(type: Int, renamedPrinterName: Any?) {
        if (renamedPrinterName is String) {
            val renamedLocalDevice: LocalDeviceEntityXps =
                LocalDeviceUtil.getXpsLocalDeviceInfo(xeroxLocalDeviceInfo ?: return)
            renamedLocalDevice.printerFriendlyName = renamedPrinterName

            // Looks up the stored printer by its cleaned device ID. The callback tells
            // FavoritesManager whether a record exists, so it can replace that record or add a new
            // one.
            AppDatabaseRepository.getInstance(this).getXpsPrinter(
                PrinterUtil().getCleanDeviceId(renamedLocalDevice.deviceID)
            ) { xpsPrinter ->
                FavoritesManager.addOrReplaceXpsPrinter(
                    this, xpsPrinter != null, renamedLocalDevice
                )
            }

            // The label updates at once and does not wait for the database callback.
            binding?.printerName?.text = renamedPrinterName

            editPrinterDialogFragment?.dismiss()
        }
    }

    /**
     * Intent extra keys; callers must put the extras under these exact strings.
     */
    companion object {
        val EXTRA_PRINTER_INFO = "printer-info"
        val EXTRA_LOCAL_DEVICE_ID = "printer-device-id"
        val EXTRA_LOCAL_DEVICE_IP = "printer-device-ip"
        val IS_ADD_PRITER_WORK_FLOW = "is_add_priter_work_flow"
    }
}
