package com.cymelia.printerdb.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * profileName is a copy of the profile's name. Queries use the column names printer_friendly_name
 * and printer_location, not these property names.
 */
@Entity(tableName = "login_profile_sort_order_tbl")
data class LoginProfileSortOrderEntity (
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    @ColumnInfo(name = "device_id")
    val deviceId: String?,

    @ColumnInfo(name = "serial_number")
    val serialNumber: String?,

    @ColumnInfo(name = "login_profile_id")
    val loginProfileId: String?,

    @ColumnInfo(name = "is_last_used_login")
    val is_last_used_login: Boolean?,

    @ColumnInfo(name = "login_profile_name")
    val profileName: String?,

    @ColumnInfo(name = "sort_index")
    val sortOrderIndex: Int? ,// attribute to maintain order of the device (for manual sorting)

    @ColumnInfo(name = "printer_friendly_name")
    val printerFriendlyName: String?,

    @ColumnInfo(name = "printer_location")
    val printerLocation: String?,

    @ColumnInfo(name = "printer_image_uri")
    val printerImageUri: String?,

    @ColumnInfo(name = "mark_as_deleted")
    val markAsDeleted: Boolean?
)
