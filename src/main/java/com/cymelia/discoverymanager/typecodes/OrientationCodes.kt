/*
 * Integer page-orientation codes running consecutively from 3, portrait, to 6.
 */
package com.cymelia.discoverymanager.typecodes

object OrientationCodes {
    const val PORTRAIT = 3
    const val LANDSCAPE = 4
    const val REVERSE_LANDSCAPE = 5
    const val REVERSE_PORTRAIT = 6
}
