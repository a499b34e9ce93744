/*
 * Converts between the device's supplier-details XML and the app's data models. parse reads a
 * GetSupplierDetails response with a pull parser. Each read method starts on its element's start
 * tag, consumes children up to that element's end tag and returns positioned there, so the loops
 * in its callers stay in step. readOrderSupplier then maps the parsed values, stamped with
 * deviceId, into primary-supplier, secondary-supplier and order-history entities.
 * generateSetSupplierXMlRequestData goes the other way, serializing primary-supplier fields into a
 * SetSupplierDetails request string.
 */
package com.cymelia.experience.los.utility

import android.util.Xml

import com.cymelia.experience.kotlin.extensions.document
import com.cymelia.experience.kotlin.extensions.element
import com.cymelia.experience.los.utility.XmlTagConstants.COMPANY_XML_TAG
import com.cymelia.experience.los.utility.XmlTagConstants.CONTACT_NAME_XML_TAG
import com.cymelia.experience.los.utility.XmlTagConstants.GET_SUPPLIER_DETAILS_XML_TAG
import com.cymelia.experience.los.utility.XmlTagConstants.LAST_ORDERED_DATE_XML_TAG
import com.cymelia.experience.los.utility.XmlTagConstants.NOTES_XML_TAG
import com.cymelia.experience.los.utility.XmlTagConstants.PHONE_XML_TAG
import com.cymelia.experience.los.utility.XmlTagConstants.PRIMARY_XML_TAG
import com.cymelia.experience.los.utility.XmlTagConstants.ROOT_XML_TAG
import com.cymelia.experience.los.utility.XmlTagConstants.SECONDARY_SUPPLIER_XML_TAG
import com.cymelia.experience.los.utility.XmlTagConstants.SET_SUPPLIER_DETAILS_XML_TAG
import com.cymelia.experience.los.utility.XmlTagConstants.URL_XML_TAG
import com.cymelia.experience.ui.datamodel.GetSupplierDetails
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import com.cymelia.experience.ui.datamodel.PrimarySupplier
import com.cymelia.experience.ui.datamodel.SecondarySupplier
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.printerdb.database.entity.PrimarySupplierEntity
import com.cymelia.printerdb.database.entity.SuppliesOrderHistoryEntity
import com.cymelia.printerdb.database.entity.XeroxRetailSupplierEntity

import java.io.IOException
import java.io.InputStream

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlSerializer

/**
 * deviceId is used only as the serial number on the primary-supplier and order-history entities
 * built by readOrderSupplier.
 */
class SupplierManagementXmlHelper(val deviceId: String?) {

    private val _tag = "SUPPLIER_MANAGEMENT_XML_HELPER"

    @Throws(XmlPullParserException::class, IOException::class)
    fun parse(inputStream: InputStream): OrderSuppliesModel {
        // use closes inputStream when parsing ends, including when it throws. Namespace processing
        // is off, so the empty namespace passed to require matches plain elements. A null input
        // encoding leaves the parser to detect the encoding. nextTag moves past the prolog and
        // whitespace onto the root start tag, and throws if anything else comes first.
        inputStream.use { inputStream ->
            val parser: XmlPullParser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(inputStream, null)
            parser.nextTag()
            return readOrderSupplier(parser)
        }
    }

