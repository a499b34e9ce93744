package com.cymelia.experience.enums

/***
 *Enum class providing scenarios for launching the experience library
 */
 enum class LaunchScenario {
    /**
     * These entries carry no explicit code; reordering them changes each ordinal.
     */
    NORMAL_LAUNCHER, NFC_TAG_LAUNCHER, QR_CODE_ADDRESS_LAUNCHER
}
