/*
 * Runs the order-supplies flow for one printer that the launching intent passes in. With Wi-Fi on
 * and connected, onCreate reads the device and asks SupplierManagementHelper for order-supplies
 * data. Depending on the result and the firmware, it either creates a PrinterAdminHelper or goes
 * straight to the order-supplies details fragment. The authentication and password callbacks then
 * choose between the supplier chooser and the details screen, and every screen is swapped into
 * R.id.root_view. The floating action button forwards clicks to whichever of three fragments is in
 * that container, and without Wi-Fi only a dialog appears, whose positive button finishes the
 * activity.
 */
package com.cymelia.experience.ui.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.cymelia.experience.R
import com.cymelia.experience.interfaces.LevelOfServiceErrorListener
import com.cymelia.experience.interfaces.OnPasswordUpdateListener
import com.cymelia.experience.interfaces.SetupPrinterDataCallback
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.order_supplies.view.ChooseSupplierDetailsFragment
import com.cymelia.experience.ui.view.order_supplies.view.OrderSuppliesDetailsFragment
import com.cymelia.experience.ui.view.order_supplies.view.SupplierManagementFragment
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel
import com.cymelia.experience.utils.AuthenticationListener
import com.cymelia.experience.utils.CheckUserTypeError
import com.cymelia.experience.utils.PrinterAdminHelper
import com.cymelia.experience.utils.SupplierManagementHelper
import com.cymelia.experience.utils.WifiUtil
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.database.enums.SupplierType
import java.util.ArrayList

/**
 * Receives the authentication, password and setup-data callbacks; the setup-data methods that have
 * no use on this screen are left empty.
 */
