/*
 * Builds a lookup table that turns Android print framework paper sizes into the printing library's
 * MediaSizeSettings values. Every entry is added in the constructor, so a new instance is ready to
 * query with get() as soon as it exists. A size the table lacks makes get() return null rather
 * than any default. Entries are grouped by family: North American first, then ISO A, B and C, then
 * JIS B, then Japanese envelope and postcard sizes.
 */
package com.cymelia.xps.utils

import android.print.PrintAttributes
import com.cymelia.printingmanager.datatypes.XeroxPrintSettings.MediaSizeSettings

/**
 * As a HashMap subclass, callers can still put or remove entries after construction, and each
 * instance holds its own table.
 */
class PrinterMediaSize : HashMap<PrintAttributes.MediaSize, MediaSizeSettings>() {
    /**
     * Runs once per instance and fills the map before any caller can read from it.
     */
    init {
        // Keys match through MediaSize equality and hash code, so a lookup must pass a MediaSize
        // that compares equal to one of these constants.
        put(PrintAttributes.MediaSize.NA_LETTER, MediaSizeSettings.NA_LETTER)
        put(PrintAttributes.MediaSize.NA_LEGAL, MediaSizeSettings.NA_LEGAL)
        put(PrintAttributes.MediaSize.NA_TABLOID, MediaSizeSettings.NA_TABLOID)
        put(PrintAttributes.MediaSize.NA_LEDGER, MediaSizeSettings.NA_LEDGER)
        put(PrintAttributes.MediaSize.NA_JUNIOR_LEGAL, MediaSizeSettings.NA_JUNIOR_LEGAL)
        put(PrintAttributes.MediaSize.NA_INDEX_3X5, MediaSizeSettings.NA_INDEX_3X5)
        put(PrintAttributes.MediaSize.NA_INDEX_4X6, MediaSizeSettings.NA_INDEX_4X6)
        put(PrintAttributes.MediaSize.NA_INDEX_5X8, MediaSizeSettings.NA_INDEX_5X8)
        // Both keys were already put above; put on an existing key replaces its value, here with
        // the same one, so the entry count stays unchanged.
        put(PrintAttributes.MediaSize.NA_LEDGER, MediaSizeSettings.NA_LEDGER)
        put(PrintAttributes.MediaSize.NA_JUNIOR_LEGAL, MediaSizeSettings.NA_JUNIOR_LEGAL)
        put(PrintAttributes.MediaSize.NA_FOOLSCAP, MediaSizeSettings.NA_FOOLSCAP)
        put(PrintAttributes.MediaSize.NA_GOVT_LETTER, MediaSizeSettings.NA_GOVT_LETTER)
        put(PrintAttributes.MediaSize.NA_MONARCH, MediaSizeSettings.NA_MONARCH)
        put(PrintAttributes.MediaSize.NA_QUARTO, MediaSizeSettings.NA_QUARTO)
        // ISO_B4 and JIS_EXEC sit among the North American sizes; ISO_B4 is put again in the ISO B
        // run below with the same value, leaving one entry for it.
        put(PrintAttributes.MediaSize.ISO_B4, MediaSizeSettings.ISO_B4)
        put(PrintAttributes.MediaSize.JIS_EXEC, MediaSizeSettings.JIS_EXEC)

        // ISO A series from A0 to A10, each key mapped to the settings constant of the same name.
        put(PrintAttributes.MediaSize.ISO_A0, MediaSizeSettings.ISO_A0)
        put(PrintAttributes.MediaSize.ISO_A1, MediaSizeSettings.ISO_A1)
        put(PrintAttributes.MediaSize.ISO_A2, MediaSizeSettings.ISO_A2)
        put(PrintAttributes.MediaSize.ISO_A3, MediaSizeSettings.ISO_A3)
        put(PrintAttributes.MediaSize.ISO_A4, MediaSizeSettings.ISO_A4)
        put(PrintAttributes.MediaSize.ISO_A5, MediaSizeSettings.ISO_A5)
        put(PrintAttributes.MediaSize.ISO_A6, MediaSizeSettings.ISO_A6)
        put(PrintAttributes.MediaSize.ISO_A7, MediaSizeSettings.ISO_A7)
        put(PrintAttributes.MediaSize.ISO_A8, MediaSizeSettings.ISO_A8)
        put(PrintAttributes.MediaSize.ISO_A9, MediaSizeSettings.ISO_A9)
        put(PrintAttributes.MediaSize.ISO_A10, MediaSizeSettings.ISO_A10)
        // ISO B series from B0 to B10; these are separate keys from the JIS B sizes further down.
        put(PrintAttributes.MediaSize.ISO_B0, MediaSizeSettings.ISO_B0)
        put(PrintAttributes.MediaSize.ISO_B1, MediaSizeSettings.ISO_B1)
        put(PrintAttributes.MediaSize.ISO_B2, MediaSizeSettings.ISO_B2)
        put(PrintAttributes.MediaSize.ISO_B3, MediaSizeSettings.ISO_B3)
        put(PrintAttributes.MediaSize.ISO_B4, MediaSizeSettings.ISO_B4)
        put(PrintAttributes.MediaSize.ISO_B5, MediaSizeSettings.ISO_B5)
        put(PrintAttributes.MediaSize.ISO_B6, MediaSizeSettings.ISO_B6)
        put(PrintAttributes.MediaSize.ISO_B7, MediaSizeSettings.ISO_B7)
        put(PrintAttributes.MediaSize.ISO_B8, MediaSizeSettings.ISO_B8)
        put(PrintAttributes.MediaSize.ISO_B9, MediaSizeSettings.ISO_B9)
        put(PrintAttributes.MediaSize.ISO_B10, MediaSizeSettings.ISO_B10)
        // ISO C series from C0 to C10, completing the three ISO families.
        put(PrintAttributes.MediaSize.ISO_C0, MediaSizeSettings.ISO_C0)
        put(PrintAttributes.MediaSize.ISO_C1, MediaSizeSettings.ISO_C1)
        put(PrintAttributes.MediaSize.ISO_C2, MediaSizeSettings.ISO_C2)
        put(PrintAttributes.MediaSize.ISO_C3, MediaSizeSettings.ISO_C3)
        put(PrintAttributes.MediaSize.ISO_C4, MediaSizeSettings.ISO_C4)
        put(PrintAttributes.MediaSize.ISO_C5, MediaSizeSettings.ISO_C5)
        put(PrintAttributes.MediaSize.ISO_C6, MediaSizeSettings.ISO_C6)
        put(PrintAttributes.MediaSize.ISO_C7, MediaSizeSettings.ISO_C7)
        put(PrintAttributes.MediaSize.ISO_C8, MediaSizeSettings.ISO_C8)
        put(PrintAttributes.MediaSize.ISO_C9, MediaSizeSettings.ISO_C9)
        put(PrintAttributes.MediaSize.ISO_C10, MediaSizeSettings.ISO_C10)

        // JIS B sizes differ in dimensions from ISO B sizes, so B4 in each system is its own key
        // with its own settings value.
        put(PrintAttributes.MediaSize.JIS_B0, MediaSizeSettings.JIS_B0)
        put(PrintAttributes.MediaSize.JIS_B1, MediaSizeSettings.JIS_B1)
        put(PrintAttributes.MediaSize.JIS_B2, MediaSizeSettings.JIS_B2)
        put(PrintAttributes.MediaSize.JIS_B3, MediaSizeSettings.JIS_B3)
        put(PrintAttributes.MediaSize.JIS_B4, MediaSizeSettings.JIS_B4)
        put(PrintAttributes.MediaSize.JIS_B5, MediaSizeSettings.JIS_B5)
        put(PrintAttributes.MediaSize.JIS_B6, MediaSizeSettings.JIS_B6)
        put(PrintAttributes.MediaSize.JIS_B7, MediaSizeSettings.JIS_B7)
        put(PrintAttributes.MediaSize.JIS_B8, MediaSizeSettings.JIS_B8)
        put(PrintAttributes.MediaSize.JIS_B9, MediaSizeSettings.JIS_B9)
        put(PrintAttributes.MediaSize.JIS_B10, MediaSizeSettings.JIS_B10)
        // Japanese envelope and postcard sizes close the table; nothing is added after this run.
        put(PrintAttributes.MediaSize.JPN_CHOU2, MediaSizeSettings.JPN_CHOU2)
        put(PrintAttributes.MediaSize.JPN_CHOU3, MediaSizeSettings.JPN_CHOU3)
        put(PrintAttributes.MediaSize.JPN_CHOU4, MediaSizeSettings.JPN_CHOU4)
        put(PrintAttributes.MediaSize.JPN_HAGAKI, MediaSizeSettings.JPN_HAGAKI)
        put(PrintAttributes.MediaSize.JPN_KAHU, MediaSizeSettings.JPN_KAHU)
        put(PrintAttributes.MediaSize.JPN_KAKU2, MediaSizeSettings.JPN_KAHU2)
        put(PrintAttributes.MediaSize.JPN_OUFUKU, MediaSizeSettings.JPN_OUFUKU)
        put(PrintAttributes.MediaSize.JPN_YOU4, MediaSizeSettings.JPN_YOU4)

    }
}
