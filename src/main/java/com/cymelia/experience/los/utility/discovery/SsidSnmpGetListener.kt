/*
 * Turns an SNMP get response into a coroutine result. It picks the SSID entry for the given HR
 * device index and resumes the continuation with it, or with an exception on failure.
 */
package com.cymelia.experience.los.utility.discovery

import com.cymelia.experience.utils.SnmpGetExecutor
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class SsidSnmpGetListener(
    private val hrDevIndex: String,
    private val continuation: CancellableContinuation<String?>
) : SnmpGetExecutor.SnmpGetResponseListener {

    override fun onGetSNMPRequestSuccess(target: String, responseList: MutableMap<String, String>?) {
        // This is null when the map is null or lacks this key.
        val ssid = responseList?.get(String.format("1.3.6.1.4.1.253.8.64.4.2.1.7.%s.80200000", hrDevIndex))
        continuation.resumeWith(Result.success(ssid))
    }

    override fun onGetSNMPRequestFailed(target: String, response: Int) {
        continuation.resumeWithException(Exception("Failed to get SSID"))
    }
}
