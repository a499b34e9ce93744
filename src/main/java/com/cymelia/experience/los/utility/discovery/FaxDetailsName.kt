package com.cymelia.experience.los.utility.discovery

/**
 * Fetch All fax names using walk OID
 */
internal suspend fun DiscoveryFaxOIDHelper.fetchFaxDetailsName() {
    // Delegates to the helper with no extra logic and returns nothing.
    fetchFaxName()
}
