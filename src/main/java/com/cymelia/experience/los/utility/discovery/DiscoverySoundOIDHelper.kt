/*
 * Reads and writes a printer's sound setting over SNMP at the given IP address. fetchSoundAsync
 * issues a single GET through SnmpGetExecutor and suspends until its listener resumes with a
 * SoundModel or null, and fetchSound wraps that call for callback-style callers. setSound sends
 * one SET PDU through SnmpSetWrapper, and its result arrives at setResponseListener, which
 * forwards it to the optional OIDResultListener under "sound_request_code". TARGET_SOUND is both
 * the GET target and the SET request code, so the callbacks match responses by that string.
 */
package com.cymelia.experience.los.utility.discovery

import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.viewmodel.SoundModel
import com.cymelia.experience.utils.SnmpGetExecutor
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
import kotlin.coroutines.resume

class DiscoverySoundOIDHelper(
    private val printerIPAddress: String,
    private val listener: OIDResultListener?
) {


    private var soundModel: SoundModel? = null


    fun fetchSound(callback: ResultCallback<SoundModel>) {

        // Each call builds a new scope on the Main dispatcher, so callback.onSuccess or onFailure
        // runs on the main thread after the suspended read finishes.
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            val result = fetchSoundAsync()
            if (result != null) {
                callback.onSuccess(result)
            } else {
                callback.onFailure(null)
            }
        }
    }

    suspend fun fetchSoundAsync(): SoundModel? {

        // Suspends until a listener method calls continuation.resume, so the SNMP callbacks turn
        // into a single return value.
        return suspendCancellableCoroutine { continuation ->

            val snmpGetExecutor = SnmpGetExecutor(object : SnmpGetExecutor.SnmpGetResponseListener {
                override fun onGetSNMPRequestSuccess(
                    target: String,
                    responseList: Map<String, String>
                ) {
                    // A read needs a non-null listener, so with no listener the result is null
                    // even when the printer answered.
                    if (listener == null || MapUtils.isEmpty(responseList)) {
                        continuation.resume(null)
                        return
                    }
                    // The line number of this freshly created Throwable is passed to LogUtils as
                    // the logging location.
                    val currentLineNumber: Int = Throwable().stackTrace[0].lineNumber
                    LogUtils.log(TAG, currentLineNumber, "Response received for $target")


                    // Only the TARGET_SOUND branch is handled, matching the target passed to
                    // execute below.
                    when (target) {
                        TARGET_SOUND -> {
                            if (responseList.containsKey("1.3.6.1.4.1.253.8.53.13.2.1.6.1.182.1")) {
                                var soundEnabled = 1
                                try {
                                    // A missing value or one that fails toInt keeps the default 1,
                                    // so "abc" is caught, logged and reported as "On".
                                    soundEnabled =
                                        responseList["1.3.6.1.4.1.253.8.53.13.2.1.6.1.182.1"]?.toInt() ?: 1
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                    LogUtils.logError(
                                        TAG,
                                        Throwable().stackTrace[0].lineNumber,
                                        "target sound exception: " + e.message
                                    )
                                }
                                // Only exactly 1 means "On"; any other number, such as 0 or 2,
                                // gives "Off".
                                val model = SoundModel(if (soundEnabled == 1) "On" else "Off")
                                continuation.resume(model)

                            } else {
                                continuation.resume(null)
                            }
                        }

                    }
                }

                override fun onGetSNMPRequestFailed(target: String, response: Int) {

                    val currentLineNumber: Int = Throwable().stackTrace[0].lineNumber
                    LogUtils.logError(
                        TAG,
                        currentLineNumber,
                        "Get Sound Failed: Target: $target, Response: $response"
                    )

                    continuation.resume(null)
                }

            })

            // The OID read here is the same one checked in the response map above and written by
            // setSound.
            snmpGetExecutor.execute(TARGET_SOUND, printerIPAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.182.1")


        }
    }

    fun setSound(sound: SoundModel, adminPassword: String?) {
        // The comparison is exact and case-sensitive, so "on" or any other text is written as the
        // "Off" value.
        val soundStateVal = sound.soundState == "On"

        val varbind = VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"), Integer32(2325))
        // The value written is "1" for "On" and "2" for "Off", as the read side reports 1 as "On".
        val vbSoundListAction = VariableBinding(
            OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"),
            OctetString(
                SnmpSetWrapper.getOIDValuePair(
                    "1.3.6.1.4.1.253.8.53.13.2.1.6.1.182.1",
                    if (soundStateVal) "1" else "2"
                )
            )
        )
        val vbAuthPass =
            VariableBinding(OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"), OctetString(adminPassword))
        // The three bindings are added in a fixed order: the integer binding, the encoded
        // OID/value pair, then the admin password.
        val pdu = PDU()
        pdu.add(varbind)
        pdu.add(vbSoundListAction)
        pdu.add(vbAuthPass)
        // The set uses the "private" community, and TARGET_SOUND becomes the request code that
        // setResponseListener checks.
        val setRequest = SnmpSetWrapper(
            TARGET_SOUND, printerIPAddress,
            "private", setResponseListener, pdu
        )
        setRequest.execute()
    }

    /**
     * Declared as a public var, so replacing it changes where the results of later setSound calls
     * are delivered.
     */
    var setResponseListener: SnmpSetWrapper.SnmpSetResponseListener =
        object : SnmpSetWrapper.SnmpSetResponseListener {
            override fun onSetSNMPRequestSuccess(requestCode: String) {
                if (listener == null) return
                val currentLineNumber: Int = Throwable().stackTrace[0].lineNumber
                LogUtils.log(TAG, currentLineNumber, "set response $requestCode")
                // Only the TARGET_SOUND request code produces a success report, sent with status
                // 0.
                when {
                    requestCode == TARGET_SOUND -> listener.onSetOIDSuccess(
                        "sound_request_code",
                        0
                    )
                }
            }

            override fun onSetSNMPRequestFailed(requestCode: String, response: Int) {
                if (listener == null) return
                // When soundModel reports isNull as true, a failed set is passed on as success
                // carrying the raw response code; otherwise it is reported as a failure.
                if (soundModel?.isNull == true) {
                    listener.onSetOIDSuccess(
                        "sound_request_code",
                        response
                    )
                } else {
                    listener.onSetOIDFailure("sound_request_code", response)
                }
                val currentLineNumber: Int = Throwable().stackTrace[0].lineNumber
                LogUtils.log(TAG, currentLineNumber, "set response failed for $requestCode")
            }
        }

    companion object {
        /**
         * Tag used for every log line this helper writes.
         */
        private const val TAG = "SOUND_HELPER_NEXTWAVE"
        const val TARGET_SOUND: String = "target_sound"
    }
}
