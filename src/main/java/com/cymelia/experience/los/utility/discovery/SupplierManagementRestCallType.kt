/*
 * Selects which supplier endpoint RestApiCallHelper builds the request URL for.
 */
package com.cymelia.experience.los.utility.discovery

enum class SupplierManagementRestCallType {
    GET_SUPPLIER,
    SET_SUPPLIER
}
