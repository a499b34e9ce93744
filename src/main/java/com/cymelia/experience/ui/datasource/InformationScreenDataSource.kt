/*
 * Builds InformationScreenModel values for help screens about QR codes, IP addresses, WiFiD
 * credentials and printer setup. Each model carries a large title or a title, an icon, optional
 * bullet text and three button lists: labels, ButtonTag values and ButtonStyle values. Each
 * builder fills these lists in matching order, so label 0, tag 0 and style 0 describe the first
 * button. The public methods choose a private builder from the exact printerClass string of
 * LevelOfServiceModel, a screen size and the InformationScreenType. Unknown classes fall back to a
 * generic builder, except in the WiFiD method, which returns null. Strings and drawables come from
 * the supplied Context, and text slots a screen does not use get an empty string with style 0.
 */
package com.cymelia.experience.ui.datasource

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.cymelia.experience.R
import com.cymelia.experience.ui.datamodel.InformationScreenModel
import com.cymelia.experience.ui.datasource.InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER
import com.cymelia.experience.ui.datasource.InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_NEW_PRINTER
import com.cymelia.experience.ui.datasource.InformationScreenDataSource.InformationScreenType.LOCATE_QRCODE_HELP_NEW_PRINTER
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.printerdb.database.enums.ScreenSizes.SCREEN_2_4
import com.cymelia.printerdb.database.enums.ScreenSizes.SCREEN_2_8
import com.cymelia.printerdb.database.enums.ScreenSizes.SCREEN_4_3
import com.cymelia.printerdb.models.LevelOfServiceModel

/**
 * Top-level constant, so FaxAvailabilityCheckDataSource and SerialNumDataSource in this package
 * also log under this tag when they pass TAG.
 */
const val TAG = "INFORMATION_DATA_CLASS"

class InformationScreenDataSource {
    /**
     * Screen kinds that callers pass in. The builders below branch on the constants themselves,
     * mostly splitting EXISTING variants from every other type.
     */
    enum class InformationScreenType(val informationType: Int) {
        QR_CODE_TIPS_SETUP_PRINTER(0),
        RETURN_TO_YOUR_PRINTER(1),
        ENTER_WIFI_CREDENTIAL(2),
        LOCATE_QRCODE_HELP_EXISTING_PRINTER(3),
        LOCATE_QRCODE_HELP_NEW_PRINTER(4),
        LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER(5),
        LOCATE_IP_ADDRESS_HELP_NEW_PRINTER(6),
        LOCATE_WIFI_D_HELP_EXISTING_PRINTER(7),
        LOCATE_WIFI_D_HELP_NEW_PRINTER(8),
        QR_CODE_TIPS_ADD_PRINTER(9),
        NFC_TAP_ADD_PRINTER(10);
    }

    /**
     * Maps each text role to a style resource; SUB_TITLE and BULLET_POINT use the same resource.
     */
    enum class TextViewStyle(val style: Int) {
        LARGE_TITLE(R.style.RegularFontSize28),
        TITLE(R.style.RegularFontSize24),
        SUB_TITLE(R.style.RegularFontSize16),
        BULLET_POINT(R.style.RegularFontSize16);
    }

    /**
     * Button look. Two-button builders pair DEFAULT_BUTTON with the first label and TEXT_BUTTON
     * with the second.
     */
    enum class ButtonStyle(val style: Int) {
        DEFAULT_BUTTON(R.style.XEAButton),
        TEXT_BUTTON(R.style.XEATextButton),
    }

    /**
     * Fixed action identifiers stored beside each button label; they stay the same whatever the
     * translated label text is.
     */
    enum class ButtonTag(val tag: String) {
        READY_TO_SCAN("ready_to_scan"),
        CANCEL_SCAN("cancel_scan"),
        HELP_FIND_QR_CODE("help_me_find_the_qr_code"),
        ENTER_IP_ADDRESS("enter_ip_address"),
        HELP_FIND_IP_ADDRESS("help_me_find_the_ip_address"),
        ENTER_WIFI_D_CREDENTIALS("enter_wifi_d_credentials"),
        HELP_ME_FIND_THE_CREDENTIALS("help_me_find_the_credentials")
    }

