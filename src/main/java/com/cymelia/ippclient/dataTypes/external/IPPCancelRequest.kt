/*
 * Carries the job number and requesting user for a cancel request.
 */
package com.cymelia.ippclient.dataTypes.external

class IPPCancelRequest {
    @JvmField
    var JobId: Int = 0
    @JvmField
    var RequestingUserName: String? = null
}
