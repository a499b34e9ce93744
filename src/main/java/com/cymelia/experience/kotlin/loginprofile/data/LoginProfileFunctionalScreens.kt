package com.cymelia.experience.kotlin.loginprofile.data

/**
 * The enum class for Login Profile Listing Screens
 *
 * @property id :- Unique Id
 * @property tag :- Unique Tag for each Screen
 */
enum class LoginProfileFunctionalScreens(val id: Int, tag: String) {
    PROFILE_LISTING(0, "ProfileListTag"),
    ADD_PROFILE(1, "AddProfileTag"),
    UPDATE_PROFILE(2, "UpdateProfileTag"),
    MANAGE_PROFILE(3, "ManageProfileTag"),
    LOGIN_PROFILE_LISTING(4, "LoginProfileListingTag"),
    REGISTER_PRINTER_DISPLAY(5, "RegisterPrinterDisplayTag"),
    NFC_DISABLED_WARNING(6,"NFCDisabledWarningTag"),
    PROFILE_LIST_OR_EMPTY_INFO_SCREEN(6,"ProfileListOrEmptyInfoScreen");

    /**
     * The constructor takes tag as a plain parameter, so this property exposes it. tag() returns
     * the same value.
     */
    val tag: String = tag

    /**
     * Pass the tag of Login Profile Listing Screens
     *
     * @return :- Tag of Login profile functional screens
     */
    fun tag(): String {
        return this.tag
    }
}