    /**
     * Three bullet tips: the first joins two strings with no separator, and the third joins two
     * with a space. There is one READY_TO_SCAN button, and the icon and bullets are the only
     * content filled.
     */
    fun getQRCodeTipsData(context: Context): InformationScreenModel {
        val infoData = mutableListOf<String>()
        infoData.add("${context.getString(R.string.SDE_KEEP_PHONE_STEADY)}${context.getString(R.string.SDE_ANY_MOVEMENT_CAN)}")
        infoData.add(context.getString(R.string.SDE_TRY_ADJUSTING_ANGLE))
        infoData.add("${context.getString(R.string.SDE_ADJUST_DISTANCE)} ${context.getString(R.string.SDE_IF_YOURE_TOO)}")

        val buttons = mutableListOf<String>()
        buttons.add(context.getString(R.string.SDE_IM_READY_SCAN1))

        val buttonStyle = mutableListOf<ButtonStyle>()
        buttonStyle.add(ButtonStyle.DEFAULT_BUTTON)

        val buttonTags = mutableListOf<ButtonTag>()
        buttonTags.add(ButtonTag.READY_TO_SCAN)

        return InformationScreenModel(
            largeTitle = "",
            largeStyle = 0,
            infoIcon = AppCompatResources.getDrawable(context, R.drawable.xglyph_qr_tips),
            title = "",
            titleStyle = 0,
            subTitle = "",
            subTitleStyle = 0,
            bulletPointsText = infoData,
            bulletPointStyle = R.style.RegularFontSize16,
            buttonText = buttons,
            buttonTag = buttonTags,
            buttonStyle = buttonStyle
        )
    }

    /**
     * Uses title rather than largeTitle, with three bullets and two buttons: ENTER_IP_ADDRESS as
     * the default button first, then HELP_FIND_IP_ADDRESS as a text button.
     */
    fun getPrinterDisplayData(context: Context): InformationScreenModel {
        val infoData = mutableListOf<String>()
        infoData.add(context.getString(R.string.SDE_CONNECT_PRINTER_WIRELESS))
        infoData.add(context.getString(R.string.SDE_ALTERNATIVELY_PLUG_ETHERNET))
        infoData.add(context.getString(R.string.SDE_AFTER_YOUVE_COMPLETED))

        val buttons = mutableListOf<String>()
        buttons.add(context.getString(R.string.SDE_ENTER_IP_ADDRESS5))
        buttons.add(context.getString(R.string.SDE_HELP_ME_FIND4))

        val buttonStyle = mutableListOf<ButtonStyle>()
        buttonStyle.add(ButtonStyle.DEFAULT_BUTTON)
        buttonStyle.add(ButtonStyle.TEXT_BUTTON)

        val buttonTags = mutableListOf<ButtonTag>()
        buttonTags.add(ButtonTag.ENTER_IP_ADDRESS)
        buttonTags.add(ButtonTag.HELP_FIND_IP_ADDRESS)

        return InformationScreenModel(
            largeTitle = "",
            largeStyle = 0,
            infoIcon = AppCompatResources.getDrawable(context, R.drawable.xglyph_device_power),
            title = context.getString(R.string.SDE_RETURN_PRINTER),
            titleStyle = TextViewStyle.TITLE.style,
            subTitle = "",
            subTitleStyle = 0,
            bulletPointsText = infoData,
            bulletPointStyle = R.style.RegularFontSize16,
            buttonText = buttons,
            buttonTag = buttonTags,
            buttonStyle = buttonStyle
        )
    }

    fun getWiFiDHomeHelperScreen(
        context: Context,
        levelOfServiceModel: LevelOfServiceModel?,
        infoScreenType: InformationScreenType
    ): InformationScreenModel? {
        // The elvis return makes a null model or a null printerClass return null before matching.
        // Matching uses exact, case-sensitive strings, so an unlisted class also yields null
        // rather than a generic screen. Only "Sedona-XEA-Ready-2-Line" passes true for the
        // two-line layout; the six Discovery, VersaLink and VL classes share one builder.
        return when (levelOfServiceModel?.printerClass ?: return null) {
            "Sedona XEA-Ready" -> locateWifiDForSedona(
                context, infoScreenType, levelOfServiceModel, false
            )

            "Lexmark Pre-XEA" -> locateWifiDForSedona(
                context, infoScreenType, levelOfServiceModel, false
            )

            "Sedona Pre-XEA" -> locateWifiDForSedona(
                context, infoScreenType, levelOfServiceModel, false
            )

            "Lexmark XEA-Ready" -> locateWifiDForSedona(
                context, infoScreenType, levelOfServiceModel, false
            )

            "Sedona-XEA-Ready-2-Line" -> locateWifiDForSedona(
                context, infoScreenType, levelOfServiceModel, true
            )

            "Discovery XEA-Ready" -> locateWifiDForDiscoveryAndNextWave(
                context, infoScreenType
            )

            "Discovery Pre-XEA" -> locateWifiDForDiscoveryAndNextWave(
                context, infoScreenType
            )

            "VersaLink Pre-XEA" -> locateWifiDForDiscoveryAndNextWave(
                context, infoScreenType
            )

            "VL Tofo/Mancora Pre-XEA" -> locateWifiDForDiscoveryAndNextWave(
                context, infoScreenType
            )

            "VL Tofo/Mancora XEA-Ready" -> locateWifiDForDiscoveryAndNextWave(
                context, infoScreenType
            )

            "VersaLink NW 1.6 XEA-Ready" -> locateWifiDForDiscoveryAndNextWave(
                context, infoScreenType
            )

            else -> null
        }
    }

