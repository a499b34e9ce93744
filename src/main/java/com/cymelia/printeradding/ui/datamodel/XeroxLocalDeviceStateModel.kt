package com.cymelia.printeradding.ui.datamodel

import com.cymelia.printeradding.enums.XeroxLocalDeviceRequestState
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo

/**
 * A discovered printer and how far its attribute request has got.
 */
data class XeroxLocalDeviceStateModel(
    val requestState: XeroxLocalDeviceRequestState? = XeroxLocalDeviceRequestState.NOT_STARTED,
    val xeroxLocalDeviceInfo: XeroxLocalDeviceInfo,
)
