/*
 * Reads the printer's sound settings through a NextWave sound helper at the manager's IP address;
 * a null result throws NullPointerException.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWaveSoundOIDHelper
import com.cymelia.experience.ui.viewmodel.SoundModel

class PrinterSoundLoader(private val manager: BatchOperationManager) {
    suspend fun load(): SoundModel {
        val helper = NextWaveSoundOIDHelper(manager.ipAddress, manager)
        return helper.fetchSoundAsync()!!
    }
}
