/*
 * Named integer print-quality levels, from draft 3 to high 5.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPPrintQualityCodes {
    const val IPP_PRINT_QUALITY_DRAFT = 3
    const val IPP_PRINT_QUALITY_NORMAL = 4
    const val IPP_PRINT_QUALITY_HIGH = 5
}
