/*
 * Configures and reads a printer's Wi-Fi settings over SNMP. setConnectivityDetails pauses, looks
 * up the HR device index, pauses again and hands SSID and key to WifiOid on a new thread. Set
 * requests sent with setResponseListener then move forward one step per reported success: security
 * and password writes, next and previous link writes, four writes to one configuration OID, and a
 * final reboot write. fetchConnectivityDetails suspends through an HR index lookup, an SSID get
 * and a security get, in that order. The index found by the write flow is kept in hrDeviceIndex
 * for the later set requests, and a failed set ends the chain.
 */
package com.cymelia.experience.los.utility.nextwave

import com.cymelia.experience.deviceconfiguration.WifiModel
import com.cymelia.experience.deviceconfiguration.WifiOid
import com.cymelia.experience.interfaces.HrDeviceIndexListener
import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.manager.HrDeviceIndexManager
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.los.utility.discovery.ResultCallback
import com.cymelia.experience.ui.listener.WifiOidListener
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.SnmpGetExecutor
import com.cymelia.experience.utils.WifiUtil

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.snmp4j.PDU
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.VariableBinding

class NextWaveConnectivityOIDHelper(
    private val printerIPAddress: String,
    private val listener: OIDResultListener?
) : WifiOidListener {
    /**
     * Set by setConnectivityDetails, even to null. The SSID and security steps of the set chain
     * read it with !!, so they need a non-null model by the time they run.
     */
    private var wifiModel: WifiModel? = null
    private var snmpGetExecutor: SnmpGetExecutor? = null
    /**
     * Stored by the HR index lookup in setConnectivityDetails and formatted into the row OIDs of
     * setWiFiSecurityMethod and setWiFiPassword. fetchConnectivityDetailsAsync does not write it
     * and passes its own index as an argument instead.
     */
    private var hrDeviceIndex: String? = null


    /**
     * Every set request in this class passes this listener with a distinct request code, and the
     * success branch maps that code to the next request. Full order: TARGET_WIFI_SSID, security,
     * password, next links 1 to 4, previous links 1 to 4, four configuration writes, reboot. A
     * failure has no mapping, so the sequence stops at the failed step.
     */
    var setResponseListener: SnmpSetWrapper.SnmpSetResponseListener =
        object : SnmpSetWrapper.SnmpSetResponseListener {
            override fun onSetSNMPRequestSuccess(requestCode: String) {
                // With no listener, every step is still sent and only the final success goes
                // unreported.
                if (listener == null && requestCode == TARGET_REBOOT) {
                    return
                }
                // The logged line number comes from the top frame of a fresh Throwable, which is
                // this call site. The same idiom recurs throughout the class.
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "set response $requestCode"
                )
                // Each successful set triggers the next step of the configuration sequence
                when (requestCode) {
                    // Last step, and the only place where the set chain reports success: value 0
                    // under the shared request code.
                    TARGET_REBOOT -> {
                        listener?.onSetOIDSuccess(
                            "connectivity_request_code",
                            0
                        )
                    }

                    // Codes are named after the value written, not after the method. setReconfRow1
                    // sends 6, so its success arrives here and 4 is sent next.
                    TARGET_RE_CONF_ROW_6 -> {
                        setReconfRow2()
                    }

                    TARGET_RE_CONF_ROW_4 -> {
                        setRebootChangeValidate()
                    }

                    TARGET_REBOOT_VALIDATE -> {
                        setRebootActive()
                    }

                    TARGET_REBOOT_ACTIVATE -> {
                        setReboot()
                    }

                    TARGET_WIFI_PASSWORD -> {
                        setNextIndex1()
                    }

                    TARGET_PREVIOUS_INDEX_3 -> {
                        setPreviousIndex4()
                    }

                    TARGET_PREVIOUS_INDEX_4 -> {
                        setReconfRow1()
                    }

                    TARGET_PREVIOUS_INDEX_2 -> {
                        setPreviousIndex3()
                    }

                    TARGET_PREVIOUS_INDEX_1 -> {
                        setPreviousIndex2()
                    }

                    TARGET_NEXT_INDEX_4 -> {
                        setPreviousIndex1()
                    }

                    TARGET_NEXT_INDEX_3 -> {
                        setNextIndex4()
                    }

                    TARGET_NEXT_INDEX_2 -> {
                        setNextIndex3()
                    }

                    TARGET_NEXT_INDEX_1 -> {
                        setNextIndex2()
                    }

                    TARGET_WIFI_SECURITY -> {
                        // The WP key is read from the stored model at this point, not when the
                        // chain started.
                        setWiFiPassword(wifiModel!!.getWPKey())
                    }

                    TARGET_WIFI_SSID -> {
                        // Entry into the chain: this branch runs when a set carrying
                        // TARGET_WIFI_SSID succeeds.
                        setWiFiSecurityMethod(wifiModel!!.getSecurityKey())
                    }

                    else -> {}
                }
            }

            override fun onSetSNMPRequestFailed(requestCode: String, response: Int) {
                // No next step is called, so the sequence halts here. The SNMP response value
                // reaches the listener unchanged, and with no listener nothing is logged either.
                if (listener != null) {
                    listener.onSetOIDFailure("connectivity_request_code", response)
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "set response failed for $requestCode"
                    )
                }
            }
        }

    /**
     * Stores the model before anything else so the later chain steps can read it. It then pauses
     * the calling thread for five seconds before the HR index lookup begins.
     */
    fun setConnectivityDetails(wifiModel: WifiModel?) {
        this.wifiModel = wifiModel
        // Created with this helper as its WifiOidListener, so outcomes it reports reach
        // onConfigurationSuccess or onConfigurationFailure.
        val wifiOid = WifiOid(this)
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "Set Connectivity Details Started for SNMP"
        )
        LogUtils.log(
            TAG, Throwable().stackTrace[0].lineNumber,
            "Connectivity HR Index Started"
        )
        try {
            Thread.sleep(5000)
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        } finally {
            // Building and starting the lookup inside finally means it also runs when the sleep is
            // interrupted. In that case the RuntimeException still propagates after the lookup has
            // started.
            val hrDeviceIndexManager: HrDeviceIndexManager =
                HrDeviceIndexManager(
                    "HR_DEVICE_INDEX",
                    printerIPAddress,
                    object : HrDeviceIndexListener {
                        override fun getDeviceIndexSuccess(requestCode: String, hrDevIndex: String) {
                            // Kept in the field so setWiFiSecurityMethod and setWiFiPassword can
                            // build their row OIDs later in the chain.
                            hrDeviceIndex = hrDevIndex
                            LogUtils.log(
                                TAG, Throwable().stackTrace[0].lineNumber,
                                "Connectivity HR Index Success"
                            )
                            LogUtils.log(
                                TAG, Throwable().stackTrace[0].lineNumber,
                                "WiFi Model value" + wifiModel
                            )
                            // Second five-second pause, on whichever thread delivers this
                            // callback, before the model is checked.
                            try {
                                Thread.sleep(5000)
                            } catch (e: InterruptedException) {
                                throw RuntimeException(e)
                            } finally {
                                // SSID and WP key must both be non-null. Otherwise the listener,
                                // if any, gets a failure with code 0.
                                if (wifiModel != null && wifiModel.getSsid() != null && wifiModel.getWPKey() != null) {
                                    // Copied into a local so the lambda captures the model that
                                    // was just checked.
                                    val model: WifiModel = wifiModel
                                    // oidConstruction runs on its own thread, so the callback
                                    // thread is not held by the SNMP work. The HR index is passed
                                    // explicitly rather than read from the field.
                                    Thread(
                                        Runnable {
                                            wifiOid.oidConstruction(
                                                printerIPAddress,
                                                "private",
                                                model.getSsid(),
                                                model.getWPKey(),
                                                hrDevIndex
                                            )
                                        }
                                    ).start()
                                } else {
                                    LogUtils.log(
                                        TAG, Throwable().stackTrace[0].lineNumber,
                                        "HR Index failed due to WiFiModel Null"
                                    )
                                    listener?.onSetOIDFailure(
                                        "connectivity_request_code",
                                        0
                                    )
                                }
                            }
                        }

                        // A failed HR index lookup reports a failure with code 0 to the listener.
                        override fun getDeviceIndexFailure(errorCode: String) {
                            listener?.onSetOIDFailure("connectivity_request_code", 0)
                        }
                    })
            hrDeviceIndexManager.getHrDeviceIndex()
        }
    }

    /**
     * Each call launches in a new scope on the Default dispatcher with a SupervisorJob that is not
     * stored, so the work cannot be cancelled from here and the callback runs on a Default pool
     * thread. A null result becomes onFailure(null), and no exception detail reaches the callback.
     */
    fun fetchConnectivityDetails(callback: ResultCallback<WifiModel>)  {

        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            val result = fetchConnectivityDetailsAsync()
            if (result != null) {
                callback.onSuccess(result)
            } else {
                callback.onFailure(null)
            }
        }
    }

     /**
      * Runs the three reads strictly in sequence, because both the SSID and security OIDs need the
      * HR index. Any failure, including the exceptions the fetch helpers resume with, is caught
      * and logged, and null is returned.
      */
     suspend fun fetchConnectivityDetailsAsync(): WifiModel? {
        return coroutineScope {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Initiated fetch ConnectivityDetails"
            )

            try {
                val model = WifiModel()

                val hrIndex = fetchHrDeviceIndex()  // ✅ wait for HR index first

                val ssid = fetchSSID(hrIndex)
                val security = fetchWiFiSecurity(hrIndex)

                // Only the SSID and security key are set; the WP key stays unset. An SSID judged
                // to be a default arrives here as an empty string, not as a failure.
                model.setSsid(ssid)
                model.setSecurityKey(security)

                model // ✅ return model if everything succeeds

            } catch (e: Exception) {
                LogUtils.logError(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Exception on getConnectivityDetails(): ${e.message}"
                )
                null // ✅ return null on failure
            }
        }
    }


    /**
     * Adapts the listener-based HrDeviceIndexManager to a suspend call. Success resumes with the
     * index, and failure resumes with an exception that fetchConnectivityDetailsAsync turns into
     * null. A new manager is built for each call.
     */
    private suspend fun fetchHrDeviceIndex(): String = suspendCancellableCoroutine { continuation ->
        HrDeviceIndexManager("HR_DEVICE_INDEX", printerIPAddress, object : HrDeviceIndexListener {
            override fun getDeviceIndexSuccess(requestCode: String, hrDevIndex: String) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"Connectivity HR Index fetched Successfully.")
                continuation.resume(hrDevIndex)
            }

            override fun getDeviceIndexFailure(errorCode: String) {
                LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"Failed to fetch Device Index.")
                continuation.resumeWithException(Exception("Failed to fetch Device Index."))
            }
        }).getHrDeviceIndex()
    }

    private suspend fun fetchSSID(hrDeviceIndex: String): String = suspendCancellableCoroutine { continuation ->
        val requestCode = TARGET_WIFI_SSID
        // Example: with HR index 1 the OID is 1.3.6.1.4.1.253.8.64.4.2.1.7.1.80200000. The same
        // string is the key looked up in the response map.
        val oid = String.format("1.3.6.1.4.1.253.8.64.4.2.1.7.%s.80200000", hrDeviceIndex)

        val callback = object : SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(requestCode: String?, responseList: MutableMap<String, String>?) {
                var response = ""
                if (responseList != null) {
                    // A null map or a missing key yields an empty SSID rather than a failure.
                    response = responseList[oid] ?: ""
                }
                // A value that WifiUtil classes as the default SSID for the given model string is
                // also reported as empty.
                if (WifiUtil.isDefaultSSIDForNextWave(response, "VersaLink NW 1.6 XEA-Ready")) {
                    response = ""
                }
                continuation.resume(response)
            }

            override fun onGetSNMPRequestFailed(requestCode: String?, response: Int) {
                continuation.resumeWithException(Exception("Failed to fetch SSID."))
            }
        }

        // A new executor is made per request. Its callback resumes the suspended caller either
        // with the value or with an exception.
        val snmpExecutor = SnmpGetExecutor(callback)
        snmpExecutor.execute(requestCode, printerIPAddress, oid)
    }

    private suspend fun fetchWiFiSecurity(hrDeviceIndex: String): String = suspendCancellableCoroutine { continuation ->
        val requestCode = TARGET_WIFI_SECURITY
        // Example: with HR index 1 the OID is 1.3.6.1.4.1.253.8.64.4.2.1.5.1.80300000, which also
        // serves as the map key.
        val oid = String.format("1.3.6.1.4.1.253.8.64.4.2.1.5.%s.80300000", hrDeviceIndex)

        val callback = object : SnmpGetExecutor.SnmpGetResponseListener {
            override fun onGetSNMPRequestSuccess(requestCode: String?, responseList: MutableMap<String, String>?) {
                var index = 1 // wep, default
                try {
                    if (responseList != null) {
                        val response = responseList[oid]
                        // A missing value keeps 1. A non-numeric value throws in toInt, is logged
                        // below, and also leaves index at 1 because the assignment never happens.
                        index = response?.toInt() ?: 1
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber,"Exception on onGetSNMPRequestSuccess: " + ex.message)
                }

                // Clamped to 0..10, the index range of securityMethods. For example, 3 gives "WPA2
                // Personal", 15 gives "WPA3 Enterprise-192-bit" and -2 gives "None".
                val safeIndex = index.coerceIn(0, securityMethods.size - 1)
                val result = if (safeIndex in securityMethods.indices) {
                    securityMethods[safeIndex]
                } else {
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber,"Invalid wifi security index: $index")
                    securityMethods[0]
                }

                continuation.resume(result)
            }

            override fun onGetSNMPRequestFailed(requestCode: String?, response: Int) {
                continuation.resumeWithException(Exception("Failed to fetch WiFi Security."))
            }
        }

        val snmpExecutor = SnmpGetExecutor(callback)
        snmpExecutor.execute(requestCode, printerIPAddress, oid)
    }

    /**
     * Sends four bindings in one PDU, in row 80300000, columns 2, 3, 4 and 5, with hrDeviceIndex
     * between column and row. With index 1, the first OID is
     * 1.3.6.1.4.1.253.8.51.10.2.1.2.1.80300000. A null argument returns without sending or
     * reporting, so the chain stops with no callback.
     */
    private fun setWiFiSecurityMethod(securityMethod: String?) {
        if (securityMethod == null) {
            return
        }
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Before executing Wi-Fi Security Method"
        )
        val payload = PDU()
        var binding = VariableBinding()
        binding.oid = OID(String.format("1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80300000", hrDeviceIndex))
        // Write
        binding.variable = Integer32(4)
        payload.add(binding)
        binding = VariableBinding()
        binding.oid = OID(String.format("1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80300000", hrDeviceIndex))
        // Write
        binding.variable = OID("1.3.6.1.4.1.253.8.63.31.1300")
        payload.add(binding)
        binding = VariableBinding()
        binding.oid = OID(String.format("1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80300000", hrDeviceIndex))
        // Write
        binding.variable = Integer32(5)
        payload.add(binding)
        binding = VariableBinding()
        binding.oid = OID(String.format("1.3.6.1.4.1.253.8.51.10.2.1.5.%s.80300000", hrDeviceIndex))
        // Write
        binding.variable = Integer32(4)
        payload.add(binding)


        // Success under TARGET_WIFI_SECURITY continues with the password write.
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_WIFI_SECURITY,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    /**
     * Same layout as the security write, but for row 80356400, columns 2, 3, 4 and 7. The passcode
     * goes into column 7 as an OctetString. A null passcode returns without sending, which halts
     * the chain with no report.
     */
    private fun setWiFiPassword(passcode: String?) {
        if (passcode == null) {
            return
        }
        val payload = PDU()
        var binding = VariableBinding()
        binding.oid = OID(String.format("1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80356400", hrDeviceIndex))
        // Write
        binding.variable = Integer32(4)
        payload.add(binding)
        binding = VariableBinding()
        binding.oid = OID(String.format("1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80356400", hrDeviceIndex))
        // Write
        binding.variable = OID("1.3.6.1.4.1.253.8.63.31.1307")
        payload.add(binding)
        binding = VariableBinding()
        binding.oid = OID(String.format("1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80356400", hrDeviceIndex))
        // Write
        binding.variable = Integer32(13)
        payload.add(binding)
        binding = VariableBinding()
        binding.oid = OID(String.format("1.3.6.1.4.1.253.8.51.10.2.1.7.%s.80356400", hrDeviceIndex))
        // Write
        binding.variable = OctetString(passcode)
        payload.add(binding)


        // Success continues with setNextIndex1.
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_WIFI_PASSWORD,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    /**
     * The next (column 10) and previous (column 11) links chain rows 80100000, 80200000, 80300000
     * and 80356400 in both directions. Next of 80100000 is 80200000, and so on. Next of 80356400 is
     * 0, and previous of 80100000 is 0, which mark the two ends.
     */
    private fun setNextIndex1() {
        val payload = PDU()
        val binding = VariableBinding()
        // The link OIDs carry no hrDeviceIndex, unlike the security and password writes.
        binding.oid = OID("1.3.6.1.4.1.253.8.51.10.2.1.10.80100000")
        // Write
        binding.variable = Integer32(80200000)
        payload.add(binding)
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_NEXT_INDEX_1,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    private fun setNextIndex2() {
        val payload = PDU()
        val binding = VariableBinding()
        // Each link write is a single-binding PDU sent only after the previous link write
        // succeeded.
        binding.oid = OID("1.3.6.1.4.1.253.8.51.10.2.1.10.80200000")
        // Write
        binding.variable = Integer32(80300000)
        payload.add(binding)
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_NEXT_INDEX_2,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    private fun setNextIndex3() {
        val payload = PDU()
        val binding = VariableBinding()
        binding.oid = OID("1.3.6.1.4.1.253.8.51.10.2.1.10.80300000")
        // Write
        binding.variable = Integer32(80356400)
        payload.add(binding)
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_NEXT_INDEX_3,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    /**
     * Its success starts the previous links with setPreviousIndex1.
     */
    private fun setNextIndex4() {
        val payload = PDU()
        val binding = VariableBinding()
        binding.oid = OID("1.3.6.1.4.1.253.8.51.10.2.1.10.80356400")
        // Write
        binding.variable = Integer32(0)
        payload.add(binding)
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_NEXT_INDEX_4,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    /**
     * Runs only after all four next links succeeded. The previous links are then written row by
     * row in the same row order as the next links.
     */
    private fun setPreviousIndex1() {
        val payload = PDU()
        val binding = VariableBinding()
        binding.oid = OID("1.3.6.1.4.1.253.8.51.10.2.1.11.80100000")
        // Write
        binding.variable = Integer32(0)
        payload.add(binding)
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_PREVIOUS_INDEX_1,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    private fun setPreviousIndex2() {
        val payload = PDU()
        val binding = VariableBinding()
        binding.oid = OID("1.3.6.1.4.1.253.8.51.10.2.1.11.80200000")
        // Write
        binding.variable = Integer32(80100000)
        payload.add(binding)
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_PREVIOUS_INDEX_2,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    private fun setPreviousIndex3() {
        val payload = PDU()
        val binding = VariableBinding()
        binding.oid = OID("1.3.6.1.4.1.253.8.51.10.2.1.11.80300000")
        // Write
        binding.variable = Integer32(80200000)
        payload.add(binding)
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_PREVIOUS_INDEX_3,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    /**
     * Last link write. Its success moves on to the configuration writes in setReconfRow1.
     */
    private fun setPreviousIndex4() {
        val payload = PDU()
        val binding = VariableBinding()
        binding.oid = OID("1.3.6.1.4.1.253.8.51.10.2.1.11.80356400")
        // Write
        binding.variable = Integer32(80300000)
        payload.add(binding)
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_PREVIOUS_INDEX_4,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    /**
     * First of four single-binding writes to the same OID, 1.3.6.1.4.1.253.8.51.9.2.1.2.10.1, with
     * values 6, 4, 3 and 7 in that order. Each is sent only after the previous one succeeded.
     */
    private fun setReconfRow1() {
        val payload = PDU()
        val binding = VariableBinding()
        binding.oid = OID("1.3.6.1.4.1.253.8.51.9.2.1.2.10.1")
        // Write
        binding.variable = Integer32(6)
        payload.add(binding)
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_RE_CONF_ROW_6,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    /**
     * Second write to that OID, with value 4. It reports as TARGET_RE_CONF_ROW_4, which leads to
     * setRebootChangeValidate.
     */
    private fun setReconfRow2() {
        val payload = PDU()
        val binding = VariableBinding()
        binding.oid = OID("1.3.6.1.4.1.253.8.51.9.2.1.2.10.1")
        // Write
        binding.variable = Integer32(4)
        payload.add(binding)
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_RE_CONF_ROW_4,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    /**
     * Third write to the same OID, with value 3, under TARGET_REBOOT_VALIDATE.
     */
    private fun setRebootChangeValidate() {
        val payload = PDU()
        val binding = VariableBinding()
        binding.oid = OID("1.3.6.1.4.1.253.8.51.9.2.1.2.10.1")
        // Write
        binding.variable = Integer32(3)
        payload.add(binding)
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_REBOOT_VALIDATE,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    /**
     * Fourth write, with value 7. Its success sends the reboot request.
     */
    private fun setRebootActive() {
        val payload = PDU()
        val binding = VariableBinding()
        binding.oid = OID("1.3.6.1.4.1.253.8.51.9.2.1.2.10.1")
        // Write
        binding.variable = Integer32(7)
        payload.add(binding)
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_REBOOT_ACTIVATE,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    /**
     * Final request of the chain. Unlike the earlier writes, this OID does not start with
     * 1.3.6.1.4.1.253. Its success reaches the listener as onSetOIDSuccess with value 0.
     */
    private fun setReboot() {
        val payload = PDU()
        val binding = VariableBinding()
        binding.oid = OID("1.3.6.1.2.1.43.5.1.1.3.1")
        // Write
        binding.variable = Integer32(4)
        payload.add(binding)
        val snmpSetWrapper = SnmpSetWrapper(
            TARGET_REBOOT,
            printerIPAddress,
            "private",
            setResponseListener,
            payload
        )
        snmpSetWrapper.execute()
    }

    /**
     * Does nothing when there is no listener.
     */
    override fun onConfigurationSuccess() {
        // Reports the same request code and value 0 as a completed set chain, so the listener
        // cannot tell which path finished.
        listener?.onSetOIDSuccess(
            "connectivity_request_code",
            0
        )
    }

    /**
     * The failure message is only logged. The listener receives value 0, not an SNMP status as in
     * onSetSNMPRequestFailed, and with no listener nothing is logged.
     */
    override fun onConfigurationFailure(message: String?) {
        if (listener != null) {
            listener.onSetOIDFailure(
                "connectivity_request_code",
                0
            )
            LogUtils.log(
                TAG, Throwable().stackTrace[0].lineNumber,
                "set response failed for $message"
            )
        }
    }

    companion object {
        private const val TAG = "WIFI_HELPER_NEXTWAVE"
        /**
         * Positions match the numeric values read from the security OID. fetchWiFiSecurity clamps
         * any value into 0..10 before indexing, so the array must keep eleven entries for that
         * range to hold.
         */
        val securityMethods = arrayOf(
            "None", "WEP", "WPA/WPA2 Personal",
            "WPA2 Personal", "WPA/WPA2 Enterprise", "WPA2 Enterprise",
            "WPA3 Personal-Transition (WPA2/WPA3 Personal)",
            "WPA3 Personal-Only",
            "WPA3 Enterprise-Transition (WPA2/WPA3 Enterprise)",
            "WPA3 Enterprise-Only",
            "WPA3 Enterprise-192-bit"
        )


        /**
         * Each set request carries one of these codes, and the success listener dispatches on its
         * string value, so every value must stay distinct. TARGET_WIFI_SECURITY and
         * TARGET_WIFI_SSID also serve as get request codes in the fetch helpers, whose callbacks
         * are separate from setResponseListener.
         */
        const val TARGET_NEXT_INDEX_1: String = "target_next_index_1"
        const val TARGET_NEXT_INDEX_2: String = "target_next_index_2"
        const val TARGET_RE_CONF_ROW_4: String = "target_re_conf_row_4"
        const val TARGET_NEXT_INDEX_3: String = "target_next_index_3"
        const val TARGET_NEXT_INDEX_4: String = "target_next_index_4"
        const val TARGET_PREVIOUS_INDEX_1: String = "target_previous_index_1"
        const val TARGET_PREVIOUS_INDEX_2: String = "target_previous_index_2"
        const val TARGET_PREVIOUS_INDEX_3: String = "target_previous_index_3"
        const val TARGET_PREVIOUS_INDEX_4: String = "target_previous_index_4"
        const val TARGET_REBOOT: String = "target_reboot"
        const val TARGET_REBOOT_VALIDATE: String = "target_validate"
        const val TARGET_REBOOT_ACTIVATE: String = "target_active"
        const val TARGET_WIFI_SECURITY: String = "target_wifi_security"
        const val TARGET_WIFI_PASSWORD: String = "target_wif_password"
        const val TARGET_WIFI_SSID: String = "target_wifi_ssid"
        const val TARGET_RE_CONF_ROW_6: String = "target_re_conf_row_6"
    }
}
