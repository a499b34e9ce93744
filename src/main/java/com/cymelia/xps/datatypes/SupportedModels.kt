/*
 * Holds model-number fragments as a list of strings and classifies a device by whether its model
 * number contains one of them. The init block fills the list once per instance, and the companion
 * constants supply every fragment. Each family check has a device overload that unwraps the
 * nullable ModelNumber and a string overload that does the substring tests. supportSecurePrint
 * builds on these checks: it first rejects two families, then searches this list, then a remotely
 * configured list, and the first match decides.
 */
package com.cymelia.xps.datatypes

import com.cymelia.printeradding.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo

/**
 * Each instance builds its own copy of the list in init, and the list stays mutable, so any
 * fragment added later also counts in supportSecurePrint.
 */
class SupportedModels : ArrayList<String>() {

    /**
     * Returns false when ModelNumber is null; otherwise the string overload decides.
     */
    fun isBridgeTown(printerInfo: XeroxLocalDeviceInfo): Boolean {
        return printerInfo.ModelNumber?.let { isBridgeTown(it) } ?: false
    }

    /**
     * Public, unlike the other string overloads, so a raw model string can be tested directly;
     * matching is by substring, so "AB 6605 X" counts as Bridgetown.
     */
    fun isBridgeTown(model: String): Boolean {
        return model.contains(Bridgetown_6600) || model.contains(Bridgetown_6605)
    }

    /**
     * Matches any model containing 3610 or 3615; supportSecurePrint uses it to exclude these
     * models before any list search.
     */
    private fun isProvence(model: String): Boolean {
        return model.contains(Provence_3610) || model.contains(Provence_3615)
    }

    fun isProvence(printerInfo: XeroxLocalDeviceInfo): Boolean {
        return printerInfo.ModelNumber?.let { isProvence(it) } ?: false
    }

    /**
     * Only one fragment, 4265, identifies this family.
     */
    private fun isCitara(model: String): Boolean {
        return model.contains(Citara_4265)
    }

    fun isCitara(printerInfo: XeroxLocalDeviceInfo): Boolean {
        return printerInfo.ModelNumber?.let { isCitara(it) } ?: false
    }

    private fun isAdder(model: String): Boolean {
        return model.contains(Adder_8580) || model.contains(Adder_8880)
    }

    /**
     * A device without a ModelNumber is never an Adder.
     */
    fun isAdder(printerInfo: XeroxLocalDeviceInfo): Boolean {
        return printerInfo.ModelNumber?.let { isAdder(it) } ?: false
    }

    /**
     * Check if device is a Luminance device
     * @param printerInfo
     * @return true if luminance device, else false
     */
    fun isLuminance(printerInfo: XeroxLocalDeviceInfo): Boolean {
        // A null model number yields false through the elvis operator instead of throwing.
        return printerInfo.ModelNumber?.let { isLuminance(it) } ?: false
    }

    /**
     * Check if device is a Luminance device
     * @param model
     * @return true if luminance device, else false
     */
    private fun isLuminance(model: String): Boolean {
        // Any of five fragments matches; all five are also added to the list in init, so these
        // models also pass the local search in supportSecurePrint.
        return model.contains(Luminance_5845) || model.contains(Luminance_5855)
                || model.contains(Luminance_5865) || model.contains(Luminance_5875)
                || model.contains(Luminance_5890)
    }

    /**
     * Check whether printer can support SecurePrint or not
     * @param printerInfo
     * @return true if printer can do SecurePrint else false
     */
    fun supportSecurePrint(printerInfo: XeroxLocalDeviceInfo): Boolean {
        // A device with no ModelNumber is treated as unable to do SecurePrint.
        return printerInfo.ModelNumber?.let { supportSecurePrint(it) } ?: false
    }

