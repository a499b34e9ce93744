/*
 * Adapts the IPP device-attributes request to a coroutine. On success it resumes with a
 * LocalDeviceEntity built from the returned device info. On failure it reports an UNKNOWN printer
 * state for the manager's workflow through printerProfileManager, then cancels the coroutine. The
 * awaiting caller therefore gets either an entity or a cancellation, never null.
 */
package com.cymelia.experience.manager

import com.cymelia.experience.los.data.PrinterState
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.LocalDeviceUtil
import com.cymelia.ippclient.IPPClient
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

private const val TAG = "PrinterProfileManagerClass"

/**
 * Callback for IPP call to fetch Printer Details
 */
class IppDetailsCallback(
    private val continuation: CancellableContinuation<LocalDeviceEntity>,
    val manager: PrinterProfileManager,
    private val localDevice: LocalDeviceEntity
) : IPPClient.IPPGetDeviceAttributesCallback {
    override fun onGetDeviceAttributesComplete(
        deviceInfo: XeroxLocalDeviceInfo?,
        statusCode: Int,
        deviceId: String?,
        removeHandlerTag: String?
    ) {
        // A null deviceInfo still takes the success path and yields an empty LocalDeviceEntity
        // instead of a failure.
        val result = deviceInfo?.let {
            LocalDeviceUtil.getXeroxLocalDeviceInfo(false, it)
        } ?: LocalDeviceEntity()
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Ipp call fetch was success."
        )
        continuation.resume(result)
    }

    override fun onGetDeviceAttributesFailure(
        address: String?,
        statusCode: Int,
        deviceId: String?,
        removeHandlerTag: String?
    ) {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Ipp Cal fetch failed."
        )
        // The result is reported before cancelling, so the profile listener learns of the failure
        // even though the awaiting coroutine only sees cancellation.
        manager.printerProfileManager.printerProfileResult(
            PrinterState.UNKNOWN,
            manager.workFlowType,
            localDevice
        )

        continuation.cancel()
    }
}
