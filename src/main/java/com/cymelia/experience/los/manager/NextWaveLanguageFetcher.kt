package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWaveLanguagesOIDHelper
import com.cymelia.experience.ui.viewmodel.LanguageModel

internal class NextWaveLanguageFetcher(private val manager: BatchOperationManager) {
    suspend operator fun invoke(): LanguageModel {
        // Also receives manager.context. A new helper is created on every invocation.
        val helper = NextWaveLanguagesOIDHelper(manager.context, manager.ipAddress, manager)
        return helper.fetchDeviceLanguageAsync()
    }
}
