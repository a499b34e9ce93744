package com.cymelia.experience.manager

/**
 * TAG for logging purposes.
 */
const val TAG: String = "PrinterProfileManagerClass"