    /**
     * Three ordered steps give the result: exclusion, local list, remote list; the first one that
     * decides ends the call, and a model matching none of them gets false.
     */
    private fun supportSecurePrint(model: String): Boolean {
        // This has to run before the list search because 6600, 6605, 3610 and 3615 are also in
        // this list; without it a model such as "X6605" would match 6605 and return true.
        if (isBridgeTown(model) || isProvence(model)) return false
        // The return inside forEach is a non-local return, so it leaves supportSecurePrint with
        // true on the first fragment the model contains; for example, "C8145 MFP" matches the
        // C8145 fragment.
        this.forEach {
            if (model.contains(it)) return true
        }

        // The remote list is checked only when no local fragment matched; a null or empty remote
        // list goes straight to false. The list is fetched again on each use instead of being held
        // in a local variable.
        if (RemoteConfigWrapper.getSecurePrintModelList().securePrinterModels != null &&
            RemoteConfigWrapper.getSecurePrintModelList().securePrinterModels.size > 0) {
            // Uses the same substring rule as the local list, again with a non-local return on the
            // first hit.
            RemoteConfigWrapper.getSecurePrintModelList().securePrinterModels.forEach {
                if (model.contains(it)) return true
            }
        }

        // Reached only when neither the local nor the remote list has a fragment contained in the
        // model.
        return false
    }

    /**
     * Each constant's value is the text searched for inside ModelNumber; some values are short, so
     * a value like "C400" also matches any longer model string that contains it.
     */
    companion object {
        /* Enables the additional group of supported models */
        private const val NEXT_WAVE = true

        const val Adder_8580 = "8580"
        const val Adder_8880 = "8880"
        const val Barolo_6655 = "6655"
        const val Bombora_C400 = "C400"
        const val Bombora_C405 = "C405"
        const val Bombora_C410 = "C410"
        const val Bridgetown_6600 = "6600"
        const val Bridgetown_6605 = "6605"
        const val Brilliance_5935 = "5935"
        const val Brilliance_5945 = "5945"
        const val Brilliance_5955 = "5955"
        const val Burgundy_3655 = "3655"
        const val Citara_4265 = "4265"
        const val CorfuTec_4622 = "4622"
        const val Javelin_7220 = "7220"
        const val Javelin_7225 = "7225"
        const val Kiamana_B400 = "B400"
        const val Kiamana_B405 = "B405"
        const val Kiamana_B410 = "B410"
        const val Kiamana_MN = "MN"
        const val Luminance_5845 = "5845"
        const val Luminance_5855 = "5855"
        const val Luminance_5865 = "5865"
        const val Luminance_5875 = "5875"
        const val Luminance_5890 = "5890"
        const val MambaPlus_8700 = "8700"
        const val MambaPlus_8900 = "8900"
        const val Maris_C7000 = "C7000"
        const val Maris_C7020 = "C7020"
        const val Maris_C7025 = "C7025"
        const val Maris_C7030 = "C7030"
        const val Maris_C7035 = "C7035"
        const val Provence_3610 = "3610"
        const val Provence_3615 = "3615"
        const val Riptide_C8000 = "C8000"
        const val Riptide_C9000 = "C9000"
        const val Samudra_C500 = "C500"
        const val Samudra_C505 = "C505"
        const val Samudra_C600 = "C600"
        const val Samudra_C605 = "C605"
        const val Skylight_C8030 = "C8030"
        const val Skylight_C8035 = "C8035"
        const val Skylight_C8045 = "C8045"
        const val Skylight_C8055 = "C8055"
        const val Skylight_C8070 = "C8070"
        const val Snowden_B8045 = "B8045"
        const val Snowden_B8055 = "B8055"
        const val Snowden_B8065 = "B8065"
        const val Snowden_B8075 = "B8075"
        const val Snowden_B8090 = "B8090"
        const val Spyglass70_7970 = "7970"
        const val Spyglass_7830 = "7830"
        const val Spyglass_7835 = "7835"
        const val Spyglass_7845 = "7845"
        const val Spyglass_7855 = "7855"
        const val Surfine_B600 = "B600"
        const val Surfine_B605 = "B605"
        const val Surfine_B610 = "B610"
        const val Surfine_B615 = "B615"
        const val Surge_6510 = "6510"
        const val Surge_6515 = "6515"
        const val Taipan_8570 = "8570"
        const val TeslaPlus_9301 = "9301"
        const val TeslaPlus_9302 = "9302"
        const val TeslaPlus_9303 = "9303"
        const val Tombolo_B7025 = "B7025"
        const val Tombolo_B7030 = "B7030"
        const val Tombolo_B7035 = "B7035"
        const val Tuscany_3330 = "3330"
        const val Tuscany_3335 = "3335"
        const val Tuscany_3345 = "3345"

        /**
         * These constants are named only by their fragment, and the first part of init adds every
         * one of them.
         */
        const val model_8255 = "8255"
        const val model_C315 = "C315"
        const val model_B315 = "B315"
        const val model_C625 = "C625"
        const val model_B625 = "B625"
        const val model_C325 = "C325"
        const val model_C620 = "C620"
        const val model_C415 = "C415"
        const val model_B415 = "B415"
        const val model_C7120 = "C7120"
        const val model_C7125 = "C7125"
        const val model_C7130 = "C7130"
        const val model_B7125 = "B7125"
        const val model_B7130 = "B7130"
        const val model_B7135 = "B7135"
        const val model_C8130 = "C8130"
        const val model_C8135 = "C8135"
        const val model_C8145 = "C8145"
        const val model_C8155 = "C8155"
        const val model_C8170 = "C8170"
        const val model_C8245 = "C8245"
        const val model_B8255 = "B8255"
        const val model_B8270 = "B8270"
        const val model_C8230 = "C8230"
        const val model_C8235 = "C8235"
        const val model_B8245 = "B8245"
        const val model_C8255 = "C8255"
        const val model_C8270 = "C8270"
        const val model_B8145 = "B8145"
        const val model_B8155 = "B8155"
        const val model_B8170 = "B8170"
    }

