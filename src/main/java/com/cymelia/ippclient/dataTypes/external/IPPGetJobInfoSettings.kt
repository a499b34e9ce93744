/*
 * Bundles job number, user name, tracking code and port for querying job information.
 */
package com.cymelia.ippclient.dataTypes.external

class IPPGetJobInfoSettings {
    @JvmField
    var JobId: Int = 0
    @JvmField
    var RequestingUserName: String? = null
    @JvmField
    var trackingCode: String? = null
    @JvmField
    var port: Int = 0
}
