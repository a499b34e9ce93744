/*
 * Groups two supplier records and a supply order history list into one value.
 */
package com.cymelia.experience.ui.datamodel

import com.cymelia.printerdb.database.entity.PrimarySupplierEntity
import com.cymelia.printerdb.database.entity.SuppliesOrderHistoryEntity
import com.cymelia.printerdb.database.entity.XeroxRetailSupplierEntity

/**
 * Fields default to null; only the history list can be reassigned or edited.
 */
data class OrderSuppliesModel(
    val primarySupplierEntity : PrimarySupplierEntity? = null,
    val xeroxRetailSupplierEntity : XeroxRetailSupplierEntity? = null,
    var suppliesOrderHistoryEntityList: MutableList<SuppliesOrderHistoryEntity>? = null
)
