/*
 * Shows the extra print options for a print job passed in the PrintJobInfo intent extra, and on
 * back returns an updated PrintJobInfo as the activity result. The job's printer id selects a
 * session printer, and that printer's device info and the job are handed to the view model
 * factory. The view model publishes the option rows through moreOptionList, which this activity
 * mirrors in settingsListItems and the adapter. Row clicks either flip secure print or collation
 * in place, or stage choices and a screen type on the view model before opening a radio dialog
 * whose OK result comes back through onDialogOkClicked. Each change is also written to shared
 * preferences, and on exit buildPrintJobInfo reads the rows back by label to fill the job builder.
 */
package com.cymelia.xps.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.print.PrintJobInfo

import androidx.activity.addCallback
import androidx.appcompat.widget.ListPopupWindow
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.cymelia.printeradding.firebase.analytics.AnalyticsWrapper
import com.cymelia.printeradding.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.printeradding.ui.utils.LogUtils
import com.cymelia.printeradding.ui.view.BaseActivity
import com.cymelia.printeradding.utils.SecureVaultUtil
import com.cymelia.printeradding.utils.SharedPreferenceUtils
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.xps.R
import com.cymelia.xps.databinding.ActivityAdvancedPrinterSettingsBinding
import com.cymelia.xps.printservice.SessionPrinters
import com.cymelia.xps.ui.adapter.AdvancedSettingsAdapter
import com.cymelia.xps.ui.support.AttributeDisplayValues
import com.cymelia.xps.ui.support.MoreOptionsDisplayItems
import com.cymelia.xps.ui.support.PrintJobInfoBuilder
import com.cymelia.xps.ui.viewmodel.AdvancedPrintSettingsViewModel
import com.cymelia.xps.ui.viewmodel.AdvancedPrintSettingsViewModelFactory
import com.cymelia.xps.utils.AlertDialogUtil
import com.cymelia.xps.utils.OnPasswordUpdateListener
import com.cymelia.xps.utils.SelectionDialogScreen
import com.cymelia.xps.view.MoreOptionsRadioSelectionDialog

class AdvancedPrintSettingsActivity : BaseActivity(), MoreOptionsRadioSelectionDialog.CustomDialogListener {
    private var listPopupWindow: ListPopupWindow? = null
    private var binding: ActivityAdvancedPrinterSettingsBinding? = null
    /**
     * Latest rows from the view model; click handling indexes into it by position and saving
     * searches it by label, so both depend on the observer below keeping it current.
     */
    private var settingsListItems: List<MoreOptionsDisplayItems> = emptyList()
    private lateinit var advancedSettingsAdapter: AdvancedSettingsAdapter
    private var viewModel: AdvancedPrintSettingsViewModel? = null
    private var viewModelFactory: AdvancedPrintSettingsViewModelFactory? = null
    private var mJobInfo: PrintJobInfo? = null
    private var mPrinterInfo: XeroxLocalDeviceInfo? = null
    /**
     * PIN from the secure dialog, or null when secure print is off; on save it is overwritten with
     * the value read back from the secure vault.
     */
    private var mSecurePin: String? = null
    private val TAG = "Advanced-Settings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.title = getString(R.string.SDE_MORE_OPTIONS)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding =
            DataBindingUtil.bind(findViewById(R.id.main_container))
        binding?.settingsItems?.layoutManager = LinearLayoutManager(this)

