/*
 * Pairs local device info with its request state, which defaults to NOT_STARTED and may be null.
 */
package com.cymelia.experience.ui.datamodel

import com.cymelia.experience.enums.XeroxLocalDeviceRequestState
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo

internal data class XeroxLocalDeviceStateModel(
    val requestState: XeroxLocalDeviceRequestState? = XeroxLocalDeviceRequestState.NOT_STARTED,
    val xeroxLocalDeviceInfo: XeroxLocalDeviceInfo,
)
