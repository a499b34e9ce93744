package com.cymelia.experience.firebase.remoteconfig.parser

/**
 * Visible only within this module. It holds delay and validity as Long values.
 */
internal data class Trigger(
    val delay: Long,
    val validity: Long
)
