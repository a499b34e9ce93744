/*
 * Keeps ordered lists of attribute keyword strings for paper color, media type, staple and print
 * quality, each wrapped in a DisplayValues whose displayVal flag decides whether the entry is
 * shown. That flag starts true only for keywords matching the private default, auto or none
 * constants. The companion object holds the Android resource ids for prompts, default names and
 * icons, plus view-type codes and boolean strings. Every instance builds its own lists, so flags
 * changed on one instance leave the others alone.
 */
package com.cymelia.xps.ui.support

import com.cymelia.xps.R

class AttributeDisplayValues {
    companion object {
        /**
         * DisplayValues compares against these; autoStr's text is literally "autoStr", so only
         * entries built from this constant match it, not a literal "auto".
         */
        private const val printerDefaultStr = "default"
        private const val autoStr = "autoStr"
        private const val noneStr = "none"

        const val TRUE_STR = "true"
        const val FALSE_STR = "false"

        const val VIEW_TYPE_NORMAL = 1
        const val VIEW_TYPE_SWITCH = 2

        /**
         * These are Int ids from R.string, so turning them into text needs a Context.
         */
        val defaultSecureJobTypeLabel = R.string.SDE_SECURE_PRINT
        val defaultCollationLabel = R.string.COLLATE_LABEL
        val defaultColorLabel = R.string.COLOR_PROMPT
        val defaultTypeLabel = R.string.TYPE_PROMPT
        val defaultStapleLabel = R.string.STAPLE_PROMPT
        val defaultPQLabel = R.string.PQ_PROMPT

        /**
         * Media type has two default names: automatic selection and the printer default.
         */
        val defaultColorNameId = R.string.AUTOMATICALLY_SELECT_LABEL
        val defaultTypeNameId = R.string.AUTOMATICALLY_SELECT_LABEL
        val defaultTypeNameIdDefault = R.string.PRINTER_DEFAULT_LABEL
        val defaultStapleNameId = R.string.SDE_NONE
        val defaultPQNameId = R.string.AUTOMATIC_LABEL

        val defaultSecureJobTypeIconId = R.drawable.secure_print_icon
        val defaultCollationIconId = R.drawable.collate_icon
        val defaultColorIconId = R.drawable.paper_color_icon
        val defaultTypeIconId = R.drawable.papertype_icon
        val defaultStapleIconId = R.drawable.stappling_icon
        val defaultPQIconId = R.drawable.printquality_icon
    }

    /**
     * displayVal is mutable, so it can be turned on after construction; init only sets its
     * starting value.
     */
    class DisplayValues(IPPStr: String) {
        var IPPStrVal: String = IPPStr
        var displayVal: Boolean = false

        init {
            // Default, automatic and "none" entries are always displayed
            if (IPPStr == AttributeDisplayValues.printerDefaultStr || IPPStrVal == AttributeDisplayValues.autoStr || IPPStrVal == AttributeDisplayValues.noneStr) {
                displayVal = true
            }
        }
    }

    /**
     * The anonymous ArrayList subclass fills itself in init, so the order of the add calls is the
     * list order; of the 14 entries, only the first two (autoStr and "default") start displayed.
     */
    var mOrderedColorDisplayValues: ArrayList<DisplayValues> = (object : ArrayList<DisplayValues>() {
        init {
            add(DisplayValues(autoStr))
            add(DisplayValues("default"))
            add(DisplayValues("white"))
            add(DisplayValues("blue"))
            add(DisplayValues("yellow"))
            add(DisplayValues("green"))
            add(DisplayValues("pink"))
            add(DisplayValues("no-color"))
            add(DisplayValues("ivory"))
            add(DisplayValues("gray"))
            add(DisplayValues("buff"))
            add(DisplayValues("goldenrod"))
            add(DisplayValues("red"))
            add(DisplayValues("orange"))
        }
    })

    /**
     * The literal "auto" does not equal the autoStr constant, so of these 17 entries only
     * "default" starts with displayVal true.
     */
    var mOrderedTypeDisplayValues: ArrayList<DisplayValues> = (object : ArrayList<DisplayValues>() {
        init {
            add(DisplayValues("auto"))
            add(DisplayValues("default"))
            add(DisplayValues("stationery"))
            add(DisplayValues("cardstock"))
            add(DisplayValues("cardstock-glossy"))
            add(DisplayValues("envelope"))
            add(DisplayValues("full-cut-tabs"))
            add(DisplayValues("photographic"))
            add(DisplayValues("labels"))
            add(DisplayValues("stationery-letterhead"))
            add(DisplayValues("stationery-lightweight"))
            add(DisplayValues("pre-cut-tabs"))
            add(DisplayValues("stationery-preprinted"))
            add(DisplayValues("stationery-prepunched"))
            add(DisplayValues("stationery-reloaded"))
            add(DisplayValues("transparency"))
            add(DisplayValues("custom-media-type-1"))
        }
    })

    /**
     * "none" matches noneStr and starts displayed, while "4" starts hidden.
     */
    var mOrderedStapleDisplayValues: ArrayList<DisplayValues> = (object : ArrayList<DisplayValues>() {
        init {
            add(DisplayValues("none"))
            add(DisplayValues("4"))
        }
    })

    /**
     * Only the autoStr entry starts displayed; the levels "5", "4" and "3" start hidden.
     */
    var mOrderedPQDisplayValues: ArrayList<DisplayValues> = (object : ArrayList<DisplayValues>() {
        init {
            add(DisplayValues(autoStr))
            add(DisplayValues("5"))
            add(DisplayValues("4"))
            add(DisplayValues("3"))
        }
    })
}
