package com.cymelia.experience.kotlin.loginprofile.repository

import com.cymelia.experience.R
import com.cymelia.experience.kotlin.loginprofile.data.LoginPrintersListItem
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileColor
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileIcon
import com.cymelia.experience.kotlin.loginprofile.data.ProfileSettingsData
import com.cymelia.experience.kotlin.loginprofile.data.ProfileSettingsElementData
import com.cymelia.printerdb.database.LoginProfileRepository
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import com.cymelia.printerdb.database.enums.LoginProfileType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** [LoginProfileSettingsRepository] Repository Used For Business Logic To Access Static Data For UI Components In Profile Settings Screen */
class LoginProfileSettingsRepository {
    /** Enum For Order Of All The Settings Item Which Is Shown In The Page */
    enum class ProfileSettingsOrder(val id: Int) {
        /**
         * Each id matches the item's index in getEditProfileItemSettings. The add list has only
         * three items, so PRINTERS has no row there.
         */
        NAME(0), COLOR(1), ICON(2), PRINTERS(3);

        fun order(): Int {
            return id
        }
    }

    /** this gives the current screen type that is created in login profile settings screen */
    enum class LoginProfileScreenType(val id: Int){
        /**
         * Three screen types use the same settings code and differ only in which element data and
         * item list they load.
         */
        ADD_PROFILE(0), EDIT_PROFILE(1), REGISTER_PROFILE(2)
    }

    /**  to add a new Login Profile add page [ProfileSettingsData] can have only 3 items */
    fun getAddNewProfileItemSettings(): List<ProfileSettingsData> {
        // These three items are in the same order as the first three of the edit list, so the
        // NAME, COLOR and ICON ids index both lists.
        return listOf(
            ProfileSettingsData(
                R.drawable.file_name_48,
                R.string.SDE_PROFILE_NAME,
                ""
            ),
            ProfileSettingsData(
                R.drawable.xglyph_print_rainbow_color,
                R.string.SDE_COLOR,
                ""
            ),
            ProfileSettingsData(
                R.drawable.xglyph_profile_icon,
                R.string.SDE_ICON,
                ""
            ),
        )
    }

    /** For Edit a Login Profile and register a User Profile Page [ProfileSettingsData] can have 4 items */
    fun getEditProfileItemSettings(): List<ProfileSettingsData> {
        return listOf(
            ProfileSettingsData(
                R.drawable.file_name_48,
                R.string.SDE_PROFILE_NAME,
                ""
            ),
            ProfileSettingsData(
                R.drawable.xglyph_print_rainbow_color,
                R.string.SDE_COLOR,
                ""
            ),
            ProfileSettingsData(
                R.drawable.xglyph_profile_icon,
                R.string.SDE_ICON,
                ""
            ),
            ProfileSettingsData(
                R.drawable.xglyph_login_pfofile_registered_printer,
                R.string.SDE_REGISTERED_PRINTERS,
                ""
            )
        )
    }

    /** [ProfileSettingsElementData] consist of All The Static Resources For The XerForm Fields And Labels Of
     * Add Login Profile And Register The Login Profile Page*/
    fun getAddAndRegisterProfileScreenElement(): ProfileSettingsElementData {
        // This is the only screen element built with isRegisterHelperTextVisible set to true.
        return ProfileSettingsElementData(
            screenTitle = R.string.SDE_ADD_LOGIN_PROFILE,
            positiveActionButtonName = R.string.SDE_REGISTER_PROFILE_UC,
            isPositiveActionButtonVisible = true,
            negativeActionButtonName = R.string.SDE_REMOVE_PROFILE_UC,
            isNegativeActionButtonVisible = false,
            isRegisterHelperTextVisible = true,
        )
    }

    /** [ProfileSettingsElementData] consist of All The Static Resources For The XerForm Fields And Labels Of
     * Add New Login Profile And Cancel The Login Profile Page*/
    fun getAddNewLoginProfileScreenElement(): ProfileSettingsElementData {
        return ProfileSettingsElementData(
            screenTitle = R.string.SDE_ADD_PROFILE,
            positiveActionButtonName = R.string.SDE_DONE_UC,
            isPositiveActionButtonVisible = true,
            negativeActionButtonName = R.string.SDE_REMOVE_PROFILE_UC,
            isNegativeActionButtonVisible = false,
            isRegisterHelperTextVisible = false,
        )
    }

    /** [ProfileSettingsElementData] consist of All The Static Resources For The XerForm Fields And Labels Of
     * Edit Login Profile And Remove The Login Profile Page*/
    fun getEditLoginProfileScreenElement(): ProfileSettingsElementData {
        // Only the edit screen hides the positive action button and shows the negative one.
        return ProfileSettingsElementData(
            screenTitle = R.string.SDE_EDIT_PROFILE,
            positiveActionButtonName = R.string.SDE_ADD_PROFILE,
            isPositiveActionButtonVisible = false,
            negativeActionButtonName = R.string.SDE_REMOVE_PROFILE_UC,
            isNegativeActionButtonVisible = true,
            isRegisterHelperTextVisible = false,
        )
    }

    /**get All The List Of Profile Settings item Color*/
    fun getProfilePageColorItems(): List<LoginProfileColor> {
        return listOf(
            LoginProfileColor.TEAL,
            LoginProfileColor.BLUE,
            LoginProfileColor.PURPLE,
            LoginProfileColor.ORANGE
        )
    }

    /**get All The List Of Profile Settings item Icons*/
    fun getProfilePageIconItems(): List<LoginProfileIcon> {
        return listOf(
            LoginProfileIcon.STAR,
            LoginProfileIcon.LOCK,
            LoginProfileIcon.HEART,
            LoginProfileIcon.CARD,
        )
    }

