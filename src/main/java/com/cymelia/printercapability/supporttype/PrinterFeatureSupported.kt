/*
 * Answers per-model feature questions from fixed lists of model-number strings filled in the
 * constructor. Orientation, media-col and media-color each count as supported unless the model
 * appears in the matching list. Every check first rejects an empty model number, so "" always
 * gives false. Lookups in the lists match exactly, while isCitara ignores case. Model 4265 sits in
 * both the orientation and the media-col lists.
 */
package com.cymelia.printercapability.supporttype

import android.text.TextUtils

class PrinterFeatureSupported {

    companion object {
        const val Citara_4265 = "4265"
        const val Provence_3610 = "3610"
        const val Provence_3615 = "3615"
        const val Bridgetown_6600 = "6600"
        const val Bridgetown_6605 = "6605"
        const val Adder_8580 = "8580"
        const val Adder_8880 = "8880"
    }

    private val mOrientationNotSupportedList: MutableList<String> = ArrayList<String>()
    private val mMediaColNotSupportedList: MutableList<String> = ArrayList<String>()
    private val mMediaColorNotSupportedList: MutableList<String> = ArrayList<String>()

    constructor() {
        mOrientationNotSupportedList.add(Citara_4265)
        mMediaColorNotSupportedList.add(Adder_8580)
        mMediaColorNotSupportedList.add(Adder_8880)
        mMediaColNotSupportedList.add(Provence_3610)
        mMediaColNotSupportedList.add(Provence_3615)
        mMediaColNotSupportedList.add(Bridgetown_6600)
        mMediaColNotSupportedList.add(Bridgetown_6605)
        mMediaColNotSupportedList.add(Citara_4265)
    }

    fun xcptOrientationSupported(modelNumber: String): Boolean {
        // "4265" gives false, an unlisted model such as "9999" gives true, and "" gives false.
        return nullCheck(modelNumber) && !mOrientationNotSupportedList.contains(modelNumber)
    }

    fun xcptMediaColSupported(modelNumber: String): Boolean {
        return nullCheck(modelNumber) && !mMediaColNotSupportedList.contains(modelNumber)
    }

    fun xcptMediaColorSupported(modelNumber: String): Boolean {
        return nullCheck(modelNumber) && !mMediaColorNotSupportedList.contains(modelNumber)
    }

    fun isCitara(modelNumber: String): Boolean {
        // Case-insensitive, unlike the list lookups above, although the constant holds only
        // digits.
        return nullCheck(modelNumber) && modelNumber.equals(Citara_4265, true)
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty; the parameter is nullable even though
     * the public checks pass a non-null String.
     */
    private fun nullCheck(modelNumber: String?): Boolean {
        return !TextUtils.isEmpty(modelNumber)
    }
}