    /**
     * Builds the list at construction in two groups; the order of adds does not change any result,
     * because every check returns on the first match.
     */
    init {
        add(Spyglass_7830)
        add(Spyglass_7835)
        add(Spyglass_7845)
        add(Spyglass_7855)
        add(Luminance_5845)
        add(Luminance_5855)
        add(Luminance_5865)
        add(Luminance_5875)
        add(Luminance_5890)
        add(Javelin_7220)
        add(Javelin_7225)
        add(Brilliance_5945)
        add(Brilliance_5955)
        add(Brilliance_5935)
        add(Burgundy_3655)
        add(Barolo_6655)
        add(Spyglass70_7970)
        add(Citara_4265)
        add(Provence_3610)
        add(Provence_3615)
        add(Bridgetown_6600)
        add(Bridgetown_6605)
        add(MambaPlus_8700)
        add(MambaPlus_8900)
        add(Adder_8580)
        add(Adder_8880)
        add(TeslaPlus_9301)
        add(TeslaPlus_9302)
        add(TeslaPlus_9303)
        add(model_8255)
        add(model_C315)
        add(model_B315)
        add(model_C625)
        add(model_B625)
        add(model_C325)
        add(model_C620)
        add(model_C415)
        add(model_B415)
        add(model_C7120)
        add(model_C7125)
        add(model_C7130)
        add(model_B7125)
        add(model_B7130)
        add(model_B7135)
        add(model_C8130)
        add(model_C8135)
        add(model_C8145)
        add(model_C8155)
        add(model_C8170)
        add(model_C8245)
        add(model_B8255)
        add(model_B8270)
        add(model_C8230)
        add(model_C8235)
        add(model_B8245)
        add(model_C8255)
        add(model_C8270)
        add(model_B8145)
        add(model_B8155)
        add(model_B8170)

        // NEXT_WAVE is a compile-time true, so this second group is always added.
        if (NEXT_WAVE) {
            add(Tombolo_B7025)
            add(Tombolo_B7030)
            add(Tombolo_B7035)
            add(Bombora_C400)
            add(Bombora_C405)
            add(Bombora_C410)
            add(Kiamana_B400)
            add(Kiamana_B405)
            // The two-letter fragment "MN" makes any model string containing those letters pass
            // the local search in supportSecurePrint.
            add(Kiamana_MN)
            add(Kiamana_B410)
            add(Surge_6510)
            add(Surge_6515)
            add(Samudra_C500)
            add(Samudra_C505)
            add(Samudra_C600)
            add(Samudra_C605)
            add(Tuscany_3330)
            add(Tuscany_3335)
            add(Tuscany_3345)
            add(Maris_C7000)
            add(Maris_C7020)
            add(Maris_C7025)
            add(Maris_C7030)
            add(Maris_C7035)
            add(Surfine_B600)
            add(Surfine_B605)
            add(Surfine_B610)
            add(Surfine_B615)
            add(Riptide_C8000)
            add(Riptide_C9000)
            add(Snowden_B8045)
            add(Snowden_B8055)
            add(Snowden_B8065)
            add(Snowden_B8075)
            add(Snowden_B8090)
            add(Skylight_C8030)
            add(Skylight_C8035)
            add(Skylight_C8045)
            add(Skylight_C8055)
            add(Skylight_C8070)
            add(CorfuTec_4622)
        }
    }
}
