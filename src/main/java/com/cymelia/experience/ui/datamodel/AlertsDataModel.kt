package com.cymelia.experience.ui.datamodel

import com.cymelia.experience.ui.viewmodel.AlertsModel

/**
 * A printer's alerts, the first entry being the list header, or the error to show when they could
 * not be read.
 */
data class AlertsDataModel @JvmOverloads constructor(
    var isError: Boolean,
    var errorMessage: String?,
    var alertsModelList: ArrayList<AlertsModel>? = null
)
