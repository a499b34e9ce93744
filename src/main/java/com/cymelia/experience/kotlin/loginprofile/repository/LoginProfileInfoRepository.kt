/*
 * Assembles LoginProfileData for the login profile info screens, one builder per
 * LoginProfileInfoViewType, reading every string through the application held by AppData. The
 * builders keep no state, and each call returns a new object. Three of them attach a
 * KnowledgeBaseModel link as a button action and show the button only when that link's
 * isShowThisOption is set. getFirmwareUpdateData picks its link by normalising the knowledge base
 * name with getValidDeviceProgram and then mapping the result through getFirmwareUpgradeLink.
 */
package com.cymelia.experience.kotlin.loginprofile.repository

import com.cymelia.experience.R
import com.cymelia.experience.firebase.remoteconfig.KnowledgeBaseModel
import com.cymelia.experience.firebase.remoteconfig.parser.KnowledgeBase
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileInfoViewType
import com.cymelia.experience.utils.AppData

class LoginProfileInfoRepository {
    fun getLoginProfileListEmptyData(): LoginProfileData {
        val application = AppData.getInstance().application
        // The subtitle fills two_sentence_new_line with two sentences, and the second sentence is
        // itself formatted with the nfc string.
        return LoginProfileData(
            dpImage = R.drawable.xglyph_control_panel_help,
            title = application.getString(R.string.SDE_CONTROL_PANEL_LOGIN),
            subtitle =
            application.getString(
                R.string.two_sentence_new_line,
                application.getString(R.string.SDE_LOGIN_PROFILE_ALLOWS),
                application.getString(
                    R.string.SDE_ONCE_YOUVE_ADDED,
                    application.getString(R.string.nfc)
                )
            ),
            viewType = LoginProfileInfoViewType.PROFILE_EMPTY_VIEW
        )
    }

    /**
     * This has the same image, title and subtitle as getLoginProfileListEmptyData and differs only
     * in viewType, so a text change must be made in both builders.
     */
    fun getLoginProfileNoActionEmptyData(): LoginProfileData {
        val application = AppData.getInstance().application
        return LoginProfileData(
            dpImage = R.drawable.xglyph_control_panel_help,
            title = application.getString(R.string.SDE_CONTROL_PANEL_LOGIN),
            subtitle =
            application.getString(
                R.string.two_sentence_new_line,
                application.getString(R.string.SDE_LOGIN_PROFILE_ALLOWS),
                application.getString(
                    R.string.SDE_ONCE_YOUVE_ADDED,
                    application.getString(R.string.nfc)
                )
            ),
            viewType = LoginProfileInfoViewType.PROFILE_EMPTY_VIEW_NO_ACTION
        )
    }

    /**
     * The button's visibility comes from a newly created KnowledgeBaseModel lookup of
     * MOBILE_AUTH_CARD_REGISTRATION_DISABLED. The action is that same LINK value, not the
     * looked-up object.
     */
    fun getCardDisabledData(): LoginProfileData {
        val application = AppData.getInstance().application
        return LoginProfileData(
            dpImage = R.drawable.xglyph_auth_disabled,
            title = application.getString(R.string.SDE_ENABLE_MOBILE_PHONE),
            subtitle = String.format(
                application.getString(R.string.two_sentence_new_line),
                application.getString(R.string.SDE_ENHANCE_PRINTERS_CAPABILITIES),
                application.getString(R.string.SDE_ONCE_ENABLED_USERS)
            ),
            viewType = LoginProfileInfoViewType.CARD_DISABLED_INFO,
            positiveButtonText = application.getString(R.string.SDE_LEARN_MORE_UC),
            positiveButtonVisible = KnowledgeBaseModel().getLINK(KnowledgeBaseModel.LINK.MOBILE_AUTH_CARD_REGISTRATION_DISABLED).isShowThisOption,
            positiveButtonAction = KnowledgeBaseModel.LINK.MOBILE_AUTH_CARD_REGISTRATION_DISABLED
        )
    }

    /**
     * When knowledgeBase is null, the button is hidden and the null name becomes "Unknown", which
     * resolves to MYSTIC_FIRMWARE_UPGRADE. For example, the name "CORRIB" normalises to "Corrib"
     * and gives CORRIB_FIRMWARE_UPGRADE.
     */
    fun getFirmwareUpdateData(knowledgeBase: KnowledgeBase?): LoginProfileData {
        val application = AppData.getInstance().application
        return LoginProfileData(
            dpImage = R.drawable.xglyph_auth_disabled,
            title = application.getString(R.string.SDE_ENABLE_MOBILE_PHONE),
            subtitle = String.format(
                application.getString(R.string.two_sentence_new_line),
                application.getString(R.string.SDE_UPGRADE_PRINTERS_FIRMWARE),
                application.getString(R.string.SDE_ONCE_ENABLED_USERS)
            ),
            viewType = LoginProfileInfoViewType.FIRMWARE_NOT_SUPPORTED_INFO,
            positiveButtonText = application.getString(R.string.SDE_LEARN_MORE_UC),
            positiveButtonVisible = knowledgeBase?.isShowThisOption ?: false,
            positiveButtonAction = getFirmwareUpgradeLink(getValidDeviceProgram(knowledgeBase?.name))
        )
    }

