/*
 * Translates print choices, picked by their on-screen labels, into advanced options on an Android
 * PrintJobInfo.Builder. Each build method compares its label with strings loaded from the app's
 * resources through the held Context. On a match it writes the matching XeroxPrintSettings
 * constant's toString() under a fixed key such as "Staple" or "PrintQM". Media color and type go
 * through two lookup maps in the companion object, which every construction rebuilds in init, so
 * all instances share them and they reflect whichever instance was made last. A label that matches
 * nothing leaves the builder unchanged.
 */
package com.cymelia.xps.ui.support

import android.content.Context
import android.print.PrintJobInfo

import com.cymelia.printingmanager.datatypes.XeroxPrintSettings
import com.cymelia.xps.R

import java.util.HashMap

/**
 * Only putAdvancedOption is called on the passed builder here, so creating the PrintJobInfo from
 * it stays with the caller, after whichever build methods it chooses to apply.
 */
class PrintJobInfoBuilder(context: Context, private val builder: PrintJobInfo.Builder) {
    /**
     * Public and reassignable. The stapling and quality methods read it on each call, so replacing
     * it changes which localized strings their labels are compared against. The media maps keep
     * the strings resolved at construction time.
     */
    var context: Context? = context

    /**
     * These fields belong to the class, not to each object, so every instance reads and replaces
     * the same two maps.
     */
    companion object {
        /**
         * Stays null until the first instance's init runs. buildColor asserts it with !!, so
         * calling buildColor before any construction has built the map throws.
         */
        var m_mediaColorMap: HashMap<String,String>? = null
        /**
         * Follows the same lifecycle as the color map: null until the first construction, then
         * replaced by each new instance.
         */
        var m_mediaTypeMap: HashMap<String,String>? = null
    }

    /**
     * This runs after context is assigned because Kotlin runs property initializers and init
     * blocks in declaration order. Moving this block above that property would leave context null,
     * so neither map would be built.
     */
    init {
        // preset media maps
        initializeColorMap()
        initializeTypeMap()
    }

    /**
     * The Boolean picks one of two constants, so every call to this method writes the "Collate"
     * option.
     */
    fun buildCollation(collateVal: Boolean) {
        // place collated values within the builder
        if (collateVal) {
            builder.putAdvancedOption("Collate", XeroxPrintSettings.CollateSettings.Collate.toString())
        } else {
            builder.putAdvancedOption("Collate", XeroxPrintSettings.CollateSettings.Uncollate.toString())
        }
    }

    /**
     * The PIN is stored as given, with no format or length check here, and a null pinStr is passed
     * to the builder unchanged.
     */
    fun buildSecurePrint(pinStr: String?) {
        // place PIN code within the builder
        builder.putAdvancedOption("SecPrint", pinStr)
    }

    fun buildColor(colorStr: String?) {
        // place media color within the builder
        m_mediaColorMap!!.get(colorStr!!)?.let {
            // Lookup is by exact, case-sensitive label text. A null label or an unbuilt map throws
            // from !!, while an unknown label returns null and no "MediaColor" option is written.
            // Example: the text of WHITE_LABEL, PRINTER_DEFAULT_LABEL or
            // AUTOMATICALLY_SELECT_LABEL each yields MediaColorSettings.White.
            builder.putAdvancedOption(
                "MediaColor",
                it
            )
        }
    }

    fun buildType(typeStr: String?) {
        // place media type within the builder
        m_mediaTypeMap!!.get(typeStr!!)?.let {
            // Works like buildColor but against the type map. The automatic and printer-default
            // labels both give SystemDefault, and an unrecognized label writes no "MediaType"
            // option.
            builder.putAdvancedOption(
                "MediaType",
                it
            )
        }
    }

