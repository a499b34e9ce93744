package com.cymelia.experience.los.utility.discovery

/**
 * Fetch Number of fax lines
 */
internal suspend fun DiscoveryFaxOIDHelper.fetchFaxDetailsLineCount(): Int? {
    // Returns the helper's count unchanged, with no validation or default here.
    return fetchNoOfFaxLinesAsync()
}
