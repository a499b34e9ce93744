/*
 * A Room row of login_profile_tbl that is also Parcelable, so it can travel in an Android Bundle
 * or Intent. The @Ignore fields are not columns, yet they are carried through the parcel. The
 * Parcel constructor must read values in the same order writeToParcel writes them.
 */
package com.cymelia.printerdb.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.cymelia.printerdb.database.enums.LoginProfileType

@Entity(tableName = "login_profile_tbl")
data class LoginProfileEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    @ColumnInfo(name = "login_profile_id")
    val profileId: String?,

    @ColumnInfo(name = "login_profile_name")
    val profileName: String?,

    @ColumnInfo(name = "login_color_id")
    val colorId: Int?,

    @ColumnInfo(name = "login_icon_id")
    val iconId: Int?

): Parcelable {
    /**
     * Room never fills these fields, so a loaded entity has printersCount 0, isDragable true and
     * the OTHER_PROFILE_TYPES type until they are set.
     */
    @Ignore
    var printersCount: Int = 0
    @Ignore
    var isDragable: Boolean = true
    @Ignore
    var loginProfileType: Int? = LoginProfileType.OTHER_PROFILE_TYPES.type

    /**
     * This builds the stored columns through the primary constructor, then sets the ignored
     * fields. Unlike the primary constructor, profileName here must not be null.
     */
    constructor(
        id: Int,
        profileId: String?,
        profileName: String,
        colorId: Int?,
        iconId: Int?,
        printersCount: Int,
        isDragable: Boolean,
        loginProfileType: Int?
    ) : this(id,profileId,profileName,colorId,iconId) {
        this.printersCount = printersCount
        this.isDragable = isDragable
        this.loginProfileType = loginProfileType
    }

    /**
     * The reads follow writeToParcel exactly: id, profileId, profileName, the nullable colorId and
     * iconId, then the three ignored fields. writeValue and readValue carry null, so the nullable
     * Ints survive as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),

        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
        printersCount = parcel.readInt()
        // The byte is written as 1 or 0, so any non-zero value reads as true.
        isDragable = parcel.readByte() != 0.toByte()
        loginProfileType = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(profileId)
        parcel.writeString(profileName)
        parcel.writeValue(colorId)
        parcel.writeValue(iconId)
        parcel.writeInt(printersCount)
        parcel.writeByte(if (isDragable) 1 else 0)
        parcel.writeValue(loginProfileType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator through a static field named CREATOR, which this named
     * companion provides.
     */
    companion object CREATOR : Parcelable.Creator<LoginProfileEntity> {
        override fun createFromParcel(parcel: Parcel): LoginProfileEntity {
            return LoginProfileEntity(parcel)
        }

        override fun newArray(size: Int): Array<LoginProfileEntity?> {
            return arrayOfNulls(size)
        }
    }
}
