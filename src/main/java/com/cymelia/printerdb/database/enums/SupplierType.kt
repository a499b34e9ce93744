/*
 * Distinguishes a primary supplier from a secondary one and carries no other data.
 */
package com.cymelia.printerdb.database.enums

enum class SupplierType {
    PRIMARY_SUPPLIER, SECONDARY_SUPPLIER
}
