/*
 * Output file formats for scans, as Int codes one to three.
 */
package com.cymelia.ippclient.dataTypes.internal

object ScanOutputFormat {
    const val JPG = 0x01
    const val PDF = 0x02
    const val PNG = 0x03
}
