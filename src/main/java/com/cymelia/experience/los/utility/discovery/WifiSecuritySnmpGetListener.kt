/*
 * Turns an SNMP get response into a Wi-Fi security method for a coroutine. It reads the security
 * value for the HR device index, maps it through the helper's shared securityMethods list, and
 * resumes the continuation with the result; a failed request resumes it with an exception.
 */
package com.cymelia.experience.los.utility.discovery

import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.SnmpGetExecutor
import kotlinx.coroutines.CancellableContinuation

class WifiSecuritySnmpGetListener(
    private val hrDevIndex: String,
    private val continuation: CancellableContinuation<String?>
) : SnmpGetExecutor.SnmpGetResponseListener {

    override fun onGetSNMPRequestSuccess(target: String, responseList: MutableMap<String, String>?) {
        val securityIndex = try {
            val securityOID = String.format("1.3.6.1.4.1.253.8.64.4.2.1.5.%s.80300000", hrDevIndex)
            // A missing map, a missing key or a non-numeric value all become 0, which the lookup
            // below treats as unknown.
            responseList?.get(securityOID)?.toIntOrNull() ?: 0
        } catch (e: Exception) {
            LogUtils.logError("WIFI_HELPER_DISCOVERY", Throwable().stackTrace[0].lineNumber, "Exception on parsing security index: ${e.message}")
            0
        }

        // The device reports a 1-based index; unknown values fall back to the first method
        val wifiSecurity = DiscoveryConnectivityOIDHelper.securityMethods.getOrNull(securityIndex - 1)
            ?: DiscoveryConnectivityOIDHelper.securityMethods.getOrNull(0)
        // For example, 2 selects securityMethods[1], while 0 gives getOrNull(-1) and falls back to
        // the first entry; the result is null only when the list is empty.
        continuation.resumeWith(Result.success(wifiSecurity))
    }

    override fun onGetSNMPRequestFailed(target: String, response: Int) {
        continuation.resumeWith(Result.failure(Exception("Failed to get WiFi security")))
    }
}
