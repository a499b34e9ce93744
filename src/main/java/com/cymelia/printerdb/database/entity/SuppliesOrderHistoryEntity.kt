/*
 * Holds one order-history record keyed by serial number; only lastOrderDate must be non-null.
 */
package com.cymelia.printerdb.database.entity

data class SuppliesOrderHistoryEntity(
    val id: Int = 0,
    val serialNo: String?,
    val notes: String?,
    val lastOrderDate: String,
    val data1: String?,
    val data2: String?,
    val data3: String?,
    val data4: String?
)
