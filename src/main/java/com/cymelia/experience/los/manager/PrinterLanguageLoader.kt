package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWaveLanguagesOIDHelper
import com.cymelia.experience.ui.viewmodel.LanguageModel

internal class PrinterLanguageLoader(private val manager: BatchOperationManager) {
    /**
     * Throws when the printer did not give the language, so the whole setup load fails.
     */
    suspend fun load(): LanguageModel {
        // Also receives manager.context. A new helper is created on every invocation.
        val helper = NextWaveLanguagesOIDHelper(manager.context, manager.ipAddress, manager)
        return helper.fetchDeviceLanguageAsync()
            ?: throw IllegalStateException("Unable to read the language")
    }
}
