/*
 * Groups a nullable string defaulting to empty, a Config, and a list of FwUpgradeSupport entries.
 */
package com.cymelia.experience.firebase.remoteconfig.parser

import java.util.ArrayList

data class MobileAuthParsedData (
    val discoveryAuthData: String ? = "",
    val config: Config,
    val fmUpgradeVersion : ArrayList<FwUpgradeSupport>

)
