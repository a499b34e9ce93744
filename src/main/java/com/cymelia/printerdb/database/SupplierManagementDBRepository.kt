/*
 * Declares the storage operations for primary suppliers, supplies order history and retail
 * supplier rows, most of them keyed by a device serial number. Lookups return nullable results, so
 * callers must handle null.
 */
package com.cymelia.printerdb.database

import com.cymelia.printerdb.database.entity.PrimarySupplierEntity
import com.cymelia.printerdb.database.entity.SuppliesOrderHistoryEntity
import com.cymelia.printerdb.database.entity.XeroxRetailSupplierEntity

interface SupplierManagementDBRepository {

    fun getSupplier(serialNo: String): PrimarySupplierEntity?

    fun addSupplier(primarySupplierEntity: PrimarySupplierEntity)

    fun updateSupplier(primarySupplierEntity: PrimarySupplierEntity)

    fun deleteSupplier(serialNo: String)

    fun getSuppliesOrderHistory(serialNo: String): List<SuppliesOrderHistoryEntity>?

    fun addSuppliesOrder(suppliesOrderHistoryEntity: SuppliesOrderHistoryEntity)

    /**
     * Removes history by a date string rather than by device, so it can affect rows of every
     * device.
     */
    fun deleteSuppliesOrderHistoryBasedOnLastOrderDate(date: String)

    fun deleteSuppliesOrderHistoryBasedOnDeviceId(serialNo: String)

    /**
     * suppliesPlan may be null, and the implementation passes both arguments to the data layer
     * unchanged.
     */
    fun getXeroxRetailSupplierDetails(suppliesPlan: Int?, timezoneDecimalValue: Double): XeroxRetailSupplierEntity?

    fun getAllXeroxRetailSupplierDetails(): List<XeroxRetailSupplierEntity>?

    fun addXeroxRetailSupplier(xeroxRetailSupplierEntity: XeroxRetailSupplierEntity)

    fun updateXeroxRetailSupplier(xeroxRetailSupplierEntity: XeroxRetailSupplierEntity)

}
