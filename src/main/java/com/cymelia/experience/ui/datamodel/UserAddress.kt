/*
 * Mutable address fields, all nullable and defaulting to null, with a derived street address that
 * joins the non-empty address lines.
 */
package com.cymelia.experience.ui.datamodel

/**
 * This is a helper data class to hold user address input.
 */
internal data class UserAddress(
    var countryCode: String? = null,
    var state: String? = null,
    var city: String? = null,
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var addressLine3: String? = null,
    var addressLine4: String? = null,
    var zip: String? = null,
) {
    /**
     * Rebuilt on every read, so it always reflects the current lines; e.g. "1 Main St", null,
     * "Unit 4" give "1 Main St, Unit 4".
     */
    val streetAddress: String?
        get() {
            var address = ""
            if (!addressLine1.isNullOrEmpty()) {
                address += "$addressLine1"
            }
            if (!addressLine2.isNullOrEmpty()) {
                address += ", $addressLine2"
            }
            if (!addressLine3.isNullOrEmpty()) {
                address += ", $addressLine3"
            }
            if (!addressLine4.isNullOrEmpty()) {
                address += ", $addressLine4"
            }
            // Returns null rather than an empty string when every address line is null or empty.
            return if (address.isEmpty()) null else address
        }
}
