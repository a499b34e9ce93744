package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWaveMeasurementOIDHelper
import com.cymelia.experience.ui.viewmodel.MeasurementDataModel

internal class NextWaveMeasurementFetcher(private val manager: BatchOperationManager) {
    suspend operator fun invoke(): MeasurementDataModel {
        // No request code is passed, unlike the date and fax helpers. The helper is rebuilt per
        // call.
        val helper = NextWaveMeasurementOIDHelper(manager.ipAddress, manager)
        return helper.fetchMeasurementDetailsAsync()
    }
}