    /**
     * Bullets stay an empty list, not null. The two buttons are always
     * HELP_ME_FIND_THE_CREDENTIALS then ENTER_WIFI_D_CREDENTIALS. Only the title and icon vary,
     * with the two-line flag, the screen type and, in one case, the screen size.
     */
    private fun locateWifiDForSedona(
        context: Context,
        infoScreenType: InformationScreenType,
        levelOfServiceModel: LevelOfServiceModel?,
        isTwoLinePrinter: Boolean
    ): InformationScreenModel {
        val infoData = mutableListOf<String>()

        val option = mutableListOf<String>()
        option.add(context.getString(R.string.SDE_HELP_ME_FIND3))
        option.add(context.getString(R.string.SDE_ENTER_CREDENTIALS_UC))

        val optionTags = mutableListOf<ButtonTag>()
        optionTags.add(ButtonTag.HELP_ME_FIND_THE_CREDENTIALS)
        optionTags.add(ButtonTag.ENTER_WIFI_D_CREDENTIALS)


        val buttonStyles = mutableListOf<ButtonStyle>()
        buttonStyles.add(ButtonStyle.DEFAULT_BUTTON)
        buttonStyles.add(ButtonStyle.TEXT_BUTTON)

        val title: String
        val icon: Drawable?
        if (isTwoLinePrinter) {
            title = context.getString(R.string.SDE_LOCATE_SSID_NAME)


            // Any type other than LOCATE_WIFI_D_HELP_EXISTING_PRINTER, not only the new-printer
            // type, gets the new-printer art.
            icon = when (infoScreenType) {
                InformationScreenType.LOCATE_WIFI_D_HELP_EXISTING_PRINTER -> {
                    AppCompatResources.getDrawable(
                        context, R.drawable.xglyph_locate_wifid_sedona_2_line_existing
                    )
                }

                else -> {
                    AppCompatResources.getDrawable(
                        context, R.drawable.xglyph_locate_wifid_sedona_2_line_new
                    )
                }
            }
        } else {
            //gui
            title = String.format(
                context.getString(R.string.SDE_LOCATE_PCTDIRECT_NAME),
                context.getString(R.string.SDE_WIFI_2)
            )

            icon = when (infoScreenType) {
                InformationScreenType.LOCATE_WIFI_D_HELP_EXISTING_PRINTER -> {
                    AppCompatResources.getDrawable(
                        context, R.drawable.xglyph_locate_wifid_sedona_gui
                    )
                }

                else -> {
                    // A null model or a screen smaller than SCREEN_4_3 gets the 2.8 art; screens
                    // at or above it reuse the 4.3 IP-address drawable.
                    if (levelOfServiceModel != null && levelOfServiceModel.screenSize >= SCREEN_4_3.screenSize) {
                        AppCompatResources.getDrawable(
                            context, R.drawable.xglyph_locate_ip_address_new_sedona_4_3
                        )

                    } else {
                        AppCompatResources.getDrawable(
                            context, R.drawable.xglyph_locate_wifid_sedona_gui_2_8
                        )
                    }
                }
            }
        }

        // The title goes into largeTitle with the LARGE_TITLE style, while title and subtitle stay
        // empty with style 0.
        return InformationScreenModel(
            largeTitle = title,
            largeStyle = TextViewStyle.LARGE_TITLE.style,
            infoIcon = icon,
            title = "",
            titleStyle = 0,
            subTitle = "",
            subTitleStyle = 0,
            bulletPointsText = infoData,
            bulletPointStyle = R.style.RegularFontSize16,
            buttonText = option,
            buttonTag = optionTags,
            buttonStyle = buttonStyles
        )
    }

