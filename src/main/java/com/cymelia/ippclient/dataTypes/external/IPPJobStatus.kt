/*
 * Holds a job's state as text, its reason keywords and its message; all start null.
 */
package com.cymelia.ippclient.dataTypes.external

import java.util.ArrayList

class IPPJobStatus {
    @JvmField
    var JobState: String? = null
    @JvmField
    var JobStateReasons: ArrayList<String>? = null
    @JvmField
    var JobStateMessage: String? = null
}
