package com.cymelia.experience.los.manager

import com.cymelia.experience.los.utility.nextwave.NextWaveDateAndTimeOIDHelper
import com.cymelia.experience.ui.listener.DateFormatTemplate
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel

internal class NextWaveDateAndTimeFetcher(private val manager: BatchOperationManager) {
    suspend operator fun invoke(): DateAndTimeDataModel<DateFormatTemplate> {
        // A fresh helper is built per call. Its request code is a fixed string passed second,
        // after the address.
        val helper = NextWaveDateAndTimeOIDHelper(manager.ipAddress, "date_time_request_code", manager)
        return helper.fetchDateAndTimeDataAsync()
    }
}
