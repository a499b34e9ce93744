/*
 * String keywords telling whether media is blank, letterhead or otherwise pre-printed.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPMediaPrePrintedCodes {
    const val IPP_MEDIA_PRE_PRINTED_PRE_PRINTED = "pre-printed"
    const val IPP_MEDIA_PRE_PRINTED_LETTER_HEAD = "letter-head"
    const val IPP_MEDIA_PRE_PRINTED_BLANK = "blank"
}
