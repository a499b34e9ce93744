/*
 * String keywords marking media as standard recycled stock or not recycled.
 */
package com.cymelia.ippclient.dataTypes.external

object IPPMediaRecycledCodes {

    const val IPP_MEDIA_RECYCLED_STANDARD = "standard"
    const val IPP_MEDIA_RECYCLED_NONE = "none"
}
