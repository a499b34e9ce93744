/*
 * Decides whether a printer should get FIK keys, then installs them on it. checkFikCompatible
 * saves its inputs. For the IP setup flow, or when a sysObjectId check is forced, it first fetches
 * the sysObjectId and the level of service. Next it fetches the serial number if none was given.
 * It then fills the shared FIKAvailability and passes it to fikManagerResponse. submitFIKKeys
 * hands the keys to LOSManager with this object as listener, and the set callbacks report through
 * applyFIKResponse. Both operations share the same mutable fields, so each callback reports the
 * flow, request code and callback from the latest call.
 */
package com.cymelia.experience.manager

import android.content.Context
import android.content.DialogInterface
import com.cymelia.experience.R
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.firebase.remoteconfig.LOSConfigParser
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.experience.firebase.remoteconfig.parser.SpeedFikRequiredModels
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener
import com.cymelia.experience.ui.datamodel.SerialNumberData
import com.cymelia.experience.ui.datasource.SerialNumDataSource
import com.cymelia.experience.ui.datasource.SerialNumberDataCallback
import com.cymelia.experience.ui.datasource.SysObjAndDescDataSource
import com.cymelia.experience.ui.utils.AlertDialogUtil
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.FIKAvailability
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.LevelOfServiceUtil
import com.cymelia.experience.utils.SharedPreferenceUtils
import com.cymelia.printerdb.models.LevelOfServiceModel
import java.util.Arrays

class FIKManager(var levelOfService: LevelOfServiceModel?) : DeviceResponseListener {
    val TAG = "FIK Manager"
    /**
     * One FIKAvailability object is reused across calls, so a flag keeps its earlier value until
     * it is overwritten; currentMachineSerialNumber, for example, is only written when a serial is
     * known.
     */
    private var fikAvailability: FIKAvailability = FIKAvailability()
    private var fikManagerDataCallback: FIKManagerDataCallback? = null
    private var sysObjectId: String? = null
    private var serialNumber: String? = null
    /**
     * Defaults to SETTINGS until a call sets it. It drives the remote-config and applicability
     * checks and is echoed back in applyFIKResponse.
     */
    @FIKFlowType
    private var currentFlow = SETTINGS
    private var ipAddress: String? = null
    private var context: Context? = null
    private var forceCheckSysObjectId = false
    /**
     * Set only by submitFIKKeys after its input checks pass; onSetFailure reads it, and reading a
     * lateinit property before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var requestCode: String
    private var adminPassword: String? = null
    private var ssid: String? = null

    /**
     * fikManagerResponse carries the compatibility result, either error or success;
     * applyFIKResponse carries the install result with the request code, the flow and any extras
     * from the listener.
     */
    interface FIKManagerDataCallback {
        fun fikManagerResponse(fikAvailability: FIKAvailability?)
        fun applyFIKResponse(
            requestCode: String,
            isSuccess: Boolean,
            flow: Int,
            vararg obj: Any?
        )
    }

