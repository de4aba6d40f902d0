/*
 * Holds a nullable profile picture URL and nullable initials, and moves them through an Android
 * Parcel by writing and then reading the two strings in the same order.
 */
package com.valraren.tda.components.preferences.mappers.objects

import android.os.Parcel
import android.os.Parcelable

data class ProfileItem(
    val profilePictureUrl: String?,
    val initials: String?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The order must match the Parcel constructor: picture URL first, then initials.
        writeString(profilePictureUrl)
        writeString(initials)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileItem> = object : Parcelable.Creator<ProfileItem> {
            override fun createFromParcel(source: Parcel): ProfileItem = ProfileItem(source)
            override fun newArray(size: Int): Array<ProfileItem?> = arrayOfNulls(size)
        }
    }
}
