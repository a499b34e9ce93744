/*
 * Holds print quality levels as Int codes rising from draft to high.
 */
package com.cymelia.printingmanager.typecodes

object PrintQualityCodes {
    const val PRINT_QUALITY_DRAFT = 3
    const val PRINT_QUALITY_NORMAL = 4
    const val PRINT_QUALITY_HIGH = 5
}
