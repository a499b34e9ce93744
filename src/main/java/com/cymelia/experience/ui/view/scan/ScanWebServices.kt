/*
 * Names the scan web service calls; UnauthorisedUser records one of them.
 */
package com.cymelia.experience.ui.view.scan

enum class ScanWebServices {
    SCAN_STATUS,
    SCAN_CAPABILITIES,
    SCAN_JOB,
    CANCEL_JOB
}
