/*
 * Reads and writes a printer's setup settings by choosing a transport from the level-of-service
 * class string: Sedona and Lexmark classes use one VCC export or import request, and VersaLink and
 * Discovery classes use SNMP OID helpers. Writes to VersaLink and Discovery devices run as a
 * chain. Each OID helper reports back through onSetOIDSuccess, which picks the next request tag
 * and issues it, until no tag is left. Reads for those classes run in coroutines that await a
 * loader result. Every outcome goes to the LOSResponseListener, tagged with the requestCode given
 * at construction.
 */
package com.cymelia.experience.los.manager

import android.content.Context
import android.text.TextUtils

import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.interfaces.OnVCCExportRequestListener
import com.cymelia.experience.interfaces.OnVCCImportRequestListener
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener
import com.cymelia.experience.los.utility.discovery.DiscoveryConnectivityOIDHelper
import com.cymelia.experience.los.utility.discovery.DiscoveryDateAndTimeOIDHelper
import com.cymelia.experience.los.utility.discovery.DiscoveryFaxOIDHelper
import com.cymelia.experience.los.utility.discovery.DiscoveryMeasurementOIDHelper
import com.cymelia.experience.los.utility.discovery.DiscoveryPrinterDetailsOIDHelper
import com.cymelia.experience.los.utility.nextwave.NextWaveConnectivityOIDHelper
import com.cymelia.experience.los.utility.nextwave.NextWaveDateAndTimeOIDHelper
import com.cymelia.experience.los.utility.nextwave.NextWaveFaxOIDHelper
import com.cymelia.experience.los.utility.nextwave.NextWaveMeasurementOIDHelper
import com.cymelia.experience.los.utility.nextwave.NextWavePrinterDetailsOIDHelper
import com.cymelia.experience.los.utility.sedonaready.SedonaConstantManager
import com.cymelia.experience.los.utility.sedonaready.SedonaSupplierDataHelper
import com.cymelia.experience.los.utility.sedonaready.VCCRequestManager
import com.cymelia.experience.los.utility.sedonaready.VCCXMLManager
import com.cymelia.experience.models.HttpError
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel
import com.cymelia.experience.utils.DateUtils
import com.cymelia.experience.utils.FeatureConfiguration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Acts as the listener for its own VCC and OID requests, so each callback lands back here. A
 * levelOfServiceClass that matches no branch, such as the default "Non-Xerox", makes every public
 * call send no request and give no callback. isDeviceCapableOfFax decides whether the write chain
 * includes the fax step.
 */
