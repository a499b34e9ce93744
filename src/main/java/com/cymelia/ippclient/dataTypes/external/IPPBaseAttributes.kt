package com.cymelia.ippclient.dataTypes.external

/**
 * The attributes that printers and scanners share: the address the reply came from, the
 * printer-* description attributes and the device status. Fields stay null until the reply
 * carries them.
 */
open class IPPBaseAttributes {
    @JvmField var HostAddr: String? = null
    @JvmField var DeviceName: String? = null
    @JvmField var DeviceInfo: String? = null
    @JvmField var DeviceMakeAndModel: String? = null
    @JvmField var DeviceLocation: String? = null
    @JvmField var DeviceId: String? = null
    @JvmField var DeviceUUID: String? = null
    @JvmField var DeviceGeoLocation: String? = null
    @JvmField var DeviceIcons: List<String>? = null
    @JvmField var DeviceCharacterSetConfigured: String? = null
    @JvmField var DeviceCharacterSetSupported: List<String>? = null
    @JvmField var DeviceNaturalLangConfigured: String? = null
    @JvmField var DeviceNaturalLangSupported: List<String>? = null
    @JvmField var DeviceStatus: IPPDeviceStatusInfo? = null
}
