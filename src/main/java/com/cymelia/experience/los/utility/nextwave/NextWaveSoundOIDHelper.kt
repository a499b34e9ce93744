/*
 * Reads and writes a printer's sound on/off setting over SNMP. Reads go through SnmpGetExecutor:
 * fetchSoundAsync turns its listener into a suspend call, and fetchSound wraps that call in a
 * ResultCallback. Writes build a three-binding PDU in setSound and send it with SnmpSetWrapper.
 * The write result comes back on setResponseListener, which passes it to the optional
 * OIDResultListener under the key "sound_request_code". TARGET_SOUND is the request code for both
 * reads and writes.
 */
package com.cymelia.experience.los.utility.nextwave

import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.los.utility.discovery.ResultCallback
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.SoundModel
import com.cymelia.experience.utils.SnmpGetExecutor
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.apache.commons.collections4.MapUtils
import org.snmp4j.PDU
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.VariableBinding

class NextWaveSoundOIDHelper(
    private val printerIPAddress: String,
    private val listener: OIDResultListener?
) {
    /**
     * Assigned once in init, so it exists before any setSound call; every SnmpSetWrapper created
     * by setSound reports to this same object.
     */
    var setResponseListener: SnmpSetWrapper.SnmpSetResponseListener
    private var soundModel: SoundModel? = null

    init {
        setResponseListener = object : SnmpSetWrapper.SnmpSetResponseListener {
            override fun onSetSNMPRequestSuccess(requestCode: String) {
                if (listener != null) {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "set response $requestCode"
                    )
                    // Only TARGET_SOUND responses reach the listener on success, and they are
                    // reported with code 0; other request codes are logged and dropped.
                    when (requestCode) {
                        TARGET_SOUND -> {
                            listener.onSetOIDSuccess("sound_request_code", 0)
                        }
                    }
                }
            }

            override fun onSetSNMPRequestFailed(requestCode: String, response: Int) {
                if (listener != null) {
                    // A failed set is passed on as a success only when soundModel reports isNull;
                    // either way the wrapper's response int is forwarded unchanged.
                    if (soundModel?.isNull == true) {
                        listener.onSetOIDSuccess("sound_request_code", response)
                    } else {
                        listener.onSetOIDFailure("sound_request_code", response)
                    }
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "set response failed for $requestCode"
                    )
                }
            }
        }
    }

    fun fetchSound(callback: ResultCallback<SoundModel>) {
        // A new scope is built on every call and is not stored, so nothing in this class cancels
        // it; the callback runs on the Main dispatcher.
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        scope.launch {
            val soundModel = fetchSoundAsync()
            if (soundModel != null) {
                callback.onSuccess(soundModel)
            } else {
                callback.onFailure(null)
            }
        }
    }

    suspend fun fetchSoundAsync(): SoundModel? {

        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Initiated Fetching Sound Details"
        )

        // The coroutine resumes with a SoundModel when the result map is non-empty, and with null
        // when the get fails.
        return suspendCancellableCoroutine { continuation ->
            SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
                override fun onGetSNMPRequestSuccess(msg: String, result: Map<String, String>) {
                    if (!MapUtils.isEmpty(result)) {
                        LogUtils.log(
                            TAG,
                            Throwable().stackTrace[0].lineNumber,
                            "Fetched Sound Details Successfully"
                        )
                        // The default of 1 means a missing key, or a value that fails toInt, both
                        // read as "On": "2" gives 2 and then "Off", while "abc" throws
                        // NumberFormatException, falls back to 1 and gives "On".
                        var soundInt: Int = 1 // Corresponding to 'On' state

                        try {
                            result["1.3.6.1.4.1.253.8.53.13.2.1.6.1.182.1"]?.let {
                                soundInt = it.toInt()
                            }
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                            LogUtils.logError(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "Exception on TARGET_SOUND: " + ex.message
                            )
                            soundInt = 1
                        }

                        // Only an exact 1 maps to "On"; any other integer, such as 0 or 2, maps to
                        // "Off".
                        val soundState = if (soundInt == 1) "On" else "Off"
                        val soundModel = SoundModel(soundState)
                        continuation.resume(soundModel)
                    }
                }

                override fun onGetSNMPRequestFailed(msg: String, response: Int) {
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Failed to get Sound Details"
                    )
                    continuation.resume(null)
                }
            }).execute(TARGET_SOUND, printerIPAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.182.1")
        }
    }

    /**
     * The PDU order is fixed: first a constant Integer32 binding, then a string from
     * SnmpSetWrapper.getOIDValuePair that pairs the sound OID with its new value, then the admin
     * password.
     */
    fun setSound(sound: SoundModel, adminPassword: String?) {
        val targetSoundOIDBinding = VariableBinding(
            OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"),
            Integer32(2325)
        )
        val oidValuePair = SnmpSetWrapper.getOIDValuePair(
            "1.3.6.1.4.1.253.8.53.13.2.1.6.1.182.1",
            if (sound.soundState == "On") "1" else "2"
        )
        val soundValueBinding = VariableBinding(
            OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"),
            OctetString(oidValuePair)
        )
        val adminPasswordBinding = VariableBinding(
            OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"),
            OctetString(adminPassword)
        )
        val pdu = PDU()
        pdu.add(targetSoundOIDBinding)
        pdu.add(soundValueBinding)
        pdu.add(adminPasswordBinding)
        // Sent with community "private" and request code TARGET_SOUND; setSound returns nothing,
        // and the outcome reaches callers only through setResponseListener.
        SnmpSetWrapper(
            TARGET_SOUND,
            this.printerIPAddress,
            "private",
            setResponseListener,
            pdu
        ).execute()
    }

    companion object {
        private const val TAG: String = "SOUND_HELPER_NEXTWAVE"
        /**
         * Public because it is both the request code passed to the SNMP executors and the value
         * the set listener matches on.
         */
        const val TARGET_SOUND: String = "target_sound"
    }
}