    /** Gets All The Value Of Profile Printer List Data*/
    suspend fun getLoginPrinterOfMyProfile(loginProfileId: String): List<LoginPrintersListItem> {
        val printerSettings =
            CoroutineScope(Dispatchers.IO).async {
                LoginProfileRepository.getAllPrintersOfAProfile(
                    loginProfileId
                )
            }.let { response ->
                response.await()
            }
        // keep only the newest entry for each profile and printer serial number
        val filteredPrinterList = printerSettings?.groupBy {
            it.loginProfileId to it.serialNumber
        }?.map {
            // The highest row id wins. For example, ids 4 and 9 for the same pair keep 9. Groups
            // from groupBy are never empty, so this yields null only if the repository gave no
            // list at all.
            it.value.maxByOrNull { entity ->
                entity.id
            }
        }

        // An empty list is returned, never null, when the repository returns null or no printers.
        val printerList =  mutableListOf<LoginPrintersListItem>()
        if (!filteredPrinterList.isNullOrEmpty()){
            // Printers with no friendly name or no device id are silently dropped. A missing
            // location becomes an empty string instead.
            filteredPrinterList.forEach { loginProfilePrinters ->
                loginProfilePrinters?.printerFriendlyName?.let { printerFriendlyName->
                    loginProfilePrinters.deviceId?.let { deviceID->
                        printerList.add(LoginPrintersListItem(
                            R.drawable.ic_mimic_generic_xrx_mfp_cfg_40,
                            loginProfilePrinters.printerLocation.orEmpty(),
                            printerFriendlyName, deviceID)
                        )
                    }
                }
            }
        }
        return printerList
    }

    /** get the details of a profile */
    suspend fun getProfile(profileId: String, deviceId: String): LoginProfileDetail? {
        val profileSettings =
            CoroutineScope(Dispatchers.IO).async {
                LoginProfileRepository.getProfile(profileId)
            }.let { response ->
                response.await()
            }
        profileSettings?.let {
            // When several entities come back only the first is used. A null or empty result gives
            // null.
            if (profileSettings.isNotEmpty()) {
                return convertLoginProfileEntityToLoginProfileDetail(profileSettings[0], deviceId)
            }
        }
        return null
    }

    /** Checks For The Availability Of The User Name */
    suspend fun isUsernameExists(
        username: String
    ): Boolean {
        val userCount =
            CoroutineScope(Dispatchers.IO).async {
                LoginProfileRepository.getUserNameCount(username)
            }.let { response ->
                response.await()
            }
        // Any count above zero counts as taken.
        return userCount > 0
    }

    /**creates a new Login Profile entity*/
    fun addNewProfile(
        id: String, name: String,
        colorId: Int,
        iconId: Int,
    ) : LoginProfileEntity {
        // The row id is not passed, so the entity's default value for it applies.
        return LoginProfileEntity(
            profileId = id,
            profileName = name,
            colorId = colorId,
            iconId = iconId,
        )
    }

    /** creates an updated Login Profile entity*/
    fun updateProfile(
        id: Int, loginProfileId: String, name: String,
        colorId: Int,
        iconId: Int,
    ) : LoginProfileEntity {
        // Arguments are passed by position, so their meaning depends on the parameter order of the
        // LoginProfileEntity constructor.
        return LoginProfileEntity(
            id,
            loginProfileId,
            name,
            colorId,
            iconId,
        )
    }

    /**
     * Converts [LoginProfileEntity] to [LoginProfileDetail] data class to display data in UI
     */
    private fun convertLoginProfileEntityToLoginProfileDetail(
        loginProfileEntity: LoginProfileEntity,
        deviceId: String
    ): LoginProfileDetail? {
        // Returns null if any of name, profile id, color id or icon id is null. Every other field
        // of the detail is filled with a fixed default, not read from the entity.
        loginProfileEntity.profileName?.let { profileName ->
            loginProfileEntity.profileId?.let { profileId ->
                loginProfileEntity.colorId?.let { colorId ->
                    loginProfileEntity.iconId?.let { iconId ->
                        return LoginProfileDetail(
                            profileName,
                            profileId,
                            isDefault = false,
                            deviceId = deviceId,
                            colorId,
                            iconId,
                            sortOrderIndex = 0,
                            friendlyName = "",
                            location = "",
                            imageUrl = "",
                            loginProfileType = LoginProfileType.OTHER_PROFILE_TYPES,
                            isDraggable = false,
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * Gets the default profile names stored in db for the given key word
     */
    suspend fun getDefaultProfileNameStored(profileKeyWord: String):List<String> {
        return CoroutineScope(Dispatchers.IO).async {
            LoginProfileRepository.getDefaultProfileNameStored(
                profileKeyWord
            )
        }.let { response ->
            response.await()
        }
    }

    /**
     * Remove profile and its sort order
     * Return true when both the profile and its sort order were deleted. Else false.
     */
    suspend fun removeProfile(loginProfileId: String): Boolean {
        val isProfileDeleted = CoroutineScope(Dispatchers.IO).async {
            LoginProfileRepository.deleteProfile(loginProfileId)
        }.let { response ->
            response.await()
        }
        // This runs after the profile delete and runs even when that delete returned false. A
        // failed sort order delete does not undo the profile delete.
        val isLoginProfileDeletedFromSortIndex = CoroutineScope(Dispatchers.IO).async {
            LoginProfileRepository.deleteProfileFromSortOrder(loginProfileId)
        }.let { response ->
            response.await()
        }
        // True only when both deletes report success. Either failure gives false even though the
        // other delete has already happened.
        return isProfileDeleted && isLoginProfileDeletedFromSortIndex
    }


}