    /**
     * Same buttons, bullets and title as the non-two-line Sedona screen. The icon depends only on
     * whether the type is LOCATE_WIFI_D_HELP_EXISTING_PRINTER.
     */
    private fun locateWifiDForDiscoveryAndNextWave(
        context: Context, infoScreenType: InformationScreenType
    ): InformationScreenModel {
        val infoData = mutableListOf<String>()

        val option = mutableListOf<String>()
        option.add(context.getString(R.string.SDE_HELP_ME_FIND3))
        option.add(context.getString(R.string.SDE_ENTER_CREDENTIALS_UC))

        val optionTags = mutableListOf<ButtonTag>()
        optionTags.add(ButtonTag.HELP_ME_FIND_THE_CREDENTIALS)
        optionTags.add(ButtonTag.ENTER_WIFI_D_CREDENTIALS)



        val buttonStyles = mutableListOf<ButtonStyle>()
        buttonStyles.add(ButtonStyle.DEFAULT_BUTTON)
        buttonStyles.add(ButtonStyle.TEXT_BUTTON)

        val title = String.format(
            context.getString(R.string.SDE_LOCATE_PCTDIRECT_NAME),
            context.getString(R.string.SDE_WIFI_2)
        )

        val icon = when (infoScreenType) {
            InformationScreenType.LOCATE_WIFI_D_HELP_EXISTING_PRINTER -> {
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.xglyph_locate_wifid_existing_screen3_discovery
                )
            }

            else -> {
                AppCompatResources.getDrawable(
                    context, R.drawable.xglyph_locate_wifid_discovery_new
                )
            }
        }

