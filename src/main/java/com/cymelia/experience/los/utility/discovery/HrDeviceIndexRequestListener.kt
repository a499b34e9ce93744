/*
 * Turns the callback-based HR device index lookup into a coroutine result. Success resumes the
 * waiting continuation with the index string, and failure resumes it with an exception, so the
 * suspended caller either gets the index or sees the throw.
 */
package com.cymelia.experience.los.utility.discovery

import com.cymelia.experience.interfaces.HrDeviceIndexListener
import com.cymelia.experience.ui.utils.LogUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class HrDeviceIndexRequestListener(
    private val continuation: CancellableContinuation<String?>
) : HrDeviceIndexListener {

    override fun getDeviceIndexSuccess(requestCode: String, hrDevIndex: String) {
        LogUtils.log("WIFI_HELPER_DISCOVERY", Throwable().stackTrace[0].lineNumber, "Connectivity HR Index Success. Request code: $requestCode hrDeviceIndex: $hrDevIndex")
        continuation.resumeWith(Result.success(hrDevIndex))
    }

    override fun getDeviceIndexFailure(errorCode: String) {
        LogUtils.log("WIFI_HELPER_DISCOVERY", Throwable().stackTrace[0].lineNumber, "Failed to load HR device index.")
        // The caller gets a fixed message; errorCode is not included.
        continuation.resumeWithException(Exception("Failed to load HR device index"))
    }
}
