package com.cymelia.experience.los.utility.discovery

/**
 * Fetch Country using OID
 */
internal suspend fun DiscoveryFaxOIDHelper.fetchFaxDetailsCountry() {
    // Delegates to the helper with no extra logic and returns nothing.
    fetchFaxCountry()
}