    /**
     * Requires the root to be ConfigServerWS, otherwise require throws XmlPullParserException.
     * Every nested reader returns on its own element's end tag, so the first END_TAG this loop
     * sees is the root's own.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun readOrderSupplier(parser: XmlPullParser): OrderSuppliesModel {
        parser.require(XmlPullParser.START_TAG, "", ROOT_XML_TAG)

        var getSupplierDetails: GetSupplierDetails? = null

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                // If GetSupplierDetails appears more than once, the last one wins. Any other child
                // of the root is skipped whole.
                GET_SUPPLIER_DETAILS_XML_TAG -> {
                    getSupplierDetails = readGetSupplierDetails(parser)
                }
                else -> skip(parser)
            }
        }


        // When GetSupplierDetails or PrimarySupplier is absent, these fields fall back to null,
        // except primarySupplierName, which becomes an empty string.
        val primarySupplierEntity = PrimarySupplierEntity(
            serialNumber = deviceId,
            primarySupplierName = getSupplierDetails?.PrimarySupplier?.Company ?: "",
            primaryContactInfo = getSupplierDetails?.PrimarySupplier?.Contact,
            primaryPhoneNumber = getSupplierDetails?.PrimarySupplier?.Phone,
            primaryWebsiteUrl = getSupplierDetails?.PrimarySupplier?.URL,
            data1 = null, data2 = null, data3 = null, data4 = null
        )

        // secondarySupplierId is always "-1", and a missing URL becomes an empty base URL.
        val retailSupplierEntity = XeroxRetailSupplierEntity(
            secondarySupplierId = "-1",
            secondarySupplierName = getSupplierDetails?.SecondarySupplier?.Company,
            secondaryContactInfo = getSupplierDetails?.SecondarySupplier?.Contact,
            secondaryPhoneNumber = getSupplierDetails?.SecondarySupplier?.Phone,
            secondarySupplierUtcLower = null, secondarySupplierUtcUpper = null, secondarySuppliesPlan = null,
            secondaryWebsiteBaseUrl = getSupplierDetails?.SecondarySupplier?.URL ?: ""
        )

        // The history list always holds exactly one entry built from this response, and a missing
        // date is stored as an empty string.
        val orderHistoryEntity = mutableListOf(
            SuppliesOrderHistoryEntity(
                serialNo = deviceId,
                notes = getSupplierDetails?.Notes,
                lastOrderDate = getSupplierDetails?.LastOrderDate ?: "",
                data1 = null, data2 = null, data3 = null, data4 = null
            )
        )

        return OrderSuppliesModel(primarySupplierEntity, retailSupplierEntity, orderHistoryEntity)
    }

    /**
     * Consumes the current element and all its descendants, leaving the parser on that element's
     * end tag. Example for <A><B/></A>, starting on A: START B raises depth to 2, END B lowers it
     * to 1, and END A lowers it to 0, which stops the loop. TEXT events leave depth unchanged.
     * Calling it anywhere but a start tag throws IllegalStateException.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun skip(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

    /**
     * Returns an element's text and leaves the parser on its end tag. For <Phone>123</Phone> it
     * reads the TEXT "123", then nextTag lands on </Phone>. For <Phone/>, next already returns
     * END_TAG, so it returns "" without moving further. A field that is present but empty
     * therefore reads as "", while an absent one stays null in the callers.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun readText(parser: XmlPullParser): String {
        var result = ""
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.text
            parser.nextTag()
        }
        return result
    }

    /**
     * Reads Company, ContactName, Phone and URL in any order. Unknown children are skipped, a
     * repeated field keeps its last value, and missing fields stay null.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun readSecondarySupplier(parser: XmlPullParser): SecondarySupplier {
        parser.require(XmlPullParser.START_TAG, "", SECONDARY_SUPPLIER_XML_TAG)

        var company: String? = null
        var contactName: String? = null
        var phone: String? = null
        var url: String? = null
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                PHONE_XML_TAG -> {
                    phone = readText(parser)
                }
                COMPANY_XML_TAG -> {
                    company = readText(parser)
                }
                CONTACT_NAME_XML_TAG -> {
                    contactName = readText(parser)
                }
                URL_XML_TAG -> {
                    url = readText(parser)
                }
                else -> {
                    skip(parser)
                }
            }
        }

        return SecondarySupplier(
            Company = company,
            Contact = contactName,
            Phone = phone,
            URL = url
        )
    }

    /**
     * Follows the same reading rules as readSecondarySupplier, but the element must be
     * PrimarySupplier.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun readPrimarySupplier(parser: XmlPullParser): PrimarySupplier {
        parser.require(XmlPullParser.START_TAG, "", PRIMARY_XML_TAG)

        var company: String? = null
        var contactName: String? = null
        var phone: String? = null
        var url: String? = null
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                PHONE_XML_TAG -> {
                    phone = readText(parser)
                }
                COMPANY_XML_TAG -> {
                    company = readText(parser)
                }
                CONTACT_NAME_XML_TAG -> {
                    contactName = readText(parser)
                }
                URL_XML_TAG -> {
                    url = readText(parser)
                }
                else -> {
                    skip(parser)
                }
            }
        }

        return PrimarySupplier(
            Company = company,
            Contact = contactName,
            Phone = phone,
            URL = url
        )
    }

    /**
     * Gathers the two supplier blocks plus LastOrderDate and Notes, each of which stays null when
     * missing. Any other child is skipped.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun readGetSupplierDetails(parser: XmlPullParser): GetSupplierDetails {
        parser.require(XmlPullParser.START_TAG, "", GET_SUPPLIER_DETAILS_XML_TAG)

        var xeroxRetailSupplier: SecondarySupplier? = null
        var primarySupplier: PrimarySupplier? = null
        var lastOrderedDate: String? = null
        var notes: String? = null

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                PRIMARY_XML_TAG -> {
                    primarySupplier = readPrimarySupplier(parser)
                }
                LAST_ORDERED_DATE_XML_TAG -> {
                    lastOrderedDate = readText(parser)
                }
                NOTES_XML_TAG -> {
                    notes = readText(parser)
                }
                SECONDARY_SUPPLIER_XML_TAG -> {
                    xeroxRetailSupplier = readSecondarySupplier(parser)
                }
                else -> {
                    skip(parser)
                }
            }
        }

        return GetSupplierDetails(
            SecondarySupplier = xeroxRetailSupplier,
            PrimarySupplier = primarySupplier,
            LastOrderDate =  lastOrderedDate,
            Notes = notes
        )
    }

    /**
     * Builds the SetSupplierDetails request nested under ConfigServerWS and returns it as a
     * string. Any null argument is left out entirely, but PrimarySupplier is always written, even
     * when all four supplier fields are null. Example: with only primarySupplierName "Shop A" and
     * notes "call first", PrimarySupplier holds just Company "Shop A", and Notes "call first"
     * follows it as the second child of SetSupplierDetails.
     */
    @Throws(IOException::class)
    fun generateSetSupplierXMlRequestData(
        primarySupplierName: String?, primarySupplierContact: String?,
        primarySupplierPhone: String?, primarySupplierWebsite: String?, notes: String?,
        lastOrderDate: String?
    ): String {
        val serializer: XmlSerializer = Xml.newSerializer()

        val stringWriter = serializer.document {
            element(ROOT_XML_TAG) {
                element(SET_SUPPLIER_DETAILS_XML_TAG) {
                    element(PRIMARY_XML_TAG) {

                        if(primarySupplierName != null){
                            element(COMPANY_XML_TAG, primarySupplierName)
                        }

                        if(primarySupplierContact != null){
                            element(CONTACT_NAME_XML_TAG, primarySupplierContact)
                        }

                        if(primarySupplierPhone != null){
                            element(PHONE_XML_TAG, primarySupplierPhone)
                        }

                        if(primarySupplierWebsite != null){
                            element(URL_XML_TAG, primarySupplierWebsite)
                        }
                    }

                    // LastOrderDate and Notes sit beside PrimarySupplier, not inside it, which is
                    // where readGetSupplierDetails looks for them in a response.
                    if(lastOrderDate != null){
                        element(LAST_ORDERED_DATE_XML_TAG, lastOrderDate)
                    }

                    if(notes != null){
                        element(NOTES_XML_TAG, notes)
                    }
                }
            }
        }

        // The full body, including supplier contact details, is written to the log.
        LogUtils.log(_tag, Throwable().stackTrace[0].lineNumber,
            "Generated Supplier XML Body $stringWriter")
        return stringWriter
    }
}
