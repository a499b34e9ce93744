/*
 * Persists the user's last scan choices as seven preference entries and rebuilds them into a
 * ScanSettingsOptions. saveScanSettings writes raw values. getScanSettings reads them back and
 * passes each through a private converter that maps strings to enums or models, with fallbacks for
 * missing or unrecognized values and duplex checked against the stored source. The companion
 * supplies stateless defaults: a timestamped file name and a resolution picked from a given list.
 */
package com.cymelia.experience.ui.view.scan.utils

import android.content.Context
import com.cymelia.experience.R
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.scan.ScannedFileFormat
import com.cymelia.experience.ui.view.scan.view.ColorMode
import com.cymelia.experience.ui.view.scan.view.Resolution
import com.cymelia.experience.ui.view.scan.view.Resolutions
import com.cymelia.experience.ui.view.scan.view.ScanSource
import com.cymelia.experience.ui.view.scan.view.ScanSources
import com.cymelia.experience.ui.view.scan.view.convertToResolutionFromDiscreteResolution
import com.cymelia.experience.ui.view.scan.view.getColorMode
import com.cymelia.experience.ui.view.scan.view.getScanSource
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.SharedPreferenceUtils
import com.cymelia.scan.common.models.PageSize
import com.cymelia.scan.common.models.PageSizeFactory
import com.cymelia.scan.soap.models.DiscreteResolution
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Keys shared by save and read; renaming one loses values saved under the old key.
 */
private const val SCAN_FORMAT = "SCAN_FORMAT"
private const val SCAN_COLOR = "SCAN_COLOR"
private const val SCAN_PAGE_SIZE = "SCAN_PAGE_SIZE"
private const val SCAN_SOURCE = "SCAN_SOURCE"
private const val SCAN_DUPLEX = "SCAN_DUPLEX"
private const val SCAN_RESOLUTION_X = "SCAN_RESOLUTION_X"
private const val SCAN_RESOLUTION_Y = "SCAN_RESOLUTION_Y"

class ScanSettingsUtils {

    private val TAG = "ScanSettingsUtils"

    /**
     * Taken once at construction, so AppData must already hold the application; all reads and
     * writes use application-level preferences.
     */
    private val _context: Context = AppData.getInstance().application.applicationContext

    companion object {

        /**
         * The name is the prefix filled with the device-name string, a space, then local time; the
         * fixed-width, most-significant-first timestamp sorts same-prefix names in time order.
         */
        fun getDefaultFileName(context: Context): String {
            val defaultName: String
            val deviceName = context.getString(R.string.xerox)
            val format = "yyyy-MM-dd-HH-mm-ss"
            val formatter = DateTimeFormatter.ofPattern(format)
            val now = LocalDateTime.now()
            val date = now.format(formatter)
            val prefix = context.getString(R.string.SDE_SCAN_BY_PCT, deviceName)
            defaultName = prefix.plus(" ").plus(date)
            return defaultName
        }

        fun getDefaultResolution(resolutionBasedOnScanSourceAndDuplexSelection: List<Resolution>): Resolution? {
            // Picks the last entry, in list order, at or below 300 dpi on both axes. An empty list,
            // or one with no such entry, gives null.
            val defaultResolution = resolutionBasedOnScanSourceAndDuplexSelection.takeIf { it.isNotEmpty() }?.lastOrNull {
                it.discreteResolution.xResolution <= Resolutions.DPI_300.xRawValue
                        && it.discreteResolution.yResolution <= Resolutions.DPI_300.yRawValue
            }
            LogUtils.log(
                com.cymelia.experience.ui.utils.TAG,
                Throwable().stackTrace[0].lineNumber,
                "Default Resolution: ${defaultResolution?.name}"
            )
            return defaultResolution
        }
    }

    /**
     * Writes each value without checks; strings must equal the rawValue forms read back below,
     * otherwise format falls back to PDF and source to null.
     */
    fun saveScanSettings(
        fileFormat: String,
        scanColorMode: String,
        scanSource: String,
        originalSize: String,
        isDuplex: Boolean,
        xResolution: Int,
        yResolution: Int
    ) {
        SharedPreferenceUtils.setString(_context, SCAN_FORMAT, fileFormat)
        SharedPreferenceUtils.setString(_context, SCAN_COLOR, scanColorMode)
        SharedPreferenceUtils.setString(_context, SCAN_SOURCE, scanSource)
        SharedPreferenceUtils.setString(_context, SCAN_PAGE_SIZE, originalSize)
        SharedPreferenceUtils.setBoolean(_context, SCAN_DUPLEX, isDuplex)
        SharedPreferenceUtils.setInt(_context, SCAN_RESOLUTION_X, xResolution)
        SharedPreferenceUtils.setInt(_context, SCAN_RESOLUTION_Y, yResolution)
    }

