package com.cymelia.experience.ui.view.scan.view_model

/**
 * Message of a scan job that the printer stopped before it finished.
 */
const val SCAN_JOB_STOPPING_EXCEPTION = "Scan job stopping"

/**
 * Message of a scan job that finished without delivering its pages.
 */
const val SCAN_JOB_SCAN_FINISH_EXCEPTION = "Scan job finished without pages"

/**
 * Message of a scan job whose page data could not be buffered.
 */
const val BUFFER_ERROR_MESSAGE = "Buffer error"

/**
 * How a scan job ended when it did not end well; error carries the message that tells the cases
 * apart.
 */
class ScanJobException(val error: Exception) : Exception(error.message, error)
