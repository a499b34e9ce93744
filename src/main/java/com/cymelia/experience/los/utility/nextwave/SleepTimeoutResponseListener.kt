/*
 * Turns one SNMP get into a coroutine result. Success resumes the waiting continuation with the
 * value under the sleep timeout OID, and failure resumes it with null.
 */
package com.cymelia.experience.los.utility.nextwave

import com.cymelia.experience.utils.SnmpGetExecutor
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SleepTimeoutResponseListener(private val continuation: CancellableContinuation<String?>) :
    SnmpGetExecutor.SnmpGetResponseListener {
    override fun onGetSNMPRequestSuccess(
        target: String?,
        responseList: Map<String, String>?
    ) {
        // A null map or an absent key also gives null, the same result as a failed get.
        continuation.resume(
            responseList?.get("1.3.6.1.4.1.253.8.53.13.2.1.6.1.114.5507")
        )
    }

    override fun onGetSNMPRequestFailed(target: String?, response: Int) {
        continuation.resume(null)
    }
}
