/*
 * Assigns Int codes to staple positions; the numbers skip 4 to 19 and 24 to 27, so they cannot
 * serve as array indices.
 */
package com.cymelia.printingmanager.typecodes

object StapleCodes {
    const val STAPLE_NONE = 3
    const val STAPLE_TOP_LEFT = 20
    const val STAPLE_BOTTOM_LEFT = 21
    const val STAPLE_TOP_RIGHT = 22
    const val STAPLE_BOTTOM_RIGHT = 23
    const val STAPLE_DUAL_LEFT = 28
    const val STAPLE_DUAL_TOP = 29
    const val STAPLE_DUAL_RIGHT = 30
    const val STAPLE_DUAL_BOTTOM = 31
}
