/*
 * Reads and writes a printer's paper-size measurement setting over SNMP, holding the values in the
 * shared measurementDataModel field. The read path creates a fresh model in
 * getMeasurementDetailsAsync. It then runs getPaperSize, which suspends until an SnmpGetExecutor
 * callback writes "0", "1" or null into that model. getMeasurementDetails wraps this for
 * callback-style callers. The write path stores the model and admin password given to
 * setMeasurementDetails, sends one SET PDU from setPaperSize, and reports the outcome to the
 * OIDResultListener through setResponseListener.
 */
package com.cymelia.experience.los.utility.discovery

import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.MeasurementDataModel
import com.cymelia.experience.utils.SnmpGetExecutor
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.apache.commons.collections4.MapUtils
import org.snmp4j.PDU
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.VariableBinding

class DiscoveryMeasurementOIDHelper(
    private val printerIPAddress: String,
    private val listener: OIDResultListener?
) {

    /**
     * Shared by the GET and SET paths and dereferenced with !! in getPaperSize, setPaperSize and
     * the SET failure callback, so it must be assigned before any of them runs.
     */
    private var measurementDataModel: MeasurementDataModel? = null
    /**
     * Assigned only by setMeasurementDetails and sent as an OctetString binding in the SET PDU.
     */
    private var adminPassword: String? = null

    companion object {
        private const val TAG = "MEASUREMENT_OID_HELPER"

        /**
         * Target tag given to both the GET executor and the SET wrapper; the callbacks compare the
         * returned target against it to pick out the paper-size request.
         */
        private const val TARGET_PAPER_SIZE = "target_paper_size"

        private const val TARGET_UNIT = "target_unit"

    }

    /**
     * setPaperSize reads this property when it builds the wrapper, so assigning a new listener
     * affects the next SET only.
     */
    var setResponseListener: SnmpSetWrapper.SnmpSetResponseListener = object : SnmpSetWrapper.SnmpSetResponseListener {
        override fun onSetSNMPRequestSuccess(target: String) {
            if (listener != null) {
                // To handle success
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "set response $target"
                )
                // Only the paper-size target reaches the listener, with code 0; other targets are
                // just logged.
                if (target == TARGET_PAPER_SIZE) {
                    listener.onSetOIDSuccess("measurement_request_code", 0)
                }
            }
        }

        override fun onSetSNMPRequestFailed(target: String, errorCode: Int) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "set response FAILED: $target"
            )
            listener?.run {
                // To handle failure
                if (!measurementDataModel!!.isNull) {
                    onSetOIDSuccess(
                        "measurement_request_code",
                        errorCode
                    )
                } else {
                    onSetOIDFailure("measurement_request_code", errorCode)
                }
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "set response failed for $target"
                )
            }
        }
    }

    fun getMeasurementDetails(callback: ResultCallback<MeasurementDataModel>) {
        // Each call builds a new scope whose SupervisorJob is not kept, so this launch cannot be
        // cancelled from here; the callback runs on a Default dispatcher thread.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            var commonCapabilities = getMeasurementDetailsAsync()
            commonCapabilities?.let {
                callback.onSuccess(it)
            } ?: run {
                // Handle the failure case
                callback.onFailure(null)
            }
        }
    }

    suspend fun getMeasurementDetailsAsync(): MeasurementDataModel? {
        return coroutineScope {
            LogUtils.log(
                "Async",
                Throwable().stackTrace[0].lineNumber,
                "Measurement NX GET OID"
            )
            // A new model for every read, filled in place by getPaperSize, so values from an
            // earlier read or write are not carried over.
            measurementDataModel = MeasurementDataModel()
            try {
                val tasks = arrayOf(
                    async { getPaperSize() }
                )
                // An exception from any task makes the whole read return null instead of a partly
                // filled model.
                awaitAll(*tasks)
            } catch (e: Exception) {
                return@coroutineScope null
            }
            return@coroutineScope try {
                measurementDataModel
            } catch (e: Exception) {
                null
            }
        }
    }

    fun setMeasurementDetails(
        measurementDataModel: MeasurementDataModel?,
        adminPassword: String?,
    ) {
        this.adminPassword = adminPassword
        this.measurementDataModel = measurementDataModel
        // Both fields are set first because setPaperSize reads them rather than taking parameters.
        setPaperSize()
    }

    private fun setPaperSize() {

        val pduSWOID = PDU()
        val sWOID = OID("1.3.6.1.4.1.253.8.74.7.2.1.1.11")
        val targetObjectSWID = Integer32(2225)
        val targetObjectSWOID = VariableBinding(sWOID, targetObjectSWID)

        val oidObjectName =
            OID("1.3.6.1.4.1.253.8.74.7.2.1.2.11")

        // The model's paperSize is passed through getOIDValuePair together with the OID used by
        // the GET, and the result becomes the value of the object-name binding.
        val paperSizeOID = SnmpSetWrapper.getOIDValuePair(
            "1.3.6.1.4.1.253.8.74.6.2.1.7.2.101.515.12",
            measurementDataModel!!.paperSize
        )
        val paperSize = OctetString(paperSizeOID)
        val paperSizeObject = VariableBinding(oidObjectName, paperSize)


        val targetObjectOID =
            OID("1.3.6.1.4.1.253.8.74.7.2.1.8.11")
        val targetData = OctetString(adminPassword)
        val targetObject = VariableBinding(targetObjectOID, targetData)

        // Bindings go into the PDU in this order: the Integer32 value, then the password, then the
        // paper size.
        pduSWOID.add(targetObjectSWOID)
        pduSWOID.add(targetObject)
        pduSWOID.add(paperSizeObject)

        SnmpSetWrapper(
            TARGET_PAPER_SIZE,
            printerIPAddress,
            "private",
            setResponseListener,
            pduSWOID
        ).execute()

    }

    /**
     * Suspends until the GET reports back. Every success and failure callback resumes it once.
     */
    internal suspend fun getPaperSize(): Unit = suspendCancellableCoroutine { continuation ->
        // Executing Get Command
        SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(
                target: String?, responseList: MutableMap<String, String>?
            ) {
                // Received response as data, convert from String to model
                if (!MapUtils.isEmpty(responseList)) {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Response received for $target"
                    )
                    if (!MapUtils.isEmpty(responseList)) {
                        // Access the response list based on the target
                        if (target == TARGET_PAPER_SIZE && responseList!!.containsKey("1.3.6.1.4.1.253.8.74.6.2.1.7.2.101.515.12")) {
                            val paperSizeIndex = try {
                                responseList["1.3.6.1.4.1.253.8.74.6.2.1.7.2.101.515.12"] ?: "1"
                            } catch (e: Exception) {
                                e.printStackTrace()
                                LogUtils.logError(
                                    TAG,
                                    Throwable().stackTrace[0].lineNumber,
                                    "paperSizeIndex exception onGetSNMPRequestSuccess: ${e.message}"
                                )
                                "1"
                            }
                            // Any value other than exactly "0" is stored as "1". For example, "2"
                            // becomes "1", and a null entry also becomes "1" through the default
                            // above.
                            if (paperSizeIndex == "0") {
                                measurementDataModel!!.setPaperSize("0")
                            } else {
                                measurementDataModel!!.setPaperSize("1")
                            }

                            LogUtils.log(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "Measurement Get Paper Size is Success value" + measurementDataModel
                            )
                            continuation.resume(Unit)
                        }
                    }
                }
                // Resumes on the paths that skipped the resume above: an empty map, another target
                // or a missing key. The isActive check prevents a second resume after the matching
                // branch has already resumed.
                if (continuation.isActive) continuation.resume(Unit)
            }

            override fun onGetSNMPRequestFailed(target: String?, errorCode: Int) {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Measurement Get Paper Size Failed: Target: $target, Response: $errorCode"
                )
                // Clears the paper size only for this target. The coroutine still resumes
                // normally, so getMeasurementDetailsAsync returns the model rather than null.
                if (target == TARGET_PAPER_SIZE) {
                    measurementDataModel!!.setPaperSize(null)
                }
                continuation.resume(Unit)
            }
        }).execute(
            TARGET_PAPER_SIZE,
            printerIPAddress,
            "1.3.6.1.4.1.253.8.74.6.2.1.7.2.101.515.12"
        )
    }

}
