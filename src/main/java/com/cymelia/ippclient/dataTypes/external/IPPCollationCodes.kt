/*
 * String constants for the two sheet-collation values a job may request.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPCollationCodes {

    const val IPP_COLLATE_COLLATED = "collated"
    const val IPP_COLLATE_UNCOLLATED = "uncollated"
}
