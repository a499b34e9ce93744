/*
 * Holds nullable company, contact, phone and URL strings for one supplier.
 */
package com.cymelia.experience.ui.datamodel

data class PrimarySupplier(
    val Company: String?,
    val Contact: String?,
    val Phone: String?,
    val URL: String?
)
