/*
 * String keywords for whether media is blank, letterhead or otherwise pre-printed.
 */
package com.cymelia.discoverymanager.typecodes

object MediaPrePrintedCodes {
    const val MEDIA_PRE_PRINTED_BLANK = "blank"
    const val MEDIA_PRE_PRINTED_LETTER_HEAD = "letter-head"
    const val MEDIA_PRE_PRINTED_PRE_PRINTED = "pre-printed"
}