        // Get print job info received in activity intent
        val jobInfo: PrintJobInfo? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed overload is used; older releases use the untyped call with
                // a safe cast, so an extra of another type gives null rather than an exception.
                intent.getParcelableExtra(
                    "android.intent.extra.print.PRINT_JOB_INFO", PrintJobInfo::class.java
                )
            } else {
                intent.getParcelableExtra<Parcelable>("android.intent.extra.print.PRINT_JOB_INFO") as? PrintJobInfo
            }
        mJobInfo = jobInfo
        val printerId = jobInfo?.printerId
        val sessionPrinter = printerId?.let {
            SessionPrinters.getSessionPrintersInstance().getSessionPrinter(
                it
            )
        }
        // Stays null if the job, its printer id or the session printer is missing;
        // buildPrintJobInfo then skips every attribute and returns the job's values as copied into
        // the builder.
        mPrinterInfo =
            if (jobInfo == null || printerId == null || sessionPrinter == null) null else sessionPrinter.xeroxDeviceInfo
        viewModelFactory = AdvancedPrintSettingsViewModelFactory(application, mJobInfo, mPrinterInfo)
        viewModel = ViewModelProvider(
            this,
            viewModelFactory!!
        )[AdvancedPrintSettingsViewModel::class.java]

        listPopupWindow = ListPopupWindow(this)
        // Record analytics event for advance print settings
        AnalyticsWrapper.recordEvent(
            FirebaseAnalyticsBuilder.Builder.newInstance()
                .setItemName("xea3a_ps_print_more_options_selected")
        )
        advancedSettingsAdapter = AdvancedSettingsAdapter(settingsListItems) { _, position, _ ->
            // This listener is triggered when user clicks on an item from list

            // Check if item clicked is secure print item and respond accordingly to secure print
            // toggle value
            if (viewModel?.mIsSecurePrint == true && viewModel?.isPrinterCapabilityObtained == true && viewModel?.m_SecureDisplay != null &&
                position == viewModel?.m_SecureDisplay?.position) {
                // Reads the row's current value, compared case-sensitively with "true"; when on,
                // secure print is turned off, the in-memory PIN is dropped and the vault's secure
                // value is restored.
                if (settingsListItems[viewModel?.m_SecureDisplay!!.position].defaultValue.equals(
                        "true",
                        ignoreCase = false
                    )
                ) {
                    SharedPreferenceUtils.setString(
                        applicationContext,
                        "xps_secure_print_value",
                        "false"
                    )
                    viewModel?.actionDisplayToggleSelection(viewModel?.m_SecureDisplay, "false")
                    mSecurePin = null
                    SecureVaultUtil.getInstance().restoreXpsSecureValue(applicationContext)
                } else {
                    // Switching on marks the row true before the PIN is asked for; the dialog
                    // callbacks then either keep it and store the PIN, or turn it back off.
                    viewModel?.actionDisplayToggleSelection(viewModel?.m_SecureDisplay, "true")
                    SharedPreferenceUtils.setString(
                        applicationContext,
                        "xps_secure_print_value",
                        "true"
                    )
                    displaySecureDialog()
                }
            } else if (viewModel?.mIsBridgeTownOrProvence != true && viewModel?.isPrinterCapabilityObtained == true && viewModel?.m_CollationDisplay != null &&
                position == viewModel?.m_CollationDisplay?.position) {
                // Collation flips between "true" and "false" the same way, with no dialog, and is
                // skipped when the bridge-town-or-Provence flag is set.
                if (settingsListItems[viewModel?.m_CollationDisplay!!.position].defaultValue.equals(
                        "true",
                        ignoreCase = false
                    )
                ) {
                    SharedPreferenceUtils.setString(
                        applicationContext,
                        "xps_collate_print_value",
                        "false"
                    )
                    viewModel?.actionDisplayToggleSelection(viewModel?.m_CollationDisplay, "false")
                } else {
                    SharedPreferenceUtils.setString(
                        applicationContext,
                        "xps_collate_print_value",
                        "true"
                    )
                    viewModel?.actionDisplayToggleSelection(viewModel?.m_CollationDisplay, "true")
                }
            } else {
                // Each branch below stages the ordered display values for its option and the
                // matching screen type on the view model, which showSubItems then passes to the
                // dialog. Colour is skipped for three device flags and paper type for two;
                // stapling and print quality have no device check.
                if (viewModel?.mIsBridgeTownOrProvence != true && viewModel?.mIsCitara != true && viewModel?.mIsAdder != true && viewModel?.m_PaperColorDisplay != null &&
                    position == viewModel?.m_PaperColorDisplay?.position) {
                    val colorDisplayScreenItems =
                        viewModel?.moreOptionAttributeValues?.mOrderedColorDisplayValues?.let {
                            // displayActionItems is given the option's string-array resource and
                            // the ordered values, and its result becomes the dialog's list; if the
                            // ordered values are null the staged list is null.
                            viewModel?.displayActionItems(resources.getStringArray(R.array.color_array), it)
                        }
                    viewModel?.mAdvPrintSettingVal = colorDisplayScreenItems
                    viewModel?.moreOptionScreenType = SelectionDialogScreen.COLOR
                } else if (viewModel?.mIsBridgeTownOrProvence != true && viewModel?.mIsCitara != true && viewModel?.m_PaperTypeDisplay != null &&
                    position == viewModel?.m_PaperTypeDisplay?.position) {
                    val typeDisplayScreenItems =
                        viewModel?.moreOptionAttributeValues?.mOrderedTypeDisplayValues?.let {
                            viewModel?.displayActionItems(resources.getStringArray(R.array.type_array), it)
                        }
                    viewModel?.mAdvPrintSettingVal = typeDisplayScreenItems
                    viewModel?.moreOptionScreenType = SelectionDialogScreen.PAPER_TYPE
                } else if (viewModel?.m_StaplingDisplay != null && position == viewModel?.m_StaplingDisplay?.position) {
                    val stapleDisplayScreenItems =
                        viewModel?.moreOptionAttributeValues?.mOrderedStapleDisplayValues?.let {
                            viewModel?.displayActionItems(resources.getStringArray(R.array.staple_array), it)
                        }
                    viewModel?.mAdvPrintSettingVal = stapleDisplayScreenItems
                    viewModel?.moreOptionScreenType = SelectionDialogScreen.STAPLING
                } else if (viewModel?.m_PrintQualityDisplay != null && position == viewModel?.m_PrintQualityDisplay?.position) {
                    val printQualityDisplayScreenItems =
                        viewModel?.moreOptionAttributeValues?.mOrderedPQDisplayValues?.let {
                            viewModel?.displayActionItems(resources.getStringArray(R.array.pq_array), it)
                        }
                    viewModel?.mAdvPrintSettingVal = printQualityDisplayScreenItems
                    viewModel?.moreOptionScreenType = SelectionDialogScreen.PRINT_QUALITY
                }

                // Display more settings sub options
                showSubItems(settingsListItems[position].defaultValue)
            }
        }
        binding?.settingsItems?.adapter = advancedSettingsAdapter

        // Replaces both the cached list and the adapter contents whenever the view model emits new
        // rows.
        viewModel?.moreOptionList?.observe(this) { items ->
            settingsListItems = items
            advancedSettingsAdapter.updateItems(items)
        }

        // Register on back pressed event
        onBackPressedDispatcher.addCallback(
            this
        ) {
            // On Back pressed save settings into job info and finish the activity
            saveCurrentSettings()
            // The result is set in saveCurrentSettings before finish, so the caller receives the
            // updated job info when the screen closes.
            finish()
        }
    }

    /**
     * Copies the incoming job into a new builder, applies the current options to it and sets it as
     * RESULT_OK data under the same extra key the job arrived with.
     */
    private fun saveCurrentSettings() {
        val updatedBuilder = PrintJobInfo.Builder(mJobInfo)
        val updateIntent = Intent()

        // Put updated print job info values in activity result
        updateIntent.putExtra(
            "android.intent.extra.print.PRINT_JOB_INFO",
            buildPrintJobInfo(updatedBuilder)
        )
        setResult(RESULT_OK, updateIntent)
    }

    private fun buildPrintJobInfo(updatedBuilder: PrintJobInfo.Builder): PrintJobInfo {
        // The returned info is built from updatedBuilder, the builder this wrapper is constructed
        // with, so options reach the result only through the wrapper's build calls.
        val jobInfoBuilder = PrintJobInfoBuilder(application, updatedBuilder)

        // Process attributes values of settings options only if printer device info is obtained
        if (mPrinterInfo != null) {
            val secureValue = selectedItemValue(
                settingsListItems,
                getString(AttributeDisplayValues.defaultSecureJobTypeLabel)
            )
            // Secure print is applied only when its row reads exactly "true"; the PIN is taken
            // from the vault at save time rather than from the dialog.
            val secureCondition = toggleValue(secureValue)
            if (secureCondition) {
                mSecurePin =
                    SecureVaultUtil.getInstance().getXpsSecureValue(applicationContext)
                jobInfoBuilder.buildSecurePrint(mSecurePin)
            }
            val collateCondition = selectedItemValue(
                settingsListItems,
                getString(AttributeDisplayValues.defaultCollationLabel)
            )
            // Collation is always applied; a missing row gives null, which toggleValue turns into
            // false.
            jobInfoBuilder.buildCollation(toggleValue(collateCondition))
            val colorValue = selectedItemValue(
                settingsListItems,
                getString(AttributeDisplayValues.defaultColorLabel)
            )
            // Colour and paper type are passed on even when their row is missing and the value is
            // null.
            jobInfoBuilder.buildColor(colorValue)
            val typeValue = selectedItemValue(
                settingsListItems,
                getString(AttributeDisplayValues.defaultTypeLabel)
            )
            jobInfoBuilder.buildType(typeValue)
            val staplingValue = selectedItemValue(
                settingsListItems,
                getString(AttributeDisplayValues.defaultStapleLabel)
            )
            // Stapling and print quality are applied only when their rows exist.
            if (staplingValue != null) {
                jobInfoBuilder.buildStapling(staplingValue)
            }
            val pqValue = selectedItemValue(
                settingsListItems,
                getString(AttributeDisplayValues.defaultPQLabel)
            )
            if (pqValue != null) {
                jobInfoBuilder.buildPrintQuality(pqValue)
            }
        }
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "saved advanced settings"
        )
        return updatedBuilder.build()
    }

    /**
     * Kotlin's nullable equals makes null compare unequal to "true", so a null value gives false;
     * "TRUE" also gives false because case is significant.
     */
    private fun toggleValue(secureCondition: String?): Boolean {
        return  secureCondition.equals("true",
            ignoreCase = false
        )
    }

    override fun getChildLayout(): Int {
        return R.layout.activity_advanced_printer_settings
    }

    /**
     * Builds a new radio dialog from the staged values and screen type, registers this activity as
     * its listener and shows it with no fragment tag.
     */
    private fun showSubItems(selectedSubItem: String?) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "sub item dialog opened$selectedSubItem"
        )
        val morOptionsRadioSelectionDialog = MoreOptionsRadioSelectionDialog(
            viewModel?.mAdvPrintSettingVal,
            viewModel?.moreOptionScreenType,
            selectedSubItem
        )
        morOptionsRadioSelectionDialog.setCustomDialogListener(this)
        morOptionsRadioSelectionDialog.show(supportFragmentManager, null)
    }

    /**
     * Returns the value of the first row whose label exactly matches the resolved label string, or
     * null when no row matches or the list is empty; e.g. with rows labelled A and B, a lookup for
     * B returns B's value.
     */
    private fun selectedItemValue(
        settingItems: List<MoreOptionsDisplayItems>,
        label: String?
    ): String? {
        for (items in settingItems) {
            if (items.label.equals(label, ignoreCase = false)) {
                return items.defaultValue
            }
        }

        return null
    }

    /**
     * Asks for a secure PIN; confirming keeps secure print on and stores the token in the vault,
     * while cancelling reverses the toggle made before the dialog opened.
     */
    private fun displaySecureDialog() {
        val alertMessage = getString(R.string.SDE_PCT_PCTDIGITS)
        val callback: OnPasswordUpdateListener = object : OnPasswordUpdateListener {
            override fun onPasswordUpdated(token: String) {
                SharedPreferenceUtils.setString(
                    applicationContext,
                    "xps_secure_print_value",
                    "true"
                )
                viewModel?.actionDisplayToggleSelection(viewModel?.m_SecureDisplay, "true")
                // The qualified name sets the activity's field, not a member of the listener
                // object.
                this@AdvancedPrintSettingsActivity.mSecurePin = token
                SecureVaultUtil.getInstance().storeXpsSecureValue(applicationContext, mSecurePin)
            }

            override fun onCurrentPasswordCancelled() {
                SharedPreferenceUtils.setString(
                    applicationContext,
                    "xps_secure_print_value",
                    "false"
                )
                viewModel?.actionDisplayToggleSelection(viewModel?.m_SecureDisplay, "false")
                this@AdvancedPrintSettingsActivity.mSecurePin = null
                // Restores the vault value on cancel, matching what the toggle-off path does.
                SecureVaultUtil.getInstance().restoreXpsSecureValue(applicationContext)
            }
        }
        AlertDialogUtil.showPasswordRequestAlert(
            this@AdvancedPrintSettingsActivity,
            alertMessage,
            callback
        )
    }

    /**
     * Applies the chosen item to the view model row that matches the dialog's screen type and
     * stores it under that option's own preference key; itemName is passed through even when null.
     */
    override fun onDialogOkClicked(itemName: String?, itemType: SelectionDialogScreen) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "onDialogOkClicked-$itemName"
        )

        // Process user selection on more options sub menu
        when (itemType) {
            SelectionDialogScreen.COLOR -> {
                viewModel?.actionDisplaySelection(viewModel?.m_PaperColorDisplay, itemName)
                SharedPreferenceUtils.setString(
                    applicationContext,
                    "xps_paper_color_value",
                    itemName
                )
            }
            SelectionDialogScreen.PAPER_TYPE -> {
                viewModel?.actionDisplaySelection(viewModel?.m_PaperTypeDisplay, itemName)
                SharedPreferenceUtils.setString(
                    applicationContext,
                    "xps_paper_type_value",
                    itemName
                )
            }
            SelectionDialogScreen.STAPLING -> {
                viewModel?.actionDisplaySelection(viewModel?.m_StaplingDisplay, itemName)
                SharedPreferenceUtils.setString(
                    applicationContext,
                    "xps_stapling_value",
                    itemName
                )
            }
            SelectionDialogScreen.PRINT_QUALITY -> {
                viewModel?.actionDisplaySelection(viewModel?.m_PrintQualityDisplay, itemName)
                SharedPreferenceUtils.setString(
                    applicationContext,
                    "xps_print_quality_value",
                    itemName
                )
            }
        }
    }

    /**
     * Records the custom screen view only when none has been recorded yet, passing true to the
     * base implementation first.
     */
    override fun setAnalyticsScreenView(isScreenViewRecorded: Boolean) {
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(true)
            AnalyticsWrapper.recordCustomScreenView(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("ps_advanced_printer_settings_screen")
                    .setScreenClass(this::class.java.simpleName)
            )
        }
    }
}