        return InformationScreenModel(
            largeTitle = title,
            largeStyle = TextViewStyle.LARGE_TITLE.style,
            infoIcon = icon,
            title = "",
            titleStyle = 0,
            subTitle = "",
            subTitleStyle = 0,
            bulletPointsText = infoData,
            bulletPointStyle = R.style.RegularFontSize16,
            buttonText = option,
            buttonTag = optionTags,
            buttonStyle = buttonStyles
        )
    }

    /**
     * Never returns null: a null model, a null class or an unlisted class all get the generic
     * one-button IP screen.
     */
    fun getLocateIPAddressInfo(
        context: Context,
        levelOfServiceModel: LevelOfServiceModel?,
        infoScreenType: InformationScreenType
    ): InformationScreenModel {
        if (levelOfServiceModel != null && levelOfServiceModel.printerClass != null) {
            // Matching uses exact strings. The five Discovery, VersaLink and VL classes here, plus
            // VL Tofo/Mancora Pre-XEA further down, always use the Discovery builder whatever the
            // screen size.
            return when (levelOfServiceModel.printerClass ?: return this.locateIPAddressForModelNotListedPrinter(
                context
            )) {
                "Discovery Pre-XEA" -> {
                    locateIpAddressForDiscoveryAndNextWavePrinter((context), infoScreenType)
                }

                "VersaLink Pre-XEA" -> {
                    locateIpAddressForDiscoveryAndNextWavePrinter((context), infoScreenType)
                }

                "VersaLink NW 1.6 XEA-Ready" -> {
                    locateIpAddressForDiscoveryAndNextWavePrinter((context), infoScreenType)
                }

                "VL Tofo/Mancora XEA-Ready" -> {
                    locateIpAddressForDiscoveryAndNextWavePrinter((context), infoScreenType)
                }

                "Discovery XEA-Ready" -> {
                    locateIpAddressForDiscoveryAndNextWavePrinter((context), infoScreenType)
                }

                "Sedona Pre-XEA", "Lexmark XEA-Ready", "Lexmark Pre-XEA", "Sedona XEA-Ready" -> {
                    // Sedona-family size rule: for the existing-printer type the screen must be
                    // strictly larger than SCREEN_2_4, and for every other type at least
                    // SCREEN_4_3. A screen equal to SCREEN_2_4 therefore always gets the generic
                    // screen, and so does a non-existing type below SCREEN_4_3.
                    if (infoScreenType == LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER) {
                        if (levelOfServiceModel.screenSize > SCREEN_2_4.screenSize) {
                            locateIpAddressForSedonaPrinter(
                                (context), infoScreenType, false
                            )
                        } else {
                            locateIPAddressForModelNotListedPrinter((context))
                        }
                    } else {
                        if (levelOfServiceModel.screenSize >= SCREEN_4_3.screenSize) {
                            locateIpAddressForSedonaPrinter(
                                context, infoScreenType, false
                            )
                        } else {
                            locateIPAddressForModelNotListedPrinter((context))
                        }
                    }

                }

                "VL Tofo/Mancora Pre-XEA" -> {
                    locateIpAddressForDiscoveryAndNextWavePrinter((context), infoScreenType)
                }

                "Sedona-XEA-Ready-2-Line" -> {
                    // The two-line class skips any size check. For types other than
                    // LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER, the Sedona builder then returns a
                    // null icon.
                    locateIpAddressForSedonaPrinter(context, infoScreenType, true)
                }

                else -> {
                    locateIPAddressForModelNotListedPrinter((context))
                }
            }
        }
        return this.locateIPAddressForModelNotListedPrinter((context))
    }

    /**
     * Generic fallback: one ENTER_IP_ADDRESS default button, with no bullets and no subtitle. The
     * list named infoData holds the button label, not bullet text.
     */
    private fun locateIPAddressForModelNotListedPrinter(context: Context): InformationScreenModel {
        val infoData = mutableListOf<String>()
        val buttonStyles = mutableListOf<ButtonStyle>()
        val titleForThePage = (context).getString(R.string.SDE_LOCATE_IP_ADDRESS2)

        val iconForThePage = AppCompatResources.getDrawable(context, R.drawable.xglyph_locate)

        infoData.add((context).getString(R.string.SDE_ENTER_IP_ADDRESS5))

        val optionalTags = mutableListOf<ButtonTag>()
        optionalTags.add(ButtonTag.ENTER_IP_ADDRESS)

        buttonStyles.add(ButtonStyle.DEFAULT_BUTTON)

        return InformationScreenModel(
            titleStyle = 0,
            subTitleStyle = 0,
            title = "",
            buttonText = infoData,
            infoIcon = iconForThePage,
            largeTitle = titleForThePage,
            buttonStyle = buttonStyles,
            subTitle = "",
            bulletPointsText = null,
            buttonTag = optionalTags,
            bulletPointStyle = 0,
            largeStyle = TextViewStyle.LARGE_TITLE.style
        )
    }

    /**
     * Two buttons, HELP_FIND_IP_ADDRESS then ENTER_IP_ADDRESS, listed in buttonText while
     * bulletPointsText stays null.
     */
    private fun locateIpAddressForDiscoveryAndNextWavePrinter(
        context: Context, infoScreenType: InformationScreenType
    ): InformationScreenModel {
        val infoData = mutableListOf<String>()
        val buttonStyles = mutableListOf<ButtonStyle>()

        val titleForThePage = (context).getString(R.string.SDE_LOCATE_IP_ADDRESS1)
        // Only LOCATE_IP_ADDRESS_HELP_NEW_PRINTER gets subtitle text; every other type gets the
        // empty string, which the style choice below depends on.
        val subTitleForThePage = when (infoScreenType) {
            LOCATE_IP_ADDRESS_HELP_NEW_PRINTER -> {
                (context).getString(R.string.SDE_NOTE_ETHERNET_NEEDED)
            }

            else -> {
                ""
            }
        }

        infoData.add((context).getString(R.string.SDE_HELP_ME_FIND4))
        infoData.add((context).getString(R.string.SDE_ENTER_IP_ADDRESS5))

        val optionalTags = mutableListOf<ButtonTag>()
        optionalTags.add(ButtonTag.HELP_FIND_IP_ADDRESS)
        optionalTags.add(ButtonTag.ENTER_IP_ADDRESS)

        buttonStyles.add(ButtonStyle.DEFAULT_BUTTON)
        buttonStyles.add(ButtonStyle.TEXT_BUTTON)

        // The existing-printer art is used only for LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER; any
        // other type gets the new-printer art.
        val iconForThePage = when (infoScreenType) {
            LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER -> {
                AppCompatResources.getDrawable(context, R.drawable.xglyph_locate_ip_address_discovery)
            }

            else -> {
                AppCompatResources.getDrawable(
                    context, R.drawable.xglyph_locate_ip_address_new_discovery
                )
            }
        }

        // subTitleStyle follows the subtitle: SUB_TITLE when there is text, 0 when it is the empty
        // string.
        return InformationScreenModel(
            largeStyle = TextViewStyle.LARGE_TITLE.style,
            titleStyle = 0,
            subTitleStyle = if (subTitleForThePage.isNotEmpty()) {
                TextViewStyle.SUB_TITLE.style
            } else {
                0
            },
            title = "",
            buttonText = infoData,
            infoIcon = iconForThePage,
            largeTitle = titleForThePage,
            buttonStyle = buttonStyles,
            subTitle = subTitleForThePage,
            bulletPointsText = null,
            buttonTag = optionalTags,
            bulletPointStyle = 0
        )
    }

    /**
     * Same text, buttons and subtitle rule as the Discovery builder; only the icon choice differs,
     * keyed on the two-line flag and the screen type.
     */
    private fun locateIpAddressForSedonaPrinter(
        context: Context, infoScreenType: InformationScreenType, isTwoLinePrinter: Boolean
    ): InformationScreenModel {
        val infoData = mutableListOf<String>()
        val buttonStyles = mutableListOf<ButtonStyle>()

        val titleForThePage = (context).getString(R.string.SDE_LOCATE_IP_ADDRESS1)
        val subTitleForThePage = when (infoScreenType) {
            LOCATE_IP_ADDRESS_HELP_NEW_PRINTER -> {
                (context).getString(R.string.SDE_NOTE_ETHERNET_NEEDED)
            }

            else -> {
                ""
            }
        }

        infoData.add((context).getString(R.string.SDE_HELP_ME_FIND4))
        infoData.add((context).getString(R.string.SDE_ENTER_IP_ADDRESS5))

        val optionalTags = mutableListOf<ButtonTag>()
        optionalTags.add(ButtonTag.HELP_FIND_IP_ADDRESS)
        optionalTags.add(ButtonTag.ENTER_IP_ADDRESS)

        buttonStyles.add(ButtonStyle.DEFAULT_BUTTON)
        buttonStyles.add(ButtonStyle.TEXT_BUTTON)

        val iconForThePage = when (isTwoLinePrinter) {
            true -> {
                when (infoScreenType) {
                    LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER -> {
                        AppCompatResources.getDrawable(
                            context, R.drawable.xglyph_locate_ip_address_sedona_2_line
                        )
                    }

                    else -> {
                        // The icon is left null for this case and the case is only logged.
                        LogUtils.log(
                            "INFORMATION_DATA_CLASS",
                            Throwable().stackTrace[0].lineNumber,
                            "Not avaialable for 2 line printer"
                        )
                        null
                    }
                }
            }

            false -> {
                when (infoScreenType) {
                    LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER -> {
                        AppCompatResources.getDrawable(
                            context, R.drawable.xglyph_locate_ip_address_sedona_gui
                        )
                    }

                    else -> {
                        // Every non-existing type gets the 4.3 art here. For the four
                        // Sedona-family classes, getLocateIPAddressInfo reaches this only with a
                        // screen of at least SCREEN_4_3.
                        AppCompatResources.getDrawable(
                            context, R.drawable.xglyph_locate_ip_address_new_sedona_4_3
                        )
                    }
                }
            }
        }



        return InformationScreenModel(
            largeStyle = TextViewStyle.LARGE_TITLE.style,
            titleStyle = 0,
            subTitleStyle = if (subTitleForThePage.isNotEmpty()) {
                TextViewStyle.SUB_TITLE.style
            } else {
                0
            }, // Style for subTitleForInformation
            title = "",
            buttonText = infoData,
            infoIcon = iconForThePage,
            largeTitle = titleForThePage,
            buttonStyle = buttonStyles, // List of button styles
            subTitle = subTitleForThePage, // Subtitle for information
            bulletPointsText = null,
            buttonTag = optionalTags, // Associated tags
            bulletPointStyle = 0,  // Style for information
        )
    }

    /**
     * Never returns null. The screenSize argument drives the Sedona size check, while
     * locateQRMainPageForSedona reads the model's own screenSize to pick its icon, so the two
     * sizes come from different places.
     */
    fun getLocateQRCodeInfo(
        context: Context,
        levelOfServiceModel: LevelOfServiceModel?,
        infoScreenType: InformationScreenType,
        screenSize: Double?
    ): InformationScreenModel {
        if (levelOfServiceModel != null && levelOfServiceModel.printerClass != null) {
            return when (levelOfServiceModel.printerClass ?: return this.locateQRMainPageForModelNotListed(
                context
            )) {
                "Discovery Pre-XEA" -> {
                    // Both Discovery classes get the Discovery page for every type. The VersaLink
                    // and VL classes get it only when the type is not
                    // LOCATE_QRCODE_HELP_EXISTING_PRINTER, and get the generic page otherwise.
                    this.locateQRMainPageForDiscoveryAndNextwave(context)
                }

                "VersaLink Pre-XEA" -> {
                    if (infoScreenType == InformationScreenType.LOCATE_QRCODE_HELP_EXISTING_PRINTER) {
                        this.locateQRMainPageForModelNotListed(context)
                    } else {
                        this.locateQRMainPageForDiscoveryAndNextwave(context)
                    }

                }

                "VersaLink NW 1.6 XEA-Ready" -> {
                    if (infoScreenType == InformationScreenType.LOCATE_QRCODE_HELP_EXISTING_PRINTER) {
                        this.locateQRMainPageForModelNotListed(context)
                    } else {
                        this.locateQRMainPageForDiscoveryAndNextwave(context)
                    }

                }

                "VL Tofo/Mancora XEA-Ready" -> {
                    if (infoScreenType == InformationScreenType.LOCATE_QRCODE_HELP_EXISTING_PRINTER) {
                        this.locateQRMainPageForModelNotListed(context)
                    } else {
                        this.locateQRMainPageForDiscoveryAndNextwave(context)
                    }
                }

                "Discovery XEA-Ready" -> {
                    this.locateQRMainPageForDiscoveryAndNextwave(context)
                }

                "Sedona Pre-XEA", "Lexmark XEA-Ready", "Sedona XEA-Ready" -> {
                    // A null screenSize or one below SCREEN_2_8 gives the generic page; the next
                    // branch applies the same rule to its single class.
                    if (screenSize != null && // Make sure we not null and sufficient screen size
                        screenSize >= SCREEN_2_8.screenSize
                    ) {
                        this.locateQRMainPageForSedona(
                            context, levelOfServiceModel, infoScreenType
                        )
                    } else {
                        this.locateQRMainPageForModelNotListed(context)
                    }
                }

                "Lexmark Pre-XEA" -> {
                    if (screenSize != null && screenSize >= SCREEN_2_8.screenSize) {
                        this.locateQRMainPageForSedona(
                            context, levelOfServiceModel, infoScreenType
                        )
                    } else {
                        this.locateQRMainPageForModelNotListed(context)
                    }

                }

                "VL Tofo/Mancora Pre-XEA" -> {
                    if (infoScreenType == InformationScreenType.LOCATE_QRCODE_HELP_EXISTING_PRINTER) {
                        this.locateQRMainPageForModelNotListed(context)
                    } else {
                        this.locateQRMainPageForDiscoveryAndNextwave(context)
                    }
                }

                else -> {
                    this.locateQRMainPageForModelNotListed(context)
                }
            }
        }
        return this.locateQRMainPageForModelNotListed(context)
    }

    /**
     * Generic QR page: READY_TO_SCAN then CANCEL_SCAN, so the ready button takes the default
     * style.
     */
    private fun locateQRMainPageForModelNotListed(context: Context): InformationScreenModel {
        val infoData = mutableListOf<String>()
        val buttonStyles = mutableListOf<ButtonStyle>()

        val iconForThePage = AppCompatResources.getDrawable(context, R.drawable.xglyph_locate)
        val titleForThePage = context.getString(R.string.SDE_LOCATE_QR_CODE2)

        infoData.add(context.getString(R.string.SDE_IM_READY_SCAN1))
        infoData.add(context.getString(R.string.b_cancel))

        val optionalTags = mutableListOf<ButtonTag>()
        optionalTags.add(ButtonTag.READY_TO_SCAN)
        optionalTags.add(ButtonTag.CANCEL_SCAN)

        buttonStyles.add(ButtonStyle.DEFAULT_BUTTON)
        buttonStyles.add(ButtonStyle.TEXT_BUTTON)

        return InformationScreenModel(
            titleStyle = 0,
            subTitleStyle = 0,
            title = "",
            infoIcon = iconForThePage,
            largeTitle = titleForThePage,
            subTitle = "", // Subtitle for information
            bulletPointsText = null,
            buttonTag = optionalTags, // Associated tags
            bulletPointStyle = 0,  // Style for information
            buttonText = infoData,
            buttonStyle = buttonStyles, // List of button styles
            largeStyle = TextViewStyle.LARGE_TITLE.style
        )
    }

    /**
     * HELP_FIND_QR_CODE comes first, so here the help button takes the default style; there is one
     * icon for every type.
     */
    private fun locateQRMainPageForDiscoveryAndNextwave(context: Context): InformationScreenModel {
        val infoData = mutableListOf<String>()
        val buttonStyles = mutableListOf<ButtonStyle>()

        infoData.add(context.getString(R.string.SDE_HELP_ME_FIND1))
        infoData.add(context.getString(R.string.SDE_IM_READY_SCAN1))

        val optionalTags = mutableListOf<ButtonTag>()
        optionalTags.add(ButtonTag.HELP_FIND_QR_CODE)
        optionalTags.add(ButtonTag.READY_TO_SCAN)

        buttonStyles.add(ButtonStyle.DEFAULT_BUTTON)
        buttonStyles.add(ButtonStyle.TEXT_BUTTON)


        val iconForThePage = AppCompatResources.getDrawable(
            context, R.drawable.xglyph_locate_qr_helper_icon_home_
        )
        val titleForThePage = context.getString(R.string.SDE_LOCATE_QR_CODE2)

        return InformationScreenModel(
            titleStyle = 0,
            subTitleStyle = 0,
            title = "",
            infoIcon = iconForThePage,
            largeTitle = titleForThePage,
            subTitle = "", // Subtitle for information
            bulletPointsText = null,
            buttonTag = optionalTags, // Associated tags
            bulletPointStyle = 0,  // Style for information
            buttonText = infoData,
            buttonStyle = buttonStyles, // List of button styles
            largeStyle = TextViewStyle.LARGE_TITLE.style
        )
    }

    /**
     * Same buttons as the Discovery page. The icon depends on the type and, for the new-printer
     * type, on the model's own screen size.
     */
    private fun locateQRMainPageForSedona(
        context: Context, levelOfServiceModel: LevelOfServiceModel?, infoScreenType: InformationScreenType
    ): InformationScreenModel {
        val infoData = mutableListOf<String>()
        val buttonStyles = mutableListOf<ButtonStyle>()

        infoData.add(context.getString(R.string.SDE_HELP_ME_FIND1))
        infoData.add(context.getString(R.string.SDE_IM_READY_SCAN1))


        val optionalTags = mutableListOf<ButtonTag>()
        optionalTags.add(ButtonTag.HELP_FIND_QR_CODE)
        optionalTags.add(ButtonTag.READY_TO_SCAN)

        buttonStyles.add(ButtonStyle.DEFAULT_BUTTON)
        buttonStyles.add(ButtonStyle.TEXT_BUTTON)

        val iconForThePage = when (infoScreenType) {
            LOCATE_QRCODE_HELP_NEW_PRINTER -> {
                // A null model falls to the 2.8 art; a screen at or above SCREEN_4_3 gets the 4.3
                // art.
                if (levelOfServiceModel != null && levelOfServiceModel.screenSize >= SCREEN_4_3.screenSize) {
                    AppCompatResources.getDrawable(
                        context, R.drawable.xglyph_locate_qr_helper_new_sedona_4_3
                    )
                } else {
                    AppCompatResources.getDrawable(
                        context, R.drawable.xglyph_locate_qr_helper_new_sedona_2_8
                    )
                }
            }

            else -> {
                // Every type other than LOCATE_QRCODE_HELP_NEW_PRINTER, including the
                // existing-printer type, gets the generic Sedona icon.
                AppCompatResources.getDrawable(
                    context, R.drawable.xglyph_locate_qr_helper_icon_sedona
                )
            }
        }
        val titleForThePage = context.getString(R.string.SDE_LOCATE_QR_CODE2)

        return InformationScreenModel(
            titleStyle = 0,
            subTitleStyle = 0,
            title = "",
            infoIcon = iconForThePage,
            largeTitle = titleForThePage,
            subTitle = "", // Subtitle for information
            bulletPointsText = null,
            buttonTag = optionalTags, // Associated tags
            bulletPointStyle = 0,  // Style for information
            buttonText = infoData,
            buttonStyle = buttonStyles, // List of button styles
            largeStyle = TextViewStyle.LARGE_TITLE.style
        )

    }
}
