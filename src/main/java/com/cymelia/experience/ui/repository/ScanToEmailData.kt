package com.cymelia.experience.ui.repository

import com.cymelia.experience.firebase.remoteconfig.KnowledgeBaseModel
import com.cymelia.experience.firebase.remoteconfig.parser.KnowledgeBase

// Define a data class for UI-related data
data class ScanToEmailData(
    val keyName: String,
    val knowledgeBase: KnowledgeBase,
    val isLinkLive: Boolean,
    val showThisOption: Boolean,
    val link: KnowledgeBaseModel.LINK
)
