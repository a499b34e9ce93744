/*
 * Immutable record of a supplier's company, contact, phone and URL, each nullable.
 */
package com.cymelia.experience.ui.datamodel

data class SecondarySupplier(
    val Company: String?,
    val Contact: String?,
    val Phone: String?,
    val URL: String?
)
