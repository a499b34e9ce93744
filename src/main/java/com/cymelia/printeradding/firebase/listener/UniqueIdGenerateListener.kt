/*
 * Callback through which FirebaseUniqueId delivers the instance ID or its "error_tag" fallback.
 */
package com.cymelia.printeradding.firebase.listener

interface UniqueIdGenerateListener {
    fun onIdGenerateResult(id: String?)
}
