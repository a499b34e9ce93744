package com.cymelia.printerdb.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * profileName is a copy; sorting by name joins login_profile instead. Queries use the column names
 * deviceName and deviceLocation, not these property names.
 */
@Entity(tableName = "com_cymelia_login_profile_sort_order")
data class LoginProfileSortOrderEntity (
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    @ColumnInfo(name = "deviceId")
    val deviceId: String?,

    @ColumnInfo(name = "serialNumber")
    val serialNumber: String?,

    @ColumnInfo(name = "loginProfileId")
    val loginProfileId: String?,

    @ColumnInfo(name = "is_last_used_login")
    val is_last_used_login: Boolean?,

    @ColumnInfo(name = "profileName")
    val profileName: String?,

    @ColumnInfo(name = "sortOrderIndex")
    val sortOrderIndex: Int? ,// attribute to maintain order of the device (for manual sorting)

    @ColumnInfo(name = "deviceName")
    val printerFriendlyName: String?,

    @ColumnInfo(name = "deviceLocation")
    val printerLocation: String?,

    @ColumnInfo(name = "imageUri")
    val printerImageUri: String?,

    @ColumnInfo(name = "isMarkedForLoginProfileDeleted")
    val markAsDeleted: Boolean?
)
