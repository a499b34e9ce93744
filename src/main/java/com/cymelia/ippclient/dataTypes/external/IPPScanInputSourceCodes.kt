/*
 * Input-source keyword strings for scan jobs: ADF, film reader and platen.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPScanInputSourceCodes {
    const val IPP_SOURCE_ADF = "adf"
    const val IPP_SOURCE_FILM_READER = "film-reader"
    const val IPP_SOURCE_PLATEN = "platen"
}
