/*
 * Room data access for two tables. login_profile_tbl holds one row per login profile.
 * login_profile_sort_order_tbl links profiles to devices, one row per pair, holding a sort index,
 * a last-used flag, a copy of the printer's name and location, and a mark_as_deleted flag.
 * Device-level updates and deletes use device_id, profile-level ones use login_profile_id, and
 * deleting from one table leaves the other untouched. Counts and per-profile printer lists skip
 * rows with mark_as_deleted set.
 */
package com.cymelia.printerdb.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cymelia.printerdb.database.entity.LoginProfileEntity
import com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity

/**
 * None of these methods is suspend and each returns a plain value, so every call blocks its thread
 * until the query finishes.
 */
@Dao
interface LoginProfileDao {

    /**
     * UPPER groups names regardless of case, and the second key breaks ties between names that
     * differ only in case: "alice" and "Alice" sort together, with "Alice" first by binary order.
     */
    @Query("SELECT * FROM login_profile_tbl ORDER BY UPPER(login_profile_name), login_profile_name")
    fun getAllLoginProfiles(): List<LoginProfileEntity>

    /**
     * DISTINCT makes several rows with one serial number count once, and soft-deleted rows are
     * left out.
     */
    @Query("SELECT COUNT(DISTINCT serial_number) FROM login_profile_sort_order_tbl WHERE mark_as_deleted = 0 AND login_profile_id = :profileId")
    fun getDeviceCountForALoginProfile(profileId: String): Int

    /**
     * MAX over no rows yields SQL NULL, so this returns null for a device with no rows.
     */
    @Query("SELECT MAX(sort_index) FROM login_profile_sort_order_tbl WHERE device_id = :deviceId")
    fun getHighestSortOrderOfADevice(deviceId: String): Int?

    @Query("SELECT * FROM login_profile_sort_order_tbl WHERE device_id = :deviceId ORDER BY sort_index ASC")
    fun getRegisteredProfileForADeviceAsSortOrder(deviceId: String): List<LoginProfileSortOrderEntity>

    /**
     * Rows of equal sort index are ordered by the profile name stored in the sort-order row,
     * ignoring case.
     */
    @Query("SELECT * FROM login_profile_sort_order_tbl WHERE device_id = :deviceId ORDER BY sort_index ASC, login_profile_name COLLATE NOCASE ASC")
    fun getRegisteredProfileForADeviceSortByName(deviceId: String): List<LoginProfileSortOrderEntity>

    /**
     * The row with the lowest sort_index counts as the device's default profile; null when the
     * device has no rows.
     */
    @Query("SELECT * FROM login_profile_sort_order_tbl WHERE device_id = :deviceId ORDER BY sort_index ASC LIMIT 1")
    fun getDefaultProfileBySortOrderIndex(deviceId: String): LoginProfileSortOrderEntity?

    /**
     * The caller's pattern is a GLOB pattern (* and [0-9] wildcards); both sides are lowered, so
     * ASCII case is ignored.
     */
    @Query("SELECT login_profile_name FROM login_profile_tbl WHERE LOWER(login_profile_name) GLOB LOWER(:profileNamePattern)")
    fun getDefaultProfileNameStored(profileNamePattern: String): List<String>

    /**
     * This is an empty list when the profile isn't linked to the device.
     */
    @Query("SELECT * FROM login_profile_sort_order_tbl WHERE device_id = :deviceId AND login_profile_id = :loginProfileId")
    fun getLoginProfile(deviceId: String, loginProfileId: String): List<LoginProfileSortOrderEntity>

    @Query("SELECT * FROM login_profile_tbl WHERE login_profile_id = :profileId")
    fun getLoginProfileId(profileId: String): List<LoginProfileEntity>

    @Query("SELECT * FROM login_profile_tbl WHERE login_profile_id = :loginProfileId")
    fun getProfile(loginProfileId: String):  List<LoginProfileEntity>

    /**
     * Exact match, ignoring ASCII case.
     */
    @Query("SELECT COUNT(*) FROM login_profile_tbl WHERE login_profile_name = :username COLLATE NOCASE")
    fun getUserNameCount(username:String):Int

    @Query("SELECT * FROM login_profile_sort_order_tbl WHERE device_id != :deviceId AND login_profile_id IN (:profileIds)")
    fun getSameProfileRegisteredOnOtherDevice(deviceId: String, profileIds: List<String>): List<LoginProfileSortOrderEntity>

