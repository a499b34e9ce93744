/*
 * Holds a primary supplier's contact record and reports whether its contact details are blank.
 */
package com.cymelia.printerdb.database.entity

data class PrimarySupplierEntity(
    val id: Int = 0,
    val serialNumber: String?,
    val primarySupplierName: String,
    val primaryContactInfo: String?,
    val primaryPhoneNumber: String?,
    val primaryWebsiteUrl: String?,
    val data1: String?,
    val data2: String?,
    val data3: String?,
    val data4: String?
) {
    /**
     * Builds a placeholder with id -1 and empty strings, so isEmpty returns true for it.
     */
    constructor() : this(-1, "", "", "", "", "", "", "", "", "")

    /**
     * Ignores id, serialNumber and the data fields; null counts as empty for the nullable ones.
     */
    fun isEmpty(): Boolean = primarySupplierName.isEmpty() && primaryContactInfo.isNullOrEmpty()
            && primaryPhoneNumber.isNullOrEmpty() && primaryWebsiteUrl.isNullOrEmpty()
}
