package com.cymelia.printerdb.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity

@Dao
interface LoginProfileDao {

    @Query("Select * from login_profile ORDER BY id DESC")
    fun getAllLoginProfiles(): List<LoginProfileEntity>

    @Query("Select count(deviceId) from com_cymelia_login_profile_sort_order where loginProfileId = :profileId")
    fun getDeviceCountForALoginProfile(profileId: String): Int

    /**
     * MAX gives NULL when the device has no sort-order rows, hence the nullable return.
     */
    @Query("SELECT MAX(sortOrderIndex) from com_cymelia_login_profile_sort_order WHERE deviceId =:deviceId")
    fun getHighestSortOrderOfADevice(deviceId: String): Int?

    @Query("Select * from com_cymelia_login_profile_sort_order where deviceId = :deviceId ORDER BY sortOrderIndex ASC")
    fun getRegisteredProfileForADeviceAsSortOrder(deviceId: String): List<LoginProfileSortOrderEntity>

    /**
     * The inner join drops rows whose profile is gone from login_profile. Sorting uses the
     * profile's current name, not the profileName copied into the sort-order row.
     */
    @Query("Select spd.* from com_cymelia_login_profile_sort_order AS spd INNER JOIN login_profile as lp on lp.id = spd.loginProfileId  where deviceId = :deviceId ORDER BY lp.profileName ASC")
    fun getRegisteredProfileForADeviceSortByName(deviceId: String): List<LoginProfileSortOrderEntity>

    /**
     * The row with the lowest sortOrderIndex counts as the device's default profile.
     */
    @Query("Select * from com_cymelia_login_profile_sort_order where deviceId = :deviceId ORDER BY sortOrderIndex ASC LIMIT 1")
    fun getDefaultProfileBySortOrderIndex(deviceId: String): LoginProfileSortOrderEntity

    /**
     * The caller's pattern must supply its own % or _ wildcards. SQLite LIKE ignores ASCII case.
     */
    @Query("Select profileName from login_profile  where profileName LIKE :profileNamePattern")
    fun getDefaultProfileNameStored(profileNamePattern: String): List<String>

    @Query("Select od.* from login_profile lp JOIN com_cymelia_login_profile_sort_order od  ON od.loginProfileId = lp.id where od.deviceId = :deviceId AND od.loginProfileId = :loginProfileId ")
    fun getLoginProfile(deviceId: String, loginProfileId: String): List<LoginProfileSortOrderEntity>

    @Query("Select * from login_profile where profileId = :profileId")
    fun getLoginProfileId(profileId: String): List<LoginProfileEntity>

    @Query("Select * from login_profile where id = :loginProfileId")
    fun getProfile(loginProfileId: String):  List<LoginProfileEntity>

    /**
     * Exact, case-sensitive match under SQLite's default collation.
     */
    @Query("Select count(*) from login_profile where profileName =:username")
    fun getUserNameCount(username:String):Int

    /**
     * Finds the given profiles on every device except this one. An empty list matches nothing.
     */
    @Query("Select * from com_cymelia_login_profile_sort_order where deviceId != :deviceId AND loginProfileId IN (:profileIds)")
    fun getSameProfileRegisteredOnOtherDevice(deviceId: String, profileIds: List<String>): List<LoginProfileSortOrderEntity>

    /**
     * REPLACE deletes any row with the same id and inserts the new one. An id of 0 gets a fresh
     * generated id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addLoginProfileEntity(loginProfileEntity: LoginProfileEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addLoginProfileSortOrderEntity(loginProfileSortOrderEntity: LoginProfileSortOrderEntity)

    @Query("DELETE from com_cymelia_login_profile_sort_order WHERE deviceId = :deviceId")
    fun deleteDeviceFromSortOrderIndex(deviceId:String)

    @Query("DELETE from login_profile WHERE id IN (:profileIds)")
    fun deleteLoginProfile(profileIds: List<String>)

    /**
     * The subquery only matches while the login_profile row still exists, so call this before
     * deleteLoginProfile. Otherwise the sort-order rows are left behind.
     */
    @Query("DELETE from com_cymelia_login_profile_sort_order WHERE loginProfileId IN ( Select id from login_profile WHERE id = :profileId)")
    fun deleteProfileFromSortOrderIndex(profileId:String)

    // Marks only the given profile of the device as the last used login
    @Query("UPDATE com_cymelia_login_profile_sort_order SET is_last_used_login = CASE WHEN loginProfileId = :lastLoggedInProfileId THEN :isUserLoggedIn ELSE 0 END WHERE deviceId = :deviceId")
    fun updateLastLoginStatus(deviceId: String, lastLoggedInProfileId: String, isUserLoggedIn: Boolean)

    @Update
    fun updateLoginProfileEntity(loginProfileEntity: LoginProfileEntity)

    @Update
    fun updateLoginProfileSortOrderEntity(loginProfileSortOrderEntity: LoginProfileSortOrderEntity)

    @Query("Update com_cymelia_login_profile_sort_order SET deviceName= :name, deviceLocation = :location  WHERE deviceId = :deviceId")
    fun updateRegisteredPrinterNameAndLocation(deviceId: String, name: String, location: String)

    @Query("Update com_cymelia_login_profile_sort_order SET isMarkedForLoginProfileDeleted = :isMarksAsDeleted WHERE deviceId = :deviceId")
    fun updateRegisteredPrinterProfileEnableStatus(deviceId: String, isMarksAsDeleted: Boolean)

    @Query("Select * from com_cymelia_login_profile_sort_order WHERE loginProfileId = :loginProfileId")
    fun getAllPrintersOfALoginProfile(loginProfileId : String) : List<LoginProfileSortOrderEntity>

    /**
     * Reads the name-sort flag from the settings sort-order table. Only the device row whose
     * printerSuppliesSortOrderIndex equals threshold counts.
     */
    @Query("Select is_sorted_by_name from com_cymelia_settings_sort_order WHERE deviceId = :deviceId AND printerSuppliesSortOrderIndex = :threshold")
    fun isLoginProfileSortByName(deviceId: String, threshold: Double): Boolean

    /**
     * Changes a single row; other profiles' indexes on the device are not shifted.
     */
    @Query("UPDATE com_cymelia_login_profile_sort_order SET sortOrderIndex = :sortIndex WHERE deviceId = :deviceId AND loginProfileId = :loginProfileId ")
    fun updateLoginProfileSortOrderEntity(deviceId: String, loginProfileId: String, sortIndex: Int)

    /**
     * An empty exclusion list returns every profile.
     */
    @Query("Select * from login_profile where id NOT IN (:excludedProfileIds)")
    fun getRecordsExcludingProfiles(
        excludedProfileIds: List<String>
    ): List<LoginProfileEntity>
}
