package com.cymelia.experience.ui.datasource

/**
 * Callback listener to get Scanner feeder info
 */
interface ScannerFeederInfoListener {
    /**
     * The feeder state arrives as a boolean, while exceptions from the scanner status request
     * arrive as text.
     */
    fun isFeederLoaded(status: Boolean)
    fun isScannerStatusExceptionThrown(error: String)
}
