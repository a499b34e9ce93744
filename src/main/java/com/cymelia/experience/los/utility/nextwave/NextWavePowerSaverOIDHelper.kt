/*
 * Reads and writes two timeout values on a printer over SNMP. Reading runs two gets at the same
 * time; each suspends through a listener that resumes a continuation, and the results fill a
 * PowerSaverModel along with fixed maximums. Writing is chained: setPowerSaverDetails stores the
 * model and password in fields and sends the low power set, then the shared setResponseListener
 * sends the sleep set and finally reports to the OIDResultListener. Because those fields are
 * shared state, a second setPowerSaverDetails before the chain ends replaces the values that the
 * pending sleep set reads.
 */
package com.cymelia.experience.los.utility.nextwave

import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.los.utility.discovery.ResultCallback
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.PowerSaverModel
import com.cymelia.experience.utils.SnmpGetExecutor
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
import org.snmp4j.smi.VariableBinding

class NextWavePowerSaverOIDHelper(
    val printerIPAddress: String?,
    val listener: OIDResultListener?
) {
    /**
     * Held between the two chained set requests. setSleepTimeOut and the failure callback read it
     * with !!, so setPowerSaverDetails must run first.
     */
    private var powerSaverModel:PowerSaverModel? = null
    private var adminPassword:String? = null
    companion object{
        private const val TAG = "TIMEOUT_HELPER_NEXTWAVE"
        /**
         * Used as the request code of each get and set; the set listener compares against these to
         * choose the next step.
         */
        const val TARGET_LOW_POWER_TIMEOUT = "target_low_power_timeout"
        const val TARGET_SLEEP_TIMEOUT = "target_sleep_timeout"

        /**
         * Copied into every fetched model as the maximum values; nothing in this class checks a
         * value against them.
         */
        const val MAX_TIMEOUT_SLEEP = 59
        const val MAX_TIMEOUT_LOW_POWER = 60
    }

    fun fetchPowerSaverDetails(
        callback: ResultCallback<PowerSaverModel>
    ) {
        // Each call creates a new scope on Main, so the callback runs on Main. Nothing here ever
        // cancels this scope.
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {

            val result = fetchPowerSaverDetailsAsync()

            if (result != null) {
                callback.onSuccess(result)
            } else {
                // A null result means fetchPowerSaverDetailsAsync caught an exception; the failure
                // carries no cause.
                callback.onFailure(null)
            }
        }
    }

    suspend fun fetchPowerSaverDetailsAsync(): PowerSaverModel? = coroutineScope {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"Initiated Fetching Power Saver Details")
        val powerSaverModel = PowerSaverModel()
        powerSaverModel.maxLowPowerTimeOut = MAX_TIMEOUT_LOW_POWER
        powerSaverModel.maxSleepModeTimeOut = MAX_TIMEOUT_SLEEP
        try {

            // Both gets start together, and each child stays suspended until its listener resumes
            // it. A failed get puts null in the list instead of throwing.
            val deferred = listOf(
                async { fetchLowPowerTimeout() },
                async { fetchSleepTimeout() }
            )

            val results = deferred.awaitAll()

            // Destructuring follows list order: the first element is the low power get and the
            // second is the sleep get. Swapping the async calls would swap the fields.
            val (isLowPowerTimeout, isSleepTimeout) = results
            powerSaverModel.lowPowerTimeOut = isLowPowerTimeout
            powerSaverModel.sleepModeTimeOut = isSleepTimeout
            return@coroutineScope powerSaverModel
        } catch (e: Exception) {
            // CancellationException is an Exception subclass, so a cancelled fetch is also caught
            // here and turned into null.
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"Exception thrown on Fetch Power Saver Details")
            null
        }
    }

    /**
     * The continuation is handed to the listener, and the coroutine resumes only when the executor
     * calls one of its callbacks.
     */
    private suspend fun fetchLowPowerTimeout(): String? = suspendCancellableCoroutine {
        SnmpGetExecutor(LowPowerTimeoutResponseListener(it)).execute(
            TARGET_LOW_POWER_TIMEOUT,
            printerIPAddress,
            "1.3.6.1.4.1.253.8.53.13.2.1.6.1.114.5506"
        )
    }

    private suspend fun fetchSleepTimeout(): String? = suspendCancellableCoroutine {
        SnmpGetExecutor(SleepTimeoutResponseListener(it)).execute(
            TARGET_SLEEP_TIMEOUT,
            printerIPAddress,
            "1.3.6.1.4.1.253.8.53.13.2.1.6.1.114.5507"
        )
    }


    /**
     * Only the low power set is sent here; the sleep set follows from setResponseListener.
     */
    fun setPowerSaverDetails(powerSaverModel: PowerSaverModel?, adminPassword: String?) {
        this.powerSaverModel = powerSaverModel
        this.adminPassword = adminPassword
        setLowPowerTimeOut()
    }

    /**
     * Shared by both set requests, which it tells apart by request code. On success, the next step
     * sits inside listener?.let, so with a null listener the sleep set is never sent after a
     * successful low power set. The failure path sends it in either case.
     */
    var setResponseListener: SnmpSetWrapper.SnmpSetResponseListener = object: SnmpSetWrapper.SnmpSetResponseListener {
        override fun onSetSNMPRequestSuccess(requestCode: String) {
            listener?.let {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "set response $requestCode"
                )
                if (requestCode == TARGET_LOW_POWER_TIMEOUT)
                    setSleepTimeOut()
                else if(requestCode == TARGET_SLEEP_TIMEOUT)
                    // Reported with 0 once both sets have finished; any other request code is
                    // ignored.
                    it.onSetOIDSuccess("power_saver_request_code", 0)
            }
        }

        override fun onSetSNMPRequestFailed(requestCode: String, response: Int) {
            // The sleep timeout is still set when the low power timeout could not be set
            if (requestCode == TARGET_LOW_POWER_TIMEOUT) {
                setSleepTimeOut()
                return
            }
            listener?.let {
                // Reached for any request code except the low power one. Whether success or
                // failure is reported depends on the model's isNull(), and the response code is
                // passed on in both cases.
                if(!powerSaverModel!!.isNull())
                    it.onSetOIDSuccess("power_saver_request_code", response)
                else
                    it.onSetOIDFailure("power_saver_request_code", response)
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "set response failed for $requestCode"
                )
            }
        }
    }

    private fun setLowPowerTimeOut() {
        // Each set PDU carries three bindings in a fixed order: an Integer32, an OctetString that
        // SnmpSetWrapper.getOIDValuePair builds from the target OID and the trimmed value, and the
        // stored adminPassword.
        val oidAdminPassword = VariableBinding(
            OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"),
            Integer32(2325)
        )

        // trim with <= ' ' drops leading and trailing spaces and control characters, so " 15\n"
        // becomes "15".
        val valuePair = VariableBinding(
            OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"),
            OctetString(SnmpSetWrapper.getOIDValuePair(
                "1.3.6.1.4.1.253.8.53.13.2.1.6.1.114.5506",
                powerSaverModel!!.lowPowerTimeOut.trim { it <= ' ' }
            ))
        )

        val oidAdminPassword2 = VariableBinding(
            OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"),
            OctetString(this.adminPassword)
        )
        val pdu = PDU()
        pdu.add(oidAdminPassword)
        pdu.add(valuePair)
        pdu.add(oidAdminPassword2)
        SnmpSetWrapper(
            TARGET_LOW_POWER_TIMEOUT,
            printerIPAddress,
            "private", setResponseListener, pdu
        ).execute()
    }

    /**
     * Uses the same PDU layout as setLowPowerTimeOut; only the target OID, the value and the
     * request code differ.
     */
    private fun setSleepTimeOut(){
        val oidAdminPassword = VariableBinding(
            OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"),
            Integer32(2325)
        )

        val valuePair = VariableBinding(
            OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"),
            OctetString(SnmpSetWrapper.getOIDValuePair(
                "1.3.6.1.4.1.253.8.53.13.2.1.6.1.114.5507",
                powerSaverModel!!.sleepModeTimeOut.trim { it <= ' ' }
            ))
        )

        val oidAdminPassword2 = VariableBinding(
            OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"),
            OctetString(this.adminPassword)
        )
        val pdu = PDU()
        pdu.add(oidAdminPassword)
        pdu.add(valuePair)
        pdu.add(oidAdminPassword2)
        // This request code makes setResponseListener end the chain instead of starting another
        // set.
        SnmpSetWrapper(
            TARGET_SLEEP_TIMEOUT,
            printerIPAddress,
            "private", setResponseListener, pdu
        ).execute()
    }
}
