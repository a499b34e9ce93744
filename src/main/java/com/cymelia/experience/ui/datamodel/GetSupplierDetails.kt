/*
 * Holds supplier details, with nullable primary and secondary suppliers, last order date and
 * notes.
 */
package com.cymelia.experience.ui.datamodel

data class GetSupplierDetails(  val SecondarySupplier: SecondarySupplier?,
                                val PrimarySupplier: PrimarySupplier?,
                                val LastOrderDate: String?,
                                val Notes: String?)
