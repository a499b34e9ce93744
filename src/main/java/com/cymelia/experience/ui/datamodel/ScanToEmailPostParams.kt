/*
 * Mutable holder for an email address and an IP address, both non-null, plus six optional device
 * fields.
 */
package com.cymelia.experience.ui.datamodel

data class ScanToEmailPostParams(var emailId: String,
                                 var ipAddress: String,
                                 var model: String?,
                                 var locale: String?,
                                 var serialNumber: String?,
                                 var controllerType: String?,
                                 var sysObjectId: String?,
                                 var firmwareVersion: String?) {
    /**
     * Use this when only the email and IP address are known. It sets the six device fields to
     * null.
     */
    constructor(emailId: String, ipAddress: String) :
            this(emailId, ipAddress, null, null, null, null, null, null)
}
