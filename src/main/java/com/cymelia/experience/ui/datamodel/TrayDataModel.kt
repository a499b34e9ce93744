package com.cymelia.experience.ui.datamodel

/**
 * The paper trays read from a printer, or the error to show when they could not be read.
 */
data class TrayDataModel(
    var isError: Boolean = false,
    var errorMessage: String? = null,
    var trayDataList: ArrayList<TrayData>? = null
)
