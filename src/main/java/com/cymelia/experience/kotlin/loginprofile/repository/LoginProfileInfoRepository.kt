package com.cymelia.experience.kotlin.loginprofile.repository

import com.cymelia.experience.R
import com.cymelia.experience.firebase.remoteconfig.KnowledgeBaseModel
import com.cymelia.experience.firebase.remoteconfig.parser.KnowledgeBase
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileData
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileInfoViewType
import com.cymelia.experience.utils.AppData

/**
 * Builds the LoginProfileData for each info screen. Every string is read from the application at
 * call time, so the text follows the current locale.
 */
class LoginProfileInfoRepository {
    fun getLoginProfileListEmptyData(): LoginProfileData {
        val application = AppData.getInstance().application
        // two_sentence_new_line joins two sentences. The second sentence embeds the nfc string.
        return LoginProfileData(
            toolbarIcon = R.drawable.xglyph_control_panel_help,
            toolbarTitle = application.getString(R.string.SDE_CONTROL_PANEL_LOGIN),
            description =
            application.getString(
                R.string.two_sentence_new_line,
                application.getString(R.string.SDE_LOGIN_PROFILE_ALLOWS),
                application.getString(
                    R.string.SDE_ONCE_YOUVE_ADDED,
                    application.getString(R.string.nfc)
                )
            ),
            type = LoginProfileInfoViewType.PROFILE_EMPTY_VIEW
        )
    }

    /**
     * Same icon, title and text as getLoginProfileListEmptyData. Only type differs, set to
     * PROFILE_EMPTY_VIEW_NO_ACTION.
     */
    fun getLoginProfileNoActionEmptyData(): LoginProfileData {
        val application = AppData.getInstance().application
        return LoginProfileData(
            toolbarIcon = R.drawable.xglyph_control_panel_help,
            toolbarTitle = application.getString(R.string.SDE_CONTROL_PANEL_LOGIN),
            description =
            application.getString(
                R.string.two_sentence_new_line,
                application.getString(R.string.SDE_LOGIN_PROFILE_ALLOWS),
                application.getString(
                    R.string.SDE_ONCE_YOUVE_ADDED,
                    application.getString(R.string.nfc)
                )
            ),
            type = LoginProfileInfoViewType.PROFILE_EMPTY_VIEW_NO_ACTION
        )
    }

    /**
     * Whether the link shows is read from KnowledgeBaseModel on each call, not cached here.
     */
    fun getCardDisabledData(): LoginProfileData {
        val application = AppData.getInstance().application
        return LoginProfileData(
            toolbarIcon = R.drawable.xglyph_auth_disabled,
            toolbarTitle = application.getString(R.string.SDE_ENABLE_MOBILE_PHONE),
            description = String.format(
                application.getString(R.string.two_sentence_new_line),
                application.getString(R.string.SDE_ENHANCE_PRINTERS_CAPABILITIES),
                application.getString(R.string.SDE_ONCE_ENABLED_USERS)
            ),
            type = LoginProfileInfoViewType.CARD_DISABLED_INFO,
            linkText = application.getString(R.string.SDE_LEARN_MORE_UC),
            showLink = KnowledgeBaseModel().getLINK(KnowledgeBaseModel.LINK.MOBILE_AUTH_CARD_REGISTRATION_DISABLED).isShowThisOption,
            linkEnum = KnowledgeBaseModel.LINK.MOBILE_AUTH_CARD_REGISTRATION_DISABLED
        )
    }

    /**
     * A null knowledgeBase hides the link. Its name then resolves to "Unknown", which selects the
     * Mystic upgrade link.
     */
    fun getFirmwareUpdateData(knowledgeBase: KnowledgeBase?): LoginProfileData {
        val application = AppData.getInstance().application
        return LoginProfileData(
            toolbarIcon = R.drawable.xglyph_auth_disabled,
            toolbarTitle = application.getString(R.string.SDE_ENABLE_MOBILE_PHONE),
            description = String.format(
                application.getString(R.string.two_sentence_new_line),
                application.getString(R.string.SDE_UPGRADE_PRINTERS_FIRMWARE),
                application.getString(R.string.SDE_ONCE_ENABLED_USERS)
            ),
            type = LoginProfileInfoViewType.FIRMWARE_NOT_SUPPORTED_INFO,
            linkText = application.getString(R.string.SDE_LEARN_MORE_UC),
            showLink = knowledgeBase?.isShowThisOption ?: false,
            linkEnum = getFirmwareUpgradeLink(getValidDeviceProgram(knowledgeBase?.name))
        )
    }

    // Unrecognised programs fall back to the Mystic upgrade link.
    private fun getFirmwareUpgradeLink(deviceProgram: String?): KnowledgeBaseModel.LINK {
        // Comparisons are on lowercased values, so "CORRIB" and "corrib" both match. A null
        // program matches no branch.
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
        // Example: "melody sfp (alex)" returns "Melody SFP (Alex)". Null or an unlisted name such
        // as "Foo" returns "Unknown".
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
     * This screen sets linkData, isKnowLedgeBaseEnabled and knowledgeBase instead of the linkText,
     * showLink and linkEnum fields the other builders use. listOfItemsToDisplay repeats the two
     * strings embedded in the description, in the same order.
     */
    fun getAppSettingNoProfileData(): LoginProfileData {
        val application = AppData.getInstance().application
        return LoginProfileData(
            toolbarIcon = R.drawable.xglyph_auth_no_available,
            toolbarTitle = application.getString(R.string.SDE_NO_CONTROL_PANEL),
            description =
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
            listOfItemsToDisplay = listOf(
                application.getString(R.string.SDE_CONTROL_PANEL_LC),
                application.getString(R.string.SDE_LOG_INX)
            ),
            type = LoginProfileInfoViewType.APP_SETTINGS_NO_PROFILE,
            linkData = application.getString(R.string.SDE_LEARN_MORE_UC),
            isKnowLedgeBaseEnabled = KnowledgeBaseModel().getLINK(KnowledgeBaseModel.LINK.NO_AUTH_PROFILE).isShowThisOption,
            knowledgeBase = KnowledgeBaseModel.LINK.NO_AUTH_PROFILE
        )
    }
}
