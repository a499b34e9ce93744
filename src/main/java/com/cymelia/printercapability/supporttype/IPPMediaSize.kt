/*
 * Plain media size holder on the IPP side; IPPParser.GetDeviceMediaSize converts it but passes
 * only the four numbers on, never name.
 */
package com.cymelia.printercapability.supporttype

class IPPMediaSize {
    @JvmField var xDimension = -1
    @JvmField var yDimension = -1
    @JvmField var xDimensionRange = -1
    @JvmField var yDimensionRange = -1
    var name: String? = null

    constructor()

    /**
     * Leaves both ranges at -1; GetListOfDeviceMediaSizeFromMediaSupported uses this form with a
     * null name.
     */
    constructor(xDim: Int, yDim: Int, name: String?) {
        xDimension = xDim
        yDimension = yDim
        xDimensionRange = -1
        yDimensionRange = -1
        this.name = name
    }

    constructor(xDim: Int, yDim: Int, xDimRange: Int, yDimRange: Int, name: String?) {
        xDimension = xDim
        yDimension = yDim
        xDimensionRange = xDimRange
        yDimensionRange = yDimRange
        this.name = name
    }
}
