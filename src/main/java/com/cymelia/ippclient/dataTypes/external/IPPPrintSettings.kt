/*
 * Collects the options for one print job as public fields, and nothing here checks them. Int
 * options start at 0 and the others at null until set. orientation, printQuality and stapling take
 * integer codes, while sides and colorMode take string keywords.
 */
package com.cymelia.ippclient.dataTypes.external

import android.util.Pair
import com.cymelia.printercapability.supporttype.IPPMedia
import com.cymelia.printercapability.supporttype.IPPResolution

/**
 * IPP Print Settings class for Print settings of each IPP printing job
 *
 */
class IPPPrintSettings {
    @JvmField var copies = 0
    @JvmField var media: String? = null
    @JvmField var mediaCol: IPPMedia? = null
    @JvmField var orientation = 0
    @JvmField var jobName: String? = null
    @JvmField var sides: String? = null
    @JvmField var documentFormat: String? = null
    @JvmField var printQuality = 0
    @JvmField var colorMode: String? = null
    @JvmField var resolution: IPPResolution? = null
    @JvmField var documentName: String? = null
    @JvmField var pageRange: Pair<Int, Int>? = null
    @JvmField var requestingUserName: String? = null
    @JvmField var collate: String? = null
    @JvmField var stapling = 0
    @JvmField var trackingCode: String? = null
}
