package com.cymelia.experience.firebase.remoteconfig.parser

/**
 * Holds delay and validity as Long values.
 */
data class Trigger(
    val delay: Long,
    val validity: Long
)
