/*
 * Builds the step-by-step slide sequences that guide a user to find a printer's QR code, its IP
 * address, or its Wi-Fi Direct credentials. Each of the three public entry points, qrHelper,
 * ipHelper and wifiDHelper, first chooses between a new-printer and an existing-printer flow from
 * the InformationScreenType. It then chooses a private builder by matching the level-of-service
 * printer class string. Each builder fills a fresh ArrayList of SlideSourceListData, one entry per
 * slide in display order, with localized text, a helper drawable and button options, and returns a
 * new SlideBuilder carrying a screen title and that list. Nothing is shared between calls except
 * the Context used for string lookups, so the methods can be called in any order and any number of
 * times.
 */
package com.cymelia.experience.ui.utils

import android.content.Context
import com.cymelia.experience.R
import com.cymelia.experience.ui.datasource.InformationScreenDataSource.InformationScreenType
import com.cymelia.printerdb.database.enums.ScreenSizes
import com.cymelia.printerdb.models.LevelOfServiceModel
import com.cymelia.xrx_slider.builder.SlideBuilder
import com.cymelia.xrx_slider.constant.SlideResultCode
import com.cymelia.xrx_slider.model.AlertDialogOption
import com.cymelia.xrx_slider.model.ButtonOption
import com.cymelia.xrx_slider.model.ButtonType
import com.cymelia.xrx_slider.model.FabButtonOption
import com.cymelia.xrx_slider.model.SlideSourceListData
import com.cymelia.xrx_slider.model.TextContentOption

/**
 * The Context is the only state and is used only for getString, so every string is looked up at
 * the moment a builder method runs. A returned SlideBuilder therefore keeps the text of the locale
 * active when it was built, and a later configuration change needs a new call to get updated text.
 * Nothing is cached, so every call allocates new lists, options and a new SlideBuilder.
 */
class SlideBuilderUtil(val context: Context) {
    /**
     * The new-printer check is an exact enum comparison against LOCATE_QRCODE_HELP_NEW_PRINTER, so
     * every other InformationScreenType value, not only an existing-printer one, falls to the
     * existing-printer branch. Both branches yield a SlideBuilder, which is the inferred return
     * type of this expression body.
     */
    fun qrHelper(levelOfServiceModel: LevelOfServiceModel?, infoScreenType: InformationScreenType) =
        if (infoScreenType == InformationScreenType.LOCATE_QRCODE_HELP_NEW_PRINTER) {
            // The when subject is null when the model is null, and null matches none of the
            // literals, so it goes to else. Matching is exact and case-sensitive: "Discovery
            // XEA-Ready" selects the Discovery/Nextwave builder, while "Sedona Pre-XEA",
            // "discovery xea-ready" or a null model all go to the Sedona builder. The model is
            // passed on so that builder can size its drawables.
            when (levelOfServiceModel?.printerClass) {
                "VersaLink Pre-XEA",
                "Discovery Pre-XEA",
                "VersaLink NW 1.6 XEA-Ready",
                "VL Tofo/Mancora XEA-Ready",
                "Discovery XEA-Ready",
                "VL Tofo/Mancora Pre-XEA" ->
                    locateQRCodeNewPrinterForDiscoveryAndNextwave()
                else -> locateQRCodeNewPrinterForSedona(levelOfServiceModel)
            }
        } else {
            // The existing-printer branch uses the same six class names. Everything else,
            // including null and every Sedona or Lexmark class, goes to
            // locateQRCodeExistingPrinterSedona, which takes no model, so screen size has no
            // effect on this path.
            when (levelOfServiceModel?.printerClass) {
                "VersaLink Pre-XEA",
                "Discovery Pre-XEA",
                "VersaLink NW 1.6 XEA-Ready",
                "VL Tofo/Mancora XEA-Ready",
                "Discovery XEA-Ready",
                "VL Tofo/Mancora Pre-XEA" ->
                    locateQRCodeExistingPrinterForDiscoveryAndNextwave()
                else -> locateQRCodeExistingPrinterSedona()
            }
        }