    /**
     * Keys never saved return SharedPreferenceUtils' defaults; duplex is resolved from the raw
     * stored source string, not the converted ScanSource.
     */
    fun getScanSettings(): ScanSettingsOptions {
        val selectedFormat = SharedPreferenceUtils.getString(_context, SCAN_FORMAT)
        val selectedColorMode = SharedPreferenceUtils.getString(_context, SCAN_COLOR)
        val selectedScanSource = SharedPreferenceUtils.getString(_context, SCAN_SOURCE)
        val duplex = SharedPreferenceUtils.getBoolean(_context, SCAN_DUPLEX)
        val selectedPageSize = SharedPreferenceUtils.getString(_context, SCAN_PAGE_SIZE)
        val resolutionX = SharedPreferenceUtils.getInt(_context, SCAN_RESOLUTION_X)
        val resolutionY = SharedPreferenceUtils.getInt(_context, SCAN_RESOLUTION_Y)

        return ScanSettingsOptions(
            getUserPreDefinedFormat(selectedFormat),
            getResolution(resolutionX, resolutionY),
            getUserPreDefinedColorType(selectedColorMode),
            getUserPreDefinedScanSource(selectedScanSource),
            getDuplex(duplex, selectedScanSource),
            getUserPreDefinedPageSize(selectedPageSize),
        )
    }


    /**
     * Scanner glass forces false, e.g. duplex true saved with the glass source reads back false;
     * null or any other source keeps the stored flag.
     */
    private fun getDuplex(duplex: Boolean, scanSource: String?) =
        if (scanSource.equals(
                ScanSources.SCANNER_GLASS.rawValue,
                false
            )
        ) false else duplex

    /**
     * Null gives null; otherwise takes the first page size the factory returns for the name, so
     * the name needs at least one match.
     */
    private fun getUserPreDefinedPageSize(selectedPageSizeName: String?): PageSize? {
        return selectedPageSizeName?.let {
            PageSizeFactory.getPageSizeWithName(_context, it)[0]
        }
    }

    /**
     * Only these three exact raw values map; null or any other string, even one differing only in
     * case, gives null.
     */
    private fun getUserPreDefinedScanSource(selectedScanSource: String?): ScanSource? {
        return when (selectedScanSource) {
            ScanSources.DOCUMENT_FEEDER.rawValue -> getScanSource(ScanSources.DOCUMENT_FEEDER)
            ScanSources.AUTOMATICALLY_DETECT.rawValue -> getScanSource(ScanSources.AUTOMATICALLY_DETECT)
            ScanSources.SCANNER_GLASS.rawValue -> getScanSource(ScanSources.SCANNER_GLASS)
            else -> null
        }
    }

    /**
     * Null stays null; any other string goes to getColorMode.
     */
    private fun getUserPreDefinedColorType(selectedColorType: String?): ColorMode? {
        return selectedColorType?.let {
            getColorMode(it)
        }
    }

    /**
     * Always yields a Resolution, even when nothing was saved, by wrapping the stored ints in a
     * DiscreteResolution.
     */
    private fun getResolution(resolutionX: Int, resolutionY: Int): Resolution =
        convertToResolutionFromDiscreteResolution(
            DiscreteResolution().apply {
                xResolution = resolutionX
                yResolution = resolutionY
            }
        )

    /**
     * JPEG only on an exact rawValue match; everything else, including null, gives PDF.
     */
    private fun getUserPreDefinedFormat(fileFormat: String?): ScannedFileFormat {
        return if (ScannedFileFormat.JPEG.rawValue == fileFormat) ScannedFileFormat.JPEG
        else if (ScannedFileFormat.PDF.rawValue == fileFormat) ScannedFileFormat.PDF
        else ScannedFileFormat.PDF
    }


}
