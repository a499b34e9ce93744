/*
 * Holds printer, location and customer details as read-only values. Every property is nullable, so
 * any detail may be left out.
 */
package com.cymelia.experience.ui.datamodel

/**
 * As a data class, equals, hashCode and copy() cover every constructor property.
 * receiveProductUpdates is Boolean?, so null (no answer) stays distinct from false.
 */
data class ProductRegistrationQueryParams(

    // Details of Printer
    val serialNumber: String?,
    val model: String?,

    // Details of location/Customer
    val country: String?,
    val language: String?,

    val email: String?,

    val company: String?,
    val firstName: String?,
    val lastName: String?,
    val address: String?,
    val addressLine2: String?,
    val state: String?,
    val city: String?,
    val zip: String?,
    val purchaseDate: String?,
    val customerTaxId: String?,
    val receiveProductUpdates: Boolean?,

    val telephone: String?,
    val houseOrBuildingNumber: String?,
    val houseOrBuildingName: String?,
    val addressLine3: String?,
    val addressLine4: String?
)
