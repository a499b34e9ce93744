package com.cymelia.experience.ui.view

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.cymelia.experience.R
import com.cymelia.experience.databinding.ActivityOrderSuppliesBuyFromBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.utils.SnackBarUtil
import com.cymelia.experience.ui.view.order_supplies.view_model.OrderSuppliesBuyFromViewModel
import com.cymelia.experience.ui.view.order_supplies.view_model.OrderSuppliesBuyFromViewModelFactory
import com.cymelia.experience.utils.ActivityUtils
import com.cymelia.experience.utils.WifiUtil
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.database.enums.SupplierType
import java.io.Serializable

class OrderSuppliesBuyFromActivity : BaseActivity() {

    private val TAG = "ORDER_SUPPLIES_BUY_FROM"
    /**
     * Bound in onCreate to the view inflated by setContentView; it is public, and every view
     * access in this class goes through it.
     */
    lateinit var binding: ActivityOrderSuppliesBuyFromBinding
    /**
     * Assigned only when the LOCAL_DEVICE extra holds a device. Both button handlers read its
     * device serial number for analytics, so they rely on that assignment having happened.
     */
    private lateinit var viewModel: OrderSuppliesBuyFromViewModel
    /**
     * Kept so getTonerLink can put the device serial number into the templated supplier URL.
     */
    private var localDeviceEntity: LocalDeviceEntity? = null
    /**
     * Assigned only when the "supplierType" extra is present. getTonerLink reads it on every
     * website click, so that path needs the extra to have been supplied.
     */
    private lateinit var supplierType : Serializable
    /**
     * Raw SYS_DESC extra; getTonerLink uses only the text before the first ';' as the model
     * parameter.
     */
    private var sysDesc: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_supplies_buy_from)

        // setContentView has already inflated the layout, so this binds to the existing views
        // instead of inflating again. The !! asserts that root_view belongs to a data-binding
        // layout.
        binding = DataBindingUtil.bind(findViewById(R.id.root_view))!!

        binding.btnSupplierWebsite.text = getString(R.string.SDE_BUY_UC)

        binding.btnSupplierWebsite.setOnClickListener {

            val isWifiEnabled = WifiUtil.getInstance().isWifiEnabled

            // Both checks must pass. Wi-Fi that is switched on but not connected still shows the
            // no-connection dialog, and no URL is opened.
            if(!isWifiEnabled || !WifiUtil.getInstance().isWifiConnected) {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Error: " + getString(
                        R.string.SDE_NO_WIFI_CONNECTION, getString(R.string.SDE_WIFI_2)
                    )
                )
                AlertDialogUtil.showNoWifiConnectionDialog(this, AlertDialogUtil.NO_RESULT_CODE, null)
            } else {

                // If Wi-Fi connected, proceed to open the supplier website from the Intent extras
                intent?.extras?.getString("supplierWebsite")?.let { supplierWebsite ->
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Supplier Website: $supplierWebsite"
                    )

                    // Format supplier URL depending on the supplier type
                    var formattedSupplierWebsite = getTonerLink(supplierWebsite)

                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Formatted Supplier Website: $formattedSupplierWebsite"
                    )

                    // Logo visibility stands in for the supplier type here. It is made visible
                    // only when the supplierType extra equals SECONDARY_SUPPLIER; otherwise it is
                    // hidden or keeps its layout default.
                    if (binding.ivXeroxLogo.visibility == View.VISIBLE) {
                        AnalyticsWrapper.recordEvent(
                            FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                                .setSerialNumber(viewModel.localDeviceEntity.serialNumber)
                                .setItemName("xea1a_buy_from_xerox_retail")
                        )
                    } else {
                        AnalyticsWrapper.recordEvent(
                            FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                                .setSerialNumber(viewModel.localDeviceEntity.serialNumber)
                                .setItemName("xea1a_buy_from_primary_supplier")
                        )
                    }

                    if (!formattedSupplierWebsite.contains("http://") && !formattedSupplierWebsite.contains(
                            "https://"
                        )
                    ) {

                        formattedSupplierWebsite = if (formattedSupplierWebsite.startsWith("www.")) {
                            "https://$formattedSupplierWebsite"
                        } else {
                            "https://www.$formattedSupplierWebsite"
                        }

                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Formatted Supplier Website: $formattedSupplierWebsite"
                        )

                        // openBrowser reports whether a browser accepted the URL. On false, a
                        // snackbar is shown and this screen stays open so the user can retry or
                        // cancel.
                        if (!ActivityUtils.openBrowser(
                                this,
                                binding.rootView,
                                formattedSupplierWebsite
                            )
                        ) {
                            SnackBarUtil.showSnackBarLongMessage(
                                binding.rootView,
                                getString(R.string.SDE_NO_BROWSER_INSTALLED)
                            )
                        } else {
                            finish()
                        }

                    } else if (formattedSupplierWebsite.contains("www.")) {

                        if (!ActivityUtils.openBrowser(
                                this,
                                binding.rootView,
                                formattedSupplierWebsite
                            )
                        ) {
                            SnackBarUtil.showSnackBarLongMessage(
                                binding.rootView,
                                getString(R.string.SDE_NO_BROWSER_INSTALLED)
                            )
                        } else {
                            finish()
                        }

                    } else {

                        formattedSupplierWebsite = formattedSupplierWebsite.replace("://", "://www.")

                        if (!ActivityUtils.openBrowser(
                                this,
                                binding.rootView,
                                formattedSupplierWebsite
                            )
                        ) {
                            SnackBarUtil.showSnackBarLongMessage(
                                binding.rootView,
                                getString(R.string.SDE_NO_BROWSER_INSTALLED)
                            )
                        } else {
                            finish()
                        }

                        // Runs after openBrowser, and after finish() when the browser opened.
                        // finish() does not end this method, so the log still happens.
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Formatted Supplier Website: $formattedSupplierWebsite"
                        )
                    }
                }
            }
        }

        // Cancelling records an analytics event and closes the screen without opening anything.
        binding.btnCancel.setOnClickListener {
            LogUtils.log(TAG,
                Throwable().stackTrace[0].lineNumber,
                "User cancelled order supplies placing.")

            // Same logo-based choice as the website button, but with the cancel item names.
            if (binding.ivXeroxLogo.visibility == View.VISIBLE) {
                AnalyticsWrapper.recordEvent(
                    FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                        .setSerialNumber(viewModel.localDeviceEntity.serialNumber)
                        .setItemName("xea1b_buy_from_xerox_retail_cancel")
                )
            } else {
                AnalyticsWrapper.recordEvent(
                    FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                        .setSerialNumber(viewModel.localDeviceEntity.serialNumber)
                        .setItemName("xea1b_buy_from_primary_cancel")
                )
            }
            finish()
        }

        // Everything that fills the rows and creates the ViewModel depends on the launching
        // intent's extras.
        intent?.let { safeIntent ->
            // Try to get the LocalDeviceEntity from the extras
            val localDeviceEntity: LocalDeviceEntity? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and above uses the type-safe overload. Older versions use the untyped
                    // call, and the safe cast yields null when the extra is not a
                    // LocalDeviceEntity.
                    safeIntent.getParcelableExtra("LOCAL_DEVICE", LocalDeviceEntity::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    safeIntent.getParcelableExtra("LOCAL_DEVICE") as? LocalDeviceEntity
                }

            // Without a device extra, none of the setup below runs. The rows keep their layout
            // defaults, and viewModel and supplierType stay unassigned.
            localDeviceEntity?.let { entity ->
                // Save the localDeviceEntity for later use
                this.localDeviceEntity = entity

                // Create the ViewModel for this device
                viewModel = ViewModelProvider(this, OrderSuppliesBuyFromViewModelFactory(entity)).get(
                    OrderSuppliesBuyFromViewModel::class.java
                )

                // Observe the showProgressBar LiveData
                viewModel.getShowProgressBar().observe(this) { showProgressBar ->
                    // Handle visibility of the progress bar based on showProgressBar value
                    if (showProgressBar) {
                        binding.dialogProgressView.visibility = View.VISIBLE // Show progress bar
                    } else {
                        binding.dialogProgressView.visibility = View.GONE // Hide progress bar
                    }

                    // Logs at error level on every emission of the progress flag.
                    Log.e(TAG, "SHOW_PROGRESS_BAR: $showProgressBar")
                }

                // Retrieve supplier website URL from the intent extras
                val supplierWebsite = safeIntent.extras?.getString("supplierWebsite")
                // Button visibility follows the same extra that the click handler reads again, so
                // a missing or blank URL hides the button and no click can reach the handler.
                if (!supplierWebsite.isNullOrBlank()) {
                    // If supplier website is not blank, show the buy button
                    binding.btnSupplierWebsite.visibility = View.VISIBLE
                } else {
                    binding.btnSupplierWebsite.visibility = View.GONE
                }

                // If the extra is absent, supplierType stays unassigned and the logo keeps its
                // layout visibility.
                intent?.extras?.getSerializable("supplierType")?.let { supplierType ->
                    this.supplierType = supplierType // Store the supplierType for later use
                    when (supplierType) {
                        // Any Serializable other than SECONDARY_SUPPLIER, including
                        // PRIMARY_SUPPLIER, hides the logo.
                        SupplierType.SECONDARY_SUPPLIER -> {
                            // If supplierType is "SECONDARY_SUPPLIER", show the Xerox logo
                            binding.ivXeroxLogo.visibility = View.VISIBLE
                        }
                        else -> {
                            // For other types, hide the Xerox logo
                            binding.ivXeroxLogo.visibility = View.GONE
                        }
                    }
                }

                // Retrieve supplier details from the intent extras
                val supplierDetails = safeIntent.extras?.getString("supplierDetails")
                if (!supplierDetails.isNullOrBlank()) {
                    // If supplier details are not blank, show the supplier details layout
                    binding.supplierDetailsLayout.visibility = View.VISIBLE
                    // Each detail row passes a label, a null second argument and the extra's value
                    // to the ViewModel. The consider-ordering row below passes a toner label in
                    // that second slot instead.
                    binding.txtSupplierDetails.setText(viewModel.setSpannableText(getString(R.string.SDE_SUPPLIER), null, supplierDetails), TextView.BufferType.SPANNABLE)

                } else {
                    binding.supplierDetailsLayout.visibility = View.GONE
                }

                // Retrieve supply plan from the intent extras
                val supplyPlan = safeIntent.extras?.getString("supplyPlan")
                if (!supplyPlan.isNullOrBlank()) {
                    // If supply plan is not blank, show the supply plan layout
                    binding.suppliesPlanLayout.visibility = View.VISIBLE
                    binding.txtSupplyPlan.setText(viewModel.setSpannableText(getString(R.string.SDE_SUPPLIES_PLAN), null, supplyPlan), TextView.BufferType.SPANNABLE)
                } else {
                    binding.suppliesPlanLayout.visibility = View.GONE
                }

                // Retrieve printer model from the intent extras
                val printerModel = safeIntent.extras?.getString("printerModel")
                if (!printerModel.isNullOrBlank()) {
                    // If printer model is not blank, show the printer model layout
                    binding.printerModelLayout.visibility = View.VISIBLE
                    binding.txtPrinterModel.setText(viewModel.setSpannableText(getString(R.string.SDE_PRINTER_MODEL), null, printerModel), TextView.BufferType.SPANNABLE)
                } else {
                    binding.printerModelLayout.visibility = View.GONE
                }

                // Stored only when present; otherwise sysDesc stays null and getTonerLink falls
                // back to an empty model.
                intent?.extras?.getString("SYS_DESC")?.let { sysDesc ->
                    this.sysDesc = sysDesc
                }

                // Observe the supplyPlan LiveData for changes
                viewModel.supplyPlan.observe(this) { tonerData ->
                    // Check if tonerData and its toner levels are valid
                    if(tonerData != null && tonerData.tonerLevelList != null && tonerData.tonerLevelList.isNotEmpty()) {

                        // Reached only when the toner data exists and its level list is non-empty;
                        // any other case goes to the final else.
                        Log.e(TAG, "Observe, SupplyPlan: ${tonerData.tonerLevelList.size}")

                        // Get the list of toner that needs consideration for ordering
                        val considerOrderingToner = viewModel.getConsiderOrderingToner(tonerData)

                        // reduce throws on an empty list, so this size check must come first. It
                        // joins names with ", ", so ["Black", "Cyan"] becomes "Black, Cyan".
                        if(considerOrderingToner.size > 0) {
                            binding.txtConsiderOrdering.setText(
                                viewModel.setSpannableText(
                                    getString(R.string.SDE_CONSIDER_ORDERING),
                                    getString(R.string.SDE_TONER),
                                    considerOrderingToner.reduce { str1, str2 ->
                                        "$str1, $str2"
                                    }
                                ), TextView.BufferType.SPANNABLE
                            )

                            binding.considerOrderingLayout.visibility = View.VISIBLE
                            Log.e(TAG, "showProgressBar: ${viewModel.getShowProgressBar().value}")

                        } else {
                            // The progress flag is not changed here or in the branch above; only
                            // the missing-data branch below clears it.
                            binding.considerOrderingLayout.visibility = View.GONE
                            Log.e(TAG, "showProgressBar else: ${viewModel.getShowProgressBar().value}")
                        }

                    } else {
                        binding.considerOrderingLayout.visibility = View.GONE
                        // Writing the LiveData value triggers the progress observer registered
                        // above, which hides the progress view.
                        viewModel.getShowProgressBar().value = false
                        Log.e(TAG, "showProgressBar else: ${viewModel.getShowProgressBar().value}")
                    }
                }
            }
        }
    }

    /**
     * Formats the supplier website URL based on the supplier type.
     *
     * @param supplierWebsite The original supplier website URL.
     * @return The formatted supplier website URL.
     */
    private fun getTonerLink(supplierWebsite: String): String {
        // Returns the input unchanged unless the supplier type is not PRIMARY_SUPPLIER and the URL
        // equals the one template string exactly. In that case the serial and model fill its two
        // %s slots in order.
        var formattedSupplierWebsite: String = supplierWebsite
        // Check if the supplier type is not primary and URL matches the specific pattern
        if (supplierType != SupplierType.PRIMARY_SUPPLIER &&
            supplierWebsite.contentEquals("https://supplies.example/api/supplies/easy-assist?sku=%s&sysdesc=%s")) {

            // Encode serial number and system description parameters using Uri.encode
            val serial = Uri.encode(localDeviceEntity?.serialNumber)
            // Only the first ';' segment of SYS_DESC is used, so "ModelA;extra" gives "ModelA". A
            // value with no ';' is used whole, and a missing SYS_DESC gives an empty, encoded
            // string.
            val model = Uri.encode(sysDesc?.split(";")?.get(0) ?: "")

            // Format the URL with encoded serial and model
            formattedSupplierWebsite = String.format(supplierWebsite, serial, model)
        }
        // Falls through with the original string for primary suppliers and for any URL that is not
        // the template.
        return formattedSupplierWebsite
    }

    /**
     * Sets the analytics screen view for the activity.
     *
     * Records a custom screen view event if the screen view has not been recorded yet.
     *
     * @param isScreenViewRecorded A boolean value indicating whether the screen view has already been recorded.
     *                             If this value is `false`, the screen view is recorded.
     */
    override fun setAnalyticsScreenView(isScreenViewRecorded: Boolean) {
        // Records only once. It passes true to the base implementation before sending the custom
        // screen view, which is named for this screen and tagged with the concrete class's simple
        // name.
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(true)

            AnalyticsWrapper.recordCustomScreenView(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("order_supplies_buy_from_screen")
                    .setScreenClass(this::class.java.simpleName)
            )
        }
    }
}
