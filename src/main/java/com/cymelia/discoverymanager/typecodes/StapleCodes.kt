/*
 * Integer stapling codes, with gaps between groups.
 */
package com.cymelia.discoverymanager.typecodes

object StapleCodes {
    const val STAPLE_NONE = 3
    const val STAPLE = 4
    /**
     * Single-corner positions use 20 to 23 and dual positions 28 to 31; other numbers are
     * undefined here.
     */
    const val STAPLE_TOP_LEFT = 20
    const val STAPLE_BOTTOM_LEFT = 21
    const val STAPLE_TOP_RIGHT = 22
    const val STAPLE_BOTTOM_RIGHT = 23
    const val STAPLE_DUAL_LEFT = 28
    const val STAPLE_DUAL_TOP = 29
    const val STAPLE_DUAL_RIGHT = 30
    const val STAPLE_DUAL_BOTTOM = 31
}
