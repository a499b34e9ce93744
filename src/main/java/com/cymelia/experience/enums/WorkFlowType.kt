package com.cymelia.experience.enums

/***
 * Enum class providing workflow types
 */
enum class WorkFlowType(val type:Int) {
    /**
     * Type codes run 0 to 4 in declaration order; keep each unique.
     */
    MANUAL_IP(0),
    AUTO_DISCOVERY(1),
    MANUAL_WIFI_D(2),
    QR_CODE(3),
    NFC_TAG_SCAN(4)
}
