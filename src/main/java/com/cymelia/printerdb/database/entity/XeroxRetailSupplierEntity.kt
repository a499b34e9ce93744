/*
 * Holds mutable secondary-supplier contact fields and integer bounds, plus a default URL template
 * whose two %s slots take the sku, then the sysdesc.
 */
package com.cymelia.printerdb.database.entity

data class XeroxRetailSupplierEntity(
    var secondarySupplierId: String,
    var secondarySupplierName: String?,
    var secondaryContactInfo: String?,
    var secondaryPhoneNumber: String?,
    var secondarySupplierUtcLower: Int?,
    var secondarySupplierUtcUpper: Int?,
    var secondarySuppliesPlan: Int?,
    var secondaryWebsiteBaseUrl: String = "https://supplies.example/api/supplies/easy-assist?sku=%s&sysdesc=%s"
)
