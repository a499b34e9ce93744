package com.cymelia.experience.los.utility.discovery

import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.SnmpWalkExecutor
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Bridges one SNMP walk callback to a suspended caller; the continuation must be resumed exactly
 * once, since a second resume throws.
 */
class FaxNameWalkListener(
    private val continuation: CancellableContinuation<Unit>,
    private val helper: DiscoveryFaxOIDHelper
) : SnmpWalkExecutor.SnmpWalkResponseListener {
    /**
     * Callback method on receive SNMP walk response
     *
     * @param ipAddress ip address
     * @param oidResponse response
     */
    override fun onResponseReceived(ipAddress: String?, oidResponse: LinkedHashMap<String, String>?) {
        if (oidResponse != null && oidResponse.size > 0) {
            // Keys are ignored; values are appended in map iteration order without clearing
            // earlier entries, so repeated walks accumulate.
            for ((_, value1) in oidResponse) {
                val value: String = value1
                helper.faxLineNames.add(value)
            }
        }
        continuation.resume(Unit)
    }

    /**
     * Callback method on receive SNMP walk response failure
     *
     * @param ipAddress ip address
     * @param failureCode failure code
     */
    override fun onResponseFailed(ipAddress: String?, failureCode: Int) {
        LogUtils.log(
            "FAX_HELPER_DISCOVERY",
            Throwable().stackTrace[0].lineNumber,
            "Fetch Fax Name Failed"
        )
        // Failure also resumes normally, so the caller continues with the name list unchanged.
        continuation.resume(Unit)
    }
}
