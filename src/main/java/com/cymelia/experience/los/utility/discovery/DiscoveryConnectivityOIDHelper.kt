/*
 * Configures a printer's Wi-Fi settings over SNMP as a chain of set requests, and reads the
 * current SSID and security setting back. setConnectivityDetails stores the Wi-Fi model and two
 * flags, looks up the HR device index and then starts the chain. Each request goes out through
 * SnmpSetWrapper with its own request code, and setResponseListener maps that code to the next
 * step, so no step starts until the one before it has answered. The post-install path first
 * destroys six table rows and, after the PMF step, runs fourteen more sets, one get and one set
 * before activation; the other path goes from PMF straight to activation. Every OID embeds
 * hrDeviceIndex, and OIDResultListener hears only from an index failure or from the activation
 * step.
 */
package com.cymelia.experience.los.utility.discovery

import com.cymelia.experience.deviceconfiguration.WifiModel
import com.cymelia.experience.interfaces.HrDeviceIndexListener
import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.manager.HrDeviceIndexManager
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.SnmpGetExecutor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.apache.commons.collections4.MapUtils
import org.snmp4j.PDU
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.VariableBinding

/**
 * One instance holds the state of one configuration run. The model, the flags and the index are
 * plain mutable fields that the chained steps read when they run, so a second
 * setConnectivityDetails call overwrites them for any steps still pending.
 */
