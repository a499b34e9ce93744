/*
 * Turns raw scanner color-mode strings into a deduplicated, ordered list of labeled modes.
 * getColorMode maps each raw value to a localized name and a fixed displayOrder. The converter
 * keeps one entry per name, the one with the highest displayOrder, and sorts the survivors
 * ascending.
 */
package com.cymelia.experience.ui.view.scan.view

import com.cymelia.experience.R
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AppData

private const val TAG = "ColorModeUtil"

/**
 * For ["RGB24", "RGB48", "Grayscale8"] the entries are Color/2, Color/3 and Greyscale/4; the Color
 * group keeps RGB48, giving [RGB48, Grayscale8]. A null list yields an empty result.
 */
fun convertToListOfColorModesFromListOfColorList(colors: List<String>?): List<ColorMode> {
    val colorModes = (colors ?: listOf()).map { c -> getColorMode(c) }.toMutableList()
    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Color Modes Before Filtering: $colorModes")

    // Group the list by the 'name' property
    val groupedByName = colorModes.groupBy { it.name }

    // Find the item with the maximum 'displayOrder' within each group
    val maxDisplayOrderByName = groupedByName.mapValues { (_, group) ->
        group.maxByOrNull { it.displayOrder }!!
    }

        // Convert the map values to a sorted list based on 'displayOrder'
    val sortedList = maxDisplayOrderByName.values.sortedBy { it.displayOrder }

        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Color Modes After Filtering: $sortedList")
    return sortedList

}

fun getColorMode(rawValue: String): ColorMode {
    val myApp = AppData.getInstance()
    return when (rawValue) {
        ColorModes.COLOR_8_BIT.rawValue -> ColorMode(
            name = myApp.application.applicationContext.getString(R.string.SDE_COLOR),
            colorModeRawValue = rawValue, displayOrder=2
        )

        ColorModes.COLOR_16_BIT.rawValue -> ColorMode(
            name = myApp.application.applicationContext.getString(R.string.SDE_COLOR),
            colorModeRawValue = rawValue, displayOrder=3
        )

        ColorModes.GREY_SCALE_8_BIT.rawValue -> ColorMode(
            name = myApp.application.applicationContext.getString(R.string.SDE_GREYSCALE),
            colorModeRawValue = rawValue, displayOrder=4
        )

        ColorModes.GREY_SCALE_16_BIT.rawValue -> ColorMode(
            name =myApp.application.applicationContext.getString(R.string.SDE_GREYSCALE),
            colorModeRawValue = rawValue, displayOrder=5
        )

        ColorModes.BLACK_AND_WHITE.rawValue -> ColorMode(
            name = myApp.application.applicationContext.getString(R.string.SDE_BLACK_AND_WHITE),
            colorModeRawValue = rawValue, displayOrder=6
        )

        ColorModes.COLOR_AUTO.rawValue -> ColorMode(
            name =  myApp.application.applicationContext.getString(R.string.SDE_AUTOMATICALLY_DETECTED),
            colorModeRawValue = rawValue, displayOrder=1
        )

        else -> ColorMode(name = "", colorModeRawValue = rawValue, 7)
    }
}
