package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWaveDateAndTimeOIDHelper
import com.cymelia.experience.ui.listener.DateFormatTemplate
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel

internal class PrinterDateAndTimeLoader(private val manager: BatchOperationManager) {
    /**
     * Throws when the printer did not give the date and time settings, so the whole setup
     * load fails.
     */
    suspend fun load(): DateAndTimeDataModel<DateFormatTemplate> {
        // A fresh helper is built per call. Its request code is a fixed string passed second,
        // after the address.
        val helper = NextWaveDateAndTimeOIDHelper(manager.ipAddress, "date_time_request_code", manager)
        return helper.fetchDateAndTimeDataAsync()
            ?: throw IllegalStateException("Unable to read the date and time settings")
    }
}
