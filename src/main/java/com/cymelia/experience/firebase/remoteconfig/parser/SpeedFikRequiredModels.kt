/*
 * Pairs a mutable internalName string with a mutable sysObjectIdArray of strings.
 */
package com.cymelia.experience.firebase.remoteconfig.parser

data class SpeedFikRequiredModels(
    var internalName: String,
    var sysObjectIdArray: Array<String>
)
