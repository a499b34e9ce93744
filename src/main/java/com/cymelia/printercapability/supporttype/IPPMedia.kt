/*
 * Plain holder for media attributes on the IPP side, field for field like DeviceMedia;
 * IPPParser.GetDeviceMedia copies it across and converts mediaSize separately.
 */
package com.cymelia.printercapability.supporttype

class IPPMedia {
    @JvmField var mediaType: String? = null
    @JvmField var mediaColor: String? = null
    @JvmField var mediaPrePrinted: String? = null
    @JvmField var mediaFrontCoating: String? = null
    @JvmField var mediaBackCoating: String? = null
    @JvmField var mediaRecycled: String? = null
    @JvmField var mediaSource: String? = null
    @JvmField var mediaSize: IPPMediaSize? = null
    @JvmField var bottomMargin = -1
    @JvmField var topMargin = -1
    @JvmField var leftMargin = -1
    @JvmField var rightMargin = -1
}
