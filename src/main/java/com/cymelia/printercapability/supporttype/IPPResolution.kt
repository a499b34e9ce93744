/*
 * Resolution pair on the IPP side, -1 when unset, copied into DeviceResolution by
 * IPPParser.GetListOfResolution.
 */
package com.cymelia.printercapability.supporttype

class IPPResolution() {
    @JvmField var yRes: Int = -1
    @JvmField var xRes: Int = -1

    init {
        yRes = -1
        xRes = -1
    }

    constructor(x: Int, y: Int) : this() {
        yRes = y
        xRes = x
    }
}
