/*
 * Holds a scanner's last URI and whether it can use SSL; a null SSLCapable means the value was
 * never set.
 */
package com.cymelia.printercapability.supporttype

class ScannerInformation {
    var lastUri: String? = null
    var SSLCapable: Boolean? = null
}