class DiscoveryConnectivityOIDHelper(
    private val printerIPAddress: String,
    internal val listener: OIDResultListener?,
) {
    /**
     * Supplies the SSID, security key and WP key. setConnectivityDetails sets it, and the response
     * listener dereferences it with !!, so once the chain has started the steps rely on a non-null
     * model.
     */
    private var wifiModel: WifiModel? = null
    private var isPostInstall: Boolean = false
    /**
     * Read only when activation succeeds, where it adds a 5000 ms sleep before the success
     * callback.
     */
    private var isSetupCompleteDelayRequired: Boolean = false
    /**
     * Substituted for %s in every OID this class builds, and written by the index lookup in
     * setConnectivityDetails. Until then it is null, and String.format renders a null argument as
     * the text null, so the set methods need the lookup to have succeeded first.
     */
    internal var hrDeviceIndex: String? = null
    private var snmpGetExecutor: SnmpGetExecutor? = null

    /**
     * Chains each SNMP set step to the next one.
     */
    var setResponseListener: SnmpSetWrapper.SnmpSetResponseListener

    init {
        isSetupCompleteDelayRequired = false

        // The listener acts as the chain's dispatcher. Each set method passes it to SnmpSetWrapper
        // together with that method's request code, and the code handed back to it picks the step
        // to run next.
        setResponseListener = object : SnmpSetWrapper.SnmpSetResponseListener {
            override fun onSetSNMPRequestSuccess(requestCode: String) {
                // Only the success path checks for a listener. With a null listener, the first
                // successful response ends the chain and nothing further is sent.
                if (listener != null) {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber, "set response $requestCode"
                    )

                    // Success order: SSID, security, encryption, password, PMF, then either the
                    // post-install switch sequence or activation. Codes with no branch here do
                    // nothing, including command 15, which is a get and reports through its own
                    // listener.
                    when (requestCode) {
                        TARGET_WIFI_SSID -> {
                            // If the model's security key is null, setWiFiSecurityMethod returns
                            // without sending, so no response arrives and the chain stops at this
                            // point.
                            setWiFiSecurityMethod(wifiModel!!.getSecurityKey())
                        }

                        TARGET_WIFI_SECURITY -> {
                            setWiFiEncryptionAlgorithm()
                        }

                        TARGET_WIFI_ENCRYPTION_ALGORITHM -> {
                            // A null WP key makes setWiFiPassword log and return, which ends the
                            // chain the same way.
                            setWiFiPassword(wifiModel!!.getWPKey())
                        }

                        TARGET_WIFI_PASSWORD -> {
                            setWiFiPMF()
                        }

                        TARGET_WIFI_PMF -> {
                            // Post-install goes through switch commands 1 to 14 (sets), 15 (a get)
                            // and 16 (a set) before activation. Otherwise activation follows PMF
                            // directly.
                            if (isPostInstall) {
                                setCompleteWiFiSwitch_command_1()
                            } else {
                                try {
                                    // Blocks the thread that delivered this response for 5000 ms
                                    // before activation. An interrupt only prints the stack trace
                                    // and activation still runs, so the step is never skipped.
                                    Thread.sleep(5000)
                                    activateConnection()
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                    activateConnection()
                                }
                            }
                        }

                        // Rows are cleared in the order 80100000, 80200000, 80300000, 80356400,
                        // 80400000, 80520000. These are the six rows that activateConnection,
                        // setSSID, setWiFiSecurityMethod, setWiFiPassword,
                        // setWiFiEncryptionAlgorithm and setWiFiPMF later create.
                        TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_ONE -> {
                            clearWifiTableRowCommandTwo()
                        }

                        TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_TWO -> {
                            clearWifiTableRowCommandThree()
                        }

                        TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_THREE -> {
                            clearWifiTableRowCommandFour()
                        }

                        TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_FOUR -> {
                            clearWifiTableRowCommandFive()
                        }

                        TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_FIVE -> {
                            clearWifiTableRowCommandSix()
                        }

                        TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_SIX -> {
                            // Once the sixth row is cleared, the SSID set starts the same five
                            // configuration steps that the non-post-install path runs.
                            setSSID(wifiModel!!.getSsid())
                        }

                        // Commands 1 to 13 each start the next numbered set when they succeed; the
                        // failure handler below advances them the same way.
                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_1 -> {
                            setCompleteWiFiSwitch_command_2()
                        }

                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_2 -> {
                            setCompleteWiFiSwitch_command_3()
                        }

                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_3 -> {
                            setCompleteWiFiSwitch_command_4()
                        }

                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_4 -> {
                            setCompleteWiFiSwitch_command_5()
                        }

                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_5 -> {
                            setCompleteWiFiSwitch_command_6()
                        }

                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_6 -> {
                            setCompleteWiFiSwitch_command_7()
                        }

                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_7 -> {
                            setCompleteWiFiSwitch_command_8()
                        }

                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_8 -> {
                            setCompleteWiFiSwitch_command_9()
                        }

                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_9 -> {
                            setCompleteWiFiSwitch_command_10()
                        }

                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_10 -> {
                            setCompleteWiFiSwitch_command_11()
                        }

                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_11 -> {
                            setCompleteWiFiSwitch_command_12()
                        }

                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_12 -> {
                            setCompleteWiFiSwitch_command_13()
                        }

                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_13 -> {
                            setCompleteWiFiSwitch_command_14()
                        }

                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_14 -> {
                            // Step 14 hands off to a get rather than a set, so the next step comes
                            // from the get's own listener in getCompleteWiFiSwitch_command_15, not
                            // from this one.
                            getCompleteWiFiSwitch_command_15()
                        }

                        // Reached only on the post-install path, after command 16. It waits 5000
                        // ms in the same way as the non-post-install branch above and then
                        // activates.
                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_16 -> {
                            try {
                                Thread.sleep(5000)
                                activateConnection()
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                                activateConnection()
                            }
                        }

                        TARGET_WIFI_ACTIVATE -> {
                            // Activation is the last request in both paths, and its success is the
                            // only place a run reports success while isPostInstall is false. The
                            // flag adds a 5000 ms blocking wait before the report; an interrupt
                            // still reports.
                            if (isSetupCompleteDelayRequired) {
                                try {
                                    Thread.sleep(5000)
                                    listener!!.onSetOIDSuccess("connectivity_request_code", 0)
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                    listener!!.onSetOIDSuccess("connectivity_request_code", 0)
                                }
                            } else {
                                // Success is always reported with the fixed request code and the
                                // value 0.
                                listener!!.onSetOIDSuccess("connectivity_request_code", 0)
                            }
                        }
                    }
                }
            }

            // This handler does not check for a null listener. Failures of the clear-row and
            // switch steps advance exactly as successes do, so a row that cannot be destroyed or a
            // value the printer rejects does not stop the run. A failed SSID, security,
            // encryption, password or PMF set matches no branch, so the chain ends there without
            // any callback to the listener.
            override fun onSetSNMPRequestFailed(requestCode: String, response: Int) {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber, "set response FAILED: $requestCode"
                )

                when (requestCode) {
                    TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_ONE -> {
                        clearWifiTableRowCommandTwo()
                    }

                    TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_TWO -> {
                        clearWifiTableRowCommandThree()
                    }

                    TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_THREE -> {
                        clearWifiTableRowCommandFour()
                    }

                    TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_FOUR -> {
                        clearWifiTableRowCommandFive()
                    }

                    TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_FIVE -> {
                        clearWifiTableRowCommandSix()
                    }

                    // Even if the last clear fails, the configuration steps still begin with the
                    // SSID set.
                    TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_SIX -> {
                        setSSID(wifiModel!!.getSsid())
                    }

                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_1 -> {
                        setCompleteWiFiSwitch_command_2()
                    }

                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_2 -> {
                        setCompleteWiFiSwitch_command_3()
                    }

                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_3 -> {
                        setCompleteWiFiSwitch_command_4()
                    }

                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_4 -> {
                        setCompleteWiFiSwitch_command_5()
                    }

                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_5 -> {
                        setCompleteWiFiSwitch_command_6()
                    }

                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_6 -> {
                        setCompleteWiFiSwitch_command_7()
                    }

                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_7 -> {
                        setCompleteWiFiSwitch_command_8()
                    }

                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_8 -> {
                        setCompleteWiFiSwitch_command_9()
                    }

                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_9 -> {
                        setCompleteWiFiSwitch_command_10()
                    }

                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_10 -> {
                        setCompleteWiFiSwitch_command_11()
                    }

                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_11 -> {
                        setCompleteWiFiSwitch_command_12()
                    }

                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_12 -> {
                        setCompleteWiFiSwitch_command_13()
                    }

                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_13 -> {
                        setCompleteWiFiSwitch_command_14()
                    }

                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_14 -> {
                        getCompleteWiFiSwitch_command_15()
                    }

                    // A failure of command 16 still leads, after the same 5000 ms wait, to
                    // activation.
                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_16 -> {
                        try {
                            Thread.sleep(5000)
                            activateConnection()
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                            activateConnection()
                        }
                    }

                    TARGET_WIFI_ACTIVATE -> {
                        // On a failed activation, the post-install path still reports success
                        // after a 5000 ms wait, whatever isSetupCompleteDelayRequired says. Only
                        // the other path passes the printer's response code to onSetOIDFailure.
                        if (isPostInstall) {
                            try {
                                Thread.sleep(5000)
                                listener!!.onSetOIDSuccess("connectivity_request_code", 0)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                                listener!!.onSetOIDSuccess("connectivity_request_code", 0)
                            }
                        } else {
                            // A safe call, because this handler can run with a null listener.
                            listener?.onSetOIDFailure("connectivity_request_code", response)
                        }
                    }
                }
            }
        }
    }

    /**
     * This method is used to set connectivity details of the printer
     *
     * @param wifiModel                    connectivity details
     * @param isPostInstall                boolean flag to determine if post install workflow is required
     * @param isSetupCompleteDelayRequired boolean flag to determine if setup complete delay is required
     */
    fun setConnectivityDetails(
        wifiModel: WifiModel?,
        isPostInstall: Boolean,
        isSetupCompleteDelayRequired: Boolean
    ) {
        // All three are stored before the lookup starts, because the chained steps read the fields
        // later rather than these parameters.
        this.wifiModel = wifiModel
        this.isPostInstall = isPostInstall
        this.isSetupCompleteDelayRequired = isSetupCompleteDelayRequired

        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            String.format(
                "Set Connectivity Details Started for SNMP. with arguments, isPostInstall:%s and isSetupCompleteDelayRequired :%s",
                isPostInstall, isSetupCompleteDelayRequired
            )
        )

        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Connectivity HR Index Started")

        // The chain cannot start until this lookup reports, because every OID needs the index it
        // returns.
        val instance = HrDeviceIndexManager(
            "HR_DEVICE_INDEX",
            printerIPAddress,
            object : HrDeviceIndexListener {
                override fun getDeviceIndexSuccess(message: String, result: String?) {
                    // Stored before any step is sent, since each OID built from here on formats
                    // this value in. A null result is stored as is.
                    hrDeviceIndex = result
                    // Uses the isPostInstall parameter captured by this callback, which holds the
                    // same value just written to the field.
                    if (isPostInstall) {
                        clearWifiTableRowsCommandOne()
                    } else {
                        // A null model or SSID makes setSSID return without sending, and the run
                        // then ends with no callback.
                        setSSID(wifiModel?.getSsid())
                    }
                }

                override fun getDeviceIndexFailure(errorStatus: String) {
                    // The status string is converted with toInt and passed on as the failure code
                    // under the same request code the success path uses.
                    listener?.onSetOIDFailure("connectivity_request_code", errorStatus.toInt())
                }
            }
        )
        // Nothing is sent to the printer until this lookup reports back through the listener
        // above.
        instance.getHrDeviceIndex()
    }

    /**
     * Fetches WiFi connectivity details (SSID and Security) from the printer.
     */
    fun getConnectivityDetails(callback: ResultCallback<WifiModel?>) {
        // Each call builds a new scope on Dispatchers.Default with a SupervisorJob that nothing
        // keeps or cancels. The fetch therefore runs to completion independent of the caller, and
        // the callback is invoked on a Default dispatcher thread.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            val result = getConnectivityDetailsAsync()
            // A null result carries no cause, because getConnectivityDetailsAsync swallows every
            // exception, so the callback gets onFailure(null).
            if (result != null) {
                callback.onSuccess(result)
            } else {
                callback.onFailure(null)
            }
        }
    }

    /**
     * Suspend wrapper for getConnectivityDetails.
     * Performs the actual network operations using coroutines.
     *
     * @return WifiModel containing the fetched WiFi details, or null if failed.
     */
    suspend fun getConnectivityDetailsAsync(): WifiModel? = coroutineScope {
        // A fresh model is returned only when all three network steps finish without throwing; its
        // other fields keep whatever WifiModel() starts with.
        val wifiModel = WifiModel()
        try {
            // Step 1: Get HR Device Index
            val deviceIndex = getHrDeviceIndex()

            // Step 2: Fetch SSID, then Security
            val ssid = fetchSSID(deviceIndex)
            // Runs only after the SSID read has resumed, so the two gets go out one after the
            // other, both for the same device index.
            val security = fetchWiFiSecurity(deviceIndex)

            wifiModel.setSsid(ssid)
            wifiModel.setSecurityKey(security)
            wifiModel
        } catch (e: Exception) {
            // Any exception from the index lookup or either get ends here as a null result,
            // including the one getHrDeviceIndex throws when the lookup fails.
            null
        }
    }

    /**
     * Turns the callback-based index lookup into a suspending call. A null index resumes with an
     * empty string instead of failing, and the isActive checks drop any callback that arrives
     * after cancellation or after the continuation has already resumed.
     */
    private suspend fun getHrDeviceIndex(): String = suspendCancellableCoroutine { continuation ->
        val instance = HrDeviceIndexManager(
            "HR_DEVICE_INDEX",
            printerIPAddress,
            object : HrDeviceIndexListener {
                override fun getDeviceIndexSuccess(message: String, result: String?) {
                    if (continuation.isActive) continuation.resume(result ?: "")
                }

                override fun getDeviceIndexFailure(errorStatus: String) {
                    // The failure status goes into the exception message, and
                    // getConnectivityDetailsAsync turns that exception into a null result.
                    if (continuation.isActive) continuation.resumeWithException(Exception("HrDeviceIndex failed with status $errorStatus"))
                }
            }
        )
        instance.getHrDeviceIndex()
    }

    private suspend fun fetchSSID(deviceIndex: String): String? =
        suspendCancellableCoroutine { continuation ->
            val executor = SnmpGetExecutor(SsidSnmpGetListener(deviceIndex, continuation))
            val requestedOids =
                String.format("1.3.6.1.4.1.253.8.64.4.2.1.7.%s.80200000", deviceIndex)
            executor.execute(TARGET_WIFI_SSID, printerIPAddress, requestedOids)

        }

    /**
     * Reads column 5 of row 80300000, the column and row that setWiFiSecurityMethod writes. Like
     * fetchSSID, it stays suspended until WifiSecuritySnmpGetListener resumes the continuation.
     */
    private suspend fun fetchWiFiSecurity(deviceIndex: String): String? =
        suspendCancellableCoroutine { continuation ->
            val executor = SnmpGetExecutor(WifiSecuritySnmpGetListener(deviceIndex, continuation))
            val requestedOids =
                String.format("1.3.6.1.4.1.253.8.64.4.2.1.5.%s.80300000", deviceIndex)
            executor.execute(TARGET_WIFI_SECURITY, printerIPAddress, requestedOids)
        }

    /**
     * Starts the six destroy requests and runs only on the post-install path. It is internal and
     * can also be called directly, but hrDeviceIndex must already be set; with index 1, for
     * example, the OID becomes 1.3.6.1.4.1.253.8.51.10.2.1.2.1.80100000.
     */
    internal fun clearWifiTableRowsCommandOne() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber, "clearWifiTableRowsCommandOne()- started"
        )

        val pdu = PDU()
        val vb1 = VariableBinding()
        // Row 80100000 is the row activateConnection recreates at the end of the run.
        val oid1 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80100000", hrDeviceIndex)
        vb1.oid = OID(oid1)
        vb1.variable = Integer32(6) // destroy
        pdu.add(vb1)

        SnmpSetWrapper(
            TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_ONE,
            printerIPAddress,
            "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Destroys row 80200000, which setSSID recreates later. The listener moves on to row 80300000
     * whether this request succeeds or fails.
     */
    private fun clearWifiTableRowCommandTwo() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "clearWifiTableRowCommandTwo()- started"
        )

        val pdu = PDU()
        val vb1 = VariableBinding()
        val oid1 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80200000", hrDeviceIndex)
        vb1.oid = OID(oid1)
        vb1.variable = Integer32(6) // destroy
        pdu.add(vb1)

        SnmpSetWrapper(
            TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_TWO,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Destroys row 80300000, which setWiFiSecurityMethod recreates later; either outcome moves on
     * to row 80356400.
     */
    private fun clearWifiTableRowCommandThree() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "clearWifiTableRowCommandThree()- started"
        )

        val pdu = PDU()
        val vb1 = VariableBinding()
        val oid1 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80300000", hrDeviceIndex)
        vb1.oid = OID(oid1)
        vb1.variable = Integer32(6) // destroy
        pdu.add(vb1)

        SnmpSetWrapper(
            TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_THREE,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Destroys row 80356400, which setWiFiPassword recreates later; either outcome moves on to row
     * 80400000.
     */
    private fun clearWifiTableRowCommandFour() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "clearWifiTableRowCommandFour()- started"
        )

        val pdu = PDU()
        val vb1 = VariableBinding()
        val oid1 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80356400", hrDeviceIndex)
        vb1.oid = OID(oid1)
        vb1.variable = Integer32(6) // destroy
        pdu.add(vb1)

        SnmpSetWrapper(
            TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_FOUR,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Destroys row 80400000, which setWiFiEncryptionAlgorithm recreates later; either outcome
     * moves on to row 80520000.
     */
    private fun clearWifiTableRowCommandFive() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "clearWifiTableRowCommandFive()- started"
        )

        val pdu = PDU()
        val vb1 = VariableBinding()
        val oid1 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80400000", hrDeviceIndex)
        vb1.oid = OID(oid1)
        vb1.variable = Integer32(6) // destroy
        pdu.add(vb1)

        SnmpSetWrapper(
            TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_FIVE,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Destroys row 80520000, the last one cleared and the row setWiFiPMF recreates later. Either
     * outcome starts setSSID with the model's SSID.
     */
    private fun clearWifiTableRowCommandSix() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber, "clearWifiTableRowCommandSix()- started"
        )

        val pdu = PDU()
        val vb1 = VariableBinding()
        val oid1 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80520000", hrDeviceIndex)
        vb1.oid = OID(oid1)
        vb1.variable = Integer32(6) // destroy
        pdu.add(vb1)

        SnmpSetWrapper(
            TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_SIX,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Sends one set PDU that creates row 80200000 with four bindings: 4 in column 2, an OID value
     * in column 3, the integer 13 in column 4 and the SSID text in column 7. It is internal, so
     * callers outside the chain also need hrDeviceIndex set first.
     */
    internal fun setSSID(ssId: String?) {
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "setSSID()- started"
        )
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "SET Wifi SSID Called.")
        // Returning here sends nothing, so no response comes back and the run stops without
        // calling the listener.
        if (ssId == null) return

        val pdu = PDU()
        var vb1 = VariableBinding()
        val oid1 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80200000", hrDeviceIndex)
        vb1.oid = OID(oid1)
        vb1.variable = Integer32(4) // createAndGo
        pdu.add(vb1)
        var vb2 = VariableBinding()
        val oid2 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80200000", hrDeviceIndex)
        vb2.oid = OID(oid2)
        vb2.variable = OID(("1.3.6.1.4.1.253.8.63.31.1200"))
        pdu.add(vb2)
        val vb3 = VariableBinding()
        val oid3 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80200000", hrDeviceIndex)
        vb3.oid = OID(oid3)
        vb3.variable = Integer32(13)
        pdu.add(vb3)
        // vb1 is reused for a new binding. The first one is already in the PDU, so reassigning the
        // local variable does not replace it.
        vb1 = VariableBinding()
        val oid4 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.7.%s.80200000", hrDeviceIndex)
        vb1.oid = OID(oid4)
        vb1.variable = OctetString(ssId)
        pdu.add(vb1)

        // only if not post-install
        if (!this.isPostInstall) {
            LogUtils.log(
                TAG, Throwable().stackTrace[0].lineNumber,
                "setSSID. It is not post install workflow"
            )

            val vb4 = VariableBinding()
            val oid5 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.2.%s.1", hrDeviceIndex)
            vb4.oid = OID(oid5)
            vb4.variable = Integer32(4) // createAndGo
            pdu.add(vb4)
            val vb5 = VariableBinding()
            val oid6 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.3.%s.1", hrDeviceIndex)
            vb5.oid = OID(oid6)
            vb5.variable = Integer32(80200000)
            pdu.add(vb5)
            val vb6 = VariableBinding()
            val oid7 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.4.%s.1", hrDeviceIndex)
            vb6.oid = OID(oid7)
            vb6.variable = Integer32(6)
            pdu.add(vb6)
        }
        SnmpSetWrapper(
            TARGET_WIFI_SSID,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "SNMP Set triggered.")
    }

    /**
     * Creates row 80300000 with column 4 = 5 and column 5 = 4. The argument is only checked for
     * null and never goes into the PDU, so any non-null security key sends exactly the same
     * bindings.
     */
    private fun setWiFiSecurityMethod(securityMethod: String?) {
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "SET Wifi Security Method Called."
        )
        if (securityMethod == null) return

        // Security Method
        val pdu = PDU()
        // Same layout as setSSID: row status, an OID in column 3 and a type value in column 4, but
        // here column 5 holds an integer instead of column 7 holding text.
        var vb1 = VariableBinding()
        val oid1 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80300000", hrDeviceIndex)
        vb1.oid = OID(oid1)
        vb1.variable = Integer32(4) // createAndGo
        pdu.add(vb1)
        var vb2 = VariableBinding()
        val oid2 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80300000", hrDeviceIndex)
        vb2.oid = OID(oid2)
        vb2.variable = OID("1.3.6.1.4.1.253.8.63.31.1300")
        pdu.add(vb2)
        val vb3 = VariableBinding()
        val oid3 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80300000", hrDeviceIndex)
        vb3.oid = OID(oid3)
        vb3.variable = Integer32(5)
        pdu.add(vb3)
        vb1 = VariableBinding()
        val oid4 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.5.%s.80300000", hrDeviceIndex)
        vb1.oid = OID(oid4)
        vb1.variable = Integer32(4)
        pdu.add(vb1)

        // only if not post-install
        if (!this.isPostInstall) {
            LogUtils.log(
                TAG, Throwable().stackTrace[0].lineNumber,
                "setWiFiSecurityMethod. It is not post install workflow"
            )

            val vb4 = VariableBinding()
            val oid5 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.2.%s.1", hrDeviceIndex)
            vb4.oid = OID(oid5)
            vb4.variable = Integer32(1)
            pdu.add(vb4)
            val vb5 = VariableBinding()
            val oid6 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.3.%s.1", hrDeviceIndex)
            vb5.oid = OID(oid6)
            vb5.variable = Integer32(80300000)
            pdu.add(vb5)
            val vb6 = VariableBinding()
            val oid7 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.4.%s.1", hrDeviceIndex)
            vb6.oid = OID(oid7)
            vb6.variable = Integer32(6)
            pdu.add(vb6)
        }
        SnmpSetWrapper(
            TARGET_WIFI_SECURITY, printerIPAddress,
            "private",
            setResponseListener, pdu
        ).execute()
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "setWiFiSecurityMethod- SNMP Set triggered."
        )
    }

    /**
     * Takes no input and always sends the same bindings: row 80400000 with column 4 = 5 and column
     * 5 = 1. It runs whenever the security step succeeds, whatever the model contains.
     */
    private fun setWiFiEncryptionAlgorithm() {
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "SET Wifi Encryption Algorithm Called."
        )

        // Encryption
        val pdu = PDU()
        var vb1 = VariableBinding()
        val oid1 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80400000", hrDeviceIndex)
        vb1.oid = OID(oid1)
        vb1.variable = Integer32(4) // createAndGo
        pdu.add(vb1)
        var vb2 = VariableBinding()
        val oid2 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80400000", hrDeviceIndex)
        vb2.oid = OID(oid2)
        vb2.variable = OID("1.3.6.1.4.1.253.8.63.31.1400")
        pdu.add(vb2)
        val vb3 = VariableBinding()
        val oid3 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80400000", hrDeviceIndex)
        vb3.oid = OID(oid3)
        vb3.variable = Integer32(5)
        pdu.add(vb3)
        vb1 = VariableBinding()
        val oid4 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.5.%s.80400000", hrDeviceIndex)
        vb1.oid = OID(oid4)
        vb1.variable = Integer32(1)
        pdu.add(vb1)

        // only if not post-install
        if (!this.isPostInstall) {
            LogUtils.log(
                TAG, Throwable().stackTrace[0].lineNumber,
                "setWiFiEncryptionAlgorithm. It is not post install workflow"
            )

            val vb4 = VariableBinding()
            val oid5 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.2.%s.1", hrDeviceIndex)
            vb4.oid = OID(oid5)
            vb4.variable = Integer32(1)
            pdu.add(vb4)
            val vb5 = VariableBinding()
            val oid6 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.3.%s.1", hrDeviceIndex)
            vb5.oid = OID(oid6)
            vb5.variable = Integer32(80400000)
            pdu.add(vb5)
            val vb6 = VariableBinding()
            val oid7 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.4.%s.1", hrDeviceIndex)
            vb6.oid = OID(oid7)
            vb6.variable = Integer32(6)
            pdu.add(vb6)
        }
        SnmpSetWrapper(
            TARGET_WIFI_ENCRYPTION_ALGORITHM, printerIPAddress,
            "private",
            setResponseListener, pdu
        ).execute()
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "setWiFiEncryptionAlgorithm- SNMP Set triggered."
        )
    }

    /**
     * Creates row 80356400 with the same column 4 value, 13, as the SSID row, and puts the
     * password text in column 7. A null password is logged and ends the run without a listener
     * callback.
     */
    private fun setWiFiPassword(password: String?) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "SET Wifi Password Called.")
        if (password == null) {
            LogUtils.log(
                TAG, Throwable().stackTrace[0].lineNumber,
                "Wifi password is null"
            )
            return
        }

        // Password
        val pdu = PDU()
        var vb1 = VariableBinding()
        val oid1 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80356400", hrDeviceIndex)
        vb1.oid = OID(oid1)
        vb1.variable = Integer32(4) // createAndGo
        pdu.add(vb1)
        var vb2 = VariableBinding()
        val oid2 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80356400", hrDeviceIndex)
        vb2.oid = OID(oid2)
        vb2.variable = OID("1.3.6.1.4.1.253.8.63.31.1307")
        pdu.add(vb2)
        val vb3 = VariableBinding()
        val oid3 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80356400", hrDeviceIndex)
        vb3.oid = OID(oid3)
        vb3.variable = Integer32(13)
        pdu.add(vb3)
        vb1 = VariableBinding()
        val oid4 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.7.%s.80356400", hrDeviceIndex)
        vb1.oid = OID(oid4)
        vb1.variable = OctetString(password)
        pdu.add(vb1)

        // only if not post-install
        if (!this.isPostInstall) {
            LogUtils.log(
                TAG, Throwable().stackTrace[0].lineNumber,
                "setWiFiPassword. It is not post install workflow"
            )

            val vb4 = VariableBinding()
            val oid5 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.2.%s.1", hrDeviceIndex)
            vb4.oid = OID(oid5)
            vb4.variable = Integer32(1)
            pdu.add(vb4)
            val vb5 = VariableBinding()
            val oid6 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.3.%s.1", hrDeviceIndex)
            vb5.oid = OID(oid6)
            vb5.variable = Integer32(80356400)
            pdu.add(vb5)
            val vb6 = VariableBinding()
            val oid7 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.4.%s.1", hrDeviceIndex)
            vb6.oid = OID(oid7)
            vb6.variable = Integer32(6)
            pdu.add(vb6)
        }
        SnmpSetWrapper(
            TARGET_WIFI_PASSWORD, printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "setWiFiPassword- SNMP Set triggered."
        )
    }

    /**
     * Last of the five configuration steps: row 80520000 with column 4 = 5 and column 5 = 2. Its
     * response decides between the switch sequence and activation.
     */
    private fun setWiFiPMF() {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "SET Wifi PMF Called.")

        // PMF
        val pdu = PDU()
        var vb1 = VariableBinding()
        val oid1 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80520000", hrDeviceIndex)
        vb1.oid = OID(oid1)
        vb1.variable = Integer32(4) // createAndGo
        pdu.add(vb1)
        var vb2 = VariableBinding()
        val oid2 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80520000", hrDeviceIndex)
        vb2.oid = OID(oid2)
        vb2.variable = OID("1.3.6.1.4.1.253.8.63.31.1800")
        pdu.add(vb2)
        val vb3 = VariableBinding()
        val oid3 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80520000", hrDeviceIndex)
        vb3.oid = OID(oid3)
        vb3.variable = Integer32(5)
        pdu.add(vb3)
        vb1 = VariableBinding()
        val oid4 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.5.%s.80520000", hrDeviceIndex)
        vb1.oid = OID(oid4)
        vb1.variable = Integer32(2)
        pdu.add(vb1)

        // only if not post-install
        if (!this.isPostInstall) {
            LogUtils.log(
                TAG, Throwable().stackTrace[0].lineNumber,
                "setWiFiPMF. It is not post install workflow"
            )

            val vb4 = VariableBinding()
            val oid5 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.2.%s.1", hrDeviceIndex)
            vb4.oid = OID(oid5)
            vb4.variable = Integer32(1)
            pdu.add(vb4)
            val vb5 = VariableBinding()
            val oid6 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.3.%s.1", hrDeviceIndex)
            vb5.oid = OID(oid6)
            vb5.variable = Integer32(80520000)
            pdu.add(vb5)
            val vb6 = VariableBinding()
            val oid7 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.4.%s.1", hrDeviceIndex)
            vb6.oid = OID(oid7)
            vb6.variable = Integer32(6)
            pdu.add(vb6)
        }
        SnmpSetWrapper(
            TARGET_WIFI_PMF,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "setWiFiPMF- SNMP Set triggered."
        )
    }

    /**
     * Each switch command sends a single binding built by getVariableBinding with type 2, so its
     * value string is parsed as an int. Commands 1 to 5 set column 10 of the five configuration
     * rows; this one gives row 80300000 the value 80300000.
     */
    private fun setCompleteWiFiSwitch_command_1() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_1() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.10.2.1.10.%s.80300000", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "80300000", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_1,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    private fun setCompleteWiFiSwitch_command_16() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_16() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.9.2.1.4.%s.1", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "6", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_16,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    private fun getCompleteWiFiSwitch_command_15() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "getCompleteWiFiSwitch_command_15() Called."
        )
        // A local executor is created for this one get. It carries its own listener, so
        // setResponseListener plays no part in this step.
        val snmpGetExecutor = SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(
                target: String,
                responseList: Map<String, String>
            ) {
                if (!MapUtils.isEmpty(responseList)) {
                    LogUtils.log(
                        TAG, Throwable().stackTrace[0].lineNumber, "Response received for " + target
                    )
                    when (target) {
                        TARGET_COMPLETE_WIFI_SWITCH_COMMAND_15 -> {
                            setCompleteWiFiSwitch_command_16()
                        }
                    }
                }
            }

            override fun onGetSNMPRequestFailed(target: String, response: Int) {
                when (target) {
                    TARGET_COMPLETE_WIFI_SWITCH_COMMAND_15 -> {
                        setCompleteWiFiSwitch_command_16()
                    }
                }
            }
        })
        val requestedOids =
            String.format("1.3.6.1.4.1.253.8.51.9.2.1.6.%s.1", hrDeviceIndex)
        snmpGetExecutor.execute(TARGET_COMPLETE_WIFI_SWITCH_COMMAND_15, printerIPAddress,requestedOids)
    }

    /**
     * Command 14 writes 2 to column 4 of row 1, completing the rebuilt row before the get.
     */
    private fun setCompleteWiFiSwitch_command_14() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_14() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.9.2.1.4.%s.1", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "2", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_14,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Command 13 points row 1 at the SSID row by writing 80200000 into column 3.
     */
    private fun setCompleteWiFiSwitch_command_13() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_13() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.9.2.1.3.%s.1", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "80200000", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_13,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Command 12 writes 4 to column 2 of row 1 after command 11 wrote 6. Under the createAndGo and
     * destroy values marked elsewhere, the row is removed and then rebuilt before commands 13 and
     * 14 fill in columns 3 and 4.
     */
    private fun setCompleteWiFiSwitch_command_12() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_12() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.9.2.1.2.%s.1", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "4", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_12,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    private fun setCompleteWiFiSwitch_command_11() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_11() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.9.2.1.2.%s.1", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "6", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_11,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Commands 6 to 10 set column 11 so each row holds the index of the one before it in the order
     * 80200000, 80300000, 80356400, 80400000, 80520000, and the first gets 0. Here row 80520000
     * gets 80400000.
     */
    private fun setCompleteWiFiSwitch_command_10() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_10() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.10.2.1.11.%s.80520000", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "80400000", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_10,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Column 11 of row 80400000 gets 80356400, the row before it in that order.
     */
    private fun setCompleteWiFiSwitch_command_9() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_9() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.10.2.1.11.%s.80400000", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "80356400", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_9,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Column 11 of row 80356400 gets 80300000.
     */
    private fun setCompleteWiFiSwitch_command_8() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_8() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.10.2.1.11.%s.80356400", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "80300000", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_8,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Column 11 of row 80300000 gets 80200000.
     */
    private fun setCompleteWiFiSwitch_command_7() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_7() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.10.2.1.11.%s.80300000", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "80200000", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_7,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Column 11 of row 80200000, the first row in the order, gets 0.
     */
    private fun setCompleteWiFiSwitch_command_6() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_6() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.10.2.1.11.%s.80200000", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "0", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_6,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Column 10 of row 80400000 gets 0.
     */
    private fun setCompleteWiFiSwitch_command_5() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_5() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.10.2.1.10.%s.80400000", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "0", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_5,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Column 10 of row 80520000 gets its own index, 80520000, as command 1 does for row 80300000.
     */
    private fun setCompleteWiFiSwitch_command_4() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_4() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.10.2.1.10.%s.80520000", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "80520000", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_4,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Column 10 of row 80356400 gets 80400000.
     */
    private fun setCompleteWiFiSwitch_command_3() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_3() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.10.2.1.10.%s.80356400", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "80400000", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_3,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Column 10 of row 80200000 gets 80356400.
     */
    private fun setCompleteWiFiSwitch_command_2() {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "setCompleteWiFiSwitch_command_2() Called."
        )
        val pdu = PDU()
        val stringOid = String.format("1.3.6.1.4.1.253.8.51.10.2.1.10.%s.80200000", hrDeviceIndex)
        val vb = getVariableBinding(stringOid, "80356400", 2)
        pdu.add(vb)
        SnmpSetWrapper(
            TARGET_COMPLETE_WIFI_SWITCH_COMMAND_2,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
    }

    /**
     * Type 1 stores the value as an OID. Type 2 formats the value with hrDeviceIndex and parses it
     * as a decimal int, and any other type leaves the variable unset. Every caller passes type 2
     * with a string that holds no format specifier, so String.format returns it unchanged:
     * "80356400" becomes Integer32(80356400). A value that does not parse as an int makes
     * Integer.parseInt throw NumberFormatException.
     */
    private fun getVariableBinding(
        stringOid: String, value: String,
        variableType: Int
    ): VariableBinding {
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "getVariableBinding() Called."
        )
        val vb = VariableBinding()
        vb.oid = OID(stringOid)

        when (variableType) {
            1 -> {
                vb.variable = OID(value)
            }

            2 -> {
                val updatedValue = String.format(value, hrDeviceIndex)
                vb.variable = Integer32(Integer.parseInt(updatedValue))
            }

            else -> {}
        }
        return vb
    }

    private fun activateConnection() {
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "SET Wifi Activate Connection Called."
        )
        val pdu = PDU()
        var vb1 = VariableBinding()
        val oid1 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80100000", hrDeviceIndex)
        vb1.oid = OID(oid1)
        vb1.variable = Integer32(4) // createAndGo
        pdu.add(vb1)
        var vb2 = VariableBinding()
        val oid2 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80100000", hrDeviceIndex)
        vb2.oid = OID(oid2)
        vb2.variable = OID("1.3.6.1.4.1.253.8.63.31.1100")
        pdu.add(vb2)
        val vb3 = VariableBinding()
        val oid3 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80100000", hrDeviceIndex)
        vb3.oid = OID(oid3)
        vb3.variable = Integer32(8)
        pdu.add(vb3)
        vb1 = VariableBinding()
        val oid4 = String.format("1.3.6.1.4.1.253.8.51.10.2.1.5.%s.80100000", hrDeviceIndex)
        vb1.oid = OID(oid4)
        vb1.variable = Integer32(1)
        pdu.add(vb1)
        val vb4 = VariableBinding()
        val oid5 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.2.%s.1", hrDeviceIndex)
        vb4.oid = OID(oid5)
        vb4.variable = Integer32(1)
        pdu.add(vb4)
        val vb5 = VariableBinding()
        val oid6 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.3.%s.1", hrDeviceIndex)
        vb5.oid = OID(oid6)
        vb5.variable = Integer32(80100000)
        pdu.add(vb5)
        val vb6 = VariableBinding()
        val oid7 = String.format("1.3.6.1.4.1.253.8.51.9.2.1.4.%s.1", hrDeviceIndex)
        vb6.oid = OID(oid7)
        vb6.variable = Integer32(6)
        pdu.add(vb6)

        SnmpSetWrapper(
            TARGET_WIFI_ACTIVATE,
            printerIPAddress, "private",
            setResponseListener, pdu
        ).execute()
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "activateConnection execution triggered"
        )
    }

    /**
     * The request codes below travel through SnmpSetWrapper and SnmpGetExecutor and come back to
     * the listeners, which use them to choose the next step. Each must stay distinct, because a
     * when takes the first branch that matches.
     */
    companion object {
        private const val TAG = "WIFI_HELPER_DISCOVERY"

        const val TARGET_WIFI_SSID: String = "target_wifi_ssid"
        const val TARGET_WIFI_SECURITY: String = "target_wifi_security"
        const val TARGET_WIFI_ENCRYPTION_ALGORITHM: String = "target_wifi_encryption_algorithm"
        const val TARGET_WIFI_PASSWORD: String = "target_wifi_password"
        const val TARGET_WIFI_PMF: String = "target_wifi_pmf"
        const val TARGET_WIFI_ACTIVATE: String = "target_wifi_activate"
        const val TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_ONE: String =
            "target_clear_wifi_table_rows_one"
        const val TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_TWO: String =
            "target_clear_wifi_table_rows_two"
        const val TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_THREE: String =
            "target_clear_wifi_table_rows_three"
        const val TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_FOUR: String =
            "target_clear_wifi_table_rows_four"
        const val TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_FIVE: String =
            "target_clear_wifi_table_rows_five"
        const val TARGET_CLEAR_WIFI_TABLE_ROWS_COMMAND_SIX: String =
            "target_clear_wifi_table_rows_six"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_1: String =
            "target_complete_wifi_switch_command_1"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_2: String =
            "target_complete_wifi_switch_command_2"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_3: String =
            "target_complete_wifi_switch_command_3"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_4: String =
            "target_complete_wifi_switch_command_4"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_5: String =
            "target_complete_wifi_switch_command_5"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_6: String =
            "target_complete_wifi_switch_command_6"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_7: String =
            "target_complete_wifi_switch_command_7"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_8: String =
            "target_complete_wifi_switch_command_8"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_9: String =
            "target_complete_wifi_switch_command_9"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_10: String =
            "target_complete_wifi_switch_command_10"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_11: String =
            "target_complete_wifi_switch_command_11"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_12: String =
            "target_complete_wifi_switch_command_12"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_13: String =
            "target_complete_wifi_switch_command_13"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_14: String =
            "target_complete_wifi_switch_command_14"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_15: String =
            "target_complete_wifi_switch_command_15"
        const val TARGET_COMPLETE_WIFI_SWITCH_COMMAND_16: String =
            "target_complete_wifi_switch_command_16"


        /**
         * Eleven security-method labels in a fixed order; nothing in this class reads them.
         */
        val securityMethods: Array<String> = arrayOf<String>(
            "None",
            "WEP",
            "WPA/WPA2 Personal",
            "WPA2 Personal",
            "WPA/WPA2 Enterprise",
            "WPA2 Enterprise",
            "WPA3 Personal-Transition (WPA2/WPA3 Personal)",
            "WPA3 Personal-Only",
            "WPA3 Enterprise-Transition (WPA2/WPA3 Enterprise)",
            "WPA3 Enterprise-Only",
            "WPA3 Enterprise-192-bit"
        )
    }
}
