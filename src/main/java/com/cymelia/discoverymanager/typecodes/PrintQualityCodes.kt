/*
 * Integer print-quality codes, rising with quality: draft 3 through high 5.
 */
package com.cymelia.discoverymanager.typecodes

object PrintQualityCodes {
    const val PRINT_QUALITY_DRAFT = 3
    const val PRINT_QUALITY_NORMAL = 4
    const val PRINT_QUALITY_HIGH = 5
}
