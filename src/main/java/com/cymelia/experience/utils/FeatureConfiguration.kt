package com.cymelia.experience.utils

/**
 *
 * This Class has booleans to control different application functionalities
 * based on whether the current conditions are satisfied.
 *
 */
object FeatureConfiguration {

    /**
     * P8 feature flag
     */
    const val featureP8 = false

    /**
     * true if supplier info can be fetched remotely
     */
    const val isRemoteSupplierFetchActivated_NEXTWAVE = false

    /**
     * true if supplier info can be fetched remotely
     */
    const val isRemoteSupplierFetchActivated_DISCOVERY = true

    /**
     * true if supplier info can be fetched remotely
     */
    const val isRemoteSupplierFetchActivated_SEDONA = false

    /**
     * is orderSupplier feature enabled (enable it globally)
     */
    const val isOrderSupplierFeatureActivated = true

    /**
     * is printer scan feature enabled (enable it globally)
     * */
    const val isPrinterScanFeatureActivated = true

    /**
     * show additional optional recommendation on support screen
     * */
    const val showAdditionalOptionalOnSupportScreen = false

    /**
     * show fax blocker screen for the current version of the printer
     */
    const val showFaxBlockerScreen = false

    /**
     * show fax blocker screen for Discovery Old Firmware version of the
     * printer
     */
    const val showFaxBlockerScreenDiscoveryOldFirmware = true

    /**
     * true if emailSetupItem should be visible on setup screen
     */
    const val isEmailSetupItemVisible = true

    /**
     *  is CareAR feature enabled for chromeos
     */
    const val isCareARInChromeOS: Boolean = false


    /**
     * is Add Printer Via NFC Feature Flag Activated
     */
    const val addPrinterViaNFC: Boolean = true
    const val enableFaxOptionValuesForNextWaveInSetup = false
    /**
     * This method checks whether supplier data should be fetched remotely.
     * @param printerClass printer class
     * @return true if its necessary to fetch data remotely. False implies there is no
     * need to fetch data remotely.
     */
    fun checkFromWhereSupplierDataShouldBeFetched(printerClass: String): Boolean {
        // Printer classes are matched exactly and case-sensitively. Any class not listed falls
        // back to the Sedona flag, so with the current values only "Discovery XEA-Ready" returns
        // true.
        when (printerClass) {
            "Sedona XEA-Ready", "VersaLink NW 1.6 XEA-Ready", "Sedona-XEA-Ready-2-Line" -> {
                // These three classes share one flag. Because the flags are const, changing one
                // needs a rebuild.
                return isRemoteSupplierFetchActivated_SEDONA
            }

            "Discovery XEA-Ready" -> {
                return isRemoteSupplierFetchActivated_DISCOVERY
            }

            else -> return isRemoteSupplierFetchActivated_SEDONA
        }
    }
}
