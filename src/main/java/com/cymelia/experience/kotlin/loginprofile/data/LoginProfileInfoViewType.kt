package com.cymelia.experience.kotlin.loginprofile.data

/**
 * The enum class for different ViewTypes of Login Profile Information Screen
 *
 * @property id :- Unique Id
 * @property tag :- Unique Tag for each Information
 */
enum class LoginProfileInfoViewType(val id: Int, tag: String) {
    PROFILE_EMPTY_VIEW(0, "ProfileEmptyViewTag"),
    APP_SETTINGS_NO_PROFILE(1, "AppSettingsNoProfileTag"),
    PROFILE_EMPTY_VIEW_NO_ACTION(2, "ProfileEmptyViewNoActionTag"),
    CARD_DISABLED_INFO(3,"CardDisabledInfoTag"),
    FIRMWARE_NOT_SUPPORTED_INFO(4,"FirmwareNotSupportedInfoTag");

    /**
     * The constructor takes tag as a plain parameter, so this property exposes it. tag() returns
     * the same value.
     */
    val tag: String = tag

    /**
     * Pass the tag of Login Profile Information Screen
     *
     * @return :- Tag of Login profile info view type
     */
    fun tag(): String {
        return this.tag
    }

    companion object{
        /**
         * Pass the [LoginProfileInfoViewType] details of id
         *
         * @param id :- Id to be found
         * @return :- [LoginProfileInfoViewType] which is found
         */
        fun fromId(id: Int): LoginProfileInfoViewType?{
            // A linear scan where the first matching id wins. An id outside 0 to 4 returns null,
            // so callers must handle a missing view type.
            for(viewType in values()){
                if(viewType.id == id)
                    return viewType
            }
            return null
        }
    }
}
