/*
 * Supplies a fixed set of ten retail supplier rows, built on every call to getXeroxSupplierData.
 * The rows come in five pairs that share the last constructor argument (0, 100, 3, 4, -1). Within
 * each pair, the first row passes -11 and -1 as the fifth and sixth arguments and the second
 * passes 0 and 12.
 */
package com.cymelia.printerdb.data

import com.cymelia.printerdb.database.entity.XeroxRetailSupplierEntity

// Xerox Retail Supplier Default Data

object XeroxRetailSupplierDefaultData {
    /**
     * Returns a new ArrayList each time, so a caller may change it without affecting later calls.
     */
    fun getXeroxSupplierData() : ArrayList<XeroxRetailSupplierEntity> {
        val defaultSupplierData : ArrayList<XeroxRetailSupplierEntity> = ArrayList<XeroxRetailSupplierEntity>()
        // The first id of each pair is odd and the second is even, for example 1001 and 1002 share
        // the last argument 0.
        defaultSupplierData.add(
            XeroxRetailSupplierEntity("1001", "Acme", "", "555-010-0001", -11, -1, 0)
        )
        defaultSupplierData.add(
            XeroxRetailSupplierEntity("1002", "Acme", "", "05550100002", 0, 12, 0)
        )
        defaultSupplierData.add(
            XeroxRetailSupplierEntity("1003", "Acme", "", "555-010-0001", -11, -1, 100)
        )
        defaultSupplierData.add(
            XeroxRetailSupplierEntity("1004", "Acme", "", "05550100002", 0, 12, 100)
        )
        defaultSupplierData.add(
            XeroxRetailSupplierEntity("1005", "Acme", "", "555-010-0003", -11, -1, 3)
        )
        defaultSupplierData.add(
            XeroxRetailSupplierEntity("1006", "Acme", "", "", 0, 12, 3)
        )
        defaultSupplierData.add(
            XeroxRetailSupplierEntity("1007", "Acme", "", "555-010-0003", -11, -1, 4)
        )
        defaultSupplierData.add(
            XeroxRetailSupplierEntity("1008", "Acme", "", "", 0, 12, 4)
        )
        defaultSupplierData.add(
            XeroxRetailSupplierEntity("1009", "Acme", "", "555-010-0001", -11, -1, -1)

        )
        defaultSupplierData.add(
            XeroxRetailSupplierEntity("1010", "Acme", "", "", 0, 12, -1)
        )

        return defaultSupplierData
    }
}
