/*
 * Reads a printer's sleep timeout over SNMP GET into a PowerSaverModel and writes a timeout back
 * with a single SNMP SET. The powerSaverModel field is shared state: each fetch replaces it with a
 * fresh model, the GET callbacks write into whichever model is current, and setPowerSaverDetails
 * replaces it before the SET reads it. SET results go to the OIDResultListener under one request
 * code, while fetch results go to the caller's callback.
 */
package com.cymelia.experience.los.utility.discovery

import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.PowerSaverModel
import com.cymelia.experience.utils.SnmpGetExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.apache.commons.collections4.MapUtils
import org.snmp4j.PDU
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.VariableBinding

class DiscoveryPowerSaverOIDHelper(
    private val printerIPAddress: String?,
    private val listener: OIDResultListener?
) {

    /**
     * Holds the model most recently created by a fetch or passed to setPowerSaverDetails; the GET
     * and SET callbacks dereference it with !!.
     */
    private var powerSaverModel: PowerSaverModel? = null
    /**
     * Written only by setPowerSaverDetails and sent as the third binding of the SET.
     */
    private var adminPassword: String? = null


    /**
     * Launches on the main dispatcher and calls onFailure(null) only when the suspend version
     * returns null, which happens only when an exception escapes the GET.
     */
    fun fetchPowerSaverDetails(callback: ResultCallback<PowerSaverModel>) {
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            val result = fetchPowerSaverDetailsAsync()
            if (result != null) {
                callback.onSuccess(result)
            } else {
                callback.onFailure(null)
            }
        }
    }

    /**
     * Returns the model even when the GET failed or lacked the expected key, so a non-null result
     * can still carry a null or unchanged sleepModeTimeOut.
     */
    suspend fun fetchPowerSaverDetailsAsync(): PowerSaverModel? = coroutineScope {
        val model = PowerSaverModel()
        powerSaverModel = model
        model.maxSleepModeTimeOut = MAX_TIMEOUT_SLEEP

        try {
             // Awaiting immediately makes this sequential: it waits until a listener callback
             // resumes the continuation.
             async { fetchSleepTimeout() }.await()
            powerSaverModel
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Bridges the callback-based executor into a suspension; every branch of both callbacks
     * resumes with Unit, so the caller always continues.
     */
    private suspend fun fetchSleepTimeout() = suspendCancellableCoroutine<Unit> { continuation ->
        val getListener = object : SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(target: String, responseList: MutableMap<String, String>) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,  "Response received for $target")
                // The timeout is copied only when the map is non-empty, the target matches and the
                // OID key is present; otherwise the model is left unchanged.
                if (!MapUtils.isEmpty(responseList) && target == Companion.TARGET_SLEEP_TIMEOUT && responseList.containsKey("1.3.6.1.4.1.253.8.53.13.2.1.6.1.114.5507")) {
                    powerSaverModel!!.sleepModeTimeOut = responseList["1.3.6.1.4.1.253.8.53.13.2.1.6.1.114.5507"]
                    continuation.resume(Unit)
                } else {
                    continuation.resume(Unit)
                }
            }

            override fun onGetSNMPRequestFailed(target: String, response: Int) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Power Saver Discovery GET OID Failure value$powerSaverModel")
                // Both branches below resume identically and differ only in what they log.
                if (target == Companion.TARGET_SLEEP_TIMEOUT) {
                    powerSaverModel!!.sleepModeTimeOut = null
                }
                if (powerSaverModel!!.isNull) {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"Power Saver Discovery GET OID Failure value is null")
                    continuation.resume(Unit)
                } else {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Power Saver Discovery GET OID Failure value$powerSaverModel")
                    continuation.resume(Unit)
                }
            }

        }

        // Kick off the SNMP GET operation
        SnmpGetExecutor(getListener).execute(TARGET_SLEEP_TIMEOUT, printerIPAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.114.5507")
    }

    /**
     * Both fields must be set before setSleepTimeOut runs; a null model or null sleepModeTimeOut
     * throws NullPointerException there.
     */
    fun setPowerSaverDetails(powerSaverModel: PowerSaverModel?, adminPassword: String?) {
        this.powerSaverModel = powerSaverModel
        this.adminPassword = adminPassword
        setSleepTimeOut()
    }

    /**
     * Reports with the code "power_saver_request_code"; success reports 0 and is sent only for the
     * TARGET_SLEEP_TIMEOUT request.
     */
    var setResponseListener: SnmpSetWrapper.SnmpSetResponseListener = object : SnmpSetWrapper.SnmpSetResponseListener {
        override fun onSetSNMPRequestSuccess(requestCode: String) {
            if (listener != null) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "set response $requestCode")
                if (requestCode == TARGET_SLEEP_TIMEOUT) {
                    listener.onSetOIDSuccess("power_saver_request_code", 0)
                }
            }
        }

        // Chooses onSetOIDSuccess or onSetOIDFailure from the model's isNull flag, passing the
        // SNMP response code through either way.
        override fun onSetSNMPRequestFailed(requestCode: String, response: Int) {
            if (listener != null) {
                if (!powerSaverModel!!.isNull) {
                    listener.onSetOIDSuccess("power_saver_request_code", response)
                } else {
                    listener.onSetOIDFailure("power_saver_request_code", response)
                }
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "set response failed for $requestCode")
            }
        }
    }

    private fun setSleepTimeOut() {
        // The three bindings go into one PDU in this order; the timeout is trimmed of surrounding
        // characters at or below a space, so " 15 " becomes "15", then paired with the read OID by
        // getOIDValuePair.
        val syncInstructionSet = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"), Integer32(2325))
        val timeOutInstruction = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"), OctetString(SnmpSetWrapper.getOIDValuePair("1.3.6.1.4.1.253.8.53.13.2.1.6.1.114.5507", powerSaverModel!!.sleepModeTimeOut!!.trim { it <= ' ' })))
        val adminPasswordValue = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"), OctetString(adminPassword))
        val pdu = PDU()
        pdu.add(syncInstructionSet)
        pdu.add(timeOutInstruction)
        pdu.add(adminPasswordValue)
        // The request code TARGET_SLEEP_TIMEOUT is what routes the result back to
        // setResponseListener's success branch.
        SnmpSetWrapper(TARGET_SLEEP_TIMEOUT, printerIPAddress, "private", setResponseListener, pdu).execute()
    }

    companion object {
        /**
         * Copied into every model created by a fetch as maxSleepModeTimeOut.
         */
        const val MAX_TIMEOUT_SLEEP = 59
        const val TARGET_SLEEP_TIMEOUT: String = "target_sleep_timeout"
        private const val TAG = "TIMEOUT_HELPER_DISCOVERY"
    }
}
