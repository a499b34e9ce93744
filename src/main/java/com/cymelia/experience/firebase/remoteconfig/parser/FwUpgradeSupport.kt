/*
 * Pairs a firmware's internal name and supported firmware string with its knowledge-base entry.
 */
package com.cymelia.experience.firebase.remoteconfig.parser

data class FwUpgradeSupport(
    val internalName: String,
    val mobileLoginSupportedFirmware: String,
    val knowledgeBaseLink: KnowledgeBase
)
