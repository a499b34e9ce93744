/*
 * Sides keywords: one-sided, long-edge and short-edge two-sided, and tumble, all sent as exact
 * strings.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPSidesCodes {
    const val IPP_SIDES_ONE_SIDED = "one-sided"
    const val IPP_SIDES_TWO_SIDED_LONG_EDGE = "two-sided-long-edge"
    const val IPP_SIDES_TWO_SIDED_SHORT_EDGE = "two-sided-short-edge"
    const val IPP_SIDES_TUMBLE = "tumble"
}
