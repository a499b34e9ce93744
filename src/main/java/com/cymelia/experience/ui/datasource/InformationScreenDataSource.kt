package com.cymelia.experience.ui.datasource

/**
 * Log tag shared by the data sources in this package, including the serial number lookup.
 */
const val TAG = "INFORMATION_DATA_CLASS"