    /**
     * Produces four slides in a fixed order. The first three carry a Next fab option with the flag
     * false, and the fourth swaps that for an empty fab label with the flag true and adds a
     * ready-to-scan button.
     */
    private fun locateQRCodeExistingPrinterForDiscoveryAndNextwave(): SlideBuilder {
        // apply returns the list itself once the block finishes, so the order of the add calls is
        // exactly the order of the slides; moving a call moves that slide.
        val list = ArrayList<SlideSourceListData>().apply {
            // The text is split across two fields. The first is the home-screen sentence with "
            // \n\n" appended by the "%s \n\n" pattern, and the second is SDE_SELECT_PCTICON_FOLLOW
            // with SDE_DEVICE substituted. The trailing list repeats the inserted SDE_DEVICE
            // string; the other slides in this class keep the same convention of listing the
            // substituted words in argument order.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            "%s \n\n",
                            context.getString(R.string.SDE_START_HOME_SCREEN)
                        ),
                        String.format(
                            context.getString(R.string.SDE_SELECT_PCTICON_FOLLOW),
                            context.getString(R.string.SDE_DEVICE)
                        ),
                        arrayListOf(context.getString(R.string.SDE_DEVICE))
                    ),
                    helperIcon = R.drawable.xglyph_locate_qr_helper_icon_screen1,
                    fabButtonOption = FabButtonOption(
                        context.getString(R.string.SDE_NEXT_UC),
                        false
                    )
                )
            )
            // The app-name string is substituted into SDE_FROM_DEVICE_MENU. The second text field
            // is null because this slide has only one sentence.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_FROM_DEVICE_MENU),
                            context.getString(R.string.app_name_with_app)
                        ), null, arrayListOf(context.getString(R.string.app_name_with_app))
                    ),
                    helperIcon = R.drawable.xglyph_locate_qrcode_screen2_discovery,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )
            // Substitutes SDE_I_HAVE_THE into SDE_SELECT_PCT, the generic "select" pattern that
            // other builders below reuse with different option labels.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_SELECT_PCT),
                            context.getString(R.string.SDE_I_HAVE_THE)
                        ), null, arrayListOf(context.getString(R.string.SDE_I_HAVE_THE))
                    ),
                    helperIcon = R.drawable.xglyph_locate_qr_existing_screen3_discovery,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )
            // This is the final slide. Its default button pairs the ready-to-scan label with
            // SlideResultCode.DEFAULT_BUTTON_CLICK. Every default button in this class uses that
            // same code, so a caller cannot tell the flows apart by result code alone and must
            // know which builder it displayed.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_SCAN_PCTPRINTERS_DISPLAY),
                            context.getString(R.string.SDE_QR_CODE)
                        ), null, arrayListOf(context.getString(R.string.SDE_QR_CODE))
                    ),
                    helperIcon = R.drawable.xglyph_locate_qr_helper_icon_home_,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_IM_READY_SCAN1),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            )
        }
        // setScreenTitle is chained straight into setSwipeList, and the declared SlideBuilder
        // return type makes the chain's result the returned builder. All four QR builders use the
        // SDE_LOCATE_QR_CODE1 title.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_QR_CODE1))
            .setSwipeList(list)
    }

    /**
     * The new-printer QR flow for the six Discovery/Nextwave classes has four slides: choose a
     * language, use a mobile phone, pick an option on the printer, then scan. Its first three
     * slides are reused word for word by the Wi-Fi Direct new-printer Discovery flow.
     */
    private fun locateQRCodeNewPrinterForDiscoveryAndNextwave(): SlideBuilder {
        // As in every builder here, the list stays local and is handed to setSwipeList only after
        // all slides are added.
        val list = ArrayList<SlideSourceListData>().apply {
            // The inner format puts SDE_LANGUAGE_UC into SDE_SELECT_PCTPRINTERS_DISPLAY, and the
            // outer "%s \n\n" appends a space and two newlines. SDE_NOTE_MAY_HAVE goes through
            // String.format with no arguments, so "%%" in that resource prints as "%", and any
            // conversion that needs an argument would throw MissingFormatArgumentException while
            // the list is being built.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            "%s \n\n",
                            String.format(
                                context.getString(R.string.SDE_SELECT_PCTPRINTERS_DISPLAY),
                                context.getString(R.string.SDE_LANGUAGE_UC)
                            )
                        ),
                        String.format(context.getString(R.string.SDE_NOTE_MAY_HAVE)),
                        arrayListOf(context.getString(R.string.SDE_LANGUAGE_UC))
                    ),
                    helperIcon = R.drawable.xglyph_locate_qr_code_language_discovery,
                    fabButtonOption = FabButtonOption(
                        context.getString(R.string.SDE_NEXT_UC),
                        false
                    )
                )
            )
            // Substitutes the lower-case mobile phone string into SDE_USE_PCTGET_STARTED. The
            // drawable is specific to the Discovery family.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_USE_PCTGET_STARTED),
                            context.getString(R.string.SDE_MOBILE_PHONE_LC)
                        ),
                        null,
                        arrayListOf(context.getString(R.string.SDE_MOBILE_PHONE_LC))
                    ),
                    helperIcon = R.drawable.xglyph_locate_qr_mobile_discovery,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )
            // SDE_DEPENDING_PRINTER_SELECTNNPCTS takes two arguments, filled positionally with
            // SDE_I_HAVE_THE and then SDE_NEXT, so swapping them swaps where each label lands in
            // the sentence. The list repeats them in the same order.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_DEPENDING_PRINTER_SELECTNNPCTS),
                            context.getString(R.string.SDE_I_HAVE_THE),
                            context.getString(R.string.SDE_NEXT)
                        ), null, arrayListOf(
                            context.getString(R.string.SDE_I_HAVE_THE),
                            context.getString(R.string.SDE_NEXT)
                        )
                    ),
                    helperIcon = R.drawable.xglyph_locate_qr_code_screen_4_discovery,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )
            // Uses SDE_SCAN_CONNECT_PCTPRINTERS rather than the SDE_SCAN_PCTPRINTERS_DISPLAY
            // pattern used for existing printers, but shares the final helper drawable and the
            // ready-to-scan button with the existing-printer Discovery flow.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_SCAN_CONNECT_PCTPRINTERS),
                            context.getString(R.string.SDE_QR_CODE)
                        ), null, arrayListOf(context.getString(R.string.SDE_QR_CODE))
                    ),
                    helperIcon = R.drawable.xglyph_locate_qr_helper_icon_home_,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_IM_READY_SCAN1),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            )
        }
        // Returns a fresh builder titled like the other QR flows.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_QR_CODE1))
            .setSwipeList(list)
    }

    /**
     * Receives the model only for its screen size and class. A null model makes every screen test
     * false and every class test fail, so it gets the small-screen drawables and the small-screen
     * fourth slide, and no fifth slide.
     */
    private fun locateQRCodeNewPrinterForSedona(levelOfServiceModel: LevelOfServiceModel?): SlideBuilder {
        // The list ends up with four or five slides, depending on the screen test and the class
        // test at the end of this block.
        val list = ArrayList<SlideSourceListData>().apply {
            // Same text as the Discovery first slide. The drawable is chosen by "model non-null
            // and screenSize at least ScreenSizes.SCREEN_4_3.screenSize"; the && short-circuit
            // keeps a null model from being dereferenced.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        "%s \n\n",
                        String.format(
                            context.getString(R.string.SDE_SELECT_PCTPRINTERS_DISPLAY),
                            context.getString(R.string.SDE_LANGUAGE_UC)
                        )
                    ),
                    String.format(context.getString(R.string.SDE_NOTE_MAY_HAVE)),
                    arrayListOf(context.getString(R.string.SDE_LANGUAGE_UC))
                ),
                helperIcon = if (levelOfServiceModel != null && levelOfServiceModel.screenSize >= ScreenSizes.SCREEN_4_3.screenSize) R.drawable.xglyph_locate_qr_language_sedona_4_3 else R.drawable.xglyph_locate_qr_language_sedona_2_8,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // The same screen test picks between the 4_3 and 2_8 screen-3 drawables, so all slides
            // in one run stay consistent with the same screen size.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        context.getString(R.string.SDE_USE_PCTGET_STARTED),
                        context.getString(R.string.SDE_MOBILE_PHONE_LC)
                    ),
                    null,
                    arrayListOf(context.getString(R.string.SDE_MOBILE_PHONE_LC))
                ),
                helperIcon = if (levelOfServiceModel != null && levelOfServiceModel.screenSize >= ScreenSizes.SCREEN_4_3.screenSize) R.drawable.xglyph_locate_qr_screen_3_sedona_4__3 else R.drawable.xglyph_locate_qr_new_screen3_sedona_2_8,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // Same text as the existing Discovery third slide, with screen-dependent drawables.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        context.getString(R.string.SDE_SELECT_PCT),
                        context.getString(R.string.SDE_I_HAVE_THE)
                    ),
                    null,
                    arrayListOf(context.getString(R.string.SDE_I_HAVE_THE))
                ),
                helperIcon = if (levelOfServiceModel != null && levelOfServiceModel.screenSize >= ScreenSizes.SCREEN_4_3.screenSize) R.drawable.xglyph_locate_qr_code_screen_4_sedona_4_3 else R.drawable.xglyph_locate_qr_code_screen_4_sedona_2_8,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // The fourth slide depends on the screen. A screen at or above SCREEN_4_3 gets the
            // scan slide with the ready button and the final fab settings. A smaller screen, or no
            // model, gets an instruction slide that still shows Next.
            add(if (levelOfServiceModel != null && levelOfServiceModel.screenSize >= ScreenSizes.SCREEN_4_3.screenSize) {
                // This large-screen slide is the same as the existing-printer scan slide apart
                // from its 4_3 helper drawable.
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_SCAN_PCTPRINTERS_DISPLAY),
                            context.getString(R.string.SDE_QR_CODE)
                        ), null, arrayListOf(context.getString(R.string.SDE_QR_CODE))
                    ),
                    helperIcon = R.drawable.xglyph_locate_qr_helper_new_sedona_4_3,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_IM_READY_SCAN1),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            } else {
                // This small-screen slide asks the user to select SDE_SHOW_QR_CODE and keeps the
                // Next fab option, so it does not end the flow with a scan button.
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_SELECT_PCT),
                            context.getString(R.string.SDE_SHOW_QR_CODE)
                        ),
                        null,
                        arrayListOf(context.getString(R.string.SDE_SHOW_QR_CODE))
                    ),
                    helperIcon = R.drawable.xglyph_locate_qr_screen_5_sedona_2_8,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            })
            // Sedona and Lexmark printers without a 4.3" screen get an extra scan slide
            if ((levelOfServiceModel?.printerClass == "Sedona Pre-XEA" ||
                    (levelOfServiceModel?.printerClass ?: "Non-Xerox") == "Sedona XEA-Ready" ||
                    (levelOfServiceModel?.printerClass ?: "Non-Xerox") == "Lexmark XEA-Ready" ||
                    (levelOfServiceModel?.printerClass ?: "Non-Xerox") == "Lexmark Pre-XEA") &&
                levelOfServiceModel?.screenSize != ScreenSizes.SCREEN_4_3.screenSize
            ) {
                // Trace of the extra slide. Class "Sedona Pre-XEA" with screenSize below
                // SCREEN_4_3 gives the SHOW_QR_CODE slide and then this scan slide, five slides in
                // all. "Sedona XEA-Ready" with screenSize equal to SCREEN_4_3 fails the != test
                // and stops at four, ending on the large-screen scan slide. A null model has a
                // null printerClass, so the first test fails and the elvis fallback "Non-Xerox"
                // matches none of the others; the flow stops at four slides, ending on the
                // SHOW_QR_CODE slide.
                add(
                    SlideSourceListData(
                        textContentOption = TextContentOption(
                            String.format(
                                context.getString(R.string.SDE_SCAN_CONNECT_PCTPRINTERS),
                                context.getString(R.string.SDE_QR_CODE)
                            ), null, arrayListOf(context.getString(R.string.SDE_QR_CODE))
                        ),
                        helperIcon = R.drawable.xglyph_locate_qr_helper_new_sedona_2_8,
                        defaultButtonTypeOption = ButtonOption(
                            context.getString(R.string.SDE_IM_READY_SCAN1),
                            ButtonType.DEFAULT_BUTTON,
                            SlideResultCode.DEFAULT_BUTTON_CLICK
                        ),
                        fabButtonOption = FabButtonOption("", true)
                    )
                )
            }
        }

        // Returns the four- or five-slide sequence under the shared QR title.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_QR_CODE1))
            .setSwipeList(list)
    }

    /**
     * The existing-printer QR flow for every class outside the six Discovery/Nextwave names has
     * three slides with fixed drawables, since it takes no model.
     */
    private fun locateQRCodeExistingPrinterSedona(): SlideBuilder {
        // Slide order is open the notification header, tap the QR code icon, then scan.
        val list = ArrayList<SlideSourceListData>().apply {
            // Substitutes SDE_NOTIFICATION_HEADER into SDE_TAP_PCTTOP_PRINTERS. The drawable
            // xglyph_locate_ip_address_sedona_gui is also the one shown by the single slide of the
            // existing-printer IP flow for Sedona GUI.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        context.getString(R.string.SDE_TAP_PCTTOP_PRINTERS),
                        context.getString(R.string.SDE_NOTIFICATION_HEADER)
                    ),
                    null,
                    arrayListOf(context.getString(R.string.SDE_NOTIFICATION_HEADER))
                ),
                helperIcon = R.drawable.xglyph_locate_ip_address_sedona_gui,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // Substitutes the QR code string into SDE_TAP_PCTICON and keeps the Next fab option.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        context.getString(R.string.SDE_TAP_PCTICON),
                        context.getString(R.string.SDE_QR_CODE)
                    ), null, arrayListOf(context.getString(R.string.SDE_QR_CODE))
                ),
                helperIcon = R.drawable.xglyph_locate_qrcode_screen2_sedona,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // The final scan slide always uses the 4_3 helper drawable, because this builder has
            // no screen size to test.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_SCAN_PCTPRINTERS_DISPLAY),
                            context.getString(R.string.SDE_QR_CODE)
                        ), null, arrayListOf(context.getString(R.string.SDE_QR_CODE))
                    ), helperIcon = R.drawable.xglyph_locate_qr_helper_new_sedona_4_3,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_IM_READY_SCAN1),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            )
        }
        // Returns the three-slide builder under the QR title.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_QR_CODE1))
            .setSwipeList(list)
    }

    /**
     * Has the same shape as qrHelper. Only the exact LOCATE_IP_ADDRESS_HELP_NEW_PRINTER value
     * takes the new-printer branch, and every other screen type goes to the existing-printer
     * branch.
     */
    fun ipHelper(levelOfServiceModel: LevelOfServiceModel?, infoScreenType: InformationScreenType) =
        if (infoScreenType == InformationScreenType.LOCATE_IP_ADDRESS_HELP_NEW_PRINTER) {
            // For new printers only two outcomes exist. Every class outside the six, including
            // "Sedona-XEA-Ready-2-Line" and a null model, gets locateIPNewPrinterForSedona, which
            // receives no model.
            when (levelOfServiceModel?.printerClass) {
                "VersaLink Pre-XEA",
                "Discovery Pre-XEA",
                "VersaLink NW 1.6 XEA-Ready",
                "VL Tofo/Mancora XEA-Ready",
                "Discovery XEA-Ready",
                "VL Tofo/Mancora Pre-XEA" ->
                    locateIPNewPrinterForDiscoveryAndNextWave()
                else -> locateIPNewPrinterForSedona()
            }
        } else {
            // Existing printers have three outcomes. "Sedona-XEA-Ready-2-Line" must match exactly
            // with its hyphens, so "Sedona XEA-Ready", the spelling tested in the QR Sedona
            // builder, does not match it and falls through to the GUI builder, as does null.
            when (levelOfServiceModel?.printerClass) {
                "VersaLink Pre-XEA",
                "Discovery Pre-XEA",
                "VersaLink NW 1.6 XEA-Ready",
                "VL Tofo/Mancora XEA-Ready",
                "Discovery XEA-Ready",
                "VL Tofo/Mancora Pre-XEA" ->
                    locateIPExistingPrinterForDiscoveryAndNextwave()
                "Sedona-XEA-Ready-2-Line" -> locateIPExistingPrinterForSedona2Line()
                else -> locateIPExistingPrinterForSedonaGUI()
            }
        }

    /**
     * Two slides: the language slide, then the IP address slide with the enter-IP button.
     */
    private fun locateIPNewPrinterForDiscoveryAndNextWave(): SlideBuilder {
        // Holds only two entries, so the first slide is the only one that shows Next.
        val list = ArrayList<SlideSourceListData>().apply {
            // Same text and drawable as the first slide of the new-printer Discovery QR flow.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        "%s \n\n",
                        String.format(
                            context.getString(R.string.SDE_SELECT_PCTPRINTERS_DISPLAY),
                            context.getString(R.string.SDE_LANGUAGE_UC)
                        )
                    ),
                    String.format(context.getString(R.string.SDE_NOTE_MAY_HAVE)),
                    arrayListOf(context.getString(R.string.SDE_LANGUAGE_UC))
                ),
                helperIcon = R.drawable.xglyph_locate_qr_code_language_discovery,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // Substitutes SDE_IP_ADDRESS into SDE_IF_AVAILABLE_UTILIZE. The default button carries
            // SDE_ENTER_IP_ADDRESS5 with the shared DEFAULT_BUTTON_CLICK code.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_IF_AVAILABLE_UTILIZE),
                            context.getString(R.string.SDE_IP_ADDRESS)
                        ), null, arrayListOf(context.getString(R.string.SDE_IP_ADDRESS))
                    ),
                    helperIcon = R.drawable.xglyph_locate_ip_address_new_discovery,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_ENTER_IP_ADDRESS5),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            )
        }
        // Every IP builder is titled SDE_LOCATE_IP.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_IP))
            .setSwipeList(list)
    }

    /**
     * Five slides with fixed 4_3 drawables, because no model is passed in; a 2-line or
     * small-screen printer on the new-printer IP path sees the same images.
     */
    private fun locateIPNewPrinterForSedona(): SlideBuilder {
        // Slides run language, phone, app option, connection options, then IP entry.
        val list = ArrayList<SlideSourceListData>().apply {
            // Same text as the other language slides, with the fixed Sedona 4_3 language drawable.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        "%s \n\n",
                        String.format(
                            context.getString(R.string.SDE_SELECT_PCTPRINTERS_DISPLAY),
                            context.getString(R.string.SDE_LANGUAGE_UC)
                        )
                    ),
                    String.format(context.getString(R.string.SDE_NOTE_MAY_HAVE)),
                    arrayListOf(context.getString(R.string.SDE_LANGUAGE_UC))
                ),
                helperIcon = R.drawable.xglyph_locate_qr_language_sedona_4_3,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // Same phone slide as the QR Sedona flow, fixed to its 4_3 drawable.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        context.getString(R.string.SDE_USE_PCTGET_STARTED),
                        context.getString(R.string.SDE_MOBILE_PHONE_LC)
                    ),
                    null,
                    arrayListOf(context.getString(R.string.SDE_MOBILE_PHONE_LC))
                ),
                helperIcon = R.drawable.xglyph_locate_qr_screen_3_sedona_4__3,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // Substitutes SDE_I_HAVE_APP where the QR flows use SDE_I_HAVE_THE, so the option
            // label differs between the IP and QR flows on the same screen position.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        context.getString(R.string.SDE_SELECT_PCT),
                        context.getString(R.string.SDE_I_HAVE_APP)
                    ),
                    null,
                    arrayListOf(context.getString(R.string.SDE_I_HAVE_APP))
                ),
                helperIcon = R.drawable.xglyph_locate_qr_code_screen_4_sedona_4_3,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // The two-argument pattern is filled with SDE_MANUAL_ENTRY and then
            // SDE_TROUBLE_CONNECTING, and only " \n" is appended, not " \n\n". The second text,
            // SDE_TO_VIEW_IP, comes straight from getString without format processing, so a "%" in
            // it is shown as written.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            "%s \n",
                            String.format(
                                context.getString(R.string.SDE_DEPENDING_PRINTER_SELECTNNPCTS),
                                context.getString(R.string.SDE_MANUAL_ENTRY),
                                context.getString(R.string.SDE_TROUBLE_CONNECTING)
                            )
                        ), context.getString(R.string.SDE_TO_VIEW_IP),
                        arrayListOf(
                            context.getString(R.string.SDE_MANUAL_ENTRY),
                            context.getString(R.string.SDE_TROUBLE_CONNECTING)
                        )
                    ),
                    helperIcon = R.drawable.locate_ip_new_screen_5_sedona,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )

            // The final slide substitutes SDE_IP_ADDRESS into SDE_UTILIZE_PCTPRINTERS_DISPLAY and
            // ends the flow with the enter-IP button and the final fab settings.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_UTILIZE_PCTPRINTERS_DISPLAY),
                            context.getString(R.string.SDE_IP_ADDRESS)
                        ), null, arrayListOf(context.getString(R.string.SDE_IP_ADDRESS))
                    ),
                    helperIcon = R.drawable.xglyph_locate_ip_address_new_sedona_4_3,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_ENTER_IP_ADDRESS5),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            )
        }
        // Returns the five-slide builder.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_IP))
            .setSwipeList(list)
    }

    /**
     * Two slides for existing Discovery/Nextwave printers: where the IP address usually sits, then
     * a second place to find it plus the entry button.
     */
    private fun locateIPExistingPrinterForDiscoveryAndNextwave(): SlideBuilder {
        // The first entry keeps the Next fab option, and the second ends the flow.
        val list = ArrayList<SlideSourceListData>().apply {
            // The pattern takes two arguments, SDE_IP_ADDRESS and then SDE_HOME_SCREEN, and the
            // list repeats them in that order.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        context.getString(R.string.SDE_PCTTYPICALLY_LOCATED_TOP),
                        context.getString(R.string.SDE_IP_ADDRESS),
                        context.getString(R.string.SDE_HOME_SCREEN)
                    ),
                    null,
                    arrayListOf(
                        context.getString(R.string.SDE_IP_ADDRESS),
                        context.getString(R.string.SDE_HOME_SCREEN)
                    )
                ),
                helperIcon = R.drawable.xglyph_locate_ip_existing_screen2_discovery,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // The outer "%s \n\n %s \n" joins two formatted sentences: if they format to A and B,
            // the text is "A \n\n B \n". The list holds DEVICE, ABOUT and IP_ADDRESS, the
            // arguments of both sentences in order. SDE_WIFI_2 fills the note in the second text
            // field.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            "%s \n\n %s \n",
                            String.format(
                                context.getString(R.string.SDE_IT_ALSO_LOCATED),
                                context.getString(R.string.SDE_DEVICE),
                                context.getString(R.string.SDE_ABOUT)
                            ),
                            String.format(
                                context.getString(R.string.SDE_UTILIZE_PCTPRINTERS_DISPLAY),
                                context.getString(R.string.SDE_IP_ADDRESS)
                            )
                        ),
                        String.format(
                            context.getString(R.string.SDE_NOTE_IF_DONT),
                            context.getString(R.string.SDE_WIFI_2)
                        ),
                        arrayListOf(
                            context.getString(R.string.SDE_DEVICE),
                            context.getString(R.string.SDE_ABOUT),
                            context.getString(R.string.SDE_IP_ADDRESS)
                        )
                    ),
                    helperIcon = R.drawable.xglyph_locate_ip_existing_screen3_discovery,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_ENTER_IP_ADDRESS5),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            )
        }
        // Returns the two-slide builder.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_IP))
            .setSwipeList(list)
    }

    /**
     * The fallback existing-printer IP flow is a single slide, so it has no Next step at all.
     */
    private fun locateIPExistingPrinterForSedonaGUI(): SlideBuilder {
        // With one entry, the first slide is also the last one.
        val list = ArrayList<SlideSourceListData>().apply {
            // The " \n" suffix follows the formatted sentence, and the Wi-Fi note goes in the
            // second field. The slide carries the enter-IP button and final fab settings directly.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            "%s \n",
                            String.format(
                                context.getString(R.string.SDE_UTILIZE_PCTLOCATED_TOP),
                                context.getString(R.string.SDE_IP_ADDRESS)
                            )
                        ), String.format(
                            context.getString(R.string.SDE_NOTE_IF_DONT),
                            context.getString(R.string.SDE_WIFI_2)
                        ),
                        arrayListOf(context.getString(R.string.SDE_IP_ADDRESS))
                    ),
                    helperIcon = R.drawable.xglyph_locate_ip_address_sedona_gui,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_ENTER_IP_ADDRESS5),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            )
        }
        // Returns the single-slide builder.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_IP))
            .setSwipeList(list)
    }

    /**
     * A single slide for the exact "Sedona-XEA-Ready-2-Line" class. Its text is split across both
     * fields and its drawable is the 2-line one.
     */
    private fun locateIPExistingPrinterForSedona2Line(): SlideBuilder {

        // The blank line above has no effect; the list is built the same way as in the other
        // builders.
        val list = ArrayList<SlideSourceListData>().apply {
            // The first field is SDE_IP_ADDRESS_WILL with SDE_STATUS plus " \n". The second joins
            // two sentences with " \n\n " between them, and the list carries STATUS and then
            // IP_ADDRESS.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            "%s \n",
                            String.format(
                                context.getString(R.string.SDE_IP_ADDRESS_WILL),
                                context.getString(R.string.SDE_STATUS)
                            )
                        ),
                        String.format(
                            "%s \n\n %s",
                            String.format(
                                context.getString(R.string.SDE_UTILIZE_PCTPRINTERS_DISPLAY),
                                context.getString(R.string.SDE_IP_ADDRESS)
                            ),
                            String.format(
                                context.getString(R.string.SDE_NOTE_IF_DONT),
                                context.getString(R.string.SDE_WIFI_2)
                            )
                        ),
                        arrayListOf(
                            context.getString(R.string.SDE_STATUS),
                            context.getString(R.string.SDE_IP_ADDRESS)
                        )
                    ),
                    helperIcon = R.drawable.xglyph_locate_ip_existing_screen2_sedona2l,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_ENTER_IP_ADDRESS5),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            )
        }
        // Returns the single-slide builder under the IP title.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_IP))
            .setSwipeList(list)
    }

    /**
     * ssid is forwarded only on the existing-printer "Sedona-XEA-Ready-2-Line" path, where it is
     * printed inside a slide. Every other path ignores it, but callers must still pass a non-null
     * String.
     */
    fun wifiDHelper(
        levelOfServiceModel: LevelOfServiceModel?,
        infoScreenType: InformationScreenType,
        ssid: String
    ) =
        if (infoScreenType == InformationScreenType.LOCATE_WIFI_D_HELP_NEW_PRINTER) {
            // For new printers there are three outcomes. Only the GUI fallback gets the model,
            // because it tests screen size; null and unknown classes land there with the
            // small-screen drawables.
            when (levelOfServiceModel?.printerClass) {
                "VersaLink Pre-XEA",
                "Discovery Pre-XEA",
                "VersaLink NW 1.6 XEA-Ready",
                "VL Tofo/Mancora XEA-Ready",
                "Discovery XEA-Ready",
                "VL Tofo/Mancora Pre-XEA" ->
                    locateWiFiDNewPrinterDiscoveryAndNextwave()
                "Sedona-XEA-Ready-2-Line" -> locateWiFiDNewPrinterSedona2Line()
                else -> locateWiFiDNewPrinterSedonaGUI(levelOfServiceModel)
            }
        } else {
            // For existing printers there are also three outcomes, and only the 2-line builder
            // receives ssid. The other two builders take no arguments.
            when (levelOfServiceModel?.printerClass) {
                "VersaLink Pre-XEA",
                "Discovery Pre-XEA",
                "VersaLink NW 1.6 XEA-Ready",
                "VL Tofo/Mancora XEA-Ready",
                "Discovery XEA-Ready",
                "VL Tofo/Mancora Pre-XEA" ->
                    locateWiFiDExistingPrinterDiscoveryAndNextwave()
                "Sedona-XEA-Ready-2-Line" -> locateWiFiDExistingPrinterSedona2Line(ssid)
                else -> locateWiFiDExistingPrinterSedonaGUI()
            }
        }


    /**
     * Five slides. The first three match the new-printer Discovery QR flow, the fourth asks for
     * manual entry, and the fifth offers credential entry or a "not available" choice.
     */
    private fun locateWiFiDNewPrinterDiscoveryAndNextwave(): SlideBuilder {
        // The order matters because only the fifth entry carries the buttons and final fab
        // settings.
        val list = ArrayList<SlideSourceListData>().apply {
            // This language slide matches the other Discovery language slides.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        "%s \n\n",
                        String.format(
                            context.getString(R.string.SDE_SELECT_PCTPRINTERS_DISPLAY),
                            context.getString(R.string.SDE_LANGUAGE_UC)
                        )
                    ),
                    String.format(context.getString(R.string.SDE_NOTE_MAY_HAVE)),
                    arrayListOf(context.getString(R.string.SDE_LANGUAGE_UC))
                ),
                helperIcon = R.drawable.xglyph_locate_qr_code_language_discovery,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // Phone slide identical to the QR flow's second slide.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_USE_PCTGET_STARTED),
                            context.getString(R.string.SDE_MOBILE_PHONE_LC)
                        ), null, arrayListOf(context.getString(R.string.SDE_MOBILE_PHONE_LC))
                    ),
                    helperIcon = R.drawable.xglyph_locate_qr_mobile_discovery,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )
            // Fills both arguments positionally with SDE_I_HAVE_THE and SDE_NEXT, exactly as in
            // the QR flow.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_DEPENDING_PRINTER_SELECTNNPCTS),
                            context.getString(R.string.SDE_I_HAVE_THE),
                            context.getString(R.string.SDE_NEXT)
                        ), null, arrayListOf(
                            context.getString(R.string.SDE_I_HAVE_THE),
                            context.getString(R.string.SDE_NEXT)
                        )
                    ),
                    helperIcon = R.drawable.xglyph_locate_qr_code_screen_4_discovery,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )
            // Substitutes SDE_MANUAL_ENTRY into the generic select pattern, with a Wi-Fi
            // Direct-specific Discovery drawable.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_SELECT_PCT),
                            context.getString(R.string.SDE_MANUAL_ENTRY)
                        ), null, arrayListOf(context.getString(R.string.SDE_MANUAL_ENTRY))
                    ),
                    helperIcon = R.drawable.xglyph_locate_wifid_new_screen5_discovery,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )
            // This is one of only two slide definitions with two buttons. The default button
            // reports DEFAULT_BUTTON_CLICK and the text button reports
            // CREDENTIAL_NOT_AVAILABLE_CLICK, so a caller can separate the two choices by code.
            // The alert option's body and close label come from SDE_IF_DONT_SEE2 and SDE_CLOSE_UC.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_UTILIZE_PCTPRINTERS_DISPLAY),
                            context.getString(R.string.SDE_WIFI_DIRECT_NAME1)
                        ), null, arrayListOf(context.getString(R.string.SDE_WIFI_DIRECT_NAME1))
                    ),
                    helperIcon = R.drawable.xglyph_locate_wifid_discovery_new,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_ENTER_CREDENTIALS_UC),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    textButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_CREDENTIALS_NOT_AVAILABLE),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.CREDENTIAL_NOT_AVAILABLE_CLICK
                    ),
                    alertDialogOption = AlertDialogOption(
                        "",
                        context.getString(R.string.SDE_IF_DONT_SEE2),
                        context.getString(R.string.SDE_CLOSE_UC), ""
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            )
        }
        // Every Wi-Fi Direct builder is titled SDE_LOCATE_CREDENTIALS.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_CREDENTIALS))
            .setSwipeList(list)
    }

    /**
     * Five slides. The same "non-null and screenSize at least SCREEN_4_3" test chooses drawables
     * and the fourth slide's wording, so a null model produces the small-screen version
     * throughout.
     */
    private fun locateWiFiDNewPrinterSedonaGUI(levelOfServiceModel: LevelOfServiceModel?): SlideBuilder {
        // Always five entries; only the contents of the fourth and the drawables change with
        // screen size.
        val list = ArrayList<SlideSourceListData>().apply {
            // Same language slide and screen-dependent drawable choice as the QR Sedona flow.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        "%s \n\n",
                        String.format(
                            context.getString(R.string.SDE_SELECT_PCTPRINTERS_DISPLAY),
                            context.getString(R.string.SDE_LANGUAGE_UC)
                        )
                    ),
                    String.format(context.getString(R.string.SDE_NOTE_MAY_HAVE)),
                    arrayListOf(context.getString(R.string.SDE_LANGUAGE_UC))
                ),
                helperIcon = if (levelOfServiceModel != null && levelOfServiceModel.screenSize >= ScreenSizes.SCREEN_4_3.screenSize) R.drawable.xglyph_locate_qr_language_sedona_4_3 else R.drawable.xglyph_locate_qr_language_sedona_2_8,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // Phone slide, with the drawable chosen by the screen test.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        context.getString(R.string.SDE_USE_PCTGET_STARTED),
                        context.getString(R.string.SDE_MOBILE_PHONE_LC)
                    ),
                    null,
                    arrayListOf(context.getString(R.string.SDE_MOBILE_PHONE_LC))
                ),
                helperIcon = if (levelOfServiceModel != null && levelOfServiceModel.screenSize >= ScreenSizes.SCREEN_4_3.screenSize) R.drawable.xglyph_locate_qr_screen_3_sedona_4__3 else R.drawable.xglyph_locate_qr_new_screen3_sedona_2_8,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // Uses SDE_I_HAVE_APP, matching the IP Sedona flow rather than the QR flows, with a
            // screen-dependent drawable.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        context.getString(R.string.SDE_SELECT_PCT),
                        context.getString(R.string.SDE_I_HAVE_APP)
                    ),
                    null,
                    arrayListOf(context.getString(R.string.SDE_I_HAVE_APP))
                ),
                helperIcon = if (levelOfServiceModel != null && levelOfServiceModel.screenSize >= ScreenSizes.SCREEN_4_3.screenSize) R.drawable.xglyph_locate_qr_code_screen_4_sedona_4_3 else R.drawable.xglyph_locate_qr_code_screen_4_sedona_2_8,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))

            // Both branches append " \n\n" and use SDE_TO_VIEW_WIFI unformatted as the second
            // text. They differ in pattern, argument count and drawable.
            add(
                if (levelOfServiceModel != null && levelOfServiceModel.screenSize >= ScreenSizes.SCREEN_4_3.screenSize) {
                    // On large screens the two-argument pattern gets MANUAL_ENTRY and then
                    // TROUBLE_CONNECTING.
                    SlideSourceListData(
                        textContentOption = TextContentOption(
                            String.format(
                                "%s \n\n",
                                String.format(
                                    context.getString(R.string.SDE_DEPENDING_PRINTER_SELECTNNPCTS),
                                    context.getString(R.string.SDE_MANUAL_ENTRY),
                                    context.getString(R.string.SDE_TROUBLE_CONNECTING)
                                )
                            ), context.getString(R.string.SDE_TO_VIEW_WIFI),
                            arrayListOf(
                                context.getString(R.string.SDE_MANUAL_ENTRY),
                                context.getString(R.string.SDE_TROUBLE_CONNECTING)
                            )
                        ),
                        helperIcon = R.drawable.xglyph_locate_wifid_new_screen5_sedona,
                        fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                    )
                } else {
                    // On small screens, SDE_DEPENDING_PRINTER_SELECTNNPCTS1 gets three arguments
                    // in order: MANUAL_ENTRY, SHOW_QR_CODE, TROUBLE_CONNECTING. The list mirrors
                    // that order, and passing them to the two-argument pattern instead would leave
                    // SHOW_QR_CODE in the wrong place.
                    SlideSourceListData(
                        textContentOption = TextContentOption(
                            String.format(
                                "%s \n\n",
                                String.format(
                                    context.getString(R.string.SDE_DEPENDING_PRINTER_SELECTNNPCTS1),
                                    context.getString(R.string.SDE_MANUAL_ENTRY),
                                    context.getString(R.string.SDE_SHOW_QR_CODE),
                                    context.getString(R.string.SDE_TROUBLE_CONNECTING)
                                )
                            ), context.getString(R.string.SDE_TO_VIEW_WIFI),
                            arrayListOf(
                                context.getString(R.string.SDE_MANUAL_ENTRY),
                                context.getString(R.string.SDE_SHOW_QR_CODE),
                                context.getString(R.string.SDE_TROUBLE_CONNECTING)
                            )
                        ),
                        helperIcon = R.drawable.xglyph_locate_wifid_new_screen4_sedona2_8,
                        fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                    )
                }
            )

            // The large-screen drawable is xglyph_locate_ip_address_new_sedona_4_3, the same one
            // the IP Sedona flow's final slide uses. Small screens get the Wi-Fi Direct GUI 2_8
            // drawable. Only the enter-credentials button is offered, with no "not available"
            // choice.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_UTILIZE_PCTPRINTERS_DISPLAY),
                            context.getString(R.string.SDE_WIFI_DIRECT_NAME1)
                        ), null, arrayListOf(
                            context.getString(R.string.SDE_WIFI_DIRECT_NAME1)
                        )
                    ),
                    helperIcon = if (levelOfServiceModel != null && levelOfServiceModel.screenSize >= ScreenSizes.SCREEN_4_3.screenSize) R.drawable.xglyph_locate_ip_address_new_sedona_4_3 else R.drawable.xglyph_locate_wifid_sedona_gui_2_8,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_ENTER_CREDENTIALS_UC),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            )
        }
        // Returns the five-slide builder.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_CREDENTIALS))
            .setSwipeList(list)
    }

    /**
     * Three slides for new 2-line printers, all with fixed 2-line drawables: choose language and
     * press OK, press OK to show SSID and password, then enter the credentials.
     */
    private fun locateWiFiDNewPrinterSedona2Line(): SlideBuilder {
        // Holds exactly three entries, and only the last one ends the flow.
        val list = ArrayList<SlideSourceListData>().apply {
            // The pattern takes LANGUAGE_UC and then OK, followed by " \n\n". The note field
            // reuses SDE_NOTE_MAY_HAVE through the no-argument format.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        "%s \n\n",
                        String.format(
                            context.getString(R.string.SDE_SELECT_PCTTHEN_PRESS),
                            context.getString(R.string.SDE_LANGUAGE_UC),
                            context.getString(R.string.SDE_OK)
                        )
                    ),
                    String.format(context.getString(R.string.SDE_NOTE_MAY_HAVE)),
                    arrayListOf(
                        context.getString(R.string.SDE_LANGUAGE_UC),
                        context.getString(R.string.SDE_OK)
                    )
                ),
                helperIcon = R.drawable.xglyph_locate_wifid_new_screen2_sedona2l,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // Substitutes SDE_OK and then SDE_SSID_AND_PW into SDE_PRESS_PCTCONTROL_PANEL, and the
            // list mirrors that order.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_PRESS_PCTCONTROL_PANEL),
                            context.getString(R.string.SDE_OK),
                            context.getString(R.string.SDE_SSID_AND_PW)
                        ), null, arrayListOf(
                            context.getString(R.string.SDE_OK),
                            context.getString(R.string.SDE_SSID_AND_PW),
                        )
                    ),
                    helperIcon = R.drawable.xglyph_locate_wifid_new_screen3_sedona2l,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )

            // The final slide substitutes SDE_SSID_PASSWORD and adds the enter-credentials button.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_UTILIZE_PCTPRINTERS_DISPLAY),
                            context.getString(R.string.SDE_SSID_PASSWORD)
                        ), null, arrayListOf(context.getString(R.string.SDE_SSID_PASSWORD))
                    ),
                    helperIcon = R.drawable.xglyph_locate_wifid_new_screen4_sedona_2l,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_ENTER_CREDENTIALS_UC),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            )
        }
        // Returns the three-slide builder.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_CREDENTIALS))
            .setSwipeList(list)
    }

    /**
     * Two slides for existing Discovery/Nextwave printers: navigate to device details, then read
     * the Wi-Fi Direct SSID and enter the credentials.
     */
    private fun locateWiFiDExistingPrinterDiscoveryAndNextwave(): SlideBuilder {
        // The first entry shows Next, and the second carries both buttons.
        val list = ArrayList<SlideSourceListData>().apply {
            // The home-screen sentence is joined to the formatted SDE_SELECT_PCTICON_THEN with +
            // and no separator, and "%s \n\n" then appends to the joined string. SDE_NOTE_IF_WIFI
            // is used raw from getString.
            add(SlideSourceListData(
                textContentOption = TextContentOption(
                    String.format(
                        "%s \n\n",
                        context.getString(R.string.SDE_START_HOME_SCREEN) +
                                String.format(
                                    context.getString(R.string.SDE_SELECT_PCTICON_THEN),
                                    context.getString(R.string.SDE_DEVICE),
                                    context.getString(R.string.SDE_ABOUT)
                                )
                    ),
                    context.getString(R.string.SDE_NOTE_IF_WIFI),
                    arrayListOf(
                        context.getString(R.string.SDE_DEVICE),
                        context.getString(R.string.SDE_ABOUT),
                    )
                ),
                helperIcon = R.drawable.xglyph_locate_qr_helper_icon_screen1,
                fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
            ))
            // Carries the same two buttons, codes and alert option as the new-printer Discovery
            // final slide, with SDE_WIFI_DIRECT_SSID substituted into the text.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_UTILIZE_PCTPRINTERS_DISPLAY),
                            context.getString(R.string.SDE_WIFI_DIRECT_SSID)
                        ),
                        null,
                        arrayListOf(context.getString(R.string.SDE_WIFI_DIRECT_SSID))
                    ),
                    helperIcon = R.drawable.xglyph_locate_wifid_existing_screen3_discovery,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_ENTER_CREDENTIALS_UC),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    textButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_CREDENTIALS_NOT_AVAILABLE),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.CREDENTIAL_NOT_AVAILABLE_CLICK
                    ),
                    alertDialogOption = AlertDialogOption(
                        "",
                        context.getString(R.string.SDE_IF_DONT_SEE2),
                        context.getString(R.string.SDE_CLOSE_UC), ""
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            )
        }
        // Returns the two-slide builder.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_CREDENTIALS))
            .setSwipeList(list)
    }

    /**
     * Three slides with fixed Sedona drawables: Settings, then Network/Ports, then Wi-Fi Direct
     * with the entry button.
     */
    private fun locateWiFiDExistingPrinterSedonaGUI(): SlideBuilder {
        // Each path builds a separate list, so slides here never affect the new-printer GUI flow.
        val list = ArrayList<SlideSourceListData>().apply {
            // The home-screen sentence takes the first field and the Settings instruction takes
            // the second, mirroring the existing Discovery QR first slide but with SDE_SETTINGS.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            "%s \n\n",
                            context.getString(R.string.SDE_START_HOME_SCREEN)
                        ),
                        String.format(
                            context.getString(R.string.SDE_SELECT_PCTICON_FOLLOW),
                            context.getString(R.string.SDE_SETTINGS)
                        ),
                        arrayListOf(context.getString(R.string.SDE_SETTINGS))
                    ),
                    helperIcon = R.drawable.xglyph_locate_wifid_existing_screen2_sedona,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )
            // Substitutes SDE_NETWORK_PORTS into SDE_FROM_SETTINGS_MENU.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_FROM_SETTINGS_MENU),
                            context.getString(R.string.SDE_NETWORK_PORTS)
                        ), null, arrayListOf(context.getString(R.string.SDE_NETWORK_PORTS))
                    ),
                    helperIcon = R.drawable.xglyph_locate_wifid_existing_screen3_sedona,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )
            // Uses "%s\n\n" with no space before the newlines, unlike the " \n\n" used elsewhere.
            // The select sentence and the read-the-name sentence fill the two fields, and the list
            // holds WIFI_DIRECT and then WIFI_DIRECT_NAME1.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            "%s\n\n",
                            String.format(
                                context.getString(R.string.SDE_SELECT_PCT),
                                context.getString(R.string.SDE_WIFI_DIRECT)
                            )
                        ),
                        String.format(
                            context.getString(R.string.SDE_UTILIZE_PCTPRINTERS_DISPLAY),
                            context.getString(R.string.SDE_WIFI_DIRECT_NAME1)
                        ),
                        arrayListOf(
                            context.getString(R.string.SDE_WIFI_DIRECT),
                            context.getString(R.string.SDE_WIFI_DIRECT_NAME1),
                        )
                    ),
                    helperIcon = R.drawable.xglyph_locate_wifid_sedona_gui,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_ENTER_CREDENTIALS_UC),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            )
        }
        // Returns the three-slide builder.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_CREDENTIALS))
            .setSwipeList(list)
    }

    /**
     * The longest flow, at six slides, all with fixed 2-line drawables. The fourth slide prints
     * the ssid argument, and the last offers credential entry.
     */
    private fun locateWiFiDExistingPrinterSedona2Line(ssid: String): SlideBuilder {
        // Five entries show Next, and only the sixth ends the flow.
        val list = ArrayList<SlideSourceListData>().apply {
            // Three parts are joined by "%s \n\n %s\n\n %s". If they format to A, B and C, the
            // first field is "A \n\n B\n\n C". The list holds STATUS, RIGHT_ARROW and
            // NETWORK_INFO, the arguments of the two formatted parts; the third part,
            // SDE_FOLLOW_ALONG_APP, has none.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            "%s \n\n %s\n\n %s",
                            String.format(
                                context.getString(R.string.SDE_START_PCTSCREEN_PRINTERS),
                                context.getString(R.string.SDE_STATUS)
                            ),
                            String.format(
                                context.getString(R.string.SDE_PRESS_PCTTWICE_CONTROL),
                                context.getString(R.string.SDE_RIGHT_ARROW),
                                context.getString(R.string.SDE_NETWORK_INFO)
                            ),
                            context.getString(R.string.SDE_FOLLOW_ALONG_APP)
                        ),
                        null,
                        arrayListOf(
                            context.getString(R.string.SDE_STATUS),
                            context.getString(R.string.SDE_RIGHT_ARROW),
                            context.getString(R.string.SDE_NETWORK_INFO)
                        )
                    ),
                    helperIcon = R.drawable.xglyph_locate_wifid_existing_screen2_sedona2l,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )
            // SDE_ON_PCTSCREEN_PRESS takes three arguments, filled with NETWORK_INFO, OK and
            // RIGHT_ARROW, and this slide shares its drawable with the next two.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_ON_PCTSCREEN_PRESS),
                            context.getString(R.string.SDE_NETWORK_INFO),
                            context.getString(R.string.SDE_OK),
                            context.getString(R.string.SDE_RIGHT_ARROW)
                        ), null, arrayListOf(
                            context.getString(R.string.SDE_NETWORK_INFO),
                            context.getString(R.string.SDE_OK),
                            context.getString(R.string.SDE_RIGHT_ARROW),
                        )
                    ),
                    helperIcon = R.drawable.xglyph_locate_wifid_existing_screen3_sedona2l,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )
            // SDE_ON_PCTSCREEN_PRESS1 takes WFD_SSID and then OK. The drawable is the same as on
            // the slides before and after it.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_ON_PCTSCREEN_PRESS1),
                            context.getString(R.string.SDE_WFD_SSID),
                            context.getString(R.string.SDE_OK)
                        ), null, arrayListOf(
                            context.getString(R.string.SDE_WFD_SSID),
                            context.getString(R.string.SDE_OK),
                        )
                    ),
                    helperIcon = R.drawable.xglyph_locate_wifid_existing_screen3_sedona2l,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )
            // ssid is passed as a format argument, not as the pattern, so characters such as "%"
            // in it appear literally. The first field becomes the view sentence, " \n\n ", the
            // ssid, then " \n", and the second field names the back button.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            "%s \n\n %s \n",
                            context.getString(R.string.SDE_VIEW_PRINTERS_DISPLAY),
                            ssid
                        ),
                        String.format(
                            context.getString(R.string.SDE_AFTER_HAVE_WRITTEN),
                            context.getString(R.string.SDE_BACK_BUTTON)
                        ),
                        arrayListOf(
                            context.getString(R.string.SDE_BACK_BUTTON),
                        )
                    ),
                    helperIcon = R.drawable.xglyph_locate_wifid_existing_screen5_sedona2l,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )
            // SDE_ON_PCTSCREEN_PRESS2 takes four arguments in order: WFD_SSID, RIGHT_ARROW, OK and
            // WFD_PW. The list mirrors them, so reordering one side alone makes the text and the
            // list disagree.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_ON_PCTSCREEN_PRESS2),
                            context.getString(R.string.SDE_WFD_SSID),
                            context.getString(R.string.SDE_RIGHT_ARROW),
                            context.getString(R.string.SDE_OK),
                            context.getString(R.string.SDE_WFD_PW)
                        ), null, arrayListOf(
                            context.getString(R.string.SDE_WFD_SSID),
                            context.getString(R.string.SDE_RIGHT_ARROW),
                            context.getString(R.string.SDE_OK),
                            context.getString(R.string.SDE_WFD_PW),
                        )
                    ),
                    helperIcon = R.drawable.xglyph_locate_wifid_existing_screen3_sedona2l,
                    fabButtonOption = FabButtonOption(context.getString(R.string.SDE_NEXT_UC), false)
                )
            )
            // The final slide fills SDE_UTILIZE_PCTPCTCONNECT_APP with SDE_2_CHARACTERS and then
            // SDE_WIFI_DIRECT_PASSWORD, and ends the flow with the enter-credentials button. The
            // trailing comma after the last argument is allowed by Kotlin.
            add(
                SlideSourceListData(
                    textContentOption = TextContentOption(
                        String.format(
                            context.getString(R.string.SDE_UTILIZE_PCTPCTCONNECT_APP),
                            context.getString(R.string.SDE_2_CHARACTERS),
                            context.getString(R.string.SDE_WIFI_DIRECT_PASSWORD),
                        ),
                        null,
                        arrayListOf(
                            context.getString(R.string.SDE_2_CHARACTERS),
                            context.getString(R.string.SDE_WIFI_DIRECT_PASSWORD),
                        )
                    ),
                    helperIcon = R.drawable.xglyph_locate_wifid_sedona_2_line_existing,
                    defaultButtonTypeOption = ButtonOption(
                        context.getString(R.string.SDE_ENTER_CREDENTIALS_UC),
                        ButtonType.DEFAULT_BUTTON,
                        SlideResultCode.DEFAULT_BUTTON_CLICK
                    ),
                    fabButtonOption = FabButtonOption("", true)
                )
            )
        }
        // Returns the six-slide builder under the credentials title.
        return SlideBuilder().setScreenTitle(context.getString(R.string.SDE_LOCATE_CREDENTIALS))
            .setSwipeList(list)
    }

}