class BatchOperationManager(
    internal val context: Context,
    internal val requestCode: String?,
    internal val ipAddress: String,
    private var levelOfServiceClass: String = "Non-Xerox",
    internal val losResponseListener: LOSResponseListener,
    private val isDeviceCapableOfFax: Boolean
) : OnVCCExportRequestListener, OnVCCImportRequestListener, OIDResultListener {

    /**
     * Holds the model for the current operation. Reads replace it with a fresh instance. Writes
     * replace it with the caller's model, which the chained OID steps read one after another.
     */
    internal var setUpPrinterModel: SetUpPrinterModel? = null
    /**
     * Kept from getPrinterConfiguration so the Sedona supplier lookup in onExportSettingsSuccess
     * can use it after the asynchronous export returns.
     */
    internal var serialNo: String? = null
    /**
     * Stored by setPrinterConfiguration before the chain starts, because later steps such as fax,
     * date/time and measurement read it when they are issued from callbacks.
     */
    private var adminPassword: String? = null
    /**
     * Set to true by getTestPageDetails. Nothing else in this class changes it back.
     */
    private var isTestPageDetailsRequest: Boolean = false
    /**
     * Kept so that Discovery steps issued later from setRequestSequence pass the same flag to the
     * connectivity helper as the first call did.
     */
    private var isSetupCompleteDelayRequired: Boolean = false

    /**
     * Only XEA-Ready classes are handled here. A Pre-XEA class reaches no branch, so no request is
     * sent and the listener is never called. The model is reset first, so a new read never carries
     * values from an earlier one.
     */
    fun getPrinterConfiguration(sedonaAccessToken: String?, serialNo: String?, doesLuiSupportsOrderSupplies: Boolean) {
        setUpPrinterModel = SetUpPrinterModel()
        this.serialNo = serialNo

        when (levelOfServiceClass) {
            "Sedona XEA-Ready",
            "Sedona-XEA-Ready-2-Line",
            "Lexmark XEA-Ready" -> {
                // Exports all settings in one request. The answer comes back in
                // onExportSettingsSuccess or onExportSettingsFailed, and for this path it is then
                // passed on to the supplier lookup.
                VCCRequestManager().vccExportSettingRequest(
                    "All",
                    ipAddress,
                    this,
                    VCCXMLManager.getExportSettingRequestBody("All"),
                    sedonaAccessToken
                )
            }

            "VersaLink NW 1.6 XEA-Ready",
            "VL Tofo/Mancora XEA-Ready" -> {
                getNextWavePrinterDetails(doesLuiSupportsOrderSupplies)
            }

            "Discovery XEA-Ready" -> {
                getDiscoveryPrinterDetails(doesLuiSupportsOrderSupplies)
            }
        }
    }

    /**
     * setupPrinterModel must not be null for any handled class, because every branch dereferences
     * it with !!. VersaLink and Discovery writes always start at the printer details step and then
     * move forward through onSetOIDSuccess.
     */
    fun setPrinterConfiguration(
        token: String?,
        setupPrinterModel: SetUpPrinterModel?,
        adminPassword: String?,
        isSetupCompleteDelayRequired: Boolean
    ) {
        this.adminPassword = adminPassword
        this.setUpPrinterModel = setupPrinterModel

        when (levelOfServiceClass) {
            "Sedona XEA-Ready",
            "Sedona-XEA-Ready-2-Line",
            "Lexmark XEA-Ready" -> {
                setupPrinterModel!!.dateAndTimeDataModel =
                    DateAndTimeManager.formatDateForSedona(setupPrinterModel.dateAndTimeDataModel)
                // A single import request writes the whole model. Success and failure come back in
                // onImportSettingSuccess and onImportSettingFailed, with no per-step chain.
                VCCRequestManager().vccImportSettingsRequest(
                    ipAddress,
                    VCCXMLManager.getImportSettingRequestBody(
                        this.setUpPrinterModel,
                        "setUpPrinter",
                        11
                    ),
                    this,
                    token
                )
            }

            "VersaLink NW 1.6 XEA-Ready",
            "VL Tofo/Mancora XEA-Ready" -> {
                setNextWaveRequestSequence(
                    "printer_details_request_code",
                    setupPrinterModel
                )
            }

            "Discovery XEA-Ready" -> {
                setDiscoveryRequestSequence(
                    "printer_details_request_code",
                    setupPrinterModel,
                    isSetupCompleteDelayRequired
                )
            }
        }
    }

    /**
     * Unlike getPrinterConfiguration, this also accepts Pre-XEA classes. Sedona and Lexmark
     * classes reuse the full export, and onExportSettingsSuccess sends it straight to the listener
     * only when requestCode is "test_print_request_code".
     */
    fun getTestPageDetails(token: String?) {
        LogUtils.log(
            "BATCH_OPERATION_MANAGER",
            Throwable().stackTrace[0].lineNumber,
            "Fetching Test Page Details."
        )
        isTestPageDetailsRequest = true
        setUpPrinterModel = SetUpPrinterModel()

        when (levelOfServiceClass) {
            "Sedona XEA-Ready",
            "Sedona-XEA-Ready-2-Line",
            "Sedona Pre-XEA",
            "Lexmark XEA-Ready",
            "Lexmark Pre-XEA" -> {
                VCCRequestManager().vccExportSettingRequest(
                    "All",
                    ipAddress,
                    this,
                    VCCXMLManager.getExportSettingRequestBody("All"),
                    token
                )
            }

            "VersaLink NW 1.6 XEA-Ready",
            "VersaLink Pre-XEA",
            "VL Tofo/Mancora XEA-Ready",
            "VL Tofo/Mancora Pre-XEA" -> {
                getNextWaveTestPageDetails()
            }

            "Everything Xerox but not these" -> {
                // For this class string, the just-created empty model is reported as success right
                // away, with no device request.
                losResponseListener.onLosGetSuccess(requestCode, setUpPrinterModel)
            }

            "Discovery XEA-Ready",
            "Discovery Pre-XEA" -> {
                getDiscoveryTestPageDetails()
            }
        }
    }

    /**
     * Runs on Dispatchers.Default in a new scope with a SupervisorJob, so the listener callbacks
     * run on a background thread, not the caller's. The field is reset to a new model, and the
     * loader gets this manager. Success reports the field, not the local value taken from
     * getOrNull, which is only logged.
     */
    private fun getDiscoveryTestPageDetails()  {
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            setUpPrinterModel = SetUpPrinterModel()
            // The async block is awaited right away on the next line, so the loader runs to
            // completion before either branch is checked.
            val discoveryTestPageDetails = async { DiscoveryTestPageDetailsDeferredResult(this@BatchOperationManager)(this) }
            val testPageResult = discoveryTestPageDetails.await()
            if (testPageResult.isSuccess) {
                val setUpPrinterModel = testPageResult.getOrNull()
                LogUtils.log(
                    "BATCH_OPERATION_MANAGER",
                    Throwable().stackTrace[0].lineNumber,
                    "SetupPrinterModel: $setUpPrinterModel"
                )
                losResponseListener.onLosGetSuccess(requestCode, this@BatchOperationManager.setUpPrinterModel)
            }
            // Checked apart from isSuccess. A failed result gives onLosGetFailure with the current
            // field value as its payload.
            if (testPageResult.exceptionOrNull() != null) {
                LogUtils.log(
                    "BATCH_OPERATION_MANAGER",
                    Throwable().stackTrace[0].lineNumber,
                    "Fetching Device Test Page Details Failed."
                )
                losResponseListener.onLosGetFailure(requestCode, setUpPrinterModel)
            }
        }
    }

    /**
     * Follows the same pattern as getDiscoveryTestPageDetails, but also passes the order-supplies
     * flag to the loader and logs elapsed time. For example, a start of 1000 ms and an end of 3500
     * ms logs 2500 ms, a span that includes the model reset and the whole awaited load.
     */
    private fun getDiscoveryPrinterDetails(doesLuiSupportsOrderSupplies: Boolean) {
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            val startTime = System.currentTimeMillis()
            setUpPrinterModel = SetUpPrinterModel()
            val discoveryPrinterDetails = async { getDiscoveryPrinterDetailsDeferredResult(this, doesLuiSupportsOrderSupplies)}
            val printerDetailsResult = discoveryPrinterDetails.await()
            if (printerDetailsResult.isSuccess) {
                val setUpPrinterModel = printerDetailsResult.getOrNull()
                LogUtils.log(
                    "BATCH_OPERATION_MANAGER",
                    Throwable().stackTrace[0].lineNumber,
                    "SetupPrinterModel: $setUpPrinterModel"
                )
                val endTime: Long = System.currentTimeMillis()
                val elapsedTime = endTime - startTime
                LogUtils.log(
                    "BATCH_OPERATION_MANAGER",
                    Throwable().stackTrace[0].lineNumber,
                    "Execution time of getDiscoveryPrinterDetails: $elapsedTime ms"
                )
                losResponseListener.onLosGetSuccess(requestCode, this@BatchOperationManager.setUpPrinterModel)
            }
            if (printerDetailsResult.exceptionOrNull() != null) {
                LogUtils.log(
                    "BATCH_OPERATION_MANAGER",
                    Throwable().stackTrace[0].lineNumber,
                    "Fetching Device Details Failed."
                )
                losResponseListener.onLosGetFailure(requestCode,setUpPrinterModel)
            }
        }
    }

    /**
     * Follows the same coroutine pattern for VersaLink test page reads. The loader gets the
     * coroutine scope rather than the manager, and the field reset to a new model is what success
     * reports.
     */
    private fun getNextWaveTestPageDetails() {
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            setUpPrinterModel = SetUpPrinterModel()
            val nextWaveTestPageDetails = async { fetchNextWaveDetailsResult(this) }
            val testPageResult = nextWaveTestPageDetails.await()
            if (testPageResult.isSuccess) {
                val setUpPrinterModel = testPageResult.getOrNull()
                LogUtils.log(
                    "BATCH_OPERATION_MANAGER",
                    Throwable().stackTrace[0].lineNumber,
                    "SetupPrinterModel: $setUpPrinterModel"
                )
                losResponseListener.onLosGetSuccess(requestCode, this@BatchOperationManager.setUpPrinterModel)
            }
            if (testPageResult.exceptionOrNull() != null) {
                LogUtils.log(
                    "BATCH_OPERATION_MANAGER",
                    Throwable().stackTrace[0].lineNumber,
                    "Fetching Device Test Page Details Failed."
                )
                losResponseListener.onLosGetFailure(requestCode,setUpPrinterModel)
            }
        }
    }

    /**
     * The SetUpPrinterLoader is built with this manager and the order-supplies flag, and load()
     * runs inside async. Elapsed time is measured the same way as in the Discovery read.
     */
    private fun getNextWavePrinterDetails(doesLuiSupportsOrderSupplies: Boolean) {
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            val startTime = System.currentTimeMillis()
            setUpPrinterModel = SetUpPrinterModel()
            val nextWavePrinterDetails = async { with(SetUpPrinterLoader(this@BatchOperationManager, doesLuiSupportsOrderSupplies)) { load() } }
            val printerDetailsResult = nextWavePrinterDetails.await()
            if (printerDetailsResult.isSuccess) {
                val setUpPrinterModel = printerDetailsResult.getOrNull()
                LogUtils.log(
                    "BATCH_OPERATION_MANAGER",
                    Throwable().stackTrace[0].lineNumber,
                    "SetupPrinterModel: $setUpPrinterModel"
                )
                val endTime: Long = System.currentTimeMillis()
                val elapsedTime = endTime - startTime
                LogUtils.log(
                    "BATCH_OPERATION_MANAGER",
                    Throwable().stackTrace[0].lineNumber,
                    "Execution time of getNextWavePrinterDetails: $elapsedTime ms"
                )
                losResponseListener.onLosGetSuccess(requestCode, this@BatchOperationManager.setUpPrinterModel)
            }
            if (printerDetailsResult.exceptionOrNull() != null) {
                LogUtils.log(
                    "BATCH_OPERATION_MANAGER",
                    Throwable().stackTrace[0].lineNumber,
                    "Fetching Device Details Failed."
                )
                losResponseListener.onLosGetFailure(requestCode,setUpPrinterModel)
            }
        }
    }

    /**
     * Sends the one Discovery OID write named by resultCode. An unknown or null code sends
     * nothing, so no callback follows and the chain ends silently. Each helper gets this manager
     * as its listener, and that is what moves the chain forward.
     */
    private fun setDiscoveryRequestSequence(
        resultCode: String?,
        setUpPrinterModel: SetUpPrinterModel?,
        isSetupCompleteDelayRequired: Boolean
    ) {
        // Saved on every call, including the chained calls from setRequestSequence, which pass the
        // saved value back in.
        this.isSetupCompleteDelayRequired = isSetupCompleteDelayRequired
        when (resultCode) {
            "fax_request_code" -> {
                DiscoveryFaxOIDHelper(
                    context,
                    ipAddress,
                    this,
                    resultCode
                ).setFaxDetails(setUpPrinterModel!!.faxDetailsModel, adminPassword)
            }

            "date_time_request_code" -> {
                DiscoveryDateAndTimeOIDHelper(
                    ipAddress,
                    "date_time_request_code",
                    this
                ).setDateAndTimeData(setUpPrinterModel!!.dateAndTimeDataModel, adminPassword, true)
            }

            "measurement_request_code" -> {
                DiscoveryMeasurementOIDHelper(ipAddress, this)
                    .setMeasurementDetails(setUpPrinterModel!!.measurementDataModel, adminPassword)
            }

            "connectivity_request_code" -> {
                // The connectivity step is the only one that uses isSetupCompleteDelayRequired. It
                // is also the last step of the chain.
                DiscoveryConnectivityOIDHelper(ipAddress, this).setConnectivityDetails(
                    setUpPrinterModel!!.homeWifiModel,
                    false, isSetupCompleteDelayRequired
                )
            }

            "printer_details_request_code" -> {
                DiscoveryPrinterDetailsOIDHelper(
                    ipAddress,
                    this
                ).setPrinterDetails(setUpPrinterModel!!.printerDetailsModel)
            }
        }
    }

    /**
     * The NextWave version of the dispatch above, used by both VersaLink classes. It takes no
     * delay flag, and its date/time helper gets no third argument.
     */
    private fun setNextWaveRequestSequence(
        resultCode: String?,
        setUpPrinterModel: SetUpPrinterModel?
    ) {
        when (resultCode) {
            "fax_request_code" -> {
                NextWaveFaxOIDHelper(
                    context,
                    ipAddress,
                    this,
                    "fax_request_code"
                ).setFaxDetails(setUpPrinterModel!!.faxDetailsModel, adminPassword)
            }

            "date_time_request_code" -> {
                NextWaveDateAndTimeOIDHelper(
                    ipAddress,
                    "date_time_request_code",
                    this
                ).setDateAndTimeData(setUpPrinterModel!!.dateAndTimeDataModel, adminPassword)
            }

            "measurement_request_code" -> {
                NextWaveMeasurementOIDHelper(ipAddress, this)
                    .setMeasurementDetails(setUpPrinterModel!!.measurementDataModel, adminPassword)
            }

            "connectivity_request_code" -> {
                NextWaveConnectivityOIDHelper(ipAddress, this).setConnectivityDetails(
                    setUpPrinterModel!!.homeWifiModel
                )
            }

            "printer_details_request_code" -> {
                NextWavePrinterDetailsOIDHelper(ipAddress, this).setPrinterDetails(
                    setUpPrinterModel!!.printerDetailsModel
                )
            }
        }
    }

    /**
     * Returns Request_Tag for next Sequence
     */
    private fun setDiscoverySequenceRequestTag(currentRequestCode: String): String? {
        // Discovery chain: printer details, then measurement, then fax if the device can fax, then
        // connectivity unless the user skipped that screen. For example, with a fax-capable device
        // and no skip, the chain is four writes and then null. Without fax and with a skip, it
        // stops after measurement.
        return when (currentRequestCode) {
            "printer_details_request_code" -> {
                "measurement_request_code"
            }

            "measurement_request_code" -> {
                // When fax is not supported, this case goes straight to the connectivity check, so
                // a device without fax skips one step.
                if (isDeviceCapableOfFax) {
                    "fax_request_code"
                } else {
                    // A null model is treated like a skipped screen and ends the chain, because
                    // connectivity would have no data to send.
                    if (setUpPrinterModel != null && !setUpPrinterModel!!.isUserSkipConnectivityScreen) {
                        "connectivity_request_code"
                    } else {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "User skipped the wifi connectivity option. So not pushing connectivity for deiscovery."
                        )
                        null
                    }
                }
            }

            "fax_request_code" -> {
                if (setUpPrinterModel != null && !setUpPrinterModel!!.isUserSkipConnectivityScreen) {
                    "connectivity_request_code"
                } else {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "User skipped the wifi connectivity option. So not pushing connectivity for deiscovery."
                    )
                    // Returning null here ends the chain. onSetOIDSuccess then reports the whole
                    // write as successful.
                    null
                }
            }

            "connectivity_request_code" -> {
                //Do Nothing
                null
            }

            else -> {
                "printer_details_request_code"
            }
        }
    }

    /**
     * Returns Request_Tag for next Sequence
     */
    private fun setNextWaveSequenceRequestTag(currentRequestCode: String): String? {
        // NextWave chain: printer details, measurement, date/time, then fax or connectivity with
        // the same rules as Discovery. A full run with fax and no skip is five writes. Any unknown
        // tag restarts at printer details.
        return when (currentRequestCode) {
            "printer_details_request_code" -> {
                "measurement_request_code"
            }

            "measurement_request_code" -> {
                "date_time_request_code"
            }

            "date_time_request_code" -> {
                // The same fax choice as in Discovery, but it comes after date/time rather than
                // after measurement.
                if (isDeviceCapableOfFax) {
                    "fax_request_code"
                } else {
                    if (setUpPrinterModel != null && !setUpPrinterModel!!.isUserSkipConnectivityScreen) {
                        "connectivity_request_code"
                    } else {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "User skipped the wifi connectivity option. So not pushing connectivity for deiscovery."
                        )
                        null
                    }
                }
            }

            "fax_request_code" -> {
                // This is the last decision point. After connectivity, null always comes back and
                // the chain ends.
                if (setUpPrinterModel != null && !setUpPrinterModel!!.isUserSkipConnectivityScreen) {
                    "connectivity_request_code"
                } else {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "User skipped the wifi connectivity option. So not pushing connectivity for deiscovery."
                    )
                    null
                }
            }

            "connectivity_request_code" -> {
                //Do Nothing
                null
            }

            else -> {
                "printer_details_request_code"
            }
        }
    }

    /**
     * Drives the write chain. Each finished OID write asks for the next tag. A null or empty tag,
     * which TextUtils.isEmpty treats alike, means the sequence is done and success is reported
     * once. Only the exact "Discovery XEA-Ready" class uses the Discovery order; any other class
     * uses the NextWave order.
     */
    override fun onSetOIDSuccess(requestCode: String, response: Int) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "on SetOID Completed SequenceTag: $requestCode"
        )

        val nextRequest = if (levelOfServiceClass == "Discovery XEA-Ready") {
            setDiscoverySequenceRequestTag(requestCode)
        } else {
            setNextWaveSequenceRequestTag(requestCode)
        }

        if (!TextUtils.isEmpty(nextRequest)) {
            setRequestSequence(nextRequest)
        } else {
            // Reports with the constructor's requestCode, not the step tag passed to this
            // callback.
            losResponseListener.onLosSetSuccess(this@BatchOperationManager.requestCode)
        }
    }

    /**
     * Any failed step stops the chain, because no next request is sent. The listener gets a single
     * failure tagged with the constructor's requestCode.
     */
    override fun onSetOIDFailure(requestCode: String, response: Int) {
        losResponseListener.onLosSetFailure(this@BatchOperationManager.requestCode)
    }

    /**
     * Issues the next chained step. Only VersaLink and Discovery classes are handled, matching the
     * classes that start OID write chains in setPrinterConfiguration.
     */
    private fun setRequestSequence(requestCode: String?) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setRequestSequence()- Before executing SNMP For $requestCode"
        )
        when (levelOfServiceClass) {
            "VersaLink NW 1.6 XEA-Ready",
            "VL Tofo/Mancora XEA-Ready" -> {
                setNextWaveRequestSequence(requestCode, setUpPrinterModel)
            }
            "Discovery XEA-Ready" -> {
                setDiscoveryRequestSequence(requestCode, setUpPrinterModel, isSetupCompleteDelayRequired)
            }
        }
    }

    /**
     * Before passing on an exported model, rewrites its date into "yyyy-MM-dd" using the model's
     * own parsing format, and swaps its language model for the Sedona language entry. Results that
     * are not a SetUpPrinterModel skip both changes.
     */
    override fun onExportSettingsSuccess(result: Any) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "ExportSettingsSuccess"
        )

        if (result is SetUpPrinterModel) {
            val setUpPrinterModel = result

            val dateAndTimeDataModel = setUpPrinterModel.dateAndTimeDataModel
            if (dateAndTimeDataModel != null) {
                dateAndTimeDataModel.date = DateUtils.formatDate(
                    "yyyy-MM-dd",
                    dateAndTimeDataModel.date,
                    dateAndTimeDataModel.dateFormat.parsingDateFormat
                )
            }

            val languageModel = setUpPrinterModel.languageModel
            if (languageModel != null) {
                setUpPrinterModel.languageModel =
                    SedonaConstantManager().getSedonaSelectedLanguage(
                        context,
                        languageModel.languageForPrinter
                    )
            }
        }

        // Test page requests get the export result directly. Every other request code goes through
        // the supplier lookup first.
        if (requestCode != null && requestCode == "test_print_request_code") {
            losResponseListener.onLosGetSuccess(requestCode,result)
        } else {
            getSedonaOrderSupplierDetails(serialNo, result)
        }
    }

    /**
     * The HTTP-style status code is forwarded as the failure payload in place of a model.
     */
    override fun onExportSettingsFailed(statusCode: Int, message: String?) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "on Export Setting Failed"
        )
        losResponseListener.onLosGetFailure(requestCode,statusCode)
    }

    /**
     * Fetches supplier details for the exported printer settings
     */
    private fun getSedonaOrderSupplierDetails(serialNo: String?, data: Any) {
        // Only a SetUpPrinterModel triggers the lookup. Any other result type gets no listener
        // callback at all.
        if (data is SetUpPrinterModel) {
            val sedonaSupplierDataHelper = SedonaSupplierDataHelper(
                context,
                ipAddress,
                object : OIDResultListener {
                    // The listener gets the exported model whether the supplier lookup succeeds or
                    // fails, so a supplier error never turns a good configuration read into a
                    // failure.
                    override fun onGetOIDSuccess(requestCode: String, result: Any) {
                        losResponseListener.onLosGetSuccess(this@BatchOperationManager.requestCode, data)
                    }

                    override fun onGetOIDFailure(requestCode: String, response: Int) {
                        losResponseListener.onLosGetSuccess(this@BatchOperationManager.requestCode, data)
                    }

                    override fun onSetOIDSuccess(requestCode: String, response: Int) {
                        //NA
                    }

                    override fun onSetOIDFailure(requestCode: String, response: Int) {
                        //NA
                    }
                },
                "supplier_data_request_batch"
            )
            // The source of the supplier data is chosen by FeatureConfiguration from the
            // level-of-service class. The third argument is left null here.
            sedonaSupplierDataHelper.getSupplierData(
                serialNo,
                FeatureConfiguration.checkFromWhereSupplierDataShouldBeFetched(levelOfServiceClass),
                null
            )
        }
    }

    /**
     * Only logs the error. No listener callback is made from this path.
     */
    override fun onCallFailed(error: HttpError) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "onCallFailed"
        )
    }

    /**
     * Ends a Sedona or Lexmark write. There is one import request, so one success covers the whole
     * configuration.
     */
    override fun onImportSettingSuccess(statusCode: Int) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "ImportSettingSuccess"
        )
        losResponseListener.onLosSetSuccess(requestCode)
    }

    override fun onImportSettingFailed(statusCode: Int, message: String) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "onImportSettingFailed"
        )
        // Unlike onSetOIDFailure, this passes the status code along with the request code.
        losResponseListener.onLosSetFailure(requestCode,statusCode)
    }

    /**
     * OID reads in this class use the coroutine loaders or the supplier helper's own listener, so
     * this callback has nothing to do.
     */
    override fun onGetOIDSuccess(requestCode: String, result: Any) {
        //NA
    }

    override fun onGetOIDFailure(requestCode: String, response: Int) {
        //NA
    }

    /**
     * Log tag shared by the callbacks and the sequence helpers.
     */
    companion object {
        const val TAG = "BATCH_OPERATION_MANAGER"
    }
}
