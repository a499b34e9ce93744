/*
 * Two string keywords for whether media is recycled: none or standard.
 */
package com.cymelia.discoverymanager.typecodes

object MediaRecycledCodes {
    const val MEDIA_RECYCLED_NONE = "none"
    const val MEDIA_RECYCLED_STANDARD = "standard"
}
