package com.cymelia.ippclient.dataTypes.external

/**
 * Keep track of IPP Scan Regions / Physical Sheet area of scanned documents
 *
 */
class IPPScanRegion {
    /**
     * -1 marks an unset value, since 0 is a valid origin. These are plain properties, so Java sees
     * getters rather than fields.
     */
    var x_origin = -1
    var y_origin = -1
    var x_dimension = -1
    var y_dimension = -1
}
