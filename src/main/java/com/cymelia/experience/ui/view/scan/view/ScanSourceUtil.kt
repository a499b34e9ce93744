/*
 * Turns ScanSources enum entries into ScanSource values, with names localized through the
 * application context held by AppData. It also builds the list of sources a scanner offers from
 * its feeder and glass support flags. getListOfScanSources calls getScanSource once for each enum
 * entry it keeps, in enum declaration order.
 */
package com.cymelia.experience.ui.view.scan.view

import com.cymelia.experience.R
import com.cymelia.experience.utils.AppData

/**
 * The display name is localized, rawValue is taken from the enum, and analyticsName is a fixed
 * English label. Because the when is exhaustive over the enum, any new entry needs a branch here.
 */
fun getScanSource(scanSources: ScanSources): ScanSource {
    val context = AppData.getInstance().application.applicationContext
    return when (scanSources) {
        ScanSources.AUTOMATICALLY_DETECT -> {
            val name = context.getString(R.string.SDE_AUTOMATICALLY_DETECTED)
            val rawValue = scanSources.rawValue
            ScanSource(name, rawValue, "Automatically Detected")
        }
        ScanSources.DOCUMENT_FEEDER -> {
            val name = context.getString(R.string.SDE_DOCUMENT_FEEDER)
            val rawValue = scanSources.rawValue
            ScanSource(name, rawValue, "Document Feeder")
        }
        ScanSources.SCANNER_GLASS -> {
            val name = context.getString(R.string.SDE_SCANNER_GLASS)
            val rawValue = scanSources.rawValue
            ScanSource(name, rawValue, "Scanner Glass")
        }
    }
}

/**
 * If only the feeder is supported, the result is [Document Feeder]. If both are supported, it is
 * [Automatically Detected, Document Feeder, Scanner Glass]. If neither is supported, the list is
 * empty.
 */
fun getListOfScanSources(isAdfSupported: Boolean, isPlatenSupported: Boolean): List<ScanSource> {
    val list = mutableListOf<ScanSource>()
    val scanSources = ScanSources.values().toList()

    scanSources.forEach { scanSource ->
        if (scanSource.rawValue == ScanSources.DOCUMENT_FEEDER.rawValue && isAdfSupported) {
            list.add(getScanSource(scanSource))
        } else if (scanSource.rawValue == ScanSources.SCANNER_GLASS.rawValue && isPlatenSupported) {
            list.add(getScanSource(scanSource))
        } else if (scanSource.rawValue == ScanSources.AUTOMATICALLY_DETECT.rawValue && isAdfSupported && isPlatenSupported) {
            list.add(getScanSource(scanSource))
        }
    }
    return list
}
