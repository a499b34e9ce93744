/*
 * Two card content kinds, each tied to a fixed integer code v.
 */
package com.cymelia.printeradding.enums

enum class LargeCardContentType(val v: Int) {
    HEADING(0),

    CARD_CONTENT(1)
}
