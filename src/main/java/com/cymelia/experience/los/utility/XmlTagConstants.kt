/*
 * Holds the element names shared by the response parser and the request builder, so both sides of
 * the supplier-details exchange use the same spelling.
 */
package com.cymelia.experience.los.utility

object XmlTagConstants {

    const val COMPANY_XML_TAG = "Company"
    const val CONTACT_NAME_XML_TAG = "ContactName"
    const val GET_SUPPLIER_DETAILS_XML_TAG = "GetSupplierDetails"
    const val LAST_ORDERED_DATE_XML_TAG = "LastOrderDate"
    const val NOTES_XML_TAG = "Notes"
    const val PHONE_XML_TAG = "Phone"
    const val PRIMARY_XML_TAG = "PrimarySupplier"
    /**
     * Root element expected on parsed responses and written on outgoing set requests.
     */
    const val ROOT_XML_TAG = "ConfigServerWS"
    const val SECONDARY_SUPPLIER_XML_TAG = "SecondarySupplier"
    const val SET_SUPPLIER_DETAILS_XML_TAG = "SetSupplierDetails"
    const val URL_XML_TAG = "URL"

}
