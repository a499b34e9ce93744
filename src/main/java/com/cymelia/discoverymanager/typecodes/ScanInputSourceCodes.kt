/*
 * String keywords for the scanner's input source: adf, film-reader or platen.
 */
package com.cymelia.discoverymanager.typecodes

object ScanInputSourceCodes {
    const val SOURCE_ADF = "adf"
    const val SOURCE_FILM_READER = "film-reader"
    const val SOURCE_PLATEN = "platen"
}