    /**
     * The None check is a separate if, not the head of the chain below. A "None" label is
     * therefore tested again against each chained label, matches none of them, and still results
     * in a single "Staple" write. A label that matches nothing writes no option.
     */
    fun buildStapling(stapleStr: String) {
        // place stapling value within the builder
        if (stapleStr == context!!.getString(R.string.SDE_NONE)) {
            builder.putAdvancedOption("Staple", XeroxPrintSettings.StapleSettings.None.toString())
        }

        // These comparisons use context?., so a null context yields null, which a non-null label
        // never equals. Only the None check above uses !! and throws instead.
        if (stapleStr == context?.getString(R.string.SDE_STAPLE)) {
            builder.putAdvancedOption(
                "Staple",
                XeroxPrintSettings.StapleSettings.Staple.toString()
            )
        } else if (stapleStr == context?.getString(R.string.SINGLE_TOP_LEFT_LABEL)) {
            builder.putAdvancedOption(
                "Staple",
                XeroxPrintSettings.StapleSettings.TopLeft.toString()
            )
        } else if (stapleStr == context?.getString(R.string.SINGLE_BOTTOM_LEFT_LABEL)) {
            builder.putAdvancedOption(
                "Staple",
                XeroxPrintSettings.StapleSettings.BottomLeft.toString()
            )
        } else if (stapleStr == context?.getString(R.string.SINGLE_TOP_RIGHT_LABEL)) {
            builder.putAdvancedOption(
                "Staple",
                XeroxPrintSettings.StapleSettings.TopRight.toString()
            )
        } else if (stapleStr == context?.getString(R.string.SINGLE_BOTTOM_RIGHT_LABEL)) {
            builder.putAdvancedOption(
                "Staple",
                XeroxPrintSettings.StapleSettings.BottomRight.toString()
            )
        } else if (stapleStr == context?.getString(R.string.DUAL_LEFT_LABEL)) {
            builder.putAdvancedOption(
                "Staple",
                XeroxPrintSettings.StapleSettings.DualLeft.toString()
            )
        } else if (stapleStr == context?.getString(R.string.DUAL_TOP_LABEL)) {
            builder.putAdvancedOption(
                "Staple",
                XeroxPrintSettings.StapleSettings.DualTop.toString()
            )
        } else if (stapleStr == context?.getString(R.string.DUAL_RIGHT_LABEL)) {
            builder.putAdvancedOption(
                "Staple",
                XeroxPrintSettings.StapleSettings.DualRight.toString()
            )
        } else if (stapleStr == context?.getString(R.string.DUAL_BOTTOM_LABEL)) {
            builder.putAdvancedOption(
                "Staple",
                XeroxPrintSettings.StapleSettings.DualBottom.toString()
            )
        }
    }

    /**
     * The label is compared in order against nine localized strings, and the first equal one
     * decides the "PrintQM" value. Example: the HIGH_RESOLUTION_LABEL text yields
     * PrintQualityLevelSettings.HiRes. A label that matches none of the nine leaves the option
     * unset.
     */
    fun buildPrintQuality(pqStr: String) {
        // place quality value within the builder
        if (pqStr == context?.getString(R.string.AUTOMATIC_LABEL)) {
            builder.putAdvancedOption(
                "PrintQM",
                XeroxPrintSettings.PrintQualityLevelSettings.Automatic.toString()
            )
        } else if (pqStr == context?.getString(R.string.SDE_DRAFT)) {
            builder.putAdvancedOption(
                "PrintQM",
                XeroxPrintSettings.PrintQualityLevelSettings.Draft.toString()
            )
        } else if (pqStr == context?.getString(R.string.ENHANCED_LABEL)) {
            builder.putAdvancedOption(
                "PrintQM",
                XeroxPrintSettings.PrintQualityLevelSettings.Enhanced.toString()
            )
        } else if (pqStr == context?.getString(R.string.FAST_COLOR_LABEL)) {
            builder.putAdvancedOption(
                "PrintQM",
                XeroxPrintSettings.PrintQualityLevelSettings.FastColor.toString()
            )
        } else if (pqStr == context?.getString(R.string.HIGH_RESOLUTION_LABEL)) {
            builder.putAdvancedOption(
                "PrintQM",
                XeroxPrintSettings.PrintQualityLevelSettings.HiRes.toString()
            )
        } else if (pqStr == context?.getString(R.string.HIGH_SPEED_LABEL)) {
            builder.putAdvancedOption(
                "PrintQM",
                XeroxPrintSettings.PrintQualityLevelSettings.HighSpeed.toString()
            )
        } else if (pqStr == context?.getString(R.string.PHOTO_MODE_LABEL)) {
            builder.putAdvancedOption(
                "PrintQM",
                XeroxPrintSettings.PrintQualityLevelSettings.Photo.toString()
            )
        } else if (pqStr == context?.getString(R.string.STANDARD_LABEL)) {
            builder.putAdvancedOption(
                "PrintQM",
                XeroxPrintSettings.PrintQualityLevelSettings.Standard.toString()
            )
        } else if (pqStr == context?.getString(R.string.TONER_SAVER_LABEL)) {
            builder.putAdvancedOption(
                "PrintQM",
                XeroxPrintSettings.PrintQualityLevelSettings.TonerSaver.toString()
            )
        }
    }

