package com.cymelia.experience.ui.datamodel

/**
 * A printer's serial number as read over SNMP, or the error to show when it could not be read.
 */
data class SerialNumberData(
    var serialNumber: String? = null,
    var isError: Boolean = false,
    var errorMessage: String? = null
)
