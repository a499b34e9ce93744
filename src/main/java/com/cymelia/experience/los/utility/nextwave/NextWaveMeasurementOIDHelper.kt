/*
 * Reads and writes two measurement settings on a printer over SNMP: a unit and a paper size. For
 * reading, two SNMP GET requests run in parallel, each wrapped in a suspending coroutine, and each
 * reply is reduced to "1" or "2" before it goes into a MeasurementDataModel. getMeasurementDetails
 * hands that result to a ResultCallback from a background coroutine. Writing is a chain:
 * setMeasurementDetails stores the model and password and sends the unit SET. The shared
 * setResponseListener then starts the paper-size SET and reports its outcome to the
 * OIDResultListener. The stored model must be non-null before any SET step runs, because each step
 * dereferences it with !!.
 */
package com.cymelia.experience.los.utility.nextwave

import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.los.utility.SnmpSetWrapper.SnmpSetResponseListener
import com.cymelia.experience.los.utility.discovery.ResultCallback
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.MeasurementDataModel
import com.cymelia.experience.utils.SnmpGetExecutor
import com.cymelia.experience.utils.SnmpGetExecutor.SnmpGetResponseListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.snmp4j.PDU
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.Variable
import org.snmp4j.smi.VariableBinding

class NextWaveMeasurementOIDHelper(
    private val printerIPAddress: String,
    private val listener: OIDResultListener?,
) {
    private var snmpGetExecutor: SnmpGetExecutor? = null
    /**
     * Both SET requests use this one listener, and it tells them apart only by the request code
     * string passed to SnmpSetWrapper.
     */
    var setResponseListener: SnmpSetResponseListener
    /**
     * Null until setMeasurementDetails runs; setUnit, setPaperSize and the failure branch all use
     * !! on it, so reaching them earlier throws NullPointerException.
     */
    private var measurementDataModel: MeasurementDataModel? = null
    private var adminPassword: String? = null

    companion object {
        private const val TAG = "MEASUREMENT_OID_HELPER"
        private const val TARGET_UNIT = "target_unit"
        private const val TARGET_PAPER_SIZE = "target_paper_size"
    }

    init {
        setResponseListener =
            object : SnmpSetResponseListener {
                override fun onSetSNMPRequestSuccess(requestCode: String) {
                    // When listener is null, this whole branch is skipped, including the call to
                    // setPaperSize, so a successful unit SET ends the chain there.
                    if (null != listener) {
                        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "set response $requestCode")

                        // A finished unit SET moves on to the paper-size SET; only the paper-size
                        // success is reported outward, with code 0.
                        if (requestCode == TARGET_UNIT) {
                            setPaperSize()
                        } else if (requestCode == TARGET_PAPER_SIZE) {
                            listener.onSetOIDSuccess("measurement_request_code", 0)
                        }
                    }
                }

                override fun onSetSNMPRequestFailed(
                    requestCode: String,
                    responseCode: Int,
                ) {
                    // A failed unit SET also continues to the paper-size SET, so paper size is
                    // always attempted after the unit request, whatever its outcome.
                    if (requestCode == TARGET_UNIT) {
                        setPaperSize()
                    } else {
                        if (listener != null) {
                            // For a failed non-unit request, the model's isNull() picks the
                            // callback, not responseCode; either way the same responseCode is
                            // passed through.
                            if (!measurementDataModel!!.isNull()) {
                                listener.onSetOIDSuccess("measurement_request_code", responseCode)
                            } else {
                                listener.onSetOIDFailure("measurement_request_code", responseCode)
                            }
                            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "set response failed for $requestCode")
                        }
                    }
                }
            }
    }

    /**
     * Each fetch resolves to "1", "2" or null. A failed GET resumes with null rather than
     * throwing, so such a failure yields a model with a null field instead of a null model.
     */
    suspend fun fetchMeasurementDetailsAsync(): MeasurementDataModel? {
        return coroutineScope {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Initiated Fetching Measurement Details")
            val measurementDetailsModel = MeasurementDataModel()

            try {
                // Run each asynchronous function in parallel
                val unitResult = async { fetchUnit() }
                // Both GETs start before either is awaited, so the total wait is roughly that of
                // the slower request.
                val paperSizeResult = async { fetchPaperSize() }

                // Wait for all results
                val results = awaitAll(unitResult, paperSizeResult)

                // Populate the model with results
                measurementDetailsModel.units = results[0] as String?
                measurementDetailsModel.paperSize = results[1] as String?

                // Return the populated model
                measurementDetailsModel
            } catch (e: Exception) {
                // Return null in case of any errors
                null
            }
        }
    }

    /**
     * Every call builds a fresh CoroutineScope on Dispatchers.Default that nothing cancels, and
     * the callback runs on that background thread. onFailure(null) is reached only when
     * fetchMeasurementDetailsAsync returns null.
     */
    fun getMeasurementDetails(callback: ResultCallback<MeasurementDataModel?>) {
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            val result: MeasurementDataModel? = fetchMeasurementDetailsAsync()
            if (result != null) {
                callback.onSuccess(result)
            } else {
                callback.onFailure(null)
            }
        }
    }

    /**
     * The stored values are read again later by setPaperSize, from the listener callback. A second
     * call before the chain finishes replaces them midway.
     */
    fun setMeasurementDetails(
        measurementDataModel: MeasurementDataModel?,
        adminPassword: String?,
    ) {
        this.measurementDataModel = measurementDataModel
        this.adminPassword = adminPassword
        setUnit()
    }

    private fun setUnit() {
        // The PDU carries three bindings: an Integer32 at one OID, an OctetString built by
        // getOIDValuePair from the unit OID and the model's units, and the admin password as an
        // OctetString.
        val unitSysIndex = OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1")
        val unitSysColumnVariable: Variable = Integer32(2325)
        val unitSysColumnVariableBinding = VariableBinding(unitSysIndex, unitSysColumnVariable)
        val unitSysValue = OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1")
        val value: String? =
            SnmpSetWrapper.getOIDValuePair(
                "1.3.6.1.4.1.253.8.53.13.2.1.6.1.296.2",
                measurementDataModel!!.units,
            )
        val svVariable: Variable = OctetString(value)
        val unitSysValueVariableBinding = VariableBinding(unitSysValue, svVariable)
        val passwordIndex = OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1")
        val passwordVariable: Variable = OctetString(adminPassword)
        val passwordVariableBinding = VariableBinding(passwordIndex, passwordVariable)
        val pdu = PDU()
        pdu.add(unitSysColumnVariableBinding)
        pdu.add(unitSysValueVariableBinding)
        pdu.add(passwordVariableBinding)
        // The request code TARGET_UNIT is what makes setResponseListener chain into setPaperSize
        // when this request finishes; "private" is passed as the community.
        SnmpSetWrapper(
            TARGET_UNIT,
            printerIPAddress,
            "private",
            setResponseListener,
            pdu,
        ).execute()
    }

    /**
     * Same PDU layout as setUnit; it differs only in the OID ending in .3 and in taking the value
     * from the model's paperSize.
     */
    private fun setPaperSize() {
        val unitSysIndex = OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1")
        val unitSysColumnVariable: Variable = Integer32(2325)
        val unitSysColumnVariableBinding = VariableBinding(unitSysIndex, unitSysColumnVariable)
        val unitSysValue = OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1")
        val value: String? =
            SnmpSetWrapper.getOIDValuePair(
                "1.3.6.1.4.1.253.8.53.13.2.1.6.1.296.3",
                measurementDataModel!!.paperSize,
            )
        val svVariable: Variable = OctetString(value)
        val unitSysValueVariableBinding = VariableBinding(unitSysValue, svVariable)
        val passwordIndex = OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1")
        val passwordVariable: Variable = OctetString(adminPassword)
        val passwordVariableBinding = VariableBinding(passwordIndex, passwordVariable)
        val pdu = PDU()
        pdu.add(unitSysColumnVariableBinding)
        pdu.add(unitSysValueVariableBinding)
        pdu.add(passwordVariableBinding)
        // TARGET_PAPER_SIZE marks the last step, so the listener answers this request by notifying
        // OIDResultListener rather than chaining further.
        SnmpSetWrapper(
            TARGET_PAPER_SIZE,
            printerIPAddress,
            "private",
            setResponseListener,
            pdu,
        ).execute()
    }

    private suspend fun fetchUnit(): String? {
        return suspendCancellableCoroutine { continuation ->
            val listener: SnmpGetResponseListener =
                object : SnmpGetResponseListener {
                    override fun onGetSNMPRequestSuccess(
                        target: String,
                        responseList: Map<String, String>?,
                    ) {
                        // Starts at "1" so that a null response map or a missing key falls back to
                        // the first option.
                        var unitIndex = "1"
                        if (responseList != null) {
                            try {
                                unitIndex = responseList["1.3.6.1.4.1.253.8.53.13.2.1.6.1.296.2"] ?: "1"
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                LogUtils.logError(
                                    TAG,
                                    Throwable().stackTrace[0].lineNumber,
                                    "Exception on unitIndex: " + ex.message,
                                )
                            }
                        }

                        // Any value other than "1" collapses to "2". For example, a reply of "3"
                        // gives "2", while "1" or a missing entry gives "1".
                        val result = if (unitIndex != "1") "2" else "1"
                        // The listener resumes the continuation once per callback; resuming an
                        // already resumed CancellableContinuation throws IllegalStateException.
                        continuation.resume(result)
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Fetch Measurement Unit Successfully.$measurementDataModel",
                        )
                    }

                    override fun onGetSNMPRequestFailed(
                        target: String,
                        responseCode: Int,
                    ) {
                        // Resuming with null instead of an exception keeps the parallel awaitAll
                        // from failing, so the paper-size fetch still completes.
                        continuation.resume(null)
                    }
                }
            // The request runs with TARGET_UNIT as its target name, and its single reply completes
            // the suspension above.
            SnmpGetExecutor(listener).execute(
                TARGET_UNIT,
                printerIPAddress,
                "1.3.6.1.4.1.253.8.53.13.2.1.6.1.296.2",
            )
        }
    }

    /**
     * Mirrors fetchUnit for the OID ending in .3, with the same "1"/"2" reduction and null on
     * failure.
     */
    private suspend fun fetchPaperSize(): String? {
        return suspendCancellableCoroutine { continuation ->
            val listener: SnmpGetResponseListener =
                object : SnmpGetResponseListener {
                    override fun onGetSNMPRequestSuccess(
                        target: String,
                        responseList: Map<String, String>?,
                    ) {
                        var paperSizeIndex = "1"
                        if (responseList != null) {
                            try {
                                // A missing key keeps the default "1" through the elvis fallback;
                                // the catch logs the exception and leaves paperSizeIndex at "1".
                                paperSizeIndex = responseList["1.3.6.1.4.1.253.8.53.13.2.1.6.1.296.3"] ?: "1"
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                LogUtils.logError(
                                    TAG,
                                    Throwable().stackTrace[0].lineNumber,
                                    "Exception on paperSizeIndex: " + ex.message,
                                )
                            }
                        }

                        // For example, a reply of "1" stays "1", and a reply of "4" becomes "2".
                        val result = if (paperSizeIndex != "1") "2" else "1"
                        continuation.resume(result)
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Fetch Measurement Paper Size Successfully.$measurementDataModel",
                        )
                    }

                    override fun onGetSNMPRequestFailed(
                        target: String,
                        responseCode: Int,
                    ) {
                        // A null here leaves the model's paperSize null while units may still be
                        // filled.
                        continuation.resume(null)
                    }
                }
            // The GET is issued after the listener exists, so the callback cannot arrive before
            // the continuation is ready to receive it.
            SnmpGetExecutor(listener).execute(
                TARGET_PAPER_SIZE,
                printerIPAddress,
                "1.3.6.1.4.1.253.8.53.13.2.1.6.1.296.3",
            )
        }
    }
}
