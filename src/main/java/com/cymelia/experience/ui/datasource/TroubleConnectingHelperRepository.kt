/*
 * Turns the integer codes in a TroubleConnectingScreenType's type array into an ordered list of
 * LargeCardOptionModel entries. Each code is compared with the companion constants. Title codes
 * give an entry built from one string. Card codes give an entry with a title, description, icon,
 * background colour and a target string naming its action. Output follows array order: a repeated
 * code gives a repeated entry, and a code matching no constant adds nothing. The credentials card
 * is left out when ActivityUtils.isChromebookDevice returns true, so the list can be shorter than
 * the array.
 */
package com.cymelia.experience.ui.datasource

import android.content.Context
import android.graphics.drawable.ColorDrawable

import androidx.core.content.ContextCompat

import com.cymelia.experience.R
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel
import com.cymelia.experience.utils.ActivityUtils

class TroubleConnectingHelperRepository() {
    /**
     * Codes 0 to 8, each used once, so a code matches at most one branch below. Codes 0, 3 and 7
     * are section titles and the rest are cards; chartCard produces the chat card.
     */
    companion object {
        const val additionalSupportTitle: Int = 7
        const val alternateMethodTitle: Int = 3
        const val qrHelpTitle: Int = 0
        const val qrTipsCard: Int = 1
        const val locateQrCard: Int = 2
        const val enterIpAddressCard: Int = 4
        const val enterPrinterCredentialCard: Int = 5
        const val enterPrinterDisplayCard: Int = 6

        const val chartCard: Int = 8
        /**
         * One target string per action card, passed as the last constructor argument; it stays
         * fixed while titles are translated.
         */
        const val QR_CODE_TIPS_TARGET: String = "QR_CODE_TIPS_TARGET"
        const val ENTER_IP_ADDRESS = "ENTER_IP_ADDRESS"
        const val ENTER_PRINTER_CREDENTIALS = "ENTER_PRINTER_CREDENTIALS"
        const val LOCATE_QR_CODE = "LOCATE_QR_CODE"
        const val PRINTER_DISPLAY = "PRINTER_DISPLAY"
        const val CHAT = "CHAT"
    }
    /**
     * Builds new entries from the Context's resources on every call; an empty type array gives an
     * empty list.
     */
    fun getTroubleHelperData(context: Context, troubleConnectingScreenType: TroubleConnectingScreenType): List<LargeCardOptionModel> {
        val cardModelList = ArrayList<LargeCardOptionModel>()
        val type: Array<Int> = troubleConnectingScreenType.type
        // Independent ifs rather than else-if: every code is tested against all constants, and
        // adds at most one entry.
        type.forEach {
            // Title codes use the one-argument constructor, so those entries carry only text.
            if (it == qrHelpTitle) {
               cardModelList.add(LargeCardOptionModel(context.getString(R.string.SDE_QR_CODE_HELP1)))
            }
            if (it == qrTipsCard) {
                // Each action card's background is a ColorDrawable made from a colour resource
                // resolved against the given Context.
                cardModelList.add(
                    LargeCardOptionModel(
                        context.getString(R.string.SDE_QR_CODE_TIPS),
                        context.getString(R.string.SDE_HELPFUL_TIPS_SCANNING),
                        ContextCompat.getDrawable(context, R.drawable.xglyph_qr_code_tips_),
                        ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.TroubleConnectingQRCodeTips
                            )
                        ),
                        QR_CODE_TIPS_TARGET,
                    )
                )
            }
            if (it == locateQrCard) {
                cardModelList.add(
                    LargeCardOptionModel(
                        context.getString(R.string.SDE_LOCATE_QR_CODE1),
                        context.getString(R.string.SDE_WELL_HELP_FIND),
                        ContextCompat.getDrawable(context, R.drawable.xglyph_qr_xea_48),
                        ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.SupportCenterTestPageBackground
                            )
                        ),
                        LOCATE_QR_CODE,
                    )
                )
            }
            if (it == alternateMethodTitle) {
                cardModelList.add(LargeCardOptionModel(context.getString(R.string.SDE_ALTERNATE_METHODS_LC)))
            }
            if (it == enterIpAddressCard) {
                cardModelList.add(
                    LargeCardOptionModel(
                        context.getString(R.string.SDE_ENTER_IP_ADDRESS4),
                        context.getString(R.string.SDE_USE_PRINTERS_IP),
                        ContextCompat.getDrawable(context, R.drawable.xglyph_ip_address_xea_48),
                        ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.computerSetupSupportBg
                            )
                        ),
                        ENTER_IP_ADDRESS,
                    )
                )
            }
            if (it == enterPrinterCredentialCard) {
                // The credentials card is added only when isChromebookDevice is false; otherwise
                // code 5 contributes nothing.
                if (ActivityUtils.isChromebookDevice(context).not()) {
                    cardModelList.add(
                        LargeCardOptionModel(
                            context.getString(R.string.SDE_ENTER_PRINTER_CREDENTIALS),
                            context.getString(R.string.SDE_USE_PRINTERS_WIFI),
                            ContextCompat.getDrawable(context, R.drawable.xglyph_printer_crentials_),
                            ColorDrawable(
                                ContextCompat.getColor(
                                    context,
                                    R.color.SupportCenterSelfServeBackground
                                )
                            ),
                            ENTER_PRINTER_CREDENTIALS,
                        )
                    )
                }
            }
            // Uses the same background colour resource as the credentials card.
            if (it == enterPrinterDisplayCard) {
                cardModelList.add(
                    LargeCardOptionModel(
                        context.getString(R.string.SDE_USE_PRINTERS_DISPLAY),
                        context.getString(R.string.SDE_CONFIRM_COMPLETE_CONNECTING),
                        ContextCompat.getDrawable(context, R.drawable.xglyph_printer_mfd_display),
                        ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.SupportCenterSelfServeBackground
                            )
                        ),
                        PRINTER_DISPLAY,
                    )
                )
            }
            if (it == additionalSupportTitle) {
                cardModelList.add(
                    LargeCardOptionModel(
                        context.getString(R.string.SDE_ADDITIONAL_SUPPORT),
                    )
                )
            }
            if (it == chartCard) {
                // The description is a format string filled with another string resource as its
                // argument.
                cardModelList.add(
                    LargeCardOptionModel(
                        context.getString(R.string.SDE_CHAT),
                        context.getString(R.string.SDE_PCTISOLVE_PROVIDES_INSTANT, context.getString(R.string.xerox)),
                        ContextCompat.getDrawable(context, R.drawable.xglyph_chat_48),
                        ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.SupportCenterChatBackground
                            )
                        ),
                        CHAT
                    )
                )
            }
        }
        // The ArrayList is returned typed as List, in the order the codes appeared.
        return cardModelList
    }
}
