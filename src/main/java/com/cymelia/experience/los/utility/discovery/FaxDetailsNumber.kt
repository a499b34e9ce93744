package com.cymelia.experience.los.utility.discovery

/**
 * Fetch All fax numbers using walk OID
 */
internal suspend fun DiscoveryFaxOIDHelper.fetchFaxDetailsNumber() {
    // Delegates to the helper with no extra logic and returns nothing.
    fetchFaxNumber()
}