class TonerStatusActivity : BaseActivity(), AuthenticationListener, OnPasswordUpdateListener,
    SetupPrinterDataCallback {


    /**
     * Set only in extractData, so extractData must run before anything reads it; later screens and
     * helpers all get this same instance.
     */
    private lateinit var localDevice: LocalDeviceEntity
    /**
     * Copied from localDevice.name, with a null name turned into an empty string.
     */
    private lateinit var deviceName: String
    private lateinit var extendedFloatingActionButton: ExtendedFloatingActionButton
    private lateinit var fragmentManager: FragmentManager
    private lateinit var supplierManagementHelper: SupplierManagementHelper
    /**
     * Stays null until the firmware check in onCreate creates it; the HTTP_AUTH_ERROR branch reads
     * its communityString with !!, so that branch expects it to exist.
     */
    private var printerAdminHelper: PrinterAdminHelper? = null
    /**
     * Public and true by default; when false, the HTTP_AUTH_ERROR branch stops progress but shows
     * no password dialog.
     */
    var tempShowAlertDialog = true


    companion object {
        private const val TAG = "TONER_STATUS_ACTIVITY"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cached before the Wi-Fi check because the show methods and the button listener all go
        // through this field.
        fragmentManager = supportFragmentManager

        // Both checks must pass: Wi-Fi that is enabled but not connected takes the error-dialog
        // branch.
        if (WifiUtil.getInstance().isWifiEnabled && WifiUtil.getInstance().isWifiConnected) {
            // The progress started here is stopped by showOrderSuppliesScreen,
            // showChooseSupplierScreen or the failed-authentication branches.
            onAppProgressStart()
            extractData()
            // Built after extractData because the helper needs the device read from the intent.
            supplierManagementHelper = SupplierManagementHelper(applicationContext, localDevice)
            // The flag reports whether order-supplies data was fetched; both outcomes switch to
            // the UI thread with runOnUiThread before any fragment is touched.
            supplierManagementHelper.fetchData { firmwareSupportsOrderSupplies ->
                if (firmwareSupportsOrderSupplies) {
                    //Check if printer supports order supplies
                    runOnUiThread {
                        // Only when the firmware supports remote supplier data is a
                        // PrinterAdminHelper created, with this activity passed in as the
                        // listener; otherwise the details screen opens without authentication.
                        if (supplierManagementHelper.doesFirmwareSupportsRemoteSupplierData()) {
                            LogUtils.log(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "Firmware Supports Order Supplies."
                            )

                            //Authenticate the User
                            printerAdminHelper = PrinterAdminHelper(localDevice, this)
                        } else {
                            LogUtils.log(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "Firmware doesn't support Order Supplies"
                            )
                            //Order Supplies data not supported with current FW.
                            showOrderSuppliesScreen()
                        }
                    }
                } else {
                    //Failed in fetching Order Supplies Data
                    LogUtils.logError(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Problem in fetching Order Supplies Data"
                    )
                    // A failed fetch still leads to the details screen rather than closing the
                    // activity.
                    runOnUiThread { showOrderSuppliesScreen() }
                }
            }

            extendedFloatingActionButton = findViewById(R.id.fab)
            extendedFloatingActionButton.setOnClickListener {
                // The fragment is looked up at click time, so the action follows whichever screen
                // is showing; any other fragment type in the container ignores the click.
                val currentFragment = fragmentManager.findFragmentById(R.id.root_view)
                if (currentFragment is OrderSuppliesDetailsFragment) {
                    currentFragment.addOrUpdateOrderNotesAndLastOrderedDate()
                } else if (currentFragment is ChooseSupplierDetailsFragment) {
                    currentFragment.skipChoosingSupplier()
                } else if (currentFragment is SupplierManagementFragment) {
                    currentFragment.addOrUpdateSupplierDetails()
                }
            }
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "No wifi connection. Showing Error Pop-up with finish()"
            )
            // The dialog gets 9001 as its code; only the positive button finishes the activity,
            // and the negative one leaves it open.
            AlertDialogUtil.showNoNetworkConnectionDialog(
                this,
                9001,
                object : AlertDialogUtil.OnDialogButtonClickListener {
                    override fun onPositiveButtonClick(resultCode: Int) {
                        finish()
                    }

                    override fun onNegativeButtonClick(resultCode: Int) {
                    }
                })
        }
    }

    override fun getChildLayout(): Int {
        return R.layout.activity_toner_status
    }

    /**
     * This screen has no setup model to supply.
     */
    override fun getSetupPrinterModelData(): SetUpPrinterModel? {
        return null;
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the launcher created at construction so it is not kept after the activity is
        // gone.
        sedonaUnableToLoginResultHandler.unregister()
    }


    fun setScreenTitle(title: String?) {
        // A null title shows as an empty string instead of leaving the old title in place.
        supportActionBar?.title = title ?: ""
    }

    fun showOrderSuppliesScreen() {
        var orderSuppliesDetailsFragment = OrderSuppliesDetailsFragment.newInstance(localDevice)
        // The commit is skipped if the manager is destroyed or has saved its state, but progress
        // is stopped in either case.
        if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved) {
            fragmentManager.beginTransaction()
                .replace(R.id.root_view, orderSuppliesDetailsFragment)
                .commit()
        }
        onAppProgressStop()
    }

    private fun showChooseSupplierScreen() {
        // Clears the title; the chooser fragment can set its own through setScreenTitle.
        setScreenTitle("")
        var chooseSupplierDetailsFragment = ChooseSupplierDetailsFragment.newInstance(localDevice)
        // Reached from password and authentication callbacks that can arrive after the state has
        // been saved; the chooser is committed anyway, so it is there when the user returns.
        fragmentManager.beginTransaction()
            .replace(R.id.root_view, chooseSupplierDetailsFragment).commitAllowingStateLoss()
        onAppProgressStop()
    }

    /**
     * Added to the back stack, so Back returns to the screen that opened it; unlike the other show
     * methods, it does not stop progress.
     */
    fun showSupplierManagementScreen() {
        supportActionBar?.setTitle(R.string.SDE_SUPPLIER_PROFILE)
        var supplierManagement = SupplierManagementFragment.newInstance(localDevice)
        fragmentManager.beginTransaction()
            .replace(R.id.root_view, supplierManagement)
            .addToBackStack(null).commit()
    }

    /**
     * Runs the base action bar setup first, then blanks the title.
     */
    override fun setActionbar() {
        super.setActionbar()
        setScreenTitle("")
    }

    private fun extractData() {
        // Nothing is read when the LOCAL_DEVICE extra is absent, which leaves localDevice unset.
        intent?.takeIf { it.hasExtra("LOCAL_DEVICE") }?.also {
            // From Android 13 the typed getParcelableExtra is used; older versions use the
            // deprecated untyped call with a safe cast. The !! throws if the extra is not a
            // LocalDeviceEntity.
            localDevice = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("LOCAL_DEVICE", LocalDeviceEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("LOCAL_DEVICE") as? LocalDeviceEntity
            })!!
            // SYS_DESC is copied onto the device and becomes null when the extra is missing.
            localDevice.sysDesc = intent?.getStringExtra("SYS_DESC")
            deviceName = localDevice.name ?: ""
            setActionbar()
        }
    }

    private fun addInitialFragment() {
        // Stops progress, then puts TonerStatusFragment into the container; the !! means
        // newInstance may return null and this call fails in that case.
        onAppProgressStop()

        val fragment = TonerStatusFragment.newInstance(
            deviceName, localDevice.serialNumber, localDevice, false
        )
        fragmentManager.beginTransaction().replace(R.id.root_view, fragment!!)
            .commit()
    }

    /**
     * The setup-data callbacks from here to updateConnectivityDetails have no work on this screen.
     */
    override fun onConnectToDeviceThroughOptionSelected(screenType: Int) {
    }

    override fun updatePrinterDetailsData(printerDetailsModel: PrinterDetailsModel) {
    }

    override fun updateMeasurementDetails() {
    }

    override fun updateFaxDetails(faxDetailsModel: ArrayList<FaxDetailsModel>) {
    }

    override fun updateConnectivityDetails() {
    }



    /**
     * Packs the supplier details and device into extras for OrderSuppliesBuyFromActivity;
     * LOCAL_DEVICE and SYS_DESC use the same keys that extractData reads.
     */
    fun openOrderBuyActivity(urlText: String, website: String?, note: String?,
                             typeOfSupplier: SupplierType,
                             localDevice: LocalDeviceEntity) {
        val intentOrderAgain =
            Intent(this@TonerStatusActivity, OrderSuppliesBuyFromActivity::class.java)
        intentOrderAgain.putExtra("supplierDetails", urlText)
        intentOrderAgain.putExtra("supplierWebsite", website)
        intentOrderAgain.putExtra("supplyPlan", note)
        intentOrderAgain.putExtra("supplierType", typeOfSupplier)
        intentOrderAgain.putExtra(
            "printerModel", localDevice.getLevelOfServiceModel().getPrinterModel()
        )
        intentOrderAgain.putExtra("LOCAL_DEVICE", localDevice)
        intentOrderAgain.putExtra("SYS_DESC", localDevice.sysDesc)
        startActivity(intentOrderAgain)
    }


    /**
     * Handles four error codes; any other value, including null, does nothing. An
     * IllegalStateException thrown anywhere in the handling is caught and logged.
     */
    override fun authenticationState(errorCode: CheckUserTypeError?) {
        try {
            if (CheckUserTypeError.AUTHENTICATION_SUCCESS == errorCode) {
                runOnUiThread {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Authentication Success -> Admin User."
                    )
                    // On success the helper is asked with true whether the chooser is needed; the
                    // certificate-error branch asks with false.
                    if (supplierManagementHelper.shouldShowChooseSupplierScreen(true)) {
                        showChooseSupplierScreen()
                    } else {
                        showOrderSuppliesScreen()
                    }
                }
            } else if (CheckUserTypeError.SETUP_NOT_COMPLETED_ERROR == errorCode) {
                // When device setup is not completed, the details screen is still shown, just as
                // for a user who is not an admin.
                Log.e(
                    TAG,
                    "Authentication Failed -> Device Password not changed"
                )
                runOnUiThread { showOrderSuppliesScreen() }
            } else if (CheckUserTypeError.HTTP_AUTH_ERROR == errorCode) {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Authentication Failed -> Unauthorised User"
                )
                onAppProgressStop()
                runOnUiThread {
                    // The dialog takes the device's address, name, ID and level-of-service data
                    // together with the community string from printerAdminHelper.
                    if (tempShowAlertDialog) {
                        // Ask the user for the current admin password
                        val fragmentCurrent = AdminCurrentPasswordFragment(
                            localDevice.ipAddress, localDevice.name, localDevice.deviceID,
                            getString(R.string.SDE_ENTER_PCTPASSWORD_ACCESS), this,
                            localDevice.levelOfServiceModel, localDevice, printerAdminHelper!!.communityString,
                            LevelOfServiceErrorListener(fun(unableToReadLevelOfServiceError: Boolean) {
                                // When the listener reports false, an alert whose OK button
                                // finishes the activity appears; true leaves the dialog flow
                                // alone.
                                if (!unableToReadLevelOfServiceError) {
                                    runOnUiThread {
                                        AlertDialogUtil.showAlert(this,
                                            getString(R.string.SDE_PRINTER_NOT_ABLE),
                                            getString(R.string.SDE_OK),
                                            DialogInterface.OnClickListener(fun(_: DialogInterface?, _: Int) {
                                                finish()
                                            }))
                                    }
                                }
                            }))

                        // Showing a dialog after state has been saved throws
                        // IllegalStateException; it is caught and logged here, so no dialog
                        // appears.
                        try {
                            fragmentCurrent.show(fragmentManager, "current_password_fragment")
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                            LogUtils.logError(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "Illegal state exception: $e"
                            )
                        }
                    }
                }
            } else if (CheckUserTypeError.HTTP_CERTIFICATE_ERROR == errorCode) {
                LogUtils.logError(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Authentication Failed -> HTTP Certificate Error"
                )
                // A certificate error makes the same chooser-or-details choice as success, but
                // with false passed to the helper.
                onAppProgressStop()
                if (supplierManagementHelper.shouldShowChooseSupplierScreen(false)) {
                    showChooseSupplierScreen()
                } else {
                    showOrderSuppliesScreen()
                }
            }
        } catch (e: IllegalStateException) {
            LogUtils.logError(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Illegal state exception"
            )
        }
    }

    /**
     * After a password update the flow goes on as after a successful authentication; the new
     * password itself is not used here.
     */
    override fun onPasswordUpdated(newPassword: String) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "User updated Password."
        )
        if (supplierManagementHelper.shouldShowChooseSupplierScreen(true)) {
            showChooseSupplierScreen()
        } else {
            showOrderSuppliesScreen()
        }
    }

    /**
     * Cancelling the password prompt leaves the user on the non-admin path, the details screen.
     */
    override fun onCurrentPasswordCancelled() {
        LogUtils.logError(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "User denied entering password. (Non Admin User workflow)"
        )
        showOrderSuppliesScreen()
    }

    /**
     * Opens the troubleshooting helper through the launcher below.
     */
    override fun onUnableToLogin() {
        startSedonaAuthHelperActivity(
            localDevice, "unable_to_login_troubleshoot", sedonaUnableToLoginResultHandler, null, true
        )
    }

    /**
     * Registered in a property initializer, so registration happens at construction, before the
     * activity starts, as the Activity Result API requires; the result is ignored.
     */
    val sedonaUnableToLoginResultHandler: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }


    override fun nextMenuVisibility(isVisible: Boolean) {
        // GONE hides the button and also frees its space in the layout.
        fabButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onUserAuthenticationCancelled() {
    }

    override fun triggerNextButtonClick() {
    }

    /**
     * A data update always returns to the details screen, replacing whatever is in the container.
     */
    override fun updateData() {
        showOrderSuppliesScreen()
    }
}
