package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWaveMeasurementOIDHelper
import com.cymelia.experience.ui.viewmodel.MeasurementDataModel

internal class PrinterMeasurementLoader(private val manager: BatchOperationManager) {
    /**
     * Throws when the printer did not give the measurement settings, so the whole setup
     * load fails.
     */
    suspend fun load(): MeasurementDataModel {
        // No request code is passed, unlike the date and fax helpers. The helper is rebuilt per
        // call.
        val helper = NextWaveMeasurementOIDHelper(manager.ipAddress, manager)
        return helper.fetchMeasurementDetailsAsync()
            ?: throw IllegalStateException("Unable to read the measurement settings")
    }
}
