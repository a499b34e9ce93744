/*
 * Stores and reads login profiles and their per-printer registrations through the Room database's
 * login-profile DAO, and holds the SQL text used for those tables. initialize must run once before
 * any other method, because every call goes through the lateinit database handle. Most methods run
 * on the caller's thread and pass their arguments straight to the DAO. registerProfile decides
 * between updating and inserting, and deleteProfileFromTables groups two deletes into one
 * transaction. The three update methods near the end start a coroutine on the IO dispatcher and
 * return before the write finishes.
 */
package com.cymelia.printerdb.database

import android.content.Context
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LoginProfileRepository {
    const val TABLE_LOGIN_PROFILE = "login_profile_tbl"
    const val TABLE_LOGIN_PROFILE_SORT_ORDER = "login_profile_sort_order_tbl"
    const val TABLE_LOCAL_DEVICE = "local_devices_tbl"

    /**
     * The annotation classes serve only as namespaces for constants; SOURCE retention keeps them
     * out of the compiled output.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TABLE

    @Retention(AnnotationRetention.SOURCE)
    annotation class LOGIN_PRIFLE_QUERY {
        companion object {
            /* Profile names in case-insensitive ascending order. */
            const val GET_LOGIN_PROFILES = "SELECT * FROM $TABLE_LOGIN_PROFILE ORDER BY UPPER(login_profile_name), login_profile_name"

            const val GET_All_PRINTERS_UNDER_PROFILE = "SELECT * FROM $TABLE_LOCAL_DEVICE WHERE device_id in (" +
                    " select device_id from $TABLE_LOGIN_PROFILE_SORT_ORDER where login_profile_id ="
            /**
             * DISTINCT serial_number counts a printer once even if it has several matching rows,
             * and rows flagged mark_as_deleted are left out; the profile id must follow the
             * trailing "=".
             */
            const val GET_PRINTERS_COUNT_UNDER_A_PROFILE = "SELECT COUNT(DISTINCT serial_number) FROM $TABLE_LOGIN_PROFILE_SORT_ORDER " +
                    "WHERE mark_as_deleted = 0 AND login_profile_id ="
            const val GET_All_LOGIN_PROFILES_OF_A_PRINTER = "select lp.* from $TABLE_LOGIN_PROFILE_SORT_ORDER as lpo JOIN " +
                    "$TABLE_LOGIN_PROFILE as lp on lpo.login_profile_id = lp.login_profile_id where lpo.device_id = '' order by lpo.sort_index"
        }
    }

    /**
     * Set only by initialize; any earlier call throws UninitializedPropertyAccessException.
     */
    private lateinit var appDatabase: AppDatabase

    fun initialize(applicationContext: Context) {
        appDatabase = AppDatabase.getDatabase(applicationContext)
    }

    //###################################### LOGIN PROFILE OPERATIONS #######################################
    fun getLoginProfiles(): List<LoginProfileEntity> {
        return appDatabase.loginProfileDao().getAllLoginProfiles()
    }

    fun getAllPrintersOfAProfile(loginProfileId: String): List<LoginProfileSortOrderEntity> {
        return appDatabase.loginProfileDao().getAllPrintersOfALoginProfile(loginProfileId)
    }

    fun getProfile(loginProfileId: String): List<LoginProfileEntity> {
        return appDatabase.loginProfileDao().getProfile(loginProfileId)
    }



    fun getDeviceCountForALoginProfile(loginProfileId: String): Int {
        return appDatabase.loginProfileDao().getDeviceCountForALoginProfile(loginProfileId)
    }

    /**
     * The DAO call's outcome is not checked, so the result is always true; a thrown exception
     * reaches the caller instead of a false.
     */
    fun addNewProfile(loginProfileEntity: LoginProfileEntity): Boolean {
        appDatabase.loginProfileDao().addLoginProfileEntity(loginProfileEntity)
        return true
    }

    fun updateProfile(loginProfileEntity: LoginProfileEntity): Boolean {
        appDatabase.loginProfileDao().updateLoginProfileEntity(loginProfileEntity)
        return true
    }

    fun updateSortOrderIndex(deviceId: String, loginProfileId: String, sortIndex: Int): Boolean {
        appDatabase.loginProfileDao()
            .updateLoginProfileSortOrderEntity(deviceId, loginProfileId, sortIndex)
        return true
    }

    /**
     * A null id is ignored and still reports true; a non-null id is wrapped in a one-element list
     * for the list-based DAO delete.
     */
    fun deleteProfile(profileId: String?): Boolean {
        if (profileId != null) {
            appDatabase.loginProfileDao().deleteLoginProfile(listOf(profileId))
        }
        return true
    }

    fun isLoginProfileSortByName(deviceId: String): Boolean {
        return appDatabase.loginProfileDao().isLoginProfileSortByName(deviceId, 1.0)
    }



    /**
     * Nullable because the DAO may find no sort order to report for the device.
     */
    fun getHighestSortOrderOfADevice(deviceId: String): Int? {
        return appDatabase.loginProfileDao().getHighestSortOrderOfADevice(deviceId)
    }

    fun getOtherProfileForADevice(excludedProfileIds: List<String>): List<LoginProfileEntity> {
        return appDatabase.loginProfileDao().getRecordsExcludingProfiles(excludedProfileIds)
    }



    fun getRegisteredProfileForADeviceAsAscendingOrder(deviceId: String): List<LoginProfileSortOrderEntity> {
        return appDatabase.loginProfileDao().getRegisteredProfileForADeviceSortByName(deviceId)
    }

    fun getRegisteredProfileForADeviceAsSortOrder(deviceId: String): List<LoginProfileSortOrderEntity> {
        return appDatabase.loginProfileDao().getRegisteredProfileForADeviceAsSortOrder(deviceId)
    }

    /**
     * A registration with no device id or no profile id is dropped silently.
     */
    fun registerProfile(loginProfileSortOrderEntity: LoginProfileSortOrderEntity) {
        if (loginProfileSortOrderEntity.deviceId == null || loginProfileSortOrderEntity.loginProfileId == null) return


        // Only the first matching row is used when the device and profile pair already exists.
        val logDeleteEntity =  appDatabase.loginProfileDao().getLoginProfile(loginProfileSortOrderEntity.deviceId,loginProfileSortOrderEntity.loginProfileId)
        if (!logDeleteEntity.isNullOrEmpty()) {
            // Existing registration: re-enable it and refresh the printer details
            val entity = logDeleteEntity[0]
            // The id, serial number, profile name and stored sort index come from the existing
            // row, so registering again keeps the profile's position. Only the friendly name,
            // location and image URI are taken from the incoming entity.
            val logEntry  =  LoginProfileSortOrderEntity(entity.id,entity.deviceId,entity.serialNumber,entity.loginProfileId,true,entity.profileName,
                entity.sortOrderIndex,loginProfileSortOrderEntity.printerFriendlyName,loginProfileSortOrderEntity.printerLocation,
                loginProfileSortOrderEntity.printerImageUri,false)
            appDatabase.loginProfileDao().updateLoginProfileSortOrderEntity(logEntry)
        }else {
            // No row exists for this device and profile, so the incoming entity is inserted as
            // given, including its own sort index.
            appDatabase.loginProfileDao().addLoginProfileSortOrderEntity(loginProfileSortOrderEntity)
        }
    }

    fun getUserNameCount(userName: String): Int {
        return appDatabase.loginProfileDao().getUserNameCount(userName)
    }

    fun getDefaultProfileNameStored(profileKeyWord: String): List<String> {
        // Pattern for default names: the keyword, a space, then a number.
        val defaultProfilesKeywords = "$profileKeyWord [0-9]*"
        return appDatabase.loginProfileDao().getDefaultProfileNameStored(defaultProfilesKeywords)
    }



    fun getDefaultProfileBySortOrderIndex(deviceId: String): LoginProfileSortOrderEntity? {
        return appDatabase.loginProfileDao().getDefaultProfileBySortOrderIndex(deviceId)
    }



    fun deleteProfileFromSortOrder(profileId: String?): Boolean {
        if (profileId != null) {
            appDatabase.loginProfileDao().deleteProfileFromSortOrderIndex(profileId)
        }
        return true
    }

    fun getSameProfileRegisteredOnOtherDevice(
        deviceId: String,
        profileIds: List<String>
    ): List<LoginProfileSortOrderEntity> {
        // An empty id list returns a new empty list without calling the DAO.
        return if (profileIds.isNotEmpty()) {
            appDatabase.loginProfileDao()
                .getSameProfileRegisteredOnOtherDevice(deviceId, profileIds)
        } else {
            ArrayList()
        }
    }

    fun markPrinterAsDeleted(deviceId: String, isMarkAsDeleted: Boolean): Boolean {
        // A new scope is created on every call and is tied to no lifecycle. The method returns
        // true before the update runs, so a read straight afterwards may still see the old status,
        // and a failure in the coroutine never reaches the caller.
        CoroutineScope(Dispatchers.IO).launch {
            appDatabase.loginProfileDao()
                .updateRegisteredPrinterProfileEnableStatus(deviceId, isMarkAsDeleted)
        }
        return true
    }

    fun updateNameAndLocationInLoginProfile(
        deviceId: String,
        name: String,
        location: String
    ) {
        // This is fire-and-forget in the same way as markPrinterAsDeleted, so callers get no
        // signal when the name and location are written.
        CoroutineScope(Dispatchers.IO).launch {
            appDatabase.loginProfileDao()
                .updateRegisteredPrinterNameAndLocation(deviceId, name, location)
        }
    }

    fun updateLastLoginProfile(
        deviceId: String,
        lastLoggedInProfileId: String,
        isUserLoggedIn: Boolean
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            appDatabase.loginProfileDao().updateLastLoginStatus(deviceId,lastLoggedInProfileId, isUserLoggedIn)
        }
    }


    fun deleteProfileFromTables(profileIds: List<String>?, deviceId: String?): Boolean {
        // A null list or a null device id counts as success, and nothing is deleted.
        if (profileIds == null || deviceId == null) return true


        return try {
            // Both deletes commit together; if either throws, Room rolls back the transaction and
            // rethrows, and the catch below turns that into false.
            appDatabase.runInTransaction {
                val hasProfileIds = profileIds.isNotEmpty()
                // An empty id list skips the profile delete, but the device's sort-order rows are
                // still removed.
                if (hasProfileIds) {
                    appDatabase.loginProfileDao().deleteLoginProfile(profileIds)
                }
                appDatabase.loginProfileDao().deleteDeviceFromSortOrderIndex(deviceId)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
