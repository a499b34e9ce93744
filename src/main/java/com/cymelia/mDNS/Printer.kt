package com.cymelia.mDNS

import java.net.InetAddress

/**
 * One printer service found by mDNS, from its records: address, TXT keys (ty, rp, usb_MFG or
 * product, pdl, UUID), SRV host and port, and the service name.
 */
data class Printer(
    val inetAddress: InetAddress?,
    val model: String?,
    val bonjourName: String?,
    val hostname: String?,
    val port: Int,
    val resourcePath: String?,
    val serviceName: String?,
    val vendor: String?,
    val supportedPDls: String?,
    val uuid: String?
)
