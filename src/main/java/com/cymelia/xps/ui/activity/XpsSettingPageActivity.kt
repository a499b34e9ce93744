package com.cymelia.xps.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.cymelia.printeradding.firebase.analytics.AnalyticsWrapper
import com.cymelia.printeradding.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.printeradding.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.printeradding.ui.utils.AlertDialogUtil
import com.cymelia.printeradding.ui.utils.LogUtils
import com.cymelia.printeradding.ui.view.BaseActivity
import com.cymelia.printeradding.ui.view.EulaActivityLocal
import com.cymelia.printeradding.ui.view.PrivacyDisclaimerActivityXps
import com.cymelia.printeradding.ui.view.PrivacyPolicyActivityLocal
import com.cymelia.printeradding.utils.AssetUtil
import com.cymelia.printeradding.utils.FavoritesManager
import com.cymelia.printeradding.utils.SharedPreferenceUtils
import com.cymelia.xps.R
import com.cymelia.xps.databinding.ActivityXpsSettingPageBinding

class XpsSettingPageActivity : BaseActivity(), View.OnClickListener {

    /**
     * Null until onCreate binds it, and every use goes through safe calls, so earlier calls
     * silently do nothing.
     */
    private var binding: ActivityXpsSettingPageBinding? = null
    private val TAG = "XpsSettingPageActivity"
    /**
     * Holds the alert most recently shown by clearPrintersFromList.
     */
    private var dialog: AlertDialog? = null
    /**
     * Registered in a property initializer so it exists before the activity starts, which result
     * registration requires. Only RESULT_CANCELED from the disclaimer finishes this screen, and
     * any other result leaves it open.
     */
    private val handleConnectivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_CANCELED) {
            finish()
        }
    }

    override fun getChildLayout(): Int {
        return R.layout.activity_xps_setting_page
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Show the privacy disclaimer until the EULA has been accepted
        if (!SharedPreferenceUtils.getBoolean(
                this,
                "xea_eula_status"
            )
        ) {
            val intent = Intent(this, PrivacyDisclaimerActivityXps::class.java)
            handleConnectivityResult.launch(intent)
        }
        initInAppUpdate()
        supportActionBar?.title = getString(R.string.SDE_SETTINGS)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Attaches data binding to the view already present under main_container instead of
        // inflating a new one, so the layout from getChildLayout must contain that id.
        binding = DataBindingUtil.bind(findViewById(R.id.main_container))
        // Must run after binding is assigned, or no click listeners or texts get set.
        initViews()
        AnalyticsWrapper.recordEvent(
            FirebaseAnalyticsBuilder.Builder.newInstance()
                .setItemName("xea3a_ps_settings_selected")
        )
    }

    private fun initViews() {
        binding?.clearPrinterLayout?.root?.setOnClickListener(this)
        binding?.licenseAgreementLayout?.root?.setOnClickListener(this)
        binding?.privacyStatementLayout?.root?.setOnClickListener(this)
        binding?.tvVersion?.text = getVersionName(applicationContext)
        binding?.tvCopyRight?.text = copyRightDetails()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding?.clearPrinterLayout?.root?.id -> {
                clearPrintersFromList()
            }

            binding?.licenseAgreementLayout?.root?.id -> {
                val assetUrl = AssetUtil.getEulaUrl(this)
                // The static url is set before launching so it is already in place when
                // EulaActivityLocal opens.
                EulaActivityLocal.url = assetUrl
                openWebPageInWebView(getRootView(), "", true, assetUrl, null, EulaActivityLocal::class.java)
                AnalyticsWrapper.recordEvent(
                    FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setItemName("xea3a_ps_review_license_agreement")
                )

            }

            binding?.privacyStatementLayout?.root?.id -> {
                val assetUrl = AssetUtil.getPrivacyPolicyUrl(this)
                PrivacyPolicyActivityLocal.url = assetUrl
                openWebPageInWebView(getRootView(), "", false, assetUrl, null, PrivacyPolicyActivityLocal::class.java)
                AnalyticsWrapper.recordEvent(
                    FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setItemName("xea3a_ps_review_privacy_agreement")
                )
            }
        }
    }

    private fun clearPrintersFromList() {
        // onClick already runs on the UI thread, and runOnUiThread then executes the block at
        // once.
        runOnUiThread {
            AnalyticsWrapper.recordEvent(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setItemName("xea3a_ps_remove_printer_list")
            )
            dialog = AlertDialogUtil.showAlert(
                this,
                getString(R.string.CLR_PRINTERS),
                getString(R.string.CLR_PRINTER_MSG),
                getString(R.string.SDE_OK),
                { dialog, _ ->
                    FavoritesManager.deleteAllXpsLocalDevices(applicationContext)
                    // This flag is written only on OK, after the local devices are deleted. Cancel
                    // just dismisses the dialog and changes nothing.
                    SharedPreferenceUtils.setBooleanForceFully(applicationContext, "xps_printers_removed", true)
                    dialog?.dismiss()
                }, getString(R.string.SDE_CANCEL), { dialog, _ ->
                    dialog.dismiss()
                }
            )
        }
    }

    /**
     * Returns the installed package's versionName, or an empty string when the lookup fails.
     */
    private fun getVersionName(context: Context): String {
        val packageManager: PackageManager = context.packageManager
        val packageName = context.packageName
        var versionName: String
        try {
            // API 33 and later use the PackageInfoFlags overload, while older releases use the
            // int-flag form.
            versionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0)).versionName!!
            } else {
                packageManager.getPackageInfo(packageName, 0).versionName!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Throwable().stackTrace[0] is the frame where the Throwable was created, so this logs
            // the line number inside this method.
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Exception on reading version-code")
            versionName = ""
        }
        return versionName
    }

    /**
     * The regex joins the rights text and the trademark text into one line when the rights string
     * ends with a period. For example, "Reserved.\n        Trademark" becomes "Reserved.
     * Trademark". Without that period, the newline and indent stay.
     */
    private fun copyRightDetails(): String {
        // Collapse any whitespace following a period into a single space
        return ("© ${RemoteConfigWrapper.getGeneralConfig().copyRightYear} " + getString(R.string.SDE_XEROX_CORPORATION) + ". " + getString(R.string.SDE_ALL_RIGHTS_RESERVED) + "\n        " +
                getString(R.string.SDE_XEROX_TRADEMARK_XEROX1)).replace("\\.\\s+".toRegex(), ". ")

    }

    override fun setAnalyticsScreenView(isScreenViewRecorded: Boolean) {
        // The super call receives true so the base class marks the view recorded, which stops a
        // second event for this screen.
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(true)
            AnalyticsWrapper.recordCustomScreenView(
                FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("ps_printer_settings_screen")
                    .setScreenClass(javaClass.simpleName)
            )
        }
    }
}