    /**
     * REPLACE deletes a row that clashes on the primary key and inserts the new one. An id of 0 is
     * treated as unset, so a fresh id is generated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addLoginProfileEntity(loginProfileEntity: LoginProfileEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addLoginProfileSortOrderEntity(loginProfileSortOrderEntity: LoginProfileSortOrderEntity)

    /**
     * This removes every row of the device, whether or not it is marked as deleted.
     */
    @Query("DELETE FROM login_profile_sort_order_tbl WHERE device_id = :deviceId")
    fun deleteDeviceFromSortOrderIndex(deviceId:String)

    /**
     * Only profile rows are removed here. Their sort-order rows stay until
     * deleteProfileFromSortOrderIndex runs for each id.
     */
    @Query("DELETE FROM login_profile_tbl WHERE login_profile_id IN (:profileIds)")
    fun deleteLoginProfile(profileIds: List<String>)

    /**
     * Removes the profile's rows on every device.
     */
    @Query("DELETE FROM login_profile_sort_order_tbl WHERE login_profile_id = :profileId")
    fun deleteProfileFromSortOrderIndex(profileId:String)

    // Sets the last-used flag of the given profile of the device only
    @Query("UPDATE login_profile_sort_order_tbl SET is_last_used_login = :isUserLoggedIn WHERE device_id = :deviceId AND login_profile_id = :lastLoggedInProfileId")
    fun updateLastLoginStatus(deviceId: String, lastLoggedInProfileId: String, isUserLoggedIn: Boolean)

    @Update
    fun updateLoginProfileEntity(loginProfileEntity: LoginProfileEntity)

    @Update
    fun updateLoginProfileSortOrderEntity(loginProfileSortOrderEntity: LoginProfileSortOrderEntity)

    /**
     * Every row of the device is written, since each linked profile row keeps its own copy of the
     * printer's name and location.
     */
    @Query("UPDATE login_profile_sort_order_tbl SET printer_friendly_name = :name, printer_location = :location WHERE device_id = :deviceId")
    fun updateRegisteredPrinterNameAndLocation(deviceId: String, name: String, location: String)

    /**
     * Setting true on all rows of the device hides it from getDeviceCountForALoginProfile and
     * getAllPrintersOfALoginProfile without deleting anything.
     */
    @Query("UPDATE login_profile_sort_order_tbl SET mark_as_deleted = :isMarksAsDeleted WHERE device_id = :deviceId")
    fun updateRegisteredPrinterProfileEnableStatus(deviceId: String, isMarksAsDeleted: Boolean)

    /**
     * Soft-deleted rows are left out, as in getDeviceCountForALoginProfile.
     */
    @Query("SELECT * FROM login_profile_sort_order_tbl WHERE login_profile_id = :loginProfileId AND mark_as_deleted = 0")
    fun getAllPrintersOfALoginProfile(loginProfileId : String) : List<LoginProfileSortOrderEntity>

    /**
     * True when no sort index of the device is above threshold, that is, the profiles were never
     * put in a manual order.
     */
    @Query("SELECT CASE WHEN MAX(sort_index) <= :threshold THEN 1 ELSE 0 END FROM login_profile_sort_order_tbl WHERE device_id = :deviceId")
    fun isLoginProfileSortByName(deviceId: String, threshold: Double): Boolean

    /**
     * This overload writes only the sort index of one device-profile pair and leaves the other
     * columns unchanged.
     */
    @Query("UPDATE login_profile_sort_order_tbl SET sort_index = :sortIndex WHERE device_id = :deviceId AND login_profile_id = :loginProfileId")
    fun updateLoginProfileSortOrderEntity(deviceId: String, loginProfileId: String, sortIndex: Int)

    /**
     * This uses the same case-insensitive ordering as getAllLoginProfiles. A row whose
     * login_profile_id is NULL gives NULL under NOT IN and is left out whenever the list is
     * non-empty.
     */
    @Query("SELECT * FROM login_profile_tbl WHERE login_profile_id NOT IN (:excludedProfileIds) ORDER BY UPPER(login_profile_name), login_profile_name")
    fun getRecordsExcludingProfiles(
        excludedProfileIds: List<String>
    ): List<LoginProfileEntity>
}