    // Unrecognised programs fall back to the Mystic upgrade link.
    private fun getFirmwareUpgradeLink(deviceProgram: String?): KnowledgeBaseModel.LINK {
        // Both sides are lowercased, so case is ignored, but each whole string must match,
        // including spaces and parentheses. "Melody" alone does not match "Melody SFP (Alex)". A
        // null argument makes every safe-call comparison false and reaches else.
        return when {
            deviceProgram?.lowercase() == "Malawi".lowercase() -> KnowledgeBaseModel.LINK.MALAWI_FIRMWARE_UPGRADE
            deviceProgram?.lowercase() == "Corrib".lowercase() -> KnowledgeBaseModel.LINK.CORRIB_FIRMWARE_UPGRADE
            deviceProgram?.lowercase() == "Kiska".lowercase() -> KnowledgeBaseModel.LINK.KISKA_FIRMWARE_UPGRADE
            deviceProgram?.lowercase() == "Corvo".lowercase() -> KnowledgeBaseModel.LINK.CORVO_FIRMWARE_UPGRADE
            deviceProgram?.lowercase() == "Canyon".lowercase() -> KnowledgeBaseModel.LINK.CANYON_FIRMWARE_UPGRADE
            deviceProgram?.lowercase() == "Melody SFP (Alex)".lowercase() -> KnowledgeBaseModel.LINK.MELODY_FIRMWARE_UPGRADE
            deviceProgram?.lowercase() == "Carroll SFP (Alex)".lowercase() -> KnowledgeBaseModel.LINK.CARROL_FIRMWARE_UPGRADE
            deviceProgram?.lowercase() == "Mystic".lowercase() -> KnowledgeBaseModel.LINK.MYSTIC_FIRMWARE_UPGRADE
            else -> KnowledgeBaseModel.LINK.MYSTIC_FIRMWARE_UPGRADE
        }
    }

    // Case-insensitive match to the canonical program name, or "Unknown".
    private fun getValidDeviceProgram(deviceProgram: String?): String {
        // The check order differs from getFirmwareUpgradeLink, but the names are distinct, so
        // order never changes the result. A new program must be added here and in
        // getFirmwareUpgradeLink, or it becomes "Unknown" and falls back to Mystic.
        return when {
            deviceProgram?.lowercase() == "Malawi".lowercase() -> "Malawi"
            deviceProgram?.lowercase() == "Corrib".lowercase() -> "Corrib"
            deviceProgram?.lowercase() == "Kiska".lowercase() -> "Kiska"
            deviceProgram?.lowercase() == "Corvo".lowercase() -> "Corvo"
            deviceProgram?.lowercase() == "Melody SFP (Alex)".lowercase() -> "Melody SFP (Alex)"
            deviceProgram?.lowercase() == "Carroll SFP (Alex)".lowercase() -> "Carroll SFP (Alex)"
            deviceProgram?.lowercase() == "Canyon".lowercase() -> "Canyon"
            deviceProgram?.lowercase() == "Mystic".lowercase() -> "Mystic"
            else -> "Unknown"
        }
    }

    /**
     * This screen sets the negative button fields instead of the positive button fields the other
     * builders use. subTitleBoldText repeats the two strings embedded in the subtitle, in the same
     * order.
     */
    fun getAppSettingNoProfileData(): LoginProfileData {
        // Both subtitle sentences are format strings that each take one inserted string. The Learn
        // More button shows only when the NO_AUTH_PROFILE link's isShowThisOption is set.
        val application = AppData.getInstance().application
        return LoginProfileData(
            dpImage = R.drawable.xglyph_auth_no_available,
            title = application.getString(R.string.SDE_NO_CONTROL_PANEL),
            subtitle =
            application.getString(
                R.string.two_sentence_new_line,
                application.getString(
                    R.string.SDE_PROFILE_ALLOWS_AUTHENTICATE,
                    application.getString(R.string.SDE_CONTROL_PANEL_LC)
                ),
                application.getString(
                    R.string.SDE_IF_PRINTER_SUPPORTS1,
                    application.getString(R.string.SDE_LOG_INX)
                )
            ),
            subTitleBoldText = listOf(
                application.getString(R.string.SDE_CONTROL_PANEL_LC),
                application.getString(R.string.SDE_LOG_INX)
            ),
            viewType = LoginProfileInfoViewType.APP_SETTINGS_NO_PROFILE,
            negativeButtonText = application.getString(R.string.SDE_LEARN_MORE_UC),
            negativeButtonVisible = KnowledgeBaseModel().getLINK(KnowledgeBaseModel.LINK.NO_AUTH_PROFILE).isShowThisOption,
            negativeButtonAction = KnowledgeBaseModel.LINK.NO_AUTH_PROFILE
        )
    }
}
