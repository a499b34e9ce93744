/*
 * Receives the outcome of comparing a fetched SysObjectId against a selected one and settles a
 * cancellable coroutine with it. On a match, value is written to the manager's entity for
 * ipAddress and is returned through the coroutine. On a mismatch, nothing is stored and the
 * coroutine is cancelled. ipAddress drives the entity lookup, while ip appears only in the
 * mismatch log.
 */
package com.cymelia.experience.manager

import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.SysObjectHelper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

private const val TAG = "PrinterProfileManagerClass"

/**
 * Internal helper for matching and storing SysObjectId.
 *
 * Stores matched SysObjectId and resumes coroutine.
 */
class SysObjectMatcher(
    val manager: PrinterProfileManager,
    val ipAddress: String,
    private val value: String,
    private val continuation: CancellableContinuation<String>,
    val ip: String
) :
    SysObjectHelper.SysObjectMatcherCallback {
    override fun sysObjectMatchingResult(isMatched: Boolean) {
        if (isMatched) {
            // The entity is fetched again afterwards for logging, so the log shows what the
            // manager returns for ipAddress after this write.
            manager.getLocalDeviceEntity(ipAddress).sysObjectId = value
            val tempDeviceEntity =
                manager.getLocalDeviceEntity(ipAddress)
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "SysObjectId fetched Successfully. " +
                        "\nSysObjectId: $value, " +
                        " \nIPAddress: ${tempDeviceEntity.ipAddress}" +
                        "\nUpdated SysObjectId: ${tempDeviceEntity.sysObjectId}" +
                        " \nDevice Model Name: ${tempDeviceEntity.deviceModelName}"
            )
            continuation.resume(value)
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "SysObjectId fetched and SysObjectId User Selected from List are not matching. " +
                        "IPAddress: $ip"
            )
            continuation.cancel()
        }
    }
}
