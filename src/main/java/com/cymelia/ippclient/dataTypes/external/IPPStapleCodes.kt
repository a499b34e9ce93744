/*
 * Integer staple-position codes: none is 3, single corners run from 20 to 23, and dual staples
 * from 28 to 31.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPStapleCodes {
    const val IPP_STAPLE_NONE = 3
    const val IPP_STAPLE_BOTTOM_LEFT = 21
    const val IPP_STAPLE_BOTTOM_RIGHT = 23
    const val IPP_STAPLE_TOP_LEFT = 20
    const val IPP_STAPLE_TOP_RIGHT = 22
    const val IPP_STAPLE_DUAL_LEFT = 28
    const val IPP_STAPLE_DUAL_RIGHT = 30
    const val IPP_STAPLE_DUAL_TOP = 29
    const val IPP_STAPLE_DUAL_BOTTOM = 31
}
