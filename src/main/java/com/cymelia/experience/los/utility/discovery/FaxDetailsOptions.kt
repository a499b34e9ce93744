package com.cymelia.experience.los.utility.discovery

/**
 * Fetch All fax options using walk OID
 */
internal suspend fun DiscoveryFaxOIDHelper.fetchFaxDetailsOptions() {
    // Delegates to the helper with no extra logic and returns nothing.
    fetchFaxOptions()
}