    /**
     * The result arrives through fikManagerResponse, either right away on the error path or after
     * one or two network lookups.
     */
    fun checkFikCompatible(
        ipAddress: String?, ssid: String?, @FIKFlowType flow: Int,
        serialNumber: String?, forceCheckSysObjectId: Boolean,
        fikManagerDataCallback: FIKManagerDataCallback?
    ) {
        this.ipAddress = ipAddress
        this.serialNumber = serialNumber
        this.currentFlow = flow
        this.ssid = ssid
        this.forceCheckSysObjectId = forceCheckSysObjectId
        this.fikManagerDataCallback = fikManagerDataCallback
        // The stored serial of the device that received FIK earlier is read up front, so the
        // conflict check in checkFikKeyApplicableMachine can compare it with the current serial.
        fikAvailability.previousFikAppliedSerialNum =
            SharedPreferenceUtils.getString(
                AppData.getInstance().application,
                "serial_number_of_discovery_reboot_device"
            )
        // Without level-of-service data the printer class and remote flags are unknown, so the
        // default error message is posted.
        if (levelOfService != null) {
            // Both of these paths need a sysObjectId; that path also replaces levelOfService
            // before it moves on to the serial step.
            if (this.currentFlow == IP_WORKFLOW_SETUP || this.forceCheckSysObjectId) {
                loadSysObjectIdAndLos()
            } else {
                loadSerialNumber()
            }
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace.get(0).lineNumber,
                "empty LOS data."
            )
            postErrorValue(null)
        }
    }

    /**
     * The serial is fetched only when none was supplied and an IP is known. Otherwise evaluation
     * starts at once, even if the serial is still empty.
     */
    private fun loadSerialNumber() {
        if (serialNumber.isNullOrEmpty() && ipAddress.isNullOrEmpty().not()) {
            val serialNumDataSource = SerialNumDataSource()
            serialNumDataSource.getSerialNumber(ipAddress,
                object : SerialNumberDataCallback {
                    override fun onSerialNumberResponseReceived(serialNumberData: SerialNumberData) {
                        if (!serialNumberData.isError
                            && !serialNumberData.serialNumber.isNullOrEmpty()
                        ) {
                            serialNumber = serialNumberData.serialNumber
                        } else {
                            LogUtils.log(
                                TAG,
                                Throwable().stackTrace.get(0).lineNumber,
                                "failed to load serial number."
                            )
                        }
                        if (!serialNumber.isNullOrEmpty()) {
                            fikAvailability.currentMachineSerialNumber = serialNumber
                        }
                        checkFikKeyApplicableMachine()
                    }
                })
        } else {
            checkFikKeyApplicableMachine()
        }
    }

    /**
     * Three outcomes: applicable and enabled gives a capable machine; applicable but disabled
     * gives the setup block screen; not applicable gives neither. Example: WiFiD flow, the SSID
     * matches, isShowSetupFikOnWifiD is false → shouldApplyFIK true, isFikCapableMachine false,
     * shouldShowSetupBlockScreen true.
     */
    private fun checkFikKeyApplicableMachine() {
        fikAvailability.shouldApplyFIK = isDiscoveryMachine() && shouldApplyFikBasedOnSsidOrSysObject()
        if (fikAvailability.shouldApplyFIK) {
            if (isFIKKeyEnabledFromRemoteConfig()) {
                fikAvailability.isFikCapableMachine = true
                fikAvailability.shouldShowSetupBlockScreen = false
            } else {
                fikAvailability.isFikCapableMachine = false
                fikAvailability.shouldShowSetupBlockScreen = true
            }
        } else {
            fikAvailability.isFikCapableMachine = false
            fikAvailability.shouldShowSetupBlockScreen = false
        }
        // "Already applied" needs both serials non-empty and equal; the conflict dialog needs both
        // non-empty but different, and no block screen. Example: stored "A", current "B", no block
        // screen → conflict true.
        fikAvailability.isFikAlreadyAppliedDevice = isPreviouslyFIKAppliedDevice()
        // A different device already received FIK keys earlier
        fikAvailability.shouldShowSerialNumberConflictDialog = !isPreviouslyFIKAppliedDevice()
                && !fikAvailability.previousFikAppliedSerialNum.isNullOrEmpty() && !serialNumber.isNullOrEmpty()
                && !fikAvailability.shouldShowSetupBlockScreen
        postSuccessValue()
    }

    /**
     * Unlike checkFikKeyApplicableMachine, this skips the SSID and sysObjectId rules, and it uses
     * whatever currentFlow the last call left (SETTINGS by default).
     */
    fun isFikKeySupportingMachine(): Boolean {
        return isDiscoveryMachine() && isFIKKeyEnabledFromRemoteConfig()
    }

    private fun isDiscoveryMachine(): Boolean {
        // A null levelOfService passes a null printer class to LOSManager.
        return LOSManager(levelOfService?.printerClass).isFIKKeyApplicable()
    }

    private fun isFIKKeyEnabledFromRemoteConfig(): Boolean {
        // Each flow counts only its own remote flag. Example: isShowDeviceSettingsFik true with
        // flow WIFID_SETUP → false.
        val isFIKKeyEnabledFromRemoteConfig =
            (levelOfService?.isShowSetupFikOnWifiD == true && currentFlow == WIFID_SETUP
                    || levelOfService?.isShowDeviceSettingsFik == true && currentFlow == SETTINGS
                    || levelOfService?.isShowSetupFikOnIP == true && currentFlow == IP_WORKFLOW_SETUP)
        LogUtils.log(
            TAG, Throwable().stackTrace.get(0).lineNumber,
            "FIK enabled model from remote config :$isFIKKeyEnabledFromRemoteConfig"
        )
        return isFIKKeyEnabledFromRemoteConfig
    }

    private fun isPreviouslyFIKAppliedDevice(): Boolean {
        // The preference is read again on every call rather than taken from
        // previousFikAppliedSerialNum, so it reflects the current stored value.
        val serialNumberOfDiscoveryRebootDevice = SharedPreferenceUtils.getString(
            AppData.getInstance().application,
            "serial_number_of_discovery_reboot_device"
        )
        return (!serialNumberOfDiscoveryRebootDevice.isNullOrEmpty()
                && !serialNumber.isNullOrEmpty()
                && serialNumberOfDiscoveryRebootDevice == serialNumber)
    }

    private fun loadSysObjectIdAndLos() {
        val sysObjAndDescDataSource = SysObjAndDescDataSource()
        // Requires a non-null ipAddress, since !! throws NullPointerException otherwise.
        sysObjAndDescDataSource.getSystemData(ipAddress!!
        ) { sysObjAndDescData ->
            sysObjectId = sysObjAndDescData.sysObjId
            if (!sysObjAndDescData.isError) {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace.get(0).lineNumber,
                    "findLos: SysObjectId and sysDesc call is success."
                )
                // The looked-up level of service replaces the one given to the constructor, so the
                // later class and remote-flag checks use it; the serial step runs only once that
                // lookup calls back.
                val losUtil =
                    LevelOfServiceUtil(AppData.getInstance().application, { levelOfService ->
                        this@FIKManager.levelOfService = levelOfService
                        loadSerialNumber()
                    }, sysObjAndDescData.sysObjId, sysObjAndDescData.sysDescString)
                losUtil.getPrinterDetailsBasedOnLOS()
            } else {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace.get(0).lineNumber,
                    "findLos: SysObjectId call failed."
                )
                postErrorValue(null)
            }
        }
    }

    /**
     * A forced sysObjectId check takes precedence over the flow. SETTINGS, or any other flow
     * value, is always true.
     */
    private fun shouldApplyFikBasedOnSsidOrSysObject(): Boolean {
        return if (forceCheckSysObjectId) {
            val shouldApplyFIK = shouldInstallSpeedFIKBasedOnSysObjIds()
            LogUtils.log(
                TAG, Throwable().stackTrace.get(0).lineNumber,
                "Force check based on sysObjId. should apply Fik ?  :$shouldApplyFIK"
            )
            shouldApplyFIK
        } else if (currentFlow == WIFID_SETUP) {
            // The SSID must contain one of two fixed substrings, checked as two literal variants
            // rather than case-insensitively.
            val shouldApplyFIK =
                !ssid.isNullOrEmpty() && (ssid!!.contains("xxxxxx") || ssid!!.contains("XXXXXX"))
            LogUtils.log(
                TAG, Throwable().stackTrace.get(0).lineNumber,
                "WiFiD flow. Fik applied :$shouldApplyFIK"
            )
            shouldApplyFIK
        } else if (currentFlow == IP_WORKFLOW_SETUP) {
            val shouldInstallSpeedFIKBasedOnSysObjIds = shouldInstallSpeedFIKBasedOnSysObjIds()
            LogUtils.log(
                TAG, Throwable().stackTrace.get(0).lineNumber,
                "IP work flow. Fik applied :$shouldInstallSpeedFIKBasedOnSysObjIds"
            )
            shouldInstallSpeedFIKBasedOnSysObjIds
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace.get(0).lineNumber,
                "device settings flow :true"
            )
            true
        }
    }

    // True when the current sysObjectId is listed in a remote config speed FIK model
    private fun shouldInstallSpeedFIKBasedOnSysObjIds(): Boolean {
        // The model list is parsed from remote config on every call. A model matches when any
        // entry in its sysObjectIdArray equals sysObjectId. Example: models {ids [a, b]} and {ids
        // [c]} with sysObjectId "c" → the second is kept → true. An empty list gives false.
        val speedFikRequiredModels: List<SpeedFikRequiredModels?> =
            LOSConfigParser().getSpeedFikRequiredModels(RemoteConfigWrapper.updateLOSConfig())
        return if (speedFikRequiredModels.isNotEmpty()) {
            val fikRequiredModelList =
                speedFikRequiredModels
                    .filter { speedFikRequiredObjects: SpeedFikRequiredModels? ->
                        Arrays.stream(speedFikRequiredObjects?.sysObjectIdArray)
                            .anyMatch { it: String ->
                                it == sysObjectId
                            }
                    }
            fikRequiredModelList.isNotEmpty()
        } else {
            false
        }
    }

    /**
     * A null description yields the default message: two strings joined by one space. Flags from
     * any earlier evaluation are left as they were.
     */
    private fun postErrorValue(description: String?) {
        fikAvailability.isError = true
        fikAvailability.errorMessage = description ?: (AppData.getInstance().application
            .getString(R.string.SDE_UNABLE_READ_PRINTER) + " "
                + AppData.getInstance().application.getString(R.string.SDE_PLEASE_TRY_AGAIN1))
        if (null != fikManagerDataCallback) {
            fikManagerDataCallback?.fikManagerResponse(fikAvailability)
        }
    }

    /**
     * Clears any earlier error state so the receiver sees a success. The serial is copied again in
     * case it was supplied directly and never fetched.
     */
    private fun postSuccessValue() {
        fikAvailability.isError = false
        fikAvailability.errorMessage = null
        if (serialNumber.isNullOrEmpty().not()) {
            fikAvailability.currentMachineSerialNumber = serialNumber
        }
        if (null != fikManagerDataCallback) {
            fikManagerDataCallback!!.fikManagerResponse(fikAvailability)
        }
    }

    fun submitFIKKeys(
        context: Context?, ipAddress: String?, requestCode: String, serialNumber: String?,
        adminPassword: String?, fikKeysList: List<String>?, @FIKFlowType flow: Int,
        fikManagerDataCallback: FIKManagerDataCallback?
    ) {
        // On missing IP, keys or context, failure is reported at once with a null extra, and no
        // stored field is changed.
        if (null == ipAddress || ipAddress.isEmpty() || fikKeysList.isNullOrEmpty() || context == null) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace.get(0).lineNumber,
                "IP address is null. so not applying FIk keys."
            )
            if (null != fikManagerDataCallback) {
                fikManagerDataCallback.applyFIKResponse(requestCode, false, flow, null)
            }
            return
        }
        // Saved so the listener callbacks and the retry dialog can reuse them after LOSManager
        // answers.
        this.context = context
        this.ipAddress = ipAddress
        this.requestCode = requestCode
        this.adminPassword = adminPassword
        this.currentFlow = flow
        this.fikManagerDataCallback = fikManagerDataCallback
        this.serialNumber = serialNumber
        LogUtils.log(
            TAG,
            Throwable().stackTrace.get(0).lineNumber,
            "submitting FIK to printer."
        )
        val losManager =
            LOSManager(context, "apply_fik_key", ipAddress, levelOfService?.printerClass, this)
        // The SETTINGS flow logs in with a fixed string; every other flow uses the serial number
        // as the login password.
        val loginPassword: String? = if (flow == SETTINGS) {
            "private"
        } else {
            serialNumber
        }
        losManager.setDiscoveryFIKKeys(fikKeysList, adminPassword, loginPassword)
    }

    override fun onSetSuccess(requestCode: String?, vararg obj: Any?) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace.get(0).lineNumber,
            "Set success for FIK keys."
        )
        // Success is passed on to processFikKeySetResult, which still checks whether some keys
        // failed.
        processFikKeySetResult(*obj)
    }

    override fun onSetFailure(requestCode: String?, vararg objects: Any?) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace.get(0).lineNumber,
            "Set failed for FIK keys."
        )
        AnalyticsWrapper.recordEvent(
            FirebaseAnalyticsBuilder.Builder.newInstance()
                .setItemName("xea2b_fik_update_failure")
        )
        if (null != fikManagerDataCallback) {
            // Reports the requestCode saved by submitFIKKeys, not the one the listener passes in.
            fikManagerDataCallback!!.applyFIKResponse(this.requestCode, false, currentFlow, *objects)
        }
    }

    /**
     * The outcome depends on the first argument. If it is absent or empty, the install counts as
     * full success. A null context also takes the success path, since no dialog can be shown.
     * Otherwise a retry dialog appears. Example: arg[0] = ["k2"] → dialog → Yes resubmits only
     * ["k2"].
     */
    private fun processFikKeySetResult(vararg arg: Any?) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace.get(0).lineNumber,
            "Processing FIK key success response."
        )
        // The first argument holds the keys that failed to install, if any
        val result = if (null != arg && arg.isNotEmpty() && arg[0] is ArrayList<*>)
            arg[0] as ArrayList<String>
        else null
        if (result.isNullOrEmpty() || context == null) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace.get(0).lineNumber,
                "Feature Installation completely success"
            )
            AnalyticsWrapper.recordEvent(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setItemName("xea2a_fik_update_success")
            )
            if (null != fikManagerDataCallback) {
                fikManagerDataCallback!!.applyFIKResponse(requestCode, true, currentFlow, *arg)
            }
        } else {
            AnalyticsWrapper.recordEvent(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setItemName("xea2b_fik_update_failure")
            )
            AlertDialogUtil.showAlert(
                context!!,
                context!!.getString(R.string.SDE_FEATURE_INSTALLATION_FAILED),
                java.lang.String.format(
                    context!!.getString(R.string.two_sentence),
                    context!!.getString(R.string.SDE_SOME_FEATURES_FAILED),
                    context!!.getString(R.string.SDE_DO_WANT_RETRY)
                ),
                context!!.getString(R.string.SDE_YES),
                DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace.get(0).lineNumber,
                        "Feature Installation Failed : with failed keys and user retry"
                    )
                    // The retry re-enters submitFIKKeys with the saved values, overwriting the
                    // same fields, and its result comes back through the listener again.
                    submitFIKKeys(
                        context, ipAddress,
                        requestCode, serialNumber, adminPassword, result, currentFlow,
                        fikManagerDataCallback
                    )
                },
                context!!.getString(R.string.SDE_NO),
                DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace.get(0).lineNumber,
                        "Feature Installation Failed : with failed keys and user do not want to retry"
                    )
                    // Declining the retry still reports isSuccess true; the failed keys travel in
                    // the extras.
                    if (null != fikManagerDataCallback) {
                        fikManagerDataCallback!!.applyFIKResponse(
                            requestCode,
                            true,
                            currentFlow,
                            *arg
                        )
                    }
                }
            )
        }
    }

    /**
     * Get responses are ignored, since this class only starts set operations.
     */
    override fun onGetSuccess(requestCode: String?, vararg obj: Any?) {}
    override fun onGetFailure(requestCode: String?, vararg obj: Any?) {}

    /**
     * FIKFlowType has source retention only, so it documents the allowed ints but checks nothing
     * at run time.
     */
    companion object {
        const val WIFID_SETUP = 0
        const val IP_WORKFLOW_SETUP = 1
        const val SETTINGS = 2

        @Retention(AnnotationRetention.SOURCE)
        annotation class FIKFlowType
    }
}
