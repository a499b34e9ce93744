package com.cymelia.discoverymanager.datatypes

import android.text.TextUtils

/**
 * Accepts a printer by model list when one was given, otherwise by vendor alone; the model list
 * always takes precedence over the vendor.
 */
class PrinterSelectionFilter {

    private var vendor: DeviceVendor
    private var mSupportedModels: List<String> = ArrayList()


    constructor() {
        this.vendor = DeviceVendor.ANY
    }


    constructor(manufacturer: DeviceVendor) {
        this.vendor = manufacturer
    }


    /**
     * Delegates to the no-arg constructor, so vendor stays ANY; with an empty list this filter
     * then accepts every printer.
     */
    constructor(supportedModels: List<String>) : this() {
        this.mSupportedModels = supportedModels
    }

    /**
     * Makes sure the model-name is contained in the list of supported models provided to the filter during construction.
     * @param model The model name reported by the printer.
     * @return True if the model name matches one of those found in our supported models list.
     */
    private fun isSupportedModel(model: String): Boolean {
        // An empty model is rejected even when supported models are configured.
        if (TextUtils.isEmpty(model)) {
            return false
        } else {
            for (supportedModel in mSupportedModels) {
                // Case-sensitive substring match, so an entry "B215" accepts a reported model
                // "Xerox B215 MFP".
                if (model.contains(supportedModel)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Determines whether the filter accepts the specified printer as passing
     * the criteria that the filter represents.
     *
     * @param model        The model name of this printer.
     * @param manufacturer The manufacturer of the printer.
     * @return True if the printer passes the criteria represented by the
     * filter.
     */
    fun isSupportedModel(model: String, manufacturer: DeviceVendor): Boolean {
        // A non-empty model list makes the manufacturer argument irrelevant.
        return if (mSupportedModels.isNotEmpty()) {
            isSupportedModel(model)
        } else {
            // No supported models saved; filter by vendor only.
            this.vendor == DeviceVendor.ANY || this.vendor == manufacturer
        }
    }

    /**
     * ANY is a wildcard only on the filter side; a printer reported as ANY passes only an ANY
     * filter.
     */
    enum class DeviceVendor {
        Xerox,
        ANY
    }
}