    /**
     * The map is built only when context is non-null. Its keys are label texts resolved at
     * construction time, so after a locale change the keys stay in the old language until another
     * instance is created.
     */
    private fun initializeTypeMap() {
        // map media names to values
        context?.let {
            // A new map is assigned instead of clearing the old one, so code still holding a
            // reference to the previous map keeps its old contents.
            m_mediaTypeMap = HashMap<String, String>()
            // This label and the printer-default label below both map to SystemDefault. If two
            // resource strings resolve to the same text, the later put overwrites the earlier one
            // for that key.
            m_mediaTypeMap?.put(
                it.getString(R.string.AUTOMATICALLY_SELECT_LABEL),
                XeroxPrintSettings.MediaTypeSettings.SystemDefault.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.PRINTER_DEFAULT_LABEL),
                XeroxPrintSettings.MediaTypeSettings.SystemDefault.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.PLAIN_PAPER_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Plain.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.CARDSTOCK_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Cardstock.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.CARDSTOCK_RELOAD_LABEL),
                XeroxPrintSettings.MediaTypeSettings.CardstockReload.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.ENVELOPE),
                XeroxPrintSettings.MediaTypeSettings.Envelope.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.FULL_CUT_TABS_LABEL),
                XeroxPrintSettings.MediaTypeSettings.FullCutTabs.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.GLOSS_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Glossy.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.LABELS_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Labels.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.LETTERHEAD_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Letterhead.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.LIGHT_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Lightweight.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.PRECUT_TABS_LABEL),
                XeroxPrintSettings.MediaTypeSettings.PreCutTabs.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.PREPRINTED_LABEL),
                XeroxPrintSettings.MediaTypeSettings.PrePrinted.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.PUNCHED_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Punched.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.RECYCLED_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Recycled.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.BOND_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Bond.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.TRANSPARENCY_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Transparency.toString()
            )
            // The custom labels use the same resource ids as the color map's custom entries, but
            // each map keeps its own entries. The same label text therefore resolves separately to
            // a MediaTypeSettings value here and to a MediaColorSettings value there.
            m_mediaTypeMap?.put(
                it.getString(R.string.CUSTOM1_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Custom1.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.CUSTOM2_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Custom2.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.CUSTOM3_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Custom3.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.CUSTOM4_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Custom4.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.CUSTOM5_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Custom5.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.CUSTOM6_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Custom6.toString()
            )
            m_mediaTypeMap?.put(
                it.getString(R.string.CUSTOM7_LABEL),
                XeroxPrintSettings.MediaTypeSettings.Custom7.toString()
            )
        }
    }

    /**
     * Mirrors initializeTypeMap for colors. init calls it first, but neither map reads the other,
     * so the order between the two calls does not matter.
     */
    private fun initializeColorMap() {
        // map color names to values
        context?.let {
            m_mediaColorMap = HashMap<String, String>()
            // Automatic selection and printer default both map to White. These labels therefore
            // send a concrete color rather than a separate default value.
            m_mediaColorMap?.put(
                it.getString(R.string.AUTOMATICALLY_SELECT_LABEL),
                XeroxPrintSettings.MediaColorSettings.White.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.PRINTER_DEFAULT_LABEL),
                XeroxPrintSettings.MediaColorSettings.White.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.WHITE_LABEL),
                XeroxPrintSettings.MediaColorSettings.White.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.SDE_BLUE),
                XeroxPrintSettings.MediaColorSettings.Blue.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.SDE_YELLOW),
                XeroxPrintSettings.MediaColorSettings.Yellow.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.GREEN_LABEL),
                XeroxPrintSettings.MediaColorSettings.Green.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.PINK_LABEL),
                XeroxPrintSettings.MediaColorSettings.Pink.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.CLEAR_LABEL),
                XeroxPrintSettings.MediaColorSettings.Clear.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.IVORY_LABEL),
                XeroxPrintSettings.MediaColorSettings.Ivory.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.GRAY_LABEL),
                XeroxPrintSettings.MediaColorSettings.Gray.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.BUFF_LABEL),
                XeroxPrintSettings.MediaColorSettings.Buff.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.GOLDENROD_LABEL),
                XeroxPrintSettings.MediaColorSettings.Goldenrod.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.RED_LABEL),
                XeroxPrintSettings.MediaColorSettings.Red.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.SDE_ORANGE),
                XeroxPrintSettings.MediaColorSettings.Orange.toString()
            )
            // OTHER_LABEL maps to its own Other constant rather than falling back to White.
            m_mediaColorMap?.put(
                it.getString(R.string.OTHER_LABEL),
                XeroxPrintSettings.MediaColorSettings.Other.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.CUSTOM1_LABEL),
                XeroxPrintSettings.MediaColorSettings.Custom1.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.CUSTOM2_LABEL),
                XeroxPrintSettings.MediaColorSettings.Custom2.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.CUSTOM3_LABEL),
                XeroxPrintSettings.MediaColorSettings.Custom3.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.CUSTOM4_LABEL),
                XeroxPrintSettings.MediaColorSettings.Custom4.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.CUSTOM5_LABEL),
                XeroxPrintSettings.MediaColorSettings.Custom5.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.CUSTOM6_LABEL),
                XeroxPrintSettings.MediaColorSettings.Custom6.toString()
            )
            m_mediaColorMap?.put(
                it.getString(R.string.CUSTOM7_LABEL),
                XeroxPrintSettings.MediaColorSettings.Custom7.toString()
            )
        }
    }
}
