/*
 * Named integer orientation codes; reverse landscape is 5 and reverse portrait is 6.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPOrientationCodes {
    const val IPP_PORTRAIT = 3
    const val IPP_LANDSCAPE = 4
    const val IPP_REVERSE_PORTRAIT = 6
    const val IPP_REVERSE_LANDSCAPE = 5
}
