/*
 * Backs SupplierManagementDBRepository with an AppDatabase obtained once from the application
 * context, and forwards each method to the matching DAO without changing its inputs or results.
 * Every call goes through safe calls. If the database or a DAO is null, reads return null and
 * writes and deletes do nothing, with no error raised. Reads log their result at debug level
 * through the entities' string form.
 */
package com.cymelia.printerdb.database

import android.content.Context
import android.util.Log

import com.cymelia.printerdb.database.entity.PrimarySupplierEntity
import com.cymelia.printerdb.database.entity.SuppliesOrderHistoryEntity
import com.cymelia.printerdb.database.entity.XeroxRetailSupplierEntity

class SupplierManagementDBRepositoryImpl(applicationContext: Context): SupplierManagementDBRepository {

    private val TAG = "SUPPLIER_MANAGEMENT_LOCAL_DB_REPO_IMPL"
    /**
     * Fetched once at construction. It is nullable, and each method below reaches it with ?.
     * rather than failing.
     */
    private var appDatabase: AppDatabase? = AppDatabase.getDatabase(applicationContext)

    override fun getSupplier(serialNo: String): PrimarySupplierEntity? {
        // Returns null when no database or DAO is available, as well as whatever the DAO yields
        // for an unknown serial.
        val supplier = appDatabase?.supplierDetailsDao()?.getSupplierDetailsByDeviceID(serialNo)
        Log.d(TAG, "getSupplier: $supplier")
        return supplier
    }

    override fun addSupplier(primarySupplierEntity: PrimarySupplierEntity) {
        appDatabase?.supplierDetailsDao()?.insertOrReplaceSupplierDetails(primarySupplierEntity)
    }

    override fun updateSupplier(primarySupplierEntity: PrimarySupplierEntity) {
        appDatabase?.supplierDetailsDao()?.updateSupplierDetails(primarySupplierEntity)
    }

    override fun deleteSupplier(serialNo: String) {
        appDatabase?.supplierDetailsDao()?.deleteSupplier(serialNo)
    }

    override fun getSuppliesOrderHistory(serialNo: String): List<SuppliesOrderHistoryEntity>? {
        val orderHistory = appDatabase?.suppliesOrderHistoryDao()?.getSupplierDetailsByDeviceID(serialNo)
        // Logs the list size, or null when the list itself is null.
        Log.d(TAG, "getSuppliesOrderHistory: Order history size: ${orderHistory?.size}}")
        return orderHistory
    }

    override fun addSuppliesOrder(suppliesOrderHistoryEntity: SuppliesOrderHistoryEntity) {
        appDatabase?.suppliesOrderHistoryDao()?.addSuppliesOrder(suppliesOrderHistoryEntity)
    }

    /**
     * The date string is forwarded as is, so its format must match whatever the DAO compares it
     * against.
     */
    override fun deleteSuppliesOrderHistoryBasedOnLastOrderDate(date: String) {
        appDatabase?.suppliesOrderHistoryDao()?.deleteSuppliesOrderHistoryBasedOnLastOrderDate(date)
    }

    override fun deleteSuppliesOrderHistoryBasedOnDeviceId(serialNo: String) {
        appDatabase?.suppliesOrderHistoryDao()?.deleteSuppliesOrderHistoryBasedOnDeviceId(serialNo)
    }

    // Local DB for Supplier Management: Xerox Retail Supplier Details
    override fun getXeroxRetailSupplierDetails(suppliesPlan: Int?, timezoneDecimalValue: Double): XeroxRetailSupplierEntity? {
        Log.e(TAG, "getXeroxRetailSupplierDetails: Supplies Plan: ${suppliesPlan} & Decimal: ${timezoneDecimalValue}", )
        // Both arguments pass straight through to getSupplierDetailsByLocale. The result is null
        // if the database or DAO is missing.
        var supplier = appDatabase?.xeroxRetailSupplierDao()?.getSupplierDetailsByLocale(suppliesPlan, timezoneDecimalValue)
        Log.d(TAG, "getSupplier: $supplier")
        return supplier
    }

    override fun getAllXeroxRetailSupplierDetails(): List<XeroxRetailSupplierEntity>? {
        var suppliers = appDatabase?.xeroxRetailSupplierDao()?.getAllXeroxSupplierDetails()
        Log.d(TAG, "getAllXeroxSupplier: $suppliers")
        return suppliers
    }

    /**
     * Adding and updating call different DAO methods, and the caller chooses which one applies.
     */
    override fun addXeroxRetailSupplier(xeroxRetailSupplierEntity: XeroxRetailSupplierEntity) {
        appDatabase?.xeroxRetailSupplierDao()?.addXeroxRetailSupplier(xeroxRetailSupplierEntity)
    }

    override fun updateXeroxRetailSupplier(xeroxRetailSupplierEntity: XeroxRetailSupplierEntity) {
        appDatabase?.xeroxRetailSupplierDao()?.updateXeroxSupplierDetails(xeroxRetailSupplierEntity)
    }

}
