/*
 * Two outcomes of a capabilities request: parsed ESCLCapabilities, or a failure message that may
 * be null.
 */
package com.cymelia.experience.ui.datasource

import com.cymelia.scan.common.models.ESCLCapabilities

/**
 * Callback listener to fetch ScanCapabilitiesInfo
 */
interface ScanCapabilitiesInfoListener {

    fun onResponseReceived(scannerCapabilities: ESCLCapabilities)
    fun onCapabilitiesResponseFailed(message: String?)
}
