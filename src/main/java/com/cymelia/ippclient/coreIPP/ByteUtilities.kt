package com.cymelia.ippclient.coreIPP

/**
 * Big-endian (network order) conversions for the IPP encoder and parser: lengths and operation
 * codes are 2 bytes, integers, enums and request ids 4 bytes.
 */
object ByteUtilities {

    fun GetShort(value: Int): ByteArray {
        return byteArrayOf((value shr 8).toByte(), value.toByte())
    }

    fun GetShort(value: Short): ByteArray {
        return GetShort(value.toInt())
    }

    // Reads the first two bytes, so a longer value such as a dateTime gives its leading field.
    fun GetShort(bytes: ByteArray): Short {
        return (((bytes[0].toInt() and 0xff) shl 8) or (bytes[1].toInt() and 0xff)).toShort()
    }

    fun GetInt(value: Int): ByteArray {
        return byteArrayOf(
            (value shr 24).toByte(), (value shr 16).toByte(), (value shr 8).toByte(), value.toByte()
        )
    }

    // Reads the first four bytes as a signed integer, as IPP integers are.
    fun GetInt(bytes: ByteArray): Int {
        var value = 0
        for (i in 0 until 4) {
            value = (value shl 8) or (bytes[i].toInt() and 0xff)
        }
        return value
    }
}
