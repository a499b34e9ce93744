/*
 * Holds a destination's URI, name, info text and directory flag, each starting null.
 */
package com.cymelia.ippclient.dataTypes.external

class IPPDestinationURIReady {
    @JvmField
    var DestinationURI: String? = null
    @JvmField
    var DestinationName: String? = null
    @JvmField
    var DestinationInfo: String? = null
    @JvmField
    var DestinationIsDirectory: Boolean? = null
}
