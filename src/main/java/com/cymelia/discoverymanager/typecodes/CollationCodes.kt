/*
 * String keywords for whether printed copies are collated or uncollated.
 */
package com.cymelia.discoverymanager.typecodes

object CollationCodes {
    const val COLLATE_UNCOLLATED = "uncollated"
    const val COLLATE_COLLATED = "collated"
}
